package com.telrotro.andbase.adapterdelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One row type of a list of D items: rows of this type are inflated from layoutId, and the item at
 * a position, taken as T, is bound by onBindData. dataType is the view type the adapter uses for
 * these rows.
 */
public abstract class AbsSampleAdapterDelegate<T, D> {

    protected Context mContext;
    private final int mDataType;
    private final int mLayoutId;

    public AbsSampleAdapterDelegate(Context context, int dataType, int layoutId) {
        mContext = context;
        mDataType = dataType;
        mLayoutId = layoutId;
    }

    public int getDataType() {
        return mDataType;
    }

    public abstract boolean isForViewType(@NonNull List<D> items, int position);

    public abstract void onBindData(RecyclerViewHolder holder, int position, T item);

    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull List<D> items, int position, RecyclerViewHolder holder) {
        onBindData(holder, position, (T) items.get(position));
    }
}
