package com.teldero.main.view.photoview;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the ImageView
 * is tapped with a single tap, i.e. the user taps on the ImageView, and releases.
 */

public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView. You will only receive a callback if
     * the user taps on the actual ImageView and not on any 'whitespace' margin
     * where the ImageView may not fill the entire container ImageView.
     *
     * @param view
     * @param x - where the user tapped from the left of the ImageView, as percentage of the ImageView width
     * @param y - where the user tapped from the top of the ImageView, as percentage of the ImageView height
     */
    void onViewTap(View view, float x, float y);
}
