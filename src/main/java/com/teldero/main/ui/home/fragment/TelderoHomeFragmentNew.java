/*
 * Builds a home feed in a two-column staggered RecyclerView. It has a header section, whose items
 * are placed by the view-type order kept in headerViewTypesSorted, and a paged recommendation
 * group (view type 21) that holds one category at a time. Loading runs as a chain: onRefresh
 * fetches the type sort when the list is empty, then the top banner (showtype "2"), then the
 * recommendation categories. The category result triggers refresh() for the other headers and page
 * 1 of the first category. Each recommendation page goes through onHomeRecommendSuccess, which
 * merges data, inserted goods and ads, caches first pages and drives pageNo and the load-more
 * state. Two scroll listeners fade in the search bar background and move the category tab view
 * between its holder and a pinned container.
 */
package com.teldero.main.ui.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentHomeNewBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.TelderoLivePresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.TelderoILiveView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.common.presenter.view.impl.TelderoLiveViewImpl;
import com.teldero.main.common.refreshload.TelderoRecyclerViewTool;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.home.TelderoHomeAdvBean;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.entity.home.TelderoHomeType;
import com.teldero.main.entity.home.TelderoRecommendCategory;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.entity.user.TelderoAnchor;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.base.TelderoBasePresenter.XParam;
import com.teldero.main.ui.dialog.TelderoHomeAdDialog;
import com.teldero.main.ui.home.adapter.TelderoHomeAdapter;
import com.teldero.main.ui.home.holder.TelderoHomeAnchorAnimatorHolder;
import com.teldero.main.ui.home.holder.TelderoHomeAnchorBoxHolder;
import com.teldero.main.ui.home.holder.TelderoHomeCubeAdHolder;
import com.teldero.main.ui.home.holder.TelderoHomeHeaderBannerNewHolder;
import com.teldero.main.ui.home.holder.TelderoHomeHeaderSearchHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTabHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTabsHolder;
import com.teldero.main.ui.home.presenter.TelderoHomePresenterNew;
import com.teldero.main.ui.home.presenter.view.TelderoIHomeView;
import com.teldero.main.ui.home.presenter.view.impl.TelderoHomeViewImpl;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;
import com.teldero.main.ui.video.viewholder.TelderoSmallVideoHolder;
import com.teldero.main.ui.video.viewholder.TelderoVideoTraceSourceBoxHolder;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.util.TelderoStringUtil;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the holder, adapter, refresh and load callbacks, so every listener interface is
 * served by this one fragment instance. The selected category, pageNo and the first-page cache are
 * shared by all of these callbacks.
 */
@Deprecated
public class TelderoHomeFragmentNew extends TelderoBaseBindingFragment<TelderoFragmentHomeNewBinding> implements TelderoSmallVideoHolder.Listener, TelderoLiveVideoHolder.OnVideoScrollListener.Listener, TelderoBaseRvViewHolder.AdapterListener, TelderoHomeTabHolder.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {
    //header
    private List<Integer> headerViewTypesSorted = new ArrayList<>();
    //confs
    private int pageNo = 1;
    /**
     * Used only to post the delayed visibility call to the video scroll listener after a first
     * page of type "7". It is created without a looper argument, so it binds to the looper of the
     * thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    //assists
    private TelderoHomeAdapter adapter;
    /**
     * The three presenters are created in onCreate, each with one of the anonymous view objects
     * below, and those objects receive their results.
     */
    private TelderoCommonPresenter presenterCommon;
    private TelderoLivePresenter presenterLive;
    private TelderoHomePresenterNew presenterHome;
    /**
     * Keyed by category type string. It is filled only with page-1 network results and emptied on
     * every pull-to-refresh. onClickHomeTab replays a stored entry instead of issuing a request.
     */
    private Map<String, RecommendData> recommendDataMap = new HashMap<>();//first page cache
    /**
     * Registered with the action manager in onViewCreated and removed in onDestroyView. It is
     * attached to the RecyclerView only while a type "7" category is displayed.
     */
    private TelderoLiveVideoHolder.OnVideoScrollListener videoScrollListener;
    //views
    private ConstraintLayout.LayoutParams layoutParamsTab;
    /**
     * Its item height is the threshold at which the tab view gets pinned, and it is also the base
     * of the scroll offset used after a tab click.
     */
    private TelderoHomeHeaderSearchHolder searchHolder;
    //selections
    private TelderoRecommendCategory recommendCategorySelected;
    /**
     * Set in onCreate to 150dp in pixels. It is the scroll distance over which
     * topAlphaScrollListener fades the search background from transparent to opaque, and it is
     * used there as a divisor.
     */
    private float headerOffset;

    /**
     * No arguments bundle is attached; all state is built in onCreate and onViewCreated.
     */
    public static TelderoHomeFragmentNew createInstance() {
        TelderoHomeFragmentNew fragment = new TelderoHomeFragmentNew();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed here because dp2px needs the activity. It must be set before the first scroll
        // callback divides by it.
        headerOffset = TelderoScreenUtils.dp2px(getActivity(), 150);
        // Fills the default header order, which stays in use if the type sort request fails or
        // returns an empty list.
        initSortType();
        presenterCommon = new TelderoCommonPresenter(viewCommon);
        presenterLive = new TelderoLivePresenter(viewLive);
        presenterHome = new TelderoHomePresenterNew(viewHome);
    }

