package com.telrotro.andbase.http.okrx;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Turns a plain OkHttp request into an Observable: the call runs on subscribe and emits the body,
 * or OKHttpException for a status outside 2xx.
 */
public class OkRxAdapter {

    public static OkRxAdapter create() {
        return new OkRxAdapter();
    }

    public Observable<ResponseBody> adapt(final OkHttpClient client, final Request request) {
        return Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new OKHttpException(response.code(), response.message());
                }
                return response.body();
            }
        });
    }
}
