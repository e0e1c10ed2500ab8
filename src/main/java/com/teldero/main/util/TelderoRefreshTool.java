/*
 * Tracks a group of views that refresh together and stops the SwipeRefreshLayout's spinner once
 * every view has reported completion. makeRefreshTask gives each view its own listener, all built
 * from one tool, so they all share the tool's pending list. Each report removes that view from the
 * list. When the list becomes empty, it is refilled from allViews, the spinner is stopped and the
 * optional callback runs.
 */
package com.teldero.main.util;

import android.support.v4.widget.SwipeRefreshLayout;

import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoNestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个布局的统一刷新工具类
 */

public class TelderoRefreshTool {

    /**
     * Views still pending in the current round; the list shrinks as views report.
     */
    private List<TelderoCustomView> customViews = new ArrayList<>();

    /**
     * Every view handed to this tool, used to refill the pending list for the next round.
     */
    private List<TelderoCustomView> allViews = new ArrayList<>();

    public TelderoRefreshTool(TelderoCustomView... views) {
        for (int i = 0; i < views.length; i++) {
            customViews.add(views[i]);
            allViews.add(views[i]);
        }
    }

    /**
     * A view reporting here counts toward the round only if it was given to the tool's
     * constructor; otherwise it leaves the pending list unchanged.
     */
    public static void makeRefreshTask(TelderoRefreshTool factory, TelderoCustomView[] views, TelderoNestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout, RefreshCompleteCallback refreshCompleteCallback) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnRefreshListener(factory.getRefreshListener(nestedScrollView, swipeRefreshLayout, refreshCompleteCallback));
        }
    }

    public OnRefreshListener getRefreshListener(TelderoNestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout, RefreshCompleteCallback refreshCompleteCallback) {
        return new RefreshListener(nestedScrollView, swipeRefreshLayout, refreshCompleteCallback);
    }

    public interface OnRefreshListener {
        void onRefreshComplete(TelderoCustomView telderoCustomView);
    }

    public interface RefreshCompleteCallback {
        void onComplete();
    }

    private class RefreshListener implements OnRefreshListener {

        private TelderoNestedScrollView nestedScrollView;
        private SwipeRefreshLayout swipeRefreshLayout;
        private RefreshCompleteCallback refreshCompleteCallback;

        public RefreshListener(TelderoNestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout, RefreshCompleteCallback refreshCompleteCallback) {
            this.nestedScrollView = nestedScrollView;
            this.swipeRefreshLayout = swipeRefreshLayout;
            this.refreshCompleteCallback = refreshCompleteCallback;
        }

        @Override
        public void onRefreshComplete(TelderoCustomView customView) {
            // A second report from a view that was already removed changes nothing. With views A,
            // B and C, the reports A, A, B still leave C pending.
            if (customViews.contains(customView)) {
                customViews.remove(customView);
            }
            // Runs when the last pending view reports. The list is then refilled so the next
            // round waits for every view again.
            if (customViews.size() == 0) {
                customViews.addAll(allViews);
                swipeRefreshLayout.setRefreshing(false);
                if (refreshCompleteCallback != null) {
                    refreshCompleteCallback.onComplete();
                }
            }
        }
    }
}
