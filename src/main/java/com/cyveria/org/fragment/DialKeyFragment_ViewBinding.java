/*
 * Wires a DialKeyFragment's six view fields to views in an inflated layout and clears them again.
 * The constructor looks up each id in source and stores the cast view on target. unbind nulls the
 * same fields and then drops target, so a binding can be unbound only once.
 */
package com.cyveria.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.cyveria.org.Dial.DialPadView;
import com.cyveria.org.R;
import com.cyveria.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class DialKeyFragment_ViewBinding<T extends DialKeyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DialKeyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view has another type, so the layout must hold all six ids.
    target.mLvShow = Utils.findRequiredViewAsType(source, R.id.list_maillist, "field 'mLvShow'", ListView.class);
    target.mDialPadView = Utils.findRequiredViewAsType(source, R.id.dialpad, "field 'mDialPadView'", DialPadView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_dial_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_dial_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mLvRecentShow = Utils.findRequiredViewAsType(source, R.id.list_recent_tel, "field 'mLvRecentShow'", ListView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvShow = null;
    target.mDialPadView = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.mLvRecentShow = null;
    target.progressWebview = null;

    this.target = null;
  }
}
