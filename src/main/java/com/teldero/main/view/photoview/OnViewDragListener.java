package com.teldero.main.view.photoview;

/**
 * Interface definition for a callback to be invoked when the ImageView is
 * dragged by a certain percentage in either direction
 */
public interface OnViewDragListener {

    /**
     * Callback for when the ImageView is dragged by the user
     *
     * @param dx - the distance in pixels that the user has dragged by in the X
     *           direction
     * @param dy - the distance in pixels that the user has dragged by in the Y axis
     */
    void onDrag(float dx, float dy);
}
