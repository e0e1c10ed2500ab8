/*
 * Shows a bottom-sheet list of live-room coupons passed in through initParam. The user can select
 * coupons and claim them in one request, and swipe-to-refresh reloads the list from the server.
 * The coupon list object is cleared, appended to and counted by the list callback, and the adapter
 * reads that same list. The swipe container's height is worked out from the coupon count at setup
 * and again after each reload. The confirm button gathers the selected ids, posts a claim if any
 * are selected, and closes the dialog. LiveCouponEmptyCallback tells the host when no coupons are
 * left.
 */
package com.teldero.main.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.bf.get.future.R;
import com.teldero.main.adapter.live.TelderoLiveCouponAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.live.TelderoLiveCouponBean;
import com.teldero.main.entity.live.TelderoLiveCouponReceiveBean;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.List;

public class TelderoLiveCouponDialogFragment extends TelderoBaseBottomDialogFragment{
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private TelderoDirectionRecyclerView recyclerViewCoupon;
    private LiveCouponEmptyCallback liveCouponEmptyCallback;
    private String roomId;
    private Button buttonCouponConfirm;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayout;
    /**
     * Next page number to request. A pull-down refresh resets it to 1, and each non-empty page
     * received adds one, so after the first refresh that returns data it is 2.
     */
    private int pageItem = 1;
    private int lastVisibleItem=0;
    // 0闲置，1下拉刷新，2上拉加载更多
    private int isRefreshItem = 1;
    private final static int IDLE=0,DROPDOWN=1,PULLUP=2;
    private Context context;
    private List<TelderoLiveCouponBean.LiveCoupon> liveCoupons;
    private TelderoLiveCouponAdapter liveCouponAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFindView(View v) {
        // initView must run before initData, because the adapter is attached to the RecyclerView
        // that initView looks up.
        initView(v);
        initData();
        initListener();
    }

    @Override
    protected void onInit() {
     updateView();
    }

    /**
     * Must run before the view is built, because initView and initData use context and
     * liveCoupons, and later requests use roomId. The list is kept by reference, so the dialog's
     * later clears and appends also change the caller's list.
     */
    public void initParam(Context context,String roomId,List<TelderoLiveCouponBean.LiveCoupon> liveCoupons,LiveCouponEmptyCallback liveCouponEmptyCallback){
        this.roomId=roomId;
        this.context=context;
        this.liveCoupons=liveCoupons;
        this.liveCouponEmptyCallback=liveCouponEmptyCallback;
    }

