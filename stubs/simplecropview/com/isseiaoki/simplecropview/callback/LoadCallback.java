// Replaces LoadCallback of SimpleCropView 1.1 (com.isseiaoki.simplecropview), which no registry serves.
// Told, on the main thread, when the image given to CropImageView.load has been shown or could not be read.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
