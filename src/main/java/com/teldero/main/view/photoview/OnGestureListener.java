/*
 * Package-private callbacks for drag deltas, flings with start point and velocity, and focused
 * scaling.
 */
package com.teldero.main.view.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
