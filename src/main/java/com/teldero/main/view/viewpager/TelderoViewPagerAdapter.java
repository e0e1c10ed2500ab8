/*
 * Serves a ViewPager from a fixed list of already-built views. The list is used directly, so the
 * page count is simply its size. Each page is added to the pager when instantiated and removed
 * when destroyed. ImageView pages receive the scale type, which defaults to CENTER.
 */
package com.teldero.main.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class TelderoViewPagerAdapter extends PagerAdapter {
    private List<View> views = null;
    private ImageView.ScaleType scaleType;

    public TelderoViewPagerAdapter(List<View> view) {
        this(view, ImageView.ScaleType.CENTER);
    }

    public TelderoViewPagerAdapter(List<View> view, ImageView.ScaleType scaleType) {
        this.views = view;
        this.scaleType = scaleType;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        View child = views.get(position);
        ViewPager pViewPager = ((ViewPager) view);
        if (child instanceof ImageView)
            ((ImageView) child).setScaleType(scaleType);
        pViewPager.addView(child, 0);
        return child;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is all
        // this needs.
        return view == object;
    }
}
