/*
 * A list adapter whose subclasses only say how to read a name and a number from an entry. Every
 * row uses the same layout, and getView fills its two text views from name and phone.
 */
package com.cyveria.org.Dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveria.org.R;

import java.util.List;

/**
 * Rows of item_recent_tel: each shows a name and a number, taken from one entry by name and phone.
 */
public abstract class TelRowAdapter<T> extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Protected so that subclasses can swap the whole list; getCount reads its size on each call.
     */
    protected List<T> mDatas;

    public TelRowAdapter(List<T> datas, Context context) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract String name(T item);

    protected abstract String phone(T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and the layout is inflated only when none is passed.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recent_tel, parent, false);
        }
        T item = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.item_recent_tel_name)).setText(name(item));
        ((TextView) convertView.findViewById(R.id.item_recent_tel_phone)).setText(phone(item));
        return convertView;
    }
}
