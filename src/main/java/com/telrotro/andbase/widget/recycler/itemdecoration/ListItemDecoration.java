/*
 * The two overrides work as a pair: getItemOffsets reserves room after each child equal to the
 * divider's intrinsic size along the list's axis, and onDraw paints the divider into that room for
 * every child now laid out, spanning the parent's inner width or height.
 */
package com.telrotro.andbase.widget.recycler.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable after each row: below it for a vertical list (orientation 1), to its
 * right for a horizontal one (0), as thick as the drawable's intrinsic size.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean mVertical;
    private final Drawable mDivider;

    public ListItemDecoration(Context context, int orientation, Drawable divider) {
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
        mVertical = orientation == LinearLayoutManager.VERTICAL;
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom or the right side gets space, so the last row also has a gap after it.
        if (mVertical) outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        else outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mVertical) {
                // The divider starts past the child's bottom margin, where getItemOffsets reserved
                // space: a child ending at 300 with a margin of 8 and a divider 2 high fills 308
                // to 310.
                int top = child.getBottom() + lp.bottomMargin;
                // The left and right ends are inset by the parent's padding, so the divider does
                // not run under it.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            // One drawable is re-bounded and drawn for each child in turn, so its bounds are only
            // meaningful during this loop.
            mDivider.draw(c);
        }
    }
}
