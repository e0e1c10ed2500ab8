/*
 * Shows a vertical list of groups fetched from the network, and hides itself when the list is
 * empty. Layout sizes and a thumbnail flag come from XML attributes. Before any data arrives, the
 * host must call initAdapter to build the adapter with a type string. initRequest stores the
 * parameter map and, like updateRequest, fetches the whole list without paging. CateCallback then
 * replaces the shared cates list on success, sets visibility, notifies the adapter and calls
 * doRefreshTask. Clicks are forwarded by position to the ListClickCallback from initListener, and
 * getCateData maps a position back to its group.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageCateAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageCateBean;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页栏目自定义view
 */
public class TelderoHomePageCate extends TelderoCustomView {

    private RecyclerView recyclerViewContent;

    private Context context;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    private List<TelderoHomePageCateBean.Group> cates;
    private Map<String, String> param;
    private TelderoHomePageCateAdapter homePageCateAdapter;

    /**
     * Layout values read from XML and handed to the adapter in initAdapter. All stay 0, and thumb
     * stays false, when the view is built with the single-argument constructor.
     */
    private int width;
    private int height;
    private int left;
    private int right;
    private boolean thumb;

    public TelderoHomePageCate(Context context) {
        super(context);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_cate, this);

        initData();
        initView();
    }

    private void initData() {
        cates = new ArrayList<>();
    }

    public TelderoHomePageCate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomePageCate);
        // Values are read by their position in the HomePageCate styleable array, not in the order
        // the fields are declared. Each falls back to 0 or false when its attribute is absent.
        width = a.getInt(3, 0);
        height = a.getInt(0, 0);
        left = a.getInt(1, 0);
        right = a.getInt(2, 0);
        thumb = a.getBoolean(4, false);//是否展示缩略图
        // Recycled as soon as the values are copied out; the array must not be read after this.
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_cate, this);

        initData();
        initView();
    }

    public TelderoHomePageCate(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomePageCate);
        width = a.getInt(3, 0);
        height = a.getInt(0, 0);
        left = a.getInt(1, 0);
        right = a.getInt(2, 0);
        thumb = a.getBoolean(4, false);//是否展示缩略图
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_cate, this);

        initData();
        initView();
    }

    private void initView() {
        // No adapter is attached here, so the list stays empty until initAdapter runs.
        recyclerViewContent = findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
    }

    public void initAdapter(String type) {
        // Each call creates a new adapter over the same cates list. The type and thumb values are
        // fixed for that adapter.
        homePageCateAdapter = new TelderoHomePageCateAdapter(context, cates, type, thumb, new CateClickListener());
        // initLayout receives the XML values in the order width, height, left, right.
        homePageCateAdapter.initLayout(width, height, left, right);
        recyclerViewContent.setAdapter(homePageCateAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }


    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        // Always reloads the full list, because this view keeps no page counter.
        requestCateListData();
    }

    public TelderoHomePageCateBean.Group getCateData(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return cates.get(position);
    }

    private void requestCateListData() {
        // Writes into the host's own map, so initRequest must have set param first.
        param.put("sign", "");

        postRequest(context, param, TelderoHomePageCateBean.class, new CateCallback());
    }

    private class CateCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity response, String msg) {
            if (response.isSuccesses()) {

                if (response instanceof TelderoHomePageCateBean) {
                    TelderoHomePageCateBean baseEntity = (TelderoHomePageCateBean) response;

                    if (baseEntity != null && baseEntity.getData() != null && baseEntity.getData().getCode() == 0) {

                        // The whole list is replaced on each code 0 reply. An error code leaves
                        // the previous groups in place and shows the server message instead.
                        cates.clear();
                        // A missing info or list leaves cates empty, which hides the view below.
                        if (baseEntity.getData().getInfo() != null && baseEntity.getData().getInfo().getList() != null) {
                            cates.addAll(baseEntity.getData().getInfo().getList());
                        }
                    } else {
                        if (baseEntity != null && baseEntity.getData() != null && baseEntity.getData().getMsg() != null) {
                            TelderoTools.showToast(context, baseEntity.getData().getMsg());
                        }
                    }

                    if (cates.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }

                    // homePageCateAdapter is created only by initAdapter, so that call must come
                    // before any response reaches this point.
                    homePageCateAdapter.notifyDataSetChanged();
                }
            } else {
                if (response.getMsg() != null) {
                    TelderoTools.showToast(context, response.getMsg());
                }
            }

            // Called after each success path, and onRequestFailed calls it too, so the host is
            // signalled whatever the result.
            doRefreshTask(TelderoHomePageCate.this);
        }

        @Override
        public void onRequestFailed(String errMsg) {
            doRefreshTask(TelderoHomePageCate.this);
            TelderoTools.showToast(context, errMsg);
        }
    }

    private class CateClickListener implements TelderoHomePageCateAdapter.CateClickCallback {

        @Override
        public void onItemClick(int position) {//栏目条目点击
            // Clicks are dropped silently until initListener has supplied a callback.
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
