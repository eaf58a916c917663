/*
 * Shows the user's orders as a pull-to-refresh, paged list. onCreate sets up the toolbar and
 * SpringView, builds the row adapter over mcommBeans and asks the presenter for page 1. The
 * presenter answers through onGetOrderListBean, which appends a successful page to mcommBeans and
 * refreshes the adapter. Pull-down refresh clears the list and restarts at page 1, and pull-up
 * load-more asks for the next page; the page counter is state shared by both, and a failed request
 * rolls it back. Each order row nests its own list of projects, plus either a status label or a
 * tappable view that opens WuLiuActivity for that order.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.OrderListBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.recycler.itemdecoration.ListItemDecoration;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.adapter.OrderlistItemAdapter;
import com.cyveria.org.presenters.OrderListPresenter;
import com.cyveria.org.views.IOrderListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity<IOrderListView, OrderListPresenter> implements View.OnClickListener, IOrderListView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_order_list)
    RecyclerView rcOrderList;
    @BindView(R.id.spr)
    SpringView springView;

    /**
     * Every order shown, in display order; the adapter is built over this list, and the code only
     * changes it in place (clear on refresh, addAll on each page) before notifying the adapter.
     */
    List<OrderListBean> mcommBeans;

    CommonRecyclerViewAdapter<OrderListBean> adapter;

    /**
     * Holds the nested adapter of the row bound most recently, since convert replaces it on every
     * bind.
     */
    OrderlistItemAdapter adapter2;

    /**
     * Creating the list here means it already exists when initCommRecView hands it to the adapter
     * in onCreate.
     */
    public OrderListActivity() {
        this.mcommBeans = new ArrayList<>();
    }

    /**
     * One-based page counter; refresh resets it to 1 and each load-more advances it by one before
     * the request (and takes it back when that request fails).
     */
    private int page = 1;

    /**
     * Set on springView in onCreate: onRefresh runs for a pull from the top and onLoadmore for a
     * pull from the bottom, and both end in onGetOrderListBean.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Clearing before the request matters because onGetOrderListBean only appends; without
            // it a refresh would duplicate every order already shown. The adapter is told at once,
            // so no row of the cleared orders is bound while the request is pending.
            if (mcommBeans != null && mcommBeans.size() > 0) mcommBeans.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            mPresenter.getOrderList(page);
        }

        @Override
        public void onLoadmore() {
            // Incremented before the request; a failed request gives the page back in
            // onGetOrderListBean, so the next load-more asks for it again.
            page++;
            mPresenter.getOrderList(page);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的订单");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        initCommRecView();
        // The first load uses page 1, matching the page field's starting value, so the first
        // load-more asks for page 2.
        mPresenter.getOrderList(1);
    }

    private void initCommRecView() {
        rcOrderList.setLayoutManager(new LinearLayoutManager(this));
        rcOrderList.addItemDecoration(new ListItemDecoration(this, 1, getResources().getDrawable(R.drawable.shape_rv_divider)));
        adapter = new CommonRecyclerViewAdapter<OrderListBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final OrderListBean commBean, int position) {
                // Each bind gives the row's inner list a new adapter over this order's projects,
                // with the order itself passed along too.
                adapter2 = new OrderlistItemAdapter(OrderListActivity.this, commBean.projects, commBean);
                RecyclerView rcchange = (RecyclerView) holder.getView(R.id.rc_orderlist_list);
                rcchange.setLayoutManager(new LinearLayoutManager(OrderListActivity.this));
                // The divider is added on a row's first bind only, so a recycled row keeps one.
                if (rcchange.getItemDecorationCount() == 0) rcchange.addItemDecoration(new ListItemDecoration(OrderListActivity.this, 1, getResources().getDrawable(R.drawable.comres_shape_rv_divider)));
                rcchange.setAdapter(adapter2);
                TextView tv_orderlist_state = (TextView) holder.getView(R.id.item_tv_order_list_state);
                TextView tv_orderlist_gotoorder = (TextView) holder.getView(R.id.item_tv_order_list_gotoorder);
                // State 3 swaps the status label for the view that opens WuLiuActivity; every
                // other state hides that view and shows a label chosen by the switch below.
                if (commBean.orderState == 3) {
                    tv_orderlist_state.setVisibility(View.GONE);
                    tv_orderlist_gotoorder.setVisibility(View.VISIBLE);
                } else {
                    tv_orderlist_state.setVisibility(View.VISIBLE);
                    tv_orderlist_gotoorder.setVisibility(View.GONE);
                    switch (commBean.orderState) {
                        case 1:
                            tv_orderlist_state.setText("未支付");
                            break;
                        case 2:
                            tv_orderlist_state.setText("已支付");
                            break;
                        case 6:
                            tv_orderlist_state.setText("已完成");
                            break;
                        case 7:
                            tv_orderlist_state.setText("人工完成");
                            break;
                        // Unlisted states show no text, not what a recycled row held before.
                        default:
                            tv_orderlist_state.setText("");
                            break;
                    }
                }
                // The listener is set on every bind and captures this row's commBean, so a
                // recycled row opens the order it now shows, passing its emsNo and orderId as
                // extras.
                tv_orderlist_gotoorder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(OrderListActivity.this, WuLiuActivity.class).putExtra("emsNo", commBean.emsNo)
                                .putExtra("orderId", commBean.orderId));
                    }
                });
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_order_list;
            }
        };
        rcOrderList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon has this listener set in onCreate, so it is the one case handled.
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                this.finish();
                break;
        }
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onGetOrderListBean(List<OrderListBean> list, boolean success, String message) {
        // Header and footer animations are stopped first, so the spinner ends whatever the
        // outcome.
        springView.onFinishFreshAndLoad();
        if (success) {
            // A successful but empty page means nothing is left to load, so the list is left as it
            // is and a toast is shown instead.
            if (list.size() > 0) {
                mcommBeans.addAll(list);
                adapter.notifyDataSetChanged();
            } else showToast("已全部加载");
        } else {
            // The guard keeps page at 1 or more: a failed first load or refresh leaves it at 1,
            // while a failed load-more of page 3 sets it back to 2.
            if (page > 1) page--;
            showToast(message);
        }
    }
}
