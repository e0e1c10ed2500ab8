package com.teldero.main.view.photoview;

import android.widget.ImageView;

/**
 * Interface definition for a callback to be invoked when the Photo is displaying the Drawable, but
 * the user has tapped outside of the Drawable's bounds.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive the fact the user has tapped outside of the photo's displayed area (bounds),
     * and hence we don't know what to do with thie event.
     *
     * @param imageView - ImageView PhotoView
     */
    void onOutsidePhotoTap(ImageView imageView);
}
