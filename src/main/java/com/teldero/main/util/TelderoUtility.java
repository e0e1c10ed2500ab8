/*
 * Null-or-empty checks for strings, collections, arrays and bitmaps. A recycled bitmap also counts
 * as empty.
 */
package com.teldero.main.util;

import android.graphics.Bitmap;

import java.util.Collection;

public class TelderoUtility {

    private static <T> boolean isNullOrEmpty(Collection<T> list) {
        if (list == null || list.size() == 0)
            return true;
        return false;
    }

    private static boolean isNullOrEmpty(String file) {
        if (file == null || file.length() == 0)
            return true;
        return false;
    }

	private static boolean isNullOrEmpty(Bitmap image) {
        if (image == null || image.isRecycled())
            return true;
        return false;
    }

	/**
	 * Dispatches on the runtime type, and any other non-null object counts as non-empty. An
	 * argument typed as an array binds to the T[] overload. An array passed as a plain object
	 * reaches this method and counts as non-empty unless it is null.
	 */
	public static <T> boolean isNullOrEmpty(T t) {
        if (t instanceof Bitmap)
            return TelderoUtility.isNullOrEmpty((Bitmap) t);
        else if (t instanceof String)
            return TelderoUtility.isNullOrEmpty((String) t);
        else if (t instanceof Collection<?>)
            return TelderoUtility.isNullOrEmpty((Collection<?>) t);
        else if (t == null)
            return true;

        return false;
    }
	
	public static <T> boolean isNullOrEmpty(T[] ts) {
        if (ts == null || ts.length == 0)
            return true;
        return false;
    }
}
