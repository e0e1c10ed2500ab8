/*
 * Runs the live tab: a category strip (homeVideoSort) and an anchor row (homePageAnchor) are
 * filled from requests, and each category gets a TelderoVideoItemFragment page in a ViewPager. The
 * requests are sent from initRequest when the tab is already visible, or on the first visible hint
 * after the fragment is added. When the category response arrives, the shared fragments list is
 * rebuilt and the adapter is notified. Tab clicks move the pager and page swipes move the tab
 * selection, which keeps the two in step. With no categories, the content is hidden and a
 * swipe-to-refresh empty view retries both requests.
 */
package com.teldero.main.ui.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.video.TelderoHomeVideoSortBean;
import com.teldero.main.entity.video.TelderoVideoSort;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageAnchor;
import com.teldero.main.view.TelderoHomeVideoSort;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.List;

public class TelderoLiveFragment extends TelderoBaseFragment implements TelderoActionManager.Listener, TelderoVideoItemFragment.Listener {
    //ui
    private TelderoFragmentAdapter fragmentAdapter;
    private ViewPager viewPager;
    private TelderoHomePageAnchor homePageAnchor;
    private TelderoHomeVideoSort homeVideoSort;
    private LinearLayout linearLayoutContent;

    /**
     * The same list instance is handed to the adapter in setLiveFragment; ResponseListener changes
     * it in place and then calls notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    /**
     * Holds only the last page created in ResponseListener.
     */
    private TelderoVideoItemFragment liveItemFragment;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatEmpty;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_live_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TelderoActionManager.getInstance().addListener(this);
    }

    /**
     * Selects the tab and page whose sort id equals sortID, and the first match wins. Nothing
     * happens when sortID is empty, the categories are not loaded yet, or no category matches.
     */
    public void updateFragmentItem(String sortID){
        if (TextUtils.isEmpty(sortID)) {
            return;
        }
        if (homeVideoSort == null || homeVideoSort.getSortListData() == null) {
            return;
        }
        for (int i= 0; i < homeVideoSort.getSortListData().size(); i++) {
            TelderoVideoSort sort = homeVideoSort.getSortListData().get(i);
            if (sort.getSort() != null && sort.getSort().getId() != null && sortID.equals(sort.getSort().getId())) {
                homeVideoSort.setSelection(i);
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        homeVideoSort = (TelderoHomeVideoSort) findViewById(R.id.homeVideoSort);
        homePageAnchor = (TelderoHomePageAnchor) findViewById(R.id.homePageAnchor);
        linearLayoutContent = (LinearLayout) findViewById(R.id.linearLayoutContent);
        swipeRefreshLayoutCompatEmpty = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompatEmpty);
    }

    @Override
    public void initData() {
        setLiveFragment();
    }

    @Override
    public void initListener() {
        viewPager.setOnPageChangeListener(new PageChangeListener());
        swipeRefreshLayoutCompatEmpty.setOnRefreshListener(new RefreshListener());
        homePageAnchor.initListener(new ListClickListener(homePageAnchor));
        homeVideoSort.initListener(new ListClickListener(homeVideoSort),new ResponseListener());
    }

    @Override
    public void initRequest() {
        // Requests are sent only if the tab is visible now; otherwise they wait for
        // setUserVisibleHint.
        if(getUserVisibleHint()){
            homeVideoSort.initRequest(TelderoParams.getLiveSortParams());
            homePageAnchor.initRequest(TelderoParams.getHomeAnchorParams("1","","1","5"));
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the same two requests only the first time the tab becomes visible while attached,
        // because isFirstVisible is then cleared.
        if(isVisibleToUser && isAdded() && isFirstVisible){
            isFirstVisible = false;
            homeVideoSort.initRequest(TelderoParams.getLiveSortParams());
            homePageAnchor.initRequest(TelderoParams.getHomeAnchorParams("1","","1","5"));
        }
        XLog.d("isVisibleToUser:%b",isVisibleToUser);
        // Fires on every hint change, shown or hidden, so the item pages can react to the parent's
        // visibility.
        TelderoActionManager.getInstance().sendAction(new TelderoVideoItemFragment.ActionParentVisibleChnaged(""));
    }

    //-----------------设置视频Fragment--------------------
    private void setLiveFragment() {
        fragments = new ArrayList<>();
        // The child fragment manager keeps the category pages owned by this fragment.
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
    }

    //-----------------回调监听--------------------
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onViewClick(int position, View parentView) {

        }

        @Override
        public void onItemClick(int position) {
            // Acts according to which view this listener was built for. A category click moves the
            // pager only when the position differs from the current selection. An anchor click
            // opens that anchor's personal page when data exists at the position.
            switch (view.getId()) {
                case R.id.homeVideoSort:
                    if (homeVideoSort.getSelection() != position) {
                        homeVideoSort.setSelection(position);
                        viewPager.setCurrentItem(position);
                    }
                    break;
                case R.id.homePageAnchor:
                    if (homePageAnchor.getAnchorData(position) != null) {
                        TelderoPersonalPageActivity.startPersonalPageActivity(getContext(), homePageAnchor.getAnchorData(position).getId());
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TelderoActionManager.getInstance().removeListener(this);
    }

    @Override
    public boolean isCurrentSelectSort(TelderoHomeVideoSortBean.Sort sort) {
        // Lets an item page check whether its category is the one selected in the strip, by
        // comparing sort ids.
        return sort.getId().equals(homeVideoSort.getSortListData().get(homeVideoSort.getSelection()).getSort().getId());
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the strip selection equal to the page after a swipe.
            homeVideoSort.setSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onAction(Object action) {
    }

    private class ResponseListener implements TelderoHomeVideoSort.ResponseCallback{

        @Override
        public void onResponse(List<TelderoVideoSort> result) {
            // Each response rebuilds every page, and each new page receives its category through
            // the "sort" argument.
            fragments.clear();
            for (int i = 0; i < result.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sort", result.get(i).getSort());
                liveItemFragment = new TelderoVideoItemFragment();
                liveItemFragment.setArguments(bundle);
                fragments.add(liveItemFragment);
            }
            // An empty category list swaps the content for the refreshable empty view; any
            // categories swap them back.
            if(fragments.size() == 0){
                linearLayoutContent.setVisibility(View.GONE);
                swipeRefreshLayoutCompatEmpty.setVisibility(View.VISIBLE);
            }else{
                linearLayoutContent.setVisibility(View.VISIBLE);
                swipeRefreshLayoutCompatEmpty.setVisibility(View.GONE);
            }
            fragmentAdapter.notifyDataSetChanged();
            if(viewPager != null){
                // With the limit set to the page count, every category page stays alive, so 5
                // categories give a limit of 5.
                viewPager.setOffscreenPageLimit(fragments.size());
            }
        }
    }
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {
            // Sends the same two requests as the first visible load and hands both views and the
            // empty layout to TelderoRefreshTool.
            homeVideoSort.initRequest(TelderoParams.getLiveSortParams());
            homePageAnchor.initRequest(TelderoParams.getHomeAnchorParams("1","","1","5"));
            //一次性下拉刷新
            TelderoRefreshTool.makeRefreshTask(
                    new TelderoRefreshTool(new TelderoCustomView[]{homeVideoSort, homePageAnchor}),
                    new TelderoCustomView[]{homeVideoSort, homePageAnchor},
                    null,
                    swipeRefreshLayoutCompatEmpty,
                    null);
        }
    }
}
