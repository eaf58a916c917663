/*
 * Decorates an OkHttp request body: type and length come from the wrapped body, and writeTo sends
 * the wrapped body's bytes through a counting sink that calls the listener after each chunk passes
 * on to the real sink.
 */
package com.telrotro.andbase.http.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports the bytes written so far as it is sent.
 */
public class ProgressRequestBody extends RequestBody {

    public interface Listener {
        /** percent is the share written, 0 to 100. */
        void onRequestProgress(long bytesWritten, long contentLength, long percent);
    }

    private final RequestBody mDelegate;
    private final Listener mListener;

    public ProgressRequestBody(RequestBody delegate, Listener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once before writing starts; OkHttp bodies report -1 when the length
        // is unknown.
        final long length = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // A length of 0 or below reports 100 percent; otherwise 250 of 1000 bytes gives
                // 250 * 100 / 1000 = 25, multiplying first so integer division does not truncate
                // to 0.
                mListener.onRequestProgress(written, length, length > 0 ? written * 100 / length : 100);
            }
        });
        mDelegate.writeTo(counting);
        // Bytes the delegate wrote may still sit in the Okio buffer; flushing pushes them through
        // the counting sink, so the final chunk reaches the real sink and is reported.
        counting.flush();
    }
}
