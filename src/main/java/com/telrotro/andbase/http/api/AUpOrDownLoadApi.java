/*
 * Adds file transfer to the base API. downloadFile fetches a URL in an AsyncTask, using a client
 * that wraps each response body to report progress. It saves the bytes to a new file in the cache
 * directory, then reports the path, an HTTP failure or an I/O error on the main thread.
 * uploadFiles builds a multipart form from a parameter map and posts it through sendRequest2, so
 * the reply gets the same retry and success checks. A progress-reporting request body forwards
 * upload progress to the main thread.
 */
package com.telrotro.andbase.http.api;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.okrx.OkRxAdapter;
import com.telrotro.andbase.http.request.ProgressRequestBody;
import com.telrotro.andbase.http.response.ProgressResponseBody;
import com.telrotro.andbase.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * <pre>
 *    <p>downloadFile方法,内部为{@link AsyncTask},具体参考{@link AsyncTask}.</p>
 *    <p>upload方法可以双向绑定进度,由于服务器响应时间的不确定性,可能长时间处于进度条为100%的状态.</p>
 * </pre>
 */

public abstract class AUpOrDownLoadApi<A> extends ABaseApi<A>{

    public AUpOrDownLoadApi(Context context, String baseUrl, Class<A> clz) {
        super(context, baseUrl, clz);
    }

    /**
     * 通过url服务器文件下载.
     * @param context ctx.
     * @param url 需要下载的url.
     * @param listener 结果回调.
     * @return DownloadAsyncTask.
     * 只处理单个文件类型.
     */
    public AsyncTask downloadFile(final Context context,String url,final OnHttpListener<String> listener){

        // The Request is built on the calling thread, so a malformed url throws here rather than
        // inside the task.
        final Request request = new Request.Builder().url(url).build();
        // The task ignores its Request argument and uses the captured request. AsyncTask.execute
        // uses the default serial executor, so downloads started this way run one after another.
        return new AsyncTask<Request,Long,DownloadFileInfo>(){

            @Override
            protected DownloadFileInfo doInBackground(Request... requests) {
                // The interceptor is added to a copy of the default client, so only downloads
                // report progress. The body is read inside doInBackground, so publishProgress is
                // called from the task's background thread.
                OkHttpClient client = getDefaultClient(context).newBuilder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            return response.newBuilder().body(new ProgressResponseBody(response.body(), new ProgressResponseBody.ProgressResponseListener() {
                                @Override
                                public void onResponseProgress(long bytesWritten, long contentLength) {
                                    // AsyncTask relays each pair to onProgressUpdate on the main
                                    // thread.
                                    publishProgress(bytesWritten,contentLength);
                                }
                            })).build();
                        }
                    }).build();
                DownloadFileInfo info=new DownloadFileInfo();
                String path=FileUtil.getCacheDir(context,"file_cache").getPath();
                try {
                    Response response = client.newCall(request).execute();
                    int code = response.code();
                    if (response.isSuccessful()){
                        // Any 2xx status is stored as 200, so the check for 200 in onPostExecute
                        // covers every success.
                        info.code=200;
                        ResponseBody body = response.body();
                        // The file extension comes from the response's media subtype, for example
                        // image/png gives .png; a response with no content type gives no extension.
                        MediaType contentType = body.contentType();
                        String postfix = contentType == null ? "" : "." + contentType.subtype();
                        // The file is named after the current second plus a number that makes it
                        // new, so two downloads finishing in the same second get their own paths.
                        String fullPath = File.createTempFile(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()), postfix, new File(path)).getPath();
                        // bytes() reads the whole body into memory and closes it before the file
                        // is written.
                        FileUtil.saveFileToDisk(body.bytes(), fullPath);
                        info.filePath=fullPath;
                        info.message="下载成功";
                    }else{
                        info.code=code;
                        info.message=response.message();
                        info.filePath="";
                        // The unsuccessful response is closed to release its connection.
                        response.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // -1 marks an I/O failure. onPostExecute sends the kept exception to
                    // transErrorToFailure, so timeouts and refused connections get the same codes
                    // as other requests.
                    info.code=-1;
                    info.message="网络异常";
                    info.filePath="";
                    info.error=e;
                }

                return info;
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                // The last argument is true once the bytes read equal the total, for example 5000
                // of 5000.
                listener.onDownloadProgress(values[0],values[1],values[0].longValue()==values[1].longValue());
            }

            @Override
            protected void onPostExecute(DownloadFileInfo info) {
                // Routes by the code from doInBackground: 200 sends the saved path, -1 sends the
                // kept exception, and any other HTTP status goes with its message.
                if (info.code == 200){
                    listener.onSuccess(info.filePath);
                }else if (info.code==-1){
                    //其他异常
                    transErrorToFailure(info.error,listener);
                }else{
                    listener.onFailure(info.code,info.message);
                }
            }
        }.execute(request);
    }

    /*下载信息*/
    private static class DownloadFileInfo{
        /**
         * Result handed from doInBackground to onPostExecute: the code is 200 on success, -1 on an
         * I/O failure and otherwise the HTTP status.
         */
        public int code;
        public String message;
        private Throwable error;
        private String filePath;
    }

    /**
     * upload file 支持多文件上传.
     * 数据结构需自定义{文件描述+文件,文件描述+多文件}.
     * {@link OnObservableListener}可自定义.
     * @param url target url.
     * @param file_params file params.
     * @param listener result operations callback.
     */
    public Subscription uploadFiles(final String url,final Map<String,Object> file_params,final OnHttpListener<String> listener){
        // params is a fresh map from buildParamsMap, so the file entries are copied into it on
        // every attempt, retries included. The reply text follows sendRequest2's code and message
        // checks.
        return sendRequest2(new OnObservableListener<ResponseBody>() {
            @Override
            public Observable<ResponseBody> onObservable(Map<String, Object> params) {
                params.putAll(file_params);
                // getDefaultClient() gives a new client without the download interceptor; progress
                // comes from the request body instead.
                return OkRxAdapter.create().adapt(getDefaultClient(),buildUploadFileRequest(url, params,listener));
            }
        },listener);
    }

    /**
     * 构造文件请求.
     * @return request instance.
     */
    private Request buildUploadFileRequest(String url, @NonNull Map<String,Object> params,final OnHttpListener<String> listener) {
        // A File[] value adds one part per file under the same key, and a File value adds one file
        // part. Any other value becomes a text part through toString, so a null value throws
        // NullPointerException.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof File[]){
                for (File file:(File[])value){
                    RequestBody fileRequestBody = RequestBody.create(MEDIA_TYPE_STREAM, file);
                    builder.addFormDataPart(key, file.getName(), fileRequestBody);
                }
            }else if (value instanceof File){
                RequestBody fileRequestBody = RequestBody.create(MEDIA_TYPE_STREAM, (File) value);
                builder.addFormDataPart(key, ((File) value).getName(), fileRequestBody);
            }else{
               builder.addFormDataPart(key, value.toString());
            }
        }
        // Progress callbacks arrive on whatever thread writes the body, so each one is posted to
        // the main thread through a one-item Observable. The last flag is true when bytesWritten
        // equals contentLength.
        ProgressRequestBody body = new ProgressRequestBody(builder.build(), new ProgressRequestBody.Listener() {
            @Override
            public void onRequestProgress(final long bytesWritten, final long contentLength, final long percent) {
                Observable.just("#").observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            listener.onUploadProgress(bytesWritten,contentLength,bytesWritten==contentLength);
                        }
                    });

            }
        });
        return new Request.Builder().url(url).post(body).build();
    }

}
