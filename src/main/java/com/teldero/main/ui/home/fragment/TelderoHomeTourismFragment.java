/*
 * Shows the tourism tab of the home screen: a two-column staggered grid of short videos under a
 * fixed header, a banner header and a navigation header. A refresh resets paging to page 1. It
 * then requests banners, navigation entries and the first page of videos, using the last known GPS
 * location. Load-more reuses the stored page number and location. The anonymous view callbacks at
 * the bottom insert, update or remove headers by view type and append videos, advancing the page
 * only after a full page of 10. `mGps` is assigned only in `onRefresh`, so `onLoad` depends on a
 * refresh having run first.
 */
package com.teldero.main.ui.home.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentHomeTourismBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.TelderoLivePresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.TelderoILiveView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.common.presenter.view.impl.TelderoLiveViewImpl;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.home.adapter.TelderoHomeTourismAdapter;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.ui.video.viewholder.TelderoSmallVideoHolder;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.xlocationmanager.XLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomeTourismFragment extends TelderoBaseBindingFragment<TelderoFragmentHomeTourismBinding>
        implements TelderoSmallVideoHolder.Listener, TelderoRefreshLoadLayout.OnLoadListener,
        TelderoRefreshLoadLayout.OnLoadFailedListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Category label sent with every small-video request and passed into the film list parameters
     * when a video is opened.
     */
    private final String TAB_TOURISM = "旅游";
    private TelderoHomeTourismAdapter adapter;
    /**
     * Page number for the next video request; reset to 1 on refresh and incremented only by a
     * successful response holding at least 10 items.
     */
    private int pageNo = 1;

    public static TelderoHomeTourismFragment createInstance() {
        return new TelderoHomeTourismFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field initializers run before `onCreate`, so `viewCommon` and `viewLive` are already
        // built when the presenters receive them here.
        commonPresenter = new TelderoCommonPresenter(viewCommon);
        livePresenter = new TelderoLivePresenter(viewLive);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two vertical spans; `InnerDecoration` relies on span index 0 or 1 to choose which side
        // gets the wider outer margin.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rcv.setLayoutManager(layoutManager);
        // With no item animator, header updates and appended pages appear without change
        // animations.
        binding.rcv.setItemAnimator(null);
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));
        adapter = new TelderoHomeTourismAdapter(getActivity(), this);
        adapter.setOnLoadFailedListener(this);
        binding.rcv.setAdapter(adapter);
        // This view-type-36 header sits at index 0, so the banner is inserted at index 1 and the
        // navigation at index 2 below it.
        adapter.addHeader(new TelderoViewType(36));
        binding.rll.setProgressViewOffset(false, 0, (int) TelderoScreenUtils.dp2px(getActivity(), 90));
        binding.rll.setFactorPosition(4);
        binding.rll.setOnRefreshListener(this);
        // Load-more is driven by scrolling `rcv`; it ends in `onLoad`, and failed loads come back
        // through the adapter's `onRetryLoad`.
        binding.rll.setOnLoadListener(binding.rcv, this);
        binding.rll.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Must be reset before the video request so page 1 is asked for; the success callback sees
        // page "1" and clears the old children.
        pageNo = 1;
        commonPresenter.getBanners("31", "1");
        commonPresenter.getNavigationList("9");
        // Stored for later `onLoad` calls; this request uses the last known fix, and the location
        // retry started below only helps later requests.
        mGps = XLocationManager.getInstance().getLastGpsLocation();
        livePresenter.getSmallVideos(pageNo, TAB_TOURISM, mGps.getLat() + "", mGps.getLng() + "");
        XLocationManager.getInstance().tryGetLocationUntilSuccess();
    }

    @Override
    public void onLoad() {
        // `pageNo` was already advanced by the previous successful page, so this fetches the next
        // one with the location saved at refresh.
        livePresenter.getSmallVideos(pageNo, TAB_TOURISM, mGps.getLat() + "", mGps.getLng() + "");
    }

    @Override
    public void onRetryLoad() {
        // Because `pageNo` only advances on success, a retry asks for the same page that failed.
        onLoad();
    }

    @Override
    public void onClickSmallVideo(TelderoHomePageVideoBean.Video data) {
        // Only `Video` children are passed on, filtering out any other child types; nothing opens
        // when the list is empty.
        List<Object> childs = adapter.getChilds();
        if (childs != null && childs.size() > 0) {
            List<TelderoHomePageVideoBean.Video> datas = new ArrayList<>();
            for (Object o : childs) {
                if (o instanceof TelderoHomePageVideoBean.Video) {
                    datas.add((TelderoHomePageVideoBean.Video) o);
                }
            }
            // Passes the next page to fetch and a page size of 10, matching the threshold used to
            // detect the last page.
            TelderoFilmActivity.startFilmActivity(getActivity(), pageNo, data.getId(), datas, TelderoParams.getFilmListParams("1", "", "", "", "", "", "", "", "", String.valueOf(pageNo), String.valueOf(10), TAB_TOURISM));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_home_tourism;
    }

    /**
     * Adds spacing only around items of view type 31; every other view type gets zero offsets.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;
        private int space2;
        private int space3;

        /**
         * Sizes are converted once from dp with the application context, so the decoration does
         * not need an activity.
         */
        public InnerDecoration() {
            Context context = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(context, 10);
            space2 = (int) TelderoScreenUtils.dp2px(context, 15);
            space3 = (int) TelderoScreenUtils.dp2px(context, 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // `getChildAdapterPosition` returns -1 for a view with no adapter position, and such a
            // view gets no offsets.
            if (position == -1) {
                return;
            }
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            // Inner gap per card is half of `space2` divided by 1.5; at 2x density `space2` = 30
            // px, `spaceSide` = 15, inner = 10 px, outer = 30 px.
            int spaceSide = (int) (space2 / 2f);
            //视图类型
            int holderViewType = adapter.getItemViewType(position);
            switch (holderViewType) {
                case 31:
                    outRect.top = space1;
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // A full-span item gets equal outer margins of `space2` on both sides.
                    if (lp.isFullSpan()) {
                        outRect.left = outRect.right = space2;
                    } else {
                        // Span 0 is the left column (wide left, narrow right) and span 1 the right
                        // column, mirrored.
                        switch (lp.getSpanIndex() % 2) {
                            case 0:
                                outRect.left = space2;
                                outRect.right = (int) (spaceSide / 1.5f);
                                break;
                            case 1:
                                outRect.left = (int) (spaceSide / 1.5f);
                                outRect.right = space2;
                                break;
                        }
                    }
                    break;
            }
        }
    }

    private TelderoCommonPresenter commonPresenter;
    private TelderoLivePresenter livePresenter;
    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
        @Override
        public void onGetBannerSuccess(Map<String, String> extra, TelderoBaseInfoList<TelderoClickBean> results) {
            super.onGetBannerSuccess(extra, results);
            // Only the first banner bean is shown; if none exists, a new header goes to index 1,
            // right after the fixed header.
            int bannerPosition = adapter.getHeaderPositionByViewType(33);
            if (results.size() > 0) {
                if (bannerPosition == -1) {
                    adapter.addHeader(1, results.getList().get(0));
                } else {
                    adapter.updateHeader(bannerPosition, results.getList().get(0));
                }
            } else {
                adapter.removeHeader(bannerPosition);
            }
        }

        @Override
        public void onGetNavigationSuccess(Map<String, String> extra, TelderoHomePageAreaBean.Area.Info results) {
            super.onGetNavigationSuccess(extra, results);
            // Same insert, update or remove logic as the banner, but for view type 34 at index 2.
            int bannerPosition = adapter.getHeaderPositionByViewType(34);
            if (results.size() > 0) {
                if (bannerPosition == -1) {
                    adapter.addHeader(2, results);
                } else {
                    adapter.updateHeader(bannerPosition, results);
                }
            } else {
                adapter.removeHeader(bannerPosition);
            }
        }
    };
    private TelderoILiveView viewLive = new TelderoLiveViewImpl() {
        @Override
        public void onGetSmallVideosSuccess(TelderoBasePresenter.XParam param, TelderoHomePageVideoBean.Video.InfoList results) {
            super.onGetSmallVideosSuccess(param, results);
            // The first page is detected from the request's own "page" parameter rather than
            // `pageNo`, which may have changed since the request was sent.
            boolean first = "1".equals(param.getParams().get("page"));
            if (first) {
                adapter.clearChild();
            }
            adapter.addChild(results.getList());
            // Fewer than 10 items marks the last page; e.g. 7 items leave `pageNo` unchanged,
            // while 10 items move it from 1 to 2.
            boolean noMore = results.size() < 10 ? true : false;
            if (noMore) {
                binding.rll.setStatusNoMoreData(!first);
            } else {
                // Advanced only here, so the next `onLoad` requests the following page.
                pageNo += 1;
                binding.rll.setStatusLoading(true);
            }
            binding.rll.onComplete(first);
        }

        @Override
        public void onGetSmallVideosFailed(TelderoBasePresenter.XParam param, int errCode, String errMsg) {
            super.onGetSmallVideosFailed(param, errCode, errMsg);
            boolean first = "1".equals(param.getParams().get("page"));
            // `pageNo` is not touched, so the next load or retry repeats the failed page.
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(first);
        }
    };
    /**
     * Last known GPS fix, taken at refresh time and reused for every following page.
     */
    private XLocationManager.Gps mGps;
}
