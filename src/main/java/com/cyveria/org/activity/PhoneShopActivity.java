/*
 * Shows a phone shop screen with a rotating top banner, three category slots, a single image
 * (ivBanner), a pager of phone pages and a two-column grid of phones, all filled from presenter
 * replies. onCreate binds views, wires the click targets, pull-to-refresh and the banner, then
 * asks PhoneShopPresenter for page 1. Each reply arrives in onGetPhoneShopResult, which fills the
 * category slots, rebuilds the phone pager on page 1 and adds grid items. The page field is shared
 * by the refresh listener and the reply handler, so each reply is read against the page last
 * requested. Taps open list, detail or search screens using the Cate and NewComm lists the last
 * reply stored.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.bean.PhoneCatoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.adapter.HomeShufAdapter;
import com.cyveria.org.presenters.PhoneShopPresenter;
import com.cyveria.org.utils.AlphaScrollView;
import com.cyveria.org.utils.RoundAngleImageView;
import com.cyveria.org.utils.SpaceItemDecoration;
import com.cyveria.org.views.DialNetworkImageHolderView;
import com.cyveria.org.views.IPhoneShopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, presenter view and pager page-select listener.
 */
public class PhoneShopActivity extends BaseActivity<IPhoneShopView, PhoneShopPresenter> implements View.OnClickListener, IPhoneShopView, HomeShufAdapter.OnPageSelectListener {

    @BindView(R.id.layout_shop_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.iv_banner)
    RoundAngleImageView ivBanner;
    @BindView(R.id.rc_phone_shop_list)
    RecyclerView rcPhoneShopList;
    /**
     * Built in initCommRecView over mDatas, so it stays null until onCreate has run that method.
     */
    CommonRecyclerViewAdapter<PhoneBean> adapter;
    /**
     * Holds the grid's items: replaced on refresh or on any page-1 reply, and appended to on later
     * pages.
     */
    List<PhoneBean> mDatas = new ArrayList<>();
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;
    @BindView(R.id.spr)
    SpringView springView;

