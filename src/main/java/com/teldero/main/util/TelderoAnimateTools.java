/*
 * Looks up a mipmap by its resource name at runtime and decodes it into a Bitmap.
 */
package com.teldero.main.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class TelderoAnimateTools {
    public static Bitmap readImageFromMipmap(Context context, String imageName) {
        Bitmap bitmap = null;
        // `getIdentifier` returns 0 for an unknown name, so a missing image yields null rather
        // than an exception.
        int resId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        if (resId > 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }
}
