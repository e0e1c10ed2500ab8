/*
 * Hosts four video tabs in a ViewPager driven by a tab strip placed in the base fragment's app
 * bar. initData sets up the toolbar, then setVideoFragment builds the adapter over empty title and
 * fragment lists and posts UpdateRunnable, which fills both lists half a second later. Page
 * requests from updateFragmentTagAndItem that arrive before then are parked in pendingItem and
 * applied by the runnable. Callers can therefore select a tab at any time after initData.
 */
package com.teldero.main.ui.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TelderoVideoFragment extends TelderoBaseFragment
{
    /**
     * The order here must match the fragment order added in UpdateRunnable, since titles and pages
     * are paired by index.
     */
    private static final String[] videoTitle = {"同城", "直播", "小视频", "VR"};
    private TelderoCityFragment cityFragment;
    private TelderoLiveFragment liveFragment;
    private TelderoSmallVideoListFragment smallVideoListFragment;
    private TelderoVrFragment vrFragment;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPagerVideo;
    private View appbarLayoutAddView;
    /**
     * A value of -1 means no page is waiting; otherwise it holds the index requested before the
     * pages existed.
     */
    private int pendingItem = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_video_fragment);
    }

    @Override
    public void initView()
    {
        // The tab strip is inflated without a parent and later handed to the base class as its app
        // bar view, so it is not found through findViewById.
        appbarLayoutAddView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_pagersliding_tabstrip, null);
        tabs = (PagerSlidingTabStrip) appbarLayoutAddView.findViewById(R.id.tabs);
        viewPagerVideo = (ViewPager) findViewById(R.id.viewPagerVideo);
    }

    @Override
    public void initData()
    {
        setAppbarlayoutToolbarTitle(getResources().getString(R.string.string_collection_title_living));
        setImageToolbar1Visibility(false, R.mipmap.my_bar_icon_notice, "0");
        setImageToolbar2Visibility(true, R.mipmap.icon_sousuo, "0");
        setAppbarlayoutAddViewVisibility(true, appbarLayoutAddView);
        setCoordinatorLayout(false);
        setVideoFragment();
    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void initRequest()
    {

    }

    @Override
    public void onImageViewCollapsingClicked_2()
    {
        super.onImageViewCollapsingClicked_2();
        TelderoHomeSearchActivity.startHomeSearchActivity(getContext(), 2);
    }

    /**
     * Unknown tags do nothing. The two city sub-tags select page 0 and pass the tag on to the city
     * fragment. The live tag also forwards tagItem to the live fragment, even when the page change
     * is still pending.
     */
    public void updateFragmentTagAndItem(String fragmentTag, String tagItem)
    {
        // Page indices follow the order in which UpdateRunnable adds the fragments
        switch (fragmentTag)
        {
            case "TAG_VIDEO_LIVE":
                setCurrentPage(1);
                liveFragment.updateFragmentItem(tagItem);
                break;
            case "TAG_VIDEO_FILM":
                setCurrentPage(2);
                break;
            case "TAG_VIDEO_CITY":
                setCurrentPage(0);
                break;
            case "TAG_VIDEO_VR":
                setCurrentPage(3);
                break;
            case "TAG_VIDEO_CITY_SHOP":
            case "TAG_VIDEO_CITY_SOURCE":
                setCurrentPage(0);
                cityFragment.updateFragmentTag(fragmentTag);
                break;
        }
    }

    private void setCurrentPage(int item)
    {
        // fragments stays empty until UpdateRunnable runs, so an earlier request is stored instead
        // of being lost; a later request overwrites an earlier pending one.
        if (fragments.isEmpty())
        {
            pendingItem = item;
        }
        else
        {
            viewPagerVideo.setCurrentItem(item);
        }
    }

    private class UpdateRunnable implements Runnable
    {
        @Override
        public void run()
        {
            titles.add(videoTitle[0]);
            titles.add(videoTitle[1]);
            titles.add(videoTitle[2]);
            titles.add(videoTitle[3]);
            fragments.add(cityFragment);
            fragments.add(liveFragment);
            fragments.add(smallVideoListFragment);
            fragments.add(vrFragment);
            // Notifying the adapter after both lists are filled lets the pager pick up the four
            // pages.
            fragmentAdapter.notifyDataSetChanged();
            if (pendingItem >= 0)
            {
                viewPagerVideo.setCurrentItem(pendingItem);
                pendingItem = -1;
            }
            // Keeps all four pages alive, replacing the limit that was set before the pages
            // existed.
            viewPagerVideo.setOffscreenPageLimit(fragments.size());
        }
    }

    private void setVideoFragment()
    {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        liveFragment = new TelderoLiveFragment();
        cityFragment = new TelderoCityFragment();
        smallVideoListFragment = new TelderoSmallVideoListFragment();
        vrFragment = new TelderoVrFragment();
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        // titles is still empty at this point, so this passes 0; the usable limit is set in
        // UpdateRunnable.
        viewPagerVideo.setOffscreenPageLimit(titles.size());
        viewPagerVideo.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPagerVideo);
        // Tabs and pages are filled in after a short delay
        viewPagerVideo.postDelayed(new UpdateRunnable(), 500);
    }
}
