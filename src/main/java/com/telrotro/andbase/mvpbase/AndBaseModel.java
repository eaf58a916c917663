package com.telrotro.andbase.mvpbase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local store for models: values go into their own preferences file as text (callers pass Gson
 * JSON) and come back as that text, or as the given default when the key was never saved.
 */
public class AndBaseModel {

    private final SharedPreferences mSp;

    public AndBaseModel(Context context) {
        mSp = context.getSharedPreferences("andbase_model", Context.MODE_PRIVATE);
    }

    public Object getFromSPs(String key, Object defaultObject) {
        return mSp.contains(key) ? mSp.getString(key, null) : defaultObject;
    }

    public void saveToSPs(String key, Object value) {
        mSp.edit().putString(key, String.valueOf(value)).apply();
    }
}
