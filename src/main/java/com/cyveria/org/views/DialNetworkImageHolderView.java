package com.cyveria.org.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_banner.view.BannerHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.cyveria.org.R;

/**
 * Banner page holder for a DialBannerBean picture. Server banners carry a Path relative to
 * ApiHelper.BASE_URL; a bean made on the client with AdType -1 (a product picture) carries a full
 * URL.
 */
public class DialNetworkImageHolderView implements BannerHolder<DialBannerBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, DialBannerBean banner) {
        String pic = banner.AdType == -1 ? banner.Path : ApiHelper.BASE_URL + banner.Path;
        ComApp.displayImg(context, pic, R.drawable.bg_default_iv, imageView);
    }
}
