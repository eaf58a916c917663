// Stands in for the view shared by SpringView's DefaultHeader and DefaultFooter
// (com.liaoinstan.springview), not served by the registry.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A text line (idle / past the limit / busy) with a spinner while refreshing. */
final class DefaultPart {
    private final Context context;
    private final String idle, beyond, busy;
    private TextView text;
    private ProgressBar progress;

    DefaultPart(Context context, String idle, String beyond, String busy) {
        this.context = context;
        this.idle = idle;
        this.beyond = beyond;
        this.busy = busy;
    }

    /**
     * The library's default header and footer inflate a layout with an arrow image beside the
     * text; this stub builds only a spinner and a text line, with no arrow.
     */
    View getView() {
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
        text.setText(idle);
        root.addView(text);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    void onLimitDes(boolean past) {
        text.setText(past ? beyond : idle);
    }

    void onStartAnim() {
        text.setText(busy);
        progress.setVisibility(View.VISIBLE);
    }

    void onFinishAnim() {
        text.setText(idle);
        progress.setVisibility(View.GONE);
    }
}
