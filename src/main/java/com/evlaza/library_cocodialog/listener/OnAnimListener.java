/*
 * Callback contract for an animation's start, end and cancel events.
 */
package com.evlaza.library_cocodialog.listener;

public interface OnAnimListener {
    void onAnimStart();
    void onAnimEnd();
    void onAnimCancel();
}
