/*
 * Shows a scroll-to-top button on an activity and hides or reveals it based on how far a
 * RecyclerView has scrolled. When autoAddGoBackView is true, initData builds the button and
 * attaches it to the content root; otherwise it uses the view from getToTopView. Either way the
 * button gets mClickToTop, which sends getScrollableView back to its start. Scrolling is tracked
 * by summing vertical deltas into scrollDistance and comparing the sum with the screen height
 * captured in onStart. Subclasses supply the scrollable view and opt in through two boolean hooks.
 */
package com.teldero.main.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;

public abstract class TelderoBaseToTopActivity extends TelderoBaseActivity {

    private View vToTop;
    /**
     * scrollDistance is the running sum of vertical scroll deltas. MAX_SCROLL_DISTANCE is the
     * screen height; once the sum exceeds it, the button is shown.
     */
    private int scrollDistance, MAX_SCROLL_DISTANCE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshed on every start. Until the first onStart it is 0, so any positive running sum
        // exceeds it.
        MAX_SCROLL_DISTANCE = TelderoScreenUtils.getScreenHeight(this);
    }

    @Deprecated
    protected View getToTopView() {
        return null;
    }

    @Override
    public void initData() {
        if (autoAddGoBackView()) {
            vToTop = new TextView(this);
            ((TextView) vToTop).setTextColor(TelderoResUtil.getColor(android.R.color.white));
            ((TextView) vToTop).setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px22sp));
            vToTop.setBackgroundResource(R.mipmap.icon_to_top);

            // The same dimension serves as the button's width, its height and its bottom margin.
            int px = TelderoResUtil.getDimension(R.dimen.px106dp);
            View content = findViewById(android.R.id.content);
            // The button is attached only when the content root is a ConstraintLayout or a
            // FrameLayout. For any other root it is created and styled but never added.
            if (content instanceof ConstraintLayout) {
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(px, px);
                // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so the button is pinned to the
                // parent's right and bottom edges.
                layoutParams.rightToRight = 0;
                layoutParams.bottomToBottom = 0;
                layoutParams.rightMargin = TelderoResUtil.getDimension(R.dimen.px14dp);
                layoutParams.bottomMargin = TelderoResUtil.getDimension(R.dimen.px106dp);
                vToTop.setLayoutParams(layoutParams);
                // Starts hidden; only onToTopScroll makes it visible.
                vToTop.setVisibility(View.GONE);
                ((ConstraintLayout) content).addView(vToTop);
            } else if (content instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(px, px);
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                layoutParams.rightMargin = TelderoResUtil.getDimension(R.dimen.px14dp);
                layoutParams.bottomMargin = TelderoResUtil.getDimension(R.dimen.px106dp);
                vToTop.setLayoutParams(layoutParams);
                vToTop.setVisibility(View.GONE);
                ((FrameLayout) content).addView(vToTop);
            }
        }
        (autoAddGoBackView() ? vToTop : getToTopView()).setOnClickListener(mClickToTop);
        // Scroll tracking is wired automatically only for a RecyclerView, and only when the
        // subclass opts in. Other scrollable types get no tracking here, but a subclass can call
        // onToTopScroll itself.
        View scrollable = getScrollableView();
        if (scrollable instanceof RecyclerView && autoAddScrollListenerWhenRecyclerView()) {
            ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    onToTopScroll(dx, dy);
                }
            });
        }
    }

    /**
     * Visibility follows the sign of the running sum against the threshold. For example, with a
     * threshold of 1920, scrolling down 1000 twice gives 2000 and shows the button. Scrolling back
     * up 200 gives 1800 and hides it. A sum exactly equal to the threshold stays hidden.
     */
    protected void onToTopScroll(int dx, int dy) {
        scrollDistance += dy;
        if (scrollDistance > MAX_SCROLL_DISTANCE) {
            if (autoAddGoBackView()) {
                vToTop.setVisibility(View.VISIBLE);
            } else {
                getToTopView().setVisibility(View.VISIBLE);
            }
        } else {
            if (autoAddGoBackView()) {
                vToTop.setVisibility(View.GONE);
            } else {
                getToTopView().setVisibility(View.GONE);
            }
        }
    }

    protected abstract View getScrollableView();

    /**
     * Must return true for initData to attach the RecyclerView scroll listener.
     */
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return false;
    }

    /**
     * Selects the self-built button over getToTopView, both in initData and in onToTopScroll.
     */
    protected boolean autoAddGoBackView() {
        return false;
    }

    private View.OnClickListener mClickToTop = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            View scrollable = getScrollableView();
            // NestedScrollView, ScrollView and WebView jump with scrollTo(0, 0). A RecyclerView is
            // moved through its layout manager instead.
            if (scrollable instanceof NestedScrollView) {
                scrollable.scrollTo(0, 0);
            } else if (scrollable instanceof ScrollView) {
                scrollable.scrollTo(0, 0);
            } else if (scrollable instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) scrollable).getLayoutManager();
                // A LinearLayoutManager, which includes GridLayoutManager, puts item 0 flush
                // against the top edge with offset 0. Other managers only bring position 0 into
                // view.
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
                } else {
                    layoutManager.scrollToPosition(0);
                }
                // The jump to position 0 is not reported to the listener as the full distance in
                // dy, so the sum is reset by hand. Visibility is re-evaluated only on the next
                // onScrolled call.
                scrollDistance = 0;
            } else if (scrollable instanceof WebView) {
                scrollable.scrollTo(0, 0);
            }
        }
    };
}
