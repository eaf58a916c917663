/*
 * Screen shown while a call-back is placed to a number. It displays the number, rotating banners
 * and a result line. onCreate keeps only stored banners with AdType 2, shows the first one in a
 * web view when it is a gif, and feeds all of them to an auto-turning banner pager with a dot
 * indicator. It then asks the presenter to dial the "phone_number" extra. The presenter answers in
 * onGetDailResult, and the hang-up icon simply finishes the screen.
 */
package com.cyveria.org.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.cyveria.org.R;
import com.cyveria.org.presenters.CallBackPresenter;
import com.cyveria.org.views.DialNetworkImageHolderView;
import com.cyveria.org.views.ICallBackView;
import com.cyveria.org.web.TinyWebView;
import com.cyveria.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DialBackActivity extends BaseActivity<ICallBackView, CallBackPresenter> implements View.OnClickListener, ICallBackView {

    @BindView(R.id.tv_callback_phone)
    TextView tvCallbackPhone;
    @BindView(R.id.tv_callback_address)
    TextView tvCallbackAddress;
    @BindView(R.id.layout_callback_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_callback_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.iv_callback_handup)
    ImageView ivCallbackHandup;
    @BindView(R.id.tv_toast)
    TextView tvToast;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    /**
     * Read once from the intent in onCreate; it is both displayed and handed to the presenter.
     */
    private String phone_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dail_back);
        ButterKnife.bind(this);

        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas = new ArrayList<>();
        // Keeps only AdType 2 entries, in stored order. If none match, datas is empty, the web
        // view is hidden and the pager receives an empty list.
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).AdType == 2) {
                datas.add(banners.get(i));
            }
        }
        //如果是 gif图
        if (datas.size() > 0 && datas.get(0).Path.endsWith(".gif")) {
            // The size check runs first, so get(0) is reached only on a non-empty list. Path is
            // joined to ApiHelper.BASE_URL, so it is used as a path relative to that base.
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressBarIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the banner's link in WebViewActivity only when the link is
                    // non-empty. datas is final so this listener can still read it after onCreate
                    // returns.
                    if (!TextUtils.isEmpty(datas.get(0).getUrl()))
                        WebViewActivity.skip(DialBackActivity.this, datas.get(0).getUrl(), "");
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);
        }
        // The page listener is empty; page changes need no handling on this screen.
        mBannerView.setPages(new DialNetworkImageHolderView(), datas).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        mBannerView.setcurrentitem(0);
        // Pages turn every 5000 ms. The isTurning check avoids starting the turning a second time.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is linked to the pager inside mBannerView after its pages have been set.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
        phone_number = getIntent().getStringExtra("phone_number");
        tvCallbackPhone.setText(phone_number);
        ivCallbackHandup.setOnClickListener(this);
        // Dialing starts last, after every view is set up, because the result callback writes into
        // tvCallbackAddress or tvToast.
        mPresenter.doDial(phone_number);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_callback_handup:
                finish();
                break;
        }
    }

    @Override
    public void onGetDailResult(boolean success, String msg, AttributionBean bean) {
        if (success) {
            if (bean != null) {
                tvCallbackAddress.setText(bean.City + " " + bean.Operator);
            }
        } else {
            tvToast.setText(msg + "...");
        }

    }

    @Override
    protected CallBackPresenter createPresenter() {
        return new CallBackPresenter();
    }
}
