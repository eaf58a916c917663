package com.telrotro.andbase.runtimePermissions;

/**
 * Answer to one permission request: onGranted once every asked permission is granted, or
 * onDenied with the first one refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
