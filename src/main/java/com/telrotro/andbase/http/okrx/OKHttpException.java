package com.telrotro.andbase.http.okrx;

/**
 * A response outside 2xx from a plain OkHttp call, with its status code and message.
 */
public class OKHttpException extends RuntimeException {

    private final int code;
    private final String message;

    public OKHttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
