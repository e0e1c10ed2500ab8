/*
 * Builds a home screen with two parts inside a CoordinatorLayout app bar: a pull-to-refresh
 * RecyclerView of header sections, and below it a ViewPager of category tab fragments. The first
 * refresh asks the home presenter for a section order and rebuilds headerViewTypesSorted from it.
 * It then sends requests through the common, live and home presenters. Each success callback in
 * viewCommon, viewLive and viewHome adds, updates or removes one header, placed by that shared
 * order. App bar offset changes set the search background alpha reported to the inherited
 * listener, and they move the tab strip between its list holder and a pinned container.
 */
package com.teldero.main.ui.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentHomeXBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.TelderoLivePresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.TelderoILiveView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.common.presenter.view.impl.TelderoLiveViewImpl;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.home.TelderoHomeAdvBean;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.entity.home.TelderoHomeType;
import com.teldero.main.entity.home.TelderoRecommendCategory;
import com.teldero.main.entity.user.TelderoAnchor;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.dialog.TelderoHomeAdDialog;
import com.teldero.main.ui.home.adapter.TelderoHomeAdapter;
import com.teldero.main.ui.home.holder.TelderoHomeAnchorAnimatorHolder;
import com.teldero.main.ui.home.holder.TelderoHomeAnchorBoxHolder;
import com.teldero.main.ui.home.holder.TelderoHomeBannerXHolder;
import com.teldero.main.ui.home.holder.TelderoHomeCubeAdHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTabHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTabsHolder;
import com.teldero.main.ui.home.listener.TelderoOnHomeTabAlphaChangedListener;
import com.teldero.main.ui.home.presenter.TelderoHomePresenterNew;
import com.teldero.main.ui.home.presenter.view.TelderoIHomeView;
import com.teldero.main.ui.home.presenter.view.impl.TelderoHomeViewImpl;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;
import com.teldero.main.ui.video.viewholder.TelderoVideoTraceSourceBoxHolder;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoScreenUtils;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Implements these callback interfaces so the fragment itself handles tab clicks, video visibility
 * checks, pager page changes and pull-to-refresh.
 */
