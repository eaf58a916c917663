package com.cyveria.org.Dial.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of data rows followed by foot views. The adapter keeps its own copy of the data; each foot
 * view is its own view type, so each shows in one row.
 */
public abstract class RcvMutilAdapter<T> extends RecyclerView.Adapter<RcvHolder> {

    public interface onItemClickListener<T> {
        void onItemClick(View v, RcvHolder holder, T bean, int position);
    }

    private static final int TYPE_DATA = 0;

    protected final Context mContext;
    private final List<T> mDatas = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();
    private onItemClickListener<T> mListener;

    /** datas may be null: no rows yet. */
    public RcvMutilAdapter(Context context, List<T> datas) {
        mContext = context;
        if (datas != null) mDatas.addAll(datas);
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(RcvHolder holder, T bean, int position);

    public void setOnItemClickListener(onItemClickListener<T> listener) {
        mListener = listener;
    }

    /** Replaces the rows (null: none) and redraws. */
    public void refreshDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /** Adds a row after the data; the caller redraws. */
    public void addFootView(View view) {
        mFootViews.add(view);
    }

    public void clearFootViews() {
        mFootViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + mFootViews.size();
    }

    /** Foot view i has type -1 - i. */
    @Override
    public int getItemViewType(int position) {
        return position < mDatas.size() ? TYPE_DATA : mDatas.size() - position - 1;
    }

    @Override
    public RcvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) return new RcvHolder(mFootViews.get(-1 - viewType));
        return new RcvHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final RcvHolder holder, int position) {
        if (position >= mDatas.size()) return;
        final T bean = mDatas.get(position);
        convert(holder, bean, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v, holder, bean, holder.getAdapterPosition());
            }
        });
    }
}
