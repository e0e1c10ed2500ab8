// Replaces LoadRequest of SimpleCropView 1.1 (com.isseiaoki.simplecropview), which no registry serves.
// What CropImageView.load returns: options for loading one image, then execute.
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

public class LoadRequest {

    private final CropImageView cropImageView;
    private final Uri sourceUri;
    private boolean useThumbnail;

    LoadRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    /** Decodes the image scaled down to about the view's size instead of at full size. */
    public LoadRequest useThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
        return this;
    }

    public void execute(LoadCallback callback) {
        cropImageView.loadAsync(sourceUri, useThumbnail, callback);
    }
}