public class TelderoHomeFragmentX extends TelderoBaseBindingFragment<TelderoFragmentHomeXBinding>
        implements TelderoHomeTabFragment.Listener, TelderoLiveVideoHolder.OnVideoScrollListener.HolderCompleteVisibleToUserListener, ViewPager.OnPageChangeListener, TelderoHomeTabHolder.Listener, SwipeRefreshLayout.OnRefreshListener {
    private TelderoHomeAdapter adapter;
    private TelderoCommonPresenter commonPresenter;
    private TelderoLivePresenter livePresenter;
    private TelderoHomePresenterNew homePresenter;
    /**
     * View type order that adapter.getHeaderPosition uses to place a newly arriving header.
     * initSortType fills defaults, and reSortType replaces them once the server order arrives, so
     * headers that land earlier use the defaults.
     */
    private List<Integer> headerViewTypesSorted = new ArrayList<>();
    private TelderoHomeTabsHolder tabsHolder;
    /**
     * Pixel length of 150 dp. calculateSearchBackgroundAlpha divides the app bar offset by it, so
     * the alpha reaches full value after about that much collapse. It is read from the application
     * context, so it does not need the fragment to be attached.
     */
    private final float SEARCH_BACKGROUND_ALPHA_OFFSET_FACTOR = TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 150);
    /**
     * appbarOffset starts at -1 so that a first reported offset of 0 is not dropped by the
     * equality check in the offset listener. tabPlaceholderHeight stays 0 until the status view
     * has been laid out.
     */
    private int appbarOffset = -1, tabPlaceholderHeight;

    public static TelderoHomeFragmentX createInstance() {
        return new TelderoHomeFragmentX();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default order is filled before any view exists, so header callbacks always have an
        // order to place into, even when the sort request fails.
        initSortType();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivShare.setVisibility(View.GONE);
        // The offset listener only fires on change, so the initial alpha is taken from the
        // behavior's current offset. An offset of 0 yields alpha 0.
        updateHomeTabAlpha(calculateSearchBackgroundAlpha(getAppbarLayoutBehavior().getTopAndBottomOffset()));
        postRequest(TelderoParams.getHomeAdvParam(), TelderoHomeAdvBean.class, new HomeAdvCallback());
        // Until the first layout pass reports the height, the sticky check and the video
        // visibility check compare against 0.
        getTabPlaceholderHeightAsync();
        binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Repeated offsets are skipped so that the alpha and the tab reparenting do not rerun
            // for the same position.
            if (appbarOffset == verticalOffset) {
                return;
            }
            this.appbarOffset = verticalOffset;
            // Pull-to-refresh is only allowed at offset 0, with the app bar fully expanded. Any
            // collapse gives a negative offset and disables it, so the refresh gesture does not
            // compete with collapsing.
            binding.rll.setEnabled(verticalOffset >= 0);
            updateHomeTabAlpha(calculateSearchBackgroundAlpha(verticalOffset));
            // Collapsing the app bar moves the tab holder on screen, so the pinned state is
            // rechecked on every offset change.
            updateTabContainerStickyState();
        });
        tabsHolder = new TelderoHomeTabsHolder(getActivity(), binding.tabs, this);
        adapter = new TelderoHomeAdapter(getActivity());
        binding.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, the inserts, updates and removals done by the callbacks are
        // applied without animation.
        binding.rcv.setItemAnimator(null);
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoHomeAdapter(getActivity());
        binding.rcv.setAdapter(adapter);
        binding.vp.addOnPageChangeListener(this);
        // Keeps up to four pages on each side of the current one alive, so category fragments are
        // not recreated during nearby swipes.
        binding.vp.setOffscreenPageLimit(4);
        commonPresenter = new TelderoCommonPresenter(viewCommon);
        homePresenter = new TelderoHomePresenterNew(viewHome);
        livePresenter = new TelderoLivePresenter(viewLive);
        // The refresh indicator travels from 0 to 90 dp below the top of the layout.
        binding.rll.setProgressViewOffset(false, 0, (int) TelderoScreenUtils.dp2px(getActivity(), 90));
        binding.rll.setOnRefreshListener(this);
        // Only the pull-down refresh is used; loading more at the end is turned off.
        binding.rll.setLoadEnabled(false);
        binding.ivLingQuan.setOnClickListener(v -> {
            // The coupon button does nothing when no stored user info is available.
            TelderoUserLoginEntity.DataBean.UserInfo info = TelderoShareData.getUserInfo();
            if (info != null) {
                TelderoWebActivity.startWebActivity(getActivity(), info.getCoupon_city_url());
            }
        });
        // Puts the layout in the refreshing state at start. The indicator is ended by onComplete
        // in the recommend category callbacks.
        binding.rll.setRefreshing(true);
    }

    /**
     * The alpha is reported only while this fragment is user-visible, so a hidden instance does
     * not overwrite the alpha of the page being shown.
     */
    private void updateHomeTabAlpha(float alpha) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (listener instanceof TelderoOnHomeTabAlphaChangedListener) {
            ((TelderoOnHomeTabAlphaChangedListener) listener).onHomeTabAlphaChanged(this, alpha);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLog.d("isVisibleToUser[%b]", isVisibleToUser);
    }

    /**
     * The global layout listener removes itself on its first call, so the status view height is
     * read once, after layout, instead of on every layout pass. It does nothing if the binding is
     * gone.
     */
    private void getTabPlaceholderHeightAsync() {
        if (null == binding) {
            return;
        }
        binding.status.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.status.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tabPlaceholderHeight = binding.status.getHeight();
                XLog.d("get tabplaceholder view height[%d]", tabPlaceholderHeight);
            }
        });
    }

    /**
     * Pins the tab strip when the list's tab holder rises above the bottom of the status
     * placeholder, and unpins it when the holder drops back. For example, with placeholder 80 px
     * and holder top at y=60, the tab view moves into tabsContainer. The child count checks make
     * each direction run once, and each move removes the view from its old parent before adding
     * it, since addView throws IllegalStateException for a view that already has a parent.
     */
    private void updateTabContainerStickyState() {
        int[] tabsScreenPosition = new int[2];
        tabsHolder.itemView.getLocationOnScreen(tabsScreenPosition);
        if (tabsScreenPosition[1] < tabPlaceholderHeight) {
            if (binding.tabsContainer.getChildCount() > 0) {
                return;
            }
            View tabs = tabsHolder.getTabView();
            tabsHolder.removeTabView(tabs);
            binding.tabsContainer.addView(tabs);
            binding.tabsContainer.setVisibility(View.VISIBLE);
        } else {
            if (binding.tabsContainer.getChildCount() <= 0) {
                return;
            }
            View tabs = binding.tabsContainer.getChildAt(0);
            binding.tabsContainer.removeView(tabs);
            tabsHolder.addTabView(tabs);
            binding.tabsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step with the page reached by swiping.
        tabsHolder.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A video holder counts as fully visible only when its top lies below both the status
     * placeholder and the tab strip. For example, with a placeholder of 80 px and tabs of 120 px,
     * its on-screen top must be at least 200 px. The tab holder's own height is used even while
     * the tab view is pinned in the container.
     */
    @Override
    public boolean isHolderCompleteVisibleToUser(TelderoLiveVideoHolder holder) {
        int[] screenPosition = new int[2];
        holder.itemView.getLocationOnScreen(screenPosition);
        XLog.d("video holder screen position[%s], search view height[%d], tabs view height[%d]", Arrays.toString(screenPosition), tabPlaceholderHeight, tabsHolder.itemView.getHeight());
        return screenPosition[1] >= tabPlaceholderHeight + tabsHolder.itemView.getHeight();
    }

    /**
     * Writes offset 0 straight into the behavior, which puts the app bar in its fully expanded
     * position.
     */
    @Override
    public void onHomeAppbarAdjustOffsetWhenTabScrollToRecyclerViewTop() {
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams()).getBehavior()).setTopAndBottomOffset(0);
    }

    private AppBarLayout.Behavior getAppbarLayoutBehavior() {
        return (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams()).getBehavior();
    }

    /**
     * Maps an offset, which is 0 or negative, to an alpha from 0 to 1, with values under 0.2
     * snapped to 0 and over 0.9 snapped to 1. For example, with a factor of 450 px: -60 gives 0.13
     * and becomes 0, -180 stays 0.4, and -420 gives 0.93 and becomes 1. Offsets beyond the factor
     * give more than 1, which is also snapped to 1.
     */
    private float calculateSearchBackgroundAlpha(int offset) {
        float tmp = Math.abs(offset / SEARCH_BACKGROUND_ALPHA_OFFSET_FACTOR);
        if (tmp > 0.9f) {
            tmp = 1;
        } else if (tmp < 0.2f) {
            tmp = 0;
        }
        return tmp;
    }

    /**
     * Fallback order, used until the server order arrives. 12 comes first and 21 last, matching
     * the fixed ends that reSortType keeps.
     */
    private void initSortType() {
        headerViewTypesSorted.add(12);
        headerViewTypesSorted.add(13);
        headerViewTypesSorted.add(14);
        headerViewTypesSorted.add(19);
        headerViewTypesSorted.add(20);
        headerViewTypesSorted.add(15);
        headerViewTypesSorted.add(16);
        headerViewTypesSorted.add(17);
        headerViewTypesSorted.add(21);
    }

    /**
     * An empty server list keeps the current order. Otherwise 12 always comes first and 21 always
     * last, and each known type string in between adds its codes in server order: "suyuan" adds
     * two codes, and unknown strings are ignored. For example, [nav, notice] gives [12, 14, 13,
     * 21]. A type sent twice adds its codes twice.
     */
    private void reSortType(TelderoHomeType.InfoList typeList) {
        if (typeList.isEmpty()) {
            return;
        }
        headerViewTypesSorted.clear();
        headerViewTypesSorted.add(12);
        for (TelderoHomeType type : typeList.getList()) {
            switch (type.getType()) {
                case "notice":
                    headerViewTypesSorted.add(13);
                    break;
                case "suyuan":
                    headerViewTypesSorted.add(16);
                    headerViewTypesSorted.add(17);
                    break;
                case "cube":
                    headerViewTypesSorted.add(15);
                    break;
                case "nav":
                    headerViewTypesSorted.add(14);
                    break;
                case "recommend_user":
                    headerViewTypesSorted.add(19);
                    break;
                case "adv":
                    headerViewTypesSorted.add(20);
                    break;
                case "recommend_list":
                case "banner":
                case "search":
                default:
                    break;
            }
        }
        headerViewTypesSorted.add(21);
    }

    /**
     * Puts the trace-source live videos into the header with view type 17. An empty result removes
     * that header. A new header is inserted at its ordered position, and an existing one is
     * updated in place.
     */
    private TelderoILiveView viewLive = new TelderoLiveViewImpl() {
        @Override
        public void onGetLiveVideosSuccess(TelderoBasePresenter.XParam param, TelderoHomePageVideoBean.Video.InfoList data) {
            super.onGetLiveVideosSuccess(param, data);
            int position = adapter.getHeaderPositionByViewType(17);
            if (data.isEmpty()) {
                adapter.removeHeader(position);
            } else {
                TelderoVideoTraceSourceBoxHolder.Data d = new TelderoVideoTraceSourceBoxHolder.Data(true, data);
                if (position == -1) {
                    int addPosition = adapter.getHeaderPosition(17, headerViewTypesSorted);
                    adapter.addHeader(addPosition, d);
                } else {
                    adapter.updateHeader(position, d);
                }
            }
        }
    };

    /**
     * Each success callback here follows one pattern: find the current header of its view type,
     * remove it on empty data, or wrap the data and insert it at the ordered position or update it
     * in place.
     */
    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
        @Override
        public void onGetAnnouncementSuccess(TelderoBasePresenter.XParam param, TelderoHomePageAnnouncementBean.Announcement.InfoList data) {
            super.onGetAnnouncementSuccess(param, data);
            int position = adapter.findHeaderFirstPositionByViewType(13);
            if (data.isEmpty()) {
                adapter.removeHeader(position);
            } else {
                if (position == -1) {
                    int addPosition = adapter.getHeaderPosition(13, headerViewTypesSorted);
                    adapter.addHeader(addPosition, data);
                } else {
                    adapter.updateHeader(position, data);
                }
            }
        }

        @Override
        public void onGetNavigationSuccess(Map<String, String> param, TelderoHomePageAreaBean.Area.Info data) {
            super.onGetNavigationSuccess(param, data);
            int position = adapter.findHeaderFirstPositionByViewType(14);
            if (data.isEmpty()) {
                adapter.removeHeader(position);
            } else {
                // The navigation list is wrapped with type 14, and its row count is stored as
                // extra data at index 0 for the holder to read.
                TelderoViewType.X d = new TelderoViewType.X(14, data.getList());
                d.setExtraData(0, data.getRownum());
                if (position == -1) {
                    int addPosition = adapter.getHeaderPosition(14, headerViewTypesSorted);
                    adapter.addHeader(addPosition, d);
                } else {
                    adapter.updateHeader(position, d);
                }
            }
        }

        @Override
        public void onGetBannerSuccess(Map<String, String> param, TelderoBaseInfoList<TelderoClickBean> data) {
            super.onGetBannerSuccess(param, data);
            // refresh() sends three banner requests, and the showtype parameter tells them apart:
            // "26" goes to header 16, "27" to header 20 and "2" to header 12. Any other showtype
            // is ignored.
            String showtype = param.get("showtype");
            if ("26".equals(showtype)) {
                int position = adapter.getHeaderPositionByViewType(16);
                if (data.isEmpty()) {
                    adapter.removeHeader(position);
                } else {
                    // Only the first banner of the "26" result is shown.
                    TelderoViewType d = new TelderoViewType(16, data.getList().get(0));
                    if (position == -1) {
                        int addPosition = adapter.getHeaderPosition(16, headerViewTypesSorted);
                        adapter.addHeader(addPosition, d);
                    } else {
                        adapter.updateHeader(position, d);
                    }
                }
            } else if ("27".equals(showtype)) {//cube
                int position = adapter.getHeaderPositionByViewType(20);
                if (data.isEmpty()) {
                    adapter.removeHeader(position);
                } else {
                    TelderoClickBean.InfoList list = new TelderoClickBean.InfoList();
                    list.setList(data.getList());
                    TelderoHomeCubeAdHolder.Data d = new TelderoHomeCubeAdHolder.Data(list, true);
                    if (position == -1) {
                        int addPosition = adapter.getHeaderPosition(20, headerViewTypesSorted);
                        adapter.addHeader(addPosition, d);
                    } else {
                        adapter.updateHeader(position, d);
                    }
                }
            } else if ("2".equals(showtype)) {//轮播图
                int position = adapter.getHeaderPositionByViewType(12);
                if (data.isEmpty()) {
                    adapter.removeHeader(position);
                } else {
                    TelderoClickBean.InfoList list = new TelderoClickBean.InfoList();
                    // Only the "2" list is flagged with setForceUpdate(true) before it is handed
                    // to the adapter.
                    list.setForceUpdate(true);
                    list.setList(data.getList());
                    if (position == -1) {
                        int addPosition = adapter.getHeaderPosition(12, headerViewTypesSorted);
                        adapter.addHeader(addPosition, list);
                    } else {
                        adapter.updateHeader(position, list);
                    }
                }
            }
        }

        @Override
        public void onGetBannerFailed(Map<String, String> param, int code, String msg) {
            super.onGetBannerFailed(param, code, msg);
            "2".equals(param.get("showtype"));
        }

        @Override
        public void onGetCubeListSuccess(Map<String, String> params, TelderoHomeRecommend.Info info) {
            super.onGetCubeListSuccess(params, info);
            int position = adapter.getHeaderPositionByViewType(15);
            if (info.isEmpty()) {
                adapter.removeHeader(position);
            } else {
                TelderoViewType d = new TelderoViewType(15, info.getList());
                if (position == -1) {
                    int addPosition = adapter.getHeaderPosition(15, headerViewTypesSorted);
                    adapter.addHeader(addPosition, d);
                } else {
                    adapter.updateHeader(position, d);
                }
            }
        }

        @Override
        public void onGetRecommendUserSuccess(TelderoBasePresenter.XParam param, TelderoAnchor.InfoList data) {
            super.onGetRecommendUserSuccess(param, data);
            int position = adapter.getHeaderPositionByViewType(19);
            // With three or fewer users the header is removed. With more, the first three go to
            // the animator data and the rest stay in the box list; for example, 7 users give 3
            // animated and 4 listed.
            if (data.isEmpty() || data.size() <= 3) {
                adapter.removeHeader(position);
            } else {
                TelderoHomeAnchorAnimatorHolder.Data anims = null;
                if (data.size() > 3) {//设置动画data
                    // Both subList results are views over the same backing list, so that list must
                    // not be structurally changed after this point.
                    List<TelderoAnchor> animo = data.getList().subList(0, 3);
                    anims = new TelderoHomeAnchorAnimatorHolder.Data(true, animo);
                    List<TelderoAnchor> anims1 = data.getList().subList(3, data.size());
                    data.setList(anims1);
                } else {
                    data.setList(null);
                }
                TelderoHomeAnchorBoxHolder.Data d = new TelderoHomeAnchorBoxHolder.Data(true, anims, data);
                if (position == -1) {
                    int addPosition = adapter.getHeaderPosition(19, headerViewTypesSorted);
                    adapter.addHeader(addPosition, d);
                } else {
                    adapter.updateHeader(position, d);
                }
            }
        }
    };

    /**
     * Category success builds the pager, and the section-order result rebuilds
     * headerViewTypesSorted before the section requests are sent.
     */
    private TelderoIHomeView viewHome = new TelderoHomeViewImpl() {
        @Override
        public void onHomeRecommendCategorySuccess(TelderoBasePresenter.XParam param, TelderoRecommendCategory.InfoList data) {
            super.onHomeRecommendCategorySuccess(param, data);
            if (!data.isEmpty()) {
                // The first category is marked selected before binding, so the tab strip opens on
                // the same page the pager shows first.
                data.getList().get(0).setSelected(true);
                tabsHolder.bindData(0, data.setForceUpdate(true));
                List<Fragment> fragments = new ArrayList<>();
                for (TelderoRecommendCategory category : data.getList()) {
                    // One tab fragment is made per category, keyed by its type, and the pager gets
                    // a new adapter on the child fragment manager each time.
                    fragments.add(TelderoHomeTabFragment.createInstance(category.getType()));
                }
                XLog.d("fragment size[%d]", fragments.size());
                binding.vp.setAdapter(new TelderoFragmentAdapter(getChildFragmentManager(), fragments));
            }
            // The refresh indicator ends whether or not categories arrived.
            binding.rll.onComplete(true);
        }

        @Override
        public void onHomeRecommendCategoryFailed(TelderoBasePresenter.XParam param, int code, String msg) {
            super.onHomeRecommendCategoryFailed(param, code, msg);
            binding.rll.onComplete(true);
        }

        @Override
        public void onHomeTypeSortSuccess(TelderoBasePresenter.XParam param, TelderoHomeType.InfoList data) {
            super.onHomeTypeSortSuccess(param, data);
            // The order is rebuilt before refresh(), so the headers requested there are placed by
            // the new order.
            reSortType(data);
            refresh();
        }

        @Override
        public void onHomeTypeSortFailed(TelderoBasePresenter.XParam param, int code, String msg) {
            super.onHomeTypeSortFailed(param, code, msg);
            // On failure the sections still load, using the current order.
            refresh();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Only a banner holder at adapter position 0 gets lifecycle calls.
        // findViewHolderForAdapterPosition gives null when that position is not laid out, and then
        // the instanceof check skips the call.
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder holder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (holder instanceof TelderoHomeBannerXHolder) {
                ((TelderoHomeBannerXHolder) holder).onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder holder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (holder instanceof TelderoHomeBannerXHolder) {
                ((TelderoHomeBannerXHolder) holder).onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder holder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (holder instanceof TelderoHomeBannerXHolder) {
                ((TelderoHomeBannerXHolder) holder).onStop();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_home_x;
    }

    @Override
    public void onRefresh() {
        // An empty list means no load has succeeded yet, so the section order is fetched first and
        // its callback calls refresh(). Later pulls refresh directly and keep the current order.
        if (adapter.getItemCount() > 0) {
            refresh();
        } else {
            homePresenter.getHomeTypeSort();
        }
    }

    /**
     * Each request is answered independently, so headers can arrive in any order;
     * headerViewTypesSorted keeps them in place. Only the category request ends the refresh
     * indicator.
     */
    private void refresh() {
        commonPresenter.getBanners("2", "6");
        commonPresenter.getAnnouncements("0");
        commonPresenter.getNavigationList("0");
        commonPresenter.getRecommendUser();
        commonPresenter.getBanners("27", "");
        commonPresenter.getCubesList("0");
        commonPresenter.getBanners("26", "1");
        livePresenter.getLiveVideosOfHomeTraceSource();
        homePresenter.getRecommendCategory();
    }

    @Override
    public void onClickHomeTab(TelderoRecommendCategory type) {
        // Maps the clicked category to its tab position and shows that page, which onPageSelected
        // then reflects back into the tabs.
        int position = tabsHolder.getAdapterPosition(type);
        binding.vp.setCurrentItem(position);
    }

    private class HomeAdvCallback implements RequestCallback {

        /**
         * The ad dialog is shown only when the response succeeds, is a TelderoHomeAdvBean, has
         * non-null data and info, has code 0 and has a non-empty thumbnail.
         */
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String from) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomeAdvBean) {
                    TelderoHomeAdvBean bean = (TelderoHomeAdvBean) baseEntity;
                    if (null == bean
                            || null == bean.getData()
                            || null == bean.getData().getInfo()
                            || bean.getData().getCode() != 0
                            || TelderoTools.isEmpty(bean.getData().getInfo().getThumb())) {
                        return;
                    }
                    TelderoHomeAdDialog dialog = new TelderoHomeAdDialog(getContext());
                    dialog.showPalReplyDialog();
                    dialog.initDialogParams(bean.getData().getInfo());
                }
            }
        }

        @Override
        public void onRequestFailed(String error) {

        }
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1, space2, space3;

        /**
         * The three spacings, 10, 15 and 20 dp, are converted to pixels once, when the decoration
         * is created.
         */
        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(application, 10);
            space2 = (int) TelderoScreenUtils.dp2px(application, 15);
            space3 = (int) TelderoScreenUtils.dp2px(application, 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // Views that are being removed report NO_POSITION and get no spacing.
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Assumes the list's adapter extends TelderoBaseRvExpandableAdapter.
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int view_type = adapter.getItemViewType(childAdapterPosition);
            if (view_type == 16) {
                outRect.top = space1;
            } else if (view_type == 17) {
                // no extra offset
            } else if (view_type == 20) {
                outRect.top = space1;
                outRect.left = outRect.right = space2;
            } else if (view_type == 27) {
                outRect.left = outRect.right = space2;
                outRect.top = space2;
            } else if (view_type == 28
                    || view_type == 32) {
                outRect.top = space1;
                outRect.left = outRect.right = space2;
            } else if (view_type == 19) {
                outRect.top = space1;
            } else if (view_type == 15) {
                outRect.top = space1;
                outRect.left = outRect.right = space2;
            }
        }
    }
}
