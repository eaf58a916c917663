/*
 * ButterKnife binding for CartActivity: the constructor finds each annotated view by id under the
 * given root and writes it into the target's fields, and unbind sets those fields back to null.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.org.R;

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {
  protected T target;

  /**
   * Utils.findRequiredView throws IllegalStateException naming the field when an id is missing
   * from the layout, so binding fails outright instead of leaving a field null.
   */
  @UiThread
  public CartActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_cart_mall, "field 'rcShopGoods'", RecyclerView.class);
    target.cartSeltIv = Utils.findRequiredViewAsType(source, R.id.cart_selt_iv, "field 'cartSeltIv'", ImageView.class);
    target.cartSeltRoot = Utils.findRequiredViewAsType(source, R.id.cart_selt_root, "field 'cartSeltRoot'", LinearLayout.class);
    target.tvCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_cart_total, "field 'tvCartTotal'", TextView.class);
    target.tvCartSure = Utils.findRequiredViewAsType(source, R.id.tv_cart_sure, "field 'tvCartSure'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
  }

  /**
   * Clears every bound field and then the target; a second call finds target null and throws, so
   * unbind may run only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcShopGoods = null;
    target.cartSeltIv = null;
    target.cartSeltRoot = null;
    target.tvCartTotal = null;
    target.tvCartSure = null;
    target.ivBack = null;

    this.target = null;
  }
}
