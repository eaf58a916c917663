/*
 * Decorates an OkHttp response body so that reading through source() counts bytes and tells the
 * listener after each read; type and length pass straight through from the wrapped body.
 */
package com.telrotro.andbase.http.response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and reports the bytes read so far as it is consumed.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressResponseListener {
        void onResponseProgress(long bytesRead, long contentLength);
    }

    private final ResponseBody mDelegate;
    private final ProgressResponseListener mListener;
    private BufferedSource mSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressResponseListener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() {
        return mDelegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The counting source is built on first use and kept, so every caller of source() shares
        // one running total instead of restarting the count at zero.
        if (mSource == null) {
            mSource = Okio.buffer(new ForwardingSource(mDelegate.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // A result of -1 marks the end of the stream and is not added, so the listener
                    // hears only about chunks actually read and gets no separate end call;
                    // contentLength may be -1 when unknown and is passed on as is.
                    if (n != -1) {
                        read += n;
                        mListener.onResponseProgress(read, contentLength());
                    }
                    return n;
                }
            });
        }
        return mSource;
    }
}
