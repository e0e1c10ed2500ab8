/*
 * Shows one group-buy order as a header, followed by a three-column grid of recommended goods from
 * the same merchant, with pull-to-refresh and load-more. A refresh asks the presenter for the
 * order detail. onGetGroupOrderDetailFinished stores it, adds or updates the header, starts a
 * countdown thread and then requests recommendation page 1.
 * onGetGroupOrderShopRecommendGoodFinished fills the goods group and sets the load state. These
 * callbacks share orderDetailInfo and recommendGoodPage, so recommendations are fetched only after
 * a detail with data has arrived. InnerDecoration spaces the grid cells and paints a band above
 * the goods header.
 */
package com.teldero.main.ui.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.group.TelderoGroupAdapter;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.group.TelderoGroupOrderDetail;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.group.common.task.TelderoCountTimeThread;
import com.teldero.main.ui.group.holder.TelderoGroupOrderDetailHeaderHolder;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.umeng.socialize.UMShareAPI;

/**
 * 拼团订单详情
 */
public class TelderoGroupOrderDetailActivity extends TelderoBaseToTopActivity
        implements TelderoGroupOrderDetailHeaderHolder.Listener,
        TelderoBaseRvViewHolder.Listener,
        SwipeRefreshLayout.OnRefreshListener,
        TelderoRefreshLoadLayout.OnLoadListener,
        TelderoRefreshLoadLayout.OnLoadFailedListener {

    private static final String KEY_ORDER_ID = "key_order_id";
    private String orderId;
    private RecyclerView rcv;
    private TelderoRefreshLoadLayout rll;
    private TelderoGroupAdapter adapter;
    private TelderoGroupOrderDetail.Info orderDetailInfo;
    private TelderoCustomService dialogService;
    /**
     * Next recommendation page to request. It is reset to 1 on refresh and advanced only after a
     * full page of 12 arrives, so a retry fetches the same page again.
     */
    private int recommendGoodPage = 1;

    public static void startActivity(Context context) {
        final Intent intent = new Intent(context, TelderoGroupOrderDetailActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. An
        // Activity context starts it in its own task without the flag.
        if (context instanceof Activity) {
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startGroupOrderDetailActivity(Context context, String orderId) {
        final Intent intent = new Intent(context, TelderoGroupOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    public static void startGroupOrderDetailActivityNewTask(Context context, String orderId) {
        Intent intent = new Intent(context, TelderoGroupOrderDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            // Stays null when no extra was given. It is then passed as is to the detail request in
            // onRefresh.
            orderId = intent.getStringExtra(KEY_ORDER_ID);
        }
        setContentView(R.layout.teldero_activity_group_order_detail);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_group_order_detail));
        rcv = findViewById(R.id.rcv);
        // Three columns: goods cells take one span and every other view type spans the full row.
        // Because of this, InnerDecoration can derive a cell's column from its child index modulo
        // 3.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int viewType = adapter.getItemViewType(i);
                // goods items take one column, everything else the full row
                if (10 == viewType) {
                    return 1;
                }
                return 3;
            }
        });
        rcv.setLayoutManager(layoutManager);
        rcv.addItemDecoration(new InnerDecoration());

        rcv.addOnScrollListener(new TelderoPauseOnScrollListener(this));

        rcv.setAdapter(adapter = new TelderoGroupAdapter(this));
        adapter.setOnLoadFailedListener(this);
        rll = (TelderoRefreshLoadLayout) findViewById(R.id.rll);
        rll.setOnRefreshListener(this);
        rll.setOnLoadListener(rcv, this);

        presenter = new TelderoGroupPresenter(this);

        // Shows the refresh indicator as soon as the views are set up.
        rll.setRefreshing(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    private TelderoGroupPresenter presenter;
    private TelderoCountTimeThread countTimeThread;

    @Override
    public void initData() {
        super.initData();
        dialogService = new TelderoCustomService(this);
        getServiceTels();
    }

    @Override
    protected View getScrollableView() {
        return rcv;
    }

    @Override
    public void onRefresh() {
        // Only the order detail is fetched here. The recommendation list is reloaded from the
        // detail callback, once the merchant id is known.
        presenter.getGroupOrderDetail(orderId);
    }

    @Override
    public void onLoad() {
        // Fetches the page held in recommendGoodPage without resetting it.
        requestRecommendPage(false);
    }

    /**
     * A refresh resets the page to 1. Otherwise the current page is requested, and it only moves
     * on after a full page arrives. Until onGetGroupOrderDetailFinished has set orderDetailInfo, the
     * load only completes.
     */
    private void requestRecommendPage(boolean refresh) {
        if (refresh) {
            recommendGoodPage = 1;
        }
        // Both the info and its data can be absent, for example after a failed detail callback has
        // stored null. In that case there is no merchant id to query with.
        TelderoGroupOrderDetail data = null == orderDetailInfo ? null : orderDetailInfo.getData();
        if (null != data) {
            presenter.getGroupOrderShopRecommendGood(data.getMerchid(), recommendGoodPage);
        } else {
            // Ending the load here keeps the refresh or load-more indicator from spinning while no
            // request is in flight.
            rll.onComplete(refresh);
        }
    }

    @Override
    public void onRetryLoad() {
        // Retrying uses the unchanged page number, because a failed page never advanced
        // recommendGoodPage.
        onLoad();
    }

    public void onGetGroupOrderDetailFinished(TelderoGroupOrderDetail.Info orderDetailInfo, String msg) {
        // Stored even when null, so a later load-more finds no data and completes without calling
        // the presenter.
        this.orderDetailInfo = orderDetailInfo;
        showToast(msg);
        if (null != orderDetailInfo && null != orderDetailInfo.getData()) {
            TelderoGroupOrderDetail data = orderDetailInfo.getData();
            // The order header is added once and replaced in place on later refreshes, so repeated
            // pull-to-refresh never stacks headers.
            if (adapter.getHeaderCount() == 0) {
                adapter.addHeader(data);
            } else {
                adapter.updateHeader(0, data);
            }
            checkStartCountTimeThread();
            // Recommendations restart from page 1 only after the detail has succeeded. The refresh
            // indicator is then ended by the recommendation callback instead.
            requestRecommendPage(true);
        } else {
            // With no detail there is no recommendation request, so the refresh is ended here.
            rll.onComplete(true);
        }
    }

    /**
     * Status "0" counts down from remainpaytime and any other status from remaintime. A thread is
     * created only while countTimeThread is null and the chosen value is above zero. Later
     * refreshes therefore keep the first countdown instead of starting another, and a value of 0
     * or less starts nothing.
     */
    private void checkStartCountTimeThread() {
        final TelderoGroupOrderDetail data = orderDetailInfo.getData();
        if ("0".equals(data.getStatus())) {//待支付
            int remainpaytime = TelderoStringUtil.intValue(data.getRemainpaytime());
            if (remainpaytime > 0 && null == countTimeThread) {
                countTimeThread = new TelderoCountTimeThread(remainpaytime);
                countTimeThread.start();
            }
        } else {
            int remaintime = TelderoStringUtil.intValue(data.getRemaintime());
            if (remaintime > 0 && null == countTimeThread) {
                countTimeThread = new TelderoCountTimeThread(remaintime);
                countTimeThread.start();
            }
        }
    }

    /**
     * Page 1 counts as a refresh and replaces the goods in group 0, while other pages append. A
     * page with fewer than 12 goods ends paging. For example, 12 goods on page 1 move
     * recommendGoodPage to 2 and keep loading enabled, while 5 goods leave it at 1 and set the
     * no-more-data state.
     */
    public void onGetGroupOrderShopRecommendGoodFinished(int page, TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> goodsList, String msg) {
        boolean refresh = (1 == page);
        if (null == goodsList) {
            if (refresh) {
                // A failed refresh drops the goods section entirely. A failed load-more keeps the
                // goods already shown and shows the failed state, from which onRetryLoad retries.
                adapter.removeAllGroup();
            } else {
                rll.setStatusFailed(true);
            }
        } else {
            if (refresh) {
                // Old goods are cleared before the emptiness check, so a refresh never mixes goods
                // from an earlier load with new ones.
                adapter.clearGroupChild(0);
            }
            boolean forceCompleted = goodsList.size() < 12;
            if (!forceCompleted) {
                recommendGoodPage++;
            }
            if (refresh) {
                if (!goodsList.isEmpty()) {
                    if (adapter.getGroupCount() == 0) {
                        // The section header item (view type 9) is added only when no group exists
                        // yet, so it stays the single group at index 0.
                        TelderoViewType goodHeader = new TelderoViewType(9);
                        adapter.addGroup(goodHeader);
                    }
                    adapter.addGroupChild(0, goodsList.getList());
                    if (forceCompleted) {
                        rll.setStatusNoMoreData(false);
                    } else {
                        rll.setStatusLoading(true);
                    }
                } else {
                    // An empty first page also removes the header, so no empty goods section is
                    // left on screen.
                    adapter.removeAllGroup();
                }
            } else {
                adapter.addGroupChild(0, goodsList.getList());
                if (forceCompleted) {
                    rll.setStatusNoMoreData(true);
                } else {
                    rll.setStatusLoading(true);
                }
            }
        }
        // Ends whichever indicator this page belongs to: refresh for page 1, load-more otherwise.
        rll.onComplete(refresh);
    }


    @Override
    public FragmentManager onGetFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onClickContractServiceCall() {

    }

    @Override
    public void onClickContractShopCall() {
        // Unless the user's is_skill_android flag is "1", the shop is contacted through a
        // TelderoCustomService dialog fed with getTelsData. Otherwise an online consult session is
        // opened with the order details and the customer-service group details.
        if (!"1".equals(this.getUserInfo().getIs_skill_android())) {
            new TelderoCustomService(this).showDialog(getTelsData());
        } else {
            try {
                TelderoServiceCardExtraBean saleAfterbean = new TelderoServiceCardExtraBean();
                saleAfterbean.setId(orderDetailInfo.getData().getOrderid());
                saleAfterbean.setName(orderDetailInfo.getData().getMerchname());
                saleAfterbean.setSkill(orderDetailInfo.getSkill().getMerchGroupName());
                saleAfterbean.setSign(orderDetailInfo.getSkill().getSkillGroup());
                saleAfterbean.setUserId(getUserInfo().getUid());
                TelderoTools.startConsultService(TelderoGroupOrderDetailActivity.this,
                        "0".equals(orderDetailInfo.getSkill().getOpen_status()),//是否为活跃状态
                        orderDetailInfo.getSkill().getMerchGroupName(),//客服组名称
                        orderDetailInfo.getSkill().getSkillGroup(),//客服组程序对应指定id
                        orderDetailInfo.getSkill().getKf_mobile(),//电话号码
                        orderDetailInfo.getData().getGoodthumb(),//商品封面
                        "订单编号：" + orderDetailInfo.getData().getOrderno(), //订单编号
                        "订单金额：" + orderDetailInfo.getData().getGoodsallprice(),//订单金额
                        "下单时间：" + orderDetailInfo.getData().getCreatetime(),//下单时间
                        "",//商品属性
                        getUserInfo().getNickname(), //客服系统用户昵称
                        getUserInfo().getUid(), //客服系统用户id
                        2,
                        saleAfterbean //售后bean
                );
            } catch (NullPointerException e) {
                // Missing order, skill or user data anywhere in the chain falls back to the same
                // dialog used when the flag is not "1".
                new TelderoCustomService(this).showDialog(getTelsData());
            }

        }
    }

    /**
     * Item offsets for the grid. Goods cells get per-column horizontal insets and a bottom gap.
     * The goods section header gets a top gap, which onDrawOver fills with a solid colour band.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space = TelderoResUtil.getDimension(R.dimen.px40dp);
        private int space1 = TelderoResUtil.getDimension(R.dimen.px20dp);
        private Paint paint;

        public InnerDecoration() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(TelderoResUtil.getColor(R.color.color_f4f4f4));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // NO_POSITION (-1) is returned for views that are being removed or are not yet bound.
            // Such views keep zero offsets.
            if (position == -1) {
                return;
            }
            // Each goods cell gets left plus right equal to four quarters of the spacing, so all
            // three columns keep the same width. With a spacing of 40px the quarter is 10. Column
            // 0 gets 30/10, column 1 gets 20/20 and column 2 gets 10/30, which gives 30px at both
            // edges and between neighbours.
            int space = this.space / 4;
            TelderoGroupAdapter adapter = (TelderoGroupAdapter) parent.getAdapter();
            int viewType = adapter.getItemViewType(position);
            switch (viewType) {
                case 10:
                    int[] groupChildPosition = adapter.getGroupChildPosition(position);
                    if (groupChildPosition[0] == -1 || groupChildPosition[1] == -1) {
                        break;
                    }
                    // The child index within the group gives the column, because the full-width
                    // header makes the first goods cell start a new row.
                    switch (groupChildPosition[1] % 3) {
                        case 0:
                            outRect.left = space * 3;
                            outRect.right = space;
                            break;
                        case 1:
                            outRect.left = space * 2;
                            outRect.right = outRect.left;
                            break;
                        case 2:
                            outRect.left = space;
                            outRect.right = space * 3;
                            break;
                    }
                    outRect.bottom = this.space;
                    break;
                case 9:
                    // Reserves space1 above the section header. onDrawOver paints exactly this
                    // strip.
                    outRect.top = space1;
                    break;
            }
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == -1) {
                    continue;
                }
                int viewType = parent.getAdapter().getItemViewType(position);
                switch (viewType) {
                    case 9:
                        // Fills the gap from getItemOffsets, from space1 above the header's top
                        // edge down to that edge, across the header's width.
                        canvas.drawRect(child.getLeft(), child.getTop() - space1, child.getRight(), child.getTop(), paint);
                        break;
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onShowProgress(boolean isShow) {
        if (isShow) {
            showProgressDialog("");
        } else {
            closeProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != countTimeThread) {
            // Asks the countdown thread to stop, through its finished flag, before the activity is
            // torn down.
            countTimeThread.setFinished(true);
        }
        super.onDestroy();
    }

    @Override
    protected boolean autoAddGoBackView() {
        return true;
    }

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }

}
