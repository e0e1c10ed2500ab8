/*
 * Attaches a snap helper and a scroll listener to a list. After every scroll, it sets each visible
 * card's vertical scale from how far the card's centre lies from the list's centre.
 * setCurrentItemPos scrolls a card to the centre and reapplies the scale once the new layout is in
 * place.
 */
package com.teldero.main.view.cardgallery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a horizontal list a card gallery: a fling settles with one card in the middle, and the
 * cards beside it are scaled down with their distance from the middle.
 */
public class CardScaleHelper {

    private static final float SCALE = 0.9f;

    private RecyclerView mRecyclerView;
    private final CardLinearSnapHelper mLinearSnapHelper = new CardLinearSnapHelper();

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mLinearSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrolledChangedCallback();
            }
        });
        // Posted so the first scaling runs after the list has laid out its children and their
        // widths are known.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                onScrolledChangedCallback();
            }
        });
    }

    /**
     * Puts the card at this position in the middle.
     */
    public void setCurrentItemPos(final int currentItemPos) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager && mRecyclerView.getChildCount() > 0) {
                    // The first child's width is taken as every card's width. An offset of half
                    // the leftover space centres the card, e.g. (1080 - 880) / 2 = 100px.
                    int cardWidth = mRecyclerView.getChildAt(0).getWidth();
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(currentItemPos, (mRecyclerView.getWidth() - cardWidth) / 2);
                } else {
                    mRecyclerView.scrollToPosition(currentItemPos);
                }
                // Posted again because the scroll only takes effect at the next layout, after
                // which the cards are rescaled.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        onScrolledChangedCallback();
                    }
                });
            }
        });
    }

    private void onScrolledChangedCallback() {
        float center = mRecyclerView.getWidth() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            // A card that has not been measured yet is skipped, which also avoids dividing by
            // zero.
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // The distance from the centre is counted in card widths and capped at 1, so the scale
            // falls from 1 to SCALE. A 300px card whose centre is 150px off gets 0.5 and a scale
            // of 0.95. A card a full width away or more gets 0.9.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - SCALE) * fraction;
            child.setScaleY(scale);
        }
    }
}
