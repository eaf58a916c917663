package com.cyveria.org.Dial.sp;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The dial pad's settings, kept in the app's default preferences.
 */
public class SpSetting {
    private static final String KEY_DIAL_FEEDBACK = "dial_feedback_enable";

    /**
     * Key tones and vibration of the dial pad; on until the setting is stored as off.
     */
    public static boolean isDialFeedBackEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DIAL_FEEDBACK, true);
    }
}