    /**
     * Default header order, used by every addHeader call through adapter.getHeaderPosition. Types
     * 12 and 21 sit at the two ends, as in reSortType.
     */
    private void initSortType() {
        headerViewTypesSorted.add(12);//banner
        headerViewTypesSorted.add(13);//notice
        headerViewTypesSorted.add(14);
        headerViewTypesSorted.add(19);//excellent anchor
        headerViewTypesSorted.add(20);
        headerViewTypesSorted.add(15);
        headerViewTypesSorted.add(16);
        headerViewTypesSorted.add(17);//live video
        headerViewTypesSorted.add(21);
    }

    /**
     * Rebuilds the header order from the server's type list. Banner (12) always comes first and
     * the tab box (21) always comes last. "suyuan" adds 16 then 17, while "banner",
     * "recommend_list", "search" and unknown types add nothing. Example: [notice, cube, adv] gives
     * [12, 13, 15, 20, 21]. A type listed twice is added twice.
     */
    private void reSortType(TelderoHomeType.InfoList infoList) {
        if (infoList.isEmpty()) {
            return;
        }
        // Cleared only after the emptiness check, so an empty response keeps the previous order
        // rather than leaving no order at all.
        headerViewTypesSorted.clear();
        headerViewTypesSorted.add(12);//banner
        for (TelderoHomeType homeType : infoList.getList()) {
            switch (homeType.getType()) {
                case "adv":
                    headerViewTypesSorted.add(20);
                    break;
                case "nav":
                    headerViewTypesSorted.add(14);
                    break;
                case "notice":
                    headerViewTypesSorted.add(13);
                    break;
                case "recommend_user":
                    headerViewTypesSorted.add(19);
                    break;
                case "suyuan":
                    headerViewTypesSorted.add(16);
                    headerViewTypesSorted.add(17);
                    break;
                case "cube":
                    headerViewTypesSorted.add(15);
                    break;
                case "banner":
                    break;
                case "recommend_list":
                    break;
                case "search":
                    break;
            }
        }
        // The recommendation tab group always ends the order, whatever the server sends.
        headerViewTypesSorted.add(21);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_home_new;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //search header
        searchHolder = new TelderoHomeHeaderSearchHolder(getActivity(), binding.search);
        // The search header is bound once with no data; it is not part of the adapter.
        searchHolder.bindData(0, null);
        // Starts transparent; topAlphaScrollListener raises the alpha as the banner scrolls away.
        binding.search.lBackground.setAlpha(0);//set transparent
        //recyclerview
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical spans; InnerDecoration relies on the span index parity (0 or 1) to decide
        // which side of an item gets the inner gap.
        binding.rcv.setLayoutManager(layoutManager);
        binding.rcv.addItemDecoration(new InnerDecoration());
        // With no item animator, header updates and appended children are redrawn directly with no
        // change or insert animations.
        binding.rcv.setItemAnimator(null);
        // The tab-pinning listener is added before the alpha listener at the adapter step; both
        // run on every scroll.
        binding.rcv.addOnScrollListener(new InnerScrollListener(this));
        //adapter
        adapter = new TelderoHomeAdapter(getActivity(), this);
        // A failed load-more reports back through onRetryLoad, which reissues the same page.
        adapter.setOnLoadFailedListener(this);
        binding.rcv.addOnScrollListener(topAlphaScrollListener);
        binding.rcv.setAdapter(adapter);
        //refresh layout
        binding.rll.setProgressViewOffset(false, 0, (int) TelderoScreenUtils.dp2px(getActivity(), 90));
        binding.rll.setFactorPosition(4);
        binding.rll.setOnRefreshListener(this);
        // Load-more is driven by scrolling the RecyclerView and lands in onLoad.
        binding.rll.setOnLoadListener(binding.rcv, this);
        //video
        videoScrollListener = new TelderoLiveVideoHolder.OnVideoScrollListener(getActivity(), this, binding.rcv);
        // Paired with removeListener in onDestroyView, so each created view registers the listener
        // once.
        TelderoActionManager.getInstance().addListener(videoScrollListener);
        //first refresh
        binding.rll.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Position 0 is looked up only when the list has items. findViewHolderForAdapterPosition
        // returns null when that item is not laid out, and then nothing is forwarded.
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder viewHolder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof TelderoHomeHeaderBannerNewHolder) {
                ((TelderoHomeHeaderBannerNewHolder) viewHolder).onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same position-0 banner lookup as onResume; the pause reaches the banner only while it is
        // on screen.
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder viewHolder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof TelderoHomeHeaderBannerNewHolder) {
                ((TelderoHomeHeaderBannerNewHolder) viewHolder).onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same banner lookup as onResume and onPause.
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder viewHolder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof TelderoHomeHeaderBannerNewHolder) {
                ((TelderoHomeHeaderBannerNewHolder) viewHolder).onStop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated; the listener was built with this view's
        // RecyclerView.
        TelderoActionManager.getInstance().removeListener(videoScrollListener);
    }

