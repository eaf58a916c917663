/*
 * Builds a Retrofit service of type A on an OkHttp client and runs the requests made through that
 * service as RxJava streams. The client adds logging, Stetho inspection, persisted cookies,
 * HTTP/1.1 only and a 10 MB disk cache. Each request starts from a listener that turns a fresh
 * parameter map or JSON body into an Observable. liftObservable or liftObservable2 turns a result
 * code that retryWhenException rejects into an error, and RetryWhenFactor asks retryWhenObservable
 * whether to resubscribe. The sendRequest variants then send accepted results to onSuccess or
 * handleCustomizeException according to isResponseSuccess, and they map thrown errors to onFailure
 * codes through transErrorToFailure.
 */
package com.telrotro.andbase.http.api;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telrotro.andbase.R;
import com.telrotro.andbase.http.IResponseResult;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.interceptor.LoggingInterceptor;
import com.telrotro.andbase.http.okrx.OKHttpException;
import com.telrotro.andbase.utils.FileUtil;
import com.telrotro.andbase.utils.NetworkUtil;
import com.telrotro.andbase.utils.log.KLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     Inherit the class only need to specify the base url,
 *     and then through getApiService() method to get service instance
 *     (if you have multiple Service instances, you can directly inherit the class),
 *     to provide default network interface set configuration
 *     </pre>
 */
public abstract class ABaseApi<A> {

  /**
   * Service proxy built once in the constructor from the default client; getApiService hands back
   * this same instance every time.
   */
  private A mApiService;

  /**
   * Negative codes passed to onFailure for failures that carry no HTTP status: -1 for a refused
   * connection, -2 for a timeout, -3 for an unknown host or any other error.
   */
  public static final int CODE_NETWORK_UNUSED = -1;
  public static final int CODE_NETWORK_OUT_TIME = -2;
  public static final int CODE_OTHER = -3;

  /**
   * Media types for request bodies; file parts in uploads are sent as MEDIA_TYPE_STREAM.
   */
  public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
  public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
  public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

  private String mBaseUrl;
  private Context mContext;
  private Class<A> mClz;
  /**
   * Tag used only when logging unexpected errors in transErrorToFailure.
   */
  final String TAG="ABaseApi";

  /**
   * The fields are assigned before buildApiService runs because it reads mBaseUrl and mClz. Any
   * subclass override of getDefaultClient or buildApiService is called from here, before the
   * subclass constructor body has run.
   */
  public ABaseApi(Context context, String baseUrl, Class<A> clz) {
    mContext = context;
    mBaseUrl = baseUrl;
    mClz = clz;
    mApiService = buildApiService(getDefaultClient(context));
  }


  /**
   * Each call builds a new client, cookie jar and Cache object rather than returning the client
   * behind mApiService.
   */
  public OkHttpClient getDefaultClient() {
    return getDefaultClient(mContext);
  }

