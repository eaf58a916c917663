/*
 * Shows a discovery screen with several parts: a paging banner and an optional gif web view built
 * from stored banners with AdType 4, a scrolling notice line, a four-column grid of entries and a
 * list of news items. onActivityCreated sets the title, banner and both adapters before asking
 * FindPresenter for data. It does this first because onGetFindResult refills madvBeans and
 * mnewsBeans and notifies adapter and adapter2, which must already exist. onHiddenChanged repeats
 * the banner setup, the title and the request.
 */
package com.cyveria.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.FindPresenter;
import com.cyveria.org.utils.AutoScrollTextView;
import com.cyveria.org.views.DialNetworkImageHolderView;
import com.cyveria.org.views.IFindView;
import com.cyveria.org.web.TinyWebView;
import com.cyveria.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FindFragment extends BaseFragment<IFindView, FindPresenter> implements IFindView {

    @BindView(R.id.layout_find_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_find_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.advbanner_shopping_mall)
    AutoScrollTextView autoScrollTextView;
    @BindView(R.id.rc_find_mall)
    RecyclerView mRecyclerViews;
    @BindView(R.id.rc_find_news_mall)
    RecyclerView mRecyclerNewsViews;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.advbanner_shopping_mall_root)
    RelativeLayout advbannerShoppingMallRoot;
    /**
     * These lists are handed to the adapters; later updates clear and refill the same list objects
     * rather than assign new ones.
     */
    CommonRecyclerViewAdapter<AdvBean> adapter;
    CommonRecyclerViewAdapter<NewsBean> adapter2;
    List<AdvBean> madvBeans = new ArrayList<>();
    List<NewsBean> mnewsBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_find_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is the shop user name from DaoHelper followed by a fixed suffix; the same text
        // is the page title when a news item is opened.
        tvNewsTitle.setText(DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
        initBanner();
        autoScrollTextView.init(getActivity().getWindowManager());
        autoScrollTextView.startScroll();
        initRecView();
        initNewsRecView();
        mPresenter.getFindResult();
    }

    private void initBanner() {
        // Stored banners are filtered to AdType 4 in their stored order; for example types [3, 4,
        // 1, 4] keep the second and fourth banners.
        List<DialBannerBean> list = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).AdType == 4) {
                list2.add(list.get(i));
            }
        }
        // Only a gif banner is shown in the web view
        if (list2.size() > 0 && list2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressBarIsVisible(View.GONE);
            // The path is relative and is appended to ApiHelper.BASE_URL; the same list2 is also
            // passed to the paging banner below.
            progressWebview.loadUrl(ApiHelper.BASE_URL + list2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TextUtils.isEmpty is true for null and "", so a banner without a link
                    // ignores clicks.
                    if (!TextUtils.isEmpty(list2.get(0).getUrl()))
                        WebViewActivity.skip(getActivity(), list2.get(0).getUrl(), "");
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), list2).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Each run, including from onHiddenChanged, resets to the first page. Turning every 5000
        // ms starts only when the banner is not already turning and the fragment is visible to the
        // user, so a running banner is not started again.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning() && getUserVisibleHint())
            mBannerView.startTurning(5000);
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    private void initRecView() {
        // Each cell shows the entry text and its logo from BASE_URL plus Logo, with bg_default_iv
        // as placeholder.
        mRecyclerViews.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new CommonRecyclerViewAdapter<AdvBean>(getActivity(), madvBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, AdvBean advBean, int position) {
                holder.setText(R.id.tv_name, advBean.getText());
                ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + advBean.Logo, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.img));
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_grid;
            }
        };
        mRecyclerViews.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes madvBeans, the list as last notified; the entry's Url opens
                // with its text as page title.
                WebViewActivity.skip(getActivity(), madvBeans.get(position).Url, madvBeans.get(position).getText());
            }
        });
    }

    private void initNewsRecView() {
        mRecyclerNewsViews.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerNewsViews.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL));
        adapter2 = new CommonRecyclerViewAdapter<NewsBean>(getActivity(), mnewsBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.tv_find_newsmessage, newsBean.Title);
                // CreateTime is cut to characters 6 through 18, thirteen characters parsed as a
                // long, and shown relative to the current time. A CreateTime shorter than 19
                // characters, or with non-digits there, throws while the row is bound.
                holder.setText(R.id.tv_find_newsresource, Util.showDateTime3(Long.valueOf(newsBean
                        .CreateTime.substring(6, 19)), System.currentTimeMillis()));
                ComApp.displayImg(getActivity(), newsBean.Pic, R.mipmap.cause_logo, (ImageView) holder.getView(R.id.tv_find_newsimg));
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_news_everyday;
            }
        };
        mRecyclerNewsViews.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // News pages open with the same user-name title as tvNewsTitle, not the item's own
                // Title.
                WebViewActivity.skip(getActivity(), mnewsBeans.get(position).Url,
                        DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This runs for both hiding and showing, so the banner is rebuilt and a new request is
        // sent even when the fragment is being hidden.
        super.onHiddenChanged(hidden);
        initBanner();
        tvNewsTitle.setText(DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
        mPresenter.getFindResult();
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    public void onGetFindResult(List<AdvBean> list, List<NewsBean> newsList, boolean shouldLogin, String s) {
        // Type "2" entries set the notice text, type "1" entries fill the grid, and other types
        // are dropped. Each type "2" entry overwrites the text and restarts the scroll, so the
        // last one wins. For example, types ["1","2","3","2"] leave one grid cell and the fourth
        // entry's text.
        if (null != list && list.size() > 0) {
            advbannerShoppingMallRoot.setVisibility(View.VISIBLE);
            mRecyclerViews.setVisibility(View.VISIBLE);
            madvBeans.clear();
            adapter.notifyDataSetChanged();
            autoScrollTextView.setText("");
            for (int i = 0; i < list.size(); i++) {
                if ("2".equals(list.get(i).Type)) {
                    autoScrollTextView.setText(list.get(i).getText());
                    autoScrollTextView.init(getActivity().getWindowManager());
                    autoScrollTextView.startScroll();
                } else if ("1".equals(list.get(i).Type)) {
                    madvBeans.add(list.get(i));
                }
            }
            // With no type "2" entry the empty text set above remains and the notice row is
            // hidden.
            if (TextUtils.isEmpty(autoScrollTextView.getText().toString())) {
                advbannerShoppingMallRoot.setVisibility(View.GONE);
            }
            if (null != madvBeans && madvBeans.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                mRecyclerViews.setVisibility(View.GONE);
            }
        } else {
            madvBeans.clear();
            adapter.notifyDataSetChanged();
            mRecyclerViews.setVisibility(View.GONE);
            advbannerShoppingMallRoot.setVisibility(View.GONE);
        }
        // News is replaced on every result regardless of the advert list; a null or empty newsList
        // leaves it empty.
        mnewsBeans.clear();
        adapter2.notifyDataSetChanged();
        if (null != newsList && newsList.size() > 0) {
            mnewsBeans.addAll(newsList);
            adapter2.notifyDataSetChanged();
        }
    }
}
