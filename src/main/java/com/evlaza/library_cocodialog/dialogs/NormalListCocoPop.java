/*
 * Menu pop that sits next to an anchor view. showAsLocation stores the anchor, the side and the
 * offsets, then shows the pop. onCreateView makes the container, the triangle and the list.
 * setupUiView puts the triangle and the list in order for the chosen side and fills each row with
 * an icon and text. After every layout of the container, place moves it beside the anchor and
 * slides the triangle under the anchor's centre. A row click reports its index and then dismisses.
 */
package com.evlaza.library_cocodialog.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_cocodialog.dialogs.base.CocoDialogBase;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;

import java.util.ArrayList;

/**
 * description：依附在某个View旁边的菜单弹窗：一个指向该View的三角和一列带图标的条目
 */

public class NormalListCocoPop extends CocoDialogBase<NormalListCocoPop> {
    private LinearLayout mLlContainer;
    private View mTriangle;
    private ListView mLv;
    /**
     * Each item gives mOperName as the row text and mResId as the row's left icon.
     */
    private ArrayList<DialogMenuItem> mItems;
    private DialogInterface.OnClickListener mOnItemClickListener;
    private int mItemTextColor = Color.parseColor("#333333");
    private float mItemTextSize = 14;
    /**
     * Sizes in dp. A list width or height of 0 wraps the content.
     */
    private int mLvWidth, mLvHeight, mTriangleWidth = 12, mTriangleHeight = 6;
    private float mDividerHeight = 0.5f;
    private int mDividerColor = Color.parseColor("#DCDCDC");
    /**
     * Read by place on every layout, so the pop has to be shown through showAsLocation; until then
     * mAnchor is null.
     */
    private View mAnchor;
    /**
     * Only Gravity.TOP is checked; every other value puts the pop below the anchor.
     */
    private int mGravity;
    private float mOffsetY, mOffsetX;

    public NormalListCocoPop(Context context) {
        super(context);
    }

    public NormalListCocoPop setItemTextColor(int color) {
        this.mItemTextColor = color;
        return this;
    }

    public NormalListCocoPop setItemTextSize(float sp) {
        this.mItemTextSize = sp;
        return this;
    }

    public NormalListCocoPop setLvWidthAndHeight(int width, int height) {
        this.mLvWidth = width;
        this.mLvHeight = height;
        return this;
    }

    public NormalListCocoPop setTriangleWidthAndHeight(int width, int height) {
        this.mTriangleWidth = width;
        this.mTriangleHeight = height;
        return this;
    }

    public NormalListCocoPop setDividerHeight(float dp) {
        this.mDividerHeight = dp;
        return this;
    }

    public NormalListCocoPop setDividerColor(int color) {
        this.mDividerColor = color;
        return this;
    }

