/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager registers a page listener and an
 * adapter observer, and notifyDataSetChanged builds one tab per page from the adapter's titles.
 * Scroll events slide the underline between neighbouring tabs during a drag, and a page selection
 * recolours the tabs and scrolls the strip to centre the chosen one. A tap on a tab only sets the
 * pager's current item; the restyle then comes back through the page listener. setViewPager must
 * be called before notifyDataSetChanged, since both the rebuild and the tap handlers use pager.
 */
package com.teldero.main.view.tabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;

/**
 * A row of tabs, one for each page of a ViewPager (its page title): a tap on a tab shows its page,
 * and the current page's tab is coloured and underlined by the indicator. The row scrolls when the
 * tabs are wider than the strip; with shouldExpand they share the width equally.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's single child; tab i is child i, which onDraw and updateTabStyles rely on.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * The left page of the current scroll, and how far (0 to 1) it has moved towards the next
     * page; these two drive only the underline.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * The page whose tab text takes the indicator colour; it changes on selection, not during a
     * drag.
     */
    private int selectedPosition = 0;

    private Paint indicatorPaint;
    private int indicatorColor = 0xFFFF2E4C;
    private int indicatorHeight;
    private int textColor = 0xFF333333;
    private int tabPadding;
    private int textSize;
    private boolean shouldExpand = false;

    /**
     * Kept so that a later setViewPager can unregister from the previous adapter.
     */
    private PagerAdapter observedAdapter;
    /** Rebuilds the tabs when the pager's adapter reports new data (titles or counts filled later). */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called repeatedly during a drag or settle; only the underline is redrawn here, and
            // the text colours wait for onPageSelected.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            currentPosition = position;
            // Clearing the offset puts the underline fully under the selected tab even before the
            // next scroll event.
            currentPositionOffset = 0f;
            invalidate();
            updateTabStyles();
            scrollToChild(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the container stretch to the strip's width when the tabs are narrower, which the
        // weighted tabs of shouldExpand need in order to share the full width.
        setFillViewport(true);
        // Keeps onDraw running so the underline is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Defaults in pixels: at density 3 the underline is 6 px tall and each tab has 36 px
        // padding on each side; the 14 sp text size is converted too and is not read from
        // attributes.
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // Attributes override the defaults only when they are present, and the TypedArray is
        // recycled once it has been read.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
            indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
            tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
            shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
            a.recycle();
        }
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Throws when the pager has no adapter, so the adapter must be set before this call.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Without unregistering, changes in the old adapter would still rebuild this strip.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = pager.getAdapter();
        observedAdapter.registerDataSetObserver(adapterObserver);
        // Removing first means that calling setViewPager twice with the same pager leaves one
        // listener, not two.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Starts from the pager's current page, so the first tab styles and the underline match
        // the page on screen.
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * The group host list's tabs: shares the width equally when expand is true.
     */
    public void setGroupHostViewPager(ViewPager pager, boolean expand) {
        // Set before setViewPager because the layout params are chosen while the tabs are built;
        // setting it afterwards would not reach tabs that already exist.
        shouldExpand = expand;
        setViewPager(pager);
    }

    /**
     * Builds the tabs again from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Rebuilds from scratch, and a null page title becomes an empty tab. It needs setViewPager
        // first because it reads pager.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPageSelected in the page listener then restyles the tabs and scrolls, so
                // nothing else is needed here.
                pager.setCurrentItem(position);
            }
        });
        // With shouldExpand every tab gets width 0 and weight 1, so n tabs each take 1/n of the
        // strip; otherwise each tab is as wide as its text plus its padding.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The selected tab's text uses the indicator colour, so changing indicatorColor also
            // recolours that text.
            tab.setSelected(i == selectedPosition);
            tab.setTextColor(i == selectedPosition ? indicatorColor : textColor);
        }
    }

    private void scrollToChild(int position) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // Centres the tab: with a strip width of 1000 and a tab at left 1200 with width 200,
            // the target is 1200 - 400 = 800, and the tab shows from 400 to 600. Targets before
            // the start or past the end are clamped by the scroll view.
            smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to draw in the layout preview or before the tabs are built; the null
        // check below covers a position beyond the current tabs.
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        // Blends towards the next tab by the scroll fraction: a current tab from 0 to 200, a next
        // tab from 200 to 400 and an offset of 0.25 give 50 to 250.
        if (currentPositionOffset > 0f && nextTab != null) {
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        indicatorPaint.setColor(indicatorColor);
        int height = getHeight();
        // Inset by the tab padding on both sides, so the underline spans the tab minus its side
        // padding and fills the bottom indicatorHeight pixels.
        canvas.drawRect(lineLeft + tabPadding, height - indicatorHeight, lineRight - tabPadding, height, indicatorPaint);
    }

    public void setTextColorResource(@ColorRes int resId) {
        textColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    /**
     * Redraws as well, because the same colour paints the underline and the selected tab's text.
     */
    public void setIndicatorColorResource(@ColorRes int resId) {
        indicatorColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
        invalidate();
    }

    /**
     * Affects only tabs built by the next notifyDataSetChanged; existing tabs keep their layout.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }
}
