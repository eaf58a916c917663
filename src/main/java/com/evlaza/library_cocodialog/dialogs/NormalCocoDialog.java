/*
 * Alert dialog with a title, a message and up to three buttons in a row. onCreateView stacks the
 * title, the message, a line and the button row into the base's container. setupUiView hides each
 * button that has no text and draws the dividers and pressed backgrounds to fit the buttons that
 * remain. The text and colours live in the base's fields; this class only sets their starting
 * values and the divider colour.
 */
package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evlaza.library_cocodialog.dialogs.base.CocoAlertDialogBase;

/**
 * description：普通提示对话框：标题、内容，底部最多三个按钮，按钮之间有分割线
 */

public class NormalCocoDialog extends CocoAlertDialogBase<NormalCocoDialog> {
    /**
     * One colour for the line above the buttons and for both lines between them.
     */
    private int mDividerColor = Color.parseColor("#DCDCDC");
    private View mLineAboveBtns, mLineBeforeNeutral, mLineBeforePositive;

    public NormalCocoDialog(Context context) {
        super(context);
        // The bases leave sizes at 0 and colours unset; these are the defaults a caller may change.
        mTitleTextColor = Color.parseColor("#333333");
        mTitleTextSize = 17;
        mMessageTextColor = Color.parseColor("#666666");
        mMessageTextSize = 15;
        mBtnNegativeTextColor = mBtnNeutralTextColor = mBtnPositiveTextColor = Color.parseColor("#0064ff");
    }

    public NormalCocoDialog setDividerColor(int color) {
        this.mDividerColor = color;
        return this;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup frameLayout) {
        mLlContainer.addView(mTvTitle);
        mLlContainer.addView(mTvMessage);
        mLineAboveBtns = new View(context);
        mLlContainer.addView(mLineAboveBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLineBeforeNeutral = new View(context);
        mLineBeforePositive = new View(context);
        // Negative, neutral and positive run left to right; each has weight 1, so the shown
        // buttons share the width equally and a gone button takes no space.
        mLlBtns.addView(mTvBtnNegative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The lines between buttons are 1 px wide and as tall as the row.
        mLlBtns.addView(mLineBeforeNeutral, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mLlBtns.addView(mTvBtnNeutral, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLlBtns.addView(mLineBeforePositive, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mLlBtns.addView(mTvBtnPositive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLlContainer.addView(mLlBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45)));
        return mLlContainer;
    }

    @Override
    protected void setupUiView() {
        super.setupUiView();
        // Converted once and used for both the panel and the outer button corners, so a pressed
        // shape follows the panel's rounded edge.
        float r = dp2px(mCornerRadius);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mDialogBgColor);
        bg.setCornerRadius(r);
        mLlContainer.setBackground(bg);
        // A button without text is hidden; a divider shows only between two shown buttons.
        boolean neg = mBtnNegativeText != null, neu = mBtnNeutralText != null, pos = mBtnPositiveText != null;
        mTvBtnNegative.setVisibility(neg ? View.VISIBLE : View.GONE);
        mTvBtnNeutral.setVisibility(neu ? View.VISIBLE : View.GONE);
        mTvBtnPositive.setVisibility(pos ? View.VISIBLE : View.GONE);
        mLineBeforeNeutral.setVisibility(neg && neu ? View.VISIBLE : View.GONE);
        // Example: with only negative and positive text, neg=true, neu=false, pos=true, so the
        // neutral line stays gone and the positive line shows, leaving a single divider.
        mLineBeforePositive.setVisibility(pos && (neg || neu) ? View.VISIBLE : View.GONE);
        // With no button text at all, both the row and the line above it are gone, leaving only
        // the title and the message.
        mLlBtns.setVisibility(neg || neu || pos ? View.VISIBLE : View.GONE);
        mLineAboveBtns.setVisibility(mLlBtns.getVisibility());
        mLineAboveBtns.setBackgroundColor(mDividerColor);
        mLineBeforeNeutral.setBackgroundColor(mDividerColor);
        mLineBeforePositive.setBackgroundColor(mDividerColor);
        // The outermost shown buttons take the dialog's bottom corners in their pressed colour.
        mTvBtnNegative.setBackground(btnBackground(r, neu || pos ? 0 : r));
        // Example: a lone neutral button gets r on both corners; with all three buttons shown it
        // gets 0 and 0, and only the two outer buttons keep a rounded corner.
        mTvBtnNeutral.setBackground(btnBackground(neg ? 0 : r, pos ? 0 : r));
        mTvBtnPositive.setBackground(btnBackground(neg || neu ? 0 : r, r));
    }

    /**
     * Transparent normally and mBtnPressColor while pressed. The pressed state is added first
     * because StateListDrawable uses the first state that matches, and the empty state matches
     * every state.
     */
    private Drawable btnBackground(float bottomLeft, float bottomRight) {
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(mBtnPressColor);
        // Radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // the top corners stay square.
        pressed.setCornerRadii(new float[]{0, 0, 0, 0, bottomRight, bottomRight, bottomLeft, bottomLeft});
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return bg;
    }
}
