/*
 * Callback that receives a selected picture both as a Uri and as a Bitmap.
 */
package com.teldero.main.listener;

import android.graphics.Bitmap;
import android.net.Uri;

public interface OnPictureSelectedListener {
    void onPictureSelected(Uri uri, Bitmap bitmap);
}
