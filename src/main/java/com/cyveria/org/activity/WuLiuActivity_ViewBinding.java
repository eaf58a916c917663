/*
 * Connects WuLiuActivity's annotated view fields to the views in an inflated layout, and later
 * clears them. The constructor looks up each id under source and stores the view on the target.
 * unbind sets those same fields to null and drops the target, so each binding can be cleared once.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.org.R;

public class WuLiuActivity_ViewBinding<T extends WuLiuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WuLiuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent, with the quoted field name in the message. The
    // typed variants also check the view's class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.rcWuliuList = Utils.findRequiredViewAsType(source, R.id.rc_wuliu_list, "field 'rcWuliuList'", RecyclerView.class);
    target.tvWuliuOrderid = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_orderid, "field 'tvWuliuOrderid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcWuliuList = null;
    target.tvWuliuOrderid = null;

    this.target = null;
  }
}
