/*
 * Runs a search screen for phone listings. A typed keyword or a tapped recent keyword goes to the
 * presenter along with role, user name, page and a sort code, and the presenter's callback fills a
 * two-column grid. Recent keywords are read from DaoHelper storage, written back to it, and drawn
 * as tappable chips. Sale, Role, UserName, page and Prefix are shared request state passed by
 * every getPhoneList call. Paths that start a new query (typed search, tapped keyword, sort tap,
 * pull refresh) set page to 1 first. Three panels, the results area, the no-data panel and the
 * background panel with recent searches, are switched by text edits and by result callbacks.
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
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.PhoneListPresenter;
import com.cyveria.org.utils.FlowLayout;
import com.cyveria.org.utils.SpaceItemDecoration;
import com.cyveria.org.views.IPhoneListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the close, clear-history and sort headers, and as the
 * IPhoneListView the presenter reports results to.
 */
public class PhoneSearchActivity extends BaseActivity<IPhoneListView, PhoneListPresenter>
        implements View.OnClickListener, IPhoneListView {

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
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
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


    /**
     * Recent keywords, newest first. Each history update replaces this field with the list
     * DaoHelper returns, so it may point at a new list after every search.
     */
    List<String> data = new ArrayList<>();
    CommonRecyclerViewAdapter<PhoneBean> adapter;
    /**
     * Backing list handed to the adapter when it is built. It is only cleared and appended in
     * place, never reassigned, so the adapter always reads the same list.
     */
    List<PhoneBean> mcommBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private InputMethodManager imm;
    /**
     * Keyword sent as the query. It is null until the first search, so a pull refresh or sort tap
     * before any search sends null.
     */
    private String Sale;
    private int Role = 0;
    private String UserName;
    private int page = 1;
    /**
     * Sort code from 1 to 4: 1 and 2 come from the price header, 3 and 4 from the size header.
     * resetAllArrow draws the header arrows from it.
     */
    private int Prefix = 1;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_size)
    ImageView IvSize;
    @BindView(R.id.header_root_size)
    LinearLayout headerRootSize;

    @Override
    protected PhoneListPresenter createPresenter() {
        return new PhoneListPresenter();
    }

    /**
     * Pull refresh empties the grid before asking for page 1 again, so old rows disappear while
     * the request is pending. Load-more asks for the next page, and the result callback appends
     * it.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
        }

        @Override
        public void onLoadmore() {
            // page is raised before the request and lowered again when the request fails; an
            // empty reply keeps it.
            page++;
            mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_search);
        // Must follow setContentView so the annotated view fields exist; every line below uses
        // them.
        ButterKnife.bind(this);
        //键盘管理器
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        rlSearchShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        headerRootSize.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);

        mInflater = LayoutInflater.from(this);
        // Loaded before initRecentSearch, which builds one chip per entry of data.
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        initCommRecView();

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));

        //键盘软键点击
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索键的时候,隐藏软键盘,展示商品
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

                    bgSearchRoot.setVisibility(View.GONE);
                    getSearchData();
                }
                // Returning false lets the editor go on with its default handling of the action.
                return false;
            }
        });
        //文本输入的时候根据内容切换显示区域
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With text present, showing results are kept and the other two panels are hidden.
                // Otherwise the no-data panel appears only once the background panel is already
                // hidden. Clearing the text returns to the background panel with recent searches.
                if (s.toString().length() > 0) {
                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);

                        bgSearchRoot.setVisibility(View.GONE);
                    } else {
                        if (bgSearchRoot.getVisibility() == View.GONE) {
                            nodataSearchRoot.setVisibility(View.VISIBLE);
                        }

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
    }


    /**
     * Every typed search resets role, user name, page and sort to their defaults (0, "", 1, 1), so
     * a sort picked earlier is dropped, and the arrows show it.
     */
    private void getSearchData() {
        // Sale keeps the raw text, while the saved history entry below is trimmed.
        Sale = edtSearch.getText().toString();
        Role = 0;
        UserName = "";
        page = 1;
        Prefix = 1;
        resetAllArrow(Prefix);
        // An empty keyword skips the history update but still sends the query, with an empty
        // keyword.
        if (!TextUtils.isEmpty(Sale)) {
            //保存最近搜索的关键字
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            // The new keyword goes to index 0, and the loop from index 1 removes an equal older
            // entry so it moves to the front. E.g. stored [b, a] with keyword a becomes [a, b, a],
            // then [a, b].
            data.add(0, edtSearch.getText().toString().trim());
            //去重
            for (int i = 1; i < data.size(); i++) {
                if (edtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            // Saved before the chips are redrawn, so later reads of the stored list see the new
            // order.
            DaoHelper.getInstance().saveRecentSearchListToSp(data);

            initRecentSearch();
        }
        mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);//查找商品列表数据
    }

    /**
     * 设置箭头
     */
    private void resetAllArrow(int flg) {

        // Only codes 1 and 3 draw an up arrow, on price and on size respectively; 2 and 4 show
        // both arrows down. Any other code leaves the icons as they are.
        switch (flg) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_up);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    private void initRecentSearch() {
        // This runs again after every history change, so without clearing, chips would pile up.
        rcSearchRecentsearch.removeAllViews();//注意清空

        if (data.size() <= 0) {
            recentSearchRoot.setVisibility(View.GONE);
            rcSearchRecentsearch.setVisibility(View.GONE);
        } else {
            recentSearchRoot.setVisibility(View.VISIBLE);
            rcSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            // Inflated with attachToRoot false so the call returns the TextView itself, which
            // addView attaches below.
            final TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcSearchRecentsearch, false);
            tv.setText(data.get(i)); //设置文本
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击最近搜索的关键字的时候
                    //保存最近搜索历史记录
                    data.clear();
                    data = DaoHelper.getInstance().getRecentSearchList();
                    data.add(0, tv.getText().toString());
                    for (int j = 1; j < data.size(); j++) {
                        if (tv.getText().toString().trim().equals(data.get(j))) {
                            data.remove(j);
                        }
                    }
                    DaoHelper.getInstance().saveRecentSearchListToSp(data);
                    initRecentSearch();
                    //用点击的关键字重新搜索
                    page = 1;
                    Sale = tv.getText().toString();
                    mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
                }
            });
            rcSearchRecentsearch.addView(tv);  //动态加载控件
        }
    }

    private void initCommRecView() {
        // Two-column grid; SpaceItemDecoration(10) adds the gaps between cells.
        rcShopGoods.setLayoutManager(new GridLayoutManager(PhoneSearchActivity.this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean>(PhoneSearchActivity.this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, PhoneBean item, int position) {

                // Each discount figure is quotePrice minus sellingPrice, read as doubles and
                // rounded to the nearest whole number. E.g. quote 1999.5 and selling 1500 give
                // 499.5, which Math.round turns into 500.
                holder.setText(R.id.item_tel_title, item.projectName);
                holder.setText(R.id.item_tel_price, "￥" + item.sellingPrice);
                holder.setText(R.id.item_tel_goods_discount,
                        "可抵扣\n" + Math.round(Double.valueOf(item.quotePrice) - Double.valueOf(item.sellingPrice)) + "元");
                holder.setText(R.id.item_tel_discount,
                        "抵扣" + Math.round(Double.valueOf(item.quotePrice) - Double.valueOf(item.sellingPrice)) + "元");
                holder.setText(R.id.item_goods_discount_new,
                        "-" + Math.round(Double.valueOf(item.quotePrice) - Double.valueOf(item.sellingPrice)));

                ComApp.displayImg(PhoneSearchActivity.this, item.prodSrc,
                        R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_tel_url));
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_tel_good_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            // position indexes mcommBeans directly, which is valid because the adapter was built
            // on that same list. The chosen PhoneBean goes to PhoneDetailActivity under the key
            // phonebean.
            @Override
            public void onItemClick(View view, int position) {
                //商品详情
                startActivity(new Intent(PhoneSearchActivity.this, PhoneDetailActivity.class).putExtra("phonebean", mcommBeans.get(position)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_search_close:
                finish();
                break;
            case R.id.iv_recent_search_del:
                // Overwrites the stored history with an empty list and hides the section. The
                // in-memory data list stays as it is until the next search reloads it from
                // storage.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;

            case R.id.header_root_price:
                // Tapping price toggles between 1 and 2, and tapping it from a size sort starts at
                // 1. Size works the same way with 3 and 4. The request starts again at page 1.
                if (Prefix == 1 || Prefix == 2) {
                    if (Prefix == 1) {
                        Prefix = 2;
                    } else {
                        Prefix = 1;
                    }
                } else {
                    Prefix = 1;
                }
                resetAllArrow(Prefix);
                page = 1;
                mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
                break;
            // Mirrors the price header with codes 3 and 4: from 3 it goes to 4 and back, and from
            // any price code it starts at 3.
            case R.id.header_root_size:
                if (Prefix == 3 || Prefix == 4) {
                    if (Prefix == 3) {
                        Prefix = 4;
                    } else {
                        Prefix = 3;
                    }
                } else {
                    Prefix = 3;
                }
                resetAllArrow(Prefix);
                page = 1;
                mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
                break;
            default:
                break;
        }
    }

    /**
     * 商品列表获取结果的回调
     */
    @Override
    public void onGetPhoneListResult(final List<PhoneBean> list, boolean success, int errorCode, String errorMsg) {
        // Runs on every reply, success or failure, so the progress indicator and the pull header
        // or footer always stop.
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        // A successful empty later page changes nothing; an empty first page shows the no-data
        // panel instead of the old rows.
        if (success) {
            if (null != list && list.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);

                // Page 1 replaces the rows, and later pages are appended. E.g. after load-more
                // moves page to 2, a reply of 10 rows joins the 20 already shown for 30.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(list);
                adapter.notifyDataSetChanged();
            } else if (page == 1) {
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgSearchRoot.setVisibility(View.GONE);
            }
        } else {
            // Undoes the increment from onLoadmore so the next load-more asks for the same page
            // again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            // Error -5 while results are showing keeps the current rows and shows a toast saying
            // everything is loaded. Any other failure, or -5 with no results showing, switches to
            // the no-data panel.
            if (errorCode == -5 && sprRoot.getVisibility() == View.VISIBLE) {
                showToast("已全部加载");
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
            } else {
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgSearchRoot.setVisibility(View.GONE);
            }
        }
    }
}
