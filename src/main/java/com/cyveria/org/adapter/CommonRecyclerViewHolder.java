/*
 * Row holder that finds child views of one RecyclerView item by id and caches them, so repeated
 * binds of a recycled row skip findViewById. Most of the setter helpers go through getView, which
 * fills the cache on first use of each id.
 */
package com.cyveria.org.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * des:通用recyclerView的viewholder
 */

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = null;

    //进行mViews的初始化
    public CommonRecyclerViewHolder(View view) {
        super(view);
        mViews = new SparseArray<View>();
    }

    @SuppressWarnings("unchecked")
    public <T> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /*外部调用方法*/
    //设置文字
    public void setText(int viewId, String value) {
        TextView tv = getView(viewId);
        tv.setText(value);
    }


    /*外部调用方法*/
    //设置文字颜色
    public void setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    /*外部调用方法*/
    //设置文字和文字颜色
    public void setTextAndColor(int viewId, String value, int color) {
        TextView tv =getView(viewId);
        tv.setText(value);
        tv.setTextColor(color);
    }

    /*外部调用方法*/
    //通过传ImageView和图片资源id进行加载
    public void setImage(ImageView tv, int resId) {
        // Works on the ImageView it is given and does not touch the cache.
        tv.setImageResource(resId);
    }

    /*外部调用方法*/
    //通过传图片资源id进行加载
    public void setImage(int viewId, int resId) {
        ImageView tv = getView(viewId);
        tv.setImageResource(resId);
    }
}
