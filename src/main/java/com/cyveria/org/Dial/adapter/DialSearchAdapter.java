package com.cyveria.org.Dial.adapter;

import android.content.Context;

import com.cyveria.org.Dial.bean.UserBean;
import com.cyveria.org.R;

import java.util.List;

/**
 * Results of the dial pad's number search: one row per contact with its name and number.
 */
public class DialSearchAdapter extends RcvMutilAdapter<UserBean> {

    public DialSearchAdapter(Context context, List<UserBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recent_tel;
    }

    @Override
    protected void convert(RcvHolder holder, UserBean bean, int position) {
        holder.setTvText(R.id.item_recent_tel_name, bean.getName())
                .setTvText(R.id.item_recent_tel_phone, bean.getPhone());
    }
}