    /**
     * Switches the displayed category. Tapping the selected type does nothing. Otherwise any
     * running load-more is closed, pageNo resets to 1, and the page comes from the cache when
     * present, or else from a new request.
     */
    @Override
    public void onClickHomeTab(TelderoRecommendCategory category) {
        if (recommendCategorySelected.getType().equals(category.getType())) {
            XLog.d("click same type");
            return;
        }

        recommendCategorySelected = category;
        // Closes a load-more still running for the previous category, so its state does not carry
        // over to the new one.
        if (binding.rll.isLoading()) {
            binding.rll.onComplete(false);
        }
        // Reset before both paths. The cached path still runs through onHomeRecommendSuccess,
        // which moves pageNo to 2 when the replayed page had 10 or more items, so the next onLoad
        // asks for page 2.
        pageNo = 1;
        //check cache
        if (recommendDataMap.containsKey(recommendCategorySelected.getType())) {
            RecommendData recommendData = recommendDataMap.get(recommendCategorySelected.getType());
            // Extra param 0 is the fromType read in onHomeRecommendSuccess. Setting it to 1 makes
            // the replay scroll the tab group under the search bar when the pinned tabs are
            // visible.
            recommendData.param.setExtraParam(0, 1);
            onHomeRecommendSuccess(recommendData.param, recommendData.infoList, recommendData.advList, recommendData.goodInsertList, true);
        } else {
            // Page size 10 matches the "szSum < 10" end-of-data test. The trailing 1 differs from
            // the 0 passed by onLoad and the category callback.
            presenterHome.getRecommendList(recommendCategorySelected.getType(), String.valueOf(pageNo), String.valueOf(10), 1);
        }
    }

    /**
     * Opens the film screen starting at the tapped video. Only Video children of group 21 are
     * collected, so goods and ads are skipped, and at most the first 10 are kept. Example: 14
     * videos plus 2 goods give 14 collected and 4 cleared, so 10 are passed. It returns silently
     * when the group is absent or empty.
     */
    @Override
    public void onClickSmallVideo(TelderoHomePageVideoBean.Video video) {
        int groupPositionSuyuan = adapter.getGroupPositionByViewType(21);
        if (groupPositionSuyuan == -1) {
            return;
        }
        List list = adapter.getGroupChilds(groupPositionSuyuan);
        if (list == null || list.size() <= 0) {
            return;
        }

        List<TelderoHomePageVideoBean.Video> lsAux = new ArrayList<>();
        for (Object o : list) {
            if (o instanceof TelderoHomePageVideoBean.Video) {
                lsAux.add((TelderoHomePageVideoBean.Video) o);
            }
        }

        if (lsAux.size() > 10) {
            // Clearing the subList view removes those elements from lsAux itself.
            lsAux.subList(10, lsAux.size()).clear();
        }

        // The last argument carries the trimmed list size as a string, so the parameters match the
        // list actually passed.
        TelderoFilmActivity.startFilmActivity(getActivity(), 2, video.getId(), lsAux, TelderoParams.getRecommendListParams("9", "1", String.valueOf(lsAux.size())));
    }

    @Override
    public TelderoBaseRvExpandableAdapter onGetAdapter() {
        // Holders reach the shared adapter through this AdapterListener callback.
        return adapter;
    }

    @Override
    public boolean isHostVisibleToUser() {
        // Visibility here depends only on the hidden flag, not on whether the fragment is resumed.
        return !isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show and hide transactions, not on the first attach. The ad
        // request therefore runs each time the fragment is shown again.
        XLog.d("hidden:%b", hidden);
        if (!hidden) {
            postRequest(TelderoParams.getHomeAdvParam(), TelderoHomeAdvBean.class, new HomeAdvCallback());
        }
    }

    @Override
    public void onRefresh() {
        // Every category's first page is fetched again after a refresh, because the cache is
        // emptied first.
        recommendDataMap.clear();
        // A non-empty list means the type sort already ran, so the chain restarts at the top
        // banner. An empty list fetches the order first, so headers are inserted in the right
        // positions.
        if (adapter.getItemCount() > 0) {
            getTopBannerData();
        } else {
            presenterHome.getHomeTypeSort();
        }
    }

    @Override
    public void onLoad() {
        // Uses pageNo as advanced by the last successful page. fromType 0 means no scroll after
        // the page arrives.
        presenterHome.getRecommendList(recommendCategorySelected.getType(), String.valueOf(pageNo), String.valueOf(10), 0);
    }

    @Override
    public void onRetryLoad() {
        // pageNo is not advanced on failure, so the retry asks for the same page.
        onLoad();
    }

    private void getTopBannerData() {
        // Start of the load chain. Only a showtype "2" response, success or failure, goes on to
        // getRecommendCategory.
        presenterCommon.getBanners("2", "6");
    }

    /**
     * Fires the remaining header requests together. Each response adds, updates or removes only
     * its own header, placed through headerViewTypesSorted, so arrival order does not matter. It
     * runs after the banner step because it is called from the category callbacks.
     */
    private void refresh() {
        presenterCommon.getAnnouncements(0 + "");
        presenterCommon.getNavigationList(0 + "");
        presenterCommon.getRecommendUser();
        presenterCommon.getBanners("27", "");
        presenterCommon.getCubesList(0 + "");
        presenterCommon.getBanners("26", "1");
        presenterLive.getLiveVideosOfHomeTraceSource();
    }

