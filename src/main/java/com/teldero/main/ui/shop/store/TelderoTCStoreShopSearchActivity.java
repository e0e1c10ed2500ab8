/*
 * Shows a two-column grid of goods for one merchant and category, read from the launching intent,
 * filtered by a search keyword and sorted by one of four tabs. The search view switches between
 * three panels (search history, prompts while typing, results), and submitting a search or picking
 * a history or prompt entry feeds the keyword back into the goods request. Paging, sort fields and
 * keywords are shared fields that getStoreGoods reads on every call; tab taps, refresh and new
 * searches reset page to 1 first. Each page-1 request starts a new sequence number, so responses
 * from earlier requests are ignored and cannot mix into the current list. initView must run before
 * initListener and initData, because both use the views and list it sets up.
 */
package com.teldero.main.ui.shop.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoCustomGridLayoutManager;
import com.teldero.main.adapter.base.TelderoGridDecoration;
import com.teldero.main.adapter.base.TelderoRecyclerViewItemClickListener;
import com.teldero.main.adapter.base.TelderoRecyclerViewItemClickSupport;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;
import com.teldero.main.entity.shop.TelderoStoreAllShopBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.RecyclerViewDataObserver;
import com.teldero.main.view.TelderoHomePageSearchPrompt;
import com.teldero.main.view.TelderoHomePageSearchRecord;
import com.teldero.main.view.TelderoSuperRecycler;
import com.teldero.main.view.shop.TelderoShopSearchView;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoTCStoreShopSearchActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private TeldeRoSwipeRefreshLayoutCompat srlRefresh;
    private TelderoSuperRecycler rvContent;
    private TelderoCustomGridLayoutManager gridLayoutManager;
    private List<TelderoStoreAllShopBean.Shop> mList;
    private TelderoCommonAdapter<TelderoStoreAllShopBean.Shop> mAdapter;
    private TextView tvEmpty;
    /**
     * 1-based page currently requested; loadMore increments it before sending the request.
     */
    private int page = 1;
    /**
     * Last page whose response carried a non-null list, used to roll page back when a later page
     * returns no list.
     */
    private int lastPage = page;
    /**
     * Bumped only by page-1 requests; each request captures it, and a response whose captured
     * value no longer matches is discarded.
     */
    private int requestSeq;
    private String merchId;
    private String cate;
    private TextView textViewMultiple;
    private TextView textViewPrice;
    private TextView textViewKeep;
    private TextView textViewSale;
    private TelderoHomePageSearchRecord homePageSearchRecord;
    private TelderoHomePageSearchPrompt homePageSearchPrompt;
    private TelderoShopSearchView shopSearchView;
    private LinearLayout linearLayoutRecord;
    private LinearLayout linearLayoutPrompt;
    private LinearLayout linearLayoutResult;
    private View viewLine;
    /**
     * Sent as the isnew request field; only the textViewKeep tab sets it to "1".
     */
    private String isnew = "0";
    /**
     * Sort column name and direction sent with each request; both empty means the default order of
     * the textViewMultiple tab.
     */
    private String order;
    private String by;
    /**
     * Toggle flags for the three sortable tabs: a flag still false means the next tap on that tab
     * sends "asc", then the tap flips it so the tap after sends "desc".
     */
    private boolean isPrice = false;
    private boolean isKeep = false;
    private boolean isSale = false;
    private String keywords;

    {
        order = "";
        by = "";
        keywords = "";
    }

    /**
     * Passes the merchant id under "id" and the category under "cate", the keys initView reads
     * back; a missing extra comes back as null from getStringExtra.
     */
    public static void startTCStoreShopSearchActivity(Context context, String merchId, String cate) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoTCStoreShopSearchActivity.class);
        intent.putExtra("id", merchId);
        intent.putExtra("cate", cate);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_store_shop_search);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        merchId = intent.getStringExtra("id");
        cate = intent.getStringExtra("cate");
        textViewMultiple = findViewById(R.id.textViewMultiple);
        textViewPrice = findViewById(R.id.textViewPrice);
        textViewKeep = findViewById(R.id.textViewKeep);
        textViewSale = findViewById(R.id.textViewSale);
        // Marks the default tab as selected, matching the empty order and by that the first
        // request sends.
        textViewMultiple.setSelected(true);
        mList = new ArrayList<>();
        srlRefresh = findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        gridLayoutManager = new TelderoCustomGridLayoutManager(mContext, 2);
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(new TelderoGridDecoration(mContext, ContextCompat.getDrawable(mContext, R.drawable.teldero_portrait_ebebeb_decoration)));
        // The adapter is built over the same mList instance, so dealGetVideoList clears and fills
        // mList in place and then notifies the adapter; replacing the list object would leave the
        // grid on stale data.
        mAdapter = new TelderoCommonAdapter<TelderoStoreAllShopBean.Shop>(mContext, R.layout.teldero_item_store_all_shop, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoStoreAllShopBean.Shop data, int position) {
                convertRecycler(holder, data, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        // Reaching the bottom of the grid asks for the next page through loadMore.
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                loadMore();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        // Registered on the adapter so it receives the notifyDataSetChanged calls made after each
        // load, together with tvEmpty.
        RecyclerViewDataObserver dataObserver = new RecyclerViewDataObserver(rvContent, tvEmpty);
        mAdapter.registerAdapterDataObserver(dataObserver);
        // Opening a product is handled by the click listener that convertRecycler sets on each
        // item's cover, not by these row callbacks.
        TelderoRecyclerViewItemClickSupport.addTo(rvContent).setOnItemClickListener(new TelderoRecyclerViewItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {

            }

            @Override
            public void onItemDoubleClick(View v, int pos) {

            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
        viewLine = findViewById(R.id.viewLine);
        homePageSearchRecord = findViewById(R.id.homePageSearchRecord);
        homePageSearchPrompt = findViewById(R.id.homePageSearchPrompt);
        linearLayoutRecord = findViewById(R.id.linearLayoutRecord);
        linearLayoutPrompt = findViewById(R.id.linearLayoutPrompt);
        linearLayoutResult = findViewById(R.id.linearLayoutResult);
        shopSearchView = findViewById(R.id.shopSearchView);
    }

    /**
     * Binds one shop item: rounded thumbnail with radius 10, title, price formatted by
     * setTextMoney, and a sold-out badge driven by the stock total.
     */
    private void convertRecycler(TelderoViewHolder holder, TelderoStoreAllShopBean.Shop data, int position) {
        final TelderoStoreAllShopBean.Shop listBean = data;
        LinearLayout lCover = holder.getView(R.id.l_cover);
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvCredit = holder.getView(R.id.tv_credit);
        ImageView imageViewSellOut = holder.getView(R.id.imageViewSellOut);
        ImageEngine.displayRoundImage(mContext, ivThumb, TelderoTools.formatImageUrl(listBean.getThumb()), 10);
        tvTitle.setText(listBean.getTitle());
        CommonDataBindingAdapter.setTextMoney(tvCredit, listBean.getPrice());
        // listBean is final so the anonymous listener can capture it; each bind sets a new
        // listener, so a recycled row opens the details of the item currently bound to it.
        lCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext, listBean.getId());
            }
        });
        int total = TelderoTools.parseInt(listBean.getTotal());
        // A total that parses to 0 shows the sold-out image, for example "0" shows it and "12"
        // hides it; GONE is set explicitly because rows are recycled.
        if (total == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // First load uses page 1, empty keywords and the default sort.
        getStoreGoods();
    }

    @Override
    public void initListener() {
        textViewMultiple.setOnClickListener(this);
        textViewPrice.setOnClickListener(this);
        textViewKeep.setOnClickListener(this);
        textViewSale.setOnClickListener(this);
        shopSearchView.initListener(new SearchListener());
        // One listener class serves both lists; the view passed in decides whose data onItemClick
        // reads.
        homePageSearchPrompt.initListener(new ListClickListener(homePageSearchPrompt));
        homePageSearchRecord.initListener(new ListClickListener(homePageSearchRecord), new DataListener());
    }

    @Override
    public void onClick(View view) {
        // Each sortable tab clears the other two flags, so returning to a tab starts again at
        // "asc": tap price (asc), tap sales, tap price again sends asc, not desc.
        switch (view.getId()) {
            case R.id.textViewMultiple:
                // The default tab resets every sort field and toggle before reloading page 1.
                isSelect(true, false, false, false);
                isPrice = false;
                isKeep = false;
                isSale = false;
                isnew = "0";
                order = "";
                by = "";
                page = 1;
                getStoreGoods();
                break;
            case R.id.textViewPrice:
                isKeep = false;
                isSale = false;
                by = !isPrice ? "asc" : "desc";
                isSelect(false, true, false, false);
                isPrice = !isPrice;
                isnew = "0";
                order = "price";
                page = 1;
                getStoreGoods();
                break;
            case R.id.textViewKeep:
                isPrice = false;
                isSale = false;
                by = !isKeep ? "asc" : "desc";
                isSelect(false, false, true, false);
                isKeep = !isKeep;
                // This tab is the only one that sends isnew "1", sorting by createtime.
                isnew = "1";
                order = "createtime";
                page = 1;
                getStoreGoods();
                break;
            case R.id.textViewSale:
                isPrice = false;
                isKeep = false;
                by = !isSale ? "asc" : "desc";
                isSelect(false, false, false, true);
                isSale = !isSale;
                isnew = "0";
                order = "sales";
                page = 1;
                getStoreGoods();
                break;
        }
    }

    /**
     * Sets the selected state of all four tabs at once; every caller passes exactly one true.
     */
    private void isSelect(boolean isMultiple, boolean isPrice, boolean isKeep, boolean isSale) {
        textViewMultiple.setSelected(isMultiple);
        textViewPrice.setSelected(isPrice);
        textViewKeep.setSelected(isKeep);
        textViewSale.setSelected(isSale);
    }

    @Override
    public void initRequest() {
        // History list and clear requests are configured before initRequest loads the history.
        homePageSearchRecord.initRecordRequest(TelderoParams.getCityreceptionGetSearchHistoryListParams("1"));
        homePageSearchRecord.initClearRequest(TelderoParams.getCityreceptionDeleteSearchHistoryParams("1"));
        homePageSearchRecord.initRequest();
    }

    private void getStoreGoods() {
        // Load-more requests keep the current sequence, so they stay valid until the next reset.
        // Trace: a page-1 request takes seq 1, the user taps a tab, seq becomes 2, and the late
        // response from seq 1 returns before touching the list.
        if (page == 1) requestSeq++;
        final int seq = requestSeq;
        // Arguments are positional; page is sent as a string, and keywords, isnew, order and by
        // are read at call time.
        postRequest(TelderoParams
                        .getStoreGoodsList(
                                0,
                                cate,
                                merchId,
                                keywords,
                                "",
                                isnew,
                                "",
                                "",
                                "0",
                                order,
                                by,
                                String.valueOf(page)),
                TelderoStoreAllShopBean.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity entity, String msg) {
                        TelderoLogger.i("店铺详情获取商品列表：", msg);
                        // The refresh spinner is stopped before the sequence check, so even a
                        // discarded response ends the pull-to-refresh animation.
                        if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
                        if (seq != requestSeq) return;
                        if (entity != null) {
                            if (entity.isSuccesses()) {
                                dealGetVideoList(entity);
                            } else {
                                showToast(entity.getMsg());
                                // An unsuccessful entity undoes the loadMore increment; page 1 is
                                // never decremented.
                                if (page > 1) page--;
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(String msg) {
                        showToast(msg);
                        // A failure only rolls back page when it belongs to the current sequence;
                        // a stale failure leaves the newer request's page alone.
                        if (seq == requestSeq && page > 1) page--;
                        if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
                    }
                });
    }

    private void dealGetVideoList(BaseEntity entity) {
        TelderoStoreAllShopBean bean = (TelderoStoreAllShopBean) entity;
        TelderoStoreAllShopBean.DataBean data = bean.getData();
        // A null data or info returns without touching mList, the adapter or page.
        if (data == null) return;
        if (data.getCode() == 0) {
            TelderoStoreAllShopBean.InfoBean info = data.getInfo();
            if (info == null) return;
            List<TelderoStoreAllShopBean.Shop> list = info.getList();
            // Page 1 replaces the list rather than appending; when page 1 has no list, the adapter
            // is notified here so the grid shows empty instead of the old items.
            if (page == 1) {
                lastPage = 1;
                mList.clear();
                if (list == null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            // No data returned: fall back to the last page that loaded
            if (list == null) {
                page = lastPage;
                return;
            }
            // A non-null list, even an empty one, counts as loaded. Trace: page 3 loads, lastPage
            // becomes 3; scrolling sends page 4, a null list sets page back to 3, so the next
            // scroll asks for 4 again.
            lastPage = page;
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            // Falls back to a string resource when the server message is empty, and undoes any
            // load-more increment.
            showToast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.no_network_and_replease) : data.getMsg());
            if (page > 1) page--;
        }
    }

    private void loadMore() {
        // The page is advanced before the request is sent; it is undone when the response fails,
        // returns an error code, or succeeds with a null list.
        page++;
        getStoreGoods();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the current sort tab and keywords and only restarts from page 1
        // under a new sequence.
        page = 1;
        getStoreGoods();
    }

    /**
     * Maps search view events to the three panels: record for history, prompt while typing, result
     * for goods.
     */
    private class SearchListener implements TelderoShopSearchView.SearchCallback {

        @Override
        public void onBack() {
            TelderoTCStoreShopSearchActivity.this.finish();
        }

        @Override
        public void onText(String data) {
            linearLayoutRecord.setVisibility(View.GONE);
            linearLayoutPrompt.setVisibility(View.VISIBLE);
            linearLayoutResult.setVisibility(View.GONE);
            if (!TelderoTools.isEmpty(data)) {
                homePageSearchPrompt.initRequest(TelderoParams.getCityreceptionGetHotkeywordsParams(data, "1"), data);
            }
        }

        @Override
        public void onSearch(String data) {
            linearLayoutRecord.setVisibility(View.GONE);
            linearLayoutPrompt.setVisibility(View.GONE);
            linearLayoutResult.setVisibility(View.VISIBLE);
            keywords = data;
            page = 1;
            getStoreGoods();
        }

        @Override
        public void onclearEdit() {
            linearLayoutRecord.setVisibility(View.VISIBLE);
            linearLayoutPrompt.setVisibility(View.GONE);
            linearLayoutResult.setVisibility(View.GONE);
            homePageSearchRecord.initRequest();
            homePageSearchPrompt.clearAllPromptData();
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        /**
         * The id of the view given to the constructor picks which list supplies the entry; its
         * title goes to shopSearchView.searchKeyword.
         */
        @Override
        public void onItemClick(int position) {
            switch (view.getId()) {
                case R.id.homePageSearchPrompt:
                    TelderoHomePageSearchPromptBean.Prompt searchPromptData = homePageSearchPrompt.getSearchPromptData(position);
                    // A null prompt for this position is ignored and nothing is searched.
                    if (searchPromptData != null) {
                        shopSearchView.searchKeyword(searchPromptData.getTitle());
                    }
                    break;
                case R.id.homePageSearchRecord:
                    shopSearchView.searchKeyword(homePageSearchRecord.getSearchRecordData(position).getTitle());
                    break;
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    /**
     * The divider is shown only while the history list reports empty, and hidden whenever it
     * reports an update.
     */
    private class DataListener implements TelderoHomePageSearchRecord.DataCallback {

        @Override
        public void onUpdate() {
            viewLine.setVisibility(View.GONE);
        }

        @Override
        public void onEmpty() {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
