/*
 * Result screen shown after a group order is paid or launched. The int "type" extra picks PAY (1)
 * or LAUNCH (2), and the "id" extra keys that mode's result request. One inflated header holds the
 * pay result, launch result and recommendation widgets, and it sits above a three-column
 * XRecyclerView of liked items. Initial requests use refreshRequest(true) and page 1.
 * Pull-to-refresh and each widget's onTimeRefresh repeat both with refreshRequest(false), while
 * load-more appends pages. Tapping a liked item posts a status check, then opens the plain or
 * group details screen.
 */
package com.teldero.main.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupLikeAdapter;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.group.TelderoGroupLikeBean;
import com.teldero.main.entity.group.TelderoGroupResultLaunchBean;
import com.teldero.main.entity.group.TelderoGroupResultPayBean;
import com.teldero.main.entity.group.TelderoGroupStatusCheckBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.activity.TelderoGroupMyHostListActivity;
import com.teldero.main.ui.group.activity.TelderoGroupOrderDetailActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.recyclerviewutils.TelderoCommonGridItemDecoration;
import com.teldero.main.view.TelderoGroupRecomment;
import com.teldero.main.view.TelderoGroupResultLaunch;
import com.teldero.main.view.TelderoGroupResultPay;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.UMShareAPI;

public class TelderoGroupCompleteActivity extends TelderoBaseActivity {
    /**
     * Value of the "type" extra for the payment-result mode.
     */
    public static final int GROUP_COMPLETE_TYPE_PAY = 1;

    /**
     * Launch-result mode; TelderoGroupBoKeActivity passes this after creating a team.
     */
    public static final int GROUP_COMPLETE_TYPE_LAUNCH = 2;

    private TelderoRecyclerContentLayout recyclerContentLayoutLike;

    private View viewGroupHeader;

    private TextView textViewMore;

    private TelderoGroupResultPay groupResultPay;

    private TelderoGroupResultLaunch groupResultLaunch;

    private TelderoGroupRecomment groupRecomment;

    private TelderoGroupLikeAdapter groupLikeAdapter;

    /**
     * Taken from the intent in initData and used only when building the first result request.
     */
    private String id;

    /**
     * Holds 0 until it is read from the intent, and stays 0 if the extra is absent, in which case
     * no mode switch below matches.
     */
    private int type;

    /**
     * "id" feeds getGroupCompletePayParams for PAY and getGroupOrderTeamParams for LAUNCH. From
     * TelderoGroupBoKeActivity it is the new team id.
     */
    public static void startGroupCompleteActivity(Context context, int type, String id) {
        Intent intent = new Intent(context, TelderoGroupCompleteActivity.class);
        intent.putExtra("type" , type);
        intent.putExtra("id" , id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_group_complete);
        switch (type) {
            case GROUP_COMPLETE_TYPE_PAY:
                setCommonTitle("支付成功");
                break;
            case GROUP_COMPLETE_TYPE_LAUNCH:
                setCommonTitle("发起拼单");
                break;
        }
    }

    @Override
    public void initView() {
        recyclerContentLayoutLike = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_group_like);

        // Inflated with no parent because it becomes the recycler's header in initData rather than
        // part of the activity layout.
        viewGroupHeader = LayoutInflater.from(this).inflate(R.layout.teldero_header_group_complete , null);
        textViewMore = (TextView) viewGroupHeader.findViewById(R.id.tv_group_more);
        groupResultPay = (TelderoGroupResultPay) viewGroupHeader.findViewById(R.id.gr_group_pay);
        groupResultLaunch = (TelderoGroupResultLaunch) viewGroupHeader.findViewById(R.id.gr_group_launch);
        groupRecomment = (TelderoGroupRecomment) viewGroupHeader.findViewById(R.id.gr_group_recomment);
        // Read here so the visibility switch below can use it; initData reads it again.
        type = getIntent().getIntExtra("type" , 0);
        // Only one result widget is made visible. For any other type both keep the visibility set
        // in the layout.
        switch (type) {
            case GROUP_COMPLETE_TYPE_PAY:
                groupResultPay.setVisibility(View.VISIBLE);
                groupResultLaunch.setVisibility(View.GONE);
                break;
            case GROUP_COMPLETE_TYPE_LAUNCH:
                groupResultPay.setVisibility(View.GONE);
                groupResultLaunch.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type" , 0);
        groupLikeAdapter = new TelderoGroupLikeAdapter(this);//加载猜你喜欢列表Adapter
        // Three columns; the grid spans come from the recycler view's own gridLayoutManager
        // helper.
        recyclerContentLayoutLike.getRecyclerView().gridLayoutManager(this, 3).setAdapter(groupLikeAdapter);
        recyclerContentLayoutLike.getRecyclerView().addHeaderView(viewGroupHeader);//加载提示信息HeaderView
        // This runs after addHeaderView, so the header count passed to the decoration already
        // includes viewGroupHeader and the spacing is laid out for the grid items after it.
        recyclerContentLayoutLike.getRecyclerView().addItemDecoration(new TelderoCommonGridItemDecoration(3, recyclerContentLayoutLike.getRecyclerView().getHeaderCount(), recyclerContentLayoutLike.getRecyclerView().getFooterCount(), dp2px(this,15), dp2px(this,20), dp2px(this,15), dp2px(this,20), dp2px(this,10), dp2px(this,20)));//设置间距
    }

