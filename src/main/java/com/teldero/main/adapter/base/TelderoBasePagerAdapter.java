/*
 * Pager adapter over a fixed list of pre-built page views: each page is added to the container
 * when the pager instantiates it and removed when it is destroyed, and the view itself serves as
 * the page key.
 */
package com.teldero.main.adapter.base;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class TelderoBasePagerAdapter extends PagerAdapter {

    private List<View> list;

    public TelderoBasePagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = list.get(position);
        // A view can have only one parent, so a page still attached elsewhere, for example to an
        // earlier container, is detached first; otherwise addView would throw.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    public View getItem(int position) {
        return list.get(position);
    }
}
