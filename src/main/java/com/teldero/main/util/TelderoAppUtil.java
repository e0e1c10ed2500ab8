package com.teldero.main.util;

import android.content.pm.PackageManager;

import com.teldero.main.application.TelderoMyApplication;

public class TelderoAppUtil {

    /**
     * Whether an app of this package name is installed on the device.
     */
    public static boolean isInstalled(String packageName) {
        try {
            TelderoMyApplication.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
