package com.evlaza.library_comres.immersionbar;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Status bar settings of an activity; with() keeps one per activity until destroy() drops it.
 */
public class ImmersionBar {

    private static final Map<String, ImmersionBar> sBars = new HashMap<>();
    private final String mKey;

    private ImmersionBar(String key) {
        mKey = key;
    }

    public static ImmersionBar with(Activity activity) {
        String key = activity.getClass().getName() + "@" + System.identityHashCode(activity);
        ImmersionBar bar = sBars.get(key);
        if (bar == null) {
            bar = new ImmersionBar(key);
            sBars.put(key, bar);
        }
        return bar;
    }

    /**
     * Call in the activity's onDestroy.
     */
    public void destroy() {
        sBars.remove(mKey);
    }
}
