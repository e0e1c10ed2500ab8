package com.jaltato.bar;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the system bars of a window.
 */
public class SystemBar {

    /**
     * @param layoutUnderStatusBar the content is laid out under the status bar
     * @param colorRes             the status bar colour
     * @param darkText             dark status bar icons, for a light bar (Android M and later)
     */
    public static void setColor(Activity activity, boolean layoutUnderStatusBar, int colorRes, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        caseLollipop(window, true, colorRes, false, 0, darkText);
        if (layoutUnderStatusBar) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * @param setStatusBar     colour the status bar with statusColorRes
     * @param setNavigationBar colour the navigation bar with navigationColorRes
     * @param darkText         dark status bar icons, for a light bar (Android M and later)
     */
    public static void caseLollipop(Window window, boolean setStatusBar, int statusColorRes, boolean setNavigationBar, int navigationColorRes, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (setStatusBar) {
            window.setStatusBarColor(ContextCompat.getColor(window.getContext(), statusColorRes));
        }
        if (setNavigationBar) {
            window.setNavigationBarColor(ContextCompat.getColor(window.getContext(), navigationColorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
