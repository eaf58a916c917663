package com.cyveria.org.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.support.v4.widget.NestedScrollView;

/**
 * NestedScrollView that fades in a toolbar's background while a head picture scrolls away: transparent
 * at the top, opaque once the picture has scrolled out.
 */
public class AlphaScrollView extends NestedScrollView {
    private View mToolbar;
    private View mHeadPic;

    public AlphaScrollView(Context context) {
        super(context);
    }

    public AlphaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void findToolbarAndHeadPic(View toolbar, View headPic) {
        mToolbar = toolbar;
        mHeadPic = headPic;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mToolbar == null || mHeadPic == null) {
            return;
        }
        int range = Math.max(1, mHeadPic.getHeight() - mToolbar.getHeight());
        mToolbar.getBackground().setAlpha(Math.min(255, Math.max(0, t) * 255 / range));
    }
}
