/*
 * Builds a two-column list screen from several server feeds, all kept in one expandable adapter:
 * two banner slots, categories, cubes, a brand list, two fixed goods lists and a paged goods list.
 * A refresh sends every request at once. Each presenter reports back to one of three anonymous
 * view objects, which add, update or remove the matching header, child or group by its view-type
 * number and place new groups by the order in groupPositionSorted. The paged list lives in group
 * type 12 and is driven by pageNo, method, direction and dataFilter. The separate sequence bar in
 * binding.sequence is shown over the list once that group reaches the top.
 */
package com.teldero.main.ui.integral.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityIntegralAreaBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.TelderoBrandPresenter;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.TelderoGoodPresenter;
import com.teldero.main.common.presenter.view.TelderoIBrandView;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.TelderoIGoodView;
import com.teldero.main.common.presenter.view.impl.TelderoBrandViewImpl;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.common.presenter.view.impl.TelderoGoodViewImpl;
import com.teldero.main.common.refreshload.TelderoRecyclerViewTool;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.common.dialogfragment.TelderoGoodFilterDialogFragment;
import com.teldero.main.ui.home.holder.TelderoHomeBannerHolder;
import com.teldero.main.ui.integral.adapter.TelderoIntegralAdapter;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaGoodHolder;
import com.teldero.main.ui.integral.holder.TelderoIntegralAreaSequenceHolder;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.view.brand.TelderoBrandSearchSequence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:积分兑换界面
 */
