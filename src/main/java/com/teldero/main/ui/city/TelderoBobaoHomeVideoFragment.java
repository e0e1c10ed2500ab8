/*
 * Shows a shop's short videos in a two-column grid and loads shop info alongside them, so a
 * live-room dialog can appear when the shop is live. The first load follows the same once-only
 * visibility pattern as the goods list: initRequest when the fragment is already visible,
 * otherwise setUserVisibleHint with isFirstVisible. ShopVideoCallback replaces or appends adapter
 * rows and shows the empty view on a failed or empty refresh. ShopInfoCallback calls updateView
 * only for a code-0 reply with info. The page field records the last page requested, so a tap can
 * give TelderoFilmActivity the loaded list together with that page and its request parameters.
 */
package com.teldero.main.ui.city;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoVideoAdapter;
import com.teldero.main.common.TelderoBobaoShopVideoDialog;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.shop.TelderoShopInfo;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.teldero.main.view.city.TelderoBobaoEmptyView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;

public class TelderoBobaoHomeVideoFragment extends TelderoBaseFragment {

    /**
     * Starts at 1 and is reset to 1 by both refresh listeners. onLoadMore sets it before that
     * page's response arrives. Only ListClickListener reads it.
     */
    private int page = 1;
    private String shopId;
    private Fragment fragment;
    private TelderoBobaoVideoAdapter videoAdapter;
    private TelderoBobaoEmptyView emptyViewVideo;
    private TelderoRecyclerContentLayout recyclerContentLayoutVideo;

