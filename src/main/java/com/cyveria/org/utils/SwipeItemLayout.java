package com.cyveria.org.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row with a hidden menu: the first child is the row, the second the menu that sits to its
 * right. Swiping the row left reveals the menu (the rows of a RecyclerView move through
 * OnSwipeItemTouchListener). A half-shown menu snaps open or closed on release.
 */
public class SwipeItemLayout extends ViewGroup {
    /** How far the row is moved left, 0 .. menu width. */
    private int mOffset;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(main.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight(), heightMeasureSpec);
        View menu = getChildAt(1);
        menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                menu.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        getChildAt(0).layout(-mOffset, 0, width - mOffset, height);
        getChildAt(1).layout(width - mOffset, 0, width - mOffset + getMenuWidth(), height);
    }

    private int getMenuWidth() {
        return getChildAt(1).getMeasuredWidth();
    }

    private void setOffset(int offset) {
        mOffset = Math.max(0, Math.min(getMenuWidth(), offset));
        requestLayout();
    }

    public boolean isOpen() {
        return mOffset > 0;
    }

    public void close() {
        setOffset(0);
    }

    /** A tap on the shown menu closes the row again once the menu has its touch. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isOpen() && ev.getX() >= getWidth() - mOffset) {
            close();
        }
        return handled;
    }

    /**
     * Moves the row under a horizontal drag in a RecyclerView whose rows are SwipeItemLayouts.
     * Touching the list while a menu is open closes it and swallows that touch.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int mTouchSlop;
        private SwipeItemLayout mTarget;
        private SwipeItemLayout mOpen;
        private float mDownX, mDownY;
        private int mStartOffset;
        private boolean mDragging;
        private boolean mSwallow;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTarget = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    mSwallow = false;
                    if (mOpen != null && mOpen.isOpen()) {
                        // A touch on the open row's menu goes through (its button is clicked).
                        boolean onMenu = mOpen == mTarget && e.getX() >= mOpen.getWidth() - mOpen.mOffset;
                        if (!onMenu) {
                            mOpen.close();
                            mOpen = null;
                            mSwallow = true;
                        }
                    }
                    if (mTarget != null) {
                        mStartOffset = mTarget.mOffset;
                    }
                    return mSwallow;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    if (mTarget != null && !mDragging && Math.abs(dx) > mTouchSlop
                            && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                        mDragging = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return mDragging || mSwallow;
            }
            return mSwallow;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!mDragging) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mTarget.setOffset(mStartOffset - (int) (e.getX() - mDownX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    boolean open = mTarget.mOffset > mTarget.getMenuWidth() / 2;
                    mTarget.setOffset(open ? mTarget.getMenuWidth() : 0);
                    mOpen = open ? mTarget : null;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
