/*
 * Connects FindFragment's eight view fields to views in its inflated layout and later releases
 * them. The constructor looks up each id in source, checks that it is present and of the declared
 * type, and stores it on target. unbind nulls the same eight fields and then the target reference.
 */
package com.cyveria.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.cyveria.org.R;
import com.cyveria.org.utils.AutoScrollTextView;
import com.cyveria.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id makes findRequiredViewAsType throw an IllegalStateException carrying the quoted
    // field description. The main_find_fragment layout inflated by FindFragment must therefore
    // define all eight ids.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_find_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_find_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.autoScrollTextView = Utils.findRequiredViewAsType(source, R.id.advbanner_shopping_mall, "field 'autoScrollTextView'", AutoScrollTextView.class);
    target.mRecyclerViews = Utils.findRequiredViewAsType(source, R.id.rc_find_mall, "field 'mRecyclerViews'", RecyclerView.class);
    target.mRecyclerNewsViews = Utils.findRequiredViewAsType(source, R.id.rc_find_news_mall, "field 'mRecyclerNewsViews'", RecyclerView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.advbannerShoppingMallRoot = Utils.findRequiredViewAsType(source, R.id.advbanner_shopping_mall_root, "field 'advbannerShoppingMallRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.autoScrollTextView = null;
    target.mRecyclerViews = null;
    target.mRecyclerNewsViews = null;
    target.tvNewsTitle = null;
    target.progressWebview = null;
    target.advbannerShoppingMallRoot = null;

    this.target = null;
  }
}
