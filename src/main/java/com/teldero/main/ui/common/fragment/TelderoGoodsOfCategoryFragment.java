/*
 * Lists goods of one category in a two-column paged grid, with sort controls and a filter dialog
 * that change the request. Every request goes through getGoodsParams, which combines the category,
 * the current sort method and direction, the page number and any accepted filter data into a
 * parameter map for the presenter. The presenter answers through the viewGood callbacks, which
 * fill or clear the adapter and advance pageNo after a full page. Pull-to-refresh, sort changes
 * and accepted filters all restart from page 1, while load-more and retry request the current
 * pageNo. The type code hides parts of the sort bar and sets flags in the request.
 */
package com.teldero.main.ui.common.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentGoodsOfCategoryBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.presenter.TelderoGoodPresenter;
import com.teldero.main.common.presenter.view.TelderoIGoodView;
import com.teldero.main.common.presenter.view.impl.TelderoGoodViewImpl;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.common.dialogfragment.TelderoGoodFilterDialogFragment;
import com.teldero.main.ui.integral.adapter.TelderoIntegralAdapter;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.view.brand.TelderoBrandSearchSequence;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

import java.util.Map;

public class TelderoGoodsOfCategoryFragment extends TelderoBaseBindingFragment<TelderoFragmentGoodsOfCategoryBinding> implements
        TelderoGoodFilterDialogFragment.Listener,
        TelderoBrandSearchSequence.SequenceClickCallback,
        SwipeRefreshLayout.OnRefreshListener,
        TelderoRefreshLoadLayout.OnLoadFailedListener,
        TelderoRefreshLoadLayout.OnLoadListener {


    public static final String KEY_TYPE = "key_type";
    public static final String KEY_CATEGORY_ID = "key_category_id";

    /**
     * Only 0, 1 and 2 are checked; 0 and 1 also set separate flags in getGoodsParams, and other
     * values change nothing.
     */
    private int type;
    private String categoryId;
    private TelderoGoodPresenter presenterGood;
    private TelderoGoodFilterDialogFragment.Data dataFilter;

    private TelderoIntegralAdapter adapter;

    /**
     * Next page to request; it is reset to 1 on refresh, sort or filter changes, and only a full
     * page in onGetGoodsSuccess moves it forward.
     */
    private int pageNo = 1;

    /**
     * Starting sort state used until the sort bar reports a click.
     */
    private TelderoBrandSearchSequence.Method method = TelderoBrandSearchSequence.Method.MULTIPLE;
    private TelderoBrandSearchSequence.Direction direction = TelderoBrandSearchSequence.Direction.UNDEFINED;


    public static TelderoGoodsOfCategoryFragment newInstance(int type, String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_CATEGORY_ID, categoryId);
        TelderoGoodsOfCategoryFragment fragment = new TelderoGoodsOfCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the arguments created by newInstance.
        Bundle b = savedInstanceState == null ? getArguments() : savedInstanceState;
        type = b.getInt(KEY_TYPE);
        categoryId = b.getString(KEY_CATEGORY_ID);

        // Types 0 and 2 hide only the new-goods sort entry, type 1 hides the whole sort bar.
        if (type == 0) {
            binding.sequence.setNewGoodSequenceVisibility(View.GONE);
        } else if (type == 1) {
            binding.sequence.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.sequence.setNewGoodSequenceVisibility(View.GONE);
        }

        // The presenter reports back through viewGood, which refers to adapter and binding, so
        // both are set up in this method before any request.
        presenterGood = new TelderoGoodPresenter(viewGood);
        // Two spans per row; the lookup gives view type 9 one span each, and every other row both
        // spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // goods items share a row, everything else spans both columns
                if (adapter.getItemViewType(position) == 9) {
                    return 1;
                }
                return 2;
            }
        });
        binding.rcv.setLayoutManager(layoutManager);
        binding.rcv.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));
        // Adds the side, top and bottom spacing for the grid items; see InnerDecoration.
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoIntegralAdapter(getActivity(), this);
        adapter.setOnLoadFailedListener(this);
        binding.rcv.setAdapter(adapter);

        binding.rll.setOnRefreshListener(this);
        binding.rll.setOnLoadListener(binding.rcv, this);

        binding.sequence.initListener(this);

        // Sets the refreshing state last, after the adapter and all listeners exist.
        binding.rll.setRefreshing(true);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, type);
        outState.putString(KEY_CATEGORY_ID, categoryId);
    }

    @Override
    public void onRefresh() {
        // Restarts paging so the response is treated as a first page and replaces the list.
        pageNo = 1;
        Map<String, String> params = getGoodsParams();
        presenterGood.getCreditGoods(params);
    }

    @Override
    public void onLoad() {
        Map<String, String> params = getGoodsParams();
        presenterGood.getCreditGoods(params);
    }

    @Override
    public void onRetryLoad() {
        // pageNo is not changed on failure, so a retry requests the same page again.
        onLoad();
    }

    /**
     * A non-empty category chosen in the filter wins; otherwise, e.g. with no filter data, the
     * empty string falls back to the category from the arguments.
     */
    private String getCategoryId() {
        String selectedCategoryId;
        if (dataFilter == null) {
            selectedCategoryId = "";
        } else {
            selectedCategoryId = dataFilter.getSelectedCateId();
        }
        if (!TextUtils.isEmpty(selectedCategoryId)) {
            return selectedCategoryId;
        }
        return categoryId;
    }


    private Map<String, String> getGoodsParams() {
        // Only the category, brand, type flags, sort, page, page size of 10, price range and spec
        // vary; the other positions are fixed strings.
        return TelderoParams.getGoodsListParams(
                getCategoryId(),
                dataFilter == null ? "" : dataFilter.getSelectedBrandId(),
                "",
                "",
                type == 0 ? "1" : "",
                type == 1 ? "1" : "",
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


    /**
     * sequence / filter click callback
     */
    @Override
    public void onSequenceClick(TelderoBrandSearchSequence.Method method, TelderoBrandSearchSequence.Direction direction) {
        // The screen entry opens the filter dialog with the current filter data, and no request is
        // made until that dialog reports back.
        if (method == TelderoBrandSearchSequence.Method.SCREEN) {
            TelderoGoodFilterDialogFragment.newInstance("1", "", "", dataFilter)
                    .setListener(this)
                    .show(getChildFragmentManager(), "filter");

        } else {
            this.method = method;
            this.direction = direction;
            // Any other sort click stores the new method and direction and reloads from page 1.
            pageNo = 1;
            Map<String, String> params = getGoodsParams();
            presenterGood.getCreditGoods(params);
        }
    }


    @Override
    public void onFilterDialogDismiss(boolean yes, boolean clear, TelderoGoodFilterDialogFragment.Data data) {
        // The data is stored even when the dialog was not confirmed, so later requests use it.
        this.dataFilter = data;
        if (yes) {
            if (clear) {
                pageNo = 1;
                Map<String, String> params = getGoodsParams();
                presenterGood.getCreditGoods(params);
                binding.sequence.onUnSelectFilter();
            } else {
                // With yes and no clear, reloading happens only if a spec or a non-empty price is
                // selected; otherwise the list and sort bar stay unchanged.
                boolean spec = dataFilter.infoFilterSure.isSelectSomething();
                boolean price = dataFilter.isSelectedPriceNotEmpty();
                boolean filter = spec || price;
                if (filter) {
                    pageNo = 1;
                    Map<String, String> params = getGoodsParams();
                    presenterGood.getCreditGoods(params);
                    binding.sequence.onSelectFilter();
                }
            }
        }
    }

    /**
     * goods view
     */
    private TelderoIGoodView viewGood = new TelderoGoodViewImpl() {

        @Override
        public void onGetGoodsSuccess(Map<String, String> params, TelderoHomePageGoodsBean.Goods.InfoList info) {
            super.onGetGoodsSuccess(params, info);
            // Whether this is a first page comes from the page entry of the request's own params,
            // not from pageNo, which may already have changed.
            boolean firstPage = "1".equals(params.get("page"));
            if (firstPage) {
                adapter.clear();
                // An empty first page shows the empty state instead of items; later empty pages
                // only add nothing.
                if (info.isEmpty()) {
                    adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 15));
                } else {
                    adapter.clearFooter();
                }
            }
            adapter.addChild(info.getList());

            // Fewer than 10 items, the page size sent, ends paging: 7 items stop loading, while 10
            // items move pageNo from 1 to 2 and keep loading on.
            boolean c = info.size() < 10;
            if (c) {
                binding.rll.setStatusNoMoreData(!firstPage);
            } else {
                pageNo++;
                binding.rll.setStatusLoading(true);
            }
            binding.rll.onComplete(firstPage);
        }

        @Override
        public void onGetGoodsFailed(Map<String, String> params, int code, String msg) {
            super.onGetGoodsFailed(params, code, msg);
            boolean f = "1".equals(params.get("page"));
            // The failed state is shown and onComplete is told whether the failed request was a
            // first page.
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(f);
        }
    };


    private static class InnerDecoration extends RecyclerView.ItemDecoration {


        private int space;

        public InnerDecoration() {
            // The 15 dp gap is converted to pixels once, when the decoration is constructed.
            space = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 15);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position;
            // Views without an adapter position get no offsets.
            if ((position = parent.getChildAdapterPosition(view)) == -1) return;
            ExpandableAdapter adapter = (ExpandableAdapter) parent.getAdapter();
            switch (adapter.getItemViewType(position)) {
                case 9: {
                    int childPosition = adapter.getChildPosition(position);
                    // For space 45 px, half is 22, because the float result is truncated; two
                    // neighbouring items then have a 22 px gap on each inner side.
                    int half = (int) (space / 2f);
                    // Even child positions are the left column and get the full gap on the outside
                    // edge; odd positions are the right column.
                    switch (childPosition % 2) {
                        case 0: {
                            outRect.left = space;
                            outRect.right = half;
                        }
                        break;
                        case 1: {
                            outRect.left = half;
                            outRect.right = space;
                        }
                        break;
                    }

                    outRect.bottom = space;
                    // Only the first two children, the first row, get a top gap; every item gets a
                    // bottom gap, which separates the later rows.
                    if (childPosition < 2) {
                        outRect.top = space;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_goods_of_category;
    }
}
