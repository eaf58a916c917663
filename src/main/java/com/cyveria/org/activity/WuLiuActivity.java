/*
 * Shows the tracking history of one order. The screen reads an order id and a tracking number from
 * the launching intent, asks the presenter for the matching records, and lists them in a vertical
 * RecyclerView. The presenter answers through onGetWuLiuBean, which fills mcommBeans and refreshes
 * the adapter. The row binder reads the size of that same list to decide which row is last, so the
 * list and the rows on screen stay tied together.
 */
package com.cyveria.org.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.WuLiuBean;
import com.evlaza.library_comres.bean.WuLiuListBean;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.presenters.WuLiuPresenter;
import com.cyveria.org.views.IWuLiuView;

import java.util.ArrayList;
import java.util.List;

public class WuLiuActivity extends BaseActivity<IWuLiuView, WuLiuPresenter> implements View.OnClickListener, IWuLiuView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_wuliu_list)
    RecyclerView rcWuliuList;
    @BindView(R.id.tv_wuliu_orderid)
    TextView tvWuliuOrderid;
    /**
     * Backing rows for the list. The row binder compares positions against this list's size, so
     * rows must be added here before notifyDataSetChanged is called.
     */
    List<WuLiuBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<WuLiuBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        ButterKnife.bind(this);
        // The status bar strip and the toolbar get the same color so they read as one bar. The
        // back icon and the title are switched to white to stand out against it.
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("订单跟踪");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        // If the intent has no orderId extra, getStringExtra returns null and string concatenation
        // shows the text null after the label.
        tvWuliuOrderid.setText("订单编号:" + getIntent().getStringExtra("orderId"));
        // The request is keyed by the emsNo extra, and its outcome is delivered to onGetWuLiuBean.
        mPresenter.getWuliu(getIntent().getStringExtra("emsNo"));
        initCommRecView();
    }

    private void initCommRecView() {
        // A LinearLayoutManager built from a context alone lays rows out vertically, one under
        // another, as a timeline needs.
        rcWuliuList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerViewAdapter<WuLiuBean>(this, mcommBeans) {
            @Override
            public int getLayoutViewId(int type) {
                return R.layout.item_wuliu;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, WuLiuBean bean, int position) {
                // These three views of each row form a timeline: a line above, a line below and an
                // icon between them.
                View dottop = holder.getView(R.id.item_wuliu_top);
                View dotbottom = holder.getView(R.id.item_wuliu_bottom);
                ImageView dotiv = holder.getView(R.id.item_wuliu_middle);
                // The first row hides the upper line and shows the car icon. The
                // last row hides the lower line and shows the order icon. Middle rows show both
                // lines and a point. With a single item, the index 0 branch wins.
                if (position == 0) {
                    dottop.setVisibility(View.INVISIBLE);
                    dotbottom.setVisibility(View.VISIBLE);
                    dotiv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_car));
                } else {
                    if (position == mcommBeans.size() - 1) {
                        dottop.setVisibility(View.VISIBLE);
                        dotbottom.setVisibility(View.INVISIBLE);
                        dotiv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_order_press));
                    } else {
                        dottop.setVisibility(View.VISIBLE);
                        dotbottom.setVisibility(View.VISIBLE);
                        dotiv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_point));
                    }
                }
                // getContext on the bean yields the record text as a String, because
                // holder.setText takes a String.
                holder.setText(R.id.item_wuliu_content, bean.getContext());
                holder.setText(R.id.item_wuliu_time, bean.getTime());
            }
        };
        rcWuliuList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only id handled, and it closes the screen. Other clicks do nothing.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected WuLiuPresenter createPresenter() {
        return new WuLiuPresenter();
    }
    @Override
    public void onGetWuLiuBean(WuLiuListBean list, boolean isSuccess, String errorMsg) {
        // On success the server records are appended first, then one built entry made from
        // list.com and list.nu. That built entry is therefore the last row after this call, and it
        // gets the order icon.
        if (isSuccess) {
            mcommBeans.addAll(list.data);
            mcommBeans.add(new WuLiuBean("您的订单由第三方卖家拣货完毕,待出库交付" + list.com + ",运单号为" + list.nu));
            adapter.notifyDataSetChanged();
        } else {
            // On failure the list is left as it was and only errorMsg is shown.
            showToast(errorMsg);
        }
    }
}
