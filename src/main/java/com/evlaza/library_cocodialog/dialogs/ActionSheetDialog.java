package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_cocodialog.dialogs.base.CocoDialogBase;

/**
 * description：底部弹出的选择对话框：灰色标题下面一列居中的条目，点击后回调条目序号并关闭
 */

public class ActionSheetDialog extends CocoDialogBase<ActionSheetDialog> {
    private LinearLayout mLlContainer;
    private TextView mTvTitle;
    private View mLineTitle;
    private ListView mLv;
    private String mTitle;
    private float mTitleTextSize = 14;
    private String[] mItems;
    private float mItemTextSize = 17;
    private DialogInterface.OnClickListener mOnItemClickListener;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    /**
     * A String overload, so it can return the dialog: Dialog.setTitle(CharSequence) is void.
     */
    public ActionSheetDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public ActionSheetDialog setTitleTextSize(float sp) {
        this.mTitleTextSize = sp;
        return this;
    }

    //which为条目序号
    public ActionSheetDialog setItems(String[] items, DialogInterface.OnClickListener listener) {
        this.mItems = items;
        this.mOnItemClickListener = listener;
        return this;
    }

    public ActionSheetDialog setItemTextSize(float sp) {
        this.mItemTextSize = sp;
        return this;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup frameLayout) {
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        // Sits at the bottom of the screen with an 8 dp margin.
        mLlContainer.setLayoutParams(getDefaultParams(Gravity.BOTTOM, 8, 8));
        mLlContainer.setClickable(true);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
        mLlContainer.addView(mTvTitle);
        mLineTitle = new View(context);
        mLineTitle.setBackgroundColor(Color.parseColor("#D7D7D9"));
        mLlContainer.addView(mLineTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLv = new ListView(context);
        mLv.setDivider(new ColorDrawable(Color.parseColor("#D7D7D9")));
        mLv.setDividerHeight(1);
        mLlContainer.addView(mLv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return mLlContainer;
    }

    @Override
    protected void setupUiView() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mDialogBgColor);
        bg.setCornerRadius(dp2px(mCornerRadius));
        mLlContainer.setBackground(bg);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mLineTitle.setVisibility(mTvTitle.getVisibility());
        mLv.setAdapter(new ArrayAdapter<String>(mContext, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                tv.setText(getItem(position));
                tv.setTextColor(Color.parseColor("#0064FF"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                tv.setGravity(Gravity.CENTER);
                tv.setMinHeight(dp2px(48));
                return tv;
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(ActionSheetDialog.this, position);
                }
                dismiss();
            }
        });
    }
}
