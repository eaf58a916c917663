// Stands in for SpringView's DefaultHeader (com.liaoinstan.springview), not served by the registry.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A text line ("下拉刷新" / "松开刷新" / "正在刷新...") with a spinner while refreshing. */
public class DefaultHeader extends BaseHeader {
    private final Context context;
    private TextView text;
    private ProgressBar progress;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        root.addView(progress);
        text = new TextView(context);
        text.setPadding(pad / 2, 0, 0, 0);
        text.setTextColor(0xff666666);
        text.setText("下拉刷新");
        root.addView(text);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onLimitDes(View rootView, boolean beyond) {
        text.setText(beyond ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnim() {
        text.setText("正在刷新...");
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        text.setText("下拉刷新");
        progress.setVisibility(View.GONE);
    }
}
