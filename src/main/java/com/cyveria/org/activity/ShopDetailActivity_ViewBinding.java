/*
 * Connects ShopDetailActivity's @BindView fields to views in its layout. The constructor looks up
 * each id in the source view and assigns the result to the matching package-private field of the
 * target, failing at once if a view is missing or is not of the expected class. unbind releases
 * the target first and then nulls every field, so the activity holds no view references
 * afterwards; a second call throws.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.cyveria.org.R;

import me.relex.circleindicator.CircleIndicator;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ShopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field only for the error message raised when the id is missing or the
    // view has the wrong type.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_price, "field 'tvPrice'", TextView.class);
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_oldprice, "field 'tvOldprice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_discount, "field 'tvDiscount'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_back, "field 'ivBack'", RelativeLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsTodetailRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_todetail_root, "field 'tvGoodsTodetailRoot'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target before nulling the fields means a second unbind fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.tvPrice = null;
    target.tvOldprice = null;
    target.tvDiscount = null;
    target.ivBack = null;
    target.tvGoodsTitle = null;
    target.tvGoodsDesc = null;
    target.tvGoodsTodetailRoot = null;
    target.tvSure = null;
  }
}
