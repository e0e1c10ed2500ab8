package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that calls its OnBottomCallback when it is scrolled down to its last row, so the
 * list can load its next page.
 */
public class TelderoSuperRecycler extends RecyclerView {

    private OnBottomCallback onBottomCallback;

    public TelderoSuperRecycler(Context context) {
        super(context);
    }

    public TelderoSuperRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoSuperRecycler(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBottomCallback(OnBottomCallback onBottomCallback) {
        this.onBottomCallback = onBottomCallback;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Scrolling down and no more room below: the last row is in view.
        if (dy > 0 && onBottomCallback != null && !canScrollVertically(1)) {
            onBottomCallback.onBottom();
        }
    }

    public interface OnBottomCallback {
        void onBottom();
    }
}
