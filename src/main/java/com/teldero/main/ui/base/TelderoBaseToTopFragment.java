/*
 * Fragment counterpart of the scroll-to-top behaviour. It attaches its own button to the
 * fragment's inherited view field, or uses getToTopView, and shows the button once the summed
 * RecyclerView scroll passes the screen height read in onStart. The click listener scrolls
 * getScrollableView back to its start. For Linear and StaggeredGrid managers it uses the pixel
 * offset from onGetBackToTopOffsetForRecyclerView. After every click it calls onClickToTop so
 * subclasses can react.
 */
package com.teldero.main.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;

public abstract class TelderoBaseToTopFragment extends TelderoBaseFragment {

    private View vToTop;
    /**
     * scrollDistance accumulates vertical scroll deltas. MAX_SCROLL_DISTANCE holds the screen
     * height used as the show threshold.
     */
    private int scrollDistance, MAX_SCROLL_DISTANCE;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read from the host activity on each start. It stays 0 until then, so any positive sum
        // exceeds it.
        MAX_SCROLL_DISTANCE = TelderoScreenUtils.getScreenHeight(getActivity());
    }

    @Deprecated
    protected View getToTopView() {
        return null;
    }

    @Override
    public void initData() {
        if (autoAddGoBackView()) {
            FragmentActivity activity = getActivity();
            vToTop = new TextView(activity);
            ((TextView) vToTop).setTextColor(TelderoResUtil.getColor(android.R.color.white));
            ((TextView) vToTop).setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px22sp));
            vToTop.setBackgroundResource(R.mipmap.icon_to_top);

            // This single dimension sets the button's width, height and bottom margin.
            int px = TelderoResUtil.getDimension(R.dimen.px106dp);
            // view is the root view held by the base fragment. The button is added only when that
            // root is a ConstraintLayout or a FrameLayout; otherwise it is created but never
            // attached.
            if (view instanceof ConstraintLayout) {
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(px, px);
                // 0 is ConstraintLayout.LayoutParams.PARENT_ID, anchoring the button to the
                // parent's right and bottom edges.
                layoutParams.rightToRight = 0;
                layoutParams.bottomToBottom = 0;
                layoutParams.rightMargin = TelderoResUtil.getDimension(R.dimen.px14dp);
                layoutParams.bottomMargin = TelderoResUtil.getDimension(R.dimen.px106dp);
                vToTop.setLayoutParams(layoutParams);
                // Hidden at first; onToTopScroll decides later visibility.
                vToTop.setVisibility(View.GONE);
                ((ConstraintLayout) view).addView(vToTop);
            } else if (view instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(px, px);
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                layoutParams.rightMargin = TelderoResUtil.getDimension(R.dimen.px14dp);
                layoutParams.bottomMargin = TelderoResUtil.getDimension(R.dimen.px106dp);
                vToTop.setLayoutParams(layoutParams);
                vToTop.setVisibility(View.GONE);
                ((FrameLayout) view).addView(vToTop);
            }

        }
        (autoAddGoBackView() ? vToTop : getToTopView()).setOnClickListener(mClickToTop);
        // Tracking is hooked up automatically only for a RecyclerView when
        // autoAddScrollListenerWhenRecyclerView returns true. A subclass can call onToTopScroll
        // for other scrollables.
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
     * Called at the end of every click, whatever type of scrollable was returned, including when
     * none of the branches matched.
     */
    protected void onClickToTop() {

    }

    /**
     * Pixel distance to leave between item 0 and the list's top edge after the jump. For example,
     * returning 50 lands item 0 fifty pixels below the edge. It is applied only for Linear and
     * StaggeredGrid layout managers.
     */
    protected int onGetBackToTopOffsetForRecyclerView() {
        return 0;
    }

    /**
     * For example, with a threshold of 1920: deltas of 1200 and 900 sum to 2100 and show the
     * button. A later −300 brings the sum to 1800 and hides it again. A sum equal to the threshold
     * stays hidden.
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

    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return false;
    }

    protected boolean autoAddGoBackView() {
        return false;
    }

    private View.OnClickListener mClickToTop = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            View scrollable = getScrollableView();
            // Plain scroll containers and WebView jump with scrollTo(0, 0). A RecyclerView is
            // moved through its layout manager.
            if (scrollable instanceof NestedScrollView) {
                scrollable.scrollTo(0, 0);
            } else if (scrollable instanceof ScrollView) {
                scrollable.scrollTo(0, 0);
            } else if (scrollable instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) scrollable).getLayoutManager();
                // Linear (including Grid) and StaggeredGrid managers honour the subclass offset.
                // Any other manager falls back to scrollToPosition(0), which ignores it.
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, onGetBackToTopOffsetForRecyclerView());
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(0, onGetBackToTopOffsetForRecyclerView());
                } else {
                    layoutManager.scrollToPosition(0);
                }
                // The position jump does not report the travelled distance as dy, so the sum is
                // cleared manually. Visibility updates only on the next scroll callback.
                scrollDistance = 0;
            } else if (scrollable instanceof WebView) {
                scrollable.scrollTo(0, 0);
            }
            onClickToTop();
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {

    }
}
