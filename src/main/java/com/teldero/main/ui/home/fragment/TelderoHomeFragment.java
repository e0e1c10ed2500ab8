/*
 * Drives a two-column home feed whose rows are headers, children and expandable groups held by one
 * adapter, and fills it from presenter callbacks. A pull-to-refresh fires several requests, and
 * some results start the next request: banner, then announcements, then the area grid, then a
 * scroll back to the top. Popular shops lead to boy/girl videos, then goods categories, then the
 * first page of goods for the first category. Scroll listeners fade the top background against the
 * banner and pin a copy of the category tabs once the in-list tab row reaches the title bar.
 * Responses for a category or popular-group tab that is no longer selected are dropped.
 */
package com.teldero.main.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.entity.home.TelderoBeanAdvertisement;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.home.adapter.TelderoHomeAdapter;
import com.teldero.main.ui.home.holder.TelderoHomeBannerHolder;
import com.teldero.main.ui.home.holder.TelderoHomeGoodCategoryGroupHolder;
import com.teldero.main.ui.home.holder.TelderoHomeLiveHolder;
import com.teldero.main.ui.home.holder.TelderoHomePopugroupGroupHolder;
import com.teldero.main.ui.home.holder.TelderoHomeTopicGroupHolder;
import com.teldero.main.ui.home.presenter.TelderoHomePresenter;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityHomePresenter;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.shop.TelderoCaptureActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.map.TelderoGps;

@Deprecated
public class TelderoHomeFragment extends TelderoBaseToTopFragment implements View.OnClickListener, TelderoHomeLiveHolder.Listener, TelderoHomeGoodCategoryGroupHolder.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoHomePopugroupGroupHolder.Listener {

    private final String TAG = TelderoHomeFragment.class.getName();

    /**
     * The three presenters are created in onCreateView and receive this fragment, so their results
     * come back through the public onGet... methods below.
     */
    private TelderoHomePresenter homePresenter;
    private TelderoGroupPresenter groupPresenter;
    private TelderoSameCityHomePresenter samecityPresenter;

    private TelderoHomeAdapter adapter;

    /**
     * Group slots in adapter order: popular group 0, topics 1, popular shops 2, boy/girl videos 3,
     * goods categories 4; each add call inserts its group at its slot.
     */
    private static final int POS_GROUP_CATEGORY = 4;
    private final int POS_GROUP_POPU_GROUP = 0;
    private final int POS_GROUP_TOPIC = 1;
    private final int POS_GROUP_POPU_SHOP = 2;
    private final int POS_GROUP_BOYGIRL = 3;

    /**
     * Floating copy of the category tabs, placed outside the list in vgCategoryGroup; it is kept
     * in step with the in-list row of view type 10.
     */
    private TelderoHomeGoodCategoryGroupHolder categoryGroupHolder;

    /**
     * Next goods page to request for the selected category; reset to 1 on a category change and
     * raised only after a full page arrives.
     */
    private int categoryGoodPageNo = 1;

    /**
     * Last popular-group tab asked for; a result for any other tab is ignored in
     * onGetGroupOptionGoodsSuccess.
     */
    private int currentSelectGroupType;

    /**
     * Selected goods category, compared by id to drop stale goods responses; it stays null until
     * the first category list arrives.
     */
    TelderoHomePageClassBean.Class currentSelectGoodCategory;

    private RecyclerView rcv;

    private TelderoRefreshLoadLayout rll;

    private ImageView iv_scan;
    private TextView tv_code;
    private RelativeLayout rl_search;

