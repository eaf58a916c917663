package com.cyveria.org.Dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlaza.library_comres.bean.MailistModel;
import com.cyveria.org.R;

import java.util.List;

/**
 * Rows of contacts: name and number. It shows the caller's list itself, so the caller changes that
 * list and calls notifyDataSetChanged.
 */
public class MailistAdapter extends BaseAdapter {
    private final List<MailistModel> mDatas;
    private final LayoutInflater mInflater;

    public MailistAdapter(List<MailistModel> datas, Context context) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MailistModel getItem(int position) {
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
        MailistModel model = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.item_recent_tel_name)).setText(model.getMailname());
        ((TextView) convertView.findViewById(R.id.item_recent_tel_phone)).setText(model.getMailnumber());
        return convertView;
    }
}
