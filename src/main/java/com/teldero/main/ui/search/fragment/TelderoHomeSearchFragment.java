/*
 * Builds a tabbed search page whose set of pages is chosen by the "type" argument. Type 1 gives
 * goods search pages and type 2 gives video search pages; any other type gives an empty pager.
 * initView finds the pager and tab strip. initData then reads the arguments, builds titles and
 * pages with matching order, and either shows every tab or pins one page. The hosting screen
 * pushes queries in through the two updateSearch overloads, which forward them to the page
 * fragments kept in fields here.
 */
package com.teldero.main.ui.search.fragment;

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
import com.teldero.main.ui.search.view.TelderoSearchViewPager;
import com.teldero.main.ui.shop.TelderoGoodsSearchFragment;
import com.teldero.main.ui.video.TelderoVideoAnchorSearchFragment;
import com.teldero.main.ui.video.TelderoVideoLiveSearchFragment;
import com.teldero.main.ui.video.TelderoVideoSmallSearchFragment;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TelderoHomeSearchFragment extends TelderoBaseFragment {

    /**
     * 首页搜索分类
     */
    public static final int SEARCH_TYPE_MALL = 0;
    /**
     * Only values 1 and 2 select a page set in initSearchTitle and initSearchFragment; 0, 3, 4 and
     * any other value leave the pager empty.
     */
    public static final int SEARCH_TYPE_INTEGRAL = 1;
    public static final int SEARCH_TYPE_GROUP = 2;
    public static final int SEARCH_TYPE_BOBAO = 3;
    public static final int SEARCH_TYPE_SAMECITY = 4;
    private TelderoSearchViewPager viewPagerSearch;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private TelderoFragmentAdapter fragmentAdapter;
    //首页搜索分类
    private int searchType = SEARCH_TYPE_MALL;
    //当前展示的搜索项(-1全部搜索，大于等于0对应商品搜索分类)
    private int searchCurrent = -1;
    /**
     * Both lists are built from the same searchType and must stay index-aligned, since the adapter
     * pairs title i with page i.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    //视频
    private TelderoVideoLiveSearchFragment videoLiveSearchFragment;
    private TelderoVideoSmallSearchFragment videoSmallSearchFragment;
    private TelderoVideoAnchorSearchFragment videoAnchorSearchFragment;
    //商品
    private TelderoGoodsSearchFragment goodsSearchFragmentMall, goodsSearchFragmentIntegral, goodsSearchFragmentGroup, goodsSearchFragmentBobao, goodsSearchFragmentSamecity;
    /**
     * In goods mode with searchCurrent 3 or 4, these take the place of goodsSearchFragmentBobao
     * and goodsSearchFragmentSamecity as pages 3 and 4; otherwise they stay null.
     */
    private TelderoSamecitySearchFragment samecitySearchFragment;
    private TelderoBobaoSearchFragment bobaoSearchFragment;

    /**
     * type selects the page set; current is a page index to pin, or -1 to show all tabs and allow
     * swiping.
     */
    public static TelderoHomeSearchFragment getInstance(int type, int current) {
        TelderoHomeSearchFragment fragment = new TelderoHomeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("current", current);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_home_search);
    }

    @Override
    public void initView() {
        viewPagerSearch = findViewById(R.id.viewPagerSearch);
        pagerSlidingTabStrip = findViewById(R.id.pagerSlidingTabStrip);
        // Swiping starts enabled; initData turns it off when a single page is pinned.
        viewPagerSearch.updateScrollable(true);
    }

    @Override
    public void initData() {
        // Needs the arguments written by getInstance, and needs initView to have run first.
        // searchType must be read before initSearchTitle and initSearchFragment, which switch on
        // it.
        searchType = getArguments().getInt("type");
        searchCurrent = getArguments().getInt("current");
        titles = initSearchTitle();
        fragments = initSearchFragment();
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPagerSearch.setAdapter(fragmentAdapter);
        pagerSlidingTabStrip.setViewPager(viewPagerSearch);
        // An offscreen limit equal to the page count keeps every page alive while tabs change, so
        // updateSearch reaches all of them; for example, five goods pages give a limit of 5.
        viewPagerSearch.setOffscreenPageLimit(fragments.size());
        //只展示商品更多搜索
        if (searchCurrent != -1) {
            viewPagerSearch.setCurrentItem(searchCurrent, false);
            viewPagerSearch.updateScrollable(false);
            pagerSlidingTabStrip.setVisibility(View.GONE);
        }
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
        viewPagerSearch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only in goods mode is the newly selected tab index sent to
                // TelderoHomeSearchActivity as a SearchCache over the default EventBus; video mode
                // posts nothing.
                if (searchType == SEARCH_TYPE_INTEGRAL)
                    EventBus.getDefault().post(new TelderoHomeSearchActivity.SearchCache(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Goods-mode refresh that sends keyword, sort and city to each goods page that exists. The
     * null checks skip pages not built for the current searchCurrent, and in video mode every one
     * of these fields is null, so the call does nothing.
     */
    public void updateSearch(String keyword, String sort, String city) {
        if (goodsSearchFragmentMall != null)
            goodsSearchFragmentMall.updateRequest(keyword, sort, city);
        if (goodsSearchFragmentIntegral != null)
            goodsSearchFragmentIntegral.updateRequest(keyword, sort, city);
        if (goodsSearchFragmentGroup != null)
            goodsSearchFragmentGroup.updateRequest(keyword, sort, city);
        if (goodsSearchFragmentBobao != null)
            goodsSearchFragmentBobao.updateRequest(keyword, sort, city);
        if (goodsSearchFragmentSamecity != null)
            goodsSearchFragmentSamecity.updateRequest(keyword, sort, city);
        if (bobaoSearchFragment != null)
            bobaoSearchFragment.updateSearch(keyword, sort, city);
        if (samecitySearchFragment != null)
            samecitySearchFragment.updateSearch(keyword, sort, city);
    }

    /**
     * Video-mode refresh that passes only the keyword to the three video pages. Those fields are
     * assigned only by initSearchVideoFragment, so this must run after initData has built the
     * pages for type 2.
     */
    public void updateSearch(String keyword) {
        videoLiveSearchFragment.updateRequest(keyword);
        videoSmallSearchFragment.updateRequest(keyword);
        videoAnchorSearchFragment.updateRequest(keyword);
    }

    /**
     * Must give titles in the same order and number as initSearchFragment gives pages for the same
     * type.
     */
    private List<String> initSearchTitle() {
        switch (searchType) {
            case SEARCH_TYPE_INTEGRAL:
                return initSearchGoodsTitle();
            case SEARCH_TYPE_GROUP:
                return initSearchVideoTitle();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * This order matches goods page indices 0 to 4 built in initSearchGoodsFragment.
     */
    private List<String> initSearchGoodsTitle() {
        List<String> list = new ArrayList<>();
        list.add("商城");
        list.add("果果");
        list.add("拼单");
        list.add("播宝店");
        list.add("同城店");
        return list;
    }

    /**
     * This order matches the live, small-video and anchor pages added in initSearchVideoFragment.
     */
    private List<String> initSearchVideoTitle() {
        List<String> list = new ArrayList<>();
        list.add("直播");
        list.add("小视频");
        list.add("主播");
        return list;
    }

    private List<Fragment> initSearchFragment() {
        switch (searchType) {
            case SEARCH_TYPE_INTEGRAL:
                return initSearchGoodsFragment();
            case SEARCH_TYPE_GROUP:
                return initSearchVideoFragment();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Each TelderoGoodsSearchFragment gets its position 0 to 4 as its argument. The add block at
     * the end collects the non-null fields in a fixed order, so the branch taken decides which
     * fragment lands at each index.
     */
    private List<Fragment> initSearchGoodsFragment() {
        List<Fragment> list = new ArrayList<>();
        if (searchCurrent != -1) {
            //首页商品展示更多
            switch (searchCurrent) {
                // Cases 0 to 2 build the same five goods pages as the unpinned branch.
                case 0:
                case 1:
                case 2:
                    goodsSearchFragmentMall = TelderoGoodsSearchFragment.getInstance(0);
                    goodsSearchFragmentIntegral = TelderoGoodsSearchFragment.getInstance(1);
                    goodsSearchFragmentGroup = TelderoGoodsSearchFragment.getInstance(2);
                    goodsSearchFragmentBobao = TelderoGoodsSearchFragment.getInstance(3);
                    goodsSearchFragmentSamecity = TelderoGoodsSearchFragment.getInstance(4);
                    break;
                // Cases 3 and 4 replace the last two goods pages with the nested bobao and
                // samecity fragments at indices 3 and 4, so setCurrentItem(searchCurrent) lands on
                // them. A searchCurrent outside 0 to 4 matches no case and leaves the list empty.
                case 3:
                case 4:
                    goodsSearchFragmentMall = TelderoGoodsSearchFragment.getInstance(0);
                    goodsSearchFragmentIntegral = TelderoGoodsSearchFragment.getInstance(1);
                    goodsSearchFragmentGroup = TelderoGoodsSearchFragment.getInstance(2);
                    bobaoSearchFragment = TelderoBobaoSearchFragment.getInstance();
                    samecitySearchFragment = TelderoSamecitySearchFragment.getInstance();
                    break;
            }
        } else {
            //搜索更多
            //搜索面板
            goodsSearchFragmentMall = TelderoGoodsSearchFragment.getInstance(0);
            goodsSearchFragmentIntegral = TelderoGoodsSearchFragment.getInstance(1);
            goodsSearchFragmentGroup = TelderoGoodsSearchFragment.getInstance(2);
            goodsSearchFragmentBobao = TelderoGoodsSearchFragment.getInstance(3);
            goodsSearchFragmentSamecity = TelderoGoodsSearchFragment.getInstance(4);
        }
        if (goodsSearchFragmentMall != null)
            list.add(goodsSearchFragmentMall);
        if (goodsSearchFragmentIntegral != null)
            list.add(goodsSearchFragmentIntegral);
        if (goodsSearchFragmentGroup != null)
            list.add(goodsSearchFragmentGroup);
        if (goodsSearchFragmentBobao != null)
            list.add(goodsSearchFragmentBobao);
        if (goodsSearchFragmentSamecity != null)
            list.add(goodsSearchFragmentSamecity);
        if (bobaoSearchFragment != null)
            list.add(bobaoSearchFragment);
        if (samecitySearchFragment != null)
            list.add(samecitySearchFragment);
        return list;
    }

    /**
     * Video mode always gives exactly three pages in this fixed order.
     */
    private List<Fragment> initSearchVideoFragment() {
        List<Fragment> list = new ArrayList<>();
        videoLiveSearchFragment = TelderoVideoLiveSearchFragment.getInstance();
        videoSmallSearchFragment = TelderoVideoSmallSearchFragment.getInstance();
        videoAnchorSearchFragment = TelderoVideoAnchorSearchFragment.getInstance();
        list.add(videoLiveSearchFragment);
        list.add(videoSmallSearchFragment);
        list.add(videoAnchorSearchFragment);
        return list;
    }

}
