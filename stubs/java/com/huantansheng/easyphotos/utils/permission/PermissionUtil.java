// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served by the registry here): only the members this app calls.
package com.huantansheng.easyphotos.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final int REQUEST_CODE = 11;

    /** True if all are granted; otherwise asks for the missing ones (result in onRequestPermissionsResult) and returns false. */
    public static boolean checkAndRequestPermissionsInActivity(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    public static void onPermissionResult(Activity activity, String[] permissions, int[] grantResults, PermissionCallBack callBack) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) callBack.onShouldShow();
                else callBack.onFailed();
                return;
            }
        }
        callBack.onSuccess();
    }

    public interface PermissionCallBack {
        void onSuccess();

        void onShouldShow();

        void onFailed();
    }
}
