package com.teldero.main.adapter.video;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Endless goods cards of a small video: position p shows card p % size. The caller starts near the
 * middle (500) and pads short lists to at least 5 cards, so one card is never needed twice at once.
 */
public class TelderoSmallVideoGoodsAdapter extends PagerAdapter {

    private static final int LOOP_COUNT = 1000;
    private final List<View> views;

    public TelderoSmallVideoGoodsAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.isEmpty() ? 0 : LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The card may already be shown again at another position; it is removed only when
        // instantiateItem re-parents it.
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
