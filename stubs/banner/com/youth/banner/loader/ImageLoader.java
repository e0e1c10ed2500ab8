// Replaces ImageLoader of the Youth Banner library 1.4 (com.youth.banner), which no registry serves.
// Banner pages are plain ImageViews; subclasses load the image into them.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
