// Replaces SlidingTabLayout of FlycoTabLayout 2.x (com.flyco.tablayout), which no registry serves.
// Written from the app's callers: a scrollable row of title tabs bound to a ViewPager. It follows the pager (the
// indicator slides with the page and the current page's title is selected), a tap moves the pager and reports
// onTabSelect, a tap on the current tab reports onTabReselect; setCurrentTab moves the pager without a report.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab look is fixed in this stub: the AttributeSet goes only to HorizontalScrollView and no
 * tl_ attributes are read, so the indicator and title colours, text size, padding and indicator
 * height are the constants used below, unlike FlycoTabLayout, which takes them from those
 * attributes.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    static final int COLOR_SELECTED = 0xFFFF6600;
    static final int COLOR_UNSELECTED = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private final List<TextView> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;
    private float pageOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /** Binds to a pager whose adapter is already set, one tab per title. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // Only the pager and its adapter are checked in this stub. FlycoTabLayout also throws
        // IllegalStateException when titles is null or empty, or when its length differs from the
        // adapter's page count. Here a null array fails with NullPointerException, and a count
        // mismatch is accepted.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.length; i++) {
            addTab(i, titles[i]);
        }
        currentTab = Math.min(vp.getCurrentItem(), Math.max(titles.length - 1, 0));
        pageOffset = 0;
        updateTabSelection();
    }

    /** Gives the pager an adapter over the fragments first, then binds to it. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final List<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        setViewPager(vp, titles);
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (12 * density);
        tab.setPadding(pad, 0, pad, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        tabs.add(tab);
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        pageOffset = 0;
        updateTabSelection();
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TextView getTitleView(int tab) {
        return tabs.get(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (currentTab >= 0 && currentTab < tabs.size()) {
            final TextView tab = tabs.get(currentTab);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
                }
            });
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty() || currentTab < 0 || currentTab >= tabs.size()) {
            return;
        }
        TextView tab = tabs.get(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (pageOffset > 0 && currentTab + 1 < tabs.size()) {
            TextView next = tabs.get(currentTab + 1);
            left += (next.getLeft() - left) * pageOffset;
            right += (next.getRight() - right) * pageOffset;
        }
        float inset = (right - left) / 4;
        float height = 2 * density;
        int base = tabsContainer.getLeft();
        canvas.drawRect(base + left + inset, getHeight() - height, base + right - inset, getHeight(), indicatorPaint);
    }
}
