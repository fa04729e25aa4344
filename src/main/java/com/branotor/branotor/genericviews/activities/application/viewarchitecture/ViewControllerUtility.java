/*
 * Checks and requests the camera permission against the window stored in MKApplication, so both
 * methods need setWindow to have run first.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.branotor.branotor.genericviews.activities.application.MKApplication;

public class ViewControllerUtility {

    /**
     * Request code sent with the permission request so the result callback can be matched to it.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 1000;

    public static boolean hasCameraPermissions() {
        return (ActivityCompat.checkSelfPermission(MKApplication.getWindow(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    public static void getCameraPermissions() {
        if(!hasCameraPermissions()) ActivityCompat.requestPermissions(MKApplication.getWindow(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);

    }

}
