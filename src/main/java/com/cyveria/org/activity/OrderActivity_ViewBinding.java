/*
 * Connects OrderActivity's view fields to the views of its inflated layout, and clears them again.
 * The constructor finds each view by resource id under the root view, casts it to the field's
 * declared type and assigns it to the target. unbind nulls the same fields and drops its own
 * target reference. The constructor needs the layout in place. unbind may be called once, and a
 * second call throws.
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

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind reads null here as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * ButterKnife's required-view helpers throw when an id is missing under source, naming the
   * quoted field in the message. So a layout lacking any of these ids fails during binding instead
   * of leaving nulls.
   */
  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The status bar spacer is bound untyped, as a plain View, with no cast check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // The order item list is bound as a support-library RecyclerView, so the layout has to use
    // that class for this id.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_order_mall, "field 'rcShopGoods'", RecyclerView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.tvOrderSure = Utils.findRequiredViewAsType(source, R.id.tv_order_sure, "field 'tvOrderSure'", TextView.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
    target.ivPayClose = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
    target.payZhifubaoRoot = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_root, "field 'payZhifubaoRoot'", LinearLayout.class);
    target.payWxRoot = Utils.findRequiredViewAsType(source, R.id.pay_wx_root, "field 'payWxRoot'", LinearLayout.class);
    target.ivPaySure = Utils.findRequiredViewAsType(source, R.id.iv_pay_sure, "field 'ivPaySure'", ImageView.class);
    // The payment panel root, whose visibility OrderActivity toggles to show or hide the whole
    // payment choice.
    target.rlPayRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rlPayRoot'", RelativeLayout.class);
    target.ivZhifubaoSelct = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selct, "field 'ivZhifubaoSelct'", ImageView.class);
    target.ivWxSelct = Utils.findRequiredViewAsType(source, R.id.iv_wx_selct, "field 'ivWxSelct'", ImageView.class);
    target.noAddressRoot = Utils.findRequiredViewAsType(source, R.id.no_address_root, "field 'noAddressRoot'", LinearLayout.class);
    target.tvOrderAddressName = Utils.findRequiredViewAsType(source, R.id.tv_order_address_name, "field 'tvOrderAddressName'", TextView.class);
    target.tvOrderAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address_address, "field 'tvOrderAddressAddress'", TextView.class);
    target.tvOrderAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_order_address_tel, "field 'tvOrderAddressTel'", TextView.class);
  }

  /**
   * Nulls every field set in the constructor so the activity no longer holds the views. A binding
   * added above needs a matching line here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcShopGoods = null;
    target.tvOrderTotal = null;
    target.tvOrderSure = null;
    target.addressRoot = null;
    target.ivPayClose = null;
    target.payZhifubaoRoot = null;
    target.payWxRoot = null;
    target.ivPaySure = null;
    target.rlPayRoot = null;
    target.ivZhifubaoSelct = null;
    target.ivWxSelct = null;
    target.noAddressRoot = null;
    target.tvOrderAddressName = null;
    target.tvOrderAddressAddress = null;
    target.tvOrderAddressTel = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
