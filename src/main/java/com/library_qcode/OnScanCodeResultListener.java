package com.library_qcode;

import android.graphics.Bitmap;

/**
 * Told once a code is read: its text, and the camera frame it was read from.
 */
public interface OnScanCodeResultListener {
    void handleDecode(String result, Bitmap barcode);
}