    private FrameLayout vgCategoryGroup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenters are built before the base class inflates the layout.
        groupPresenter = new TelderoGroupPresenter(this);
        homePresenter = new TelderoHomePresenter(this);
        samecityPresenter = new TelderoSameCityHomePresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_home);
    }

    @Override
    public void initView() {
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        tv_code = (TextView) findViewById(R.id.tv_code);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);

        vgCategoryGroup = (FrameLayout) findViewById(R.id.rl_category_group);
        // The header holder is bound to an existing view in the layout, not created by the
        // adapter, and reports its tab clicks with Type.Header.
        categoryGroupHolder = new TelderoHomeGoodCategoryGroupHolder(getActivity(), findViewById(R.id.v_category_group), this);
        categoryGroupHolder.itemView.setBackgroundResource(R.color.color_f7f7f7);
        categoryGroupHolder.setType(TelderoHomeGoodCategoryGroupHolder.Type.Header);

        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        // Two spans: full-width rows and the two-column goods (type 11) share one staggered grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcv.setLayoutManager(manager);
        // With no item animator, header and group updates replace rows in place without change
        // animations.
        rcv.setItemAnimator(null);

        rcv.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));

        rcv.addOnScrollListener(new InnerScrollListener());

        rcv.addItemDecoration(new InnerDecoration());

        adapter = new TelderoHomeAdapter(getActivity(), this);
        adapter.setOnLoadFailedListener(this);
        rcv.setAdapter(adapter);
        rll = (TelderoRefreshLoadLayout) view.findViewById(R.id.rll);
        // The refresh spinner ends at the title bar height, so it shows below the overlaid title
        // rather than behind it.
        rll.setProgressViewOffset(false, 0, onGetHeaderTitleHeight());
        rll.setOnRefreshListener(this);
        rll.setOnLoadListener(rcv, this);

        // The popular group group is added first so it sits at slot 0, where onRefresh reads it
        // back and casts it to its Param type.
        adapter.addGroup(POS_GROUP_POPU_GROUP, new TelderoHomePopugroupGroupHolder.Param());
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the refresh spinner when the data first loads.
        rll.setRefreshing(true);
    }

    @Override
    public void initListener() {
        iv_scan.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        rl_search.setOnClickListener(this);

        // Scroll distance over which the background fades in; with a 600-pixel value, a banner top
        // at -300 gives alpha 0.5.
        int mViewHeight = (int) getResources().getDimension(R.dimen.px600dp);
        // lBackground is only assigned here, so onClickToTop relies on initListener having run
        // first.
        lBackground = findViewById(R.id.l_background);
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 获取StaggeredGridLayoutManager
                StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager) rcv.getLayoutManager());
                // Holds the first visible position of each of the two spans; only span 0 is
                // checked.
                int[] lastVisiblePositions = layoutManager.findFirstVisibleItemPositions(new int[2]);
                if (lastVisiblePositions[0] == 0) {
                    // The fade follows the banner only while the banner (type 12) is the first
                    // adapter row and its holder is laid out; in all other cases the background is
                    // fully opaque.
                    if (adapter.getItemViewType(0) == 12) {
                        RecyclerView.ViewHolder holder = rcv.findViewHolderForAdapterPosition(0);
                        if (holder instanceof TelderoHomeBannerHolder) {
                            TelderoHomeBannerHolder h = (TelderoHomeBannerHolder) holder;
                            lBackground.setAlpha(Math.abs((float) h.itemView.getTop()) / mViewHeight);
                        }
                    }
                } else {
                    lBackground.setAlpha(1);
                }
            }
        });
    }

    @Override
    protected boolean autoAddGoBackView() {
        // Asks the base class to add its back-to-top view.
        return true;
    }


    private View lBackground;

    @Override
    protected void onClickToTop() {
        super.onClickToTop();
        // After jumping to the top, the background is fully transparent again, matching a banner
        // top of 0.
        lBackground.setAlpha(0f);
    }

    @Override
    protected View getScrollableView() {
        return rcv;
    }

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }

    /**
     * Inserts the banner header at header slot 0, updates it in place if present, or removes it on
     * a null or empty list; in every case the announcement request follows.
     */
    public void onGetBannerSuccess(TelderoBaseInfoList<TelderoClickBean> list) {
        int bannerPos = adapter.findHeaderFirstPositionByViewType(12);


        if (list != null && !list.isEmpty()) {
            TelderoViewType type = new TelderoViewType(12, list.getList());
            if (bannerPos == -1) {
                adapter.addHeader(0, type);
            } else {
                adapter.updateHeader(bannerPos, type);
            }
        } else {
            adapter.removeHeader(bannerPos);
        }
        homePresenter.getHomeAnnouncementList();
    }

    /**
     * 获取banner失败
     */
    public void onGetBannerFailed(int code, String message) {
        // A banner failure does not stop the chain; the announcement list is still requested.
        homePresenter.getHomeAnnouncementList();
    }

    public void onGetHomeBannerFailed(int code, String message) {
        // Unlike onGetBannerFailed, this skips announcements and goes straight to the area list.
        homePresenter.getHomeAreaList();
    }

    /**
     * Same add, update or remove rule as the banner, using view type 13 at header slot 1, then
     * requests the area list.
     */
    public void onGetHomeAnnouncementSuccess(TelderoBaseInfoList<TelderoHomePageAnnouncementBean.Announcement> list) {
        int announcementPos = adapter.findHeaderFirstPositionByViewType(13);

        if (list.isEmpty()) {
            adapter.removeHeader(announcementPos);
        } else {
            TelderoViewType type = new TelderoViewType(13, list.getList());
            if (announcementPos == -1) {
                adapter.addHeader(1, type);
            } else {
                adapter.updateHeader(announcementPos, type);
            }
        }
        homePresenter.getHomeAreaList();
    }

    public void onGetHomeAreaSuccess(TelderoHomePageAreaBean.Area.Info data) {
        int areaListPos = adapter.findHeaderFirstPositionByViewType(14);
        if (data.isEmpty()) {
            adapter.removeHeader(areaListPos);
        } else {
            // The area header carries the row count from the response as extra data at index 0,
            // alongside the list.
            TelderoViewType.X type = new TelderoViewType.X(14, data.getList());
            type.setExtraData(0, data.getRownum());
            if (areaListPos == -1) {
                adapter.addHeader(2, type);
            } else {
                adapter.updateHeader(areaListPos, type);
            }
        }
        // The area result ends the header chain, so the list is reset to the top to show headers
        // inserted above the current position.
        onTop();
    }

    public void onGetHomeAreaFailed(int code, String message) {
        onTop();
    }

    private void onTop() {
        // Scrolls to row 0 with offset 0, so the row's top lines up with the list top.
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) rcv.getLayoutManager();
        manager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Recommend rows are child type 15 at child slot 0, added, updated or removed like the
     * headers.
     */
    public void onGetHomeRecommendSuccess(TelderoBaseInfoList<TelderoHomeRecommend.InfoBean> list) {
        int recommendListPos = adapter.findChildFirstPositionByViewType(15);
        if (list.isEmpty()) {
            adapter.removeChild(recommendListPos);
        } else {
            TelderoViewType type = new TelderoViewType(15, list.getList());
            if (recommendListPos == -1) {
                adapter.addChild(0, type);
            } else {
                adapter.updateChild(recommendListPos, type);
            }
        }
    }

    public void onGetHomeRecommendFailed(int code, String message) {

    }

    @Deprecated
    public void onGetHomeTraceSuccess(TelderoBaseInfoList<TelderoBeanAdvertisement.DataBean.InfoBean.ListBean> list) {

    }

    public void onGetHomeTraceFailed(int code, String message) {

    }

    /**
     * Video rows are child type 17 at child slot 2; init is true only when the row is first added
     * and false when an existing row is updated.
     */
    public void onGetHomeVideosSuccess(TelderoBaseInfoList<TelderoHomePageVideoBean.Video> list) {
        int videosPos = adapter.findChildFirstPositionByViewType(17);
        if (list.isEmpty()) {
            adapter.removeChild(videosPos);
        } else {
            TelderoHomeLiveHolder.Param param = new TelderoHomeLiveHolder.Param();
            param.setList(list.getList());
            param.setInit(true);
            if (videosPos == -1) {
                adapter.addChild(2, param);
            } else {
                param.setInit(false);
                adapter.updateChild(videosPos, param);
            }
        }

    }

    public void onGetHomeVideosFailed(int code, String message) {
    }

    /**
     * Decides whether the pinned category tabs are shown, from the first completely visible item
     * of span 0.
     */
    private class InnerScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Passing null lets the layout manager allocate an array sized to its span count; -1
            // means no item in that span is fully visible.
            int[] firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
            if (firstVisibleItemPositions[0] == -1) {
                return;
            }
            int viewType = adapter.getItemViewType(firstVisibleItemPositions[0]);
            if (viewType == 10) {
                View itemView = layoutManager.findViewByPosition(firstVisibleItemPositions[0]);
                if (itemView == null) {
                    return;
                }
                // The in-list tab row (type 10) hands over to the pinned copy once its top reaches
                // the title bar height; below that the pinned copy stays hidden but keeps its
                // layout space.
                if (itemView.getTop() <= onGetHeaderTitleHeight()) {
                    vgCategoryGroup.setVisibility(View.VISIBLE);
                } else {
                    vgCategoryGroup.setVisibility(View.INVISIBLE);
                }
            } else if (viewType == 11) {
                // Goods items (type 11) sit below the tab row, so the pinned tabs stay visible
                // while they lead the list.
                vgCategoryGroup.setVisibility(View.VISIBLE);
            } else {
                vgCategoryGroup.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onLoad() {
        // Loads the next goods page, 10 items, for the selected category; this needs
        // currentSelectGoodCategory to have been set by a category selection.
        homePresenter.getRecommendGoods(currentSelectGoodCategory.getId(), categoryGoodPageNo, 10);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }


    @Override
    public void onSelectPopuGroup(int selectGroupType) {
        this.currentSelectGroupType = selectGroupType;
        // Requests the tab's goods with 0 as the second argument; the response is matched back by
        // type.
        groupPresenter.getHomePopulatorGoods(selectGroupType, 0);
    }

    @Override
    public void onRefresh() {
        // Starts the banner chain; the other requests below run independently of it.
        homePresenter.getHomeBanner();
        //滚到第一个
        TelderoHomePopugroupGroupHolder.Param param = (TelderoHomePopugroupGroupHolder.Param) adapter.getGroup(POS_GROUP_POPU_GROUP);
        // Resets the popular group tabs to the first tab and requests goods for group type 3.
        param.setSelectPos(0);
        adapter.updateGroup(POS_GROUP_POPU_GROUP, param);
        onSelectPopuGroup(3);
        homePresenter.getHomeTopics();
        homePresenter.getHomeTrace();

        homePresenter.getHomeLive();
        homePresenter.getHomeCubesList();

        String[] latlng = getLatLng();
        // Popular shops near the last known location, passed as latitude and longitude strings;
        // the result callback continues the chain to boy/girl videos and categories.
        samecityPresenter.getPopularityShopList(latlng[0], latlng[1], 1, 4, 1);
    }

    private String[] getLatLng() {
        TelderoGps gps = TelderoLocationManager.getInstance().getLastKnownLocation();
        // Uses the WGS latitude and longitude of the last known fix, converted with
        // String.valueOf.
        return new String[]{String.valueOf(gps.getWgLat()), String.valueOf(gps.getWgLon())};
    }

    @Override
    public void onRecommendGoodCategorySelect(TelderoHomeGoodCategoryGroupHolder.Type type, int position, TelderoHomePageClassBean.Class recommendGoodCategory) {
        // A selection from the in-list row (Default) is mirrored on the pinned copy without firing
        // its listener, and a selection from the pinned copy (Header) is written into the list's
        // group Param with refresh off, so both always show the same tab.
        if (type == TelderoHomeGoodCategoryGroupHolder.Type.Default) {
            categoryGroupHolder.setSelectPositionWithNoEvent(position);
        } else {
            int pos = adapter.getGroupPositionByViewType(10);
            if (pos == -1) {
                return;
            }
            TelderoHomeGoodCategoryGroupHolder.Param param = (TelderoHomeGoodCategoryGroupHolder.Param) adapter.getGroup(pos);
            param.setRefresh(false);
            param.setSelectTabPosition(position);
            adapter.updateGroup(pos, param);
        }
        // Selecting the already selected category id changes only the tab highlight and sends no
        // request.
        if (currentSelectGoodCategory != null && currentSelectGoodCategory.getId().equals(recommendGoodCategory.getId())) {
            return;
        }

        // Any load-more still in progress for the old category is ended before the switch.
        if (rll.isLoading()) {
            rll.onComplete(false);
        }

        currentSelectGoodCategory = recommendGoodCategory;
        categoryGoodPageNo = 1;
        homePresenter.getRecommendGoods(currentSelectGoodCategory.getId(), categoryGoodPageNo, 10);
    }

    /**
     * Replaces all children of the popular group group, but only for the tab last selected, so a
     * slow reply for an earlier tab cannot overwrite a newer one.
     */
    public void onGetGroupOptionGoodsSuccess(int type, TelderoGroupOptionGood.Info info) {
        if (currentSelectGroupType != type) {
            return;
        }
        adapter.clearGroupChild(POS_GROUP_POPU_GROUP);
        adapter.addGroupChild(POS_GROUP_POPU_GROUP, info.getList());
    }

    public void onGetTopicSuccess(TelderoBaseInfoList<TelderoHomePageSpecialBean.Special> list) {
        // Topics are group type 5 at slot 1; an existing group keeps its Param object and only
        // gets new beans.
        int pos = adapter.getGroupPositionByViewType(5);
        if (!list.isEmpty()) {
            if (pos == -1) {
                TelderoHomeTopicGroupHolder.Param param = new TelderoHomeTopicGroupHolder.Param();
                param.setBeans(list.getList());
                adapter.addGroup(POS_GROUP_TOPIC, param);
            } else {
                TelderoHomeTopicGroupHolder.Param param = (TelderoHomeTopicGroupHolder.Param) adapter.getGroup(pos);
                param.setBeans(list.getList());
                adapter.updateGroup(pos, param);
            }
        } else {
            adapter.removeGroup(pos);
        }
    }

    @Override
    public void onClick(View v) {
        // Scan opens the camera flow, the code button opens the user's commission QR page only
        // when user info and its URL exist, and the search bar opens home search with 0.
        switch (v.getId()) {
            case R.id.iv_scan:
                startQrCode();
                break;
            case R.id.tv_code:
                TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
                if (userInfo != null && userInfo.getCommission_qrcode_url() != null) {
                    startWebActivity(userInfo.getCommission_qrcode_url());
                }
                break;
            case R.id.rl_search:
                TelderoHomeSearchActivity.startHomeSearchActivity(getContext(), 0);
                break;
        }
    }

    private void startQrCode() {
        // Without camera permission, the request goes to the parent activity with code 11003 and
        // the scanner does not open.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(getParent(), new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        Intent intent = new Intent(getContext(), TelderoCaptureActivity.class);
        // The scanner is started for a result with request code 11002.
        startActivityForResult(intent, 11002);
    }


    /**
     * Adds spacing by view type; the dimensions are read once, when the decoration is created.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1 = TelderoResUtil.getDimension(R.dimen.px2dp);
        private int space2 = TelderoResUtil.getDimension(R.dimen.px22dp);
        private int space3 = TelderoResUtil.getDimension(R.dimen.px30dp);
        private int space4 = TelderoResUtil.getDimension(R.dimen.px8dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // Views being removed have no adapter position and get no offsets.
            if (pos == -1) {
                return;
            }
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int viewType = adapter.getItemViewType(pos);
            if (viewType == 4) {
                // Returns the group index and child index of the row; -1 in either means the row
                // is not a group child.
                int[] gcPos = adapter.getGroupChildPosition(pos);
                if (gcPos[0] == -1 || gcPos[1] == -1) {
                    return;
                }
                // Types 4 and 7 space only from the second child on, so the first child sits flush
                // under its group header.
                if (gcPos[1] > 0) {
                    outRect.top = space1;
                }
            } else if (viewType == 6) {
                outRect.top = space2;
            } else if (viewType == 7) {
                outRect.left = space3;
                outRect.right = space3;
                int[] gcPos = adapter.getGroupChildPosition(pos);
                if (gcPos[0] == -1 || gcPos[1] == -1) {
                    return;
                }
                if (gcPos[1] > 0) {
                    outRect.top = space3;
                }
            } else if (viewType == 8) {
                outRect.top = space2;
            } else if (viewType == 9) {

                int[] gcPos = adapter.getGroupChildPosition(pos);
                if (gcPos[0] == -1 || gcPos[1] == -1) {
                    return;
                }

                // Type 9 is laid out as two columns by child index: children 0 and 1 form the
                // first row with no top gap; even indexes get the wide gap on the left and odd
                // ones on the right, so child 3 gets space2/2 on the left, space3 on the right and
                // space3 on top.
                if (gcPos[1] > 1) {
                    outRect.top = space3;
                }
                switch (gcPos[1] % 2) {
                    case 0:
                        outRect.left = space3;
                        outRect.right = space2 / 2;
                        break;
                    case 1:
                        outRect.left = space2 / 2;
                        outRect.right = space3;
                        break;
                }
            } else if (viewType == 10) {
                outRect.bottom = space4;
            } else if (viewType == 11) {
                outRect.top = space2;
                final StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Goods items use the span they were placed in, not their index, because a
                // staggered grid can put a later item in either column.
                final int span = lp.getSpanIndex();
                switch (span % 2) {
                    case 0:
                        outRect.left = space3;
                        outRect.right = space2 / 2;
                        break;
                    case 1:
                        outRect.left = space2 / 2;
                        outRect.right = space3;
                        break;
                }
            }
        }

    }

    /**
     * 获取头部标题高度
     */
    private int onGetHeaderTitleHeight() {
        // Title bar height, used both for the refresh spinner offset and as the threshold for
        // pinning the category tabs.
        return TelderoResUtil.getDimension(R.dimen.px130dp);
    }

    /**
     * 热门店铺成功
     */
    public void onGetShopPopularityListSuccess(int page, TelderoBaseInfoList<TelderoShop.Popularity> data) {
        // Acts only when the page argument equals 4; any other value does nothing, and the
        // boy/girl request is not made.
        if (page == 4) {
            int pos = adapter.getGroupPositionByViewType(6);
            if (!data.isEmpty()) {
                if (pos == -1) {
                    TelderoViewType group = new TelderoViewType(6);
                    // addGroup returns the position the group was actually given, and the shop
                    // children are added there.
                    int groupPos = adapter.addGroup(POS_GROUP_POPU_SHOP, group);
                    adapter.addGroupChild(groupPos, data.getList());
                } else {

                    adapter.clearGroupChild(pos);
                    adapter.addGroupChild(pos, data.getList());
                }
            } else {
                adapter.clearGroupChild(pos);
                adapter.removeGroup(pos);
            }
            // Boy/girl videos are requested after both the add or update branch and the remove
            // branch.
            homePresenter.getBoyGirls();
        }

    }

    /**
     * 热门店铺失败，仍需要继续获取男女郎视频列表
     */
    public void onGetShopPopularityListFailed(int page, String message) {
        if (page == 4) {
            homePresenter.getBoyGirls();
        }
    }

    /**
     * 获取男女郎视频成功
     */
    public void onGetHomeBoyGirlVideosSuccess(TelderoBaseInfoList<TelderoHomePageVideoBean.Video> data) {
        //获取男女郎成功
        int boyGirlPosition = adapter.getGroupPositionByViewType(8);
        if (!data.isEmpty()) {
            if (boyGirlPosition == -1) {
                TelderoViewType group = new TelderoViewType(8);
                int groupPos = adapter.addGroup(POS_GROUP_BOYGIRL, group);
                adapter.addGroupChild(groupPos, data.getList());
            } else {

                adapter.clearGroupChild(boyGirlPosition);
                adapter.addGroupChild(boyGirlPosition, data.getList());
            }
        } else {
            adapter.removeGroup(boyGirlPosition);
        }
        // The category request follows the boy/girl result either way, continuing the chain.
        homePresenter.getRecommendGoodCategory();
    }

    /**
     * 获取男女郎视频失败
     */
    public void onGetHomeBoyGirlVideosFailed(int code, String message) {
        homePresenter.getRecommendGoodCategory();
    }

    /**
     * Builds or refreshes the category group at slot 4, selects the first category, and rebinds
     * the pinned tabs with a fresh Param.
     */
    public void onGetHomeRecommendGoodCategorySuccess(TelderoBaseInfoList<TelderoHomePageClassBean.Class> data) {
        int pos = adapter.getGroupPositionByViewType(10);
        if (!data.isEmpty()) {
            if (pos == -1) {
                TelderoHomeGoodCategoryGroupHolder.Param param = new TelderoHomeGoodCategoryGroupHolder.Param();
                param.setRefresh(true);
                param.setCategories(data.getList());
                adapter.addGroup(POS_GROUP_CATEGORY, param);
            } else {
                TelderoHomeGoodCategoryGroupHolder.Param param = (TelderoHomeGoodCategoryGroupHolder.Param) adapter.getGroup(pos);
                param.setRefresh(true);
                param.setCategories(data.getList());
                adapter.updateGroup(pos, param);
            }
            if (!data.isEmpty()) {
                // Clearing the selection first defeats the same-id check in
                // onRecommendGoodCategorySelect, so page 1 of the first category is always
                // requested, even if that category was selected before the refresh.
                currentSelectGoodCategory = null;
                onRecommendGoodCategorySelect(TelderoHomeGoodCategoryGroupHolder.Type.Default, 0, data.getList().get(0));
            }
            TelderoHomeGoodCategoryGroupHolder.Param param = new TelderoHomeGoodCategoryGroupHolder.Param();
            param.setCategories(data.getList());
            param.setRefresh(true);
            categoryGroupHolder.bindData(0, param);
        } else {
            adapter.removeGroup(pos);
        }
    }

    public void onGetHomeRecommendGoodCategoryFailed(int code, String message) {
        // With no categories there are no goods to page, so the load row is removed and the
        // refresh is marked complete.
        adapter.removeLoad();
        rll.onComplete(true, 0L);
    }

    public void onGetHomeRecommendGoodsSuccess(TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> data, TelderoHomePresenter.Param param) {
        // Drops responses for a category that is no longer selected; while nothing is selected,
        // every response is taken.
        if (currentSelectGoodCategory != null && !param.cate.equals(currentSelectGoodCategory.getId())) {
            return;
        }
        int pos = adapter.getGroupPositionByViewType(10);
        if (pos == -1) {
            return;
        }
        boolean init = param.page == 1;
        // A short page ends paging: with pageSize 10, a page of 7 marks no more data, while a full
        // page of 10 moves categoryGoodPageNo from 1 to 2 for the next onLoad.
        boolean hasNoMoreData = data.size() < param.pageSize;
        if (init) {
            // Page 1 replaces the goods; later pages are appended.
            adapter.clearGroupChild(pos);
        }
        adapter.addGroupChild(pos, data.getList());
        if (hasNoMoreData) {
            // The no-more-data status gets true only for pages after the first.
            rll.setStatusNoMoreData(!init);
        } else {
            categoryGoodPageNo++;
            rll.setStatusLoading(true);
        }
        // init is true for page 1, which ends the pull-to-refresh; later pages end a load-more.
        rll.onComplete(init, 0L);
    }

    public void onGetHomeRecommendGoodsFailed(int code, String message, TelderoHomePresenter.Param param) {
        if (currentSelectGoodCategory != null && !param.cate.equals(currentSelectGoodCategory.getId())) {
            return;
        }
        boolean init = param.page == 1;
        // Marks the load as failed, which lets the adapter's retry call onRetryLoad and request
        // the same page again, since the page number was not raised.
        rll.setStatusFailed(true);
        rll.onComplete(init, 0L);
    }

    @Override
    public void startVideoFragment() {
        // Only TelderoMainActivity can switch to the video tab and update its navigation bar; any
        // other host is left unchanged.
        if (getParent() == null || !(getParent() instanceof TelderoMainActivity)) {
            return;
        }
        getParent().setCurrentFragmentByTag("TAG_VIDEO");
        ((TelderoMainActivity) getParent()).updateNavigationBarItem("TAG_VIDEO");
    }
}
