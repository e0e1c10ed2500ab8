/*
 * Fetches a paged list of video goods and shows it in a two-column staggered grid inside this
 * custom view, reusing the goods layout. A caller calls initAdapter, and optionally initListener
 * and initTitleBar. It then calls initRequest or initViewData to store the request map and load
 * page 1, and loadViewData appends the page held in pageGoods. Once a response comes back,
 * LiveGoodsCallback is the only code that changes the list, the page counter and the view's
 * visibility. GoodsClickListener relays clicks from the adapter to the listener from initListener.
 */
package com.teldero.main.view;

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
import com.teldero.main.adapter.common.TelderoHomePageLiveGoodsAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoVideoGoodsEntity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageLiveGoods extends TelderoCustomView {

    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;
    private TelderoHomePageLiveGoodsAdapter homePageLiveGoodsAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * Created once in initData and afterwards only cleared or appended to.
     */
    private List<TelderoVideoGoodsEntity.DataBean.InfoBean.ListBean> goods;

    /**
     * This is the caller's map, and every request writes "sign" and "page" into it. It must be set
     * by initRequest or initViewData before any load, because requestGoodsListData uses it without
     * a check.
     */
    private Map<String, String> param;
    private Context context;

    /**
     * Next page to request: it is reset to 1 on refresh and goes up by one only after a non-empty
     * page.
     */
    private int pageGoods = 1;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoHomePageLiveGoods(Context context) {
        super(context);
        this.context = context;
        // Inflates the same layout as TelderoHomePageGoods into this view; initData runs first
        // because initView needs the layout manager it creates.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        initData();
        initView(view);
    }

    public TelderoHomePageLiveGoods(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        initData();
        initView(view);
    }

    public TelderoHomePageLiveGoods(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_goods, this);
        initData();
        initView(view);
    }

    private void initData() {
        goods = new ArrayList<>();
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    private void initView(View view) {
        linearLayoutRoot = view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = view.findViewById(R.id.recyclerViewContent);

        recyclerViewContent.setLayoutManager(staggeredGridLayoutManager);
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // 禁止嵌套渲染，界面整体滑动
        recyclerViewContent.setNestedScrollingEnabled(false);
    }

    /**
     * Must be called before the first response arrives, since LiveGoodsCallback calls
     * notifyDataSetChanged on this adapter.
     */
    public void initAdapter() {
        homePageLiveGoodsAdapter = new TelderoHomePageLiveGoodsAdapter(context, goods, new GoodsClickListener());
        recyclerViewContent.setAdapter(homePageLiveGoodsAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {
        listClickCallback = listener;
    }

    /**
     * Adds the view as the first child of linearLayoutRoot.
     */
    public void initTitleBar(final View viewTitle) {
        linearLayoutRoot.addView(viewTitle, 0);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    // 请求第一页，重置页码
    public void updateRequest() {
        // The page counter is reset here, so after page 1 returns items the next load asks for
        // page 2.
        pageGoods = 1;
        requestGoodsListData(pageGoods, true);
    }

    // 更新数据并刷新
    public void initViewData(Map<String, String> param) {
        // Has the same effect as initRequest: it stores the map, resets the page to 1 and requests
        // it with reload.
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        pageGoods = 1;
        requestGoodsListData(pageGoods, true);
    }

    /**
     * Appends the page in pageGoods. For example, page 1 returned items, so pageGoods is 2 and
     * this asks for page 2; an empty page 2 leaves it at 2, so the next call repeats page 2.
     */
    public void loadViewData() {
        requestGoodsListData(pageGoods, false);
    }

    /**
     * index must be from 0 to goods.size() - 1, or List.get throws IndexOutOfBoundsException.
     */
    public TelderoVideoGoodsEntity.DataBean.InfoBean.ListBean getGoodsData(int index) {
        return goods.get(index);
    }

    private void requestGoodsListData(int page, boolean reload) {
        //创建默认的请求参数
        param.put("sign", "");
        // Overwrites any earlier page value in the shared map.
        param.put("page", String.valueOf(page));

        //创建任务并执行
        postRequest(context, param, TelderoVideoGoodsEntity.class, new LiveGoodsCallback(reload));
    }

    /**
     * Holds the reload flag of its own request, so replacing or appending is decided per request.
     */
    private class LiveGoodsCallback implements RequestCallback {
        private boolean reload;

        public LiveGoodsCallback(boolean reload) {
            this.reload = reload;
        }

        @Override
        public void onRequestSuccess(BaseEntity apiResponse, String extension) {
            // A failed base response only toasts its message; the list, page and visibility stay
            // as they were.
            if (apiResponse.isSuccesses()) {
                if (apiResponse instanceof TelderoVideoGoodsEntity) {
                    TelderoVideoGoodsEntity tempBean = (TelderoVideoGoodsEntity) apiResponse;
                    // Only code 0 touches the list; other codes keep it, even on reload, and toast
                    // getMsgX when present.
                    if (tempBean != null && tempBean.getData() != null && tempBean.getData().getCode() == 0) {
                        if (reload) {
                            goods.clear();
                        }
                        if (tempBean.getData().getInfo() != null && tempBean.getData().getInfo().getList() != null && tempBean.getData().getInfo().getList().size() > 0) {
                            // The page moves on only when items are added.
                            pageGoods += 1;
                            goods.addAll(tempBean.getData().getInfo().getList());
                        }
                    } else if (tempBean != null && tempBean.getData() != null && tempBean.getData().getMsgX() != null) {
                        TelderoTools.showToast(context, tempBean.getData().getMsgX());
                    }

                    // Hides the whole view while the list is empty and shows it otherwise. This
                    // runs for any code, so if a reload fails while the list is empty, the view
                    // stays hidden.
                    if (goods.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    homePageLiveGoodsAdapter.notifyDataSetChanged();
                }
            } else {
                if (apiResponse.getMsg() != null) {
                    TelderoTools.showToast(context, apiResponse.getMsg());
                }
            }
            // Reached on every success path, including responses of another type.
            doRefreshTask(TelderoHomePageLiveGoods.this);
        }

        @Override
        public void onRequestFailed(String error) {
            // A failed request keeps the list and page, and doRefreshTask runs before the toast.
            doRefreshTask(TelderoHomePageLiveGoods.this);
            TelderoTools.showToast(context, error);
        }
    }


    /**
     * Forwards item and child-view clicks with their position when a listener is set.
     */
    private class GoodsClickListener implements TelderoHomePageLiveGoodsAdapter.GoodsClickCallback {

        @Override
        public void onItemClick(int position) {
            if (null != listClickCallback) {
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View v) {
            if (null != listClickCallback) {
                listClickCallback.onViewClick(position, v);
            }
        }
    }
}
