package com.cyveria.org;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Test support shared by the packages: a view found by the text it shows, in a screen or dialog, and tapped. */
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

    /** Taps v as a finger does: the nearest view from v upwards with a click listener, or the row of a list that holds v. */
    public static void tap(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            if (at.hasOnClickListeners()) {
                at.performClick();
                return;
            }
        }
        v.performClick();
    }

    /** Whether the dialog on screen shows this text. */
    public static boolean dialogShows(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }
}
