/*
 * Reports whether the app still lacks any of a set of runtime permissions, checking each one
 * through the support library against the application context.
 */
package com.pellalio.baselib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsUtil {

    private final Context mContext;

    public PermissionsUtil(Context context){
        // Keeps only the application context, so the util does not hold on to an Activity passed
        // in.
        this.mContext = context.getApplicationContext();
    }

    /**
     * 判断权限集合
     *
     * @param permissions 要检查的权限
     * @return 缺少其中任一权限时返回 true
     */
    public boolean lacksPermissions(String... permissions) {
        // Returns true at the first denied permission; with no arguments the loop never runs and
        // the result is false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     *
     * @param permission 要检查的权限
     * @return 缺少该权限时返回 true
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

}
