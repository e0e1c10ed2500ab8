package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that remembers which way it last scrolled, so the lists load the next page only
 * when the user pulls up to the end: getScrollDirection() is 1 after a scroll towards the end,
 * -1 after one towards the start, 0 before any scroll.
 */
public class TelderoDirectionRecyclerView extends RecyclerView {

    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = -1;

    private int scrollDirection = 0;

    public TelderoDirectionRecyclerView(Context context) {
        super(context);
    }

    public TelderoDirectionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoDirectionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            scrollDirection = DIRECTION_UP;
        } else if (dy < 0) {
            scrollDirection = DIRECTION_DOWN;
        }
    }

    public int getScrollDirection() {
        return scrollDirection;
    }
}
