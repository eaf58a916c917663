/*
 * Draws a grey full ring, then an orange arc starting at twelve o'clock, then the current value as
 * text. setPercentData runs a one-second ValueAnimator. On each frame it stores the animated value
 * in mValue, updates the content description and calls invalidate, so onDraw paints that latest
 * value.
 */
package com.cyveria.org.utils;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * A ring with a number in its middle. setPercentData counts the number up from 0 with the given
 * interpolator while the coloured arc grows to that many percent of the ring (full from 100 on).
 * The number shown is also the view's content description.
 */
public class CirclePercentBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private float mValue;

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPercentData(final float data, TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, data);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On the final frame the exact target is stored, so the displayed number ends on
                // data itself rather than on the last interpolated float.
                mValue = animation.getAnimatedFraction() == 1 ? data : (Float) animation.getAnimatedValue();
                setContentDescription(text());
                invalidate();
            }
        });
        animator.start();
    }

    private String text() {
        // "0.##" keeps at most two decimals and drops trailing zeros: 42 gives "42", 42.5 gives
        // "42.5", 3.14159 gives "3.14".
        return new DecimalFormat("0.##").format(mValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        // The stroke straddles the arc's path, so the radius is pulled in by a full stroke. In a
        // 120px view the stroke is 10, r is 50, and the outer edge sits at 55, inside the
        // half-width of 60.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        mArc.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(mArc, 0, 360, false, mPaint);
        mPaint.setColor(0xFFFF7043);
        // Sweeps clockwise at 3.6 degrees per unit. Capping at 100 keeps the sweep at most 360
        // degrees, so 150 draws a full ring.
        canvas.drawArc(mArc, -90, Math.min(mValue, 100) * 3.6f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF333333);
        mPaint.setTextSize(r / 2);
        // Text size is r/2, and lowering the baseline by r/6 roughly centres the digits vertically
        // in the ring.
        canvas.drawText(text(), getWidth() / 2f, getHeight() / 2f + r / 6, mPaint);
    }
}
