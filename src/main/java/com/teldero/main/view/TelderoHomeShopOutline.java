/*
 * Shows a grid of shop levels that is filled from a network request and hidden whenever the loaded
 * list is empty. The constructors inflate the layout, create one `levels` list and hand it to the
 * adapter, then attach that adapter to a five-column staggered grid. `initRequest` stores the
 * request map and posts it through `postRequest`, and `OutlineCallback` refills the shared list in
 * place and notifies the adapter. Item and view clicks from the adapter are passed on to the
 * callback given to `initListener`, when one is set.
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
import com.teldero.main.adapter.shop.TelderoHomeShopOutlineAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoHomeShopLevelBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义首页的商家轮廓控件
 * */
public class TelderoHomeShopOutline extends TelderoCustomView {

    private Context context;

    private RecyclerView recyclerViewContent;
    private TelderoHomeShopOutlineAdapter homeShopOutlineAdapter;
    /**
     * Created once in `initData` and shared with the adapter, so the callback must clear and
     * refill this same instance; assigning a new list would leave the adapter showing the old one.
     */
    private List<TelderoHomeShopLevelBean.Level> levels;

    /**
     * Supplied by `initRequest` and reused by every later `updateRequest`; it is the caller's map
     * and gets written to before each post.
     */
    private Map<String, String> param;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoHomeShopOutline(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_shop_outline, this);
        // `initData` has to run before `initView`, because `initView` attaches the adapter that
        // `initData` creates.
        initData();
        initView(view);
    }

    public TelderoHomeShopOutline(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_shop_outline, this);
        initData();
        initView(view);
    }

    public TelderoHomeShopOutline(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_shop_outline, this);
        initData();
        initView(view);
    }

    private void initData() {
        levels = new ArrayList<>();
        homeShopOutlineAdapter = new TelderoHomeShopOutlineAdapter(context, levels, new OutlineClickListener());
    }

    private void initView(View view) {
        recyclerViewContent = view.findViewById(R.id.recyclerViewContent);
        // Vertical grid with 5 spans, so for example 7 levels fill one row of five and a second
        // row of two.
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(5,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // With nested scrolling off, the grid does not take scroll gestures for itself while it
        // sits inside a scrolling home page.
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homeShopOutlineAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * Must be called before `updateRequest`, since that method reads `param` and `param` starts
     * out null.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestOutlineListData();
    }

    /**
     * Reads the same list the adapter shows, so an index reported by the click callback maps
     * straight to its level; an index outside the list throws.
     */
    public TelderoHomeShopLevelBean.Level getLevelData(int index) {
        return levels.get(index);
    }

    private void requestOutlineListData() {
        // The "sign" entry is overwritten on every request, in the map the caller passed in.
        param.put("sign", "");
        postRequest(context, param, TelderoHomeShopLevelBean.class,
                new OutlineCallback());
    }

    private class OutlineClickListener implements TelderoHomeShopOutlineAdapter.OutlineClickCallback {

        @Override
        public void onItemClick(int index) {
            if ( listClickCallback!=null ) listClickCallback.onItemClick(index);
        }

        @Override
        public void onViewClick(int index, View v) {
            if ( listClickCallback!=null ) listClickCallback.onViewClick(index, v);
        }

    }

    /**
     * Handles the reply for the level list; the list changes only when the reply succeeds and its
     * inner code is 0.
     */
    private class OutlineCallback implements RequestCallback{

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String json) {
            if ( baseEntity.isSuccesses() ) {
                if ( baseEntity instanceof TelderoHomeShopLevelBean ) {
                    TelderoHomeShopLevelBean homeShopLevelBean = (TelderoHomeShopLevelBean) baseEntity;
                    if ( homeShopLevelBean!=null && homeShopLevelBean.getData()!=null &&
                            homeShopLevelBean.getData().getCode()==0 ) {
                        // The old levels are dropped before the new ones are added, so a reply
                        // whose info or list is null leaves the grid empty.
                        levels.clear();
                        homeShopOutlineAdapter.resetState(TelderoHomeShopOutlineAdapter.AllStatus.HIDE);
                        if ( homeShopLevelBean.getData().getInfo()!=null &&
                                homeShopLevelBean.getData().getInfo().getList()!=null ) {
                            levels.addAll(homeShopLevelBean.getData().getInfo().getList());
                        }
                    } else if ( homeShopLevelBean!=null && homeShopLevelBean.getData()!=null &&
                            homeShopLevelBean.getData().getMsg()!= null ) {
                        // With a non-zero code, the message is shown and the previous levels stay
                        // in place.
                        TelderoTools.showToast(context, homeShopLevelBean.getData().getMsg());
                    }
                    // Visibility follows the list size after the reply, e.g. code 0 with an empty
                    // list hides the whole view, while a failed code with 3 old levels keeps it
                    // visible.
                    if ( levels.size() == 0 ) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    homeShopOutlineAdapter.notifyDataSetChanged();
                }
            } else {
                if ( baseEntity.getMsg()!=null ) {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }
            // Called on every success path, including replies that are not a level bean or are not
            // successful.
            doRefreshTask(TelderoHomeShopOutline.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // Network failure leaves `levels` and visibility unchanged.
            doRefreshTask(TelderoHomeShopOutline.this);
            TelderoTools.showToast(context, msg);
        }

    }

}
