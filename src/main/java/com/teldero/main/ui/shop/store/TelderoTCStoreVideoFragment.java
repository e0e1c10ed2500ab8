/*
 * Shows a store's videos in a two-column staggered grid with pull-to-refresh and cursor-based
 * load-more. onRefresh clears the cursor videoId and onLoad reuses it, both asking the presenter
 * for the store's videos near the last known location. The presenter reports back through
 * viewShop, which tells a first page from later ones by an empty "start" parameter, then clears or
 * appends adapter items, moves the cursor to the last item's id and sets the refresh/load layout's
 * status. merchId survives recreation through the saved-instance bundle.
 */
package com.teldero.main.ui.shop.store;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentSamecityVideosBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.home.adapter.TelderoHomeAdapter;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityMyShopPresenter;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityMyShopView;
import com.teldero.main.ui.samecity.presenter.view.impl.TelderoSameCityMyShopViewImpl;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoTCStoreVideoFragment extends TelderoBaseBindingFragment<TelderoFragmentSamecityVideosBinding> implements SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener {

    private TelderoHomeAdapter adapter;
    private TelderoLiveVideoHolder.OnVideoScrollListener videoScrollListener;
    /**
     * Cursor for paging: empty asks for the first page, otherwise the id of the last video
     * received.
     */
    private String videoId;
    private static final String KEY_MERCHID = "merchid";
    private String merchId;

    public static TelderoTCStoreVideoFragment newInstance(String merchId) {
        TelderoTCStoreVideoFragment fragment = new TelderoTCStoreVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MERCHID, merchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_samecity_videos;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefers the saved bundle over the arguments after recreation, and falls back to an empty
        // id when neither holds one.
        merchId = (savedInstanceState == null ? getArguments() : savedInstanceState).getString(KEY_MERCHID, "");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置布局管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rcv.setLayoutManager(staggeredGridLayoutManager);
        // Adds the even spacing defined by InnerDecoration.
        binding.rcv.addItemDecoration(new InnerDecoration());
        /**动画设为null*/
        binding.rcv.setItemAnimator(null);
        // Scroll listener tied to the activity, this fragment and the list; onDestroyView removes
        // it from the action manager.
        videoScrollListener = new TelderoLiveVideoHolder.OnVideoScrollListener(this.getActivity(), this, binding.rcv);
        binding.rcv.addOnScrollListener(videoScrollListener);
        // 设置适配器
        adapter = new TelderoHomeAdapter(this.getActivity());
        adapter.setOnLoadFailedListener(this);
        binding.rcv.setAdapter(adapter);
        binding.rll.setOnRefreshListener(this);
        binding.rll.setOnLoadListener(binding.rcv, this);
        // viewShop is a field initializer, so it is already built when the presenter is created
        // here.
        presenterShop = new TelderoSameCityMyShopPresenter(viewShop);
        // Puts the layout into the refreshing state when the view is first created.
        binding.rll.setRefreshing(true);
    }


    @Override
    public void onRefresh() {
        // An empty cursor makes the reply count as the first page, which clears the adapter.
        videoId = "";
        // refresh
        BDLocation location = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        // The last known location is converted from BD-09 to WGS-84 coordinates before its
        // latitude and longitude are sent.
        presenterShop.getSameCityShopVideo(merchId, videoId, location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onLoad() {
        // load
        BDLocation location = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        // Same request as a refresh but with the cursor left by the previous page.
        presenterShop.getSameCityShopVideo(merchId, videoId, location.getLatitude(), location.getLongitude());
    }

    /**
     * Retrying a failed load sends the same cursor again.
     */
    @Override
    public void onRetryLoad() {
        //failed load
        onLoad();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the store id after the fragment is recreated.
        outState.putString(KEY_MERCHID, merchId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the scroll listener from the shared action manager once the view is gone.
        TelderoActionManager.getInstance().removeListener(videoScrollListener);
    }

    private TelderoSameCityMyShopPresenter presenterShop;

    /**
     * Receives the presenter's results; the request parameters come back with each reply, so each
     * reply is handled by its own "start" value rather than by the current cursor.
     */
    private TelderoISameCityMyShopView viewShop = new TelderoSameCityMyShopViewImpl() {

        @Override
        public void onSameCityShopVideosSuccess(TelderoBasePresenter.XParam param, TelderoHomePageVideoBean.Video.InfoList response) {
            super.onSameCityShopVideosSuccess(param, response);
            // An empty "start" marks the reply to a refresh, so the old items are cleared before
            // the new ones are added.
            boolean off = "".equals(param.getParams().get("start"));
            if (off) {
                adapter.clear();
            }
            adapter.addChild(response.getList());
            // Fewer than 10 items means the end was reached; e.g. 7 items sets no-more-data, while
            // exactly 10 moves the cursor and keeps loading enabled.
            boolean b = response.size() < 10;
            if (b) {
                binding.rll.setStatusNoMoreData(!off);
            } else {
                // The last video's id becomes the cursor for the next onLoad.
                TelderoHomePageVideoBean.Video lastVideo = response.getList().get(response.size() - 1);
                videoId = lastVideo.getId();
                binding.rll.setStatusLoading(true);
            }
            // Shows a centred empty view only when the first page itself is empty.
            if (off && response.isEmpty()) {
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));
            }
            binding.rll.onComplete(off);
        }


        @Override
        public void onSameCityShopVideosFailed(TelderoBasePresenter.XParam param, int code, String msg) {
            super.onSameCityShopVideosFailed(param, code, msg);
            // Failure sets the failed status and ends the refresh or load the same way a success
            // does.
            boolean off = "".equals(param.getParams().get("start"));
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(off);
        }

    };

    /**
     * Keeps column spacing even: each item gets a full space on its outer side and half a space on
     * the inner side, so two neighbours together leave one full gap.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Full spacing of 10 dp, converted to pixels once per decoration.
         */
        private int space1 = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 10);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Views not yet bound to an adapter position get no extra offsets.
            if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return;
            // E.g. if space1 is 30 px, space2 is 15: span 0 gets left 30 and right 15, span 1 gets
            // left 15 and right 30, so the middle gap is 15 + 15 = 30, the same as each edge.
            int space2 = (int) (space1 / 2f);
            TelderoBaseRvExpandableAdapter adapterrr = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // 左列外侧留整距、内侧留半距，右列相反
            switch (layoutParams.getSpanIndex() % 2) {
                case 0:
                    outRect.left = space1;
                    outRect.right = space2;
                    break;
                case 1:
                    outRect.left = space2;
                    outRect.right = space1;
                    break;
            }
            // Every item also gets a full space above it.
            outRect.top = space1;
        }
    }

}