    public static TelderoBobaoHomeVideoFragment newInstance(String shopId){
        TelderoBobaoHomeVideoFragment newFragment = new TelderoBobaoHomeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_home_video_fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && isAdded() && isFirstVisible){
            isFirstVisible = false;
            // The shop info and video requests are independent, and nothing depends on which of
            // them completes first.
            postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
            postRequest(TelderoParams.getStoreSmallVideoList(shopId, 1), TelderoHomePageVideoBean.class, new ShopVideoCallback(1, true));
        }
    }

    @Override
    public void initView() {
        emptyViewVideo = (TelderoBobaoEmptyView) findViewById(R.id.emptyViewVideo);
        recyclerContentLayoutVideo = (TelderoRecyclerContentLayout) findViewById(R.id.recyclerContentLayoutVideo);
    }

    @Override
    public void initData() {
        shopId = getArguments().getString("shop_id");
        videoAdapter = new TelderoBobaoVideoAdapter(getContext());
        // A grid with two columns, so each adapter item fills one cell.
        recyclerContentLayoutVideo.getRecyclerView()
                .gridLayoutManager(getContext(), 2)
                .setAdapter(videoAdapter);
    }

    @Override
    public void initListener() {
        // The adapter must already exist here, because initData creates it. The listener calls
        // therefore have to follow initData.
        videoAdapter.initListener(new ListClickListener());
        emptyViewVideo.setOnRefreshListener(new RefreshListener());
        recyclerContentLayoutVideo.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        if(getUserVisibleHint()){
            postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
            postRequest(TelderoParams.getStoreSmallVideoList(shopId, 1), TelderoHomePageVideoBean.class, new ShopVideoCallback(1, true));
        }
    }

    public void initFragment(Fragment fragment){
        this.fragment = fragment;
    }

    /**
     * Handles shop info only to decide on the live dialog. Its failures show a toast and leave the
     * video list and the empty view untouched.
     */
    private class ShopInfoCallback implements RequestCallback{

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoShopInfo) {
                    TelderoShopInfo data = (TelderoShopInfo) baseEntity;
                    if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                        if (data.getData().getInfo() != null) {
                            // updateView reads getInfo() again, and the check above guarantees it
                            // is non-null there.
                            updateView(data);
                        }
                    } else {
                        if (data != null && data.getData() != null && data.getData().getMsg() != null) {
                            TelderoTools.showToast(getContext(), data.getData().getMsg());
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String exception) {
            TelderoTools.showToast(getContext(), exception);
        }
    }

    /**
     * Carries the page and the replace-or-append flag for one request, so each response updates
     * the grid in the right mode.
     */
    private class ShopVideoCallback implements RequestCallback {

        private int page;

        private boolean refresh;

        public ShopVideoCallback(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean data = (TelderoHomePageVideoBean) baseEntity;
                    if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                        if (data.getData().getInfo() != null && data.getData().getInfo().getList() != null && data.getData().getInfo().getList().size() > 0) {
                            emptyViewVideo.setVisibility(View.GONE);
                            if(refresh){
                                videoAdapter.setData(data.getData().getInfo().getList());
                            } else {
                                videoAdapter.addData(data.getData().getInfo().getList());
                            }
                            // A large total page count keeps load-more available after every page
                            // that returned videos.
                            recyclerContentLayoutVideo.getRecyclerView().setPage(page, 10000);
                            return;
                        }
                        if(!refresh){
                            // An empty load-more page sets the current and total page to the same
                            // value. For example, an empty page 4 gives setPage(3, 3), which ends
                            // further loading.
                            recyclerContentLayoutVideo.getRecyclerView().setPage(page - 1, page - 1);
                        }
                    } else {
                        if (data != null && data.getData() != null && data.getData().getMsg() != null) {
                            showToast(data.getData().getMsg());
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
            }
            // Any refresh without usable videos clears the grid and shows the empty view. A failed
            // load-more keeps the videos already listed.
            if(refresh){
                emptyViewVideo.setVisibility(View.VISIBLE);
                videoAdapter.setData(new ArrayList());
            }
            // Ends the refresh state on every path that did not return early above.
            recyclerContentLayoutVideo.refreshState(false);
        }

        @Override
        public void onRequestFailed(String exception) {
            showToast(exception);
            // A network failure follows the same rule: only a refresh clears the grid.
            if(refresh){
                emptyViewVideo.setVisibility(View.VISIBLE);
                videoAdapter.setData(new ArrayList());
            }
            recyclerContentLayoutVideo.refreshState(false);
        }
    }

    private class RefreshListener implements TelderoBobaoEmptyView.RefreshCallback{

        @Override
        public void onRefresh() {
            // Resetting page here means a tap after a refresh passes page 1 and the page-1 request
            // parameters to the film screen.
            page = 1;
            postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
            postRequest(TelderoParams.getStoreSmallVideoList(shopId, 1), TelderoHomePageVideoBean.class, new ShopVideoCallback(1, true));
            if(fragment != null) {
                ((TelderoBobaoNavigationHomeFragment)fragment).updateShopInfo();
            }
        }
    }

    private class RefreshAndLoadMoreListener implements cn.droidlover.xrecyclerview.XRecyclerView.OnRefreshAndLoadMoreListener{

        @Override
        public void onRefresh() {
            page = 1;
            // Shop info is requested again on refresh, so the live dialog can be shown again if
            // the shop is now live.
            postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
            postRequest(TelderoParams.getStoreSmallVideoList(shopId, 1), TelderoHomePageVideoBean.class, new ShopVideoCallback(1, true));
            if(fragment != null) {
                ((TelderoBobaoNavigationHomeFragment)fragment).updateShopInfo();
            }
        }

        @Override
        public void onLoadMore(int page) {
            // The parameter hides the outer field, so the field has to be named through the outer
            // instance.
            TelderoBobaoHomeVideoFragment.this.page = page;
            postRequest(TelderoParams.getStoreSmallVideoList(shopId, page), TelderoHomePageVideoBean.class, new ShopVideoCallback(page, false));
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback{

        @Override
        public void onItemClick(int position) {
            // Passes the whole adapter list, the tapped video's id, the recorded page and the
            // request parameters for that page. For example, after page 3 has loaded, the activity
            // receives page 3 and getStoreSmallVideoList(shopId, 3).
            TelderoFilmActivity.startFilmActivity(getContext(), page, videoAdapter.getDataSource().get(position).getId(), videoAdapter.getDataSource(), TelderoParams.getStoreSmallVideoList(shopId, page));
        }

        @Override
        public void onViewClick(int position, View v) {

        }
    }

    /**
     * 店铺正在直播时显示直播间提示浮窗
     */
    private void updateView(TelderoShopInfo telderoShopInfo){
        // is_live is compared as a string, and calling equals on the literal also handles a null
        // value without throwing.
        if("1".equals(telderoShopInfo.getData().getInfo().getIs_live())){
            TelderoBobaoShopVideoDialog.getInstance().showDialog(getParent(), telderoShopInfo.getData().getInfo().getLive_thumb(), telderoShopInfo.getData().getInfo().getRoomid());
        }
    }
}
