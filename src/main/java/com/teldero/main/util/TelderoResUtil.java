/*
 * Reads resources through the application's Resources object, so callers need no Context of their
 * own. Values come from the application's configuration, not from an Activity's theme.
 */
package com.teldero.main.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.teldero.main.application.TelderoMyApplication;

public class TelderoResUtil {

    public static String getString(@StringRes int stringId) {
        return TelderoMyApplication.getApplication().getResources().getString(stringId);
    }

    public static int getDimension(@DimenRes int dimenId) {
        // getDimension returns pixels as a float and the cast truncates it, so 10.7 becomes 10.
        return (int)TelderoMyApplication.getApplication().getResources().getDimension(dimenId);
    }

    public static Drawable getDrawable(@DrawableRes int drawableId) {
        // The drawable is loaded without any theme, so theme attributes are not resolved against
        // an Activity.
        return TelderoMyApplication.getApplication().getResources().getDrawable(drawableId);
    }

    public static int getColor(@ColorRes int colorId) {
        return TelderoMyApplication.getApplication().getResources().getColor(colorId);
    }

    public static String[] getStringArray(@ArrayRes int arrayId) {
        return TelderoMyApplication.getApplication().getResources().getStringArray(arrayId);
    }

}
