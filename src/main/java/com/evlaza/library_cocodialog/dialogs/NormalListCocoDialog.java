/*
 * Centred list dialog: it uses the default placement from getDefaultParams, builds the title and
 * list through createList, and gives items dark grey, vertically centred text with 16/12 dp
 * padding, starting at 15 sp.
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
 * description：居中的列表对话框：标题下面一列可点击的条目，点击后回调条目序号并关闭
 */

public class NormalListCocoDialog extends CocoListDialogBase<NormalListCocoDialog> {

    public NormalListCocoDialog(Context context) {
        super(context, 15);
    }

    @Override
    protected View onCreateView(Context context, ViewGroup frameLayout) {
        View view = createList(context, getDefaultParams(), Gravity.CENTER_VERTICAL,
                "#333333", "#DCDCDC", "#EEEEEE");
        // Set here and never changed by a setter, so the title is always 17 sp.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        return view;
    }

    @Override
    protected void styleItem(TextView tv) {
        tv.setTextColor(Color.parseColor("#555555"));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
    }
}
