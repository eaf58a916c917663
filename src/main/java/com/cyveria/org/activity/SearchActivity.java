/*
 * Runs a product search screen: a search box, a flow of recent queries saved through DaoHelper, a
 * flow of hot category tags, and a two-column goods grid with pull-to-refresh and load-more. Every
 * way of searching (keyboard search, tapping a recent or hot tag, a sort header, refresh,
 * load-more) sets the shared fields CallType, Prefix, FreeRoute, page and order and then calls
 * mPresenter.getSearchList. Results come back through onGetSearchResult, which fills the hot tags
 * and the grid. Three containers take turns on screen: bgSearchRoot holds the tag panels, sprRoot
 * the results and nodataSearchRoot the empty state.
 */
package com.cyveria.org.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.MyHeaderNoStatusView;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.SearchPresenter;
import com.cyveria.org.utils.FlowLayout;
import com.cyveria.org.utils.SpaceItemDecoration;
import com.cyveria.org.views.ISearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: com.cyveria.org.activity.SearchActivity
 */

public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements View.OnClickListener, ISearchView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.iv_recent_search_del)
    ImageView ivRecentSearchDel;
    @BindView(R.id.recent_search_root)
    LinearLayout recentSearchRoot;
    @BindView(R.id.rc_search_recentsearch)
    FlowLayout rcSearchRecentsearch;
    @BindView(R.id.rc_search_hotsearch)
    FlowLayout rcSearchHotsearch;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    @BindView(R.id.hot_search_root)
    LinearLayout hotSearchRoot;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.bg_search_root)
    LinearLayout bgSearchRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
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
    /**
     * Recent query strings, newest first. Before each change the list is reloaded from DaoHelper,
     * and after it is saved back; initRecentSearch draws it as chips.
     */
    List<String> data = new ArrayList<>();
    /**
     * Hot category tags, filled only from the category list passed to onGetSearchResult; a tapped
     * tag's ID becomes FreeRoute.
     */
    List<CategoryBean> data2 = new ArrayList<>();
    /**
     * Backing list of the adapter. A page-1 result replaces its contents and later pages append to
     * it; item clicks index into it by adapter position.
     */
    List<GoodsBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<GoodsBean> adapter;
    private LayoutInflater mInflater;
    private InputMethodManager imm;
    /**
     * 1-based page number; tag taps, sort headers and refresh set it back to 1, onLoadmore
     * increments it, and a failed load-more takes it back.
     */
    private int page = 1;
    /**
     * Sent to the presenter: 0 only when getSearchData runs with a blank box, 5 on every other
     * path.
     */
    private int CallType;
    /**
     * Prefix is the query text sent with refresh, load-more and sort requests; FreeRoute holds the
     * ID of the last tapped hot tag until a typed or recent search clears it.
     */
    private String Prefix, FreeRoute;
    /**
     * Sort code sent with each request: 0 means none, and each header toggles between its own pair
     * (1/2 discount, 3/4 sales, 5/6 price).
     */
    int order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        rlSearchShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));

        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);

        mInflater = LayoutInflater.from(this);
        // Loads the saved recent list before initRecentSearch draws it.
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        // data2 is still empty at this point, so this only hides the hot section; tags appear once
        // the first response arrives.
        initHotSearch();
        initCommRecView();
        springView.setType(SpringView.Type.FOLLOW);
        // Pulling down calls onRefresh and pulling up calls onLoadmore, both in onFreshListener
        // below.
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView(this));
        springView.setFooter(new DefaultFooter(this));

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a query. The tag panel is hidden so that
                // the results or the empty state can replace it, and returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    Prefix = edtSearch.getText().toString();
                    bgSearchRoot.setVisibility(View.GONE);
                    getSearchData();
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With text present, a visible result grid stays shown; otherwise, if the tag
                // panel is already hidden, the empty state appears. Clearing the box always brings
                // back the tag panel.
                if (s.toString().length() > 0) {
                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgSearchRoot.setVisibility(View.GONE);
                    } else if (bgSearchRoot.getVisibility() == View.GONE) {
                        nodataSearchRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    bgSearchRoot.setVisibility(View.VISIBLE);
                    sprRoot.setVisibility(View.GONE);
                    nodataSearchRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first call runs with an empty box, so CallType is 0 and Prefix is null; its response
        // supplies the hot tags.
        getSearchData();
    }

    /**
     * Builds the query from the trimmed box text and, if it is non-empty, moves that text to the
     * front of the recent list. Example: saved ["tv","phone"] and query "phone" gives
     * ["phone","tv","phone"], and the loop drops index 2, leaving ["phone","tv"]. The request starts
     * at page 1 with the current order; typed text searches every category, not a tapped tag's.
     */
    private void getSearchData() {
        if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            CallType = 5;
            Prefix = edtSearch.getText().toString().trim();
            FreeRoute = "";
        } else {
            CallType = 0;
        }
        page = 1;
        if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            data.add(0, edtSearch.getText().toString().trim());
            // The loop starts at 1 so that the entry just put at index 0 is never removed; only
            // later entries equal to it are dropped.
            for (int i = 1; i < data.size(); i++) {
                if (edtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }
        mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);
    }

    /**
     * Rebuilds every recent chip from data; removeAllViews comes first so that repeated calls do
     * not stack duplicate chips.
     */
    private void initRecentSearch() {
        rcSearchRecentsearch.removeAllViews();
        if (data.size()<=0){
            recentSearchRoot.setVisibility(View.GONE);
            rcSearchRecentsearch.setVisibility(View.GONE);
        }else {
            recentSearchRoot.setVisibility(View.VISIBLE);
            rcSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            // The chip is inflated with attachToRoot false and then added explicitly by addView
            // below.
            final TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcSearchRecentsearch, false);
            tv.setText(data.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A chip tap moves its text to the front of the list the same way
                    // getSearchData does, resets page and order, then searches with the chip text
                    // in every category; the search box itself is left unchanged.
                    SearchActivity.this.data.clear();
                    SearchActivity.this.data = DaoHelper.getInstance().getRecentSearchList();
                    SearchActivity.this.data.add(0, tv.getText().toString());
                    for (int j = 1; j < SearchActivity.this.data.size(); j++) {
                        if (tv.getText().toString().trim().equals(SearchActivity.this.data.get(j))) {
                            SearchActivity.this.data.remove(j);
                        }
                    }
                    DaoHelper.getInstance().saveRecentSearchListToSp(SearchActivity.this.data);
                    initRecentSearch();
                    page = 1;
                    order = 0;
                    Prefix = tv.getText().toString();
                    FreeRoute = "";
                    CallType = 5;
                    mPresenter.getSearchList(CallType, tv.getText().toString(), FreeRoute, page, order);
                }
            });
            rcSearchRecentsearch.addView(tv);
        }
    }

    /**
     * Adds one chip per category but does not clear old chips; onGetSearchResult removes them
     * before calling this.
     */
    private void initHotSearch() {
        if (data2.size()<=0){
            hotSearchRoot.setVisibility(View.GONE);
        }else {
            hotSearchRoot.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data2.size(); i++) {
            final CategoryBean bean = data2.get(i);
            final TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcSearchHotsearch, false);
            tv.setText(bean.Cate);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tag text as the query and the tag's ID as FreeRoute; Prefix takes
                    // the tag text, so later refresh, load-more and sort requests go with it.
                    initRecentSearch();
                    page = 1;
                    order = 0;
                    Prefix = tv.getText().toString();
                    FreeRoute = bean.ID;
                    CallType = 5;
                    mPresenter.getSearchList(CallType, tv.getText().toString(), bean.ID, page, order);
                }
            });
            rcSearchHotsearch.addView(tv);
        }
    }

    private void initCommRecView() {
        // Two columns, with 10 passed as the item spacing.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean goodsBean, int position) {
                holder.setText(R.id.item_goods_title, goodsBean.Title);
                holder.setText(R.id.item_goods_price, goodsBean.Money);
                holder.setText(R.id.item_goods_discount, "可抵扣\n" + goodsBean.Discount + "元");
                holder.setText(R.id.item_goods_salenum, goodsBean.SalesVolume+"人付款");
                ComApp.displayImg(SearchActivity.this, goodsBean.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
            }

            @Override
            public int getLayoutViewId(int itemtype) {
                return R.layout.item_shop_goods_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens ShopDetailActivity with the tapped GoodsBean under "searchinfo" and the
                // boolean "search" set to true; putExtra accepting the bean requires it to be
                // Serializable or Parcelable.
                startActivity(new Intent(SearchActivity.this, ShopDetailActivity.class).putExtra("searchinfo", mcommBeans.get(position)).putExtra("search", true));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_recent_search_del:
                // Empties the saved and the in-memory list and hides the section.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                data.clear();
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;
            case R.id.header_root_discount:
                // Toggles within this header's pair. From 0 or another header's code the result is
                // 1, from 1 it is 2, and from 2 it is 1.
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                page=1;
                showProgressBar("加载中");
                // When the box has text, FreeRoute is cleared so the sort applies to the typed
                // query alone; with an empty box, the last hot-tag ID is kept.
                if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                    FreeRoute = "";
                }
                CallType=5;
                mPresenter.getSearchList(CallType,Prefix,FreeRoute,page,order);
                break;
            case R.id.header_root_salenum:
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
                page=1;
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                    FreeRoute = "";
                }
                CallType=5;
                mPresenter.getSearchList(CallType,Prefix,FreeRoute,page,order);
                break;
            case R.id.header_root_price:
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
                page=1;
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                    FreeRoute = "";
                }
                CallType=5;
                mPresenter.getSearchList(CallType,Prefix,FreeRoute,page,order);
                break;
            case R.id.iv_search_close:
                finish();
                break;
        }
    }
    /**
     * 按排序方式设置折扣、销量、价格三个箭头图标
     */
    private void resetAllArrow(int order) {
        // Odd codes 1, 3 and 5 show the up icon on their own header; 0 and the even codes show all
        // three icons down.
        switch (order){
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
    protected SearchPresenter createPresenter() {
        // Returns a fresh SearchPresenter each time it is called.
        return new SearchPresenter();
    }

    @Override
    public void onGetSearchResult(List<CategoryBean> categoryList, List<GoodsBean> goodsList, boolean requestState, int Code, String message) {
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (requestState) {
            // Hot tags are replaced only when a non-empty category list arrives, so an empty list
            // keeps the current tags.
            if (categoryList != null && categoryList.size() > 0) {
                rcSearchHotsearch.removeAllViews();
                this.data2.clear();
                this.data2.addAll(categoryList);
                initHotSearch();
            }
            // A successful response with no goods leaves every container as it was.
            if (goodsList != null && goodsList.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
                // Page 1 clears the grid before adding; for page 2 and later the new goods are
                // appended after the existing ones.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(goodsList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // When a load-more (a page after 1) fails with Code -5 and the grid is showing, a toast
            // appears and the grid stays. Any other failure, such as a new search without a match,
            // or -5 while the grid is hidden, shows the empty state. A failed load-more gives its
            // page back, so the next one asks for it again.
            if (Code == -5 && page > 1 && sprRoot.getVisibility() == View.VISIBLE) {
                showToast("已全部加载");
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
            } else {
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgSearchRoot.setVisibility(View.GONE);
            }
            if (page > 1) page--;
        }
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh empties the backing list, tells the adapter, and asks for page 1 again,
            // using the current Prefix, FreeRoute and order.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            CallType = 5;
            mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);
        }

        @Override
        public void onLoadmore() {
            // Load-more asks for the next page with the same query and sort; the response appends
            // because page is no longer 1.
            page++;
            CallType = 5;
            mPresenter.getSearchList(CallType, Prefix, FreeRoute, page, order);
        }
    };
}
