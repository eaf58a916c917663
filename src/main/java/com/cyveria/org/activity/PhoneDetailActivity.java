/*
 * Shows one phone product passed in through the intent, lets the user pick a quantity in a
 * slide-up panel, and writes that choice into the stored cart. onCreate reads the PhoneBean, fills
 * the banner, the detail views and the panel views from it, and sends every click to onClick. The
 * add-to-cart and buy buttons both toggle the panel and set isCart. The panel's confirm button
 * later reads isCart to choose between showing a toast and opening OrderActivity. The cart list
 * and the selection list are read and saved back through the DaoHelper singleton.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.cyveria.org.R;
import com.cyveria.org.utils.DensityUtil;
import com.cyveria.org.views.DialNetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PhoneDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.shopdetai_banner)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.item_goods_detail_price)
    TextView itemGoodsDetailPrice;
    @BindView(R.id.item_goods_detail_discount)
    TextView itemGoodsDetailDiscount;
    @BindView(R.id.item_goods_detail_title)
    TextView itemGoodsDetailTitle;
    @BindView(R.id.iv_goods_detail_back)
    RelativeLayout ivGoodsDetailBack;
    @BindView(R.id.item_goods_detail_add_cart)
    TextView itemGoodsDetailAddCart;
    @BindView(R.id.item_goods_detail_sure)
    TextView itemGoodsDetailSure;
    @BindView(R.id.iv_close_bottom)
    ImageView ivCloseBottom;
    @BindView(R.id.item_cart_iv)
    ImageView itemCartIv;
    @BindView(R.id.item_tv_cart_title)
    TextView itemTvCartTitle;
    @BindView(R.id.item_tv_cart_desc)
    TextView itemTvCartDesc;
    @BindView(R.id.item_tv_cart_money)
    TextView itemTvCartMoney;
    @BindView(R.id.item_iv_cart_del)
    ImageView itemIvCartDel;
    @BindView(R.id.item_tv_cart_num)
    TextView itemTvCartNum;
    @BindView(R.id.item_iv_cart_add)
    ImageView itemIvCartAdd;
    @BindView(R.id.tv_pay_order_sure)
    TextView tvPayOrderSure;
    @BindView(R.id.pay_order_root)
    RelativeLayout payOrderRoot;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.tv_phone_color)
    TextView tvPhoneColor;
    @BindView(R.id.tv_phone_size)
    TextView tvPhoneSize;
    /**
     * Set once in onCreate from the "phonebean" extra. Every view text and both saved CartBeans
     * read from it, so a missing extra makes the first field access in initBanner throw
     * NullPointerException.
     */
    PhoneBean phoneBean;
    /**
     * Records which button last opened the panel: true for add-to-cart, false for buy. It stays
     * false until either button is tapped.
     */
    boolean isCart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_detail);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout; every @BindView field above is null until then.
        ButterKnife.bind(this);
        phoneBean = (PhoneBean) getIntent().getSerializableExtra("phonebean");
        // Runs after phoneBean is read, because the banner's only page uses phoneBean.prodSrc.
        initBanner();
        itemGoodsDetailPrice.setText("￥"+phoneBean.sellingPrice);
        // Both prices are strings parsed as doubles, so a non-numeric value throws
        // NumberFormatException here. The difference is rounded to the nearest whole number: quote
        // "2999" and selling "2599.5" give 399.5, shown as 400.
        itemGoodsDetailDiscount.setText("可折扣:"+Math.round(Double.valueOf(phoneBean.quotePrice)-Double.valueOf(phoneBean.sellingPrice)));
        itemGoodsDetailTitle.setText(phoneBean.projectName);
        ivGoodsDetailBack.setOnClickListener(this);
        itemGoodsDetailAddCart.setOnClickListener(this);
        itemGoodsDetailSure.setOnClickListener(this);
        ivCloseBottom.setOnClickListener(this);
        ComApp.displayImg(this, phoneBean.prodSrc, R.drawable.bg_default_iv, itemCartIv);
        itemTvCartTitle.setText(phoneBean.projectName);
        itemTvCartMoney.setText("￥"+phoneBean.sellingPrice);
        itemIvCartDel.setOnClickListener(this);
        itemIvCartAdd.setOnClickListener(this);
        tvPayOrderSure.setOnClickListener(this);
        tvPayOrderSure.setBackground(getResources().getDrawable(R.color.colorPrimaryDark2));
        itemGoodsDetailAddCart.setBackground(getResources().getDrawable(R.color.colorPrimaryDark2));
        tvPhoneColor.setText(phoneBean.colourName);
        tvPhoneSize.setText(phoneBean.memoryName);
    }

    /**
     * Builds a banner with a single page that holds the product image, so the indicator shows one
     * dot. The page listener does nothing.
     */
    private void initBanner() {
        List<DialBannerBean> mBannerEntities = new ArrayList<>();
        DialBannerBean bannerEntity1 = new DialBannerBean(phoneBean.prodSrc, -1);
        mBannerEntities.add(bannerEntity1);
        // Shows the screen width in pixels and the value DensityUtil.dip2px returns for 350,
        // joined by "x".
        scale.setText((getResources().getDisplayMetrics().widthPixels)+"x"+((new DensityUtil(this)).dip2px(350)));
        mBannerView.setPages(new DialNetworkImageHolderView(), mBannerEntities)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                });
        mBannerView.setcurrentitem(0);
        // Starts auto-turning, with 5000 passed as the interval, only when the banner is not
        // already turning, so a second call does not start it twice.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is attached after setPages so it reads the pager that now holds the page
        // list.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    /**
     * Slides the panel up over 500 ms, from ten times its own height below its place to its place.
     * fillAfter keeps it at the end position, and the panel is made visible right after the
     * animation starts.
     */
    private void showOrderPanel() {

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 10.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        payOrderRoot.startAnimation(translateAnimation);
        payOrderRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the reverse slide, from its place down by ten times its own height, without keeping the
     * end state, and hides the panel with GONE at once.
     */
    private void closeOrderPanel() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 10.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(false);
        payOrderRoot.startAnimation(translateAnimation);
        payOrderRoot.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_detail_back:
                finish();
                break;
            // Add-to-cart and buy share the same toggle: a visible panel closes and a hidden one
            // opens. Only isCart tells them apart later.
            case R.id.item_goods_detail_add_cart:
                isCart = true;

                if (payOrderRoot.getVisibility() == View.VISIBLE) {
                    closeOrderPanel();
                } else {
                    showOrderPanel();
                }
                break;
            case R.id.item_goods_detail_sure:
                isCart = false;

                if (payOrderRoot.getVisibility() == View.VISIBLE) {
                    closeOrderPanel();
                } else {
                    showOrderPanel();
                }
                break;
            case R.id.item_iv_cart_add:
                // The quantity is kept only as TextView text, so it is parsed back on each tap,
                // starting from whatever the layout sets. There is no upper bound.
                int num = Integer.valueOf(itemTvCartNum.getText().toString());
                itemTvCartNum.setText((num + 1) + "");
                break;
            case R.id.iv_close_bottom:
                closeOrderPanel();
                break;
            case R.id.item_iv_cart_del:

                int num1 = Integer.valueOf(itemTvCartNum.getText().toString());
                // Keeps the quantity at 1 or more: 2 becomes 1, and 1 stays 1.
                if (num1 > 1) {
                    itemTvCartNum.setText((num1 - 1) + "");
                }
                break;
            case R.id.tv_pay_order_sure:
                // Appends a new entry to the saved cart list every time, so confirming the same
                // phone twice leaves two entries rather than one entry with a larger count.
                List<CartBean> lscart = DaoHelper.getInstance().getCartBeansFromSp();
                lscart.add(new CartBean(phoneBean.prodSpareId, phoneBean.projectName, phoneBean.prodSrc, phoneBean.colourName, phoneBean.memoryName, phoneBean.sellingPrice + "",
                        "", Integer.valueOf(itemTvCartNum.getText().toString()), true));


                DaoHelper.getInstance().saveCartBeansToSp(lscart);


                // The selection list is cleared before adding, so after saving it holds only this
                // item with the chosen quantity.
                List<CartBean> lsselect = DaoHelper.getInstance().getCartBeansSelctFromSp();
                lsselect.clear();
                lsselect.add(new CartBean(phoneBean.prodSpareId, phoneBean.projectName, phoneBean.prodSrc, phoneBean.colourName, phoneBean.memoryName, phoneBean.sellingPrice + "",
                        "", Integer.valueOf(itemTvCartNum.getText().toString()), true));


                DaoHelper.getInstance().saveCartBeansSelctToSp(lsselect);
                // Both modes have already saved the cart and the selection above; isCart only
                // picks between a toast and opening OrderActivity.
                if (isCart) {
                    closeOrderPanel();
                    showToast("该物品已添加至购物车");
                } else {
                    closeOrderPanel();
                    Intent intent = new Intent(PhoneDetailActivity.this, OrderActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
