/*
 * Fills each banner page's image view by handing the page's path, as text, to the shared image
 * engine, cropped to fill the view.
 */
package com.teldero.main.util;

import android.content.Context;
import android.widget.ImageView;

import com.glide.engine.ImageEngine;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's image (its URL) with Glide.
 */
public class TelderoGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageEngine.display(context, imageView, path == null ? null : String.valueOf(path));
    }
}
