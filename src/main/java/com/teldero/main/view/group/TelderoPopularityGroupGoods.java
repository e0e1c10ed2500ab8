/*
 * A compound view that inflates a layout with a root LinearLayout and a RecyclerView, shows goods
 * in a two-column staggered grid, and fetches them page by page through postRequest from its
 * parent view class. Callers set the request map with initRequest or initViewData, which load page
 * 1, and loadViewData then asks for the page held in pageGoods. Each response fills the goods list
 * that was handed to the adapter, so initAdapter has to be called before the first response
 * arrives, because the handler calls notifyDataSetChanged on it. Item clicks go to a
 * ListClickCallback, and whether the list ended empty is reported through DataCallback.
 */
package com.teldero.main.view.group;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoPopularityGroupGoodsAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoPopularityGroupBean;
import com.teldero.main.view.TelderoCustomView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoPopularityGroupGoods extends TelderoCustomView {
    private Context context;

    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;

    private Map<String, String> param;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private TelderoPopularityGroupGoodsAdapter popularityGroupGoodsAdapter;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    private DataCallback dataCallback;

    /**
     * Next page to ask for; it starts at 1, is reset to 1 on every refresh, and only grows when a
     * page brings at least one item.
     */
    private int pageGoods = 1;
    private List<TelderoPopularityGroupBean.Goods> goods;

    /**
     * Read only when initAdapter builds the adapter, so setGoodsType has no effect once the
     * adapter exists.
     */
    private boolean isCartLike = false;

    public TelderoPopularityGroupGoods(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        initData();
        initView(view);
    }

    public TelderoPopularityGroupGoods(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        initData();
        initView(view);
    }

    public TelderoPopularityGroupGoods(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        initData();
        initView(view);
    }

    /**
     * Runs before initView so the layout manager already exists when it is attached to the
     * RecyclerView.
     */
    private void initData() {
        goods = new ArrayList<>();

        staggeredGridLayoutManager = new StaggeredGridLayoutManager
                (2, StaggeredGridLayoutManager.VERTICAL);
    }

    private void initView(View view) {
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);

        recyclerViewContent.setLayoutManager(staggeredGridLayoutManager);
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // Nested scrolling is off, so the grid does not take part in nested scrolling with an
        // enclosing parent.
        recyclerViewContent.setNestedScrollingEnabled(false);
    }

    public void setGoodsType() {
        this.isCartLike = true;
    }

    public void initAdapter(String from) {
        popularityGroupGoodsAdapter = new TelderoPopularityGroupGoodsAdapter(context, goods, from, new GoodsClickListener(), isCartLike);
        recyclerViewContent.setAdapter(popularityGroupGoodsAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * Index 0 places the given view above the RecyclerView inside the root layout.
     */
    public void initTitleBar(View view) {
        linearLayoutRoot.addView(view, 0);
    }

    /**
     * The map is kept and written to by every request, so the caller's map gains the sign and page
     * keys.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Asks for page 1 and resets pageGoods, as refreshViewData does.
     */
    public void updateRequest() {
        pageGoods = 1;
        requestGoodsListData(1, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        pageGoods = 1;
        requestGoodsListData(pageGoods, true);
    }

    /**
     * Appends rather than replaces: after pages 1 and 2 both returned items, pageGoods is 3 and
     * this asks for page 3.
     */
    public void loadViewData() {
        requestGoodsListData(pageGoods, false);
    }

    /**
     * Positions at or past the end, or any position when goods is null, give null instead of
     * throwing.
     */
    public TelderoPopularityGroupBean.Goods getGoodsData(int position) {
        return position < (goods == null ? 0 : goods.size()) ? goods.get(position) : null;
    }

    public void initCallback(DataCallback callback) {
        this.dataCallback = callback;
    }

    private void requestGoodsListData(int page, boolean refresh) {
        // Nothing is requested until initRequest or initViewData has stored a map.
        if (param == null) return;
        param.put("sign", "");
        param.put("page", String.valueOf(page));
        postRequest(context, param, TelderoPopularityGroupBean.class, new GoodsCallback(refresh));
    }

    private class GoodsClickListener implements TelderoPopularityGroupGoodsAdapter.GoodsClickCallback {

        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null) listClickCallback.onItemClick(position);
        }

        @Override
        public void onViewClick(int viewId, View currentView) {
            if (listClickCallback != null) listClickCallback.onViewClick(viewId, currentView);
        }
    }

    private class GoodsCallback implements RequestCallback {
        private boolean refresh;

        public GoodsCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String object) {
            // The list is cleared only when the server code is 0, so a refresh that fails keeps
            // the old items on screen. A load-more whose page is empty leaves pageGoods as it was,
            // so the next loadViewData asks for that same page again.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoPopularityGroupBean) {
                    TelderoPopularityGroupBean bean = (TelderoPopularityGroupBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (refresh) goods.clear();
                        if (bean.getData().getInfo() != null) {
                            if (bean.getData().getInfo().getList() != null
                                    && bean.getData().getInfo().getList().size() > 0) {
                                pageGoods++;
                                goods.addAll(bean.getData().getInfo().getList());
                            }
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsgX() != null) {
                        TelderoTools.showToast(context, bean.getData().getMsgX());
                    }
                    // Visibility follows the whole list, not the last page: a refresh that returns
                    // nothing hides the view and calls onEmpty, while an empty load-more after
                    // earlier items keeps it visible and calls onUpdate.
                    if (goods.size() == 0) {
                        setVisibility(GONE);
                        if (dataCallback != null) dataCallback.onEmpty();
                    } else {
                        setVisibility(VISIBLE);
                        if (dataCallback != null) dataCallback.onUpdate();
                    }
                    popularityGroupGoodsAdapter.notifyDataSetChanged();
                }
            } else {
                if (entity.getMsg() != null)
                    TelderoTools.showToast(context, entity.getMsg());
            }
            // Called on every success path, including error codes, so the refresh task runs after
            // each response whatever it held.
            doRefreshTask(TelderoPopularityGroupGoods.this);
        }

        @Override
        public void onRequestFailed(String err) {
            // The failure path also runs the refresh task and leaves goods and pageGoods
            // unchanged.
            doRefreshTask(TelderoPopularityGroupGoods.this);
            TelderoTools.showToast(context, err);
        }
    }

    /**
     * Called after each successful response that parses as this bean type, telling the host
     * whether the list ended empty or holds items.
     */
    public interface DataCallback {
        void onEmpty();

        void onUpdate();
    }
}
