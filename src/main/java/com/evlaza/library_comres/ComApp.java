/*
 * Keeps the Application in a static field set by init, for code without its own context such as
 * ApiHelper's constructor; init with isDebug true also starts LeakCanary, KLog and Stetho. The
 * display helpers wrap Glide loads that use one resource as both placeholder and error image.
 */
package com.evlaza.library_comres;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.stetho.Stetho;
import com.telrotro.andbase.utils.log.KLog;
import com.squareup.leakcanary.LeakCanary;

public class ComApp {
    /**
     * Null until init runs; getContext returns it as is.
     */
    private static Application sContext;

    /**
     * 初始化一堆第三方库 比如leakcanary，stetho等
     *
     * @param app
     */
    public static void init(Application app, boolean isDebug) {
        // Assigned before initDebugTools, which reads sContext.
        sContext = app;
        if (isDebug) {
            initDebugTools();
        }

    }

    /**
     * Loads as a center-cropped bitmap into a target that sets the bitmap on the view itself.
     */
    public static void displayImg(Context context, String url, int resDefaultImg, final ImageView imageView){

        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(resDefaultImg)
                .error(resDefaultImg)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                    }
                });



    }


    /**
     * Same as displayImg but without centerCrop, so the bitmap is not cropped.
     */
    public static void displayImg2(Context context, String url, int resDefaultImg, final ImageView imageView){

        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(resDefaultImg)
                .error(resDefaultImg)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                    }
                });



    }


    /**
     * Decodes as a GIF; DiskCacheStrategy.SOURCE caches the source data, and fitCenter scales it
     * to fit the view.
     */
    public static void displayGif(Context context, String url, int resDefaultImg, final ImageView imageView){

        Glide.with(context)
                .load(url)
                .asGif()
                .placeholder(resDefaultImg)
                .error(resDefaultImg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
              .into(imageView);



    }


    /**
     * Same as displayGif, but loads from an int resource id.
     */
    public static void displayGif2(Context context, int url, int resDefaultImg, final ImageView imageView){

        Glide.with(context)
                .load(url)
                .asGif()
                .placeholder(resDefaultImg)
                .error(resDefaultImg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .into(imageView);



    }


    /**
     * In LeakCanary's analyzer process it returns early, so KLog and Stetho are not initialized
     * there either.
     */
    private static void initDebugTools() {
        //开启内存泄露分析
        if (LeakCanary.isInAnalyzerProcess(sContext)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(sContext);
        //kLog
        KLog.init(true);
        //stetho http监控
        Stetho.initializeWithDefaults(sContext);
    }

    /**
     * 封装后 这里需要给个上下文了
     *
     * @return
     */
    public static Application getContext() {
        return sContext;
    }


}