    private void initView(View v){
        recyclerViewWithEmpty=v.findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewCoupon=recyclerViewWithEmpty.getRecyclerView();
        buttonCouponConfirm=v.findViewById(R.id.buttonCouponConfirm);
        swipeRefreshLayout=v.findViewById(R.id.swipeRefreshLayoutCompat);
        // The empty-state image is registered up front but stays hidden until a reload comes back
        // with no coupons.
        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_coupon_list_empty_background,null,null);
        recyclerViewWithEmpty.setEmptyHidden(true);
        recyclerViewCoupon.addItemDecoration(new TelderoDividerItemDecoration(context, DividerItemDecoration.VERTICAL,0));
        recyclerViewCoupon.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewCoupon.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCoupon.setHasFixedSize(true);
        recyclerViewCoupon.setNestedScrollingEnabled(true);
        // A zero change duration and disabled change animations stop rows from cross-fading when
        // notifyDataSetChanged redraws them.
        recyclerViewCoupon.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewCoupon.getItemAnimator()).setSupportsChangeAnimations(false);

        // The height is fixed at 255dp when there are no coupons or more than three, and is 85dp
        // per row for one to three coupons. The 85dp pixel value is cut to an int before the
        // multiply, so if 85dp were 170px, two coupons would give 340px.
        if(liveCoupons.size()==0){
            swipeRefreshLayout.getLayoutParams().height= (int) TelderoScreenUtils.dp2px(context,255);
            swipeRefreshLayout.requestLayout();
        }else if(liveCoupons.size()>3){
            swipeRefreshLayout.getLayoutParams().height= (int) TelderoScreenUtils.dp2px(context,255);
            swipeRefreshLayout.requestLayout();
        }else{
            swipeRefreshLayout.getLayoutParams().height= (int) TelderoScreenUtils.dp2px(context,85)*liveCoupons.size();
            swipeRefreshLayout.requestLayout();
        }
    }

    private void initData(){
        // The adapter is given the list instance that LiveCouponListCallback clears and appends to
        // before it calls notifyDataSetChanged.
        liveCouponAdapter=new TelderoLiveCouponAdapter(context,liveCoupons,new LiveCouponClickListener());
        recyclerViewCoupon.setAdapter(liveCouponAdapter);
    }

    private void initListener(){
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener());
    }

    private void updateView(){
        buttonCouponConfirm.setOnClickListener(new ClickListener());
    }


    private class LiveCouponClickListener implements TelderoLiveCouponAdapter.LiveCouponClickCallback{
        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onViewClick(int position, View view) {

        }

    }


    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh() {
            // Marking a pull-down makes the response replace the list instead of appending to it,
            // and paging restarts from page 1.
            isRefreshItem=DROPDOWN;
            pageItem=1;
            requestLiveCouponList(roomId,pageItem);
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(newState==RecyclerView.SCROLL_STATE_IDLE&&isRefreshItem==IDLE&&recyclerViewCoupon.getScrollDirection()==1
                    &&lastVisibleItem + 1 == liveCouponAdapter.getItemCount()){
                isRefreshItem=PULLUP;
                requestLiveCouponList(roomId,pageItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        }
    }

    private class TouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(isRefreshItem==DROPDOWN){
                return true;
            }
            return false;
        }
    }

    private class LiveCouponListCallback implements RequestCallback{
        @Override
        public void onRequestSuccess(BaseEntity entity, String json) {
            // entity.isSuccesses() and a data code of 0 must both hold before the list changes.
            // Otherwise the message from whichever check failed is shown as a toast.
            if(entity.isSuccesses()){
                if(entity instanceof TelderoLiveCouponBean){
                    TelderoLiveCouponBean liveCouponBean=(TelderoLiveCouponBean) entity;
                    if(liveCouponBean!=null&&liveCouponBean.getData()!=null&&liveCouponBean.getData().getCode()==0){
                        // On a pull-down refresh the old coupons are dropped first, so the new
                        // page replaces them. In any other state the page is appended.
                        if(isRefreshItem==DROPDOWN){
                            liveCoupons.clear();
                        }

                        // The page counter only advances when the server returns at least one
                        // coupon, so an empty page leaves pageItem unchanged.
                        if(liveCouponBean.getData().getInfo()!=null&&liveCouponBean.getData().getInfo().getList()!=null
                                &&liveCouponBean.getData().getInfo().getList().size()!=0){
                            pageItem++;
                            liveCoupons.addAll(liveCouponBean.getData().getInfo().getList());
                        }

                        // If the merged list is empty, the empty image is shown and the host is
                        // notified through LiveCouponEmptyCallback, which may be null.
                        if(liveCoupons.size()!=0){
                            recyclerViewWithEmpty.setEmptyHidden(true);
                        }else{
                            recyclerViewWithEmpty.setEmptyHidden(false);
                            if (liveCouponEmptyCallback != null) {
                                liveCouponEmptyCallback.onLiveCouponEmpty();
                            }
                        }

                        // Applies the same sizing rule as initView to the merged list, so the
                        // sheet grows or shrinks with the new count.
                        if(liveCoupons.size()==0){
                            swipeRefreshLayout.getLayoutParams().height= (int) TelderoScreenUtils.dp2px(context,255);
                            swipeRefreshLayout.requestLayout();
                        }else if(liveCoupons.size()>3){
                            swipeRefreshLayout.getLayoutParams().height= (int) TelderoScreenUtils.dp2px(context,255);
                            swipeRefreshLayout.requestLayout();
                        }else{
                            swipeRefreshLayout.getLayoutParams().height= (int) TelderoScreenUtils.dp2px(context,85)*liveCoupons.size();
                            swipeRefreshLayout.requestLayout();
                        }

                        isRefreshItem=IDLE;
                        liveCouponAdapter.notifyDataSetChanged();
                    }else if(liveCouponBean!=null&&liveCouponBean.getData()!=null&&liveCouponBean.getData().getMsg()!=null){
                        TelderoTools.showToast(context,liveCouponBean.getData().getMsg());
                    }
                }
            }else {
                if(entity.getMsg()!=null){
                    TelderoTools.showToast(context,entity.getMsg());
                }
            }
            // Runs on every success path, including rejected responses, so the refresh spinner
            // stops.
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String failed) {
            // A failed request also resets the state and stops the spinner, so the user can pull
            // again.
            isRefreshItem=IDLE;
            swipeRefreshLayout.setRefreshing(false);
            TelderoTools.showToast(context,failed);
        }
    }

    private class ClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Builds a comma-separated string from coupons whose getState() is true. For example,
            // ids 5 and 9 give "5,9,", which becomes "5,9" once the trailing comma is removed.
            StringBuilder ids = new StringBuilder();
            boolean isChecked = false;
            for(int i=0 ; i<liveCoupons.size() ; i++){
                if(liveCoupons.get(i).getState()){
                    ids.append(liveCoupons.get(i).getId());
                    ids.append(",");
                    isChecked = true;
                }
            }
            // isChecked guards the comma removal, because lastIndexOf returns -1 on an empty
            // builder and deleteCharAt(-1) would throw. With no selection, no claim is sent.
            if (isChecked) {
                ids.deleteCharAt(ids.lastIndexOf(","));
                requestLiveCouponReceive(roomId,ids.toString());
            }
            // The dialog closes whether or not a claim was posted. The claim's callback shows its
            // toasts through the stored context.
            dismiss();
        }
    }

    private void requestLiveCouponList(String roomId, int page) {
        // The page number is sent as a string with the room id, and the reply is parsed as
        // TelderoLiveCouponBean.
        postRequest(TelderoParams.getLiveCouponListParams(roomId, String.valueOf(page)), TelderoLiveCouponBean.class, new LiveCouponListCallback());
    }

    private void requestLiveCouponReceive(String roomId, String couponId) {
        // couponId carries the joined id list from ClickListener, so one request claims every
        // selected coupon.
        postRequest(TelderoParams.getLiveCouponReceiveParams(roomId, couponId), TelderoLiveCouponReceiveBean.class, new LiveCouponReceiveCallback());
    }

    private class LiveCouponReceiveCallback implements RequestCallback{
        @Override
        public void onRequestSuccess(BaseEntity entity, String json) {
            if(entity.isSuccesses()){
                if(entity instanceof TelderoLiveCouponReceiveBean){
                    TelderoLiveCouponReceiveBean liveCouponReceiveBean=(TelderoLiveCouponReceiveBean) entity;
                    if(liveCouponReceiveBean!=null&&liveCouponReceiveBean.getData()!=null&&liveCouponReceiveBean.getData().getCode()==0){
                        // A successful claim always ends with the success toast. When havecoupon
                        // is "0", the host is first notified through LiveCouponEmptyCallback.
                        if("0".equals(liveCouponReceiveBean.getData().getInfo().getHavecoupon())){
                            //无奖券可领
                            if (liveCouponEmptyCallback != null) {
                                liveCouponEmptyCallback.onLiveCouponEmpty();
                            }
                        }
                        TelderoTools.showToast(context,"领取成功");
                    }else if(liveCouponReceiveBean!=null&&liveCouponReceiveBean.getData()!=null&&liveCouponReceiveBean.getData().getMsg()!=null){
                        TelderoTools.showToast(context,liveCouponReceiveBean.getData().getMsg());
                    }
                }
            }else {
                if(entity.getMsg()!=null){
                    TelderoTools.showToast(context,entity.getMsg());
                }
            }

        }

        @Override
        public void onRequestFailed(String failed) {
            TelderoTools.showToast(context,failed);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_layout_live_coupon;
    }

    /**
     * Implemented by the host. It is called when a reload leaves the list empty or when a claim
     * reply reports havecoupon "0".
     */
    public interface LiveCouponEmptyCallback{
        void onLiveCouponEmpty();
    }
}
