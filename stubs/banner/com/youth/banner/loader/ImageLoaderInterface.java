// Replaces ImageLoaderInterface of the Youth Banner library 1.4 (com.youth.banner), which no registry serves.
// Written from the app's callers: makes the view of one banner page and shows one image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
