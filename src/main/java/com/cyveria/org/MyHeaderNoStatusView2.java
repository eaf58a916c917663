package com.cyveria.org;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.DefaultHeader;

/**
 * The pull-down header of the shop page, whose search bar floats over the top of the list: the
 * refresh line ("下拉刷新" / "松开刷新" / "正在刷新...") is pushed down below that bar.
 */
public class MyHeaderNoStatusView2 extends DefaultHeader {
    /** Height of the floating search bar (main_shop_search_root2), in dp. */
    private static final int BAR_DP = 48;
    private final Context context;

    public MyHeaderNoStatusView2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        View view = super.getView(inflater, parent);
        int bar = (int) (BAR_DP * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, view.getPaddingTop() + bar, 0, view.getPaddingBottom());
        return view;
    }
}
