package com.telrotro.andbase.http;

/**
 * A server answer that carries a business code and its message; ABaseApi splits success from
 * failure on the code.
 */
public interface IResponseResult {
    int getCode();

    String getMessage();
}
