/*
 * Connects SplashActivity's three @BindView fields to the gif, the start picture and the pager in
 * its layout, failing at once if one is missing or of the wrong type. unbind drops the target and
 * nulls the fields, and a second call throws IllegalStateException.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.org.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loginStartGif = Utils.findRequiredViewAsType(source, R.id.login_start_gif, "field 'loginStartGif'", ImageView.class);
    target.loginStartImg = Utils.findRequiredViewAsType(source, R.id.main_start_img, "field 'loginStartImg'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.splash_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginStartGif = null;
    target.loginStartImg = null;
    target.viewPager = null;
  }
}
