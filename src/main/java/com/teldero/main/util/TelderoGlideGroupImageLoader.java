package com.teldero.main.util;

import android.content.Context;
import android.widget.ImageView;

import com.glide.engine.ImageEngine;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a group-buying banner page's image (its URL) with rounded corners.
 */
public class TelderoGlideGroupImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageEngine.displayRoundImage(context, imageView, path == null ? null : String.valueOf(path), 10);
    }
}