    @Override
    public void initListener() {
        recyclerContentLayoutLike.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());//设置刷新和加载更多事件
        groupLikeAdapter.setOnListClickListener(new GroupLikeClickListener());//设置猜你喜欢点击事件
        textViewMore.setOnClickListener(new TitleBarClickListener());//设置更多点击事件
        groupRecomment.initListener(new RecommentClickListener());//设置首页推荐列表点击事件
        // Only the widget for the current mode gets a callback, so this depends on type having
        // been set from the intent first.
        switch (type) {
            case GROUP_COMPLETE_TYPE_PAY:
                groupResultPay.initParams(new GroupResultPayListener());//设置支付成功事件回调
                break;
            case GROUP_COMPLETE_TYPE_LAUNCH:
                groupResultLaunch.initParams(new GroupResultLaunchListener());//设置发起成功事件回调
                break;
        }
    }

    @Override
    public void initRequest() {
        // true makes each widget build and send its first request; later refreshes pass false and
        // only call updateRequest.
        refreshRequest(true);//网络请求(全刷)
        requestGroupLikeList(1 , true);//猜你喜欢列表请求
    }

    /**
     * isInit true gives each widget its request params; false calls updateRequest with no params,
     * so every refresh re-issues what the first call set up.
     */
    private void refreshRequest(boolean isInit) {
        if (isInit) {
            // The recommendation request is built from fixed arguments and does not depend on type
            // or id.
            groupRecomment.initRequest(TelderoParams.getGroupListParams("" , "createtime" , "desc" , "" , "6"));//初始化拼团首页推荐拼团请求
        } else {
            groupRecomment.updateRequest();//拼团首页推荐拼团更新
        }
        // id is sent as pay-result params in PAY mode and as team params in LAUNCH mode; with any
        // other type no result request is made.
        switch (type) {
            case GROUP_COMPLETE_TYPE_PAY:
                if (isInit) {
                    groupResultPay.initRequest(TelderoParams.getGroupCompletePayParams(id));//初始化支付成功结果请求
                } else {
                    groupResultPay.updateRequest();//支付成功结果更新
                }
                break;
            case GROUP_COMPLETE_TYPE_LAUNCH:
                if (isInit) {
                    groupResultLaunch.initRequest(TelderoParams.getGroupOrderTeamParams(id));//初始化发起成功结果请求
                } else {
                    groupResultLaunch.updateRequest();//发起成功结果更新
                }
                break;
        }
    }

    /**
     * The same id goes into the request and into the callback, so the callback can open details
     * for exactly the clicked item.
     */
    private void requestGroupStatusCheck(String id) {
        postRequest(TelderoParams.getGroupStatusCheckParams(id), TelderoGroupStatusCheckBean.class, new GroupStatusCheckCallback(id));
    }

    /**
     * 请求网络
     */
    private void requestGroupLikeList(int page , boolean isRefresh) {
        // The callback keeps page and isRefresh so it knows whether to replace or append the list
        // and which page to report back.
        postRequest(TelderoParams.getGroupCompleteLikeParams(String.valueOf(page), "6"), TelderoGroupLikeBean.class, new GroupLikeCallback(page , isRefresh));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to the Umeng share SDK so share flows started from the
        // invite dialogs receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,data);
    }

    /**
     * 刷新
     *
     */
    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {

        @Override
        public void onRefresh() {
            // A pull-down refresh updates the header widgets and reloads page 1 with isRefresh
            // true, which replaces the liked list.
            refreshRequest(false);//首页推荐更新
            requestGroupLikeList(1 , true);//猜你喜欢更新
        }

        @Override
        public void onLoadMore(int page) {
            // The page number comes from XRecyclerView, and isRefresh false makes the callback
            // append the results.
            requestGroupLikeList(page , false);//猜你喜欢加载
        }
    }

    /**
     * 拼团商品列表适配器点击事件回调
     *
     */
    private class GroupLikeClickListener implements TelderoGroupLikeAdapter.ListClickListener {

        @Override
        public void onItemClick(int position) {
            // Shown before the status check; GroupStatusCheckCallback closes it in both its
            // success and failure paths.
            showProgressDialog("");
            requestGroupStatusCheck(groupLikeAdapter.getDataSource().get(position).getId());
        }

        @Override
        public void onViewClick(View view, int position) {

        }
    }

    /**
     * 推荐列表页点击事件
     *
     */
    private class RecommentClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity(TelderoGroupCompleteActivity.this, groupRecomment.getRecommentData(position).getId());
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    /**
     * 单独点击全部
     */
    private class TitleBarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the full group list screen.
            TelderoGroupListActivity.startGroupListActivity(TelderoGroupCompleteActivity.this);
        }
    }

    /**
     * 支付成功页事件
     */
    private class GroupResultPayListener implements TelderoGroupResultPay.GroupResultCallback {

        @Override
        public void onInviteClick(TelderoGroupResultPayBean groupResultPayBean) {
            // Share content comes from the pay bean's share block, and the id passed is the team
            // id from its teaminfo.
            TelderoCommonDialog.showCommonShareDialog(TelderoGroupCompleteActivity.this, groupResultPayBean.getData().getInfo().getShare().getTitle(), groupResultPayBean.getData().getInfo().getShare().getText(), groupResultPayBean.getData().getInfo().getShare().getThumb(), groupResultPayBean.getData().getInfo().getShare().getUrl(), getResources().getString(R.string.string_share_title_group), groupResultPayBean.getData().getInfo().getTeaminfo().getId(), null);
        }

        @Override
        public void onOrderClick(TelderoGroupResultPayBean groupResultPayBean) {
            TelderoGroupOrderDetailActivity.startGroupOrderDetailActivity(TelderoGroupCompleteActivity.this, groupResultPayBean.getData().getInfo().getLog().getId());
        }

        @Override
        public void onBackClick(TelderoGroupResultPayBean groupResultPayBean) {
            // Goes to the main screen with both tab arguments set to TAG_SHOP, then finishes so
            // this screen is not returned to.
            TelderoMainActivity.startMainActivity(TelderoGroupCompleteActivity.this , "TAG_SHOP", "TAG_SHOP", "");
            finish();
        }

        @Override
        public void onTimeRefresh(TelderoGroupResultPayBean groupResultPayBean) {
            // Timer refresh repeats the pull-to-refresh work: header widgets are updated and page
            // 1 of the liked list is reloaded.
            refreshRequest(false);//首页推荐更新
            requestGroupLikeList(1 , true);//猜你喜欢更新
        }
    }

    /**
     * 发起成功页事件
     */
    private class GroupResultLaunchListener implements TelderoGroupResultLaunch.GroupResultCallback {

        @Override
        public void onInviteClick(TelderoGroupResultLaunchBean groupResultLaunchBean) {
            // Unlike the pay variant, the id passed to the share dialog here is the launch bean's
            // info id.
            TelderoCommonDialog.showCommonShareDialog(TelderoGroupCompleteActivity.this, groupResultLaunchBean.getData().getInfo().getShare().getTitle(), groupResultLaunchBean.getData().getInfo().getShare().getText(), groupResultLaunchBean.getData().getInfo().getShare().getThumb(), groupResultLaunchBean.getData().getInfo().getShare().getUrl(), getResources().getString(R.string.string_share_title_group), groupResultLaunchBean.getData().getInfo().getId(), null);
        }

        @Override
        public void onMemberClick(TelderoGroupResultLaunchBean groupResultLaunchBean) {
            // Opens the hosted-orders list; the bean is not used.
            TelderoGroupMyHostListActivity.startGroupHostOrderListActivity(TelderoGroupCompleteActivity.this);
        }

        @Override
        public void onBackClick(TelderoGroupResultLaunchBean groupResultLaunchBean) {
            TelderoMainActivity.startMainActivity(TelderoGroupCompleteActivity.this , "TAG_SHOP", "TAG_SHOP", "");
            TelderoGroupCompleteActivity.this.finish();
        }

        @Override
        public void onTimeRefresh(TelderoGroupResultLaunchBean groupResultLaunchBean) {
            refreshRequest(false);//首页推荐更新
            requestGroupLikeList(1 , true);//猜你喜欢更新
        }
    }

    /**
     * 猜你喜欢网络请求回调
     *
     */
    private class GroupLikeCallback implements RequestCallback {

        /**
         * Page this request asked for, passed on to setPage once the list arrives.
         */
        private int page;

        /**
         * true replaces the adapter data; false appends to it.
         */
        private boolean isRefresh;

        public GroupLikeCallback(int page , boolean isRefresh) {
            this.page = page;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {//成功
                if (entity instanceof TelderoGroupLikeBean) {
                    TelderoGroupLikeBean groupLikeBean = (TelderoGroupLikeBean) entity;
                    if (groupLikeBean != null && groupLikeBean.getData() != null && groupLikeBean.getData().getCode() == 0) {//返回成功码
                        if (groupLikeBean.getData().getInfo() != null && groupLikeBean.getData().getInfo().getList() != null) {
                            // For example, page 1 from a refresh replaces the items, while page 3
                            // from load-more is added after the two pages already shown.
                            if (isRefresh) {//判断上拉下拉加载
                                groupLikeAdapter.setData(groupLikeBean.getData().getInfo().getList());
                            } else {
                                groupLikeAdapter.addData(groupLikeBean.getData().getInfo().getList());
                            }
                            // Runs only when a list was returned, so a response without a list
                            // leaves the recycler's page state unchanged.
                            recyclerContentLayoutLike.getRecyclerView().setPage(page , 10000);
                        }
                    } else if (groupLikeBean != null && groupLikeBean.getData() != null && groupLikeBean.getData().getMsg() != null){//返回错误码
                        showToast(groupLikeBean.getData().getMsg());
                    }
                }
            } else {//请求成功，但是请求结果失败
                // A failed result with a null message shows no toast.
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String message) {
            showToast(message);
        }
    }

    /**
     * 猜你喜欢商品点击网络请求回调
     *
     */
    private class GroupStatusCheckCallback implements RequestCallback {

        /**
         * Id of the clicked liked item; it opens either details screen.
         */
        private String id;

        public GroupStatusCheckCallback(String id) {
            this.id = id;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {//成功
                if (entity instanceof TelderoGroupStatusCheckBean) {
                    TelderoGroupStatusCheckBean groupStatusCheckBean = (TelderoGroupStatusCheckBean) entity;
                    if (groupStatusCheckBean != null && groupStatusCheckBean.getData() != null && groupStatusCheckBean.getData().getCode() == 0) {//返回成功码
                        if (groupStatusCheckBean.getData().getInfo() != null) {
                            // isgroup "0" opens the plain shop details with a 0 argument and "1"
                            // opens group shop details; any other value opens nothing.
                            if ("0".equals(groupStatusCheckBean.getData().getInfo().getIsgroup())) {
                                TelderoShopDetailsActivity.startShopDetailsActivity(TelderoGroupCompleteActivity.this , 0, id);
                            } else if ("1".equals(groupStatusCheckBean.getData().getInfo().getIsgroup())) {
                                TelderoGroupShopDetailsActivity.startShopDetailsActivity(TelderoGroupCompleteActivity.this , id);
                            }
                        }
                    } else if (groupStatusCheckBean != null && groupStatusCheckBean.getData() != null && groupStatusCheckBean.getData().getMsg() != null){//返回错误码
                        showToast(groupStatusCheckBean.getData().getMsg());
                    }
                }
            } else {//请求成功，但是请求结果失败
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
            }
            // Placed after every branch, so the dialog closes even when a response leads to no
            // screen and no toast.
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String message) {
            showToast(message);
            // Failure path closes the same dialog opened in GroupLikeClickListener.onItemClick.
            closeProgressDialog();
        }
    }
}
