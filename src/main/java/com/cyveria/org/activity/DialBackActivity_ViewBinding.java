/*
 * Connects DialBackActivity's view fields to the views found by id under a source view, and
 * disconnects them again. The constructor looks up each id, checks it against the field's class
 * and stores it on the target. unbind nulls the same fields and then drops the target, so a second
 * unbind throws.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.cyveria.org.R;
import com.cyveria.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class DialBackActivity_ViewBinding<T extends DialBackActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public DialBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups, so a missing id or a view of the wrong class fails here rather
    // than leaving a null field. The quoted names identify which field failed.
    target.tvCallbackPhone = Utils.findRequiredViewAsType(source, R.id.tv_callback_phone, "field 'tvCallbackPhone'", TextView.class);
    target.tvCallbackAddress = Utils.findRequiredViewAsType(source, R.id.tv_callback_address, "field 'tvCallbackAddress'", TextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_callback_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_callback_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.ivCallbackHandup = Utils.findRequiredViewAsType(source, R.id.iv_callback_handup, "field 'ivCallbackHandup'", ImageView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCallbackPhone = null;
    target.tvCallbackAddress = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.ivCallbackHandup = null;
    target.tvToast = null;
    target.progressWebview = null;

    // Cleared after the fields, so any later unbind call trips the guard above.
    this.target = null;
  }
}
