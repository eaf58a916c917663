/*
 * Pairs a menu entry's text with an int resource id, both public and mutable.
 */
package com.evlaza.library_cocodialog.entity;

public class DialogMenuItem {
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName,int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
