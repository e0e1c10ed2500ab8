/*
 * Shows a three-column grid of recommended groups fetched with a POST request, and hides itself
 * when there are none. Each constructor inflates the layout, then builds the shared group list and
 * its adapter, then wires the RecyclerView to that adapter. The caller sets a click callback with
 * initListener and starts loading with initRequest, after which updateRequest reloads with the
 * same parameter map. The response callback refills the one list the adapter also holds, so
 * notifyDataSetChanged is enough to redraw, and getRecommentData reads from that same list by
 * adapter position.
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
import android.widget.RelativeLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupRecommentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.teldero.main.util.recyclerviewutils.TelderoCommonGridItemDecoration;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoGroupRecomment extends RelativeLayout{

    private Context context;
    private RecyclerView recyclerViewGroupContent;
    private TelderoGroupRecommentAdapter groupRecommentAdapter;
    /**
     * The same list instance is handed to the adapter in initData and is refilled in place, never
     * replaced, so the adapter always sees the current data.
     */
    private List<TelderoGroupListBean.Group> groups;
    /**
     * May stay null; click events are dropped until initListener sets it.
     */
    private TelderoInterfaces.ListClickCallback listClickCallback;



    public TelderoGroupRecomment(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_recomment, this);
        // initData must run before initView, because initView attaches the adapter that initData
        // creates; in the other order the RecyclerView would get a null adapter.
        initData();
        initView(view);
    }

    public TelderoGroupRecomment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_recomment, this);
        initData();
        initView(view);
    }

    public TelderoGroupRecomment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_recomment, this);
        initData();
        initView(view);
    }

    private void initData() {
        groups = new ArrayList<>();
        groupRecommentAdapter = new TelderoGroupRecommentAdapter(context,groups);
        groupRecommentAdapter.setOnListClickListener(new RecommentClickListener());
    }

    private void initView(View view) {
        recyclerViewGroupContent = view.findViewById(R.id.rv_group_content);
        recyclerViewGroupContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewGroupContent.setItemAnimator(new DefaultItemAnimator());
        // Fixed size means content changes do not relayout the RecyclerView itself, and nested
        // scrolling is off so an enclosing scroll container does the scrolling.
        recyclerViewGroupContent.setHasFixedSize(true);
        recyclerViewGroupContent.setNestedScrollingEnabled(false);
        recyclerViewGroupContent.setAdapter(groupRecommentAdapter);
        // The first argument, 3, matches the three spans of the layout manager; the remaining
        // values are dp amounts converted to pixels.
        recyclerViewGroupContent.addItemDecoration(new TelderoCommonGridItemDecoration(
                3,  0, 0,
                TelderoBaseActivity.dp2px(context,15f),
                TelderoBaseActivity.dp2px(context,20f),
                TelderoBaseActivity.dp2px(context,15f),
                TelderoBaseActivity.dp2px(context,20f),
                TelderoBaseActivity.dp2px(context,10f),
                TelderoBaseActivity.dp2px(context,20f)));
    }


    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback){
        this.listClickCallback = listClickCallback;
    }

    /**
     * Held by reference, so every request adds its sign entry to the caller's map; it is null
     * until initRequest runs, so calling updateRequest first throws a NullPointerException.
     */
    private Map<String,String> param;
    public void initRequest(Map<String,String> param){
        this.param = param;
        updateRequest();
    }

    public void updateRequest(){
        requestRecommentListData();
    }

    /**
     * Position is an index into the list the adapter displays; a value outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public TelderoGroupListBean.Group getRecommentData(int position){
        return groups.get(position);
    }

    //request
    private void requestRecommentListData(){
        param.put("sign","");
        HttpRequestEngine.getInstance().postRequest(context, param, TelderoGroupListBean.class,new RecommentCallback());
    }
    private class RecommentCallback implements RequestCallback{

        @Override
        public void onRequestSuccess(BaseEntity entity, String desc) {
            if(entity.isSuccesses()){
                if(entity instanceof TelderoGroupListBean){
                    TelderoGroupListBean data = (TelderoGroupListBean) entity;
                    // Only a code of 0 replaces the list; with any other code the old groups stay
                    // and only the message is shown, so the visibility below follows the previous
                    // contents.
                    if(data != null && data.getData() != null && data.getData().getCode() == 0){
                        groups.clear();
                        // A null or empty list leaves groups empty after the clear, which hides
                        // the whole view below.
                        if(data.getData().getInfo() != null && data.getData().getInfo().getList() != null && data.getData().getInfo().getList().size() > 0){
                            groups.addAll(data.getData().getInfo().getList());
                        }
                    }else{
                        if(data != null && data.getData() != null && data.getData().getMsg() != null){
                            TelderoTools.showToast(context, data.getData().getMsg());
                        }
                    }
                    // Example: a response with two groups makes the view VISIBLE; one with an
                    // empty list makes it GONE, so it takes no space in its parent.
                    if(groups.size() == 0){
                        setVisibility(View.GONE);
                    }else{
                        setVisibility(View.VISIBLE);
                    }
                    groupRecommentAdapter.notifyDataSetChanged();
                }
            }else{
                // When the entity reports failure the list and visibility are left as they were,
                // and only the message is shown.
                if(entity.getMsg() != null){
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String errorString) {
            // A network failure likewise keeps the current list and visibility.
            TelderoTools.showToast(context, errorString);
        }
    }


    private class RecommentClickListener implements TelderoGroupRecommentAdapter.ListClickListener {

        @Override
        public void onItemClick(int position) {
            // Positions pass through unchanged, so they index into groups just as getRecommentData
            // expects.
            if(listClickCallback != null) listClickCallback.onItemClick(position);
        }

        @Override
        public void onViewClick(View view, int position) {
            // The adapter reports (view, position) but the callback takes (position, view), so the
            // arguments are reordered here.
            if(listClickCallback != null) listClickCallback.onViewClick(position, view);
        }
    }

}
