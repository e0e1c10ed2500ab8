/*
 * Static helpers that read display sizes from the context's resources or the activity's window
 * manager and convert dp to pixels; none keeps state.
 */
package com.teldero.main.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

/**
 * Screen sizes and dp conversion.
 */
public class TelderoScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Multiplies by the display density and truncates: 10dp at density 2.75 gives 27.5,
        // returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The whole display, system bars included.
     */
    public static Point getRealSize(Activity activity) {
        Point point = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // getRealSize counts the status and navigation bars, so it can exceed getSize by their
        // height.
        display.getRealSize(point);
        return point;
    }

    /**
     * The part of the display that the app may use, system bars left out.
     */
    public static Point getSize(Activity activity) {
        Point point = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(point);
        return point;
    }

    public static int getStatusHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; when the id is zero the
        // dimension is absent and the height is reported as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
