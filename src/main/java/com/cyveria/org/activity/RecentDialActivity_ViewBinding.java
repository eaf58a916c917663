/*
 * Assigns RecentDialActivity's five view fields from its layout and clears them in unbind. unbind
 * throws if it is called again after clearing.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.org.R;

public class RecentDialActivity_ViewBinding<T extends RecentDialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecentDialActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent under source, and the quoted field name appears in
    // that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.mLvRecentShow = Utils.findRequiredViewAsType(source, R.id.list_recent_tel, "field 'mLvRecentShow'", ListView.class);
    // Uses findRequiredView without a class, because statusBarView is declared as a plain View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field so the activity keeps no reference to its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.mLvRecentShow = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;

    // Clearing target makes a repeat unbind fail at the check above.
    this.target = null;
  }
}
