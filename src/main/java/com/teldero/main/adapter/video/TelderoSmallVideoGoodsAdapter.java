package com.teldero.main.adapter.video;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endless goods cards of a small video: position p shows card p % size. The caller starts near the
 * middle (500) and pads short lists to at least 5 cards, so one card is never needed twice at once.
 */
public class TelderoSmallVideoGoodsAdapter extends PagerAdapter {

    private static final int LOOP_COUNT = 1000;
    private final List<View> views;
    /** The position each card was last put at. */
    private final Map<View, Integer> positions = new HashMap<>();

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
        positions.put(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A card already shown again at another position stays; a card of an old list leaves.
        if (Integer.valueOf(position).equals(positions.get(object))) {
            positions.remove(object);
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
