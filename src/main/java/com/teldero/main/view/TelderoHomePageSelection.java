/*
 * Shows a vertical list of featured classes loaded from the server in a RecyclerView, with an
 * optional title bar placed above it. Sizing values read from XML attributes are passed to
 * TelderoHomePageSelectionAdapter, which shares the classes list with this view. SelectionCallback
 * refills that list, sets visibility and tells the adapter to redraw. The host calls initRequest
 * with the request map to load, updateRequest to reload, and resolves clicked positions with
 * getSelectionData.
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
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageSelectionAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageSelection extends TelderoCustomView {

    private Context context;

    private LinearLayout linearLayoutRoot;

    private RecyclerView recyclerViewContent;
    private TelderoHomePageSelectionAdapter homePageSelectionAdapter;

    /**
     * The same list instance is handed to the adapter in initData, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<TelderoHomePageClassBean.Class> classes;

    /**
     * Sizing values from the HomePageSelection styleable, passed to the adapter's initLayout. They
     * stay 0 when the one-argument constructor is used.
     */
    private int width;
    private int height;
    private int left;
    private int right;

    //获取精选数据参数
    private Map<String, String> param;

    public TelderoHomePageSelection(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_selection, this);
        initData();
        initView(view);
    }

    public TelderoHomePageSelection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by index within the styleable, and a missing one yields 0. They must
        // be read before initData, which hands them to the adapter.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageSelection);
        width = typedArray.getInt(3, 0);
        height = typedArray.getInt(0, 0);
        left = typedArray.getInt(1, 0);
        right = typedArray.getInt(2, 0);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_selection, this);
        initData();
        initView(view);
    }

    public TelderoHomePageSelection(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageSelection);
        width = typedArray.getInt(3, 0);
        height = typedArray.getInt(0, 0);
        left = typedArray.getInt(1, 0);
        right = typedArray.getInt(2, 0);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_selection, this);
        initData();
        initView(view);
    }

    private void initData() {

        classes = new ArrayList<>();

        // The adapter holds the same list as classes, so changes made in SelectionCallback appear
        // once notifyDataSetChanged runs.
        homePageSelectionAdapter = new TelderoHomePageSelectionAdapter(context, classes, new SelectionClickListener());
        homePageSelectionAdapter.initLayout(width, height, left, right);
    }

    private void initView(View view) {

        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);

        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // Turns off nested scrolling so the list does not scroll on its own inside an enclosing
        // scrolling parent.
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageSelectionAdapter);
    }

    private TelderoInterfaces.ListClickCallback listClickCallback;

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * Index 0 puts the bar before the list. Each call inserts one more bar.
     */
    public void initTitleBar(View titleBar) {
        linearLayoutRoot.addView(titleBar, 0);
    }

    /**
     * Stores the map and requests at once. updateRequest reuses the stored map, so it needs
     * initRequest to have run first.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestSelectionListData();
    }

    public TelderoHomePageClassBean.Class getSelectionData(int position) {
        return classes.get(position);
    }

    private void requestSelectionListData() {
        // put replaces any earlier "sign" value, so reloading through updateRequest never stacks
        // entries.
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageClassBean.class, new SelectionCallback());
    }

    private class SelectionCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageClassBean) {
                    TelderoHomePageClassBean bean = (TelderoHomePageClassBean) entity;
                    // Only data code 0 replaces the list; any other code toasts the message and
                    // keeps the old classes. Example: 4 classes are shown and code 1 arrives. The
                    // list still holds 4, the view stays visible and the adapter redraws the same
                    // rows.
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        classes.clear();
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null){
                            classes.addAll(bean.getData().getInfo().getList());
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, bean.getData().getMsg());
                        }
                    }

                    // A null or empty list hides the whole view, title bar included, because the
                    // bar lives inside this view.
                    if (classes.size() == 0){
                        TelderoHomePageSelection.this.setVisibility(GONE);
                    }else {
                        TelderoHomePageSelection.this.setVisibility(VISIBLE);
                    }
                    homePageSelectionAdapter.notifyDataSetChanged();
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            // Runs on every success path, including when the entity is not the expected bean type.
            doRefreshTask(TelderoHomePageSelection.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            doRefreshTask(TelderoHomePageSelection.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Forwards adapter taps unchanged. Positions index into classes and can be resolved with
     * getSelectionData.
     */
    private class SelectionClickListener implements TelderoHomePageSelectionAdapter.SelectionClickCallback {

        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null){
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if (listClickCallback != null){
                listClickCallback.onViewClick(position, view);
            }
        }
    }
}
