/*
 * Shows one brand's page: a header with poster, logo, name, on-sale count and a collapsible
 * description, a sort bar, and a paged list of the brand's goods with pull-to-refresh and
 * load-more. onCreate wires three presenters to the anonymous view callbacks below, requests brand
 * info and share info once, and turns on the refresh state. Every goods request is built by
 * getGoodsParams from the shared pageNo, method, direction and dataFilter fields. For that reason,
 * sort clicks and confirmed filters reset pageNo to 1 before they request. The goods callback
 * treats page "1" as a refresh, and it advances pageNo only after a full page of 10.
 */
package com.teldero.main.ui.brand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityBrandDetailBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.presenter.TelderoBrandPresenter;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.TelderoGoodPresenter;
import com.teldero.main.common.presenter.view.TelderoIBrandView;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.TelderoIGoodView;
import com.teldero.main.common.presenter.view.impl.TelderoBrandViewImpl;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.common.presenter.view.impl.TelderoGoodViewImpl;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoShareInfo;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.brand.adapter.TelderoBrandAdapter;
import com.teldero.main.ui.common.dialogfragment.TelderoGoodFilterDialogFragment;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.view.brand.TelderoBrandSearchSequence;

import java.util.Map;

/**
 * 品牌详情
 */

public class TelderoBrandDetailActivity extends TelderoBaseBindingActivity<TelderoActivityBrandDetailBinding> implements TelderoGoodFilterDialogFragment.Listener, TelderoBrandSearchSequence.SequenceClickCallback,
        SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener {

    /**
     * Extra key used both for the launching Intent and for the saved instance state Bundle.
     */
    private static final String KEY_BRAND_ID = "key_brand_id";

    private String brandId;

    /**
     * 1-based page for the next goods request. It is reset to 1 on refresh, sort change and filter
     * change, and incremented only when a response fills a whole page.
     */
    private int pageNo = 1;

    /**
     * Share data from presenterCommon. It stays null until that request succeeds, and until then
     * the share menu does nothing.
     */
    private TelderoShareInfo.InfoBean infoShare;

    private TelderoBrandPresenter presenterBrand;
    private TelderoGoodPresenter presenterGood;
    private TelderoCommonPresenter presenterCommon;

    /**
     * Current sort sent as the order and sort parameters. It starts as MULTIPLE with an undefined
     * direction and is replaced in onSequenceClick for every method except SCREEN.
     */
    private TelderoBrandSearchSequence.Method method = TelderoBrandSearchSequence.Method.MULTIPLE;
    private TelderoBrandSearchSequence.Direction direction = TelderoBrandSearchSequence.Direction.UNDEFINED;
    /**
     * Last filter state returned by the dialog. While it is null, getGoodsParams sends empty
     * category, price and spec values.
     */
    private TelderoGoodFilterDialogFragment.Data dataFilter;

    private TelderoBrandAdapter adapter;

    private TelderoIBrandView viewBrand = new TelderoBrandViewImpl() {
        @Override
        public void onGetBrandInfoSuccess(Map<String, String> params, TelderoBrandGoodsListBean.Brand.Info response) {
            super.onGetBrandInfoSuccess(params, response);
            TelderoBrandGoodsListBean.Brand itemBrandInfo = response.getData();
            setCommonTitle(itemBrandInfo.getTitle());
            CommonDataBindingAdapter.setImage(binding.ivThumb, itemBrandInfo.getPoster());
            CommonDataBindingAdapter.setImageCorner3(binding.ivLogo, itemBrandInfo.getThumb());
            binding.tvName.setText(itemBrandInfo.getTitle());
            // The count is formatted into a resource string and parsed as HTML, so any markup in
            // that string is rendered as styling.
            binding.tvSaleNum.setText(Html.fromHtml(String.format(TelderoResUtil.getString(R.string.string_brand_salling_good_num_format), itemBrandInfo.getOn_sale_count())));
            binding.tvDesc.setText(itemBrandInfo.getContent());
        }
    };

    private TelderoIGoodView viewGood = new TelderoGoodViewImpl() {

        @Override
        public void onGetGoodsSuccess(Map<String, String> params, TelderoHomePageGoodsBean.Goods.InfoList response) {
            super.onGetGoodsSuccess(params, response);
            // A response counts as a refresh when its request was for page "1". For example, after
            // a sort click resets pageNo to 1, the response clears the list; a page "2" response
            // appends to it.
            boolean isRefresh = "1".equals(params.get("page"));
            if (isRefresh) {
                // The old items are cleared only on the first page, and the empty placeholder is
                // shown only when that first page has no items.
                adapter.clear();
                if (response.isEmpty()) {
                    adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 15));
                }
            }
            adapter.addChild(response.getList());
            // Fewer items than the page size of 10 sent in getGoodsParams means the last page was
            // reached. With 7 items, pageNo stays put and no more data is flagged. With 10 items,
            // pageNo moves to the next page and loading stays enabled; if that next page is empty,
            // it ends the list.
            if (response.size() < 10) {
                binding.rll.setStatusNoMoreData(!isRefresh);
            } else {
                ++pageNo;
                binding.rll.setStatusLoading(true);
            }
            binding.rll.onComplete(isRefresh);
        }

        @Override
        public void onGetGoodsFailed(Map<String, String> params, int code, String msg) {
            super.onGetGoodsFailed(params, code, msg);
            boolean isRefresh = "1".equals(params.get("page"));
            // pageNo is not changed on failure, so onRetryLoad asks for the same page again.
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(isRefresh);
        }
    };

    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
        @Override
        public void onGetShareInfoSuccess(Map<String, String> params, TelderoShareInfo.InfoBean response) {
            super.onGetShareInfoSuccess(params, response);
            infoShare = response;
        }
    };

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only in that case.
     */
    public static void startActivity(Context context, String brandId) {
        Intent intent = new Intent(context, TelderoBrandDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_BRAND_ID, brandId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_brand_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setimageviewMenubackGround(R.mipmap.share_brand);
        // The brand id is read from the intent extras when an intent is present, and otherwise
        // from the Bundle written in onSaveInstanceState.
        brandId = (getIntent() != null ? getIntent().getExtras() : savedInstanceState).getString(KEY_BRAND_ID);

        presenterBrand = new TelderoBrandPresenter(viewBrand);
        presenterGood = new TelderoGoodPresenter(viewGood);
        presenterCommon = new TelderoCommonPresenter(viewCommon);

        binding.search.tvKeyword.setText(R.string.string_home_page_search_goods_hint);
        // The search bar opens the search screen with this brand id, so searching is scoped to the
        // brand.
        binding.search.getRoot().setOnClickListener(view -> TelderoHomeSearchActivity.startHomeSearchActivity(this, 1, 1, brandId));

        binding.ivArrow.setOnClickListener(view -> {
            // The current maxLines value is the toggle state: 2 means collapsed, so a tap expands
            // to unlimited lines and switches the arrow icon; any other value collapses back to 2.
            if (binding.tvDesc.getMaxLines() == 2) {
                binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
                binding.ivArrow.setImageResource(R.mipmap.icon_screen_close);
            } else {
                binding.tvDesc.setMaxLines(2);
                binding.ivArrow.setImageResource(R.mipmap.icon_screen_open);
            }
        });

        // The multiple and new-goods sort options are hidden, and the price column gets its own
        // title.
        binding.sequence.setMultipleVisibility(View.GONE);
        binding.sequence.setNewGoodSequenceVisibility(View.GONE);
        binding.sequence.resetPriceTitle(TelderoResUtil.getString(R.string.string_live_goods_item_bodou));
        // The sort bar reports clicks to onSequenceClick, including the SCREEN entry that opens
        // the filter dialog.
        binding.sequence.initListener(this);

        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.addOnScrollListener(new TelderoPauseOnScrollListener(this));
        binding.rcv.setItemAnimator(null);
        adapter = new TelderoBrandAdapter(this, this);
        adapter.setOnLoadFailedListener(this);
        binding.rcv.setAdapter(adapter);

        binding.rll.setOnRefreshListener(this);
        // Load-more is bound to the list view so that scrolling it calls onLoad.
        binding.rll.setOnLoadListener(binding.rcv, this);

        // Brand header and share info are requested only here. Goods are requested only through
        // the refresh, load, sort and filter paths.
        presenterBrand.getBrandDetail(brandId);
        presenterCommon.getShareInfo("3", brandId);
        binding.rll.setRefreshing(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_BRAND_ID, brandId);
    }


    /**
     * Builds the goods-list query from the current page, sort and filter state. Positions not used
     * on this page are passed as empty strings. The page size is fixed at "10", which the < 10
     * check in onGetGoodsSuccess relies on.
     */
    private Map<String, String> getGoodsParams() {
        String cate_id = dataFilter == null ? "" : dataFilter.getSelectedCateId();
        String brand_id = brandId;
        String order = method.getMethod();
        String sort = direction.value();
        String page = String.valueOf(pageNo);
        String size = String.valueOf(10);
        String price1 = dataFilter == null ? "" : dataFilter.priceMinSure;
        String price2 = dataFilter == null ? "" : dataFilter.priceMaxSure;
        String specId = dataFilter == null ? "" : dataFilter.getSelectedSpecId();
        return TelderoParams.getGoodsListParams(cate_id, brand_id, "", "", "", "", "", "",
                "", order, sort, page, size, "1", price1, price2, specId);
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1.
        pageNo = 1;
        presenterGood.getCreditGoods(getGoodsParams());
    }

    @Override
    public void onLoad() {
        // pageNo was already advanced by the last full page, so this asks for the following page.
        presenterGood.getCreditGoods(getGoodsParams());
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public void onImageMenuClicked() {
        super.onImageMenuClicked();
        // Until share info has arrived, tapping the menu shows nothing.
        if (infoShare != null) {
            TelderoCommonDialog.showCommonShareDialog(this, infoShare.getShare_title(),
                    infoShare.getShare_des(), infoShare.getShare_icon(), infoShare.getShare_url(),
                    "", false);
        }
    }

    @Override
    public void onSequenceClick(TelderoBrandSearchSequence.Method method, TelderoBrandSearchSequence.Direction direction) {
        // SCREEN opens the filter dialog seeded with the current dataFilter and leaves the sort
        // unchanged. Any other method stores the new sort and reloads from page 1.
        if (method == TelderoBrandSearchSequence.Method.SCREEN) {
            TelderoGoodFilterDialogFragment.newInstance("1", brandId, "", dataFilter)
                    .setListener(this)
                    .show(getSupportFragmentManager(), "filter");
        } else {
            this.method = method;
            this.direction = direction;
            pageNo = 1;
            presenterGood.getCreditGoods(getGoodsParams());
        }
    }

    @Override
    public void onFilterDialogDismiss(boolean isConfirm, boolean isReset, TelderoGoodFilterDialogFragment.Data data) {
        // The returned data is stored whether the dialog was confirmed or not, and later requests
        // use it.
        dataFilter = data;
        if (isConfirm) {
            // A reset clears the filter mark and reloads from page 1. A confirm without reset
            // reloads and marks the filter only when a category/spec or a price is chosen.
            // Confirming with nothing chosen issues no request.
            if (isReset) {
                binding.sequence.onUnSelectFilter();
                pageNo = 1;
                presenterGood.getCreditGoods(getGoodsParams());
            } else {
                boolean isSelected = dataFilter.infoFilterSure.isSelectSomething() || dataFilter.isSelectedPriceNotEmpty();
                if (isSelected) {
                    pageNo = 1;
                    presenterGood.getCreditGoods(getGoodsParams());
                    binding.sequence.onSelectFilter();
                }
            }
        }
    }

    /**
     * Applies spacing only to items of view type 6: 15dp left, right and top, and 5dp bottom. All
     * other item types keep the default offsets.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space1;
        private int space2;

        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            // dp values are converted to pixels once, using the application context, rather than
            // on every layout pass.
            space1 = (int) TelderoScreenUtils.dp2px(application, 15);
            space2 = (int) TelderoScreenUtils.dp2px(application, 5);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            // A view without an adapter position, such as one being removed, gets no extra offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            if (parent.getAdapter().getItemViewType(position) == 6) {
                outRect.left = outRect.right = space1;
                outRect.top = space1;
                outRect.bottom = space2;
            }
        }
    }
}
