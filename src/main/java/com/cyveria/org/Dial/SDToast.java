package com.cyveria.org.Dial;

import android.widget.Toast;

import com.evlaza.library_comres.ComApp;

/**
 * A short toast on the application context, for callers that hold no screen.
 */
public class SDToast {

    public static void showToast(String msg) {
        Toast.makeText(ComApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
