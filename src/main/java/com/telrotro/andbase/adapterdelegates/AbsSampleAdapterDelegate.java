package com.telrotro.andbase.adapterdelegates;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * One row type of a list of D items: isForViewType tells its rows, and the item at a position,
 * taken as T, is bound by onBindData. dataType is the view type and layoutId the row layout that
 * the adapter uses for these rows.
 */
public abstract class AbsSampleAdapterDelegate<T, D> {

    protected Context mContext;

    public AbsSampleAdapterDelegate(Context context, int dataType, int layoutId) {
        mContext = context;
    }

    public abstract boolean isForViewType(@NonNull List<D> items, int position);

    public abstract void onBindData(RecyclerViewHolder holder, int position, T item);
}
