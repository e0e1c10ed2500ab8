/*
 * Shows anchor search results in a pull-to-refresh scroll view, with a fallback list of
 * recommended anchors. A caller passes the search text to updateRequest, which loads the main list
 * and installs a TipCallback. When the list reports a tip, the empty block and the recommended
 * list are shown, and the recommended list is queried with the same keywords; when the list
 * reports a load, both are hidden again. Whether the empty block is visible decides which list
 * gets next-page loads at the bottom of the scroll.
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
import com.teldero.main.entity.common.TelderoHomePageAnchorBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageVideoAnchor;
import com.teldero.main.view.TelderoNestedScrollView;

public class TelderoVideoAnchorSearchFragment extends TelderoBaseFragment
{
    private TextView textViewEmpty;
    private RelativeLayout relativeLayoutEmpty;
    private TelderoNestedScrollView nestedScrollView;
    /**
     * Both lists use the same view type; the search results list is the main one, and the
     * recommended list only appears alongside the empty block.
     */
    private TelderoHomePageVideoAnchor homePageVideoAnchor, homePageRecommendAnchor;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    public static TelderoVideoAnchorSearchFragment getInstance()
    {
        return new TelderoVideoAnchorSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_video_anchor_search_fragment);
    }

    /**
     * initListener dereferences every field set here, so it has to run afterwards; updateRequest
     * checks homePageVideoAnchor for null to tell whether this has run.
     */
    @Override
    public void initView()
    {
        textViewEmpty = (TextView) findViewById(R.id.textViewEmpty);
        relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.relativeLayoutEmpty);
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        homePageVideoAnchor = (TelderoHomePageVideoAnchor) findViewById(R.id.homePageVideoAnchor);
        homePageRecommendAnchor = (TelderoHomePageVideoAnchor) findViewById(R.id.homePageRecommendAnchor);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {
        // Each list gets its own listener that holds that list, so a tap can be mapped back to its
        // source by view id.
        homePageVideoAnchor.initListener(new ListClickListener(homePageVideoAnchor));
        homePageRecommendAnchor.initListener(new ListClickListener(homePageRecommendAnchor));
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
    }

    @Override
    public void initRequest()
    {

    }

    /**
     * Can be called repeatedly with new search text; each call reloads the main list and replaces
     * its tip callback with one bound to the new keywords.
     */
    public void updateRequest(String indexContent)
    {
        // Returns without doing anything when called before initView has found the views.
        if (homePageVideoAnchor == null)
            return;
        homePageVideoAnchor.initViewData(TelderoParams.getHomeAnchorParams("0", indexContent, "1", "16"));
        // The same 16 is passed here as in the query above.
        homePageVideoAnchor.initTipCallback(16, new TipCallback(indexContent));
    }

    /**
     * Carries the search keywords, so the recommended query made on a tip uses the text of the
     * search that produced it.
     */
    private class TipCallback implements TelderoHomePageVideoAnchor.TipCallback
    {
        private String keywords;

        public TipCallback(String keywords)
        {
            this.keywords = keywords;
        }

        @Override
        public void onTip(String msg)
        {
            // An empty message only hides the text; the empty block and the recommended list are
            // still shown below it.
            if(!TelderoTools.isEmpty(msg))
            {
                textViewEmpty.setText(msg);
                textViewEmpty.setVisibility(View.VISIBLE);
            }else{
                textViewEmpty.setVisibility(View.GONE);
            }
            relativeLayoutEmpty.setVisibility(View.VISIBLE);
            homePageRecommendAnchor.setVisibility(View.VISIBLE);
            homePageRecommendAnchor.initViewData(TelderoParams.getHomeAnchorRecommendParams("0", keywords, "1", "16"));
        }

        @Override
        public void onLoad()
        {
            // Hides the fallback again, which also switches bottom-of-scroll loading back to the
            // main list.
            relativeLayoutEmpty.setVisibility(View.GONE);
            homePageRecommendAnchor.setVisibility(View.GONE);
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
    {
        @Override
        public void onRefresh()
        {
            // Only the main list is refreshed, even when the recommended list is showing.
            homePageVideoAnchor.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageVideoAnchor}),
                    new TelderoCustomView[]{homePageVideoAnchor}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback
    {
        private TelderoCustomView view;

        public ListClickListener(TelderoCustomView view)
        {
            this.view = view;
        }

        @Override
        public void onItemClick(int i)
        {
            TelderoHomePageAnchorBean.Anchor anchor = null;
            // An id other than the two lists leaves anchor null, so no page is opened.
            switch (view.getId())
            {
                case R.id.homePageVideoAnchor:
                    anchor = homePageVideoAnchor.getVideoAnchorData(i);
                    break;
                case R.id.homePageRecommendAnchor:
                    anchor = homePageRecommendAnchor.getVideoAnchorData(i);
                    break;
            }
            if (anchor != null)
                TelderoPersonalPageActivity.startPersonalPageActivity(getContext(), anchor.getId());
        }

        @Override
        public void onViewClick(int i, View v)
        {

        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener
    {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
        {
            // Reached the bottom: load the next page of whichever list is shown
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))
            {
                // No next page is requested while the swipe layout reports a refresh in progress.
                if (swipeRefreshLayoutCompat.isRefreshing())
                    return;
                if(relativeLayoutEmpty.getVisibility() == View.VISIBLE)
                    homePageRecommendAnchor.loadViewData();
                else
                    homePageVideoAnchor.loadViewData();
            }
        }
    }
}
