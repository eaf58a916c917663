/*
 * Shows one goods item handed over in the launching Intent, either as a search result or as an
 * activity item, and lets the user spend a discount on it before opening the item's shopping page.
 * onCreate fills the banner, title, price, discount and description from the bean, then asks
 * ShopDetailPresenter for the item's state. The presenter answers through onGetShopDetail, which
 * stores the page url and the paid flag that the buy button relies on. The buy button then either
 * opens the page at once or asks for confirmation, calls doDiscountPay, and opens the page from
 * onGetDoPay. onResume repeats the state request, so it also runs a second time right after
 * onCreate on first launch.
 */
package com.cyveria.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.cyveria.org.R;
import com.cyveria.org.presenters.ShopDetailPresenter;
import com.cyveria.org.utils.MyDialog;
import com.cyveria.org.views.DialNetworkImageHolderView;
import com.cyveria.org.views.IShopDetailView;
import com.cyveria.org.web.TinyWebView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ShopDetailActivity extends BaseActivity<IShopDetailView, ShopDetailPresenter> implements View.OnClickListener, IShopDetailView {
    @BindView(R.id.shopdetai_banner)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.item_goods_detail_price)
    TextView tvPrice;
    @BindView(R.id.item_goods_detail_oldprice)
    TextView tvOldprice;
    @BindView(R.id.item_goods_detail_discount)
    TextView tvDiscount;

    @BindView(R.id.iv_goods_detail_back)
    RelativeLayout ivBack;

    @BindView(R.id.item_goods_detail_title)
    TextView tvGoodsTitle;
    @BindView(R.id.item_goods_detail_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.item_goods_detail_todetail_root)
    LinearLayout tvGoodsTodetailRoot;


    @BindView(R.id.item_goods_detail_sure)
    TextView tvSure;

    /**
     * Only one of these is filled, chosen by isSearch; the other stays null, so every use below
     * branches on isSearch before touching a bean.
     */
    GoodsBean searchBean;
    GoodsBean commBean;

    /**
     * Read from the boolean extra "search", which defaults to false, so a missing extra means the
     * goods are read from "taobaoinfo".
     */
    private boolean isSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        tvSure.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setOnClickListener(this);
        System.out.println(getIntent().getBooleanExtra("search", false));
        tvGoodsTodetailRoot.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        isSearch = getIntent().getBooleanExtra("search", false);
        if (isSearch) {
            // The caller must put a GoodsBean under "searchinfo"; if it is absent the cast yields
            // null and the next lines throw.
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            initBanner(true);
            // The first character is only a placeholder: the ImageSpan over range [0,1) below
            // draws the shop icon in its place, so the title text starts at index 1.
            SpannableString spannableString = new SpannableString("图" + searchBean.Title);
            Drawable drawable;
            // IsTmall is a string, and only the exact value "true" selects the first icon; null or
            // any other text falls to the second, and calling equals on the literal means a null
            // field does not throw.
            if ("true".equals(searchBean.IsTmall)) {
                drawable = getResources().getDrawable(R.drawable.ic_item_goods_tianmao);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_item_goods_taobao);
            }
            // A Drawable starts with empty bounds, so without this the ImageSpan would draw
            // nothing; here it is fixed at 35 by 35 pixels.
            drawable.setBounds(0,0,35,35);
            spannableString.setSpan(new ImageSpan(drawable),0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // append adds the spanned title after whatever text the view already holds instead of
            // replacing it.
            tvGoodsTitle.append(spannableString);
            tvPrice.setText("￥" + searchBean.Money);
            tvDiscount.setText("可折扣:" + searchBean.Discount);
            tvGoodsDesc.setText(searchBean.Introduce);
            // The search path has no activity id, so an empty string is sent where the other path
            // sends commBean.ActicityID.
            mPresenter.getShopDetailInfo(searchBean.TmID, "", "0");

        } else {
            commBean = (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");
            initBanner(false);
            SpannableString spannableString = new SpannableString("图" + commBean.Title);
            Drawable drawable;
            if ("true".equals(commBean.IsTmall)) {
                drawable = getResources().getDrawable(R.drawable.ic_item_goods_tianmao);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_item_goods_taobao);
            }
            drawable.setBounds(0,0,35,35);
            spannableString.setSpan(new ImageSpan(drawable),0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGoodsTitle.append(spannableString);
            tvPrice.setText("￥" + commBean.Money);
            // Only the non-search path draws the old price with a strike-through.
            tvOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvDiscount.setText("可折扣:" + commBean.Discount);
            tvGoodsDesc.setText(commBean.Introduce);
            mPresenter.getShopDetailInfo(commBean.TmID, commBean.ActicityID, "0");

        }


    }

    /**
     * Builds a one-page banner from the bean's Pic, so the indicator shows a single dot and
     * auto-turning has nothing to cycle through. The page listener is empty.
     */
    private void initBanner(boolean isFromSearch) {
        List<DialBannerBean> list = new ArrayList<>();
        if (isFromSearch) {
            // -1 is passed as the second DialBannerBean argument for both sources.
            list.add(new DialBannerBean(searchBean.Pic,-1));
        } else {
            list.add(new DialBannerBean(commBean.Pic,-1));

        }

        mBannerView.setPages(new DialNetworkImageHolderView(), list).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pages must be set before selecting page 0 and before the indicator below is attached
        // to the banner's inner ViewPager, or the indicator would see no pages.
        mBannerView.setcurrentitem(0);
        //开始自动翻页
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }


    /**
     * Dispatches the three clickable views by id; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_goods_detail_sure:
                // isPay comes from the latest onGetShopDetail and is false until that first
                // callback, so a tap before the answer arrives takes the confirmation path.
                if (isPay) {
                    new MyDialog(this).showCommonDialog("提示", "您已经购买过此商品,此次操作不扣话费", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toTaoBaoDetail();
                        }
                    });
                } else {
                    if (isSearch) {
                        // The same Discount value fills both amounts in the prompt. On confirm a
                        // progress bar is shown, and it is hidden again in onGetDoPay when the
                        // presenter reports back.
                        new MyDialog(this).showCommonDialog("提示", "确定用" + searchBean.Discount + "元话费抵扣" + searchBean.Discount + "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressBar("抵扣中...");
                                mPresenter.doDiscountPay(searchBean.TmID, searchBean.Discount);
                            }
                        });
                    } else {
                        new MyDialog(this).showCommonDialog("提示", "确定用" + commBean.Discount + "元话费抵扣" + commBean.Discount +
                                "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                showProgressBar("抵扣中...");

                                mPresenter.doDiscountPay(commBean.TmID, commBean.Discount);
                            }
                        });
                    }
                }


                break;
            // Opens the item page built from TmID. It does not need the url from the presenter, so
            // it works before onGetShopDetail has run.
            case R.id.item_goods_detail_todetail_root:

                String url;
                if (isSearch) {
                    url = "http://detail.tmall.com/item.htm?id=" + searchBean.TmID;
                } else {
                    url = "http://detail.tmall.com/item.htm?id=" + commBean.TmID;
                }


                // When the package is installed the intent names an explicit activity class in it;
                // otherwise a plain VIEW intent lets the system choose a handler for the http url.
                if (TinyWebView.isAppInstalled(this, "com.taobao.taobao")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);

                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    startActivity(intent);
                } else {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }

                break;
            case R.id.iv_goods_detail_back:
                finish();
                break;
        }
    }

    private void toTaoBaoDetail() {
        showProgressBar("正在为您加载页面...");
        // Without a detail answer (none yet, or a failed one) the page is built from TmID, as the
        // details row builds it.
        if (url == null) {
            url = "https://detail.tmall.com/item.htm?id=" + (isSearch ? searchBean.TmID : commBean.TmID);
        }
        if (TinyWebView.isAppInstalled(this, "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url.replace("https://", "taobao://"));
            intent.setData(content_url);

            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            startActivity(intent);
            dimissProgressBar();
        } else {

            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            dimissProgressBar();
        }
    }

    /**
     * Set by onGetShopDetail, null until the first answer arrives and after a failed one.
     */
    private String url;
    private boolean isPay;

    /**
     * isFunction picks the button text, and a false value also disables the button. The stored url
     * and isPay drive the next tap on the buy button.
     */
    @Override
    public void onGetShopDetail(boolean isFunction, String taobaoUrl, boolean isPay) {
        this.url = taobaoUrl;
        this.isPay = isPay;
        if (isFunction) {
            tvSure.setText("立即购买");
        } else {
            tvSure.setText("该活动已结束");
            tvSure.setEnabled(false);
        }
    }


    /**
     * Runs every time the screen returns to the foreground, for example after coming back from the
     * shopping page, so isPay and url reflect any payment made meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isSearch) {

            mPresenter.getShopDetailInfo(searchBean.TmID, "", "0");
        } else {

            mPresenter.getShopDetailInfo(commBean.TmID, commBean.ActicityID, "0");
        }
    }


    /**
     * The progress bar is hidden first in every case. Result codes 0 and -4 both go on to open the
     * page stored earlier (or the one built from TmID); any other code only shows the server's
     * message. taobaoUrl holds the reply's Money, the balance left, not a page.
     */
    @Override
    public void onGetDoPay(int result, String msg, String taobaoUrl) {
        dimissProgressBar();
        if (result == 0||result==-4) {
            toTaoBaoDetail();
        } else{
            showToast(msg);
        }
    }
}
