/*
 * Shows a two-column grid of PhoneBean items that PhoneListPresenter fetches page by page, with
 * pull-to-refresh and load-more on a SpringView. Every fetch goes through mPresenter.getPhoneList
 * with the shared fields Sale, Role, UserName, page and Prefix. Results return in
 * onGetPhoneListResult, which replaces the list on page 1 and appends on later pages. Page 1 is
 * requested when the activity is created, on each refresh, and on each EventPrefixModel posted to
 * EventBus, which also replaces Prefix. Tapping an item opens PhoneDetailActivity with that bean.
 */
package com.cyveria.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.PhoneBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.cyveria.org.EventPrefixModel;
import com.cyveria.org.R;
import com.cyveria.org.activity.PhoneDetailActivity;
import com.cyveria.org.activity.PhoneListActivity;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.PhoneListPresenter;
import com.cyveria.org.utils.SpaceItemDecoration;
import com.cyveria.org.views.IPhoneListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneListFragment extends BaseFragment<IPhoneListView, PhoneListPresenter> implements IPhoneListView {
    @BindView(R.id.rc_phone_list)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    /**
     * Backing list for the grid, changed in place and followed by notifyDataSetChanged. Item
     * clicks index into it by adapter position, so its order must match what the grid shows.
     */
    List<PhoneBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<PhoneBean> adapter;
    private String UserName;
    private String Sale;
    /**
     * Set to 1 when the "UserName" argument is non-empty and to 0 otherwise; getPhoneList
     * recomputes it.
     */
    private int Role = 0;
    /**
     * Page to request next. Every fresh load resets it to 1, which tells onGetPhoneListResult to
     * replace the list rather than append to it.
     */
    private int page = 1;
    /**
     * Starts at 1 and changes only in onMessageEvent; every request sends the current value.
     */
    private int Prefix = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens here, so the fragment can receive prefix events only once its view
        // exists; a recreated view finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fg_phone_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header and footer provide the pull-down refresh and pull-up load-more gestures, and
        // both call onFreshListener.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        // The adapter must exist before the first fetch, because onGetPhoneListResult calls
        // adapter.notifyDataSetChanged.
        initCommRecView();
        getPhoneList();
    }

    private void getPhoneList() {
        // Arguments must be set on the fragment. With no "UserName" entry, or with "", isEmpty is
        // true and Role becomes 0.
        UserName = getArguments().getString("UserName");
        if (!TextUtils.isEmpty(UserName)) {
            Role = 1;
        } else {
            Role = 0;
        }
        page = 1;
        mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
    }

    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean>(getActivity(), mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, PhoneBean o, int position) {
                holder.setText(R.id.item_tel_title, o.projectName);
                holder.setText(R.id.item_tel_price, "￥" + o.sellingPrice);
                // The discount is quotePrice minus sellingPrice, rounded half up by Math.round.
                // For example, 1999.5 - 1800 = 199.5 and is shown as 200. The same value fills
                // three labels in different formats.
                holder.setText(R.id.item_tel_goods_discount, "可抵扣\n" + Math.round(o.quotePrice - o.sellingPrice) + "元");
                holder.setText(R.id.item_tel_discount, "抵扣" + Math.round(o.quotePrice - o.sellingPrice) + "元");
                holder.setText(R.id.item_goods_discount_new, "-" + Math.round((o.quotePrice - o.sellingPrice)));
                ComApp.displayImg(getActivity(), o.prodSrc, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_tel_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tel_good_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For this putExtra overload to compile, PhoneBean must be Parcelable or
                // Serializable.
                startActivity(new Intent(getActivity(), PhoneDetailActivity.class).putExtra("phonebean", mcommBeans.get(position)));
            }
        });
    }

    @Override
    public void onGetPhoneListResult(List<PhoneBean> listMode, boolean success, int code, String msg) {
        // Stops the refresh and load indicators on every outcome, including failures and empty
        // pages.
        springView.onFinishFreshAndLoad();
        if (success) {
            nodataSearchRoot.setVisibility(View.GONE);
            springView.setVisibility(View.VISIBLE);
            // A successful but empty response changes nothing, so the items already shown stay on
            // screen.
            if (listMode != null && listMode.size() > 0) {
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(listMode);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Code -5 is the only failure handled; any other failure just ends the indicator.
            if (code == -5) {
                // While the empty view is showing, further -5 results are ignored. Only a later
                // success makes the list visible again.
                if (springView.getVisibility() == View.VISIBLE) {
                    // If nothing has loaded yet, the empty view replaces the list. Otherwise
                    // earlier pages stay and the host shows a toast; the host must be a
                    // PhoneListActivity, or the cast throws ClassCastException.
                    if (mcommBeans.size() <= 0) {
                        nodataSearchRoot.setVisibility(View.VISIBLE);
                        springView.setVisibility(View.GONE);
                    } else {
                        ((PhoneListActivity) getActivity()).showToast("已全部加载");
                    }
                }
            }
        }

    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            if (mcommBeans != null && mcommBeans.size() > 0) {
                // Clearing before the request empties the grid at once instead of waiting for page
                // 1 to arrive.
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
        }

        @Override
        public void onLoadmore() {
            // The page advances before the call. For example, after page 1 has loaded, the first
            // pull-up asks for page 2.
            page++;
            mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
        }
    };

    @Override
    protected PhoneListPresenter createPresenter() {
        return new PhoneListPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode.MAIN,订阅方法将在UI线程被调用
    public void onMessageEvent(EventPrefixModel eventBusRefreshModel) {
        // The new Prefix also applies to later refresh and load-more requests. The list is not
        // cleared here, so old items stay until a non-empty page 1 replaces them.
        Prefix = eventBusRefreshModel.getPrefix();
        page = 1;
        mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that no further EventPrefixModel events reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
