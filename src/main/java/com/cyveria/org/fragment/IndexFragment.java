/*
 * Shows a home grid of nine tiles, each opening a fixed portal page in BrowserActivity, plus an
 * optional image from the first stored banner with AdType 3. onActivityCreated loads that image
 * and registers the fragment itself as the click listener of every tile. onClick then maps the
 * clicked view's id to a title and address and passes them to intent.
 */
package com.cyveria.org.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.cyveria.org.R;
import com.cyveria.org.tbsweb.BrowserActivity;
import com.cyveria.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.index_root_1)
    RelativeLayout indexRoot1;
    @BindView(R.id.index_root_2)
    RelativeLayout indexRoot2;
    @BindView(R.id.index_root_3)
    RelativeLayout indexRoot3;
    @BindView(R.id.index_root_4)
    RelativeLayout indexRoot4;
    @BindView(R.id.index_root_5)
    RelativeLayout indexRoot5;
    @BindView(R.id.index_root_6)
    RelativeLayout indexRoot6;
    @BindView(R.id.index_root_7)
    RelativeLayout indexRoot7;
    @BindView(R.id.index_root_8)
    RelativeLayout indexRoot8;
    @BindView(R.id.index_root_9)
    RelativeLayout indexRoot9;
    @BindView(R.id.index_iv)
    ImageView indexIv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_fg, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored banners are filtered to AdType 3 and only the first match is used. With none,
        // indexIv keeps its layout content and gets no click listener.
        List<DialBannerBean> list = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).AdType == 3) {
                list2.add(list.get(i));
            }
        }
        if (list2.size() > 0) {
            // The relative path is appended to ApiHelper.BASE_URL, with bg_default_iv as
            // placeholder.
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + list2.get(0).Path, R.drawable.bg_default_iv, indexIv);
            indexIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty link makes the click do nothing.
                    if (!TextUtils.isEmpty(list2.get(0).getUrl()))
                        WebViewActivity.skip(getActivity(), list2.get(0).getUrl(), "");
                }
            });
        }
        // One shared listener serves all nine tiles; onClick tells them apart by view id.
        indexRoot1.setOnClickListener(this);
        indexRoot2.setOnClickListener(this);
        indexRoot3.setOnClickListener(this);
        indexRoot4.setOnClickListener(this);
        indexRoot5.setOnClickListener(this);
        indexRoot6.setOnClickListener(this);
        indexRoot7.setOnClickListener(this);
        indexRoot8.setOnClickListener(this);
        indexRoot9.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the nine tile ids are handled; any other id falls through without starting
        // anything.
        switch (view.getId()) {
            case R.id.index_root_1:
                intent("首页", "http://www.portal.example/");
                break;
            case R.id.index_root_2:
                intent("保险公司", "http://www.portal.example/index.php/home/gongsi/gongsilist.html");
                break;
            case R.id.index_root_3:
                intent("保险产品", "http://www.portal.example/index.php/home/goods/goodlist.html");
                break;
            case R.id.index_root_4:
                intent("保险顾问", "http://www.portal.example/index.php/home/agent/agentlist.html");
                break;
            case R.id.index_root_5:
                intent("签单分享", "http://www.portal.example/index.php/home/bill/billlist.html");
                break;
            case R.id.index_root_6:
                intent("常见问题", "http://www.portal.example/index.php/home/faq/faqlist.html");
                break;
            case R.id.index_root_7:
                intent("支付中心", "http://www.portal.example/index.php/home/hezuo/hezuo.html");
                break;
            case R.id.index_root_8:
                intent("联系我们", "http://www.portal.example/index.php/home/hezuo/contactus.html");
                break;
            case R.id.index_root_9:
                intent("关于示例", "http://www.portal.example/index.php/home/hezuo/about.html");
                break;
        }
    }

    /**
     * Builds an explicit intent with the address as its data URI and the title under the "title"
     * extra. It relies on the fragment being attached, since getActivity() both builds and starts
     * it.
     */
    public void intent(String title, String url) {
        Intent intent = new Intent(getActivity(), BrowserActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        getActivity().startActivity(intent);
    }

    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }
}