  /**
   * LoggingInterceptor is an application interceptor, so it sees each call once. StethoInterceptor
   * is a network interceptor, so it sees each network exchange, including redirects. The disk
   * cache is capped at 10 * 1024 * 1024 = 10485760 bytes.
   */
  public OkHttpClient getDefaultClient(Context context) {
    PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),new SharedPrefsCookiePersistor(context));
    return new OkHttpClient.Builder()
        .addInterceptor(new LoggingInterceptor())
        .addNetworkInterceptor(new StethoInterceptor())
        .cookieJar(cookieJar)
        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
        .cache(new Cache(FileUtil.getCacheDir(context, "okhttp_cache"), 10 * 1024 * 1024))
        .build();
  }

  /**
   * Gson used by the converter for request and response bodies. Dates use the form yyyy-MM-dd
   * HH:mm:ss, null fields are written out rather than dropped, characters such as < and = are not
   * HTML-escaped, and output is pretty-printed.
   */
  private Gson getGson(){
    return new GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss").disableInnerClassSerialization()
        .disableHtmlEscaping().serializeNulls().setPrettyPrinting().create();
  }

  /**
   * Returns the corresponding service class.
   */
  public A getApiService() {
    return mApiService;
  }

  /**
   * Construction of Restful instance.
   * @param client The OkHttpClient instance.
   * @return <T> typeof the apiService.
   */
  public A buildApiService(OkHttpClient client) {
    // Retrofit rejects a base URL whose path does not end in a slash. The Rx call adapter lets
    // service methods return the Observables that the liftObservable methods wrap.
    return new Retrofit.Builder()
        .baseUrl(mBaseUrl)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(getGson()))
        .client(client)
        .build()
        .create(mClz);
  }


  /**
   * Shared error consumer for every subscription, so transport errors and errors left over after
   * retries all end in transErrorToFailure.
   */
  private Action1<Throwable> getThrowableAction(final OnHttpListener httpListener) {
    return new Action1<Throwable>() {
      @Override
      public void call(Throwable e) {
        transErrorToFailure(e, httpListener);
      }
    };
  }

  /**
   * The checks run in order. A ConnectException gives -1, with a server-busy text if the device
   * has a network and a no-network text if it does not. A timeout gives -2. Retrofit's
   * HttpException and OKHttpException pass their own status code and message. An unknown host
   * gives -3 with a fixed no-network text. Anything else is logged and gives -3 with the
   * exception's message, which can be null. With a null listener the error is dropped.
   */
  protected void transErrorToFailure(Throwable e, final OnHttpListener httpListener){
    if (httpListener != null) {
      if (e instanceof ConnectException) {
        httpListener.onFailure(CODE_NETWORK_UNUSED, NetworkUtil.isNetworkConnected(mContext) ?
            mContext.getString(R.string.network_server_busy): mContext.getString(R.string.network_unused_hint));
      }  else if (e instanceof SocketTimeoutException) {
        httpListener.onFailure(CODE_NETWORK_OUT_TIME, mContext.getString(R.string.network_slow_hint));
      }else if (e instanceof HttpException) {
        HttpException httpException = (HttpException) e;
        httpListener.onFailure(httpException.code(),httpException.message());
      }else if (e instanceof OKHttpException) {
        OKHttpException httpException = (OKHttpException) e;
        httpListener.onFailure(httpException.code(),httpException.message());
      }else if (e instanceof UnknownHostException){
        httpListener.onFailure(CODE_OTHER, "当前网络不可用");
      } else {
        KLog.e(TAG,"其他网络请求错误:" + e.getMessage() + "||*******||" + e.getClass());
        httpListener.onFailure(CODE_OTHER, e.getMessage());
      }

    }
  }

  /**
   * 请求方式一,通过继承IResponseResult实现具体方式{服务端返回} .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public <T extends IResponseResult> Subscription sendRequest(OnObservableListener<T> observableListener,
                                                              final OnHttpListener<T> httpListener,String TAG){
    // The listener's Observable is subscribed on the IO scheduler and results are delivered on the
    // main thread. A result whose code passes isResponseSuccess goes to onSuccess; otherwise its
    // code and message go to handleCustomizeException. Unsubscribing the returned Subscription
    // stops delivery.
    return liftObservable(TAG,observableListener)
        /*避免在主线程中进行*/
        .subscribeOn(Schedulers.io())
        /*无异常,重写方法处理成功业务*/
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<T>() {
          @Override
          public void call(T result) {
            if (httpListener != null) {
                if (isResponseSuccess(result.getCode())) {
                    httpListener.onSuccess(result);
                } else {
                  handleCustomizeException(result.getCode(),result.getMessage(),httpListener);
                }
            }
          }
        }, getThrowableAction(httpListener));
  }

  /**
   * 请求方式二,通过继承IResponseResult实现具体方式{服务端返回} .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public <T extends IResponseResult> Subscription sendRequest(OnObservableListener2<T> observableListener,
                                                              final OnHttpListener<T> httpListener,String TAG){
    // Same flow as the map variant, but the parameters start from buildParamsBody as a JsonObject.
    return liftObservable(TAG,observableListener)
        /*避免在主线程中进行*/
        .subscribeOn(Schedulers.io())
        /*无异常,重写方法处理成功业务*/
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<T>() {
          @Override
          public void call(T result) {
            if (httpListener != null) {
              if (isResponseSuccess(result.getCode())) {
                httpListener.onSuccess(result);
              } else {
                handleCustomizeException(result.getCode(),result.getMessage(),httpListener);
              }
            }
          }
        }, getThrowableAction(httpListener));
  }


  /**
   * 请求方式一,通过继承IResponseResult实现具体方式{服务端返回} .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public <T extends IResponseResult> Subscription sendRequest(OnObservableListener<T> observableListener,
                                                              final OnHttpListener<T> httpListener){
    // Uses ABaseApi as the tag handed to buildParamsMap.
    return sendRequest(observableListener,httpListener,"ABaseApi");
  }

  /**
   * 请求方式二,通过继承IResponseResult实现具体方式{服务端返回} .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public <T extends IResponseResult> Subscription sendRequest(OnObservableListener2<T> observableListener,
                                                              final OnHttpListener<T> httpListener){
    // Uses ABaseApi as the tag handed to buildParamsBody.
    return sendRequest(observableListener,httpListener,"ABaseApi");
  }

  /**
   * sync & async 请求方式一,通过继承IResponseResult实现具体方式{服务端返回} .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public <T extends IResponseResult> Subscription sendRequestSync(OnObservableListener<T> observableListener,
                                                              final OnHttpListener<T> httpListener,String TAG){
    // Without subscribeOn and observeOn, the chain runs on the calling thread. The call blocks
    // until the response arrives and the callbacks fire on that same thread, unless the service
    // Observable or the retry Observable switches threads.
    return liftObservable(TAG,observableListener)
        /*无异常,重写方法处理成功业务*/
        .subscribe(new Action1<T>() {
          @Override
          public void call(T result) {
            if (httpListener != null) {
              if (isResponseSuccess(result.getCode())) {
                httpListener.onSuccess(result);
              } else {
                handleCustomizeException(result.getCode(),result.getMessage(),httpListener);
              }
            }
          }
        }, getThrowableAction(httpListener));
  }

  /**
   * sync & async 请求方式二,通过继承IResponseResult实现具体方式{服务端返回} .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public <T extends IResponseResult> Subscription sendRequestSync(OnObservableListener2<T> observableListener,
                                                                  final OnHttpListener<T> httpListener,String TAG){
    // Same blocking flow as the map variant, with parameters built by buildParamsBody.
    return liftObservable(TAG,observableListener)
        /*无异常,重写方法处理成功业务*/
        .subscribe(new Action1<T>() {
          @Override
          public void call(T result) {
            if (httpListener != null) {
              if (isResponseSuccess(result.getCode())) {
                httpListener.onSuccess(result);
              } else {
                handleCustomizeException(result.getCode(),result.getMessage(),httpListener);
              }
            }
          }
        }, getThrowableAction(httpListener));
  }


  /**
   * 请求方式二,通过ResponseBody自己解析 .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public Subscription sendRequest2(OnObservableListener<ResponseBody> observableListener,
                                                              final OnHttpListener<String> httpListener,String TAG){
    // Delivers the raw body text. If the text parses as a JSON object holding both the code key
    // and the message key, the code chooses between onSuccess and handleCustomizeException.
    // Otherwise, including text that is not JSON at all, the whole string goes to onSuccess.
    // Example: with keys code and msg, {"code":0,"msg":"ok"} and isResponseSuccess(0) true gives
    // onSuccess with the full text.
    return liftObservable2(TAG,observableListener)
        /*避免在主线程中进行*/
        .subscribeOn(Schedulers.io())
        /*无异常,重写方法处理成功业务*/
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
          @Override
          public void call(String result) {
            if (httpListener != null) {
              try {
                JSONObject object = new JSONObject(result);
                if (object.has(getCodeKey()) && object.has(getMessageKey())){
                  // getInt also accepts numeric strings such as "0". A value that is not a number
                  // throws JSONException and ends in onSuccess with the text.
                  int code = object.getInt(getCodeKey());
                  if (isResponseSuccess(code)) {
                    httpListener.onSuccess(result);
                  } else {
                    handleCustomizeException(code,object.getString(getMessageKey()),httpListener);
                  }
                }else{
                  httpListener.onSuccess(result);
                }
              } catch (JSONException e) {
                httpListener.onSuccess(result);
              }
            }
          }
        }, getThrowableAction(httpListener));
  }

  /**
   * 请求方式二,通过ResponseBody自己解析 .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public Subscription sendRequest2(OnObservableListener2<ResponseBody> observableListener,
                                   final OnHttpListener<String> httpListener,String TAG){
    // Same body handling as the map variant, with parameters built by buildParamsBody.
    return liftObservable2(TAG,observableListener)
        /*避免在主线程中进行*/
        .subscribeOn(Schedulers.io())
        /*无异常,重写方法处理成功业务*/
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
          @Override
          public void call(String result) {
            if (httpListener != null) {
              try {
                JSONObject object = new JSONObject(result);
                if (object.has(getCodeKey()) && object.has(getMessageKey())){
                  int code = object.getInt(getCodeKey());
                  if (isResponseSuccess(code)) {
                    httpListener.onSuccess(result);
                  } else {
                    handleCustomizeException(code,object.getString(getMessageKey()),httpListener);
                  }
                }else{
                  httpListener.onSuccess(result);
                }
              } catch (JSONException e) {
                httpListener.onSuccess(result);
              }
            }
          }
        }, getThrowableAction(httpListener));
  }

  /**
   * 请求方式二,通过ResponseBody自己解析 .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public Subscription sendRequest2(OnObservableListener<ResponseBody> observableListener,
                                   final OnHttpListener<String> httpListener){
    // Uses ABaseApi as the tag handed to buildParamsMap.
    return sendRequest2(observableListener,httpListener,"ABaseApi");
  }

  /**
   * 请求方式二,通过ResponseBody自己解析 .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public Subscription sendRequest2(OnObservableListener2<ResponseBody> observableListener,
                                   final OnHttpListener<String> httpListener){
    // Uses ABaseApi as the tag handed to buildParamsBody.
    return sendRequest2(observableListener,httpListener,"ABaseApi");
  }

  /**
   * sync & async 请求方式二,通过ResponseBody自己解析 .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public Subscription sendRequestSync2(OnObservableListener<ResponseBody> observableListener,
                                                 final OnHttpListener<String> httpListener,String TAG){
    // Same body checks as sendRequest2, but with no scheduler switch, so the chain and its
    // callbacks run on the subscribing thread.
    return liftObservable2(TAG,observableListener)
        /*无异常,重写方法处理成功业务*/
        .subscribe(new Action1<String>() {
          @Override
          public void call(String result) {
            if (httpListener != null) {
              try {
                JSONObject object = new JSONObject(result);
                if (object.has(getCodeKey()) && object.has(getMessageKey())){
                  int code = object.getInt(getCodeKey());
                  if (isResponseSuccess(code)) {
                    httpListener.onSuccess(result);
                  } else {
                    handleCustomizeException(code,object.getString(getMessageKey()),httpListener);
                  }
                }else{
                  httpListener.onSuccess(result);
                }
              } catch (JSONException e) {
                httpListener.onSuccess(result);
              }
            }
          }
        }, getThrowableAction(httpListener));
  }

  /**
   * sync & async 请求方式二,通过ResponseBody自己解析 .
   * @param observableListener  observable.
   * @param httpListener callback.
   */
  public Subscription sendRequestSync2(OnObservableListener2<ResponseBody> observableListener,
                                                  final OnHttpListener<String> httpListener,String TAG){
    // Blocking variant with JsonObject parameters; the body checks match sendRequest2.
    return liftObservable2(TAG,observableListener)
        /*无异常,重写方法处理成功业务*/
        .subscribe(new Action1<String>() {
          @Override
          public void call(String result) {
            if (httpListener != null) {
              try {
                JSONObject object = new JSONObject(result);
                if (object.has(getCodeKey()) && object.has(getMessageKey())){
                  int code = object.getInt(getCodeKey());
                  if (isResponseSuccess(code)) {
                    httpListener.onSuccess(result);
                  } else {
                    handleCustomizeException(code,object.getString(getMessageKey()),httpListener);
                  }
                }else{
                  httpListener.onSuccess(result);
                }
              } catch (JSONException e) {
                httpListener.onSuccess(result);
              }
            }
          }
        }, getThrowableAction(httpListener));
  }

  /**
   * Observable.just(null).flatMap delays the onObservable call until subscription. Each
   * resubscription by retryWhen therefore calls it again with a newly built parameter map instead
   * of replaying one Observable. A result whose code makes retryWhenException return non-null
   * becomes an error for RetryWhenFactor. One RetryWhenFactor is made per call here, so each
   * request counts its own retries.
   */
  private <T extends IResponseResult> Observable<T> liftObservable(final String TAG,final OnObservableListener<T> observableListener){
    return Observable.just(null)
        .flatMap(new Func1<Object, Observable<T>>() {
          @Override
          public Observable<T> call(Object o) {
            return observableListener.onObservable(buildParamsMap(TAG))
                /*检查是否response成功,是否retry*/
                .flatMap(new Func1<T, Observable<T>>() {
              @Override
              public Observable<T> call(T result) {
                int code = result.getCode();
                Exception e = retryWhenException(code);
                if (e != null) {
                  return Observable.error(e);
                }
                return Observable.just(result);
              }
            });
          }
        })
        .retryWhen(new RetryWhenFactor());
  }

  /**
   * Same deferred, retrying wrapper, but onObservable receives a fresh buildParamsBody(TAG) on
   * every attempt.
   */
  private <T extends IResponseResult> Observable<T> liftObservable(final String TAG,final OnObservableListener2<T> observableListener){
    return Observable.just(null)
        .flatMap(new Func1<Object, Observable<T>>() {
          @Override
          public Observable<T> call(Object o) {
            return observableListener.onObservable(buildParamsBody(TAG))
                /*检查是否response成功,是否retry*/
                .flatMap(new Func1<T, Observable<T>>() {
                  @Override
                  public Observable<T> call(T result) {
                    int code = result.getCode();
                    Exception e = retryWhenException(code);
                    if (e != null) {
                      return Observable.error(e);
                    }
                    return Observable.just(result);
                  }
                });
          }
        })
        .retryWhen(new RetryWhenFactor());
  }

  /**
   * Reads the body into a string once, since a ResponseBody can be consumed only once. If the text
   * is a JSON object with the code key, retryWhenException may turn that code into an error that
   * triggers a retry. Text without the code key passes through unchanged.
   */
  private Observable<String> liftObservable2(final String TAG,final OnObservableListener<ResponseBody> observableListener){
    return Observable.just(null)
        .flatMap(new Func1<Object, Observable<String>>() {
          @Override
          public Observable<String> call(Object s) {
            return observableListener.onObservable(buildParamsMap(TAG))
                /*检查是否response成功,是否retry*/
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                  @Override
                  public Observable<String> call(ResponseBody response) {
                    // Assigned before parsing so the JSONException branch can still emit the text
                    // that was read.
                    String result = "";

                    try {
                      result = response.string();
                      JSONObject j = new JSONObject(result);
                      if (j.has(getCodeKey())){
                        int code = j.getInt(getCodeKey());
                        Exception e = retryWhenException(code);
                        if (e != null) {
                          return Observable.error(e);
                        }
                        return Observable.just(result);
                      }
                    } catch (JSONException e) {
                      KLog.e(e.getMessage());
                      // A parse failure is logged and the body is passed on as it is, so it never
                      // triggers a retry; a read failure is passed on as the stream's error.
                      return Observable.just(result);
                    } catch (IOException e) {
                      KLog.e(e.getMessage());
                      return Observable.error(e);
                    }
                    return Observable.just(result);
                  }
                });
          }
        })
        .retryWhen(new RetryWhenFactor());
  }

  /**
   * Same reading and retry check as the map variant, with a fresh buildParamsBody(TAG) on each
   * attempt.
   */
  private Observable<String> liftObservable2(final String TAG,final OnObservableListener2<ResponseBody> observableListener){
    return Observable.just(null)
        .flatMap(new Func1<Object, Observable<String>>() {
          @Override
          public Observable<String> call(Object s) {
            return observableListener.onObservable(buildParamsBody(TAG))
                /*检查是否response成功,是否retry*/
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                  @Override
                  public Observable<String> call(ResponseBody response) {
                    String result = "";

                    try {
                      result = response.string();
                      JSONObject j = new JSONObject(result);
                      if (j.has(getCodeKey())){
                        int code = j.getInt(getCodeKey());
                        Exception e = retryWhenException(code);
                        if (e != null) {
                          return Observable.error(e);
                        }
                        return Observable.just(result);
                      }
                    } catch (JSONException e) {
                      KLog.e(e.getMessage());
                      // Text that is not JSON is passed on as it is and never causes a retry.
                      return Observable.just(result);
                    } catch (IOException e) {
                      KLog.e(e.getMessage());
                      // A failure to read the body becomes the stream's error, which
                      // RetryWhenFactor may retry.
                      return Observable.error(e);
                    }
                    return Observable.just(result);
                  }
                });
          }
        })
        .retryWhen(new RetryWhenFactor());
  }


  /**
   * The interface Action observable listener.
   * @param <T> the type parameter
   */
  public interface OnObservableListener<T> {
    /**
     * Create an observable with your customize params and Return defined Bean type.
     *
     * @param params your post params
     * @return Observable observable
     */
    Observable<T> onObservable(Map<String,Object> params);
  }

  /**
   * 传{@link JsonObject},参数过多,嵌套结构适用.
   */

  public interface OnObservableListener2<T> {
    /**
     * Create an observable with your customize params and Return defined Bean type.
     *
     * @param params your post params
     * @return Observable observable
     */
    Observable<T> onObservable(JsonObject params);
  }


  /**
   * 处理业务自定义异常
   *
   * @param code status code.
   * @param httpListener httpListener response callback.
   */
  protected abstract void handleCustomizeException(int code, String message, OnHttpListener httpListener);

  /**
   * Customize processing unusual.Call directly flatMap (if the network exception intercepts the packet),
   * or use RxJava retryWhen to process (long retried steps),flatMap is recommended here.
   *
   * @param errorCode errorCode in response body.
   * @return the exception that triggers a retry, or null if the result is accepted.
   */
  protected abstract Exception retryWhenException(int errorCode);

  /**
   * Customize processing unusual.Call directly flatMap (if the network exception intercepts the packet),
   * or use RxJava retryWhen to process (long retried steps),flatMap is recommended here.
   *
   * @param code errorCode
   * @param retryTimes number of retries of the current request.
   * @return Observable.if != null,you need to handle "tryCount" logic,such as "Thread.sleep".
   * if null,do not retry again. Recommended for RxJava retryWhen or apply.
   * And compose internally used minimum retry processing step is 1.
   */
  protected abstract Observable<?> retryWhenObservable(Throwable code, int retryTimes);

  /**
   * Find a unified response result in your operation, whenCustomize processing unusual.
   * @return true,false
   */
  protected abstract boolean isResponseSuccess(int code);

  /**
   * 配置传递到业务请求code的键名(type={@link JsonObject}),可以直接返回null.
   */
  protected abstract String getCodeKey();

  /**
   * 配置传递到业务请求msg的键名(type={@link JsonObject}),可以直接返回null.
   */
  protected abstract String getMessageKey();

  /**
   * Maps each error to the subclass's retry Observable. An item from that Observable resubscribes
   * upstream; its completion ends the request with no result. A null return rethrows the error so
   * it reaches transErrorToFailure.
   */
  private class RetryWhenFactor implements Func1<Observable<? extends Throwable>, Observable<?>> {

    int tryCount = 0;

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
      return observable.flatMap(new Func1<Throwable, Observable<?>>() {
        @Override
        public Observable<?> call(Throwable throwable) {
          // Pre-increment makes retryTimes 1 on the first error, 2 on the second, and so on across
          // the retries of one request.
          Observable<?> observable = retryWhenObservable(throwable, ++tryCount);
          if (observable == null) {
            return Observable.error(throwable);
          }
          return observable;
        }
      });
    }
  }

  /**
   * 构造基本参数{@link Map}.
   * @param TAG 本次请求的唯一标识.
   * @return 默认{@link Map}.
   */
  protected Map<String,Object> buildParamsMap(String TAG){return new HashMap<>();}

  /**
   * 构造基本参数{@link JsonObject}.
   * @param TAG 本次请求的唯一标识.
   * @return 默认{@link JsonObject}.
   */
  protected JsonObject buildParamsBody(String TAG){return new JsonObject();}

}
