/*
 * Shows one page of nearby shops in a pull-to-refresh list, picking the query from the levelId
 * argument and fetching ten results per page. A request starts from initRequest, from the first
 * time setUserVisibleHint reports the page visible, from a swipe refresh, or from a scroll that
 * settles on the last row. Each of these goes through requestLocalShopList and ends in
 * LocalShopListCallBack. The requestState field is shared by all of these paths: it must be IDLE
 * before a refresh or load-more may start, holds DROPDOWN or PULLUP while one runs, and is reset
 * to IDLE when the response or failure arrives.
 */
package com.teldero.main.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.shop.TelderoLocalShopListAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoLocalShopListBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoLocalShopItemFragment extends TelderoBaseToTopFragment {

    /**
     * Known levelId values; each one selects a single flag in the query built by
     * requestLocalShopList, and any other levelId is sent as the first query argument instead.
     */
    public static final String LOCAL_SHOP_RECOMMEND = "LOCAL_SHOP_RECOMMEND";
    public static final String LOCAL_SHOP_LIVE = "LOCAL_SHOP_LIVE";
    public static final String LOCAL_SHOP_FOCUS = "LOCAL_SHOP_FOCUS";
    public static final String LOCAL_SHOP_NEW = "LOCAL_SHOP_NEW";
    public static final String LOCAL_SHOP_POPULAR = "LOCAL_SHOP_POPULAR";

    /**
     * DROPDOWN marks a first-page reload whose result replaces the list, PULLUP marks a next-page
     * load whose result is appended, and IDLE means no request is in flight.
     */
    private static final int IDLE = 0;
    private static final int DROPDOWN = 1;
    private static final int PULLUP = 2;

    private String levelId;
    /**
     * Next page number to request; it is reset to 1 before every reload and advanced only when a
     * response brings at least one shop.
     */
    private int pageItem = 1;
    /**
     * Last visible adapter position, updated in onScrolled and compared with the item count when
     * scrolling stops.
     */
    private int lastVisibleItem = 0;
    private int requestState = IDLE;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TelderoLocalShopListBean.Shop> shops;
    private TelderoLocalShopListAdapter localShopListAdapter;

    private TextView textViewTop;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatContent;
    private TelderoDirectionRecyclerView recyclerViewContent;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyContent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_local_shop_item_fragment);
    }

    @Override
    public void initView() {
        super.initView();
        textViewTop = (TextView) findViewById(R.id.tv_shop_top);
        swipeRefreshLayoutCompatContent = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_shop_content);
        recyclerViewWithEmptyContent = (TelderoRecyclerViewWithEmpty) findViewById(R.id.erv_shop_content);
        recyclerViewContent = recyclerViewWithEmptyContent.getRecyclerView();
        recyclerViewWithEmptyContent.setEmptyMessage(R.mipmap.teldero_local_shop_empty_background,null,null);
        // The empty image stays hidden until a response has arrived, so the first load does not
        // flash the empty state.
        recyclerViewWithEmptyContent.setEmptyHidden(true);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(true);
        // Change animations are turned off so that notifyDataSetChanged after each page redraws
        // rows without the default cross-fade.
        recyclerViewContent.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        super.initData();
        shops = new ArrayList<>();
        // The arguments must hold a non-null levelId: requestLocalShopList and ListClickListener
        // switch on it, and a Java switch on a null String throws NullPointerException.
        levelId = getArguments().getString("levelId");
        localShopListAdapter = new TelderoLocalShopListAdapter(getContext(), shops);
        recyclerViewContent.setAdapter(localShopListAdapter);
    }

    @Override
    public void initListener() {
        localShopListAdapter.setOnListClickListener(new ListClickListener());
        swipeRefreshLayoutCompatContent.setOnRefreshListener(new RefreshListener());
        recyclerViewContent.setOnScrollListener(new ScrollListener());
    }

    @Override
    public void initRequest() {
        // Only a page that is already visible loads here; a page shown later loads through
        // setUserVisibleHint instead.
        if (getUserVisibleHint()) {
            pageItem = 1;
            requestState = DROPDOWN;
            // The spinner is turned on by hand because this load was not started by a swipe
            // gesture.
            swipeRefreshLayoutCompatContent.setRefreshing(true);
            requestLocalShopList(pageItem);
        }
    }

    @Override
    protected View getToTopView() {
        return textViewTop;
    }

    @Override
    protected View getScrollableView() {
        return recyclerViewContent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The inherited isFirstVisible flag limits this load to the first time the page becomes
        // visible while attached; later visits keep the existing list.
        if (isVisibleToUser && isAdded()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                pageItem = 1;
                requestState = DROPDOWN;
                swipeRefreshLayoutCompatContent.setRefreshing(true);
                requestLocalShopList(pageItem);
            }
        }
    }

    private void requestLocalShopList(int paramPageItem) {
        // The last known location is passed through TelderoTools.bd09_To_Gps84, and its latitude
        // and longitude go into every query as strings.
        BDLocation last = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        switch (levelId) {
            case LOCAL_SHOP_RECOMMEND:
                // Each case asks for page paramPageItem with a page size of 10 and sets one of
                // five flag arguments to "1": RECOMMEND sets the tenth, LIVE the eleventh, FOCUS
                // the twelfth, NEW the eighth and POPULAR the ninth.
                postRequest(TelderoParams.getLocalShopListParams("", String.valueOf(paramPageItem), String.valueOf(10), "", "", String.valueOf(last.getLatitude()), String.valueOf(last.getLongitude()), "", "", "1", "", "", 0), TelderoLocalShopListBean.class, new LocalShopListCallBack());
                break;
            case LOCAL_SHOP_LIVE:
                postRequest(TelderoParams.getLocalShopListParams("", String.valueOf(paramPageItem), String.valueOf(10), "", "", String.valueOf(last.getLatitude()), String.valueOf(last.getLongitude()), "", "", "", "1", "", 0), TelderoLocalShopListBean.class, new LocalShopListCallBack());
                break;
            case LOCAL_SHOP_FOCUS:
                postRequest(TelderoParams.getLocalShopListParams("", String.valueOf(paramPageItem), String.valueOf(10), "", "", String.valueOf(last.getLatitude()), String.valueOf(last.getLongitude()), "", "", "", "", "1", 0), TelderoLocalShopListBean.class, new LocalShopListCallBack());
                break;
            case LOCAL_SHOP_NEW:
                postRequest(TelderoParams.getLocalShopListParams("", String.valueOf(paramPageItem), String.valueOf(10), "", "", String.valueOf(last.getLatitude()), String.valueOf(last.getLongitude()), "1", "", "", "", "", 0), TelderoLocalShopListBean.class, new LocalShopListCallBack());
                break;
            case LOCAL_SHOP_POPULAR:
                postRequest(TelderoParams.getLocalShopListParams("", String.valueOf(paramPageItem), String.valueOf(10), "", "", String.valueOf(last.getLatitude()), String.valueOf(last.getLongitude()), "", "1", "", "", "", 0), TelderoLocalShopListBean.class, new LocalShopListCallBack());
                break;
            default:
                // Any other levelId goes into the first argument, with all five flags left empty.
                postRequest(TelderoParams.getLocalShopListParams(levelId, String.valueOf(paramPageItem), String.valueOf(10), "", "", String.valueOf(last.getLatitude()), String.valueOf(last.getLongitude()), "", "", "", "", "", 0), TelderoLocalShopListBean.class, new LocalShopListCallBack());
                break;
        }
    }

    /**
     * Room type "0" opens the horizontal visitors screen and "1" opens the vertical one; any other
     * value, including null, opens nothing.
     */
    private void enterShopLivingRoom(TelderoLocalShopListBean.Shop shop) {
        if ("0".equals(shop.getRoom_type())) {
            TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), shop.getRoomid());
        } else if ("1".equals(shop.getRoom_type())) {
            TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), shop.getRoomid(), false, "");
        }
    }

    private class ListClickListener implements TelderoLocalShopListAdapter.ListClickListener {
        @Override
        public void onShopClick(int position) {
            switch (levelId) {
                case LOCAL_SHOP_LIVE:
                    enterShopLivingRoom(shops.get(position));
                    break;
                default:
                    TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(getContext(), shops.get(position).getShopid());
                    break;
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A swipe made while any request is running is ignored here; the spinner that the
            // gesture shows is cleared when that request's callback resets the state.
            switch (requestState) {
                case IDLE:
                    pageItem = 1;
                    requestState = DROPDOWN;
                    requestLocalShopList(pageItem);
                    break;
                default:
                    break;
            }
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            // The next page loads only when scrolling has settled, no request is running,
            // getScrollDirection() returns 1, and the last visible row is the final item; with an
            // adapter count of 10, lastVisibleItem 9 passes because 9 + 1 == 10.
            if (state == RecyclerView.SCROLL_STATE_IDLE
                    && requestState == IDLE
                    && recyclerViewContent.getScrollDirection() == 1
                    && lastVisibleItem + 1 == localShopListAdapter.getItemCount()) {
                // A pull-up load shows no spinner; pageItem already points at the page after the
                // last non-empty one received.
                requestState = PULLUP;
                requestLocalShopList(pageItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onToTopScroll(dx, dy);
            // findLastVisibleItemPosition exists on LinearLayoutManager, which is the layout
            // manager initView installs.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        }
    }

    private class LocalShopListCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String s) {
            // The list changes only when both the outer isSuccesses check and a data code of 0
            // hold; otherwise any message present is toasted and the rows stay as they were.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoLocalShopListBean) {
                    TelderoLocalShopListBean localShopListBean = (TelderoLocalShopListBean) baseEntity;
                    if (localShopListBean != null && localShopListBean.getData() != null && localShopListBean.getData().getCode() == 0) {
                        // A reload clears the old rows only once a good response arrives, so a
                        // refresh that fails keeps what was on screen.
                        if (requestState == DROPDOWN)
                            shops.clear();
                        // An empty or missing page leaves pageItem unchanged, so the next pull-up
                        // asks for the same page again; after page 1 brings 10 shops pageItem
                        // becomes 2, and an empty page 2 keeps it at 2.
                        if (localShopListBean.getData().getInfo() != null && localShopListBean.getData().getInfo().getList() != null&&localShopListBean.getData().getInfo().getList().size()!=0) {
                            pageItem++;
                            shops.addAll(localShopListBean.getData().getInfo().getList());
                        }
                        // The empty image appears only when the whole list is empty, which can
                        // happen after a reload that returned nothing.
                        if(shops.size()!=0){
                            recyclerViewWithEmptyContent.setEmptyHidden(true);
                        }else {
                            recyclerViewWithEmptyContent.setEmptyHidden(false);
                        }
                        localShopListAdapter.notifyDataSetChanged();
                    } else if (localShopListBean != null && localShopListBean.getData() != null && localShopListBean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), localShopListBean.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
            // Every branch above falls through to here, including a response of another entity
            // type, so the state returns to IDLE and the spinner stops.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String s) {
            // A failure resets the same state as a success, so a new refresh or load-more can
            // start, then shows the failure text.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
            TelderoTools.showToast(getContext(), s);
        }
    }
}
