package com.teldero.main.util.component;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter that goes round: with more than one item it offers many pages, page p showing
 * item p % getRealCount(), and the pager starts in the middle so it can turn both ways. A click on
 * a page reports the item's position to the roll view's listener.
 */
public abstract class TelderoLoopPagerAdapter extends PagerAdapter {

    private static final int LOOP_PAGES = 10000;

    private TelderoRollPagerView rollPagerView;
    private int countPerPage;

    public TelderoLoopPagerAdapter(TelderoRollPagerView rollPagerView, int countPerPage) {
        this.rollPagerView = rollPagerView;
        this.countPerPage = countPerPage;
    }

    public abstract View getView(ViewGroup container, int realPosition);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount <= 1 ? realCount : realCount * LOOP_PAGES;
    }

    /**
     * The middle page that shows the first item.
     */
    public int getStartPosition() {
        int realCount = getRealCount();
        return realCount <= 1 ? 0 : realCount * (LOOP_PAGES / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = position % getRealCount();
        View view = getView(container, realPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollPagerView.performItemClick(realPosition);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are built again when the data changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
