/*
 * Runs the shop home tab: a banner, a grid of entry icons, a headline marquee, four phone-category
 * tiles, a sortable two-column goods list and a sign-in calendar overlay. onActivityCreated wires
 * the views, then asks ShopPresenter for page 1 in order 0. The presenter replies through
 * onGetShopAllInfo and onGetSignInfo, which fill the shared lists behind the adapters and the
 * calendar. The fields page, order, offy and isReset carry state between sort taps,
 * pull-to-refresh, load-more and those replies. The city label comes from the last known device
 * location, looked up once when the view is set up.
 */
package com.cyveria.org.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.bean.PhoneCatoryBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.SignBean;
import com.evlaza.library_comres.bean.SignDateBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.DisplayItemable;
import com.cyveria.org.MyHeaderNoStatusView2;
import com.cyveria.org.R;
import com.cyveria.org.activity.CategoryActivity;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.PayCenterActivity;
import com.cyveria.org.activity.PhoneListActivity;
import com.cyveria.org.activity.PhoneShopActivity;
import com.cyveria.org.activity.ScanCodeActivity;
import com.cyveria.org.activity.SearchActivity;
import com.cyveria.org.activity.SearchDetailActivity;
import com.cyveria.org.activity.ShopDetailActivity;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.ShopPresenter;
import com.cyveria.org.sign.DateUtil;
import com.cyveria.org.sign.SignDate;
import com.cyveria.org.utils.AlphaScrollView;
import com.cyveria.org.utils.MyDialog;
import com.cyveria.org.utils.SpaceItemDecoration;
import com.cyveria.org.utils.UPMarqueeView;
import com.cyveria.org.views.DialNetworkImageHolderView;
import com.cyveria.org.views.IShopView;
import com.cyveria.org.web.WebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

/**
 * Works in a view–presenter pair: createPresenter supplies mPresenter, this class calls
 * getShopListInfo and getSignResult on it, and the results come back through the IShopView
 * callbacks below. All bound views are registered with this one OnClickListener and dispatched by
 * id in onClick.
 */
