/*
 * One shared instance keeps the actions waiting for an answer.
 * requestAllManifestPermissionsIfNecessary reads the package's declared permissions, keeps those
 * not yet granted, and either answers at once or queues the action and asks the system with
 * request code 1. notifyPermissionsChange later gives every queued action one verdict and empties
 * the queue. Both methods are synchronized on the instance.
 */
package com.telrotro.andbase.runtimePermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at run time for the manifest's permissions that are not granted yet. The screen passes its
 * onRequestPermissionsResult to notifyPermissionsChange, which answers the waiting actions.
 */
public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private final List<PermissionsResultAction> mPending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest declares none; that case leaves the
            // missing list empty.
            if (requested != null) {
                for (String p : requested) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(p);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Our own package is always installed.
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        // The action is queued before the system is asked, so the result that arrives later
        // through notifyPermissionsChange finds it.
        mPending.add(action);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        String denied = null;
        // Stops at the first refused entry: for permissions {A, B, C} with results {granted,
        // denied, denied}, denied becomes B. An empty permissions array leaves denied null.
        for (int i = 0; i < permissions.length && denied == null; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) denied = permissions[i];
        }
        // Every waiting action gets the same verdict, including actions queued by earlier requests
        // that had not yet been answered.
        for (PermissionsResultAction action : mPending) {
            if (denied == null) action.onGranted();
            else action.onDenied(denied);
        }
        mPending.clear();
    }
}
