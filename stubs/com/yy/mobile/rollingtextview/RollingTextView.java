// Stands in for RollingTextView (com.yy.mobile.rollingtextview), a text view whose changed
// characters roll into place, which the registry does not serve. Own code, written from this
// app's callers (setText, setVisibility; text size and colour from the layout).
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text. When the text changes, each character that differs from the one before at the
 * same place rolls up out of view while the new one rolls in from below; the others stay still.
 */
public class RollingTextView extends TextView {
    private CharSequence shown;
    private CharSequence before;
    private float progress = 1f;
    private ValueAnimator animator;

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from TextView's constructor, before this class's fields are set up.
        before = shown;
        shown = text.toString();
        if (before == null || before.equals(shown)) return;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f || before == null) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getCompoundPaddingTop() - fm.ascent;
        float x = getCompoundPaddingLeft();
        canvas.save();
        canvas.clipRect(x, getCompoundPaddingTop(), getWidth() - getCompoundPaddingRight(),
                getHeight() - getCompoundPaddingBottom());
        for (int i = 0; i < shown.length(); i++) {
            String now = String.valueOf(shown.charAt(i));
            String old = i < before.length() ? String.valueOf(before.charAt(i)) : "";
            if (now.equals(old)) {
                canvas.drawText(now, x, baseline, paint);
            } else {
                canvas.drawText(old, x, baseline - progress * lineHeight, paint);
                canvas.drawText(now, x, baseline + (1 - progress) * lineHeight, paint);
            }
            x += paint.measureText(now);
        }
        canvas.restore();
    }
}
