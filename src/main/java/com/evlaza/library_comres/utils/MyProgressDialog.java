package com.evlaza.library_comres.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinning wait dialog with a message; a tap outside does not close it.
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public void show(String msg) {
        setMessage(msg);
        show();
    }
}
