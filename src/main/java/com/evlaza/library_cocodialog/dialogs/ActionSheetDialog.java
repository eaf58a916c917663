/*
 * Bottom action sheet built on CocoListDialogBase: the base lays out the title, line and list, and
 * this class adds the bottom placement, a grey centred title, and blue centred items at least 48
 * dp tall.
 */
package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * description：底部弹出的选择对话框：灰色标题下面一列居中的条目，点击后回调条目序号并关闭
 */

public class ActionSheetDialog extends CocoListDialogBase<ActionSheetDialog> {
    private float mTitleTextSize = 14;

    public ActionSheetDialog(Context context) {
        // 17 is the starting item size in sp; setItemTextSize can replace it before the dialog is
        // set up.
        super(context, 17);
    }

    public ActionSheetDialog setTitleTextSize(float sp) {
        this.mTitleTextSize = sp;
        return this;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup frameLayout) {
        // Sits at the bottom of the screen with an 8 dp margin.
        return createList(context, getDefaultParams(Gravity.BOTTOM, 8, 8), Gravity.CENTER,
                "#8F8F8F", "#D7D7D9", "#D7D7D9");
    }

    @Override
    protected void setupUiView() {
        super.setupUiView();
        // Runs after super, so this size replaces any title size set earlier; setTitleTextSize
        // only counts if it is called before setupUiView runs.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
    }

    @Override
    protected void styleItem(TextView tv) {
        tv.setTextColor(Color.parseColor("#0064FF"));
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp2px(48));
    }
}
