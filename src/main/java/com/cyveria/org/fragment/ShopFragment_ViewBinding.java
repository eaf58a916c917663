/*
 * Connects ShopFragment's view fields to views found by ID in its layout, and releases them in
 * unbind. The constructor looks up each view in source and assigns it straight to the fragment.
 * Those fields must therefore be reachable from this package and declared with a type that accepts
 * the bound class. unbind sets every field assigned here back to null, in the same order, and then
 * drops the fragment reference.
 */
package com.cyveria.org.fragment;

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

import com.evlaza.library_banner.view.BannerView;
import com.liaoinstan.springview.widget.SpringView;
import com.cyveria.org.R;
import com.cyveria.org.sign.SignDate;
import com.cyveria.org.utils.AlphaScrollView;
import com.cyveria.org.utils.UPMarqueeView;

import me.relex.circleindicator.CircleIndicator;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings are cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread after the layout is inflated. All bindings succeed or the first
   * failing lookup throws, leaving the fields before it already assigned.
   */
  @UiThread
  public ShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws, naming the quoted field, when the ID is absent from source or the found
    // view cannot be cast to the given class. Adding a field means adding a lookup here and a
    // matching null in unbind.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    // The banner view and its circle indicator are bound separately from their own IDs.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'upview1'", UPMarqueeView.class);
    // Two separate RecyclerViews, bound from rc_shop_mall and rc_shop_goods.
    target.mRecyclerViews = Utils.findRequiredViewAsType(source, R.id.rc_shop_mall, "field 'mRecyclerViews'", RecyclerView.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_shop_goods, "field 'rcShopGoods'", RecyclerView.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerRoot'", LinearLayout.class);
    target.headerRootLl = Utils.findRequiredViewAsType(source, R.id.header_root_ll, "field 'headerRootLl'", LinearLayout.class);
    target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView.class);
    // The ID ends in "2" while the field name does not. A rename in either the layout or the
    // fragment must be matched here.
    target.mainShopSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_shop_search_root2, "field 'mainShopSearchRoot'", LinearLayout.class);
    // The discount, salenum and price groups repeat in parallel: LinearLayout rows, then roots,
    // then two sets of ImageViews. Keeping the three names aligned avoids binding one group's view
    // to another's field.
    target.headerRootLlDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_ll_discount, "field 'headerRootLlDiscount'", LinearLayout.class);
    target.headerRootLlSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_ll_salenum, "field 'headerRootLlSalenum'", LinearLayout.class);
    target.headerRootLlPrice = Utils.findRequiredViewAsType(source, R.id.header_root_ll_price, "field 'headerRootLlPrice'", LinearLayout.class);
    target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
    target.headerRootSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'headerRootSalenum'", LinearLayout.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_discount, "field 'LlIvDiscount'", ImageView.class);
    target.LlIvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_salenum, "field 'LlIvSalenum'", ImageView.class);
    target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_price, "field 'LlIvPrice'", ImageView.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    // Bound as LinearLayout despite the field's prefix, so the fragment field must be declared
    // with a type that accepts a LinearLayout.
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivShopppingMore = Utils.findRequiredViewAsType(source, R.id.iv_shoppping_more, "field 'ivShopppingMore'", ImageView.class);
    // SignDate is the app's own view class, so its ID must point at that exact class or the cast
    // check fails.
    target.fgSign = Utils.findRequiredViewAsType(source, R.id.fg_sign, "field 'fgSign'", SignDate.class);
    target.tvSignTop = Utils.findRequiredViewAsType(source, R.id.tv_sign_top, "field 'tvSignTop'", TextView.class);
    target.tvSignBottom = Utils.findRequiredViewAsType(source, R.id.tv_sign_bottom, "field 'tvSignBottom'", TextView.class);
    // Bound as a RelativeLayout, not an ImageView; the declared type of the fragment field must
    // accept that.
    target.ivSignClose = Utils.findRequiredViewAsType(source, R.id.iv_sign_close, "field 'ivSignClose'", RelativeLayout.class);
    target.tvSignSure = Utils.findRequiredViewAsType(source, R.id.tv_sign_sure, "field 'tvSignSure'", TextView.class);
    target.signRoot = Utils.findRequiredViewAsType(source, R.id.sign_root, "field 'signRoot'", RelativeLayout.class);
    // The numbered image fields are looked up out of numeric order. Order only affects which
    // missing view is reported first.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    // The text and its surrounding RelativeLayout are bound as separate fields.
    target.tvMoreCategory = Utils.findRequiredViewAsType(source, R.id.tv_more_category, "field 'tvMoreCategory'", TextView.class);
    target.tvMoreCategoryRoot = Utils.findRequiredViewAsType(source, R.id.tv_more_category_root, "field 'tvMoreCategoryRoot'", RelativeLayout.class);
    target.tvSearchLocation = Utils.findRequiredViewAsType(source, R.id.tv_search_location, "field 'tvSearchLocation'", TextView.class);
    target.ivShopScan = Utils.findRequiredViewAsType(source, R.id.iv_shop_scan, "field 'ivShopScan'", ImageView.class);
    // The container is bound on its own, apart from the four numbered images inside its group
    // below.
    target.fgShopPhoneRoot = Utils.findRequiredViewAsType(source, R.id.fg_shop_phone_root, "field 'fgShopPhoneRoot'", LinearLayout.class);
    // Four numbered images, each bound to its own ID.
    target.ivTel1 = Utils.findRequiredViewAsType(source, R.id.iv_tel_1, "field 'ivTel1'", ImageView.class);
    target.ivTel2 = Utils.findRequiredViewAsType(source, R.id.iv_tel_2, "field 'ivTel2'", ImageView.class);
    target.ivTel3 = Utils.findRequiredViewAsType(source, R.id.iv_tel_3, "field 'ivTel3'", ImageView.class);
    target.ivTel4 = Utils.findRequiredViewAsType(source, R.id.iv_tel_4, "field 'ivTel4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind from running on a fragment whose bindings are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view lets the fragment outlive its view hierarchy without holding the detached
    // views.
    target.springView = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.upview1 = null;
    target.mRecyclerViews = null;
    target.rcShopGoods = null;
    target.headerRoot = null;
    target.headerRootLl = null;
    target.alphaScrollView = null;
    target.mainShopSearchRoot = null;
    target.headerRootLlDiscount = null;
    target.headerRootLlSalenum = null;
    target.headerRootLlPrice = null;
    target.headerRootDiscount = null;
    target.headerRootSalenum = null;
    target.headerRootPrice = null;
    target.LlIvDiscount = null;
    target.LlIvSalenum = null;
    target.LlIvPrice = null;
    target.IvDiscount = null;
    target.IvSalenum = null;
    target.IvPrice = null;
    target.rlSearchShopping = null;
    target.ivShopppingMore = null;
    target.fgSign = null;
    target.tvSignTop = null;
    target.tvSignBottom = null;
    target.ivSignClose = null;
    target.tvSignSure = null;
    target.signRoot = null;
    target.iv1 = null;
    target.iv4 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv5 = null;
    target.tvMoreCategory = null;
    target.tvMoreCategoryRoot = null;
    target.tvSearchLocation = null;
    target.ivShopScan = null;
    target.fgShopPhoneRoot = null;
    target.ivTel1 = null;
    target.ivTel2 = null;
    target.ivTel3 = null;
    target.ivTel4 = null;

    // Cleared last, so a failure partway through leaves target set and a retry can proceed.
    this.target = null;
  }
}
