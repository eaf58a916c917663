package com.cyveria.org;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Test support shared by the packages: a view found by the text it shows, in a screen or dialog. */
public final class Screen {

    private Screen() {
    }

    /** The view under v (or v) that shows exactly this text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the dialog on screen shows this text. */
    public static boolean dialogShows(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }
}