    /**
     * Page number sent with the last request, counted from 1. Example: after two load-mores it is
     * 3, and onGetPhoneShopResult checks it against 1 to decide whether to replace or append.
     */
    private int page = 1;
    /**
     * Both callbacks end in a presenter request, and the spinner stops only when that reply
     * reaches onGetPhoneShopResult.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Empties the grid at once so old items vanish while page 1 loads; the reply clears
            // again before adding, so nothing is shown twice.
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneShop(page);
        }

        @Override
        public void onLoadmore() {
            // The page goes up before the request; a failed request lowers it again, so the next
            // attempt asks for the same page. An empty reply keeps it.
            page += 1;
            mPresenter.getPhoneShop(page);
        }
    };
    @BindView(R.id.iv_phone_shop_iphone)
    ImageView ivPhoneShopIphone;
    @BindView(R.id.iv_phone_shop_huawei)
    ImageView ivPhoneShopHuawei;
    @BindView(R.id.iv_phone_shop_xiaomi)
    ImageView ivPhoneShopXiaomi;
    @BindView(R.id.tv_phone_shop_iphone)
    TextView tvPhoneShopIphone;
    @BindView(R.id.tv_phone_shop_huawei)
    TextView tvPhoneShopHuawei;
    @BindView(R.id.tv_phone_shop_xiaomi)
    TextView tvPhoneShopXiaomi;
    @BindView(R.id.vp_home_shuf)
    ViewPager vpHomeShuf;
    @BindView(R.id.rl_home_shuf)
    RelativeLayout rlHomeShuf;
    @BindView(R.id.main_tel_search_root)
    LinearLayout mainShopSearchRoot2;
    /**
     * HomeShufAdapter was given this same list instance, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<View> mShufImages = new ArrayList<>();
    @BindView(R.id.cate_root_1)
    LinearLayout cateRoot1;
    @BindView(R.id.cate_root_2)
    LinearLayout cateRoot2;
    @BindView(R.id.cate_root_3)
    LinearLayout cateRoot3;
    @BindView(R.id.more_root)
    LinearLayout moreRoot;
    @BindView(R.id.iv_tel_search_back)
    ImageView ivTelSearchBack;
    @BindView(R.id.iv_shop_left)
    ImageView ivShopLeft;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;

    private HomeShufAdapter mShufAdapter;

    /**
     * Set from the last successful reply. Click handlers read items 0 to 2 from it, so it stays
     * empty until a reply sets it.
     */
    private List<CategoryBean> Cate = new ArrayList<>();
    /**
     * Its first item supplies the ivBanner image and the category that a tap on ivBanner opens.
     */
    private List<CategoryBean> NewComm = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_shop);
        ButterKnife.bind(this);

        // The adapter also reacts to page changes, so it is both set as the pager's adapter and
        // added as its listener.
        mShufAdapter = new HomeShufAdapter(mShufImages);
        mShufAdapter.setOnPageSelectListener(this);
        vpHomeShuf.setAdapter(mShufAdapter);
        vpHomeShuf.addOnPageChangeListener(mShufAdapter);
        // Keeps up to five pages on either side of the current one alive, so inflated phone views
        // are not destroyed while swiping.
        vpHomeShuf.setOffscreenPageLimit(5);

        // Forwards touches on the surrounding layout to the pager, so swipes that start outside
        // the pager's own bounds still turn pages.
        rlHomeShuf.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpHomeShuf.dispatchTouchEvent(event);
            }
        });
        mainShopSearchRoot2.setOnClickListener(this);
        ivTelSearchBack.setOnClickListener(this);
        cateRoot1.setOnClickListener(this);
        cateRoot2.setOnClickListener(this);
        cateRoot3.setOnClickListener(this);
        moreRoot.setOnClickListener(this);
        ivBanner.setOnClickListener(this);
        rlSearchShopping.setOnClickListener(this);

        // Hands the search bar and the banner to the scroll view; the next line starts the search
        // bar's background fully transparent.
        alphaScrollView.findToolbarAndHeadPic(mainShopSearchRoot2, mBannerView);

        mainShopSearchRoot2.getBackground().setAlpha(0);
        springView.setType(SpringView.Type.FOLLOW);
        //设置下拉刷新的监听
        springView.setListener(onFreshListener);
        //设置下拉样式
        springView.setHeader(new DefaultHeader(this));
        //设置底部的转圈的样式
        springView.setFooter(new DefaultFooter(this));

        // Grid and banner are set up before the first request, so the reply finds an adapter to
        // notify.
        initCommRecView();
        initBanner();
        // The cast requires the shop_left_alpha resource to load as an AnimationSet.
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shop_left_alpha);
        ivShopLeft.startAnimation(animationSet);
        mPresenter.getPhoneShop(page);
    }

    /**
     * Fills the top banner from banners cached through DaoHelper, keeping only entries whose
     * AdType is 9. It then shows the first page and starts turning.
     */
    private void initBanner() {
        List<DialBannerBean> mLists = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> mTitlesList = new ArrayList<DialBannerBean>();
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).AdType == 9) {
                mTitlesList.add(mLists.get(i));
            }
        }
        // The listener's methods are empty, so banner page changes trigger nothing here.
        mBannerView.setPages(new DialNetworkImageHolderView(), mTitlesList).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The guard keeps a second call from restarting an already turning banner.
        if (!mBannerView.isTurning())
            mBannerView.startTurning(5000);
    }

    /**
     * Sets up a two-column grid with 10 passed to SpaceItemDecoration; a tap on a card opens
     * PhoneDetailActivity for that phone.
     */
    private void initCommRecView() {
        rcPhoneShopList.setLayoutManager(new GridLayoutManager(this, 2));
        rcPhoneShopList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, PhoneBean bean, final int position) {
                holder.setText(R.id.item_tel_title, bean.projectName);
                holder.setText(R.id.item_tel_price, "￥" + bean.sellingPrice);
                // The deduction is quotePrice minus sellingPrice, both parsed with Double.valueOf,
                // so both must hold numeric text; Math.round rounds half up. Example: quote "2999"
                // and selling "2499.5" give 499.5, shown as 500.
                holder.setText(R.id.item_tel_goods_discount , "可抵扣\n" +  Math.round((Double.valueOf(bean.quotePrice) - Double.valueOf(bean.sellingPrice))) + "元" );
                holder.setText(R.id.item_tel_discount , "抵扣"+ Math.round((Double.valueOf(bean.quotePrice) - Double.valueOf(bean.sellingPrice))) + "元" );
                // The same rounded difference fills three labels, this one with a leading minus
                // sign, so a change to the formula must be made in all three.
                holder.setText(R.id.item_goods_discount_new, "-" + Math.round((Double.valueOf(bean.quotePrice) - Double.valueOf(bean.sellingPrice))));
                ComApp.displayImg(PhoneShopActivity.this, bean.prodSrc, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_tel_url));
            }

            @Override
            public int getLayoutViewId(int pos) {
                return R.layout.item_tel_good_grid;
            }
        };
        rcPhoneShopList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mDatas directly, so the adapter must share that list instance.
                // Never reassign mDatas.
                startActivity(new Intent(PhoneShopActivity.this, PhoneDetailActivity.class).putExtra("phonebean", mDatas.get(position)));
            }
        });
    }

    /**
     * Routes taps by view id. The three category slots map to Cate items 0, 1 and 2 and pass that
     * item's Cate value in a PhoneCatoryBean extra. more_root opens the list with no extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_shopping:
                startActivity(new Intent(this, PhoneSearchActivity.class));
                break;
            case R.id.iv_banner:
                // Before a reply brings the lists (or after a failed one) a tap does nothing.
                if (NewComm.isEmpty()) break;
                startActivity(new Intent(this, PhoneListActivity.class)
                        .putExtra("phoneCatoryBean", new PhoneCatoryBean(NewComm.get(0).Cate)));
                break;
            case R.id.more_root:
                startActivity(new Intent(this, PhoneListActivity.class));
                break;
            case R.id.cate_root_1:
                if (Cate.isEmpty()) break;
                startActivity(new Intent(this, PhoneListActivity.class)
                        .putExtra("phoneCatoryBean", new PhoneCatoryBean(Cate.get(0).Cate)));
                break;
            case R.id.cate_root_2:
                if (Cate.isEmpty()) break;
                startActivity(new Intent(this, PhoneListActivity.class)
                        .putExtra("phoneCatoryBean", new PhoneCatoryBean(Cate.get(1).Cate)));
                break;
            case R.id.cate_root_3:
                if (Cate.isEmpty()) break;
                startActivity(new Intent(this, PhoneListActivity.class)
                        .putExtra("phoneCatoryBean", new PhoneCatoryBean(Cate.get(2).Cate)));
                break;
            // The back icon closes this screen.
            case R.id.iv_tel_search_back:
                finish();
                break;
        }
    }

    /**
     * Returns a new PhoneShopPresenter on every call.
     */
    @Override
    protected PhoneShopPresenter createPresenter() {
        return new PhoneShopPresenter();
    }

    /**
     * A null list is skipped, so one reply can update some sections and leave the rest as they
     * were. Cate, NewComm and mAllCate are applied on every successful reply, later pages
     * included, while the pager is rebuilt only when page is 1. On failure only the page counter
     * changes and mMsg is shown.
     */
    @Override
    public void onGetPhoneShopResult(List<CategoryBean> Cate, List<PhoneBean> mShufList, List<CategoryBean> NewComm, List<PhoneBean> mPhoneList, List<String> mAllCate, boolean isSuccess, String mMsg) {
        // Stops the refresh or load-more spinner first, on success and failure alike.
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            if (Cate != null) {
                // Keeps the reply's own list so that onClick uses the categories shown on screen;
                // items 0 to 2 are read below.
                this.Cate = Cate;
                tvPhoneShopIphone.setText(Cate.get(0).Cate);
                tvPhoneShopHuawei.setText(Cate.get(1).Cate);
                tvPhoneShopXiaomi.setText(Cate.get(2).Cate);
                // Each image URL is BASE_URL followed by that category's IndexPic path.
                ComApp.displayImg2(this, ApiHelper.BASE_URL + Cate.get(0).IndexPic, R.drawable.bg_default_iv, ivPhoneShopIphone);
                ComApp.displayImg2(this, ApiHelper.BASE_URL + Cate.get(1).IndexPic, R.drawable.bg_default_iv, ivPhoneShopHuawei);
                ComApp.displayImg2(this, ApiHelper.BASE_URL + Cate.get(2).IndexPic, R.drawable.bg_default_iv, ivPhoneShopXiaomi);
            }
            if (mShufList != null && page == 1) {
                // The pager pages are built once per fresh list, like the page 1 clear of mDatas.
                mShufImages.clear();
                for (int i = 0; i < mShufList.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_rm_phone, null);
                    // Every phone gets its own inflated page, padded with the adapter's static
                    // width and height padding.
                    view.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding,
                            HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                    ImageView iv = (ImageView) view.findViewById(R.id.item_rm_phone_iv);
                    ComApp.displayImg(this, mShufList.get(i).prodSrc, R.drawable.bg_default_iv, iv);
                    TextView tvTitle = (TextView) view.findViewById(R.id.item_rm_phone_tv_title);
                    TextView tvPrice = (TextView) view.findViewById(R.id.item_rm_phone_tv_price);
                    tvTitle.setText(mShufList.get(i).projectName);
                    tvPrice.setText("￥" + mShufList.get(i).sellingPrice);
                    // Captured as final so that each page's click opens its own phone.
                    final PhoneBean bean = mShufList.get(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(PhoneShopActivity.this, PhoneDetailActivity.class)
                                    .putExtra("phonebean", bean));
                        }
                    });
                    mShufImages.add(view);
                }
                // Tells the pager its page list was rebuilt.
                mShufAdapter.notifyDataSetChanged();
            }
            if (NewComm != null) {
                this.NewComm = NewComm;
                ComApp.displayImg(this, ApiHelper.BASE_URL + NewComm.get(0).IndexPic, R.drawable.bg_default_iv, ivBanner);
            }
            // A null or empty phone list leaves the grid as it is.
            if (mPhoneList != null && mPhoneList.size() > 0) {
                // A refresh already cleared mDatas. Clearing again here covers the first load and
                // any other page-1 reply, so page 1 is never shown twice.
                if (page == 1) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(mPhoneList);
                adapter.notifyDataSetChanged();
            }
            // Stores the full category name list through DaoHelper.
            if (mAllCate != null) {
                DaoHelper.getInstance().saveAllCateListToSp(mAllCate);
            }
        } else {
            // Page 1 is never lowered, so a failed first load or refresh asks for page 1 again.
            if (page > 1) {
                page -= 1;
            }
            showToast(mMsg);
        }
    }

    /**
     * Page selection in the phone pager does nothing here.
     */
    @Override
    public void select(int position) {

    }
}