public class ShopFragment extends BaseFragment<IShopView, ShopPresenter> implements IShopView, View.OnClickListener {
    /**
     * Calendar grid drawn from the status list that initSignData and onGetSignInfo build.
     */
    @BindView(R.id.fg_sign)
    SignDate fgSign;
    /**
     * Pull-down refresh and pull-up load-more container, driven by onFreshListener.
     */
    @BindView(R.id.spr)
    SpringView springView;
    /**
     * Sort arrows inside the in-content sort bar (headerRootLl); resetAllArrow sets them in step
     * with the pinned copies below.
     */
    @BindView(R.id.header_root_ll_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.header_root_ll_iv_salenum)
    ImageView LlIvSalenum;
    @BindView(R.id.header_root_ll_iv_price)
    ImageView LlIvPrice;
    /**
     * Sort arrows inside the pinned sort bar (headerRoot) that the scroll listener shows or hides.
     */
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    /**
     * The five icons iv1 to iv5 open SearchDetailActivity with type 1 to 5 in the same order.
     */
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    /**
     * The four phone tiles map to sjCate entries 0 to 3 in onClick and get their images from
     * sjBeans entries 0 to 3.
     */
    @BindView(R.id.iv_tel_1)
    ImageView ivTel1;
    @BindView(R.id.iv_tel_2)
    ImageView ivTel2;
    @BindView(R.id.iv_tel_3)
    ImageView ivTel3;
    @BindView(R.id.iv_tel_4)
    ImageView ivTel4;
    @BindView(R.id.layout_shop_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_shop_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.iv_shop_scan)
    ImageView ivShopScan;
    @BindView(R.id.fg_shop_phone_root)
    LinearLayout fgShopPhoneRoot;
    /**
     * In-content sort bar; its on-screen Y position decides when the pinned bar appears and is
     * saved into offy.
     */
    @BindView(R.id.header_root_ll)
    LinearLayout headerRootLl;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_ll_discount)
    LinearLayout headerRootLlDiscount;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_ll_salenum)
    LinearLayout headerRootLlSalenum;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_ll_price)
    LinearLayout headerRootLlPrice;
    /**
     * Pinned copy of the sort bar, shown only once the in-content bar has scrolled up to the
     * search bar.
     */
    @BindView(R.id.header_root)
    LinearLayout headerRoot;
    @BindView(R.id.iv_sign_close)
    RelativeLayout ivSignClose;
    @BindView(R.id.tv_sign_top)
    TextView tvSignTop;
    @BindView(R.id.tv_sign_bottom)
    TextView tvSignBottom;
    @BindView(R.id.tv_sign_sure)
    TextView tvSignSure;
    /**
     * Sign-in overlay; shown from the more menu and hidden by ivSignClose.
     */
    @BindView(R.id.sign_root)
    RelativeLayout signRoot;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.iv_shoppping_more)
    ImageView ivShopppingMore;
    /**
     * Search bar over the banner; its background starts fully transparent and is handed to
     * alphaScrollView together with the banner.
     */
    @BindView(R.id.main_shop_search_root2)
    LinearLayout mainShopSearchRoot;
    @BindView(R.id.rc_shop_mall)
    RecyclerView mRecyclerViews;
    @BindView(R.id.upview1)
    UPMarqueeView upview1;
    @BindView(R.id.rc_shop_goods)
    RecyclerView rcShopGoods;
    @BindView(R.id.tv_more_category)
    TextView tvMoreCategory;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;
    @BindView(R.id.tv_more_category_root)
    RelativeLayout tvMoreCategoryRoot;
    @BindView(R.id.tv_search_location)
    TextView tvSearchLocation;
    /**
     * Marquee pages, rebuilt from scratch by setView and handed to upview1.
     */
    List<View> views = new ArrayList<>();
    /**
     * All headlines received so far; cleared on page 1 and appended on later pages.
     */
    List<NewsBean> newsDatas = new ArrayList<>();
    /**
     * Backing list of the four-column entry grid; adapter holds this same list, so each change is
     * followed by notifyDataSetChanged.
     */
    List<AdvBean> madvBeans = new ArrayList<>();
    /**
     * Backing list of the goods grid, shared with adapter2 the same way.
     */
    List<GoodsBean> mcommBeans = new ArrayList<>();
    /**
     * One SignDateBean per calendar cell, kept index for index with days.
     */
    List<SignDateBean> status = new ArrayList<>();
    /**
     * Calendar cells: 0 for each blank cell before the first weekday, then 1 up to the month's
     * last day.
     */
    private List<Integer> days = new ArrayList<>();
    CommonRecyclerViewAdapter<AdvBean> adapter;
    CommonRecyclerViewAdapter<GoodsBean> adapter2;
    private List<DisplayItemable> mDatas = new ArrayList<>();
    /**
     * Page to request next; page 1 means the replies replace the lists rather than append.
     */
    private int page = 1;
    /**
     * Sort code sent to the presenter: 0 default, 1 and 2 discount, 3 and 4 sales, 5 and 6 price;
     * each column's tap toggles between its pair.
     */
    private int order = 0;
    /**
     * Screen Y of the in-content sort bar, recorded a second after a reply and used to scroll back
     * after a sort change.
     */
    int offy;
    /**
     * Forces the first recording of offy; later replies re-record it only while offy is zero or
     * below.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by resetAllArrow for any non-zero order and cleared by refresh and load-more; while
     * true, a reply scrolls the page back to the sort bar.
     */
    private boolean isReset = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root is returned unattached and the fragment manager
        // adds it to the container.
        View rootView = inflater.inflate(R.layout.main_shop_fragment, null);
        // Binding must happen here, before onActivityCreated touches any of the bound fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every listener here is this fragment, so onClick tells the views apart by id.
        headerRootLlDiscount.setOnClickListener(this);
        headerRootLlSalenum.setOnClickListener(this);
        headerRootLlPrice.setOnClickListener(this);
        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        rlSearchShopping.setOnClickListener(this);
        ivShopppingMore.setOnClickListener(this);
        ivSignClose.setOnClickListener(this);
        tvSignSure.setOnClickListener(this);
        // Returning true consumes every touch on the overlay, so taps do not fall through to the
        // list beneath it.
        signRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ivShopScan.setOnClickListener(this);
        fgShopPhoneRoot.setOnClickListener(this);
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        ivTel1.setOnClickListener(this);
        ivTel2.setOnClickListener(this);
        ivTel3.setOnClickListener(this);
        ivTel4.setOnClickListener(this);
        tvMoreCategory.setOnClickListener(this);
        alphaScrollView.findToolbarAndHeadPic(mainShopSearchRoot, mBannerView);
        // Alpha 0 of 255: the bar starts see-through over the banner.
        mainShopSearchRoot.getBackground().setAlpha(0);
        springView.setType(SpringView.Type.FOLLOW);
        // onFreshListener is a field initialiser, so it already exists when this method runs.
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView2(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        initBanner();
        initRecView();
        initCommRecView();
        // Switches between the two sort bars. For example, with the in-content bar at screen Y 400
        // and a 120-pixel search bar, 400 − 120 = 280 > 0 and the pinned bar stays hidden; once
        // the bar scrolls to Y 120 or higher the result is 0 or less and the pinned copy shows.
        alphaScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                headerRootLl.getLocationOnScreen(location);
                if (location[1] - mainShopSearchRoot.getMeasuredHeight() > 0) {
                    headerRoot.setVisibility(View.GONE);
                } else {
                    headerRoot.setVisibility(View.VISIBLE);
                }

            }
        });
        // The cast requires the animation resource to have a set as its root element.
        AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.more_alpha);
        tvMoreCategoryRoot.startAnimation(animation);
        // Location lookup runs synchronously, before the first data request.
        getLocation();
        // First load: page 1 in default order 0; the reply lands in onGetShopAllInfo.
        mPresenter.getShopListInfo(page, order);
    }

    private void initRecView() {
        // Four columns of entry icons.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecyclerViews.setLayoutManager(manager);
        adapter = new CommonRecyclerViewAdapter<AdvBean>(getActivity(), madvBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, AdvBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getText());
                // Logo holds a path that is joined to ApiHelper.BASE_URL.
                ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + bean.Logo, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.img));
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
                // URLs containing "http" open in WebViewActivity, and only the first placeholder
                // in this else-if chain is substituted. For example, a URL containing both
                // Agent_id and User_id gets only Agent_id replaced, with the login's ParentId;
                // String.replace swaps every occurrence of that one word.
                String url = madvBeans.get(position).Url;
                if (url.contains("http")) {
                    if (url.contains("Agent_id")) {
                        WebViewActivity.skip(getActivity(), url.replace("Agent_id", DaoHelper.getInstance().getLoginBean().ParentId), madvBeans.get(position).getText());
                    } else if (url.contains("Shop_id")) {
                        WebViewActivity.skip(getActivity(), url.replace("Shop_id", DaoHelper.getInstance().getShopInfoBean().getID()), madvBeans.get(position).getText());
                    } else if (url.contains("User_id")) {
                        WebViewActivity.skip(getActivity(), url.replace("User_id", DaoHelper.getInstance().getLoginBean().ID), madvBeans.get(position).getText());
                    } else if (url.contains("Telphone")) {
                        // The phone number is the text after the first "*". For
                        // "...Telphone*10086" that is "10086"; with no "*", indexOf gives −1 and
                        // substring(0) takes the whole URL.
                        new MyDialog(getActivity()).showCommonDialog("提示", "是否拨打电话" + url.substring(url.indexOf("*") + 1) + "?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring((url.indexOf("*") + 1))));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    } else {
                        WebViewActivity.skip(getActivity(), madvBeans.get(position).Url, madvBeans.get(position).getText());
                    }

                } else {
                    // URLs without "http" are matched by keyword, the first match in this chain
                    // wins, and a URL with no matching keyword does nothing.
                    if (url.contains("taobaoactivity")) {

                    } else if (url.contains("lvxingactivity")) {

                    } else if (url.contains("jipiaoactivity")) {

                    } else if (url.contains("jiudianactivity")) {

                    } else if (url.contains("shoujiactivity")) {
                        startActivity(new Intent(getActivity(), PhoneShopActivity.class));
                    } else if (url.contains("haitaoactivity")) {

                    } else if (url.contains("dianyingactivity")) {

                    } else if (url.contains("gengduoactivity")) {

                    } else if (url.contains("chongzhiactivity")) {
                        startActivity(new Intent(getActivity(), PayCenterActivity.class));
                    }
                }
            }
        });
    }

    private void initCommRecView() {
        // Two columns of goods with a 10-unit spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rcShopGoods.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(10);
        rcShopGoods.addItemDecoration(decoration);
        adapter2 = new CommonRecyclerViewAdapter<GoodsBean>(getActivity(), mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean bean, int position) {
                holder.setText(R.id.item_goods_title, bean.Title);
                holder.setText(R.id.item_goods_price, bean.Money);
                holder.setText(R.id.item_goods_discount, "可抵扣\n" + bean.Discount + "元");
                holder.setText(R.id.item_goods_salenum, bean.SalesVolume + "人付款");
                ComApp.displayImg(getActivity(), bean.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_shop_goods_grid;
            }

        };
        rcShopGoods.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole GoodsBean travels as the "taobaoinfo" extra, which putExtra accepts
                // only for a Serializable or Parcelable value.
                getActivity().startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtra("taobaoinfo", mcommBeans.get(position)));
            }
        });
    }

    private void initBanner() {
        // Banners come from local storage, not the network; only those with AdType 4 are shown on
        // this tab.
        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> shop_banners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).AdType == 4) {
                shop_banners.add(banners.get(i));
            }
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), shop_banners)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // This method also runs from onResume and onHiddenChanged, so the banner is rebuilt and
        // returns to its first page each time the tab comes back.
        mBannerView.setcurrentitem(0);
        // Auto-paging every 5000 ms starts only if the banner is not already turning and the
        // fragment is visible to the user.
        if (!mBannerView.isTurning() && getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is bound after setPages so that it sees the new page count.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    private void setView(List<NewsBean> datas) {
        // Each marquee view holds two headlines, so the list is walked in steps of two. For
        // example, five items make three views, and the last one hides its second row. The views
        // are built anew from the whole list each time.
        views.clear();
        for (int i = 0; i < datas.size(); i += 2) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_news_view, null);
            TextView tv1 = (TextView) v.findViewById(R.id.tv1);
            TextView tv2 = (TextView) v.findViewById(R.id.tv2);
            ImageView iv = (ImageView) v.findViewById(R.id.item_news_pic);
            // The image comes from newsDatas, the list this method receives at its only call, so
            // index i matches the first headline of this view.
            ComApp.displayImg(getActivity(), newsDatas.get(i).Pic, R.drawable.bg_default_iv, iv);
            // Both rows open the same fixed news page, titled with the shop's user name, rather
            // than the tapped headline.
            v.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.skip(getActivity(), "http://admin.example/Vm9pcEFwaQ/News?id=2C2B32FD-CC73-4C47-8152-D204FC8E3E83", DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
                }
            });
            v.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.skip(getActivity(), "http://admin.example/Vm9pcEFwaQ/News?id=2C2B32FD-CC73-4C47-8152-D204FC8E3E83", DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
                }
            });
            tv1.setText(datas.get(i).Title);
            if (datas.size() > i + 1) {
                tv2.setText(datas.get(i + 1).Title);
            } else {
                v.findViewById(R.id.rl2).setVisibility(View.GONE);
            }

            views.add(v);
        }

    }


    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void onGetShopAllInfo(List<AdvBean> advBean, List<NewsBean> newsBeans, List<CategoryBean> categoryBeans,
                                 List<CategoryBean> sjBeans, List<GoodsBean> commBeans, boolean havemore, String msg) {
        // Stops the refresh or load-more animation for every reply, even an empty one.
        springView.onFinishFreshAndLoad();
        // Page 1 clears the grid before adding, later pages append, and a null or empty list
        // leaves the current items in place.
        if (advBean != null && advBean.size() > 0) {
            if (page == 1) {
                madvBeans.clear();
                adapter.notifyDataSetChanged();
            }
            madvBeans.addAll(advBean);
            adapter.notifyDataSetChanged();
        }
        // The marquee is rebuilt from all headlines so far: four headlines on page 1 give two
        // views, and three more on page 2 give seven in total and four views.
        if (newsBeans != null && newsBeans.size() > 0) {
            if (page == 1) {
                newsDatas.clear();
            }
            newsDatas.addAll(newsBeans);
            setView(newsDatas);
            upview1.setViews(views);
        }
        // Only a non-empty list replaces the stored categories.
        if (categoryBeans != null && categoryBeans.size() > 0) {
            this.categoryBeans = categoryBeans;
        }
        // Reads entries 0 to 3, so a non-null list needs at least four entries; assigning sjCate
        // is what lets the phone tiles pass the check in onClick.
        if (sjBeans != null) {
            this.sjCate = sjBeans;
            ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + sjBeans.get(0).IndexPic, R.drawable.bg_default_iv, ivTel1);
            ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + sjBeans.get(1).IndexPic, R.drawable.bg_default_iv, ivTel2);
            ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + sjBeans.get(2).IndexPic, R.drawable.bg_default_iv, ivTel3);
            ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + sjBeans.get(3).IndexPic, R.drawable.bg_default_iv, ivTel4);
        }
        // Waits one second so the new items have been laid out, then records the sort bar's screen
        // Y. After the first time, offy is re-recorded only if it is still zero or below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstLoad || offy <= 0) {
                    int[] location = new int[2];
                    headerRootLl.getLocationOnScreen(location);
                    offy = location[1];
                    isFirstLoad = false;
                }
            }
        }, 1000);
        // Goods follow the same rule: replace on page 1, append on later pages, ignore null or
        // empty.
        if (commBeans != null && commBeans.size() > 0) {
            if (page == 1) {
                mcommBeans.clear();
                adapter2.notifyDataSetChanged();
            }
            mcommBeans.addAll(commBeans);
            adapter2.notifyDataSetChanged();
        }
        // Runs only after a sort tap. With offy 900 it scrolls to 900 − 50 − 80 = 770. The offy
        // used here comes from an earlier reply, because this reply's recording runs a second
        // later.
        if (isReset) {
            alphaScrollView.scrollTo(0, offy - 50 - 80);
        }
        ((MainActivity) getActivity()).dimissProgressBar();

    }

    @Override
    public void onGetSignInfo(SignAllBean signAllBean, int code, String msg) {
        // A reply redraws the month with the signed days in Info ("yyyy-MM-dd ..."); a refusal
        // (no bean) only shows its message.
        if (signAllBean != null) {
            // Starts from a month with no signed days and today marked, then flags each day listed
            // in Info.
            initSignData(false, 0);
            for (SignBean bean : signAllBean.Info) {
                // Characters 8 and 9 of Time are the day of the month, so "yyyy-MM-07 …" gives 7.
                int day = Integer.parseInt(bean.Time.substring(8, 10));
                // Maps the day to its calendar cell through days, past the blank leading cells. If
                // the month's first cell is weekday 3, there are two blanks and day 7 sits at
                // index 8. The second flag is true only when the signed day is today.
                status.set(days.indexOf(day), new SignDateBean(true, day == DateUtil.getCurrentDay()));
            }
            fgSign.setStatus(status);
            // The count shown is the number of Info entries returned.
            tvSignBottom.setText("本月已签到" + signAllBean.Info.size() + "天,余额" + signAllBean.Money + "元");
        }
        // The message is shown for a reply and for a refusal alike.
        tvSignTop.setText(msg);
    }

    /**
     * Created at construction, so it exists before onActivityCreated hands it to springView.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
            }
            isReset = false;
            // A refresh goes back to page 1 and the default order 0, so the reply replaces every
            // list.
            page = 1;
            order = 0;
            mPresenter.getShopListInfo(page, order);
        }

        @Override
        public void onLoadmore() {
            isReset = false;
            // Load-more keeps the current order and only advances the page; isReset is false, so
            // the reply does not scroll back.
            page++;
            mPresenter.getShopListInfo(page, order);
        }
    };

    @Override
    public void onClick(View v) {
        // The phone tiles open their categories only once the shop info has named them.
        if (sjCate.isEmpty() && (v == ivTel1 || v == ivTel2 || v == ivTel3 || v == ivTel4)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fg_shop_phone_root:
                startActivity(new Intent(getActivity(), PhoneShopActivity.class));
                break;
            case R.id.tv_more_category:
                startActivity(new Intent(getActivity(), CategoryActivity.class));
                break;
            case R.id.header_root_ll_discount:
            case R.id.header_root_discount:
                // The first tap on this column, or a tap coming from another column, gives 1;
                // further taps alternate. For example, 3 → 1 → 2 → 1.
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                // Updates both sets of arrows and sets isReset, so the reply scrolls back to the
                // sort bar.
                resetAllArrow(order);
                // The sort restarts at page 1 so the reply replaces the goods list; the progress
                // bar shown next is dismissed in onGetShopAllInfo.
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getShopListInfo(page, order);
                break;
            case R.id.header_root_ll_salenum:
            case R.id.header_root_salenum:
                // Sales column: 3 on first tap or when coming from another column, then 3 and 4
                // alternate.
                if (order == 3 || order == 4) {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getShopListInfo(page, order);
                break;
            case R.id.header_root_ll_price:
            case R.id.header_root_price:
                // Price column: 5 on first tap or when coming from another column, then 5 and 6
                // alternate.
                if (order == 5 || order == 6) {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                } else {
                    order = 5;
                }
                resetAllArrow(order);
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getShopListInfo(page, order);
                break;
            case R.id.iv_sign_close:
                signRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_sign_sure:
                // Confirming sends 1, while opening the overlay from the menu sends 0; both
                // replies arrive in onGetSignInfo.
                mPresenter.getSignResult(1);
                break;
            case R.id.rl_search_shopping:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_shoppping_more:
                initMoreMenuPop();
                break;
            case R.id.iv_shop_scan:
                startActivity(new Intent(getActivity(), ScanCodeActivity.class));
                break;
            case R.id.iv_tel_1:
                // Wraps the Cate of entry 0 in a PhoneCatoryBean; tiles 2 to 4 use entries 1 to 3
                // the same way.
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCatoryBean(sjCate.get(0).Cate)));
                break;
            case R.id.iv_tel_2:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCatoryBean(sjCate.get(1).Cate)));
                break;
            case R.id.iv_tel_3:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCatoryBean(sjCate.get(2).Cate)));
                break;
            case R.id.iv_tel_4:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCatoryBean(sjCate.get(3).Cate)));
                break;
            case R.id.iv_1:
                // Each icon passes its own type number, 1 to 5.
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type", 1));
                break;
            case R.id.iv_2:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type", 2));
                break;
            case R.id.iv_3:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type", 3));
                break;
            case R.id.iv_4:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type", 4));
                break;
            case R.id.iv_5:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type", 5));
                break;
        }
    }

    private void initMoreMenuPop() {
        // Builds a fresh styled popup menu on every tap of the more button.
        NormalListCocoPop listPopup = new NormalListCocoPop(getActivity());
        listPopup.setDimAmount(0.4f);
        listPopup.setCornerRadius(4f);
        listPopup.setItemTextColor(getResources().getColor(R.color.comres_black));
        listPopup.setItemTextSize(14);
        listPopup.setLvWidthAndHeight(110, 0);
        listPopup.setTriangleWidthAndHeight(12, 6);
        listPopup.setDialogBgColor(getResources().getColor(android.R.color.white));
        listPopup.setDividerHeight(0.5f).setDividerColor(getResources().getColor(R.color.colorDividerOuter));
        ArrayList<DialogMenuItem> strings = new ArrayList<>();
        // The order of the items fixes the indexes that the click handler below switches on: 0
        // sign in, 1 remind, 2 scan.
        strings.add(new DialogMenuItem("签到", R.drawable.ic_main_sign));
        strings.add(new DialogMenuItem("提醒", R.drawable.ic_main_remain));
        strings.add(new DialogMenuItem("扫一扫", R.drawable.ic_main_scan));
        listPopup.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Shows the overlay first, then requests the sign-in state with 0;
                        // onGetSignInfo fills the calendar.
                        signRoot.setVisibility(View.VISIBLE);
                        mPresenter.getSignResult(0);
                        break;
                    case 1:

                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), ScanCodeActivity.class));
                        break;
                }
            }
        });
        // The 5 is converted from dp to pixels through the screen density; at density 3.0 the
        // offset is 15 pixels.
        listPopup.showAsLocation(ivShopppingMore, Gravity.BOTTOM, 5 * getResources().getDisplayMetrics().density, 0);
    }

    /**
     * Starts empty so the guard in onClick blocks the phone tiles until onGetShopAllInfo has
     * supplied the categories.
     */
    private List<CategoryBean> sjCate = new ArrayList<>();
    /**
     * Holds the last non-empty category list from onGetShopAllInfo.
     */
    private List<CategoryBean> categoryBeans = new ArrayList<>();


    /**
     * Rebuilds days and status in step. Days in the range [today − day, today) are marked signed,
     * and signedToday sets today's signed flag. For example, with today the 10th and day 3, the
     * 7th, 8th and 9th are signed; with day 0 the range is empty.
     */
    private void initSignData(boolean signedToday, int day) {
        days.clear();
        status.clear();
        //3.获取本月天数
        int currentMonthLastDay = DateUtil.getCurrentMonthLastDay();
        //4.添加空日期，保证日期显示时准确对应星期
        for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
            // The number of blanks is getFirstDayOfMonth() − 1, which lines day 1 up under its
            // weekday column.
            days.add(0);
            status.add(new SignDateBean(false, false));
        }
        //5.添加月份实际天数，规则：第几周何时，对应是否签到，是否当天
        if (!signedToday) {
            for (int i = 0; i < currentMonthLastDay; i++) {
                days.add(i + 1);
                if (i + 1 == DateUtil.getCurrentDay()) {
                    status.add(new SignDateBean(false, true));
                } else if (i + 1 >= DateUtil.getCurrentDay() - day && i + 1 < DateUtil.getCurrentDay()) {
                    status.add(new SignDateBean(true, false));
                } else {
                    status.add(new SignDateBean(false, false));
                }
            }
        } else {
            for (int i = 0; i < currentMonthLastDay; i++) {
                days.add(i + 1);
                if (i + 1 == DateUtil.getCurrentDay()) {
                    status.add(new SignDateBean(true, true));
                } else if (i + 1 >= DateUtil.getCurrentDay() - day && i + 1 < DateUtil.getCurrentDay()) {
                    status.add(new SignDateBean(true, false));
                } else {
                    status.add(new SignDateBean(false, false));
                }
            }
        }
    }

    /**
     * Sets both arrow rows together. Only orders 1, 3 and 5 show an up arrow, on their own column;
     * every other order shows all arrows down.
     */
    private void resetAllArrow(int order) {
        if (order != 0) {
            isReset = true;
        }
        switch (order) {
            case 0:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                break;
            case 6:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            default:
                break;
        }
    }

    //定位
    private void openGPSSettings() {
        LocationManager alm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // With GPS already on this returns at once; otherwise it shows a toast and opens the
        // security settings screen.
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return;
        }
        Toast.makeText(getActivity(), "请开启GPS！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivityForResult(intent, 0);
    }

    //获取经纬度并转换为地址
    private void getLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Passing true limits the choice to enabled providers, and the result is null when none of
        // them is enabled.
        String provider = locationManager.getBestProvider(criteria, true);
        // no enabled provider: report as unknown location
        Location location = provider != null ? locationManager.getLastKnownLocation(provider) : null;
        updateToNewLocation(location);
    }

    private void updateToNewLocation(Location location) {
        // Only the city name is used; latitude and longitude go no further than the geocoder.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // The default locale makes the geocoder return the city name in the device's language.
            Geocoder gc = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> locationList = null;
            try {
                // Asks for a single result. The label is set only when a result comes back, and on
                // an IOException or a null list it keeps its old text.
                locationList = gc.getFromLocation(latitude, longitude, 1);
                StringBuilder sb = new StringBuilder();
                if (locationList != null && locationList.size() > 0) {
                    Address address = locationList.get(0);//得到Address实例
                    String locality = address.getLocality();//得到城市名称
                    sb.append(locality);
                    tvSearchLocation.setText(sb.toString());
                }
            } catch (IOException e) {
            }


        } else {
            // Without a location the label keeps its existing text and the failure is only written
            // to standard output.
            System.out.println("无法获取地理信息");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume reloads the stored banners and restarts paging from the first page.
        initBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the tab is hidden as well as when it is shown, rebuilding the banner each
        // time.
        initBanner();
    }
}
