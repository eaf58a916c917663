/*
 * Shows an order confirmation screen for the selected cart items, with their total and the default
 * delivery address, and pays for them through Alipay. onCreate binds views, wires clicks and fills
 * the list from DaoHelper, and onResume refreshes the address block. The panel's pay button asks
 * OrderPresenter for a pre-order. Its callback stores the order number and requests Alipay order
 * info, and that callback runs the SDK on a worker thread. mHandler receives the result on the
 * main thread and either finishes the screen or reports a cancel with the stored order number.
 */
package com.cyveria.org.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.OrderListBean;
import com.evlaza.library_comres.bean.PreBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.telrotro.andbase.widget.recycler.itemdecoration.ListItemDecoration;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.alipay.PayResult;
import com.cyveria.org.presenters.OrderPresenter;
import com.cyveria.org.views.IOrderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity<IOrderView, OrderPresenter> implements View.OnClickListener, IOrderView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_order_mall)
    RecyclerView rcShopGoods;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.tv_order_sure)
    TextView tvOrderSure;
    @BindView(R.id.address_root)
    LinearLayout addressRoot;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.pay_zhifubao_root)
    LinearLayout payZhifubaoRoot;
    @BindView(R.id.pay_wx_root)
    LinearLayout payWxRoot;
    @BindView(R.id.iv_pay_sure)
    ImageView ivPaySure;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rlPayRoot;
    @BindView(R.id.iv_zhifubao_selct)
    ImageView ivZhifubaoSelct;
    @BindView(R.id.iv_wx_selct)
    ImageView ivWxSelct;
    @BindView(R.id.no_address_root)
    LinearLayout noAddressRoot;
    @BindView(R.id.tv_order_address_name)
    TextView tvOrderAddressName;
    @BindView(R.id.tv_order_address_address)
    TextView tvOrderAddressAddress;
    @BindView(R.id.tv_order_address_tel)
    TextView tvOrderAddressTel;
    /**
     * Starts empty and is replaced in initRecView by the selected cart items. The same list backs
     * the adapter and is later turned into the pre-order request.
     */
    List<CartBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<CartBean> adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because binding looks the annotated
        // ids up in the inflated layout, and every field below is used right after.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        // This activity is the single click listener for the back icon, address areas, payment
        // panel controls and confirm button, and onClick tells them apart by view id.
        ivBack.setOnClickListener(this);
        tvTitle.setText("确认订单");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        addressRoot.setOnClickListener(this);
        ivPayClose.setOnClickListener(this);
        ivPaySure.setOnClickListener(this);
        payZhifubaoRoot.setOnClickListener(this);
        payWxRoot.setOnClickListener(this);
        tvOrderSure.setOnClickListener(this);
        noAddressRoot.setOnClickListener(this);
        initRecView();

    }


    /**
     * Runs again each time the screen comes back, for example after AddressActivity finishes, so
     * an address added or changed there appears here. Only one of the two address blocks is
     * visible at a time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (DaoHelper.getInstance().getDefaultAddressBean() != null) {
            AddressBean addressBean = DaoHelper.getInstance().getDefaultAddressBean();
            addressRoot.setVisibility(View.VISIBLE);
            noAddressRoot.setVisibility(View.GONE);
            tvOrderAddressName.setText(addressBean.getU_UserName());
            tvOrderAddressAddress.setText(addressBean.getU_Address());
            tvOrderAddressTel.setText(addressBean.getU_Tel());
        } else {
            addressRoot.setVisibility(View.GONE);
            noAddressRoot.setVisibility(View.VISIBLE);
        }
    }

    private void initRecView() {
        // Reads the selected cart items once, here. Items changed elsewhere later are not
        // reflected in this list or in the total.
        mcommBeans = DaoHelper.getInstance().getCartBeansSelctFromSp();
        float totalMoney = 0;
        for (int i = 0; i < mcommBeans.size(); i++) {
            // Price is stored as text and parsed with Float.valueOf, so a non-numeric price throws
            // here and stops onCreate.
            totalMoney += Float.valueOf(mcommBeans.get(i).getPrice()) * mcommBeans.get(i).getNum();
        }
        // The total is rounded to two decimals. For prices "12.5" x2 and "3.333" x1 the sum is
        // 28.333, times 100 is 2833.3, which rounds to 2833, and 2833 / 100 gives 28.33, shown as
        // "￥28.33". The double cast makes the division fractional; integer division would drop the
        // cents.
        tvOrderTotal.setText("￥" + (double) Math.round(totalMoney * 100) / 100);
        rcShopGoods.setLayoutManager(new LinearLayoutManager(this));
        rcShopGoods.addItemDecoration(new ListItemDecoration(this, 1, getResources().getDrawable(R.drawable.shape_rv_divider)));
        // Anonymous adapter. convert fills one item_order row from a CartBean, and getLayoutViewId
        // returns the same layout for every view type.
        adapter2 = new CommonRecyclerViewAdapter<CartBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CartBean item, int position) {
                holder.setText(R.id.item_tv_order_title, item.getTitle());
                holder.setText(R.id.item_tv_order_desc, item.getDsr());
                holder.setText(R.id.item_tv_order_catory, item.getCategory());
                holder.setText(R.id.item_tv_order_catory2, item.getCategory2());
                holder.setText(R.id.item_tv_order_money, "￥" + item.getPrice());
                // Prefixing an empty string turns the int count into text, so it is shown as a
                // number rather than looked up as a resource id.
                holder.setText(R.id.item_tv_cart_num, "" + item.getNum());
                ComApp.displayImg(OrderActivity.this, item.getPic(), R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_cart_iv));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_order;
            }
        };
        rcShopGoods.setAdapter(adapter2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pay_close:
                rlPayRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_order_sure:
                // The confirm button only reveals the payment panel. Paying starts from that
                // panel's own button.
                rlPayRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.address_root:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            // The two payment rows act as a radio pair: each sets isZhifuBaoPay and swaps which of
            // the two selection icons shows the pressed image.
            case R.id.pay_zhifubao_root:
                isZhifuBaoPay = true;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_press);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                break;
            case R.id.pay_wx_root:
                isZhifuBaoPay = false;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_press);
                break;
            case R.id.iv_pay_sure:
                // With the WeChat row chosen, the user only gets a "WeChat Pay not supported yet"
                // toast and no request is sent.
                if (!isZhifuBaoPay) {
                    showToast("暂不支持微信支付");
                    return;
                }
                // The address is checked again at pay time, even though onResume shows it, because
                // the pre-order callback later reads its ID.
                if (DaoHelper.getInstance().getDefaultAddressBean() != null) {
                    List<PreBean> prebeans = new ArrayList<>();
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        // Each cart item becomes a PreBean of its quantity as text and its id. The
                        // list is sent as a JSON array string, so an empty cart sends "[]".
                        prebeans.add(new PreBean(mcommBeans.get(i).getNum() + "", mcommBeans.get(i).getId()));
                    }
                    mPresenter.getPreOrder(new Gson().toJson(prebeans));
                } else {
                    showToast("请先添加收货地址");
                }
                break;
            case R.id.no_address_root:
                startActivity(new Intent(this, AddressActivity.class));
                break;
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * Called with the pre-order result. flag false means failure and msg is shown as-is.
     */
    @Override
    public void onGetPreOrderBean(OrderListBean orderListBean, boolean flag, String msg) {
        if (flag) {
            String payTitle = "";
            // Several products get the fixed "cart order" title, and a single product uses its own
            // name as the payment title.
            if (orderListBean.projects.size() > 1) {
                payTitle = "购物车下单";
            } else {
                payTitle = orderListBean.projects.get(0).projectName;
            }
            // The order id is saved through DaoHelper so the payment-failure branch of mHandler
            // can reach it after the SDK returns.
            DaoHelper.getInstance().setOrderNum(orderListBean.orderId);
            if (isZhifuBaoPay) {
                // The amount is rounded to a whole number before being sent as text, so "19.6"
                // becomes "20". The user's phone and the default address ID are read from
                // DaoHelper at this moment.
                mPresenter.onlineAliPay(DaoHelper.getInstance().getAttributionBean().getPhone(), payTitle, Math.round(Float.valueOf(orderListBean.makePrice)) + "", orderListBean.orderId, DaoHelper.getInstance().getDefaultAddressBean().getID());
            } else {
                showToast("暂不支持微信支付");
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetAliPayBean(AliPayBean aliPayBean, boolean flag, String msg) {
        if (flag) {
            // On success the order string in Info is handed to the Alipay SDK, and the outcome
            // arrives later through mHandler.
            payV2(aliPayBean.Info);
        } else {
            showToast(msg);
        }
    }

    /**
     * WeChat data is not used on success; only a failure message is shown.
     */
    @Override
    public void onGetWxBean(WxBean bean, boolean flag, String msg) {
        if (!flag) {
            showToast(msg);
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Starts true, matching Alipay as the default choice, and is changed only by the two payment
     * rows in onClick.
     */
    private boolean isZhifuBaoPay = true;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(OrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than success, including a user cancel, tells the
                        // presenter to cancel the order saved in onGetPreOrderBean.
                        mPresenter.getPayCancel(DaoHelper.getInstance().getOrderNum());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 支付宝支付业务
    private void payV2(final String Info) {
        // payV2 on PayTask blocks until the payment UI closes, so it runs on a new thread instead
        // of the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderActivity.this);
                Map<String, String> result = alipay.payV2(Info, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is passed to mHandler with the SDK_PAY_FLAG code, since UI work
                // cannot happen on this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