    //which为条目序号
    public NormalListCocoPop setItems(ArrayList<DialogMenuItem> items, DialogInterface.OnClickListener listener) {
        this.mItems = items;
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * Shows the pop below the anchor (Gravity.TOP: above it), with the triangle pointing at the
     * anchor's centre. offsetY (px) is the gap to the anchor, offsetX (px) shifts the pop sideways.
     */
    public void showAsLocation(View anchor, int gravity, float offsetY, float offsetX) {
        this.mAnchor = anchor;
        this.mGravity = gravity;
        this.mOffsetY = offsetY;
        this.mOffsetX = offsetX;
        // Called last, so the anchor, side and offsets are already stored when a layout pass reads
        // them in place.
        show();
    }

    @Override
    protected View onCreateView(Context context, ViewGroup frameLayout) {
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mLlContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.setClickable(true);
        mTriangle = new View(context) {
            private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                int w = getWidth(), h = getHeight();
                Path path = new Path();
                // For TOP the pop is above the anchor, so the tip points down at the bottom edge;
                // otherwise it points up. The triangle fills the whole width and height of its
                // view.
                if (mGravity == Gravity.TOP) {
                    path.moveTo(0, 0);
                    path.lineTo(w / 2f, h);
                    path.lineTo(w, 0);
                } else {
                    path.moveTo(0, h);
                    path.lineTo(w / 2f, 0);
                    path.lineTo(w, h);
                }
                path.close();
                // Painted in the dialog's background colour, so it looks joined to the list's
                // panel.
                mPaint.setColor(mDialogBgColor);
                canvas.drawPath(path, mPaint);
            }
        };
        mLv = new ListView(context);
        // The place is worked out once the pop's own size is known, relative to the full-window
        // frame, so it is right whether or not the window reaches under the status bar.
        mLlContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // setX and setY in place only change the translation, which does not request a new
                // layout, so this listener does not fire itself again.
                place((View) v.getParent());
            }
        });
        return mLlContainer;
    }

    private void place(View frame) {
        int[] anchor = new int[2], origin = new int[2];
        mAnchor.getLocationOnScreen(anchor);
        frame.getLocationOnScreen(origin);
        int w = mLlContainer.getWidth(), h = mLlContainer.getHeight();
        // Anchor centre in the frame's coordinates. Example: a frame 1080 wide at origin 0 and an
        // anchor at x 1000, 80 wide, give centerX 1040.
        float centerX = anchor[0] - origin[0] + mAnchor.getWidth() / 2f;
        // The pop is clamped inside the frame and offsetX is added after the clamp. Example: w 300
        // gives 1040-150 = 890, min(890, 780) = 780, so x = 780. If w is wider than the frame, max
        // gives 0.
        float x = Math.max(0, Math.min(centerX - w / 2f, frame.getWidth() - w)) + mOffsetX;
        // Above: the anchor's top minus the pop height minus offsetY. Below: the anchor's bottom
        // plus offsetY. Example: an anchor at y 200, 60 tall, with offsetY 10 gives y = 270 below.
        float y = mGravity == Gravity.TOP ? anchor[1] - origin[1] - h - mOffsetY
                : anchor[1] - origin[1] + mAnchor.getHeight() + mOffsetY;
        mLlContainer.setX(x);
        mLlContainer.setY(y);
        // The triangle's left edge is at 0 in the container, so this puts its tip at centerX.
        // Example: 1040 - 780 - 18 (12 dp at density 3 is 36 px) = 242.
        mTriangle.setTranslationX(centerX - x - dp2px(mTriangleWidth) / 2f);
    }

    @Override
    protected void setupUiView() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mDialogBgColor);
        bg.setCornerRadius(dp2px(mCornerRadius));
        mLv.setBackground(bg);
        mLv.setDivider(new ColorDrawable(mDividerColor));
        mLv.setDividerHeight(dp2px(mDividerHeight));
        // Views are removed and added again each time, so the order follows mGravity as it is now;
        // for TOP the triangle comes after the list and lies between the list and the anchor.
        mLlContainer.removeAllViews();
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams(dp2px(mTriangleWidth), dp2px(mTriangleHeight));
        // A size of 0 or less wraps the content; a positive value is a fixed size in dp.
        LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(
                mLvWidth > 0 ? dp2px(mLvWidth) : ViewGroup.LayoutParams.WRAP_CONTENT,
                mLvHeight > 0 ? dp2px(mLvHeight) : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mGravity == Gravity.TOP) {
            mLlContainer.addView(mLv, lvParams);
            mLlContainer.addView(mTriangle, triangleParams);
        } else {
            mLlContainer.addView(mTriangle, triangleParams);
            mLlContainer.addView(mLv, lvParams);
        }
        mLv.setAdapter(new ArrayAdapter<DialogMenuItem>(mContext, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row arrives as convertView, so every property is set again on each
                // call.
                TextView tv = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                DialogMenuItem item = getItem(position);
                tv.setText(item.mOperName);
                // Only the left icon is set; 0 for the other sides leaves them empty.
                tv.setCompoundDrawablesWithIntrinsicBounds(item.mResId, 0, 0, 0);
                tv.setCompoundDrawablePadding(dp2px(8));
                tv.setTextColor(mItemTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(dp2px(12), dp2px(10), dp2px(12), dp2px(10));
                return tv;
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    // The pop itself is passed as the DialogInterface, and the row position as
                    // which.
                    mOnItemClickListener.onClick(NormalListCocoPop.this, position);
                }
                dismiss();
            }
        });
    }
}