public class TelderoIntegralAreaActivity extends TelderoBaseBindingActivity<TelderoActivityIntegralAreaBinding>
                implements TelderoIntegralAreaGoodHolder.Listener,
                TelderoHomeBannerHolder.Listener,
                TelderoGoodFilterDialogFragment.Listener,
                TelderoIntegralAreaSequenceHolder.Listener,
                TelderoBrandSearchSequence.SequenceClickCallback,
                SwipeRefreshLayout.OnRefreshListener,
                TelderoRefreshLoadLayout.OnLoadListener,
                TelderoRefreshLoadLayout.OnLoadFailedListener {
    /**
     * Banner slot codes passed to getBanners; onGetBannerSuccess compares each response's
     * "showtype" entry against them to decide whether it fills header 3 or group 10.
     */
    private final String TYPE_BANNER_TOP = "3";
    private final String TYPE_BANNER_CENTER = "10";
    private TelderoCommonPresenter presenterCommon;
    private TelderoGoodPresenter presenterGood;
    private TelderoBrandPresenter presenterBrand;
    private TelderoIntegralAdapter adapter;
    /**
     * Last data handed back by the filter dialog, also passed to the dialog when it opens again;
     * while null, getGoodsParams sends empty category, brand, price and spec values.
     */
    private TelderoGoodFilterDialogFragment.Data dataFilter;
    private TelderoIntegralAreaSequenceHolder sequenceHolder;
    /**
     * Next page of the type-12 list to request. Refresh, a new sort and a confirmed filter set it
     * to 1. onGetGoodsSuccess raises it only after a full page of 10, so page 1 with 10 items
     * makes it 2, while 7 items leave it at 1 and mark the list finished.
     */
    private int pageNo = 1;
    /**
     * Current sort sent by getGoodsParams and handed back to the sequence widget through
     * onGetInitMethod and onGetInitDirection.
     */
    private TelderoBrandSearchSequence.Method method = TelderoBrandSearchSequence.Method.MULTIPLE;
    private TelderoBrandSearchSequence.Direction direction = TelderoBrandSearchSequence.Direction.UNDEFINED;
    /**
     * Set in onFilterDialogDismiss from the confirmed selection and reported to the sequence
     * widget through onGetSelectFilter.
     */
    private boolean isSelectFilter;
    private List<Integer> groupPositionSorted;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires a
     * new task to start an activity from such a context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoIntegralAreaActivity.class);
        if(!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterCommon = new TelderoCommonPresenter(viewCommon);
        presenterGood = new TelderoGoodPresenter(viewGood);
        presenterBrand = new TelderoBrandPresenter(viewBrand);
        setCommonTitle(TelderoResUtil.getString(R.string.string_my_collection_goods_bodou));
        // The grid has two spans. The lookup reads the adapter field, which is assigned further
        // down, so it relies on layout running only after setAdapter.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                // view type 9 items take half a row
                if(itemViewType == 9)
                    return 1;
                return 2;
            }
        });
        binding.rcv.setLayoutManager(manager);
        binding.rcv.addItemDecoration(new InnerDecoration());
        // With no item animator, the notifyItemChanged calls from notifySequenceGroupUpdate redraw
        // the sequence row in place without the default change crossfade.
        binding.rcv.setItemAnimator(null);
        adapter = new TelderoIntegralAdapter(this, this);
        adapter.setOnLoadFailedListener(this);
        binding.rcv.setAdapter(adapter);
        binding.rll.setOnRefreshListener(this);
        binding.rll.setOnLoadListener(binding.rcv, this);
        binding.rll.setRefreshing(true);
        // The holder wraps the bar laid out above the list. The white background keeps list rows
        // from showing through while the bar is visible.
        sequenceHolder = new TelderoIntegralAreaSequenceHolder(this, binding.sequence);
        sequenceHolder.itemView.setBackgroundResource(android.R.color.white);
        binding.sequence.sequence.initListener(this);
        // order in which the groups are placed
        groupPositionSorted = new ArrayList<>();
        groupPositionSorted.add(6);
        groupPositionSorted.add(8);
        groupPositionSorted.add(10);
        groupPositionSorted.add(11);
        groupPositionSorted.add(12);
        // Header type 2 goes in before any data arrives, so the top banner header can later be
        // inserted at index 1, after it.
        adapter.addHeader(new TelderoViewType.X(2));
        binding.rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the first completely visible adapter position and stops if there is none.
                int[] positions = TelderoRecyclerViewTool.getRecyclerViewFirstCompleteVisiblePos(recyclerView, false, true);
                if(positions == null || positions.length < 0 || positions[0] == RecyclerView.NO_POSITION)
                    return;
                int itemViewType = adapter.getItemViewType(positions[0]);
                // If that item is the type-12 row itself, the bar is shown only once the row's top
                // reaches the list top. A top of 40px keeps the bar hidden, and 0 or less shows it
                // and refreshes its state with updateUi.
                if(itemViewType == 12) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(positions[0]);
                    if (viewHolder == null)
                        return;
                    if (viewHolder.itemView.getTop() <= 0) {
                        sequenceHolder.itemView.setVisibility(View.VISIBLE);
                        sequenceHolder.updateUi();
                    }
                    else
                        sequenceHolder.itemView.setVisibility(View.GONE);
                } else {
                    // Otherwise the bar is compared with the adapter position of the last type-12
                    // group. If that group sits at position 5, a first visible item at 8 shows the
                    // bar and one at 3 hides it. With no such group the bar stays hidden.
                    int groupPosition = adapter.getLastGroupPositionByViewType(12);
                    if(groupPosition == RecyclerView.NO_POSITION)
                        sequenceHolder.itemView.setVisibility(View.GONE);
                    else {
                        int flag = positions[0] > adapter.convertGroupPosition(groupPosition) ? 1 : 0;
                        sequenceHolder.itemView.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Rebinds the type-12 row so it shows the current sort and filter state. It does nothing
     * before that group exists.
     */
    private void notifySequenceGroupUpdate() {
        int groupPosition = adapter.getLastGroupPositionByViewType(12);
        if(groupPosition != RecyclerView.NO_POSITION)
            adapter.notifyItemChanged(adapter.convertGroupPosition(groupPosition));
    }

    @Override
    public void onRefresh() {
        // Responses may come back in any order, so every callback finds its slot by view type
        // instead of assuming earlier results are present. pageNo is reset just before the paged
        // request so that request asks for page 1.
        presenterCommon.getBanners(TYPE_BANNER_TOP, "6");
        presenterGood.getGoodCategories("is_show_credit3", "1");
        presenterCommon.getCubesList("3");
        presenterBrand.getBrandFranchise("1", "6", "3", "");
        presenterGood.getCreditGoods(getNewGoodFirstSellParams());
        presenterCommon.getBanners(TYPE_BANNER_CENTER, "6");
        presenterGood.getCreditGoods(getHotGoodFirstSellParams());
        pageNo = 1;
        presenterGood.getCreditGoods(getGoodsParams());
    }

    @Override
    public void onLoad() {
        // Asks for the next page with the pageNo that the last full page advanced.
        presenterGood.getCreditGoods(getGoodsParams());
    }

    @Override
    public void onRetryLoad() {
        // A failed page leaves pageNo unchanged, so a retry requests the same page again.
        onLoad();
    }

    @Override
    public int onGetBannerIn() {
        return 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_integral_area;
    }

    @Override
    public int onGetColumnInRow() {
        // Matches the span count of the GridLayoutManager set up in onCreate.
        return 2;
    }

    /**
     * A fixed first-page request with no filter, sort or page state, so every refresh asks for the
     * same list. onGetGoodsSuccess tells its response apart from the others by the "isnew" entry.
     */
    private Map<String, String> getNewGoodFirstSellParams() {
        return TelderoParams.getGoodsListParams("",
                "",
                "",
                "",
                "",
                "1",
                "",
                "",
                "",
                "",
                "",
                "1",
                "9",
                "1");
    }

    /**
     * Also fixed like the request above; its response is told apart by the "ishot" entry and fills
     * group 11.
     */
    private Map<String, String> getHotGoodFirstSellParams() {
        return TelderoParams.getGoodsListParams("",
                "",
                "",
                "",
                "1",
                "",
                "",
                "",
                "",
                "",
                "",
                "1",
                "6",
                "1");
    }

    /**
     * Builds the paged request from the filter, sort and pageNo. The page size 10 must match the
     * size check in onGetGoodsSuccess, or a full last page would never be treated as final.
     */
    private Map<String, String> getGoodsParams() {
        String categoryId = dataFilter == null ? "" : dataFilter.getSelectedCateId();
        String brandId = dataFilter == null ? "" : dataFilter.getSelectedBrandId();
        return TelderoParams.getGoodsListParams(categoryId,
                brandId,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                method.getMethod(),
                direction.value(),
                String.valueOf(pageNo),
                String.valueOf(10),
                "1",
                dataFilter == null ? "" : dataFilter.priceMinSure,
                dataFilter == null ? "" : dataFilter.priceMaxSure,
                dataFilter == null ? "" : dataFilter.getSelectedSpecId());
    }

    @Override
    public void onSequenceClick(TelderoBrandSearchSequence.Method method, TelderoBrandSearchSequence.Direction direction) {
        // SCREEN opens the filter dialog and leaves method and direction unchanged; the result
        // comes back in onFilterDialogDismiss.
        if(method == TelderoBrandSearchSequence.Method.SCREEN) {
            TelderoGoodFilterDialogFragment.newInstance("1", "", "", dataFilter)
                    .setListener(this)
                    .show(getSupportFragmentManager(), "filter");
        } else {
            // Any other choice stores the new sort and requests page 1, which replaces the
            // children of group 12. It then rebinds the in-list sequence row.
            this.method = method;
            this.direction = direction;
            pageNo = 1;
            presenterGood.getCreditGoods(getGoodsParams());
            notifySequenceGroupUpdate();
        }
    }

    @Override
    public TelderoBrandSearchSequence.Method onGetInitMethod() {
        return method;
    }

    @Override
    public TelderoBrandSearchSequence.Direction onGetInitDirection() {
        return direction;
    }

    @Override
    public boolean onGetSelectFilter() {
        return isSelectFilter;
    }

    @Override
    public void onFilterDialogDismiss(boolean isSure, boolean isReset, TelderoGoodFilterDialogFragment.Data data) {
        // The returned data is stored even when the dialog is closed without confirming, so the
        // next page request uses it.
        dataFilter = data;
        if (isSure) {
            // A confirmed reset clears the widget's filter mark and reloads page 1. A confirmed
            // selection reloads only if something is chosen or a price is filled in. In every
            // confirmed case the pinned bar and the in-list row are then refreshed.
            if (isReset) {
                binding.sequence.sequence.onUnSelectFilter();
                pageNo = 1;
                presenterGood.getCreditGoods(getGoodsParams());
                isSelectFilter = false;
            } else {
                isSelectFilter = dataFilter.infoFilterSure.isSelectSomething() || dataFilter.isSelectedPriceNotEmpty();
                if (isSelectFilter) {
                    pageNo = 1;
                    presenterGood.getCreditGoods(getGoodsParams());
                }
            }
            sequenceHolder.updateUi();
            notifySequenceGroupUpdate();
        }
    }

    /**
     * Adds the spacing and grey bands around list rows. Dp sizes are turned into pixels once,
     * using the application context.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space10;
        private int space15;
        private Paint paint;

        public InnerDecoration() {
            Context context = TelderoMyApplication.getApplication();
            space10 = (int) TelderoScreenUtils.dp2px(context, 10f);
            space15 = (int) TelderoScreenUtils.dp2px(context, 15f);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#F0F0F0"));
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
            super.onDrawOver(canvas, recyclerView, state);
            // Paints a grey band 10dp tall over the top gap that getItemOffsets leaves above each
            // visible row of type 8 or 12. At a density of 3, the band spans from 30px above the
            // child's top down to that top.
            int count = recyclerView.getChildCount();
            for(int i = 0; i < count; i++) {
                View child = recyclerView.getChildAt(i);
                int adapterPosition = recyclerView.getChildAdapterPosition(child);
                if(adapterPosition == RecyclerView.NO_POSITION)
                    continue;
                int itemViewType = recyclerView.getAdapter().getItemViewType(adapterPosition);
                if(itemViewType == 8 || itemViewType == 12) {
                    canvas.drawRect(child.getLeft(), child.getTop() - space10, child.getRight(), child.getTop(), paint);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int adapterPosition = parent.getChildAdapterPosition(view);
            if(adapterPosition == RecyclerView.NO_POSITION)
                return;
            // The cast assumes the list's adapter is a TelderoBaseRvExpandableAdapter, as set in
            // onCreate.
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int itemViewType = adapter.getItemViewType(adapterPosition);
            // Type 2 is inset 15dp on both sides. Types 3, 8, 11 and 12 get a 10dp top gap, which
            // is where the grey band is drawn for 8 and 12.
            if(itemViewType == 2) {
                outRect.left = outRect.right = space15;
            } else if (itemViewType == 3
                    || itemViewType == 8
                    || itemViewType == 11
                    || itemViewType == 12) {
                outRect.top = space10;
            } else if(itemViewType == 9) {
                int halfSpace15 = (int) (space15 / 2f);
                // For a grid cell, getGroupChildPosition gives the group and child index. Children
                // 0 and 1 form the first row and get a top gap. Even indexes sit in the left
                // column and odd ones in the right. At density 3 (space15 = 45px, half = 22),
                // child 0 gets left 45 and right 22, and child 1 gets left 22 and right 45.
                int[] position = adapter.getGroupChildPosition(adapterPosition);
                if(position[0] == RecyclerView.NO_POSITION || position[1] == RecyclerView.NO_POSITION)
                    return;
                if(position[1] < 2)
                    outRect.top = space10;
                switch (position[1] % 2) {
                    case 0:
                        outRect.left = space15;
                        outRect.right = halfSpace15;
                        break;

                    case 1:
                        outRect.left = halfSpace15;
                        outRect.right = space15;
                        break;
                }
                outRect.bottom = space10;
            } else if(itemViewType == adapter.getEmptyViewType()) {
                outRect.bottom = outRect.top = space10;
            }
        }
    }

    /**
     * This object is created as a field initializer, so it exists before onCreate hands it to the
     * presenter. Its callbacks use the adapter, which onCreate assigns first.
     */
    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {

        @Override
        public void onGetBannerSuccess(Map<String, String> params, TelderoBaseInfoList<TelderoClickBean> data) {
            super.onGetBannerSuccess(params, data);
            String type = params.get("showtype");
            if(type.equals(TYPE_BANNER_TOP)) {
                if (!data.isEmpty()) {
                    // The top banner is header type 3 at index 1. An existing header is replaced
                    // in place, and an empty result removes it.
                    int position = adapter.getHeaderPositionByViewType(3);
                    TelderoViewType viewType = new TelderoViewType(3, data.getList());
                    if(position == RecyclerView.NO_POSITION)
                        adapter.addHeader(1, viewType);
                    else
                        adapter.updateHeader(position, viewType);
                } else {
                    adapter.removeHeaderByViewType(3);
                }
            } else if(type.equals(TYPE_BANNER_CENTER)) {
                if (!data.isEmpty()) {
                    // The centre banner is group type 10. A new group is added only if
                    // groupPositionSorted gives a valid index, and an empty result removes it.
                    int position = adapter.getGroupPositionByViewType(10);
                    TelderoViewType viewType = new TelderoViewType(10, data.getList());
                    if(position == RecyclerView.NO_POSITION) {
                        position = adapter.getGroupPosition(10, groupPositionSorted);
                        if(position != RecyclerView.NO_POSITION)
                            adapter.addGroup(position, viewType);
                    } else
                        adapter.updateGroup(position, viewType);
                } else {
                    adapter.removeGroupByViewType(10);
                }
            }
        }

        @Override
        public void onGetNavigationSuccess(Map<String, String> param, TelderoHomePageAreaBean.Area.Info data) {
            super.onGetNavigationSuccess(param, data);
            if(!data.isEmpty()) {
                // Navigation data fills the child of type 4 at index 0, the same slot the
                // categories callback uses, so whichever arrives later replaces the other.
                int position = adapter.getChildPositionByViewType(4);
                if(position == RecyclerView.NO_POSITION)
                    adapter.addChild(0, data);
                else {
                    adapter.updateChild(position, data);
                }
            } else
                adapter.removeChildByViewType(4);
        }

        @Override
        public void onGetCubeListSuccess(Map<String, String> param, TelderoHomeRecommend.Info data) {
            super.onGetCubeListSuccess(param, data);
            if(data.size() > 0) {
                // Cube data fills child type 5 at index 1, is updated in place if present, and is
                // removed when empty.
                int position = adapter.getChildPositionByViewType(5);
                if(position == RecyclerView.NO_POSITION)
                    adapter.addChild(1, data);
                else {
                    adapter.updateChild(position, data);
                }
            } else
                adapter.removeChildByViewType(5);
        }
    };

    private TelderoIBrandView viewBrand = new TelderoBrandViewImpl() {

        @Override
        public void onGetBrandFranchiseSuccess(Map<String, String> params, TelderoBrandFranchiseBean.InfoBean data) {
            super.onGetBrandFranchiseSuccess(params, data);
            if(data.size() > 0) {
                // Brands form group type 6. Its children are cleared before the new data is added,
                // so a refresh replaces them instead of appending. addGroup returns the position
                // used for the first insert.
                int groupPosition = adapter.getGroupPositionByViewType(6);
                TelderoViewType.X viewType = new TelderoViewType.X(6, 1);
                if(groupPosition == RecyclerView.NO_POSITION) {
                    groupPosition = adapter.addGroup(adapter.getGroupPosition(6, groupPositionSorted), viewType);
                } else {
                    adapter.clearGroupChild(groupPosition);
                }
                adapter.addGroupChild(groupPosition, data);
            } else {
                adapter.removeGroupByViewType(6);
            }
        }
    };

    private TelderoIGoodView viewGood = new TelderoGoodViewImpl() {

        @Override
        public void onGetGoodsSuccess(Map<String, String> param, TelderoHomePageGoodsBean.Goods.InfoList data) {
            super.onGetGoodsSuccess(param, data);
            // The "isnew" response replaces group 8's children with one child of type 18 holding
            // the whole list, and "ishot" does the same for group 11 with type 17. An empty result
            // removes the group.
            String newGoodTag = param.get("isnew");
            if("1".equals(newGoodTag)) {
                int position = adapter.getGroupPositionByViewType(8);
                if(!data.isEmpty()) {
                    if(position == RecyclerView.NO_POSITION) {
                        // add group
                        TelderoViewType.X group = new TelderoViewType.X(8, 1);
                        position = adapter.addGroup(adapter.getGroupPosition(8, groupPositionSorted), group);
                    }
                    TelderoViewType.X child = new TelderoViewType.X(18, data);
                    child.setExtraData(0, true);
                    adapter.clearGroupChild(position);
                    adapter.addGroupChild(position, child);
                } else {
                    adapter.removeGroupByViewType(8);
                }
            }
            String hotGoodTag = param.get("ishot");
            if("1".equals(hotGoodTag)) {
                int position = adapter.getGroupPositionByViewType(11);
                if(!data.isEmpty()) {
                    if(position == RecyclerView.NO_POSITION) {
                        // add group
                        TelderoViewType.X group = new TelderoViewType.X(11, 1);
                        position = adapter.addGroup(adapter.getGroupPosition(11, groupPositionSorted), group);
                    }
                    TelderoViewType.X child = new TelderoViewType.X(17, data);
                    child.setExtraData(0, true);
                    adapter.clearGroupChild(position);
                    adapter.addGroupChild(position, child);
                } else {
                    adapter.removeGroupByViewType(11);
                }
            }
            // A response with neither tag belongs to the paged list in group 12, whose group is
            // created on the first such response.
            if(TextUtils.isEmpty(newGoodTag) && TextUtils.isEmpty(hotGoodTag)) {
                String pageParam = param.get("page");
                // For page 1, the old children are cleared and either the empty placeholder is
                // shown or the footer is cleared. Later pages are only appended.
                boolean print_replace = "1".equals(pageParam);
                int position = adapter.getGroupPositionByViewType(12);
                if(position == RecyclerView.NO_POSITION) {
                    position = adapter.addGroup(adapter.getGroupPosition(12, groupPositionSorted), new TelderoViewType(12));
                }
                if(print_replace) {
                    adapter.clearGroupChild(position);
                    if(data.isEmpty()) {
                        adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0,
                                15,
                                -2)); // empty with group
                    } else
                        adapter.clearFooter(); // clear classic footer
                }
                adapter.addGroupChild(position, data.getList());
                // A page with fewer than 10 items ends the list. Page 1 with 0 items passes false
                // to setStatusNoMoreData, while page 3 with 4 items passes true. A full page
                // advances pageNo and sets the loading status instead.
                boolean noMore = data.size() < 10;
                if(noMore) // final page
                    binding.rll.setStatusNoMoreData(!print_replace);
                else {     // not final page
                    pageNo ++;
                    binding.rll.setStatusLoading(true);
                }
                binding.rll.onComplete(print_replace);
            }
        }

        @Override
        public void onGetGoodsFailed(Map<String, String> param, int errorNo, String msg) {
            // Only a failure of the paged request changes the load status; failures of the two
            // fixed lists leave their groups as they are. pageNo is not changed here.
            super.onGetGoodsFailed(param, errorNo, msg);
            String newGoodTag = param.get("isnew");
            String hotGoodTag = param.get("ishot");
            String pageParam = param.get("page");
            boolean print_replace = "1".equals(pageParam);
            if(TextUtils.isEmpty(newGoodTag) && TextUtils.isEmpty(hotGoodTag)) {
                binding.rll.setStatusFailed(true);
                binding.rll.onComplete(print_replace);
            }
        }

        @Override
        public void onGetGoodCategoriesSuccess(Map<String, String> params, TelderoHomePageClassBean.InfoBean data) {
            super.onGetGoodCategoriesSuccess(params, data);
            // Categories fill the same type-4 child slot as navigation. The slot is added or
            // updated when the category count is above zero and removed otherwise.
            data.setForce(true);
            int position = adapter.getChildPositionByViewType(4);
            if(data.getCredit3CatListSize() > 0) {
                if(position == RecyclerView.NO_POSITION)
                    adapter.addChild(0, data);
                else {
                    adapter.updateChild(position, data);
                }
            } else
                adapter.removeChild(position);
        }
    };
}
