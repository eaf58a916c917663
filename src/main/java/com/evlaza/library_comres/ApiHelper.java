/*
 * Sets up the HTTP layer for ApiService calls by extending AUpOrDownLoadApi as a lazily built
 * singleton. It overrides base-class hooks: codes are read from "errcode" and "errmsg", and 0 and
 * 2 count as success. Code 1000005 becomes TokenEmptyOrInvalidException, which retryWhenObservable
 * answers with a refresh-token request while tryCount is at most 3. Code 1000114 also broadcasts a
 * forced-offline intent. ComApp.init must run before the first getInstance call.
 */
package com.evlaza.library_comres;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evlaza.library_comres.exception.TokenEmptyOrInvalidException;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.AUpOrDownLoadApi;
import com.telrotro.andbase.http.interceptor.LoggingInterceptor;
import com.telrotro.andbase.utils.log.KLog;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class ApiHelper extends AUpOrDownLoadApi<ApiService> {

    public static final   String PROJECT_NAME = "/";
    /**
     * Read once when the class initializes; BASE_URL is computed from it only then, so assigning
     * IP later does not change BASE_URL.
     */
    public static String IP = System.getProperty("cyveria.server", "https://admin.example");
    /**
     * Retrofit needs a base URL ending in "/", which PROJECT_NAME supplies; ApiService paths
     * resolve against it.
     */
    public static final String BASE_URL = IP + PROJECT_NAME;
    public static final String TYPE_LOGIN = "login";


    /**
     * Token失效
     */
    public static final int INVALID_TOKEN = 1000005;
    /**
     * 异地登录
     */
    public static final int REMOTE_LOGIN = 1000114;
    /**
     * Passes ComApp.getContext() to the base class, so without a prior ComApp.init the context
     * given is null.
     */
    private ApiHelper() {
        super(ComApp.getContext(), BASE_URL, ApiService.class);
    }

    /**
     * Holder idiom: INSTANCE is built on the first call, and JVM class initialization makes that
     * happen once even with concurrent callers.
     */
    public static ApiHelper getInstance() {
        return ApiHelperHolder.INSTANCE;
    }

    private static class ApiHelperHolder {
        private static final ApiHelper INSTANCE = new ApiHelper();
    }

    /**
     * True only when a ConnectivityManager exists, an active network is reported, it is connected
     * and its state is CONNECTED; every other case returns false.
     */
    @SuppressWarnings("all")
    public static boolean isNetworkConnected(Context context) {
        //获取系统的网络服务
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            //获取活跃链接（网络已经准备好了，没准备好返回为null）
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

            //判断网络是否已经链接成功可以使用了
            if (netInfo != null && netInfo.isConnected()) {
                return netInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }
    /**
     * A separate client with request logging and a Stetho network interceptor; it sets no
     * timeouts, so OkHttp defaults apply.
     */
    public OkHttpClient getDefaultClient2(Context context) {
        return new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

    }

    /**
     * Logs the error's class, message and current connectivity; with a null listener nothing is
     * reported.
     */
    @Override
    protected void transErrorToFailure(Throwable e, OnHttpListener l) {
        KLog.e(e.getClass().getSimpleName()+"--------------------->||" + e.getMessage() + "#" + isNetworkConnected(ComApp.getContext()));
        if (l != null) {
            // A ConnectException is reported as code -1, saying the server is busy when the
            // network is up and that the network is unavailable otherwise; other errors go to the
            // base class.
            if (e instanceof ConnectException) {
                l.onFailure(-1, isNetworkConnected(ComApp.getContext())? "服务忙,请稍后再试": "网络不可用");
            }else{
                super.transErrorToFailure(e, l);
            }

        }
    }

    /**
     * Rebuilds the base client via newBuilder, keeping its setup and adding a 15 s connect timeout
     * and 20 s read and write timeouts.
     */
    @Override
    public OkHttpClient getDefaultClient(Context context) {
        return super.getDefaultClient(context)
                .newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The listener is used without a null check; failure is reported first for every code.
     */
    @Override
    protected void handleCustomizeException(int errorCode, String msg, OnHttpListener listener) {
        listener.onFailure(errorCode, msg);
        if (errorCode == REMOTE_LOGIN) {
            //异地登录 发广播
            Intent intent = new Intent();
            // Receivers must register for the package name plus ".FORCE_OFFLINE"; extras carry a
            // fixed title under "title" and the server message under "content".
            intent.setAction(ComApp.getContext().getPackageName() + ".FORCE_OFFLINE");
            Bundle data = new Bundle();
            data.putString("title", "异地登录");
            data.putString("content", msg);
            intent.putExtras(data);
            ComApp.getContext().sendBroadcast(intent);
        }


    }

    @Override
    protected Exception retryWhenException(int errorCode) {
        if (errorCode == INVALID_TOKEN) {
            return new TokenEmptyOrInvalidException();
        }
        return null;
    }

    @Override
    protected Observable<?> retryWhenObservable(Throwable throwable, final int tryCount) {
        // Refresh runs while tryCount is 3 or less; beyond that, or for any other throwable,
        // Observable.error re-emits it and retrying stops.
        if (throwable instanceof TokenEmptyOrInvalidException && tryCount <= 3) {
            return handleRefreshToken(tryCount);
        } else {
            return Observable.error(throwable);
        }
    }

    @NonNull
    private synchronized Observable<?> handleRefreshToken(final int tryCount) {
        // "refresh_token" falls into buildParamsMap's default branch, so the query map is empty.
        Map<String, Object> paramsMap = buildParamsMap("refresh_token");
        KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName());
        Observable<ResponseBody> responseBodyObservable = getApiService().refreshToken(paramsMap);
        responseBodyObservable = responseBodyObservable.doOnNext(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                // Read or parse failures go through Exceptions.propagate, which wraps checked
                // exceptions in a RuntimeException; thrown from doOnNext, it reaches subscribers
                // as onError.
                try {
                    // string() consumes the body, which OkHttp lets be read once; the JSON is only
                    // checked for data and data.token and logged.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.has("data")) {
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        if (dataJsonObject.has("token")) {
                            KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName() + "##" + tryCount);
                        } else {
                            KLog.e("刷新token时，返回结果没有token字段");
                        }
                    } else {
                        KLog.e("刷新token时，返回结果没有data字段");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw Exceptions.propagate(e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw Exceptions.propagate(e);
                }
            }
        });
        KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName() + "##" + tryCount + "$$$$$$");
        KLog.w("TokenTest", "<------------------------------------------------------------------------------------>");
        return responseBodyObservable;
    }

    @Override
    protected Map<String, Object> buildParamsMap(String type) {
        Map<String, Object> paramsMap;
        // Switching on a String throws NullPointerException when type is null.
        switch (type) {
            case TYPE_LOGIN:
                paramsMap = super.buildParamsMap(type);
                break;
            default:
                // Every type except "login" gets a new, empty, mutable HashMap.
                paramsMap = new HashMap<>();
                break;
        }
        return paramsMap;
    }

    @Override
    public boolean isResponseSuccess(int errorCode) {
        // For example 1000005 and 1000114 are not success codes.
        return errorCode== 0 || errorCode == 2;
    }

    @Override
    public String getCodeKey() {
        return "errcode";
    }

    @Override
    public String getMessageKey() {
        return "errmsg";
    }
}
