// Stands in for SpringView's DefaultFooter (com.liaoinstan.springview), not served by the registry.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A text line ("上拉加载更多" / "松开加载" / "正在加载...") with a spinner while refreshing. */
public class DefaultFooter extends BaseFooter {
    private final DefaultPart part;

    public DefaultFooter(Context context) {
        part = new DefaultPart(context, "上拉加载更多", "松开加载", "正在加载...");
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
