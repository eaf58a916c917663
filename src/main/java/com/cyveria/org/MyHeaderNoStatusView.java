package com.cyveria.org;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultHeader;

/**
 * The pull-down header of lists that sit below the page's own toolbar (nothing under the status
 * bar to make room for): the plain refresh line ("下拉刷新" / "松开刷新" / "正在刷新...").
 */
public class MyHeaderNoStatusView extends DefaultHeader {
    public MyHeaderNoStatusView(Context context) {
        super(context);
    }
}
