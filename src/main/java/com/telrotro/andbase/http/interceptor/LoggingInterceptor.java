/*
 * Wraps each OkHttp call in a timer around chain.proceed and changes neither the request nor the
 * response, returning the same response object it received.
 */
package com.telrotro.andbase.http.interceptor;

import com.telrotro.andbase.utils.log.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and address, then its status and time taken, through KLog.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        KLog.i(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The elapsed nanoseconds are divided by 1000000 with integer division, so 2,750,000 ns
        // logs as 2ms; if proceed throws, this line is never reached and only the request line
        // appears.
        KLog.i(TAG, "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
