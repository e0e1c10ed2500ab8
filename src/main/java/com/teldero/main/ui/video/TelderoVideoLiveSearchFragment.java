/*
 * Shows live-video search results and a fallback recommendation list. updateRequest loads the main
 * TelderoHomePageVideoLive list for the keywords with room type "99", page 1 and size 8, and
 * attaches a TipCallback. When that list reports a tip, the empty panel and a second,
 * recommendation list are shown and loaded with the same keywords; onLoad hides them again.
 * Reaching the bottom of the scroll view loads more from the recommendation list while the empty
 * panel is visible, and from the main list otherwise. Pull-to-refresh refreshes only the main
 * list, and item clicks open a horizontal or vertical visitor screen by room type.
 */
package com.teldero.main.ui.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageVideoLive;
import com.teldero.main.view.TelderoNestedScrollView;

public class TelderoVideoLiveSearchFragment extends TelderoBaseFragment {

    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private TelderoHomePageVideoLive homePageVideoLive;
    private RelativeLayout relativeLayoutEmpty;
    private TextView textViewEmpty;
    private TelderoHomePageVideoLive homePageRecommendLive;

    /**
     * Returns a new fragment with no arguments; the search terms arrive later through
     * updateRequest.
     */
    public static TelderoVideoLiveSearchFragment getInstance() {
        return new TelderoVideoLiveSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_video_live_search_fragment);
    }

    /**
     * initListener uses all of these fields, so it depends on initView having run first.
     */
    @Override
    public void initView() {
        textViewEmpty = (TextView) findViewById(R.id.textViewEmpty);
        relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.relativeLayoutEmpty);
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        homePageVideoLive = (TelderoHomePageVideoLive) findViewById(R.id.homePageVideoLive);
        homePageRecommendLive = (TelderoHomePageVideoLive) findViewById(R.id.homePageRecommendLive);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {

    }

    /**
     * Returns without doing anything if called before initView has found the main list, and in
     * that case the keywords are not kept anywhere.
     */
    public void updateRequest(String keywords) {
        if (homePageVideoLive == null) return;
        homePageVideoLive.initViewData(TelderoParams.getVideoListParams("", "99", "", keywords,
                "", "", "", "", "", "",
                "", "", "1", "8"));
        // The 8 matches the page size sent in the request; the callback keeps the keywords so that
        // the recommendation request can reuse them.
        homePageVideoLive.initTipCallback(8, new TipCallback(keywords));
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
        homePageVideoLive.initListener(new ListClickListener(homePageVideoLive));
        homePageRecommendLive.initListener(new ListClickListener(homePageRecommendLive));
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
    }

    private class TipCallback implements TelderoHomePageVideoLive.TipCallback {
        private String keywords;

        public TipCallback(String keywords) {
            this.keywords = keywords;
        }

        @Override
        public void onTip(String tip) {
            // A tip that TelderoTools.isEmpty counts as empty hides the text, but the empty panel
            // and recommendation list are still shown below.
            if (!TelderoTools.isEmpty(tip)) {
                textViewEmpty.setText(tip);
                textViewEmpty.setVisibility(View.VISIBLE);
            } else {
                textViewEmpty.setVisibility(View.GONE);
            }
            relativeLayoutEmpty.setVisibility(View.VISIBLE);
            homePageRecommendLive.setVisibility(View.VISIBLE);
            homePageRecommendLive.initViewData(TelderoParams.getVideoRecommendListParams("", "99", "", keywords,
                    "", "", "", "", "", "",
                    "", "", "1", "8"));
        }

        @Override
        public void onLoad() {
            relativeLayoutEmpty.setVisibility(View.GONE);
            homePageRecommendLive.setVisibility(View.GONE);
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Fires only when scrollY equals the child's height minus the viewport's, which is the
            // bottom exactly: with 3000 px of content in a 1200 px view, only at scrollY 1800.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // No load-more is issued while a pull-to-refresh is in progress.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    if (relativeLayoutEmpty.getVisibility() == View.VISIBLE) {
                        homePageRecommendLive.loadViewData();
                    } else {
                        homePageVideoLive.loadViewData();
                    }
                }
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Only the main list is refreshed; the recommendation list keeps its current data.
            homePageVideoLive.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageVideoLive}),
                    new TelderoCustomView[]{homePageVideoLive}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        private TelderoCustomView view;

        /**
         * Each listener remembers which list it serves, and onItemClick switches on that view's id
         * to read the item from the matching list.
         */
        public ListClickListener(TelderoCustomView customView) {
            view = customView;
        }

        @Override
        public void onItemClick(int position) {
            TelderoHomePageVideoBean.Video liveData = null;
            switch (this.view.getId()) {
                case R.id.homePageVideoLive:
                    liveData = homePageVideoLive.getLiveData(position);
                    break;
                case R.id.homePageRecommendLive:
                    liveData = homePageRecommendLive.getLiveData(position);
                    break;
            }
            // Nothing happens for a missing item or room type; "0" opens the horizontal visitor
            // screen, "1" the vertical one, and any other value is ignored.
            if (liveData != null && liveData.getRoom_type() != null) {
                if (liveData.getRoom_type().equals("0")) {
                    TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), liveData.getId());
                } else if (liveData.getRoom_type().equals("1")) {
                    TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), liveData.getId(), false, liveData.getThumb());
                }
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }
}