    private TelderoIHomeView viewHome = new TelderoHomeViewImpl() {
        @Override
        public void onHomeRecommendCategorySuccess(XParam xParam, TelderoRecommendCategory.InfoList infoList) {
            super.onHomeRecommendCategorySuccess(xParam, infoList);
            int groupRecommendTabs = adapter.getGroupPositionByViewType(21);
            if (infoList.isEmpty()) {
                adapter.removeGroup(groupRecommendTabs);
                TelderoHomeFragmentNew.this.refresh();
                binding.rll.setLoadEnabled(false);
                binding.rll.onComplete(true);
            } else {
                infoList.setForceUpdate(true);
                if (groupRecommendTabs == -1) {
                    adapter.addGroup(infoList);
                } else {
                    adapter.updateGroup(groupRecommendTabs, infoList);
                }

                // After every category refresh the first category is selected, even if another tab
                // was chosen before. The cache was cleared, so its page is fetched.
                recommendCategorySelected = infoList.getList().get(0);
                recommendCategorySelected.setSelected(true);
                pageNo = 1;
                TelderoHomeFragmentNew.this.refresh();
                binding.rll.setLoadEnabled(true);
                // fromType 0, so this first page does not trigger the tab scroll.
                presenterHome.getRecommendList(recommendCategorySelected.getType(), String.valueOf(pageNo), String.valueOf(10), 0);
            }
        }

        @Override
        public void onHomeRecommendCategoryFailed(XParam xParam, int status, String msg) {
            // Headers still load after a category failure; only the paged group is left without
            // load-more.
            super.onHomeRecommendCategoryFailed(xParam, status, msg);
            TelderoHomeFragmentNew.this.refresh();
            binding.rll.setLoadEnabled(false);
            binding.rll.onComplete(true);
        }

        @Override
        public void onHomeRecommendSameCityShopsSuccess(XParam param, TelderoShop.Popularity.InfoList infoList) {
            // Shop results carry no inserted goods or ads, so both lists go in as null.
            super.onHomeRecommendSameCityShopsSuccess(param, infoList);
            TelderoHomeFragmentNew.this.onHomeRecommendSuccess(param, infoList.getList(), null, null);
        }

        @Override
        public void onHomeRecommendVideosSuccess(XParam param, TelderoHomePageVideoBean.Video.InfoList infoList) {
            super.onHomeRecommendVideosSuccess(param, infoList);
            // Video results carry both inserted ads and inserted goods.
            TelderoHomeFragmentNew.this.onHomeRecommendSuccess(param, infoList.getList(), infoList.getInsert_adv_list(), infoList.getInsert_goods_list());
        }

        @Override
        public void onHomeRecommendGoodListSuccess(XParam param, TelderoHomePageGoodsBean.Goods.InfoList1 infoList) {
            super.onHomeRecommendGoodListSuccess(param, infoList);
            // Goods results carry inserted ads but no inserted goods.
            TelderoHomeFragmentNew.this.onHomeRecommendSuccess(param, infoList.getList(), infoList.getInsert_adv_list(), null);
        }

        @Override
        public void onHomeRecommendListFailed(XParam param, int status, String msg) {
            super.onHomeRecommendListFailed(param, status, msg);
            String type = param.getParams().get("type");
            if (recommendCategorySelected == null || !recommendCategorySelected.getType().equals(type)) {
                return;
            }
            boolean pageFirst = param.getParams().get("page").equals("1");
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(pageFirst);
        }

        @Override
        public void onHomeTypeSortSuccess(XParam param, TelderoHomeType.InfoList infoList) {
            // The order must be set before getTopBannerData, because every header insertion after
            // it reads headerViewTypesSorted.
            super.onHomeTypeSortSuccess(param, infoList);
            reSortType(infoList);
            getTopBannerData();
        }

        @Override
        public void onHomeTypeSortFailed(XParam param, int status, String msg) {
            super.onHomeTypeSortFailed(param, status, msg);
            // The chain continues with the default order from initSortType, so a failed sort does
            // not stall the first load.
            getTopBannerData();
        }
    };

