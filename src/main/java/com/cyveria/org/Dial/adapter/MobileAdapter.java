package com.cyveria.org.Dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlaza.library_comres.bean.MobileBean;
import com.cyveria.org.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the call records: each shows the name and the number of one call.
 */
public class MobileAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private List<MobileBean> mDatas = new ArrayList<>();

    public MobileAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setmDatas(List<MobileBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MobileBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recent_tel, parent, false);
        }
        MobileBean bean = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.item_recent_tel_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.item_recent_tel_phone)).setText(bean.getPhone());
        return convertView;
    }
}
