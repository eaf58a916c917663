package com.evlaza.library_banner.view;

import android.content.Context;
import android.view.View;

/**
 * One page of a BannerView: createView makes the page's view, and updateUI fills it with the
 * page's data. BannerView calls updateUI right after createView for the same page, so a holder
 * may keep the view it made last.
 */
public interface BannerHolder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
