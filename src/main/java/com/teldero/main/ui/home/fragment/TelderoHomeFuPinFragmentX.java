/*
 * Builds a home screen from a vertical list of header cards above a pager of per-category tab
 * fragments, all under a collapsing app bar. The header order lives in headerViewTypesSorted: a
 * default order set in onCreate, replaced by the server's order when the sort request succeeds.
 * Each presenter callback inserts, updates or removes one header, identified by its view type, at
 * the index that order gives. A refresh fires every header request plus the category request, and
 * the category response builds the tabs and pages and ends the refresh spinner. App bar offset
 * changes drive the host's tab alpha, whether pull-to-refresh is enabled, and whether the tab
 * strip is docked in a fixed container.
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
import com.teldero.main.util.TelderoScreenUtils;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for tab-fragment scrolling, video-holder visibility checks, page
 * changes, tab clicks and pull-to-refresh, so all of these share the fields below.
 */
public class TelderoHomeFuPinFragmentX extends TelderoBaseBindingFragment<TelderoFragmentHomeXBinding>
        implements TelderoHomeTabFragment.Listener, TelderoLiveVideoHolder.OnVideoScrollListener.HolderCompleteVisibleToUserListener,
        ViewPager.OnPageChangeListener, TelderoHomeTabHolder.Listener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Each presenter is paired with one of the anonymous view fields declared further down, and
     * reports its results through that view.
     */
    private TelderoCommonPresenter commonPresenter;
    private TelderoHomePresenterNew homePresenter;
    private TelderoLivePresenter livePresenter;
    private TelderoHomeAdapter adapter;
    /**
     * Header view types in display order; adapter.getHeaderPosition(type, headerViewTypesSorted)
     * reads it to find where a new header goes, so headers end up in this order no matter which
     * response arrives first.
     */
    private List<Integer> headerViewTypesSorted = new ArrayList<>();

    /**
     * Pixel distance of app bar travel that maps to full alpha. At a density of 2, 150dp is 300px,
     * so an offset of -150 gives a raw alpha of 0.5.
     */
    private final float SEARCH_BACKGROUND_ALPHA_OFFSET_FACTOR = TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 150);
    /**
     * The offset listener skips repeated offsets; starting at -1 means the first report of an
     * expanded bar (0) is always handled.
     */
    private int appbarOffset = -1;
    /**
     * Stays 0 until the first global layout measures the status view; until then, docking and
     * video visibility checks compare against 0.
     */
    private int tabPlaceholderHeight;
    private TelderoHomeTabsHolder tabsHolder;

    public static TelderoHomeFuPinFragmentX createInstance() {
        return new TelderoHomeFuPinFragmentX();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds the default header order before any view or presenter exists, so callbacks always
        // find a filled list.
        initSortType();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the alpha for the app bar's current offset before the user scrolls, so a bar
        // that starts collapsed shows the matching alpha. This needs the app bar's layout params
        // to carry an AppBarLayout.Behavior.
        updateHomeTabAlpha(calculateSearchBackgroundAlpha(getAppbarLayoutBehavior().getTopAndBottomOffset()));

        // The ad dialog request runs once per view creation and is separate from the refresh
        // cycle.
        postRequest(TelderoParams.getHomeAdvParam(), TelderoHomeAdvBean.class, new HomeAdvCallback());

        // Starts measuring early, because both the sticky-tab check and the video visibility check
        // compare against this height.
        getTabPlaceholderHeightAsync();

        binding.appbar.addOnOffsetChangedListener((appBarLayout, offset) -> {
            if (appbarOffset == offset) {
                return;
            }
            appbarOffset = offset;
            // Offsets are 0 when the bar is fully expanded and negative as it collapses, so
            // pull-to-refresh only works when the bar is fully open.
            binding.rll.setEnabled(offset >= 0);
            updateHomeTabAlpha(calculateSearchBackgroundAlpha(offset));

            // Rechecked on every new offset, because collapsing the bar moves the tab strip's
            // position on screen.
            updateTabContainerStickyState();
        });

        // The offset listener and onPageSelected both use tabsHolder.
        tabsHolder = new TelderoHomeTabsHolder(getActivity(), binding.tabs, this);

        adapter = new TelderoHomeAdapter(getActivity());
        binding.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 不需要动画
        binding.rcv.setItemAnimator(null);
        // Spacing is chosen per view type by InnerDecoration below.
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoHomeAdapter(getActivity());
        binding.rcv.setAdapter(adapter);

        binding.vp.addOnPageChangeListener(this);
        // Keeps up to four pages on each side of the current one alive, so moving between nearby
        // category tabs does not rebuild their fragments.
        binding.vp.setOffscreenPageLimit(4);

        // Presenters are created after the anonymous view fields, which are set when the fragment
        // is constructed, so each presenter gets a non-null view.
        commonPresenter = new TelderoCommonPresenter(viewCommon);
        homePresenter = new TelderoHomePresenterNew(viewHome);
        livePresenter = new TelderoLivePresenter(viewLive);

        binding.rll.setProgressViewOffset(false, 0, (int) TelderoScreenUtils.dp2px(getActivity(), 90));
        binding.rll.setOnRefreshListener(this);
        binding.rll.setLoadEnabled(false);
        // The spinner stays visible until the category callback calls onComplete, whether that
        // request succeeds or fails.
        binding.rll.setRefreshing(true);

        // Opens the commission QR page only when both the user info and its URL are present;
        // otherwise a tap does nothing.
        binding.ivShare.setOnClickListener(view1 -> {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
            if (userInfo != null && userInfo.getCommission_qrcode_url() != null) {
                startWebActivity(userInfo.getCommission_qrcode_url());
            }
        });
    }

    private void updateHomeTabAlpha(float alpha) {
        // Updates are dropped while the fragment is not marked visible to the user. The value is
        // forwarded only if the host listener implements the alpha interface.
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

    private void getTabPlaceholderHeightAsync() {
        if(binding == null)
            return;
        // A one-shot listener: it removes itself before reading, so it records the height from the
        // first layout pass only.
        binding.status.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.status.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tabPlaceholderHeight = binding.status.getHeight();
                XLog.d("get tabplaceholder view height[%d]", tabPlaceholderHeight);
            }
        });
    }

    private void updateTabContainerStickyState() {
        // The tab strip docks when the top edge of its list holder, in screen coordinates, rises
        // above the placeholder height. For example, with a placeholder of 120px, a holder top of
        // 100 docks the strip and a top of 130 returns it.
        int[] location = new int[2];
        tabsHolder.itemView.getLocationOnScreen(location);
        if (location[1] < tabPlaceholderHeight) {
            // The child-count guards make each move happen once, even though offset events keep
            // arriving. The tab view is removed from one parent before it is added to the other,
            // because an Android view can have only one parent.
            if (binding.tabsContainer.getChildCount() <= 0) {
                View tabView = tabsHolder.getTabView();
                tabsHolder.removeTabView(tabView);
                binding.tabsContainer.addView(tabView);
                binding.tabsContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.tabsContainer.getChildCount() > 0) {
                View tabView = binding.tabsContainer.getChildAt(0);
                binding.tabsContainer.removeView(tabView);
                tabsHolder.addTabView(tabView);
                binding.tabsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip's selection in step with the page the user swiped to.
        tabsHolder.onPageSelected(position);
    }

    @Override
    public boolean isHolderCompleteVisibleToUser(TelderoLiveVideoHolder holder) {
        int[] loc = new int[2];
        holder.itemView.getLocationOnScreen(loc);
        XLog.d("video holder screen position[%s], search view height[%d], tabs view height[%d]", Arrays.toString(loc),
                tabPlaceholderHeight, tabsHolder.itemView.getHeight());
        // A video holder counts as fully visible only when its top sits below both the placeholder
        // and the tab strip. With a placeholder of 120px and tabs 48px tall, the top must be at y
        // >= 168.
        return loc[1] >= tabPlaceholderHeight + tabsHolder.itemView.getHeight();
    }

    @Override
    public void onHomeAppbarAdjustOffsetWhenTabScrollToRecyclerViewTop() {
        // Setting the offset to 0 fully expands the app bar again once a tab fragment reports that
        // it has scrolled back to the top of its list.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams()).getBehavior();
        behavior.setTopAndBottomOffset(0);
    }

    private AppBarLayout.Behavior getAppbarLayoutBehavior() {
        return (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams()).getBehavior();
    }

    /**
     * 计算搜索栏背景透明度
     */
    private float calculateSearchBackgroundAlpha(int appbarOffset) {
        // Snaps near-edge values: a raw alpha below 0.2 becomes 0 and one above 0.9 becomes 1.
        // With a factor of 300, offset -30 gives 0.1 and then 0, -150 gives 0.5, and -280 gives
        // 0.93 and then 1.
        float alpha = Math.abs(appbarOffset / SEARCH_BACKGROUND_ALPHA_OFFSET_FACTOR);
        if (alpha > 0.9f) {
            alpha = 1f;
        } else if (alpha < 0.2f) {
            alpha = 0f;
        }
        return alpha;
    }

    /**
     * Live video results control the header of view type 17: an empty list removes it, otherwise
     * it is added or updated in place.
     */
    private TelderoILiveView viewLive = new TelderoLiveViewImpl() {
        @Override
        public void onGetLiveVideosSuccess(TelderoBasePresenter.XParam param, TelderoHomePageVideoBean.Video.InfoList infoList) {
            super.onGetLiveVideosSuccess(param, infoList);

            // A result of -1 means no header of this type is in the adapter yet, which selects the
            // add branch below.
            int position = adapter.getHeaderPositionByViewType(17);

            if (infoList.isEmpty()) {
                adapter.removeHeader(position);
            } else {
                TelderoVideoTraceSourceBoxHolder.Data data = new TelderoVideoTraceSourceBoxHolder.Data(true, infoList);
                if (position == -1) {
                    // The insertion index comes from the sort order, not from the current list
                    // size, so responses can arrive in any order.
                    adapter.addHeader(adapter.getHeaderPosition(17, headerViewTypesSorted), data);
                } else {
                    adapter.updateHeader(position, data);
                }
            }
        }
    };

    /**
     * Banner responses are told apart by the showtype query parameter: "26" feeds type 16, "27"
     * type 20, "37" type 12 and "38" type 39. Each branch removes, adds or updates its header the
     * same way as the video callback.
     */
    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
        @Override
        public void onGetBannerSuccess(Map<String, String> queryParams, TelderoBaseInfoList<TelderoClickBean> infoList) {
            super.onGetBannerSuccess(queryParams, infoList);
            String showtype = queryParams.get("showtype");
            if ("26".equals(showtype)) {
                int position = adapter.getHeaderPositionByViewType(16);
                if (infoList.isEmpty()) {
                    adapter.removeHeader(position);
                } else {
                    // Only the first banner item is used for type 16.
                    TelderoViewType data = new TelderoViewType(16, infoList.getList().get(0));
                    if (position == -1) {
                        adapter.addHeader(adapter.getHeaderPosition(16, headerViewTypesSorted), data);
                    } else {
                        adapter.updateHeader(position, data);
                    }
                }
            } else if ("27".equals(showtype)) {
                int position = adapter.getHeaderPositionByViewType(20);
                if (infoList.isEmpty()) {
                    adapter.removeHeader(position);
                } else {
                    TelderoClickBean.InfoList data = new TelderoClickBean.InfoList();
                    data.setList(infoList.getList());
                    // Type 20 is wrapped in the cube-ad holder's own data object.
                    TelderoHomeCubeAdHolder.Data real = new TelderoHomeCubeAdHolder.Data(data, true);
                    if (position == -1) {
                        adapter.addHeader(adapter.getHeaderPosition(20, headerViewTypesSorted), real);
                    } else {
                        adapter.updateHeader(position, real);
                    }
                }
            } else if ("37".equals(showtype)) {
                int position = adapter.getHeaderPositionByViewType(12);
                if (infoList.isEmpty()) {
                    adapter.removeHeader(position);
                } else {
                    TelderoClickBean.InfoList data = new TelderoClickBean.InfoList();
                    // Force-update is set on the list passed for type 12.
                    data.setForceUpdate(true);
                    data.setList(infoList.getList());
                    if (position == -1) {
                        adapter.addHeader(adapter.getHeaderPosition(12, headerViewTypesSorted), data);
                    } else {
                        adapter.updateHeader(position, data);
                    }
                }
            } else if ("38".equals(showtype)) {
                // Type 39 is not updated in place: every header of that type is cleared first and
                // then re-added when the list is non-empty. The list itself is passed as the
                // header item.
                adapter.clearHeaderByViewType(39);
                if (!infoList.isEmpty()) {
                    TelderoClickBean.InfoList data = new TelderoClickBean.InfoList();
                    data.setForceUpdate(true);
                    data.setList(infoList.getList());
                    data.setViewType(39);
                    adapter.addHeader(adapter.getHeaderPosition(39, headerViewTypesSorted), data.getList());
                }
            }
        }

        @Override
        public void onGetBannerFailed(Map<String, String> queryParams, int errcode, String error) {
            // A failed banner request leaves the existing headers as they were.
            super.onGetBannerFailed(queryParams, errcode, error);
            String showtype = queryParams.get("showtype");
            "2".equals(showtype);
        }

        @Override
        public void onGetRecommendUserSuccess(TelderoBasePresenter.XParam param, TelderoAnchor.InfoList infoList) {
            super.onGetRecommendUserSuccess(param, infoList);
            int position = adapter.getHeaderPositionByViewType(19);
            // Three or fewer anchors removes the type 19 header entirely.
            if (infoList.isEmpty() || infoList.size() <= 3) {
                adapter.removeHeader(position);
            } else {
                int size = infoList.size();
                TelderoHomeAnchorAnimatorHolder.Data animatorData = null;
                List<TelderoAnchor> boxData = null;
                if (size > 3) {
                    /** 头部3个放照片循环的形式显示 */
                    List<TelderoAnchor> animatorInfo = infoList.getList().subList(0, 3);
                    animatorData = new TelderoHomeAnchorAnimatorHolder.Data(true, animatorInfo);
                    boxData = infoList.getList().subList(3, infoList.size());
                }
                // Replaces infoList's list in place, so from here on it holds only the anchors
                // from index 3 onward.
                infoList.setList(boxData);
                TelderoHomeAnchorBoxHolder.Data data = new TelderoHomeAnchorBoxHolder.Data(true, animatorData, infoList);
                if (position == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(19, headerViewTypesSorted), data);
                } else {
                    adapter.updateHeader(position, data);
                }
            }
        }

        @Override
        public void onGetCubeListSuccess(Map<String, String> queryParams, TelderoHomeRecommend.Info recommendInfo) {
            super.onGetCubeListSuccess(queryParams, recommendInfo);
            // Cube results control the header of view type 15.
            int position = adapter.getHeaderPositionByViewType(15);
            if (recommendInfo.isEmpty()) {
                adapter.removeHeader(position);
            } else {
                TelderoViewType data = new TelderoViewType(15, recommendInfo.getList());
                if (position == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(15, headerViewTypesSorted), data);
                } else {
                    adapter.updateHeader(position, data);
                }
            }
        }

        @Override
        public void onGetNavigationSuccess(Map<String, String> queryParams, TelderoHomePageAreaBean.Area.Info areaInfo) {
            super.onGetNavigationSuccess(queryParams, areaInfo);
            // Navigation results control type 14 and carry the row count as extra data in slot 0.
            int position = adapter.findHeaderFirstPositionByViewType(14);
            if (areaInfo.isEmpty()) {
                adapter.removeHeader(position);
            } else {
                TelderoViewType.X data = new TelderoViewType.X(14, areaInfo.getList());
                data.setExtraData(0, areaInfo.getRownum());
                if (position == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(14, headerViewTypesSorted), data);
                } else {
                    adapter.updateHeader(position, data);
                }
            }
        }

        @Override
        public void onGetAnnouncementSuccess(TelderoBasePresenter.XParam param, TelderoHomePageAnnouncementBean.Announcement.InfoList infoList) {
            super.onGetAnnouncementSuccess(param, infoList);
            // Announcement results control type 13, and the list is passed through unchanged.
            int position = adapter.findHeaderFirstPositionByViewType(13);
            if (infoList.isEmpty()) {
                adapter.removeHeader(position);
            } else {
                if (position == -1) {
                    adapter.addHeader(adapter.getHeaderPosition(13, headerViewTypesSorted), infoList);
                } else {
                    adapter.updateHeader(position, infoList);
                }
            }
        }
    };

    /**
     * The sort request leads to refresh() on both success and failure. A failure keeps the order
     * that was already there.
     */
    private TelderoIHomeView viewHome = new TelderoHomeViewImpl() {

        @Override
        public void onHomeTypeSortSuccess(TelderoBasePresenter.XParam queryParams, TelderoHomeType.InfoList infoList) {
            super.onHomeTypeSortSuccess(queryParams, infoList);
            reSortType(infoList);
            refresh();
        }

        @Override
        public void onHomeTypeSortFailed(TelderoBasePresenter.XParam queryParams, int errcode, String error) {
            super.onHomeTypeSortFailed(queryParams, errcode, error);
            refresh();
        }

        @Override
        public void onHomeRecommendCategorySuccess(TelderoBasePresenter.XParam queryParams, TelderoRecommendCategory.InfoList infoList) {
            super.onHomeRecommendCategorySuccess(queryParams, infoList);
            if (!infoList.isEmpty()) {
                // Marks the first category as selected before binding, so tab 0 starts
                // highlighted.
                infoList.getList().get(0).setSelected(true);
                tabsHolder.bindData(0, infoList.setForceUpdate(true));

                List<Fragment> fragments = new ArrayList<>();
                // Builds one tab fragment per category, in response order, passing the category
                // type and "2".
                for (TelderoRecommendCategory homeRecommendCategory : infoList.getList()) {
                    fragments.add(TelderoHomeTabFragment.createInstance(homeRecommendCategory.getType(), "2"));
                }
                XLog.d("fragment size[%d]", fragments.size());
                // A new adapter is set on every successful category response, so the pages are
                // rebuilt on each refresh.
                binding.vp.setAdapter(new TelderoFragmentAdapter(getChildFragmentManager(), fragments));
            }

            // The refresh spinner is tied only to the category response, not to the header
            // requests.
            binding.rll.onComplete(true);
        }

        @Override
        public void onHomeRecommendCategoryFailed(TelderoBasePresenter.XParam queryParams, int errcode, String error) {
            super.onHomeRecommendCategoryFailed(queryParams, errcode, error);
            binding.rll.onComplete(true);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_home_x;
    }

    private void initSortType() {
        // Default order: 12, 13, 14, 19, 20, 15, 16, 17, 39, 21.
        headerViewTypesSorted.add(12);
        headerViewTypesSorted.add(13);
        headerViewTypesSorted.add(14);
        headerViewTypesSorted.add(19);
        headerViewTypesSorted.add(20);
        headerViewTypesSorted.add(15);
        headerViewTypesSorted.add(16);
        headerViewTypesSorted.add(17);
        headerViewTypesSorted.add(39);
        headerViewTypesSorted.add(21);
    }

    private void reSortType(TelderoHomeType.InfoList types) {
        // An empty server list keeps the current order.
        if (types.isEmpty()) {
            return;
        }

        headerViewTypesSorted.clear();
        // Type 12 always comes first, and 39 and 21 always come last. The server list decides the
        // order of the types in between.
        headerViewTypesSorted.add(12);

        for (TelderoHomeType type : types.getList()) {
            switch (type.getType()) {
                case "notice":
                    headerViewTypesSorted.add(13);
                    break;
                case "nav":
                    headerViewTypesSorted.add(14);
                    break;
                case "recommend_user":
                    headerViewTypesSorted.add(19);
                    break;
                case "cube":
                    headerViewTypesSorted.add(15);
                    break;
                // This one entry adds two adjacent types, 16 and 17.
                case "suyuan":
                    headerViewTypesSorted.add(16);
                    headerViewTypesSorted.add(17);
                    break;
                case "adv":
                    headerViewTypesSorted.add(20);
                    break;
                // These types and any unknown type add nothing. For example,
                // ["nav","adv","notice"] gives [12, 14, 20, 13, 39, 21].
                case "search":
                case "banner":
                case "recommend_list":
                default:
                    break;
            }
        }
        headerViewTypesSorted.add(39);
        headerViewTypesSorted.add(21);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events are passed to the holder at adapter position 0. The instanceof check
        // skips the call when no holder is bound there (a null result) or when it is a different
        // holder type.
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder viewHolder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof TelderoHomeBannerXHolder) {
                ((TelderoHomeBannerXHolder) viewHolder).onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder viewHolder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof TelderoHomeBannerXHolder) {
                ((TelderoHomeBannerXHolder) viewHolder).onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder viewHolder = binding.rcv.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof TelderoHomeBannerXHolder) {
                ((TelderoHomeBannerXHolder) viewHolder).onStop();
            }
        }
    }

    @Override
    public void onRefresh() {
        // With headers already shown, data reloads in the current order. With an empty list, the
        // sort order is fetched first, and its callback then calls refresh().
        if (adapter.getItemCount() > 0) {
                refresh();
        } else {
            homePresenter.getHomeTypeSort();
        }
    }

    private void refresh() {
        // Fires all requests at once; each response places its header independently through the
        // sort order. The first argument of getBanners is the showtype that the banner callback
        // switches on.
        commonPresenter.getBanners("37", "6");
        commonPresenter.getNavigationList("10");
        commonPresenter.getRecommendUser();
        commonPresenter.getBanners("27", "");
        commonPresenter.getCubesList("0");
        commonPresenter.getBanners("26", "1");
        livePresenter.getLiveVideosOfHomeTraceSource();
        commonPresenter.getBanners("38", "");
        // This request's callbacks end the refresh spinner.
        homePresenter.getFupinRecommendCategory();
    }

    @Override
    public void onClickHomeTab(TelderoRecommendCategory tabItem) {
        // Moves the pager to the clicked tab; onPageSelected then updates the tab strip.
        int position = tabsHolder.getAdapterPosition(tabItem);
        binding.vp.setCurrentItem(position);
    }

    /**
     * Adds spacing around list items based on view type. Sizes are converted from dp to px once,
     * in the constructor.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;
        private int space2;
        private int space3;

        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(application, 10);
            space2 = (int) TelderoScreenUtils.dp2px(application, 15);
            space3 = (int) TelderoScreenUtils.dp2px(application, 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Items without an adapter position get no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The cast requires the RecyclerView's adapter to be a TelderoBaseRvExpandableAdapter.
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int viewType = adapter.getItemViewType(position);
            if (viewType == 16) {
                outRect.top = space1;
            } else if (viewType == 17) {
                // no offsets for this view type
            } else if (viewType == 20) {
                // At a density of 2, type 20 gets 20px above it and 30px on each side.
                outRect.top = space1;
                outRect.left = outRect.right = space2;
            } else if (viewType == 27) {
                outRect.right = outRect.left = space2;
                outRect.top = space2;
            } else if (viewType == 28 || viewType == 32) {
                outRect.top = space1;
                outRect.left = outRect.right = space2;
            } else if (viewType == 19) {
                outRect.top = space1;
            } else if (viewType == 15) {
                outRect.top = space1;
                outRect.right = outRect.left = space2;
            } else if (viewType == 39) {
                // Type 39 gets equal top, left and right spacing of 10dp.
                outRect.top = outRect.left = outRect.right = space1;
            }
        }
    }

    private class HomeAdvCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String message) {
            // The dialog appears only when every check passes: the success flag, the entity type,
            // non-null data and info, code 0 and a non-empty thumbnail. Otherwise, and on any
            // request failure, nothing is shown.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomeAdvBean) {
                    final TelderoHomeAdvBean bean = (TelderoHomeAdvBean) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getInfo() != null) {
                        if (bean.getData().getCode() == 0 && !TelderoTools.isEmpty(bean.getData().getInfo().getThumb())) {

                            TelderoHomeAdDialog mHomeAdDialog = new TelderoHomeAdDialog(getContext());
                            mHomeAdDialog.showPalReplyDialog();
                            mHomeAdDialog.initDialogParams(bean.getData().getInfo());

                        }
                    }
                }
            }
        }

        @Override
        public void onRequestFailed(String error) {

        }
    }
}
