/*
 * Banner page holder: createView builds and keeps one ImageView, and updateUI loads a banner's
 * picture into that kept view. createView must therefore run before updateUI.
 */
package com.cyveria.org.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_banner.view.BannerHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.BannerBean;
import com.cyveria.org.R;

public class NetworkImageHolderView implements BannerHolder<BannerBean> {
    private Context mContext;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mContext=context;
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, BannerBean banner) {
        // Pic is appended directly to BASE_URL, with no separator added.
        String pic= ApiHelper.BASE_URL+banner.Pic;
        ComApp.displayImg(context,pic,R.drawable.bg_default_iv,imageView);
    }
}
