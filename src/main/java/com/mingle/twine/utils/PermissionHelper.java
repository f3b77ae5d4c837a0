/*
 * Asks for fine and coarse location together in one system prompt, tagged with REQUEST_LOCATION so
 * the activity can tell this answer from its other permission results.
 */
package com.mingle.twine.utils;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {
    public static final int REQUEST_LOCATION = 3003;

    private static final PermissionHelper instance = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return instance;
    }

    /** The answer reaches the activity's onRequestPermissionsResult with REQUEST_LOCATION. */
    public void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }
}
