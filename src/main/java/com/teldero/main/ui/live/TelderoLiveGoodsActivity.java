/*
 * Lists the goods of one live room. A static launcher puts the room id into the intent, initData
 * reads it back and prepares the goods view's adapter, and initRequest asks that view to load the
 * room's goods with parameters built from the id. Item taps open a detail screen chosen by the
 * goods type string, pull-to-refresh reloads the same view, and a layout listener on the content
 * container toggles an empty-state image. initView must run before the other init methods, because
 * each of them uses the views it looks up.
 */
package com.teldero.main.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoVideoGoodsEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageLiveGoods;
import com.teldero.main.view.TelderoNestedScrollView;

public class TelderoLiveGoodsActivity extends TelderoBaseActivity {

    private TelderoHomePageLiveGoods homePageLiveGoods;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private ImageView imageViewEmpty;
    private LinearLayout linearLayoutContent;
    private String roomId;

    /**
     * 直播间商品
     */
    public static void startLiveGoodsActivity(Context context, String roomId){
        // The room id travels under the "roomId" key, which initData reads back; a null id comes
        // back as null.
        Intent intent = new Intent(context, TelderoLiveGoodsActivity.class);
        intent.putExtra("roomId",roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_live_goods);
        setCommonTitle(getString(R.string.string_live_room_goods));
    }

    @Override
    public void initView() {
        homePageLiveGoods = findViewById(R.id.homePageLiveGoods);
        nestedScrollView  = findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);
        imageViewEmpty = findViewById(R.id.imageViewEmpty);
        linearLayoutContent = findViewById(R.id.linearLayoutContent);
    }

    @Override
    public void initData() {
        // This must run before initRequest, which builds the request parameters from this id.
        roomId = getIntent().getStringExtra("roomId");
        homePageLiveGoods.initAdapter();
    }

    @Override
    public void initListener() {
        homePageLiveGoods.initListener(new ListClickListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        // The empty-state check runs on every layout pass of the content container, so it follows
        // the list as loads and refreshes change its size.
        linearLayoutContent.addOnLayoutChangeListener(new LayoutChangeListener());
    }

    @Override
    public void initRequest() {
        homePageLiveGoods.initRequest(TelderoParams.getRoomGetRoomGoodsData(roomId));
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {

            TelderoVideoGoodsEntity.DataBean.InfoBean.ListBean bean = homePageLiveGoods.getGoodsData(position);

            // A null row, or a row with an empty type or id, makes the tap do nothing.
            if(bean != null){

                if(!TelderoTools.isEmpty(bean.getGoodtype()) && !TelderoTools.isEmpty(bean.getId())){
                    // The four substring checks are independent. A type containing several keys
                    // opens one screen per match, and a type containing none opens nothing; for
                    // example "credit3" matches only the second check. "city" and "treasure" both
                    // open the same TC shop detail screen.
                    if(bean.getGoodtype().contains("credit2")){
                        TelderoShopDetailsActivity.startShopDetailsActivity(TelderoLiveGoodsActivity.this,0,bean.getId());
                    }
                    if(bean.getGoodtype().contains("credit3")){
                        TelderoGoodDetailActivity.startActivity(TelderoLiveGoodsActivity.this,bean.getId());
                    }
                    if(bean.getGoodtype().contains("city")){
                        TelderoTCShopDetailsActivity.startTCShopDetailsActivity(TelderoLiveGoodsActivity.this,bean.getId());
                    }
                    if(bean.getGoodtype().contains("treasure")){
                        TelderoTCShopDetailsActivity.startTCShopDetailsActivity(TelderoLiveGoodsActivity.this,bean.getId());
                    }
                }
            }
        }

        @Override
        public void onViewClick(int position, View childView) {

        }
    }

    private class RefreshListener implements  SwipeRefreshLayout.OnRefreshListener {

        /**
         * Reloads the goods view first, then passes that same view, the scroll view and the swipe
         * layout to a refresh task built around it, with the last argument null.
         */
        @Override
        public void onRefresh() {
            //更新data
            homePageLiveGoods.updateRequest();
            //刷新任务
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageLiveGoods}),
                    new TelderoCustomView[]{homePageLiveGoods},
                    nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener{

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            // The check uses the container's laid-out height rather than an item count: a
            // container that collapses to a height of 0 shows the empty image, and any non-zero
            // height hides it.
            if(linearLayoutContent != null){
                if(linearLayoutContent.getHeight() == 0){
                    imageViewEmpty.setVisibility(View.VISIBLE);
                }else{
                    imageViewEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

}
