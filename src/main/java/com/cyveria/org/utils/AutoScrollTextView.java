package com.cyveria.org.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line text that runs from the right edge to the left until it has left the view, then starts
 * again, without end. It is drawn by the view itself, so it runs without focus. Call init after
 * setting the text, then startScroll.
 */
public class AutoScrollTextView extends TextView {
    /** Pixels moved per frame. */
    private static final float STEP = 2f;

    private String mText = "";
    private float mTextWidth;
    private float mViewWidth;
    private float mOffset;
    private boolean mScrolling;

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the current text and starts it at the right edge; until the view is laid out, the
     * screen width stands for the view's width.
     */
    public void init(WindowManager windowManager) {
        mText = getText().toString();
        mTextWidth = getPaint().measureText(mText);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        mViewWidth = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        mOffset = 0;
    }

    public void startScroll() {
        mScrolling = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
        canvas.drawText(mText, mViewWidth - mOffset, baseline, paint);
        if (mScrolling) {
            mOffset += STEP;
            if (mOffset > mViewWidth + mTextWidth) mOffset = 0;
            invalidate();
        }
    }
}
