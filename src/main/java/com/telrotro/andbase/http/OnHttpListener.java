package com.telrotro.andbase.http;

/**
 * Callback of one request; only onSuccess must be written, the other callbacks do nothing unless
 * overridden.
 */
public abstract class OnHttpListener<T> {

    public abstract void onSuccess(T result);

    public void onFailure(int code, String message) {
    }

    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }

    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }
}
