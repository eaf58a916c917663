package com.cyveria.org.utils;

import android.os.Environment;

/**
 * Whether the shared storage (the "SD card") is mounted and writable.
 */
public class HaveSdCard {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
