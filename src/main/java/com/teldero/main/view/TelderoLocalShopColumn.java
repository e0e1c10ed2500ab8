/*
 * Shows a three-column grid of local shop categories. The first two cells are fixed entries built
 * locally and the rest come from a network request. The constructors inflate the layout and bind
 * an adapter to the classes list, which ColumnCallback clears and refills in place after a
 * response with code 0. initRequest stores the request map and triggers the first load, so it must
 * precede updateRequest. Clicks from the adapter go through ColumnClickListener to the callback
 * set by initListener.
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
import com.teldero.main.adapter.shop.TelderoLocalShopColumnAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoLocalShopClassBean;
import com.teldero.main.util.recyclerviewutils.TelderoGridDividerItemDecoration;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoLocalShopColumn extends TelderoCustomView {
    private Context context;
    private RecyclerView recyclerViewContent;
    private TelderoLocalShopColumnAdapter localShopColumnAdapter;
    /**
     * Shared with the adapter; it is refilled in place so the adapter keeps seeing the same
     * instance.
     */
    private List<TelderoLocalShopClassBean.Class> classes;
    private Map<String, String> param;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    /**
     * Paired by index with levelIds. Both arrays must keep the same length, because the fill loop
     * walks classNames and reads levelIds at each index.
     */
    private static final String[] classNames = new String[]{"直播", "关注"};
    private static final String[] levelIds = new String[]{"LOCAL_SHOP_LIVE", "LOCAL_SHOP_FOCUS",};

    public TelderoLocalShopColumn(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_local_shop_column, this);
        // initData must come first because initView passes the adapter that initData creates to
        // the RecyclerView.
        initData();
        initView(view);
    }

    public TelderoLocalShopColumn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_local_shop_column, this);
        initData();
        initView(view);
    }

    public TelderoLocalShopColumn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_local_shop_column, this);
        initData();
        initView(view);
    }

    private void initData() {
        classes = new ArrayList<>();
        localShopColumnAdapter = new TelderoLocalShopColumnAdapter(context, classes, new ColumnClickListener());
    }

    private void initView(View view) {
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.rv_content);
        recyclerViewContent.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        //设置item动画
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        //让每个Item的高宽固定,提高性能
        recyclerViewContent.setHasFixedSize(true);
        // Nested scrolling is off so the grid does not pass scroll gestures to an enclosing
        // scrolling parent.
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.addItemDecoration(new TelderoGridDividerItemDecoration(3, 76, 20, true));
        recyclerViewContent.setAdapter(localShopColumnAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestColumnListData();
    }

    private void requestColumnListData() {
        // Adds a sign entry to the caller's map, changing the map passed to initRequest on every
        // request.
        param.put("sign", "");
        postRequest(context, param, TelderoLocalShopClassBean.class, new ColumnCallback());
    }

    private class ColumnCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoLocalShopClassBean) {
                    TelderoLocalShopClassBean classBean = (TelderoLocalShopClassBean) baseEntity;
                    if (classBean != null && classBean.getData() != null && classBean.getData().getCode() == 0) {
                        classes.clear();
                        for (int i = 0; i < classNames.length; i++) {
                            TelderoLocalShopClassBean.Class clazz = new TelderoLocalShopClassBean.Class(levelIds[i], classNames[i], "");
                            classes.add(clazz);
                        }
                        if (classBean.getData().getInfo() != null && classBean.getData().getInfo().getList() != null)
                            classes.addAll(classBean.getData().getInfo().getList());
                    } else if (classBean != null && classBean.getData() != null && classBean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, classBean.getData().getMsg());
                    }
                    // Reaches GONE only while no response with code 0 has filled the list yet.
                    if (classes.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    localShopColumnAdapter.notifyDataSetChanged();
                }
            } else if (baseEntity.getMsg() != null) {
                TelderoTools.showToast(context, baseEntity.getMsg());
            }
            // Runs on every success path whatever the response held, as onRequestFailed also does.
            doRefreshTask(TelderoLocalShopColumn.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            doRefreshTask(TelderoLocalShopColumn.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Forwards adapter positions unchanged; clicks are ignored until initListener sets a callback.
     */
    private class ColumnClickListener implements TelderoLocalShopColumnAdapter.ColumnClickCallback {
        @Override
        public void onItemClick(int position) {
            if (null != listClickCallback)
                listClickCallback.onItemClick(position);
        }

        @Override
        public void onViewClick(int position, View view) {
            if (null != listClickCallback)
                listClickCallback.onViewClick(position, view);
        }
    }
}