    private TelderoILiveView viewLive = new TelderoLiveViewImpl() {
        @Override
        public void onGetLiveVideosSuccess(XParam param, TelderoHomePageVideoBean.Video.InfoList infoList) {
            // Live trace-source videos fill header 17. An empty result removes the header;
            // otherwise it is inserted at its sorted position when absent (position -1) or updated
            // in place.
            super.onGetLiveVideosSuccess(param, infoList);
            int headerPosLiveTraceSource = adapter.getHeaderPositionByViewType(17);
            if (infoList.isEmpty()) {
                adapter.removeHeader(headerPosLiveTraceSource);
            } else {
                TelderoVideoTraceSourceBoxHolder.Data data = new TelderoVideoTraceSourceBoxHolder.Data(true, infoList);
                if (headerPosLiveTraceSource == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(17, headerViewTypesSorted), data);
                } else {
                    adapter.updateHeader(headerPosLiveTraceSource, data);
                }
            }
        }
    };

    /**
     * Each header handler here follows one pattern. It finds the current position of its view type
     * (-1 when absent), removes the header on an empty result, and otherwise inserts at
     * adapter.getHeaderPosition(type, headerViewTypesSorted) or updates in place.
     */
    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
        @Override
        public void onGetCubeListSuccess(Map<String, String> params, TelderoHomeRecommend.Info infoList) {
            // The cube list becomes header 15 with the list as its payload.
            super.onGetCubeListSuccess(params, infoList);
            int headerPosCube = adapter.getHeaderPositionByViewType(15);
            if (infoList.isEmpty()) {
                adapter.removeHeader(headerPosCube);
            } else {
                TelderoViewType viewType = new TelderoViewType(15, infoList.getList());
                if (headerPosCube == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(15, headerViewTypesSorted), viewType);
                } else {
                    adapter.updateHeader(headerPosCube, viewType);
                }
            }
        }

        @Override
        public void onGetRecommendUserSuccess(XParam param, TelderoAnchor.InfoList infoList) {
            // Zero to three anchors remove header 19. With more, the first three go to the
            // animator data and the rest to the box list. Example: 8 anchors give 3 animated and 5
            // boxed.
            super.onGetRecommendUserSuccess(param, infoList);
            int headerPosRecommendUser = adapter.getHeaderPositionByViewType(19);
            if (infoList.isEmpty() || infoList.size() <= 3) {
                adapter.removeHeader(headerPosRecommendUser);
            } else {
                TelderoHomeAnchorAnimatorHolder.Data anchorAnimationData = null;
                List<TelderoAnchor> lsAux = null;
                // Always true in this branch, since lists of three or fewer were handled above.
                if (infoList.size() > 3) {
                    List<TelderoAnchor> lsAnchorAnimation = infoList.getList().subList(0, 3);
                    anchorAnimationData = new TelderoHomeAnchorAnimatorHolder.Data(true, lsAnchorAnimation);
                    lsAux = infoList.getList().subList(3, infoList.size());
                }

                // infoList now holds only the anchors from index 3 on; the first three travel in
                // anchorAnimationData.
                infoList.setList(lsAux);

                TelderoHomeAnchorBoxHolder.Data data = new TelderoHomeAnchorBoxHolder.Data(true, anchorAnimationData, infoList);
                if (headerPosRecommendUser == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(19, headerViewTypesSorted), data);
                } else {
                    adapter.updateHeader(headerPosRecommendUser, data);
                }
            }
        }

        @Override
        public void onGetAnnouncementSuccess(XParam param, TelderoHomePageAnnouncementBean.Announcement.InfoList infoList) {
            super.onGetAnnouncementSuccess(param, infoList);
            // Announcements become header 13 with the response list as payload.
            int headerPosAnnouncement = adapter.findHeaderFirstPositionByViewType(13);
            if (infoList.isEmpty()) {
                adapter.removeHeader(headerPosAnnouncement);
            } else {
                if (headerPosAnnouncement == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(13, headerViewTypesSorted), infoList);
                } else {
                    adapter.updateHeader(headerPosAnnouncement, infoList);
                }
            }
        }

        @Override
        public void onGetNavigationSuccess(Map<String, String> params, TelderoHomePageAreaBean.Area.Info infoList) {
            super.onGetNavigationSuccess(params, infoList);
            int headerPosNavigation = adapter.findHeaderFirstPositionByViewType(14);
            if (infoList.isEmpty()) {
                adapter.removeHeader(headerPosNavigation);
            } else {
                TelderoViewType.X viewType = new TelderoViewType.X(14, infoList.getList());
                // Extra data 0 carries the row count from the response alongside the navigation
                // items.
                viewType.setExtraData(0, infoList.getRownum());
                if (headerPosNavigation == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(14, headerViewTypesSorted), viewType);
                } else {
                    adapter.updateHeader(headerPosNavigation, viewType);
                }
            }

        }

        @Override
        public void onGetBannerSuccess(Map<String, String> params, TelderoBaseInfoList<TelderoClickBean> infoList) {
            super.onGetBannerSuccess(params, infoList);
            String showType = params.get("showtype");
            if ("26".equals(showType)) {
                int headerPosRecommendUser = adapter.getHeaderPositionByViewType(16);
                if (infoList.isEmpty()) {
                    adapter.removeHeader(headerPosRecommendUser);
                } else {
                    // Only the first banner item is used for header 16.
                    TelderoViewType viewType = new TelderoViewType(16, infoList.getList().get(0));
                    if (headerPosRecommendUser == -1) {
                        adapter.addHeader(adapter.getHeaderPosition(16, headerViewTypesSorted), viewType);
                    } else {
                        adapter.updateHeader(headerPosRecommendUser, viewType);
                    }
                }
            } else if ("27".equals(showType)) {//adv
                int headerPosAdv = adapter.getHeaderPositionByViewType(20);
                if (infoList.isEmpty()) {
                    adapter.removeHeader(headerPosAdv);
                } else {
                    // The list is rewrapped in a TelderoClickBean.InfoList, because that is the
                    // type the cube ad holder data takes.
                    TelderoClickBean.InfoList lsAux = new TelderoClickBean.InfoList();
                    lsAux.setList(infoList.getList());
                    TelderoHomeCubeAdHolder.Data data = new TelderoHomeCubeAdHolder.Data(lsAux, true);
                    if (headerPosAdv == -1) {
                        adapter.addHeader(adapter.getHeaderPosition(20, headerViewTypesSorted), data);
                    } else {
                        adapter.updateHeader(headerPosAdv, data);
                    }
                }
            } else if ("2".equals(showType)) {
                int headerBannerHeader = adapter.getHeaderPositionByViewType(12);
                if (infoList.isEmpty()) {
                    adapter.removeHeader(headerBannerHeader);
                } else {
                    TelderoClickBean.InfoList data = new TelderoClickBean.InfoList();
                    data.setForceUpdate(true);//update immediately
                    data.setList(infoList.getList());
                    if (headerBannerHeader == -1) {
                        adapter.addHeader(adapter.getHeaderPosition(12, headerViewTypesSorted), data);
                    } else {
                        adapter.updateHeader(headerBannerHeader, data);
                    }
                }

                // Runs whether the top banner was empty or not. "26" and "27" responses come from
                // refresh(), which the category callback calls, so only "2" may continue the
                // chain; otherwise the category request would repeat.
                presenterHome.getRecommendCategory();
            }
        }

        @Override
        public void onGetBannerFailed(Map<String, String> params, int status, String msg) {
            super.onGetBannerFailed(params, status, msg);
            String showType = params.get("showtype");
            // A failed top banner still advances the chain, so the feed loads without it.
            if ("2".equals(showType)) {
                presenterHome.getRecommendCategory();
            }
        }
    };

    private void onHomeRecommendSuccess(XParam param, List infoList, List<TelderoHomePageGoodsBean.GoodsAd> advList, List<TelderoHomePageGoodsBean.Goods> goodInsertList) {
        // Network results pass cache=false, so first pages get stored.
        onHomeRecommendSuccess(param, infoList, advList, goodInsertList, false);
    }

    /**
     * Merges one page into group 21. The steps are: cache a network page 1, drop pages for a
     * category no longer selected, clear the group on page 1, slot goods, ads and data into one
     * list, append it, optionally scroll, then update paging and the video listener.
     */
    private void onHomeRecommendSuccess(XParam param, List infoList, List<TelderoHomePageGoodsBean.GoodsAd> advList, List<TelderoHomePageGoodsBean.Goods> goodInsertList, boolean cache) {
        String type = param.getParams().get("type");
        boolean pageFirst = param.getParams().get("page").equals("1");
        // Stored before the selection check, so a page 1 for a category the user has left is still
        // kept and reused on return.
        if (!cache && pageFirst) {
            recommendDataMap.put(type, new RecommendData(param, infoList, advList, goodInsertList));//cache
        }

        // Late responses for an earlier tab stop here after caching.
        if (!recommendCategorySelected.getType().equals(type)) {
            XLog.d("selectType:%s,currentType:%s", recommendCategorySelected.getType(), type);
            return;
        }

        int groupPosTabBox = adapter.getGroupPositionByViewType(21);
        if (groupPosTabBox == -1) {
            XLog.d("can not find VT_RECOMMEND_TAB_BOX");
            // Without the tab group there is nowhere to show the page, but the refresh or load is
            // still closed.
            binding.rll.onComplete(pageFirst);
            return;
        }

        if (pageFirst) {
            // Page 1 replaces the group's children; later pages append.
            adapter.clearGroupChild(groupPosTabBox);
        }

        // Each missing list counts as zero items.
        int szData = infoList == null ? 0 : infoList.size();//real data
        int szLos = goodInsertList == null ? 0 : goodInsertList.size();//goods
        int szAdv = advList == null ? 0 : advList.size();//adv
        int szSum = szData + szLos + szAdv;//sum of children
        List listData = new ArrayList();//real data list tmp
        if (szData > 0) {
            // Data is copied into listData so it can be consumed below while a cached infoList
            // stays intact for later replay.
            listData.addAll(infoList);//copy data
        }

        // Example: 10 data items, goods at position 2 and an ad at position 5 give 12 slots. Goods
        // go to slot 2, the ad to slot 5, and data fills 0, 1, 3, 4 and 6 to 11 in order, making
        // 12 children.
        List finalList = szSum > 0 ? new ArrayList(szSum) : new ArrayList();
        if (szSum > 0) {
            int type_ = TelderoStringUtil.intValue(type);
            for (int i = 0; i < szSum; i++) {//empty slots
                finalList.add(null);
            }

            //good first
            for (int i = 0; i < szLos; i++) {
                TelderoHomePageGoodsBean.Goods goodsBean = goodInsertList.get(i);
                // Each inserted item is tagged with the numeric category type.
                // TelderoStringUtil.intValue converts the type string.
                goodsBean.setExtraType(type_);
                int position = goodsBean.getPosition();//position in list
                // A position at or past the slot count is skipped; its item is not shown and its
                // slot is later filled by data or dropped.
                if (position < szSum) {
                    finalList.set(position, goodsBean);
                }
            }

            //adv second
            for (int i = 0; i < szAdv; i++) {
                TelderoHomePageGoodsBean.GoodsAd goodsAd = advList.get(i);
                goodsAd.setExtraType(type_);
                int position = goodsAd.getPosition();//position in list
                // finalList.size() equals szSum here, so the bound matches the goods loop. An ad
                // at the same position as a goods item replaces it, because ads are placed second.
                if (position < finalList.size()) {
                    finalList.set(position, goodsAd);
                }
            }

            //data third
            if (szData > 0) {
                for (int i = 0; i < szSum; i++) {
                    // Data fills empty slots in its original order, taking from the head of
                    // listData.
                    if (finalList.get(i) == null && listData.size() > 0) {
                        finalList.set(i, listData.get(0));
                        listData.remove(0);
                    }
                }
            }
        }

        //drop unfilled slots
        if (!finalList.isEmpty()) {
            Iterator iterator = finalList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
        }

        //refresh
        adapter.addGroupChild(groupPosTabBox, finalList);

        boolean finish = false;
        // fromType is 1 only for tab clicks, from a cached replay or a click-triggered request.
        int fromType = param.getParamInt(0);
        // After a tab click, when the tabs are pinned, the group is scrolled to sit just under the
        // search bar. Example: a 168px search height and 20dp = 60px give an offset of 108px.
        if (pageFirst && fromType == 1 && binding.tabsContainer.getVisibility() == View.VISIBLE) {
            int hpPosition = adapter.convertGroupPosition(groupPosTabBox);
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) binding.rcv.getLayoutManager();
            int offset = (int) TelderoScreenUtils.dp2px(getActivity(), 20);
            layoutManager.scrollToPositionWithOffset(hpPosition, searchHolder.itemView.getHeight() - offset);
        }
        // The count includes inserts. Example: 8 data items plus 2 ads make 10, so paging
        // continues even though fewer than 10 real items arrived.
        if (szSum < 10) {
            finish = true;
        }
        if (finish) {
            binding.rll.setStatusNoMoreData(true);
        } else {
            // pageNo advances only when more data may follow; onLoad sends it next.
            pageNo++;
            binding.rll.setStatusLoading(true);
        }
        // true closes a refresh and false closes a load-more, matching how the page was requested.
        binding.rll.onComplete(pageFirst);

        if ("7".equals(type)) {
            if (pageFirst) {
                // Removing before adding keeps a single registration across repeated first pages
                // of type "7".
                binding.rcv.removeOnScrollListener(videoScrollListener);
                binding.rcv.addOnScrollListener(videoScrollListener);//re-register
                // Delivered 10 ms later through the handler instead of inside this call, with the
                // current hidden state.
                handler.postDelayed(() -> videoScrollListener.onHostVisibleChanged(!isHidden()), 10);
            }
        } else {
            // Any other category detaches the video listener. Removing a listener that is not
            // attached has no effect.
            binding.rcv.removeOnScrollListener(videoScrollListener);
        }
    }

    //-----------------------------------
    private class HomeAdvCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String s) {
            // The dialog appears only when the call succeeded, the entity is a TelderoHomeAdvBean
            // with data and info, the code is 0 and the thumb is non-empty.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomeAdvBean) {
                    TelderoHomeAdvBean homeAdvBean = (TelderoHomeAdvBean) baseEntity;
                    if (homeAdvBean != null && homeAdvBean.getData() != null && homeAdvBean.getData().getInfo() != null) {
                        if (homeAdvBean.getData().getCode() == 0 && !TelderoTools.isEmpty(homeAdvBean.getData().getInfo().getThumb())) {
                            TelderoHomeAdDialog dialog = new TelderoHomeAdDialog(TelderoHomeFragmentNew.this.getContext());
                            dialog.showPalReplyDialog();
                            dialog.initDialogParams(homeAdvBean.getData().getInfo());
                        }
                    }
                }
            }
        }

        /**
         * Failures are ignored; the next unhide issues a new request.
         */
        @Override
        public void onRequestFailed(String s) {

        }
    }

    /**
     * The search background alpha is |top| / headerOffset while the banner (12) is the first
     * completely visible item, and 1 otherwise. Values above 0.9 snap to 1 and below 0.2 to 0.
     * Example with headerOffset = 450px: top -45 gives 0, top -90 gives 0.2, top -420 gives 1.
     */
    private RecyclerView.OnScrollListener topAlphaScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int[] pos = TelderoRecyclerViewTool.getRecyclerViewFirstCompleteVisiblePos(recyclerView, false, true);
            // With no visible position, the alpha stays as it was.
            if (pos == null || pos.length <= 0 || pos[0] == -1) {
                return;
            }
            if (adapter.getItemViewType(pos[0]) == 12) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(pos[0]);
                if (vh != null) {
                    int top = Math.abs(vh.itemView.getTop());
                    float al = top / headerOffset;
                    if (al > 0.9f) {
                        al = 1;
                    } else if (al < 0.2f) {
                        al = 0;
                    }
                    binding.search.lBackground.setAlpha(al);
                } else {
                    // The banner holder is not bound, so the bar is shown as opaque.
                    binding.search.lBackground.setAlpha(1);
                }
            } else {
                binding.search.lBackground.setAlpha(1);
            }
        }
    };

    /**
     * Static class that reaches the fragment through an explicit reference. It moves the tab view
     * between the tab holder and tabsContainer, so the tabs stay pinned under the search bar once
     * the group scrolls up.
     */
    private static class InnerScrollListener extends RecyclerView.OnScrollListener {

        private TelderoHomeFragmentNew fragment;

        public InnerScrollListener(TelderoHomeFragmentNew fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Works on group index 21, then converts it to an adapter position for the holder
            // lookup.
            TelderoHomeAdapter adapter = (TelderoHomeAdapter) recyclerView.getAdapter();
            int groupPosTabBox = adapter.getGroupPositionByViewType(21);

            if (groupPosTabBox == -1) {
                XLog.d("hp=-1");
                // Without the tab group the container is simply hidden.
                fragment.binding.tabsContainer.setVisibility(View.GONE);
                return;
            }
            groupPosTabBox = adapter.convertGroupPosition(groupPosTabBox);

            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(groupPosTabBox);
            // A null holder means the tab item is not laid out, usually because it has scrolled
            // far off. Visibility is then decided by whether the first completely visible position
            // is at or past the group.
            if (viewHolder == null) {
                XLog.d("viewHolder == null");
                int[] pos = TelderoRecyclerViewTool.getRecyclerViewFirstCompleteVisiblePos(recyclerView, false, false);
                boolean show = false;
                if (pos != null && pos.length > 0 && pos[0] >= groupPosTabBox) {
                    show = true;
                }
                // Moves the view only when the container is empty, so it happens once. The params
                // are saved so the view goes back to the holder with the same layout.
                if (show && fragment.binding.tabsContainer.getChildCount() == 0) {
                    TelderoHomeTabsHolder tabHolder = adapter.getHomeTabsHolder();
                    if (tabHolder != null) {//move from vh to fragment
                        View vTab = tabHolder.getTabView();
                        fragment.layoutParamsTab = (ConstraintLayout.LayoutParams) vTab.getLayoutParams();
                        tabHolder.removeTabView(vTab);
                        fragment.binding.tabsContainer.addView(vTab, fragment.layoutParamsTab);
                    }
                }
                fragment.binding.tabsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            }
            TelderoHomeTabsHolder tabHolder = (TelderoHomeTabsHolder) viewHolder;
            // The tabs return to the holder once its top is at or below the search header's
            // height. Example with a 150px search height: top 200 puts the tabs in the holder, top
            // 120 pins them.
            if (tabHolder.itemView.getTop() >= fragment.searchHolder.itemView.getHeight()) {
                fragment.binding.tabsContainer.setVisibility(View.GONE);
                if (fragment.binding.tabsContainer.getChildCount() > 0) {//move from fragment to vh
                    View vTab = fragment.binding.tabsContainer.getChildAt(0);
                    fragment.binding.tabsContainer.removeView(vTab);
                    // Reuses the params saved when the view left the holder.
                    tabHolder.addTabView(vTab, fragment.layoutParamsTab);
                }
            } else {
                if (fragment.binding.tabsContainer.getChildCount() == 0) {
                    View vTab = tabHolder.getTabView();
                    fragment.layoutParamsTab = (ConstraintLayout.LayoutParams) vTab.getLayoutParams();
                    tabHolder.removeTabView(vTab);
                    fragment.binding.tabsContainer.addView(vTab, fragment.layoutParamsTab);
                }
                fragment.binding.tabsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Per-view-type item margins of 10, 15 and 20dp, computed once from the application context.
     * Types without a case, such as 13, 14 and 17, get no offsets.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;
        private int space2;
        private int space3;

        public InnerDecoration() {
            TelderoMyApplication context = TelderoMyApplication.getApplication();
            this.space1 = (int) TelderoScreenUtils.dp2px(context, 10);
            this.space2 = (int) TelderoScreenUtils.dp2px(context, 15);
            this.space3 = (int) TelderoScreenUtils.dp2px(context, 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // Views being removed report NO_POSITION and keep zero offsets.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            // Half of space2. For two-column items the inner side gets space / 1.5, which is 15dp
            // / 2 / 1.5 = 5dp before rounding, so the two columns are about 10dp apart with 15dp
            // outer edges.
            int space = (int) ((1.0f * space2) / 2);
            switch (adapter.getItemViewType(pos)) {
                case 13:
                    break;
                case 14:
                    break;
                case 19:
                    outRect.top = space1;
                    break;
                case 20:
                    outRect.top = space1;
                    outRect.left = space2;
                    outRect.right = space2;
                    break;
                case 15:
                    outRect.top = space1;
                    outRect.left = space2;
                    outRect.right = space2;
                    break;
                case 16:
                    outRect.top = space1;
                    break;
                case 17:
                    break;
                case 21:
                    outRect.top = space3;
                    break;
                case 11:
                case 26:
                case 29:
                case 30:
                case 9:
                case 31:
                    // two-column items get a half gap towards the other column
                    outRect.top = space1;
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // Full-span items get equal 15dp side margins on both sides.
                    if (layoutParams.isFullSpan()) {
                        outRect.left = space2;
                        outRect.right = space2;
                    } else {
                        switch (layoutParams.getSpanIndex() % 2) {
                            case 0:
                                outRect.left = space2;
                                outRect.right = (int) (1.0f * space / 1.5f);
                                break;
                            case 1:
                                outRect.left = (int) (1.0f * space / 1.5f);
                                outRect.right = space2;

                                break;
                        }
                    }
                    break;
                case 28:
                case 32:
                    outRect.top = space1;
                    outRect.left = space2;
                    outRect.right = space2;
                    break;
                case 27:
                    outRect.left = space2;
                    outRect.right = space2;
                    outRect.top = space2;
                    break;
            }
        }
    }

    private static class RecommendData {
        /**
         * param is mutated on replay by onClickHomeTab's setExtraParam(0, 1). The lists are held
         * by reference, and their goods and ads are tagged again on each replay.
         */
        private XParam param;
        private List infoList;
        private List<TelderoHomePageGoodsBean.GoodsAd> advList;
        private List<TelderoHomePageGoodsBean.Goods> goodInsertList;

        public RecommendData(XParam param, List infoList, List<TelderoHomePageGoodsBean.GoodsAd> advList, List<TelderoHomePageGoodsBean.Goods> goodInsertList) {
            this.param = param;
            this.infoList = infoList;
            this.advList = advList;
            this.goodInsertList = goodInsertList;
        }
    }
}
