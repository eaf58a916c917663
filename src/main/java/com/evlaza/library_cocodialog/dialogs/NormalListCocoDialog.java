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
 * description：居中的列表对话框：标题下面一列可点击的条目，点击后回调条目序号并关闭
 */

public class NormalListCocoDialog extends CocoDialogBase<NormalListCocoDialog> {
    private LinearLayout mLlContainer;
    private TextView mTvTitle;
    private View mLineTitle;
    private ListView mLv;
    private String mTitle;
    private String[] mItems;
    private float mItemTextSize = 15;
    private DialogInterface.OnClickListener mOnItemClickListener;

    public NormalListCocoDialog(Context context) {
        super(context);
    }

    /**
     * A String overload, so it can return the dialog: Dialog.setTitle(CharSequence) is void.
     */
    public NormalListCocoDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    //which为条目序号
    public NormalListCocoDialog setItems(String[] items, DialogInterface.OnClickListener listener) {
        this.mItems = items;
        this.mOnItemClickListener = listener;
        return this;
    }

    public NormalListCocoDialog setItemTextSize(float sp) {
        this.mItemTextSize = sp;
        return this;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup frameLayout) {
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mLlContainer.setLayoutParams(getDefaultparams());
        mLlContainer.setClickable(true);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
        mLlContainer.addView(mTvTitle);
        mLineTitle = new View(context);
        mLineTitle.setBackgroundColor(Color.parseColor("#DCDCDC"));
        mLlContainer.addView(mLineTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLv = new ListView(context);
        mLv.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
        mLv.setDividerHeight(1);
        // Weighted, so a long list scrolls inside the dialog instead of pushing past the screen.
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
        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mLineTitle.setVisibility(mTvTitle.getVisibility());
        mLv.setAdapter(new ArrayAdapter<String>(mContext, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                tv.setText(getItem(position));
                tv.setTextColor(Color.parseColor("#555555"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
                return tv;
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(NormalListCocoDialog.this, position);
                }
                dismiss();
            }
        });
    }
}
