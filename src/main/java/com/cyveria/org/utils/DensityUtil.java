package com.cyveria.org.utils;

import android.content.Context;

/**
 * Converts dp to pixels with the screen density of the given context.
 */
public class DensityUtil {
    private float density;

    public DensityUtil(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
