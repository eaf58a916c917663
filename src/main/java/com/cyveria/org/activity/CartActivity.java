/*
 * Shopping-cart screen: loads stored CartBean items through DaoHelper and lists them with a check
 * mark, a quantity stepper and a delete button, plus a select-all toggle, a total and a checkout
 * button. Each handler edits mcommBeans in place, saves through DaoHelper when items or counts
 * change, refreshes the adapter and then calls caluTotal. caluTotal is the one place where the
 * count on the checkout button, the displayed total and the stored list of checked items are
 * recomputed, so any new edit path should end by calling it. Checkout only opens OrderActivity.
 */
package com.cyveria.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.cyveria.org.R;
import com.cyveria.org.adapter.CommonRecyclerViewAdapter;
import com.cyveria.org.adapter.CommonRecyclerViewHolder;
import com.cyveria.org.utils.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_cart_mall)
    RecyclerView rcShopGoods;
    @BindView(R.id.cart_selt_iv)
    ImageView cartSeltIv;
    @BindView(R.id.cart_selt_root)
    LinearLayout cartSeltRoot;
    @BindView(R.id.tv_cart_total)
    TextView tvCartTotal;
    @BindView(R.id.tv_cart_sure)
    TextView tvCartSure;
    /**
     * Replaced by the stored cart in initRecView before the adapter is built; handlers index into
     * it by the bound position.
     */
    List<CartBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<CartBean> adapter2;
    /**
     * Tracks whether the select-all icon shows as pressed; set by the select-all tap and
     * recomputed after each row toggle.
     */
    private boolean isAllCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initRecView runs, since it uses rcShopGoods and, through
        // caluTotal, the footer views.
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("购物车");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        cartSeltRoot.setOnClickListener(this);
        tvCartSure.setOnClickListener(this);
        initRecView();
    }

    private void initRecView() {
        mcommBeans = DaoHelper.getInstance().getCartBeansFromSp();
        rcShopGoods.setLayoutManager(new LinearLayoutManager(this));
        rcShopGoods.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        rcShopGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter2 = new CommonRecyclerViewAdapter<CartBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CartBean commBean, int position) {
                holder.setText(R.id.item_tv_cart_title, commBean.getTitle());
                holder.setText(R.id.item_tv_cart_desc, commBean.getDsr());
                holder.setText(R.id.item_tv_cart_catory, commBean.getCategory());
                holder.setText(R.id.item_tv_cart_catory2, commBean.getCategory2());
                holder.setText(R.id.item_tv_cart_money, "￥" + commBean.getPrice());
                holder.setText(R.id.item_tv_cart_num, "" + commBean.getNum());
                // The icon follows the bean's flag, so notifyDataSetChanged after any flag change
                // redraws it.
                if (commBean.isCheck()) {
                    holder.setImage(R.id.item_cart_selt_iv, R.drawable.ic_cart_selct_press);
                } else {
                    holder.setImage(R.id.item_cart_selt_iv, R.drawable.ic_cart_selct_normal);
                }
                ComApp.displayImg(CartActivity.this, commBean.getPic(), R.drawable.bg_default_iv,
                        (ImageView) holder.getView(R.id.item_cart_iv));
                LinearLayout root = (LinearLayout) holder.getView(R.id.item_root);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips this item's flag, then scans every item to set the select-all
                        // state: a single unchecked item clears it.
                        if (commBean.isCheck()) {
                            commBean.setCheck(false);
                        } else {
                            commBean.setCheck(true);
                        }
                        boolean allChecked = true;
                        for (int i = 0; i < mcommBeans.size(); i++) {
                            if (!mcommBeans.get(i).isCheck()) {
                                allChecked = false;
                            }
                        }
                        // With an empty list the loop never runs, so allChecked stays true and
                        // select-all shows as checked.
                        if (allChecked) {
                            isAllCheck = true;
                            cartSeltIv.setImageResource(R.drawable.ic_cart_selct_press);
                        } else {
                            isAllCheck = false;
                            cartSeltIv.setImageResource(R.drawable.ic_cart_selct_normal);
                        }
                        notifyDataSetChanged();
                        caluTotal();
                    }
                });
                Button delete = (Button) holder.getView(R.id.item_cart_delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured when the row was bound; the change is
                        // saved, and the total and the saved checked list are recalculated.
                        mcommBeans.remove(position);
                        DaoHelper.getInstance().saveCartBeansToSp(mcommBeans);
                        notifyDataSetChanged();
                        caluTotal();
                    }
                });
                TextView tvNum = (TextView) holder.getView(R.id.item_tv_cart_num);
                tvNum.setText("" + commBean.getNum());
                ImageView ivSub = (ImageView) holder.getView(R.id.item_iv_cart_del);
                ivSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The count is read back from the text view, not the bean. At 1 it stays 1
                        // and the row is not removed; the bean is still set and the cart saved.
                        int n = Integer.valueOf(tvNum.getText().toString());
                        if (n > 1) {
                            n--;
                            tvNum.setText("" + n);
                        }
                        mcommBeans.get(position).setNum(n);
                        DaoHelper.getInstance().saveCartBeansToSp(mcommBeans);
                        caluTotal();
                    }
                });
                ImageView ivAdd = (ImageView) holder.getView(R.id.item_iv_cart_add);
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No upper limit: text 3 becomes 4 in both the view and the bean, then the
                        // cart is saved and the total redone.
                        int n = Integer.valueOf(tvNum.getText().toString());
                        tvNum.setText("" + (n + 1));
                        mcommBeans.get(position).setNum(n + 1);
                        DaoHelper.getInstance().saveCartBeansToSp(mcommBeans);
                        caluTotal();
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_cart;
            }
        };
        rcShopGoods.setAdapter(adapter2);
        // This first call fills in the total and checkout label for items that were stored already
        // checked.
        caluTotal();
    }

    /**
     * Counts checked items for the checkout label, sums num × price over them and shows the sum
     * rounded to two decimals. Example: checked items 2 × 12.5 and 1 × 3.333 give 28.333;
     * Math.round(2833.3) is 2833, shown as ￥28.33 with the label 结算(2). A whole sum such as 12
     * shows as ￥12.0, since the double is printed as it is.
     */
    private void caluTotal() {
        Double m = 0.0;
        List<CartBean> list = new ArrayList<>();
        int num = 0;
        for (int i = 0; i < mcommBeans.size(); i++) {
            if (mcommBeans.get(i).isCheck()) {
                num++;
            }
        }
        if (num == 0) {
            tvCartSure.setText("结算");
        } else {
            tvCartSure.setText("结算(" + num + ")");
        }
        for (int i = 0; i < mcommBeans.size(); i++) {
            if (mcommBeans.get(i).isCheck()) {
                m = m + (Double.valueOf(mcommBeans.get(i).getNum()) * Double.valueOf(mcommBeans.get(i).getPrice()));
                list.add(mcommBeans.get(i));
            }
        }
        // The stored selection is replaced on every call, with an empty list when nothing is
        // checked.
        DaoHelper.getInstance().saveCartBeansSelctToSp(list);
        tvCartTotal.setText("￥" + (Math.round(m * 100) / 100.0));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.cart_selt_root:
                // Flips the select-all flag and forces every item to match, so a partly checked
                // list becomes fully checked on the first tap.
                if (isAllCheck) {
                    isAllCheck = false;
                    cartSeltIv.setImageResource(R.drawable.ic_cart_selct_normal);
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        mcommBeans.get(i).setCheck(false);
                    }
                } else {
                    isAllCheck = true;
                    cartSeltIv.setImageResource(R.drawable.ic_cart_selct_press);
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        mcommBeans.get(i).setCheck(true);
                    }
                }
                // Only the selection is stored on this path, through caluTotal; the full cart list
                // is not saved again here.
                adapter2.notifyDataSetChanged();
                caluTotal();
                break;
            case R.id.tv_cart_sure:
                // Opens OrderActivity whether or not anything is checked.
                startActivity(new Intent(this, OrderActivity.class));
                break;
        }
    }
}
