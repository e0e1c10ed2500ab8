/*
 * Shows one tab of a home feed as a two-column staggered grid and pages recommendation lists
 * through a presenter. onCreate reads the tab type and position from saved state or from the
 * factory arguments, then builds the adapter and presenter. onViewCreated sets up the grid,
 * spacing and load-more layout, then requests page 1. Presenter callbacks arrive in the anonymous
 * view and feed onHomeRecommendSuccess, which merges positioned inserts with content, drops items
 * the adapter already holds and updates paging state. For type "7", a video scroll listener is
 * registered with TelderoActionManager from onViewCreated until onDestroyView.
 */
package com.teldero.main.ui.home.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentHomeTabBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout.OnLoadFailedListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout.OnLoadListener;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.base.TelderoBaseToTopBindingFragment;
import com.teldero.main.ui.home.adapter.TelderoHomeAdapter;
import com.teldero.main.ui.home.presenter.TelderoHomePresenterNew;
import com.teldero.main.ui.home.presenter.view.TelderoIHomeView;
import com.teldero.main.ui.home.presenter.view.impl.TelderoHomeViewImpl;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder.OnVideoScrollListener;
import com.teldero.main.ui.video.viewholder.TelderoSmallVideoHolder;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.util.TelderoStringUtil;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TelderoHomeTabFragment extends TelderoBaseToTopBindingFragment<TelderoFragmentHomeTabBinding> implements OnVideoScrollListener.HolderCompleteVisibleToUserListener, OnVideoScrollListener.Listener, TelderoSmallVideoHolder.Listener, OnLoadFailedListener, OnLoadListener {

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_POSITION = "key_position";

    public static TelderoHomeTabFragment createInstance(String type) {
        return createInstance(type, "");
    }

    /**
     * The values go into the arguments Bundle so that onCreate can read them on first creation,
     * when there is no saved state yet.
     */
    public static TelderoHomeTabFragment createInstance(String type, String position) {
        TelderoHomeTabFragment fragment = new TelderoHomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_home_tab;
    }

    @Override
    protected boolean autoAddGoBackView() {
        return true;
    }

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }

    public interface Listener {
        void onHomeAppbarAdjustOffsetWhenTabScrollToRecyclerViewTop();
    }

    /**
     * Next page to request, 1-based. It is reset to 1 in onViewCreated and rises only after a
     * response with at least 10 items, so onLoad re-requests the same page after a short or failed
     * response.
     */
    private int pageNo = 1;
    private String type;
    private TelderoHomeAdapter adapter;
    private TelderoHomePresenterNew presenterHome;
    private String mPosition;
    private OnVideoScrollListener videoScrollListener;
    /**
     * Presenter callbacks for the three list kinds. Goods pass their advert inserts, shop lists
     * pass only content, and videos pass both advert and goods inserts, all into the same merge
     * routine.
     */
    private TelderoIHomeView viewHome = new TelderoHomeViewImpl() {
        @Override
        public void onHomeRecommendGoodListSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageGoodsBean.Goods.InfoList1 data) {
            super.onHomeRecommendGoodListSuccess(xParam, data);
            onHomeRecommendSuccess(xParam, data.getList(), data.getInsert_adv_list(), null);
        }

        @Override
        public void onHomeRecommendSameCityShopsSuccess(TelderoBasePresenter.XParam xParam, TelderoShop.Popularity.InfoList data) {
            super.onHomeRecommendSameCityShopsSuccess(xParam, data);
            onHomeRecommendSuccess(xParam, data.getList(), null, null);
        }

        @Override
        public void onHomeRecommendVideosSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageVideoBean.Video.InfoList data) {
            super.onHomeRecommendVideosSuccess(xParam, data);
            onHomeRecommendSuccess(xParam, data.getList(), data.getInsert_adv_list(), data.getInsert_goods_list());
        }

        @Override
        public void onHomeRecommendListFailed(TelderoBasePresenter.XParam xParam, int code, String message) {
            super.onHomeRecommendListFailed(xParam, code, message);
            // A request for page "1" counts as a refresh, matching the rule in
            // onHomeRecommendSuccess, so the load layout completes the same kind of load that was
            // started.
            boolean refresh = xParam.getParams().get("page").equals("1");
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(refresh);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so the factory arguments are read instead;
        // after recreation onSaveInstanceState has written the same two keys.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        type = savedInstanceState.getString(KEY_TYPE);
        mPosition = savedInstanceState.getString(KEY_POSITION);

        // The adapter and presenter are built here rather than with the view, so they outlive view
        // recreation; onViewCreated attaches the same adapter to each new RecyclerView.
        adapter = new TelderoHomeAdapter(getActivity(), this);
        presenterHome = new TelderoHomePresenterNew(viewHome);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two spans; InnerDecoration takes the span index modulo 2 to tell the left column from
        // the right.
        binding.rcv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));
        adapter.setOnLoadFailedListener(this);
        // Only this tab type tracks live video holders while scrolling. The listener is registered
        // with TelderoActionManager below and must be removed in onDestroyView.
        if ("7".equals(type)) {
            binding.rcv.addOnScrollListener(videoScrollListener = new OnVideoScrollListener(getActivity(), this, binding.rcv));
        }
        binding.rcv.setAdapter(adapter);
        binding.rll.setEnabled(false);
        binding.rll.setFactorPosition(4);
        binding.rll.setOnLoadListener(binding.rcv, this);
        // Restarting from page 1 on every new view makes the first response a refresh, which
        // clears the adapter before the new items are added.
        pageNo = 1;
        // The page size of 10 must match the `totalSize < 10` test that decides whether more pages
        // exist.
        presenterHome.getRecommendList(type, String.valueOf(pageNo), String.valueOf(10), 0, mPosition);
        if (videoScrollListener != null) {
            TelderoActionManager.getInstance().addListener(videoScrollListener);
        }
    }

    @Override
    public void onClickSmallVideo(TelderoHomePageVideoBean.Video current) {
        // Keeps only the video children, in adapter order, so adverts and goods mixed into the
        // feed are not passed to the player screen; with no children the click does nothing.
        List childs = adapter.getChilds();
        if (childs != null && childs.size() > 0) {
            List<TelderoHomePageVideoBean.Video> list = new ArrayList<>();
            for (Object o : childs) {
                if (o instanceof TelderoHomePageVideoBean.Video) {
                    list.add((TelderoHomePageVideoBean.Video) o);
                }
            }
            // pageNo already points at the next unloaded page, because it is incremented after
            // each full page.
            TelderoFilmActivity.startFilmActivity(getActivity(), pageNo, current.getId(), list, TelderoParams.getRecommendListParams("9", String.valueOf(pageNo), String.valueOf(10)));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLog.d("type[%s],isVisibleToUser[%b]", type, isVisibleToUser);
        // Lets the video listener react when this tab is shown or hidden inside its pager.
        if (videoScrollListener != null) {
            videoScrollListener.onHostVisibleChanged(isVisibleToUser);
        }
    }

    @Override
    public boolean isHostVisibleToUser() {
        // The tab counts as visible only if its own hint is true and it has a parent that is not
        // hidden; without a parent it reports false.
        if (!getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return parent != null && !parent.isHidden();
    }

    @Override
    protected void onClickToTop() {
        super.onClickToTop();
        // After scrolling the list to the top, the parent, if it implements Listener, can realign
        // its app bar with the list.
        Fragment parent = getParentFragment();
        if (parent instanceof Listener) {
            ((Listener) parent).onHomeAppbarAdjustOffsetWhenTabScrollToRecyclerViewTop();
        }
    }

    @Override
    protected View getScrollableView() {
        return binding.rcv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener that onViewCreated registered, so TelderoActionManager does not
        // hold it past this view.
        if (videoScrollListener != null) {
            TelderoActionManager.getInstance().removeListener(videoScrollListener);
        }
    }

    private void onHomeRecommendSuccess(TelderoBasePresenter.XParam xParam, List data, List<TelderoHomePageGoodsBean.GoodsAd> goodsAdList, List<TelderoHomePageGoodsBean.Goods> goodList) {
        onHomeRecommendSuccess(xParam, data, goodsAdList, goodList, false);
    }

    private void onHomeRecommendSuccess(TelderoBasePresenter.XParam xParam, List data, List<TelderoHomePageGoodsBean.GoodsAd> goodsAdList, List<TelderoHomePageGoodsBean.Goods> goodList, boolean queryFullData) {
        // The type is read from the request parameters, not the field, so the extra type set on
        // inserts matches the request this response answers.
        String type = xParam.getParams().get("type");
        boolean refresh = xParam.getParams().get("page").equals("1");
        XLog.d("type[%s], refresh[%b]", type, refresh);
        if (refresh) {
            adapter.clear();
        }

        int contentDataSize = data == null ? 0 : data.size();
        int goodDataSize = goodList == null ? 0 : goodList.size();
        int adDataSize = goodsAdList == null ? 0 : goodsAdList.size();
        int totalSize = contentDataSize + goodDataSize + adDataSize;

        List rawData = new ArrayList();
        if (contentDataSize > 0) {
            rawData.addAll(data);
        }

        // Builds a list of totalSize slots, all null at first. Goods and then adverts are placed
        // at their own positions, so an advert overwrites a goods item at the same index.
        // Positions outside 0..totalSize-1 are skipped. Content then fills the remaining null
        // slots in order. Example: 8 content items and goods at positions 2 and 20 give totalSize
        // 10; slot 2 takes the goods, 20 is skipped, content fills slots 0, 1 and 3 to 8, and slot
        // 9 stays null.
        List totalData = totalSize > 0 ? new ArrayList(totalSize) : new ArrayList();
        if (totalSize > 0) {
            // Every placed insert is tagged with the numeric type of the request.
            int extra = TelderoStringUtil.intValue(type);
            for (int i = 0; i < totalSize; i++) {
                totalData.add(null);
            }
            for (int i = 0; i < goodDataSize; i++) {
                TelderoHomePageGoodsBean.Goods goods = goodList.get(i);
                goods.setExtraType(extra);
                int targetPosition = goods.getPosition();
                if (targetPosition < 0 || targetPosition >= totalSize) {
                    //do nothing
                } else {
                    totalData.set(targetPosition, goods);
                }
            }
            for (int i = 0; i < adDataSize; i++) {
                TelderoHomePageGoodsBean.GoodsAd goodsAd = goodsAdList.get(i);
                goodsAd.setExtraType(extra);
                int targetPosition = goodsAd.getPosition();
                if (targetPosition < 0 || targetPosition >= totalSize) {
                    //do nothing
                } else {
                    totalData.set(targetPosition, goodsAd);
                }
            }
            if (contentDataSize > 0) {
                for (int i = 0; i < totalSize; i++) {
                    // rawData is used from the front, so content keeps its server order around the
                    // inserts.
                    if (totalData.get(i) == null && rawData.size() > 0) {
                        totalData.set(i, rawData.get(0));
                        rawData.remove(0);
                    }
                }
            }
        }

        // Removes slots no item filled, such as slot 9 in the example above, leaving 9 items.
        if (!totalData.isEmpty()) {
            for (Iterator it = totalData.iterator(); it.hasNext(); ) {
                if (it.next() == null) {
                    it.remove();
                }
            }
        }

        if (!totalData.isEmpty()) {// drop items the adapter already holds
            int count = adapter.getChildCount();
            if (count > 0) {
                for (Iterator it = totalData.iterator(); it.hasNext(); ) {
                    Object next = it.next();
                    // Matching is by equals against every existing child, scanning from the
                    // newest; duplicates within the new page itself are kept.
                    for (int i = count - 1; i >= 0; i--) {
                        Object child = adapter.getChild(i);
                        if (next.equals(child)) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }

        adapter.addChild(totalData);

        XLog.d("after add child");

        // The test uses totalSize, counted before skipped positions, empty slots and duplicates
        // are removed. A response with 10 raw items therefore still advances pageNo, even if fewer
        // than 10 are added.
        boolean loadAll = totalSize < 10;
        if (loadAll) {
            // The empty placeholder appears only when a first page returns no items at all; on
            // later pages only the no-more-data state is set.
            if (refresh && totalSize <= 0) {
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 21));
            }
            // Passes true only for later pages, so a short first page is not marked as having no
            // more data.
            binding.rll.setStatusNoMoreData(!refresh);
        } else {
            pageNo++;
            binding.rll.setStatusLoading(true);
        }
        binding.rll.onComplete(refresh);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TYPE, type);
        outState.putString(KEY_POSITION, mPosition);
    }

    @Override
    public void onLoad() {
        presenterHome.getRecommendList(type, String.valueOf(pageNo), String.valueOf(10), 0, mPosition);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public boolean isHolderCompleteVisibleToUser(TelderoLiveVideoHolder holder) {
        Fragment parent = getParentFragment();
        if (parent instanceof OnVideoScrollListener.HolderCompleteVisibleToUserListener) {
            return ((OnVideoScrollListener.HolderCompleteVisibleToUserListener) parent).isHolderCompleteVisibleToUser(holder);
        }
        return false;
    }

    /**
     * Adds spacing around grid items by item view type, in pixels converted once from 10, 15 and
     * 20 dp using the application context.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1, space2, space3;

        public InnerDecoration() {
            Context context = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(context, 10);
            space2 = (int) TelderoScreenUtils.dp2px(context, 15);
            space3 = (int) TelderoScreenUtils.dp2px(context, 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // A view with no adapter position, for example one being removed, keeps whatever
            // offsets the superclass gave it.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            // Half the 15 dp gap; the inner edge of each column gets this divided by 1.5. Example:
            // if space2 is 45 px, space is 22 and the inner gap is (int)(22 / 1.5) = 14 px, while
            // the outer edge keeps 45 px.
            int space = (int) (space2 / 2f);
            int type = adapter.getItemViewType(pos);
            // two-column item view types
            if (type == 11
                    || type == 26
                    || type == 29
                    || type == 30
                    || type == 9
                    || type == 31) {
                // For the listed two-column types, each item gets a 10 dp gap above it. A
                // single-column item gets the wide gap on its outer edge and the narrow gap toward
                // the other column; a full-span item gets the wide gap on both sides.
                outRect.top = space1;
                StaggeredGridLayoutManager.LayoutParams sgl = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (!sgl.isFullSpan()) {
                    switch (sgl.getSpanIndex() % 2) {//双列
                        case 0:
                            outRect.left = space2;
                            outRect.right = (int) (space / 1.5f);
                            break;
                        case 1:
                            outRect.left = (int) (space / 1.5f);
                            outRect.right = space2;
                            break;
                    }

                } else {
                    outRect.left = outRect.right = space2;
                }
            } else if (type == 27) {
                // Type 27 gets the 15 dp gap on top and on both sides; view types not listed here
                // get no extra spacing.
                outRect.top = outRect.left = outRect.right = space2;
            } else if (type == 28 || type == 32) {
                // Types 28 and 32 use the smaller top gap but the same side margins as full-span
                // grid items.
                outRect.top = space1;
                outRect.left = outRect.right = space2;
            }
        }
    }
}
