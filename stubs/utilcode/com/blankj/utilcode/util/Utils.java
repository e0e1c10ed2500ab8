// Replaces Utils of AndroidUtilCode (com.blankj.utilcode.util): the served build (1.30.x) is AndroidX-based, this app
// is on the support library. Finds the running Application, which the other util classes act through.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no running Application", e);
            }
        }
        return app;
    }
}
