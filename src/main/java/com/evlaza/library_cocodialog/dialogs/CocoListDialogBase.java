/*
 * Shared body of the list dialogs: a subclass builds its layout by calling createList from
 * onCreateView, and setupUiView then fills that layout with the stored title, items and colours.
 * The setters only store values, so they take effect at the next setupUiView. Each row is a
 * TextView whose text and size come from here and whose colour, alignment and height come from
 * styleItem. A row click reports the row's index to the listener and then dismisses the dialog.
 */
package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_cocodialog.dialogs.base.CocoDialogBase;

/**
 * description：列表对话框的公共部分：标题、标题下的分割线和一列条目，点击后回调条目序号并关闭
 */

public abstract class CocoListDialogBase<T extends CocoDialogBase> extends CocoDialogBase<T> {
    /**
     * Protected so a subclass can restyle the title after createList, as the action sheet does
     * with its size.
     */
    protected TextView mTvTitle;
    private LinearLayout mLlContainer;
    private View mLineTitle;
    private ListView mLv;
    private String mTitle;
    private String[] mItems;
    private float mItemTextSize;
    private DialogInterface.OnClickListener mOnItemClickListener;

    /**
     * itemTextSize is the starting item size in sp, for example 17 for the action sheet and 15 for
     * the centred list.
     */
    public CocoListDialogBase(Context context, float itemTextSize) {
        super(context);
        mItemTextSize = itemTextSize;
    }

    /**
     * A String overload, so it can return the dialog: Dialog.setTitle(CharSequence) is void.
     */
    public T setTitle(String title) {
        this.mTitle = title;
        return (T) this;
    }

    //which为条目序号
    public T setItems(String[] items, DialogInterface.OnClickListener listener) {
        this.mItems = items;
        this.mOnItemClickListener = listener;
        return (T) this;
    }

    public T setItemTextSize(float sp) {
        this.mItemTextSize = sp;
        return (T) this;
    }

    /**
     * The title with a line under it, then the list. The list is weighted, so a long list scrolls
     * inside the dialog instead of pushing past the screen.
     */
    protected View createList(Context context, FrameLayout.LayoutParams params, int titleGravity,
                              String titleColor, String lineColor, String dividerColor) {
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mLlContainer.setLayoutParams(params);
        // Clickable, so taps on the panel are consumed by it and do not reach its parent.
        mLlContainer.setClickable(true);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.parseColor(titleColor));
        mTvTitle.setGravity(titleGravity);
        mTvTitle.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
        mLlContainer.addView(mTvTitle);
        mLineTitle = new View(context);
        mLineTitle.setBackgroundColor(Color.parseColor(lineColor));
        // 1 px rather than dp, so the line stays a hairline at every screen density.
        mLlContainer.addView(mLineTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLv = new ListView(context);
        mLv.setDivider(new ColorDrawable(Color.parseColor(dividerColor)));
        mLv.setDividerHeight(1);
        mLlContainer.addView(mLv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return mLlContainer;
    }

    //条目的颜色、对齐和高度；文字和字号已设好
    protected abstract void styleItem(TextView tv);

    @Override
    protected void setupUiView() {
        // Needs createList to have run first, since mLlContainer, mTvTitle, mLineTitle and mLv are
        // null until then.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mDialogBgColor);
        bg.setCornerRadius(dp2px(mCornerRadius));
        mLlContainer.setBackground(bg);
        mTvTitle.setText(mTitle);
        // A null title hides both the title and its line, so the list starts at the panel's top
        // edge.
        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mLineTitle.setVisibility(mTvTitle.getVisibility());
        // Layout id 0 is never inflated because getView is overridden and builds each row itself.
        mLv.setAdapter(new ArrayAdapter<String>(mContext, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row arrives as convertView, so its text and size are set again on
                // every call.
                TextView tv = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                tv.setText(getItem(position));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                styleItem(tv);
                return tv;
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    // The dialog itself is passed as the DialogInterface, and the row position as
                    // which.
                    mOnItemClickListener.onClick(CocoListDialogBase.this, position);
                }
                dismiss();
            }
        });
    }
}
