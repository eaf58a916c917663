/*
 * Shows a two-column grid of goods that SearchPresenter returns for a category passed in the
 * launching Intent, with pull-to-refresh, load-more paging and three sortable header columns.
 * onCreate binds the views, wires the listeners and builds the adapter before getSearchData sends
 * the first request. Every later request (refresh, load more, sort click) reuses the CallType,
 * Prefix and FreeRoute fields set there, plus the shared page and order state. Replies arrive in
 * onGetSearchResult, which replaces the list on page 1, appends on later pages and switches to the
 * empty view when errorCode -5 arrives with nothing loaded. Tapping an item opens
 * ShopDetailActivity with that GoodsBean.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.SearchPresenter;
import com.cyveria.org.utils.SpaceItemDecoration;
import com.cyveria.org.views.ISearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends BaseActivity<ISearchView, SearchPresenter> implements View.OnClickListener, ISearchView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.search_detail_toolbar_root)
    LinearLayout searchDetailToolbarRoot;
    @BindView(R.id.view)
    View view;

    /**
     * Category read from the "category" extra. Its ID becomes FreeRoute, and a null category
     * leaves FreeRoute empty.
     */
    private CategoryBean category;
    //排序
    int order;


    CommonRecyclerViewAdapter<GoodsBean> adapter;
    /**
     * Backing list handed to the adapter. It is mutated in place and never reassigned, so the
     * adapter always sees the same instance, and item clicks index into it by position.
     */
    List<GoodsBean> mcommBeans = new ArrayList<>();
    /**
     * One-based page number. Refresh and sort clicks reset it to 1, load-more increments it, and a
     * failed load-more takes it back.
     */
    private int page = 1;
    /**
     * The "type" extra, or -1 when it is absent. Any other value replaces the default CallType in
     * getSearchData.
     */
    private int type;

    /**
     * Both callbacks reuse the request parameters that getSearchData stores, so they depend on
     * that method having run first.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Empties the data, and tells the adapter, before the reply comes back.
            // onGetSearchResult also clears the list when page is 1, so the list is replaced either
            // way.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);

        }

        @Override
        public void onLoadmore() {
            // page advances before the request; a failed request gives it back in
            // onGetSearchResult, so the next load-more asks for this page again.
            page++;
            mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);
        }
    };
    /**
     * Set once in getSearchData and only read afterwards, so every later request targets the same
     * category.
     */
    private String FreeRoute;
    private int CallType;
    private String Prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        searchDetailToolbarRoot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        // Is null when no "category" extra was sent; getSearchData turns that into an empty
        // FreeRoute.
        category = (CategoryBean) getIntent().getSerializableExtra("category");
        type = getIntent().getIntExtra("type", -1);

        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        // The adapter must exist before getSearchData runs, because the reply writes into
        // mcommBeans and notifies the adapter.
        initCommRecView();
        getSearchData();

    }

    private void initCommRecView() {
        // Two columns per row, with SpaceItemDecoration(10) spacing the cells.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean bean, int position) {
                holder.setText(R.id.item_goods_title, bean.Title);
                // Values are shown exactly as the bean holds them, so a Money of "19.9" is
                // rendered as ￥19.9.
                holder.setText(R.id.item_goods_price, "￥" + bean.Money);
                holder.setText(R.id.item_goods_discount, "可抵扣\n" + bean.Discount + "元");
                holder.setText(R.id.item_goods_salenum, bean.SalesVolume + "人付款");
                // Only the exact string "true" selects the Tmall icon; every other value falls
                // back to the Taobao icon.
                if (bean.IsTmall.equals("true")) {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }
                ComApp.displayImg(SearchDetailActivity.this, bean.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));

            }

            @Override
            public int getLayoutViewId(int position) {

                // Every position uses the same grid item layout, so the adapter has a single view
                // type.
                return R.layout.item_shop_goods_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);
        //条目点击回调
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            // Sends the tapped GoodsBean under "searchinfo", together with "search" set to true.
            // position indexes mcommBeans directly, so the list and the adapter must stay in step.
            @Override
            public void onItemClick(View view, int position) {
                //点击回调

                startActivity(new Intent(SearchDetailActivity.this, ShopDetailActivity.class).putExtra("searchinfo", mcommBeans.get(position)).putExtra("search", true));
            }
        });


    }

    /**
     * 按传入的分类加载搜索结果
     */
    private void getSearchData() {
        // 5 is the call type used when the Intent carried no "type" extra (-1).
        CallType = 5;
        if (type != -1) {
            CallType = type;
        }
        // Searches started here always send an empty Prefix.
        Prefix = "";
        if (category != null) {
            FreeRoute = category.ID;
        } else {
            FreeRoute = "";
        }
        // The first load uses page 1 and order 0. No column is selected yet, so the arrows are
        // left as laid out.
        mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);
    }


    @Override
    public void onClick(View view) {
        // Each header toggles within its own pair of order codes: the first tap picks the lower
        // code and later taps alternate. Example: with order 0, tapping price gives 5, tapping it
        // again gives 6, and tapping discount then gives 1. Each tap redraws the arrows, resets
        // the page and shows a progress bar that onGetSearchResult dismisses.
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.header_root_discount:
                if ((order == 1) || (order == 2)) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                // Going back to page 1 makes onGetSearchResult replace the current list with the
                // re-sorted results instead of appending them.
                page = 1;
                showProgressBar("加载中");
                // Prefix is cleared whenever a FreeRoute is set.
                if (!TextUtils.isEmpty(FreeRoute)) {
                    Prefix = "";
                }
                mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);
                break;
            case R.id.header_root_price:
                if ((order == 5) || (order == 6)) {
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
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(FreeRoute)) {
                    Prefix = "";
                }
                mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);

                break;
            case R.id.header_root_salenum:
                if ((order == 3) || (order == 4)) {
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
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(FreeRoute)) {
                    Prefix = "";
                }
                mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);
                break;
        }
    }

    /**
     * Only the odd codes 1, 3 and 5 show the up icon, on the discount, sales and price column
     * respectively. Code 0 and the even codes 2, 4 and 6 leave all three arrows down, and any
     * other value leaves the icons unchanged.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 0:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 1:
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);

                break;
            case 3:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);

                break;
            case 4:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);

                break;
            case 5:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);

                break;
            case 6:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);

                break;
        }
    }

    @Override
    public void onGetSearchResult(List<CategoryBean> categoryList, List<GoodsBean> goodsList, boolean complete, int errorCode, String msg) {
        // The progress bar and the SpringView refresh and load animations are ended first, whether
        // the request succeeded or failed.
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (complete) {
            nodataSearchRoot.setVisibility(View.GONE);
            springView.setVisibility(View.VISIBLE);

            // A complete reply with a null or empty goods list leaves the shown items untouched,
            // while page stays advanced.
            if (goodsList != null && goodsList.size() > 0) {
                // Page 1 means a fresh query (first load, refresh or sort), so the previous items
                // are dropped before the new ones are appended.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(goodsList);
                adapter.notifyDataSetChanged();
            }

        } else {
            // With errorCode -5 while the list is visible, a toast appears if items are already
            // loaded (for example, load-more past the last page); otherwise the no-data view
            // replaces the list. Once springView is GONE, later -5 replies change nothing until a
            // complete reply makes it visible again. Other error codes only stop the animations.
            // Any failed load-more gives its page back.
            if (page > 1) page--;
            if (errorCode == -5 && springView.getVisibility() == View.VISIBLE) {
                if (mcommBeans.size() > 0) {
                    showToast("已全部加载");
                } else {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    springView.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    protected SearchPresenter createPresenter() {
        // Returns a new SearchPresenter on every call.
        return new SearchPresenter();
    }


}
