/*
 * Clips the image to a rounded rectangle the size of the view before letting ImageView draw the
 * picture.
 */
package com.cyveria.org.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to rounded corners (8dp).
 */
public class RoundAngleImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp to pixels; at density 2 the corner radius is 16px.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        // Only super.onDraw runs inside the clip. The background is drawn by View.draw before
        // onDraw, so it keeps square corners.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        // Restoring removes the clip, so anything drawn after onDraw is not clipped.
        canvas.restore();
    }
}
