package com.telrotro.andbase.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that shows a clear icon at its right end while focused and not empty; a tap on the
 * icon empties the text.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private final Drawable mClear;
    private final boolean mOnlyFocused;

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 1.2f, true);
    }

    /**
     * iconScale is the icon's side as a share of the text size; with onlyFocused false the icon
     * shows whenever there is text, focused or not.
     */
    protected ClearEditText(Context context, AttributeSet attrs, float iconScale, boolean onlyFocused) {
        super(context, attrs);
        mOnlyFocused = onlyFocused;
        mClear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        int size = (int) (getTextSize() * iconScale);
        mClear.setBounds(0, 0, size, size);
        if (onlyFocused) setOnFocusChangeListener(this);
        addTextChangedListener(this);
        showClear(false);
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showClear(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClear((hasFocus() || !mOnlyFocused) && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
