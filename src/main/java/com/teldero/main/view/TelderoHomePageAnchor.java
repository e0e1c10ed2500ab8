/*
 * Shows a single horizontal row of anchor entries fetched with a POST through the parent's
 * postRequest, and hides itself when the list is empty. initData creates the anchors list and the
 * adapter before initView attaches that adapter to the RecyclerView. After initListener and
 * initRequest, each updateRequest refills anchors in the response callback, notifies the adapter
 * and calls doRefreshTask whether the request succeeded or failed. Item clicks and sub-view clicks
 * from the adapter are forwarded by position to the listener.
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
import com.teldero.main.adapter.common.TelderoHomePageAnchorAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageAnchorBean;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageAnchor extends TelderoCustomView {

    private Context context;
    private RecyclerView recyclerViewContent;
    private LinearLayout linearLayoutRoot;
    private TelderoHomePageAnchorAdapter homePageAnchorAdapter;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    private List<TelderoHomePageAnchorBean.Anchor> anchors;
    private Map<String, String> param;

    public TelderoHomePageAnchor(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_anchor, this);
        // initData must come first, because initView passes homePageAnchorAdapter to setAdapter,
        // which would otherwise receive null.
        initData();
        initView(view);
    }

    public TelderoHomePageAnchor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_anchor, this);
        initData();
        initView(view);
    }

    public TelderoHomePageAnchor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_anchor, this);
        initData();
        initView(view);
    }

    private void initData() {
        anchors = new ArrayList<>();
        homePageAnchorAdapter = new TelderoHomePageAnchorAdapter(context, anchors, new AnchorClickListener());
    }

    private void initView(View view) {
        linearLayoutRoot = view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = view.findViewById(R.id.recyclerViewContent);
        // One span in HORIZONTAL orientation gives a single row that scrolls sideways.
        recyclerViewContent.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // With nested scrolling off, the row does not join an enclosing scroll parent's nested
        // scrolling.
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageAnchorAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initTitleBar(View view) {
        // Inserts the given view at index 0 of the root layout, ahead of the existing children.
        // Each call adds another view.
        linearLayoutRoot.addView(view, 0);
    }

    /**
     * Keeps the caller's map for later updateRequest calls. It must run before updateRequest,
     * which dereferences param.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestAnchorListData();
    }

    public TelderoHomePageAnchorBean.Anchor getAnchorData(int position) {
        // position must be below the current anchors size, or List.get throws
        // IndexOutOfBoundsException.
        return anchors.get(position);
    }

    private void requestAnchorListData() {
        // Writes the sign entry into the caller's own map before posting.
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageAnchorBean.class, new AnchorCallback());
    }

    private class AnchorCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String debug) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageAnchorBean) {
                    TelderoHomePageAnchorBean bean = (TelderoHomePageAnchorBean) baseEntity;
                    // A data code of 0 replaces the list with all returned anchors, or leaves it
                    // empty when info or its list is null. Any other code only shows the message
                    // and keeps the old anchors.
                    if(bean!=null&&bean.getData()!=null&&bean.getData().getCode()==0){
                        anchors.clear();
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null) {
                            anchors.addAll(bean.getData().getInfo().getList());
                        }
                    }else if(bean!=null&&bean.getData()!=null&&bean.getData().getMsg()!=null){
                        TelderoTools.showToast(context, bean.getData().getMsg());
                    }
                   // Visibility tracks the list size: 3 anchors show the view, and 0 hides it with
                   // GONE.
                   if(anchors.size()==0){
                       setVisibility(GONE);
                   }else{
                       setVisibility(VISIBLE);
                   }
                    homePageAnchorAdapter.notifyDataSetChanged();
                }
            } else if (baseEntity.getMsg() != null) {
                TelderoTools.showToast(context, baseEntity.getMsg());
            }
            // Runs on both success branches and is also called from onRequestFailed, so each
            // outcome ends with one doRefreshTask call.
            doRefreshTask(TelderoHomePageAnchor.this);
        }

        @Override
        public void onRequestFailed(String s) {
            doRefreshTask(TelderoHomePageAnchor.this);
            TelderoTools.showToast(context, s);
        }
    }

    private class AnchorClickListener implements TelderoHomePageAnchorAdapter.AnchorClickCallback {

        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            // Passes the tapped sub-view along with the position, so the listener can tell which
            // part of the entry was hit.
            if (listClickCallback != null) {
                listClickCallback.onViewClick(position, view);
            }
        }
    }

}
