/*
 * Links PhoneShopActivity's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each id under source and assigns the view to the matching field on
 * target. unbind sets every one of those fields back to null. A binding can be unbound only once:
 * a second call finds target already cleared and throws.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import com.cyveria.org.utils.AlphaScrollView;
import com.cyveria.org.utils.RoundAngleImageView;

public class PhoneShopActivity_ViewBinding<T extends PhoneShopActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as used
   * up.
   */
  protected T target;

  @UiThread
  public PhoneShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is not found under source or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundAngleImageView.class);
    target.rcPhoneShopList = Utils.findRequiredViewAsType(source, R.id.rc_phone_shop_list, "field 'rcPhoneShopList'", RecyclerView.class);
    target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.ivPhoneShopIphone = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_iphone, "field 'ivPhoneShopIphone'", ImageView.class);
    target.ivPhoneShopHuawei = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_huawei, "field 'ivPhoneShopHuawei'", ImageView.class);
    target.ivPhoneShopXiaomi = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_xiaomi, "field 'ivPhoneShopXiaomi'", ImageView.class);
    target.tvPhoneShopIphone = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_iphone, "field 'tvPhoneShopIphone'", TextView.class);
    target.tvPhoneShopHuawei = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_huawei, "field 'tvPhoneShopHuawei'", TextView.class);
    target.tvPhoneShopXiaomi = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_xiaomi, "field 'tvPhoneShopXiaomi'", TextView.class);
    target.vpHomeShuf = Utils.findRequiredViewAsType(source, R.id.vp_home_shuf, "field 'vpHomeShuf'", ViewPager.class);
    target.rlHomeShuf = Utils.findRequiredViewAsType(source, R.id.rl_home_shuf, "field 'rlHomeShuf'", RelativeLayout.class);
    target.mainShopSearchRoot2 = Utils.findRequiredViewAsType(source, R.id.main_tel_search_root, "field 'mainShopSearchRoot2'", LinearLayout.class);
    target.cateRoot1 = Utils.findRequiredViewAsType(source, R.id.cate_root_1, "field 'cateRoot1'", LinearLayout.class);
    target.cateRoot2 = Utils.findRequiredViewAsType(source, R.id.cate_root_2, "field 'cateRoot2'", LinearLayout.class);
    target.cateRoot3 = Utils.findRequiredViewAsType(source, R.id.cate_root_3, "field 'cateRoot3'", LinearLayout.class);
    target.moreRoot = Utils.findRequiredViewAsType(source, R.id.more_root, "field 'moreRoot'", LinearLayout.class);
    target.ivTelSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_tel_search_back, "field 'ivTelSearchBack'", ImageView.class);
    target.ivShopLeft = Utils.findRequiredViewAsType(source, R.id.iv_shop_left, "field 'ivShopLeft'", ImageView.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field so the activity keeps no reference to its views after unbinding.
    target.mBannerView = null;
    target.ivBanner = null;
    target.rcPhoneShopList = null;
    target.alphaScrollView = null;
    target.springView = null;
    target.ivPhoneShopIphone = null;
    target.ivPhoneShopHuawei = null;
    target.ivPhoneShopXiaomi = null;
    target.tvPhoneShopIphone = null;
    target.tvPhoneShopHuawei = null;
    target.tvPhoneShopXiaomi = null;
    target.vpHomeShuf = null;
    target.rlHomeShuf = null;
    target.mainShopSearchRoot2 = null;
    target.cateRoot1 = null;
    target.cateRoot2 = null;
    target.cateRoot3 = null;
    target.moreRoot = null;
    target.ivTelSearchBack = null;
    target.ivShopLeft = null;
    target.rlSearchShopping = null;

    // Clearing target is what makes the check above throw on a second call.
    this.target = null;
  }
}
