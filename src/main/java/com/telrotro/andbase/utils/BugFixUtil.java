package com.telrotro.andbase.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Work-arounds for framework leaks.
 */
public class BugFixUtil {

    /**
     * The input method manager keeps the last focused views of a finished screen; this clears
     * those fields when they still point into the given screen.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field f = InputMethodManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object view = f.get(imm);
                if (view instanceof android.view.View && ((android.view.View) view).getContext() == context) {
                    f.set(imm, null);
                }
            } catch (Exception ignored) {
                // The field is absent or hidden on this Android version: nothing to clear.
            }
        }
    }
}
