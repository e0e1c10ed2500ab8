/*
 * Loads a paged goods feed into a two-column staggered grid and hides itself while the feed is
 * empty. A parent sets the entrance and calls initAdapter, then supplies request parameters
 * through initRequest or initViewData. The refresh methods fetch page 1 and replace the list,
 * while loadViewData fetches the next page and appends to it. Responses arrive in GoodsCallback,
 * which updates the shared goods list and page counter, toggles visibility, notifies an optional
 * DataCallback and then calls doRefreshTask. Item and child-view clicks are forwarded to the
 * listener set with initListener.
 */
package com.teldero.main.view.samecity;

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
import com.teldero.main.adapter.samecity.TelderoSameCityGuessLikeGoodsAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.view.TelderoCustomView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoSameCityGuessLikeGoods extends TelderoCustomView
{
    public static final int GOODS_ENTRANCE_HOME = 0;
    public static final int GOODS_ENTRANCE_CART = 1;

    private Context context;

    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;

    /**
     * The caller's map is stored as is, not copied, and each request writes its page and sign keys
     * into it, so the caller sees those entries change.
     */
    private Map<String, String> param;

    /**
     * Created once and shared with the adapter. Responses clear and refill this same list instead
     * of replacing it, so the adapter always sees the current data.
     */
    private List<TelderoHomePageGoodsBean.Goods> goods;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private TelderoSameCityGuessLikeGoodsAdapter homePageGoodsAdapter;

    /**
     * The next page to request; it advances only after a response that brings at least one item.
     */
    private int pageGoods = 1;
    /**
     * Read only by initAdapter, so setGoodsEntrance must be called before it to take effect.
     */
    private int goodsEntrance = GOODS_ENTRANCE_HOME;

    private TelderoInterfaces.ListClickCallback listClickCallback;
    private DataCallback dataCallback;

    public TelderoSameCityGuessLikeGoods(Context context)
    {
        super(context);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        // initData runs first because initView installs the layout manager that initData creates.
        initData();
        initView(view);
    }

    public TelderoSameCityGuessLikeGoods(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        initData();
        initView(view);
    }

    public TelderoSameCityGuessLikeGoods(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        initData();
        initView(view);
    }

    private void initData()
    {
        goods = new ArrayList<>();
        // Two columns laid out vertically.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    private void initView(View view)
    {
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(staggeredGridLayoutManager);
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
    }

    public void setGoodsEntrance(int goodsEntrance)
    {
        this.goodsEntrance = goodsEntrance;
    }

    public void initAdapter(String title)
    {
        // Must run before any response arrives, since the success path calls notifyDataSetChanged
        // on this adapter.
        homePageGoodsAdapter = new TelderoSameCityGuessLikeGoodsAdapter(context, goods, title, new GoodsClickListener(), goodsEntrance);
        recyclerViewContent.setAdapter(homePageGoodsAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback)
    {
        this.listClickCallback = listClickCallback;
    }

    public void initTitleBar(View view)
    {
        // Index 0 puts the supplied view above the grid inside the root layout.
        linearLayoutRoot.addView(view, 0);
    }

    /**
     * 供商品列表请求使用
     */
    public void initRequest(Map<String, String> param)
    {
        this.param = param;

        updateRequest();
    }

    /**
     * 供父布局刷新商品列表使用
     */
    public void updateRequest()
    {
        // Reset first, as refreshViewData does, so the next loadViewData asks for page 2.
        pageGoods = 1;
        requestGoodsListData(1, true);
    }

    /**
     * 供父布局请求和刷新商品列表使用
     */
    public void initViewData(Map<String, String> param)
    {
        this.param = param;

        refreshViewData();
    }

    /**
     * 供父布局刷新商品列表使用
     */
    public void refreshViewData()
    {
        pageGoods = 1;

        requestGoodsListData(pageGoods, true);
    }

    /**
     * 供父布局加载更多使用
     */
    public void loadViewData()
    {
        requestGoodsListData(pageGoods, false);
    }

    public TelderoHomePageGoodsBean.Goods getGoodsData(int position)
    {
        // Returns null for any position at or past the end; for example, position 5 with 5 goods
        // gives null.
        return position < (goods == null ? 0 : goods.size()) ? goods.get(position) : null;
    }

    public void initCallback(DataCallback dataCallback)
    {
        this.dataCallback = dataCallback;
    }

    /**
     * 请求商品列表数据
     */
    private void requestGoodsListData(int page, boolean flag)
    {
        // Without parameters from initRequest or initViewData, nothing is sent and no callback
        // runs, so doRefreshTask is not reached either.
        if(param == null)
            return;

        param.put("sign", "");
        param.put("page", String.valueOf(page));

        postRequest(context, param, TelderoHomePageGoodsBean.class, new GoodsCallback(flag));
    }

    /**
     * 请求回调
     */
    private class GoodsCallback implements RequestCallback
    {
        private boolean refresh;

        public GoodsCallback(boolean refresh)
        {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String message)
        {
            if(baseEntity.isSuccesses())
            {
                if(baseEntity instanceof TelderoHomePageGoodsBean)
                {
                    TelderoHomePageGoodsBean homePageGoodsBean = (TelderoHomePageGoodsBean) baseEntity;
                    // Code 0 marks a usable page. Any other code only shows its message and leaves
                    // the list unchanged.
                    if(homePageGoodsBean != null && homePageGoodsBean.getData() != null && homePageGoodsBean.getData().getCode() == 0)
                    {
                        if(refresh)
                        {
                            // Clearing happens only here, after a good response, so a failed
                            // refresh keeps the old items on screen.
                            goods.clear();
                        }

                        if(homePageGoodsBean.getData().getInfo() != null && homePageGoodsBean.getData().getInfo().getList() != null && homePageGoodsBean.getData().getInfo().getList().size() > 0)
                        {
                            // For example, a refresh that gets 10 items moves pageGoods from 1 to
                            // 2, so loadViewData asks for page 2. If page 2 comes back empty,
                            // pageGoods stays 2 and the next load asks for page 2 again.
                            pageGoods++;
                            goods.addAll(homePageGoodsBean.getData().getInfo().getList());
                        }
                    }
                    else if(homePageGoodsBean != null && homePageGoodsBean.getData() != null && homePageGoodsBean.getData().getMsg() != null)
                    {
                        TelderoTools.showToast(context, homePageGoodsBean.getData().getMsg());
                    }

                    // Runs after both good and error codes, so visibility and the DataCallback
                    // reflect whatever list is now held.
                    if(goods.size() == 0)
                    {
                        setVisibility(View.GONE);

                        if(dataCallback != null)
                            dataCallback.onEmpty();
                    }
                    else
                    {
                        setVisibility(View.VISIBLE);

                        if(dataCallback != null)
                            dataCallback.onUpdate();
                    }

                    homePageGoodsAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                if(baseEntity.getMsg() != null)
                    TelderoTools.showToast(context, baseEntity.getMsg());
            }

            // Reached after every success response, whether its flag is good or not;
            // onRequestFailed calls it too, so both outcomes end here.
            doRefreshTask(TelderoSameCityGuessLikeGoods.this);
        }

        @Override
        public void onRequestFailed(String error)
        {
            doRefreshTask(TelderoSameCityGuessLikeGoods.this);

            TelderoTools.showToast(context, error);
        }
    }

    private class GoodsClickListener implements TelderoSameCityGuessLikeGoodsAdapter.GoodsClickCallback
    {
        @Override
        public void onItemClick(int position)
        {
            // Clicks that arrive before initListener has been called are dropped.
            if(listClickCallback != null)
                listClickCallback.onItemClick(position);
        }

        @Override
        public void onViewClick(int position, View view)
        {
            if(listClickCallback != null)
                listClickCallback.onViewClick(position, view);
        }
    }

    /**
     * onEmpty fires when a response leaves no goods and the view is hidden; onUpdate fires when
     * goods remain and the view is shown.
     */
    public interface DataCallback
    {
        void onEmpty();

        void onUpdate();
    }
}
