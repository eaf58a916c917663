package com.evlaza.library_comres.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast per screen: a new text replaces the one showing instead of queueing behind it.
 */
public class ToastUtils {
    private Context mContext;
    private Toast mToast;

    public ToastUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public void showShort(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
