package com.dalvovel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Requests the permission that a PermissionList code stands for, when it is not yet granted. The
 * code is also the request code, so onRequestPermissionsResult can tell the answers apart.
 */
public class CheckPermission implements PermissionList {

    public static void CheckDefaultPermission(Activity activity, int requestCode) {
        String permission;
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE:
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case WRITE_EXTERNAL_STORAGE:
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            default:
                return;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
