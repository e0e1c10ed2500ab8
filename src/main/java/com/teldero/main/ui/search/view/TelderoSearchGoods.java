/*
 * A two-column staggered grid of search-result goods that fetches pages from the server and
 * reports visibility and paging state to its host. The host first picks an item adapter with
 * initAdapter, optionally adds a title view and callbacks, then supplies the request map with
 * initRequest or initViewData. Those start a page-1 fetch, and loadViewData appends the following
 * page. Every response lands in GoodsCallback, which edits the shared goodsAdvs list in place. It
 * then shows or hides the view, fires DataCallback and TipCallback, and notifies the adapter.
 * Adapter item clicks are forwarded through GoodsClickListener to the host's ListClickCallback.
 */
package com.teldero.main.ui.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.search.adapter.TelderoSearchBobaoAdapter;
import com.teldero.main.ui.search.adapter.TelderoSearchGoodsAdapter;
import com.teldero.main.ui.search.adapter.TelderoSearchGroupAdapter;
import com.teldero.main.ui.search.adapter.TelderoSearchIntegralAdapter;
import com.teldero.main.ui.search.adapter.TelderoSearchMallAdapter;
import com.teldero.main.ui.search.adapter.TelderoSearchSamecityAdapter;
import com.teldero.main.view.TelderoCustomView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoSearchGoods extends TelderoCustomView {
    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;

    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    private TelderoSearchGoodsAdapter searchGoodsAdapter;

    /**
     * Every adapter receives this same list instance, so GoodsCallback changes it in place rather
     * than replacing it, and then calls notifyDataSetChanged.
     */
    private List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs;

    private Context context;
    private Map<String, String> param;

    private TelderoInterfaces.ListClickCallback listClickCallback;
    private DataCallback dataCallback;
    private TipCallback tipCallback;

    /**
     * Expected page size; zero turns off all TipCallback calls.
     */
    private int pageCount = 0;
    /**
     * Page number the next loadViewData will request. It goes back to 1 on each refresh and moves
     * forward only when a page brings items.
     */
    private int pageGoods = 1;
    private String goodsType;

    public TelderoSearchGoods(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_goods, this);
        initData();
        initView(view);
    }

    public TelderoSearchGoods(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_goods, this);
        initData();
        initView(view);
    }

    public TelderoSearchGoods(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_goods, this);
        initData();
        initView(view);
    }

    private void initData() {
        goodsAdvs = new ArrayList<>();

        // Two columns laid out vertically.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
    }

    private void initView(View view) {
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);

        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(staggeredGridLayoutManager);
        recyclerViewContent.setHasFixedSize(true);
        // Nested scrolling is off, so the list leans on an enclosing scrolling parent rather than
        // scrolling by itself.
        recyclerViewContent.setNestedScrollingEnabled(false);
    }

    /**
     * Index 0 to 4 picks the adapter, and only 3 and 4 also receive the index as a string. Any
     * other value keeps the previous adapter. Call this before a response arrives, because
     * GoodsCallback calls notifyDataSetChanged on searchGoodsAdapter.
     */
    public void initAdapter(int index) {
        switch (index) {
            case 0:
                searchGoodsAdapter = new TelderoSearchMallAdapter(context, goodsAdvs, new GoodsClickListener());
                recyclerViewContent.setAdapter(searchGoodsAdapter);
                break;
            case 1:
                searchGoodsAdapter = new TelderoSearchIntegralAdapter(context, goodsAdvs, new GoodsClickListener());
                recyclerViewContent.setAdapter(searchGoodsAdapter);
                break;
            case 2:
                searchGoodsAdapter = new TelderoSearchGroupAdapter(context, goodsAdvs, new GoodsClickListener());
                recyclerViewContent.setAdapter(searchGoodsAdapter);
                break;
            case 3:
                searchGoodsAdapter = new TelderoSearchBobaoAdapter(context, goodsAdvs, String.valueOf(index), new GoodsClickListener());
                recyclerViewContent.setAdapter(searchGoodsAdapter);
                break;
            case 4:
                searchGoodsAdapter = new TelderoSearchSamecityAdapter(context, goodsAdvs, String.valueOf(index), new GoodsClickListener());
                recyclerViewContent.setAdapter(searchGoodsAdapter);
                break;
        }
    }

    public void initListener(TelderoInterfaces.ListClickCallback goodsCallback) {
        this.listClickCallback = goodsCallback;
    }

    public void initTitleBar(View view) {
        // Index 0 places the title view above the list inside the root layout.
        linearLayoutRoot.addView(view, 0);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Always requests page 1 and resets pageGoods, so a later loadViewData continues from page 2.
     */
    public void updateRequest() {
        pageGoods = 1;
        requestGoodsListData(pageGoods, true);
    }

    /**
     * Behaves the same as initRequest: store the map, then fetch page 1 as a refresh.
     */
    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        pageGoods = 1;
        requestGoodsListData(pageGoods, true);
    }

    /**
     * Not a refresh, so the new page is appended to goodsAdvs and nothing is cleared.
     */
    public void loadViewData() {
        requestGoodsListData(pageGoods, false);
    }

    public TelderoHomePageGoodsBean.GoodsAdv getGoodsAdvData(int position) {
        // A position at or past the list size returns null instead of throwing.
        if (position < (goodsAdvs == null ? 0 : goodsAdvs.size())) {
            return goodsAdvs.get(position);
        }
        return null;
    }

    public List<TelderoHomePageGoodsBean.GoodsAdv> getGoodsAdvDatas() {
        return goodsAdvs;
    }

    public void initDataCallback(String goodsType, DataCallback dataCallback) {
        this.goodsType = goodsType;
        this.dataCallback = dataCallback;
    }

    public interface DataCallback {
        void onEmpty(final String goodsType);

        void onUpdate(final String goodsType);
    }

    /**
     * goodsType is also set by initDataCallback, and whichever of the two runs last decides the
     * type passed to both callbacks.
     */
    public void initTipCallback(int pageCount, String goodsType, TipCallback tipCallback) {
        this.pageCount = pageCount;
        this.goodsType = goodsType;
        this.tipCallback = tipCallback;
    }

    public interface TipCallback {
        void onTip(final String goodsType, String recommendDesc);

        void onLoad(final String goodsType);
    }

    private void requestGoodsListData(int page, boolean isRefresh) {
        // Until a map has been supplied, nothing is requested and no callback fires.
        if (param == null) {
            return;
        }
        param.put("sign", "");
        // Writes into the caller's map, so the map keeps the last requested page.
        param.put("page", String.valueOf(page));
        postRequest(context, param, TelderoHomePageGoodsBean.class, new GoodsCallback(isRefresh));
    }

    private class GoodsCallback implements RequestCallback {
        private boolean isRefresh;

        public GoodsCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageGoodsBean) {
                    TelderoHomePageGoodsBean goodsBean = (TelderoHomePageGoodsBean) baseEntity;

                    if (goodsBean != null && goodsBean.getData() != null && goodsBean.getData().getCode() == 0) {
                        // On refresh the old items are cleared only after a valid code-0 response,
                        // so a failed refresh leaves the current list on screen.
                        if (isRefresh) {
                            goodsAdvs.clear();
                        }

                        if (goodsBean.getData().getInfo() != null) {

                            if (goodsBean.getData().getInfo().getList() != null) {

                                if (goodsBean.getData().getInfo().getList().size() > 0) {
                                    // Only a non-empty page moves the counter forward, so loading
                                    // again after an empty page asks for the same page.
                                    pageGoods++;
                                    goodsAdvs.addAll(goodsBean.getData().getInfo().getList());
                                }

                                // The inserted ad follows this page's items, so one response can
                                // add list size plus one entries.
                                if (goodsBean.getData().getInfo().getInsert_adv() != null) {
                                    goodsAdvs.add(goodsBean.getData().getInfo().getInsert_adv());
                                }

                                if (pageCount != 0) {
                                    // Example: with pageCount 10, a page of 6 items calls onTip
                                    // with the recommend text as a last-page signal, and a page of
                                    // 10 calls onLoad.
                                    if (goodsBean.getData().getInfo().getList().size() < pageCount) {
                                        if (tipCallback != null) {
                                            tipCallback.onTip(goodsType, goodsBean.getData().getInfo().getRecommend_desc());
                                        }
                                    } else {
                                        if (tipCallback != null) {
                                            tipCallback.onLoad(goodsType);
                                        }
                                    }
                                }
                            } else {
                                // A missing list is handled like a short last page.
                                if (pageCount != 0) {
                                    if (tipCallback != null) {
                                        tipCallback.onTip(goodsType, goodsBean.getData().getInfo().getRecommend_desc());
                                    }
                                }
                            }
                        }

                    } else {
                        // A non-zero server code shows its message and leaves goodsAdvs untouched,
                        // even on a refresh.
                        if (goodsBean != null && goodsBean.getData() != null && goodsBean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, goodsBean.getData().getMsg());
                        }
                    }

                    // Visibility depends on the whole accumulated list, not on this page, so an
                    // empty later page keeps the view visible.
                    if (goodsAdvs.size() == 0) {
                        setVisibility(View.GONE);
                        if (goodsBean != null && goodsBean.getData() != null && goodsBean.getData().getInfo() != null && !TelderoTools.isEmpty(goodsBean.getData().getInfo().getRecommend_desc())) {
                            if (dataCallback != null) {
                                dataCallback.onEmpty(goodsType);
                            }
                        } else {
                            if (dataCallback != null) {
                                dataCallback.onEmpty(goodsType);
                            }
                        }
                    } else {
                        setVisibility(View.VISIBLE);
                        if (goodsBean != null && goodsBean.getData() != null && goodsBean.getData().getInfo() != null && !TelderoTools.isEmpty(goodsBean.getData().getInfo().getRecommend_desc())) {
                            if (dataCallback != null) {
                                dataCallback.onUpdate(goodsType);
                            }
                        } else {
                            if (dataCallback != null) {
                                dataCallback.onUpdate(goodsType);
                            }
                        }
                    }
                    // Runs for both code-0 and error responses once the entity has the expected
                    // type.
                    searchGoodsAdapter.notifyDataSetChanged();
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }

            // Called on every success path, including unsuccessful entities and unexpected types,
            // just as the failure path does.
            doRefreshTask(TelderoSearchGoods.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // A failed request changes neither goodsAdvs nor pageGoods.
            doRefreshTask(TelderoSearchGoods.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * One listener type serves the click interface of each of the five adapters. Positions are
     * passed through unchanged, so the host can resolve them with getGoodsAdvData.
     */
    private class GoodsClickListener implements TelderoSearchMallAdapter.GoodsClickCallback, TelderoSearchIntegralAdapter.GoodsClickCallback, TelderoSearchGroupAdapter.GoodsClickCallback, TelderoSearchBobaoAdapter.GoodsClickCallback, TelderoSearchSamecityAdapter.GoodsClickCallback {

        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if (listClickCallback != null) {
                listClickCallback.onViewClick(position, view);
            }
        }
    }
}
