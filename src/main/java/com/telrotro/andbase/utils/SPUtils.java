/*
 * Each call opens the same private preferences file through the given context. get picks the typed
 * reader from the default's runtime type and put picks the writer from the value's, so a key comes
 * back in its stored form only when read with a default of the type it was written with.
 */
package com.telrotro.andbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store in the "share_data" preferences file; the type read or written follows the
 * default or the value given: Boolean, Integer, Long, else text.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
        if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
        if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
        // A default that is not a Boolean, Integer or Long must be a String or null to pass this
        // cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Any other type, a Float or null included, is stored as its String.valueOf text, so null
        // is saved as "null".
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, String.valueOf(value));
        // apply writes the file in the background without reporting failure; the new value is
        // visible to get at once.
        editor.apply();
    }
}
