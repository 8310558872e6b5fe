package com.joker.api;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Stand-in for the permission library: hands a request's result to the activity's
 * onSyncGranted(int) when every permission was granted, else to its onSyncDenied(int).
 */
public class Permissions4M {
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        try {
            activity.getClass().getMethod(granted ? "onSyncGranted" : "onSyncDenied", int.class)
                    .invoke(activity, requestCode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
