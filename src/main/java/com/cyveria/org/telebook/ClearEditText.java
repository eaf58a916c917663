package com.cyveria.org.telebook;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The contact filter box: while it holds text a clear icon shows at its right end, and a tap on
 * the icon empties it.
 */
public class ClearEditText extends com.telrotro.andbase.widget.ClearEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 1f, false);
    }
}
