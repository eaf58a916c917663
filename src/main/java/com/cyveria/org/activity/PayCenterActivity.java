/*
 * Recharges with a card: the user enters a phone number and a card password, and a tap on the
 * confirm view validates both and sends them through PayPresenter.doPay. A successful reply in
 * onGetPayResult writes the returned ID and user name into the stored shop info and requests all
 * banners. onGetAllBanners then saves any non-empty banner list and closes the screen, while a
 * failed payment only shows its message. The screen also shows advertising banners taken from the
 * stored banner list, keeping entries with AdType 6, and a toolbar icon that opens
 * ScanCodeActivity.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.utils.AndTextUtil;
import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;
import com.cyveria.org.presenters.PayPresenter;
import com.cyveria.org.utils.RoundAngleImageView;
import com.cyveria.org.views.DialNetworkImageHolderView;
import com.cyveria.org.views.IPayView;
import com.cyveria.org.web.TinyWebView;
import com.cyveria.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PayCenterActivity extends BaseActivity<IPayView, PayPresenter> implements View.OnClickListener, IPayView {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.layout_pay_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_pay_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.edt_pay_account)
    ClearEditText edtPayAccount;
    @BindView(R.id.edt_pay_pay_password)
    ClearEditText edtPayPayPassword;
    @BindView(R.id.tv_pay_sure)
    TextView tvPaySure;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.iv_banner)
    RoundAngleImageView ivBanner;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paycenter);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvTitle.setText("充值卡充值");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivRight.setImageResource(R.drawable.iv_pay_scan);
        ivRight.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvPaySure.setOnClickListener(this);
        // Only stored banners with AdType 6 are kept; datas2 feeds both the single image ad below
        // and the banner pager, and it may be empty.
        final List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas2 = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).AdType == 6)
                datas2.add(banners.get(i));
        }
        // 图片广告
        if (datas2.size() > 0) {
            // The image ad always uses the first kept banner, with its Path joined to
            // ApiHelper.BASE_URL and bg_default_iv as the placeholder.
            ComApp.displayImg(this, ApiHelper.BASE_URL + datas2.get(0).Path, R.drawable.bg_default_iv, ivBanner);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the banner's link in WebViewActivity only when it has one, so an
                    // empty URL leaves the tap without effect.
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(PayCenterActivity.this, datas2.get(0).getUrl(), "");
                    }
                }
            });
        }
        // When the first kept banner's Path ends in .gif, it is loaded into the web view as well,
        // with the progress bar hidden; otherwise the web view is hidden.
        if (datas2.size() > 0 && datas2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressBarIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(PayCenterActivity.this, datas2.get(0).getUrl(), "");
                    }
                }
            });
        } else progressWebview.setVisibility(View.GONE);
        // 设置轮播图的Holder和数据
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The pager starts at its first page and, unless it is already turning, advances every
        // 5000 ms; the indicator is then tied to the pager's ViewPager.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
        // The phone field starts with the stored phone number, so the user only needs to type the
        // card password.
        edtPayAccount.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                startActivity(new Intent(this, ScanCodeActivity.class));
                break;
            case R.id.tv_pay_sure:
                // Both checks run on trimmed text. checkPhone shows its own format toast when the
                // number fails, so a bad number produces two toasts, while an empty password
                // short-circuits to the general one only.
                if (TextUtils.isEmpty(edtPayPayPassword.getText().toString().trim()) || !checkPhone(edtPayAccount.getText().toString().trim())) {
                    showToast("请输入正确的手机号或卡密");
                    break;
                }
                // The progress bar stays up until onGetPayResult dismisses it.
                showProgressBar("充值中...");
                mPresenter.doPay(edtPayAccount.getText().toString().trim(), edtPayPayPassword.getText().toString().trim());
                break;
        }
    }

    protected boolean checkPhone(String phone) {
        if (!isRightPhone(phone)) {
            showToast("号码格式不正确");
            return false;
        }
        return true;
    }

    private boolean isRightPhone(String phone) {
        // There are two accepted forms: a 0 followed by 2–3 and then 7–8 more digits (10 to 12
        // digits in all), or a 1, then one of 3–9, then nine digits. For example, 13812345678 fits
        // the second form and 12812345678 fits neither.
        String regexString = "(0\\d{2,3}\\d{7,8})|(1[3456789]\\d{9})";
        return AndTextUtil.patternRegexString(regexString, phone);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void onGetPayResult(boolean success, String responseMsg, String ID, String Username) {
        dimissProgressBar();
        if (success) {
            showToast(responseMsg);
            // The reply's shop ID and name go into the stored shop info, which is saved back.
            ShopInfoBean shopInfoBean = DaoHelper.getInstance().getShopInfoBean();
            shopInfoBean.setID(ID);
            shopInfoBean.setUserName(Username);
            DaoHelper.getInstance().setShopInfoBean(shopInfoBean);
            // Banners are fetched again only after a successful payment; the screen closes in
            // onGetAllBanners, not here.
            mPresenter.getAllBanner();
        } else {
            showToast(responseMsg);
        }
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeans, boolean success, String responseMsg) {
        // Only a non-empty list is saved, so a failed or empty reply leaves the stored banners
        // untouched, and the screen still closes.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            DaoHelper.getInstance().saveBannersToSp(bannerBeans);
        }
        finish();
    }

}
