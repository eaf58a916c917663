package com.cyveria.org.Dial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The dial pad's number field. Keys arrive from the pad as key events, so the field never brings
 * up the soft keyboard, neither on focus nor on a tap.
 */
public class DigitsEditText extends EditText {

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }
}
