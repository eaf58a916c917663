package com.telrotro.andbase.utils.log;

import android.util.Log;

/**
 * Log facade that prints only after init(true); the one-argument forms use the tag "KLog".
 */
public class KLog {

    private static final String TAG = "KLog";
    private static boolean sShow;

    public static void init(boolean showLog) {
        sShow = showLog;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sShow) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (sShow) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (sShow) Log.w(tag, String.valueOf(msg));
    }
}
