/*
 * Lists the phone products of one order, one row per PhoneBean, with image, name, selling price,
 * official price, discount and payment time. The order bean passed to the constructor is shared by
 * every row, so all rows show the same payTime. Rows are inflated from item_orderlist_item, and
 * ViewHolder finds their child views once per holder.
 */
package com.cyveria.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.OrderListBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.cyveria.org.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderlistItemAdapter extends RecyclerView.Adapter<OrderlistItemAdapter.ViewHolder> {

    private List<PhoneBean> mDatas;
    private Context mContext;
    private OnItemClickListener mListener;
    private OrderListBean orderListBean;

    public OrderlistItemAdapter(Context mContext, List<PhoneBean> mDatas,OrderListBean order) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        orderListBean = order;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_orderlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PhoneBean bean = mDatas.get(position);
        ComApp.displayImg(mContext, bean.prodSrc, R.drawable.bg_default_iv, holder.iv);
        holder.title.setText(bean.projectName);
        // Prices are rounded to two decimals by multiplying by 100, rounding to a long and
        // dividing by 100.0. For example, 99.999 becomes 9999.9, then 10000, then 100.0.
        holder.price.setText("￥"+Math.round(bean.sellingPrice * 100) / 100.0);
        holder.oldprice.setText("官方价￥" + (Math.round(bean.quotePrice * 100) / 100.0));
        // 差值再取两位小数，避免浮点误差显示成很长的小数
        holder.discount.setText("已折扣:￥" + Math.round((Math.round(bean.quotePrice* 100) / 100.0 - Math.round(bean.sellingPrice* 100) / 100.0) * 100) / 100.0);
        // A new formatter is built on each bind. Locale.CHINA fixes the locale used to render the
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Long.valueOf turns payTime into a Long, which DateFormat.format reads as milliseconds
        // since the epoch.
        holder.time.setText(sdf.format(Long.valueOf(orderListBean.payTime)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView title, price,discount, oldprice,time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.item_order_list_iv);
            title = (TextView) itemView.findViewById(R.id.item_tv_order_list_title);
            price = (TextView) itemView.findViewById(R.id.item_tv_order_list_price);
            oldprice = (TextView) itemView.findViewById(R.id.item_tv_order_list_oldprice);
            discount = (TextView) itemView.findViewById(R.id.item_tv_order_list_discount);
            time = (TextView) itemView.findViewById(R.id.item_tv_order_list_time);
        }
    }

    public PhoneBean getItem(int position) {
        // Reads the backing list directly, so a position outside it throws
        // IndexOutOfBoundsException.
        return mDatas.get(position);
    }

    public List<PhoneBean> getmDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
