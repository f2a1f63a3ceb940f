/*
 * Requests both storage permissions, under request code 1, as soon as one of them is found
 * missing; when both are granted it does nothing.
 */
package com.lorretor.snappy.cute.girl.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // Asks for the storage permissions when either of them is not granted yet.
    public static void verifyPermission(Activity activity) {
        for (String permission : PERMISSIONS_STORAGE) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Requests the whole array, not just the missing permission, then returns, so one
                // call makes at most one request. The answer reaches the activity's
                // onRequestPermissionsResult with code 1.
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
                return;
            }
        }
    }
}
