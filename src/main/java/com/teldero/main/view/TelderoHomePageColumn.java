/*
 * Shows a three-column grid of class entries and hides itself when there are none. The entries
 * arrive either directly through initDataList or from the network after initRequest stores a
 * parameter map. Both paths replace the shared classes list, set visibility, notify the adapter
 * and call doRefreshTask. An item click goes to the ListClickCallback from initListener when one
 * is set, and otherwise to the CateListClickCallback from initCateListener together with the
 * entry's name. View clicks go only to the ListClickCallback.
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

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageColumnAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.util.recyclerviewutils.TelderoGridDividerItemDecoration;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页栏目自定义view
 */
public class TelderoHomePageColumn extends TelderoCustomView {

    private RecyclerView recyclerViewContent;

    private Context context;

    private TelderoInterfaces.ListClickCallback listClickCallback;
    /**
     * Receives item clicks only while listClickCallback is null.
     */
    private TelderoInterfaces.CateListClickCallback cateListClickCallback;//分类item点击回调

    /**
     * Backing list for the adapter, cleared and refilled in place by both initDataList and the
     * response callback.
     */
    private List<TelderoHomePageClassBean.Class> classes;
    /**
     * Null until initRequest runs, so updateRequest must not be called before it.
     */
    private Map<String, String> param;
    private TelderoHomePageColumnAdapter homePageColumnAdapter;

    public TelderoHomePageColumn(Context context) {
        super(context);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_column, this);

        initData();
        initView();
    }

    private void initData() {
        classes = new ArrayList<>();
        // Built before initView runs, so the adapter can be attached there.
        homePageColumnAdapter = new TelderoHomePageColumnAdapter(context, classes, new ColumnClickListener());
    }

    public TelderoHomePageColumn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_column, this);

        initData();
        initView();
    }

    public TelderoHomePageColumn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_column, this);

        initData();
        initView();
    }

    private void initView() {
        recyclerViewContent = findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // Nested scrolling is switched off, so the grid takes no part in a parent's nested scroll.
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.addItemDecoration(new TelderoGridDividerItemDecoration(3, 76, 20, true));
        recyclerViewContent.setAdapter(homePageColumnAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initCateListener(TelderoInterfaces.CateListClickCallback cateListClickCallback) {
        this.cateListClickCallback = cateListClickCallback;
    }

    public void initDataList(List<TelderoHomePageClassBean.Class> list) {//初始化数据
        // The caller's entries are copied into the existing list rather than kept as the caller's
        // list, so later additions or removals in the caller's list do not affect this view. A
        // null or empty list hides the view.
        this.classes.clear();
        if (list != null && list.size() > 0) {
            this.classes.addAll(list);
        }

        if (classes.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        homePageColumnAdapter.notifyDataSetChanged();

        // Signals the host just as a finished request does, although no request took place.
        doRefreshTask(TelderoHomePageColumn.this);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;

        updateRequest();
    }

    public void updateRequest() {
        // Reloads the full list; this view does no paging.
        requestColumnListData();
    }

    private void requestColumnListData() {
        // Writes into the host's own map, which initRequest must have supplied.
        param.put("sign", "");

        postRequest(context, param, TelderoHomePageClassBean.class, new ColumnCallback());
    }

    private class ColumnCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity response, String msg) {
            if (response.isSuccesses()) {

                if (response instanceof TelderoHomePageClassBean) {
                    TelderoHomePageClassBean baseEntity = (TelderoHomePageClassBean) response;

                    if (baseEntity != null && baseEntity.getData() != null && baseEntity.getData().getCode() == 0) {

                        // The whole list is replaced on each code 0 reply. An error code leaves
                        // the previous entries and shows the server message. Data given earlier
                        // through initDataList is overwritten the same way.
                        classes.clear();
                        if (baseEntity.getData().getInfo() != null && baseEntity.getData().getInfo().getList() != null) {
                            classes.addAll(baseEntity.getData().getInfo().getList());
                        }
                    } else {
                        if (baseEntity != null && baseEntity.getData() != null && baseEntity.getData().getMsg() != null) {
                            TelderoTools.showToast(context, baseEntity.getData().getMsg());
                        }
                    }

                    // An empty list after an accepted reply hides the grid, and any entries make
                    // it visible again.
                    if (classes.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }

                    homePageColumnAdapter.notifyDataSetChanged();
                }
            } else {
                if (response.getMsg() != null) {
                    TelderoTools.showToast(context, response.getMsg());
                }
            }

            // Called after each success path, and onRequestFailed calls it too, so the host is
            // signalled whatever the result.
            doRefreshTask(TelderoHomePageColumn.this);
        }

        @Override
        public void onRequestFailed(String errMsg) {
            doRefreshTask(TelderoHomePageColumn.this);
            TelderoTools.showToast(context, errMsg);
        }
    }

    private class ColumnClickListener implements TelderoHomePageColumnAdapter.ColumnClickCallback {

        @Override
        public void onItemClick(int position, String columnName) {//栏目点击

            // listClickCallback takes precedence. When both callbacks are set,
            // cateListClickCallback never receives item clicks, and columnName is not passed to
            // the list callback.
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            } else {
                if (cateListClickCallback != null) {
                    cateListClickCallback.onItemClick(position, columnName);
                }
            }
        }

        @Override
        public void onViewClick(int position, View view) {

            // View clicks have no fallback to cateListClickCallback and are dropped while
            // listClickCallback is null.
            if (listClickCallback != null) {
                listClickCallback.onViewClick(position, view);
            }
        }
    }
}
