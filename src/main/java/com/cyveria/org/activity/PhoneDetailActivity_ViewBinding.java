/*
 * Connects the @BindView fields of PhoneDetailActivity to their views and releases them again. The
 * constructor looks up each view by id in the given root view and assigns it to the matching field
 * of the target. unbind later sets those same fields to null. ButterKnife.bind(this) in the
 * activity finds this class by its name and calls the constructor, so any field added there must
 * also be assigned here or it stays null.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.cyveria.org.R;

import me.relex.circleindicator.CircleIndicator;

public class PhoneDetailActivity_ViewBinding<T extends PhoneDetailActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which lets a second unbind be detected.
     */
    protected T target;

    /**
     * Must be called on the UI thread with the activity's content root as source.
     * findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
     * its view has a different class, and the quoted field description goes into the message. A
     * layout change that drops or retypes one of these ids therefore fails here at bind time, not
     * later in onCreate.
     */
    @UiThread
    public PhoneDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner, "field 'mBannerView'", BannerView.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner_indicator, "field 'mCircleIndicator'",  CircleIndicator.class);
        target.itemGoodsDetailPrice = Utils.findRequiredViewAsType(source,R.id.item_goods_detail_price,"field 'itemGoodsDetailPrice'", TextView.class);
        target.itemGoodsDetailDiscount = Utils.findRequiredViewAsType(source,R.id.item_goods_detail_discount,"field 'itemGoodsDetailDiscount'", TextView.class);
        target.itemGoodsDetailTitle = Utils.findRequiredViewAsType(source,R.id.item_goods_detail_title,"field 'itemGoodsDetailTitle'", TextView.class);
        target.ivGoodsDetailBack = Utils.findRequiredViewAsType(source,R.id.iv_goods_detail_back,"field 'ivGoodsDetailBack'", RelativeLayout.class);
        target.itemGoodsDetailAddCart = Utils.findRequiredViewAsType(source,R.id.item_goods_detail_add_cart,"field 'itemGoodsDetailAddCart'", TextView.class);
        target.itemGoodsDetailSure = Utils.findRequiredViewAsType(source,R.id.item_goods_detail_sure,"field 'itemGoodsDetailSure'", TextView.class);
        target.ivCloseBottom = Utils.findRequiredViewAsType(source,R.id.iv_close_bottom,"field 'ivCloseBottom'", ImageView.class);
        target.itemCartIv = Utils.findRequiredViewAsType(source,R.id.item_cart_iv,"field 'itemCartIv'", ImageView.class);
        target.itemTvCartTitle = Utils.findRequiredViewAsType(source,R.id.item_tv_cart_title,"field 'itemTvCartTitle'", TextView.class);
        target.itemTvCartDesc = Utils.findRequiredViewAsType(source,R.id.item_tv_cart_desc,"field 'itemTvCartDesc'", TextView.class);
        target.itemTvCartMoney = Utils.findRequiredViewAsType(source,R.id.item_tv_cart_money,"field 'itemTvCartMoney'", TextView.class);
        target.itemIvCartDel = Utils.findRequiredViewAsType(source,R.id.item_iv_cart_del,"field 'itemIvCartDel'", ImageView.class);
        target.itemTvCartNum = Utils.findRequiredViewAsType(source,R.id.item_tv_cart_num,"field 'itemTvCartNum'", TextView.class);
        target.itemIvCartAdd = Utils.findRequiredViewAsType(source,R.id.item_iv_cart_add,"field 'itemIvCartAdd'", ImageView.class);
        target.tvPhoneColor = Utils.findRequiredViewAsType(source,R.id.tv_phone_color,"field 'tvPhoneColor'", TextView.class);
        target.tvPhoneSize = Utils.findRequiredViewAsType(source,R.id.tv_phone_size,"field 'tvPhoneSize'", TextView.class);
        target.tvPayOrderSure = Utils.findRequiredViewAsType(source,R.id.tv_pay_order_sure,"field 'tvPayOrderSure'", TextView.class);
        target.payOrderRoot = Utils.findRequiredViewAsType(source,R.id.pay_order_root,"field 'payOrderRoot'", RelativeLayout.class);
        target.scale = Utils.findRequiredViewAsType(source,R.id.scale,"field 'scale'", TextView.class);
    }

    /**
     * Subclasses that override this must call super so these fields get cleared. Setting every
     * field and then target to null drops the references to the views. A second call finds target
     * null and throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBannerView = null;
        target.mCircleIndicator = null;
        target.itemGoodsDetailPrice = null;
        target.itemGoodsDetailDiscount = null;
        target.itemGoodsDetailTitle = null;
        target.ivGoodsDetailBack = null;
        target.itemGoodsDetailAddCart = null;
        target.itemGoodsDetailSure = null;
        target.ivCloseBottom = null;
        target.itemCartIv = null;
        target.itemTvCartTitle = null;
        target.itemTvCartDesc = null;
        target.itemTvCartMoney = null;
        target.itemIvCartDel = null;
        target.itemTvCartNum = null;
        target.itemIvCartAdd = null;
        target.tvPhoneColor = null;
        target.tvPhoneSize = null;
        target.tvPayOrderSure = null;
        target.payOrderRoot = null;
        target.scale = null;

        this.target = null;
    }
}
