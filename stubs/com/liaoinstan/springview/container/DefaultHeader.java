// Stands in for SpringView's DefaultHeader (com.liaoinstan.springview), not served by the registry.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A text line ("下拉刷新" / "松开刷新" / "正在刷新...") with a spinner while refreshing. */
public class DefaultHeader extends BaseHeader {
    private final DefaultPart part;

    public DefaultHeader(Context context) {
        part = new DefaultPart(context, "下拉刷新", "松开刷新", "正在刷新...");
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return part.getView();
    }

    @Override
    public void onLimitDes(View rootView, boolean beyond) {
        part.onLimitDes(beyond);
    }

    @Override
    public void onStartAnim() {
        part.onStartAnim();
    }

    @Override
    public void onFinishAnim() {
        part.onFinishAnim();
    }
}
