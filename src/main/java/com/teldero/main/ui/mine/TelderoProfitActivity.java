/*
 * Shows the live-streaming earnings page, with three header totals above a paged list of earning
 * details fetched from the server. Each onResume and each swipe refresh reloads page 1, which
 * replaces both the list and the header. Scrolling to the end of the list appends the next page.
 * isRefreshItem is the state shared by the touch, scroll and refresh listeners and the request
 * callbacks: DROPDOWN while page 1 loads, PULLUP while a further page loads, and IDLE when nothing
 * is pending. The request callbacks set it back to IDLE once a response is handled.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoRoomProfitAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.mine.TelderoRoomProfit;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.ui.common.TelderoCurrencyExchangeActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;

public class TelderoProfitActivity extends TelderoBaseToTopActivity {

    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutContent;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private TextView textViewCurrent;//当前收益
    private TextView textViewHistory;//历史汇总
    private TextView textViewConversion;//收益转化

    private TelderoDirectionRecyclerView recyclerViewProfit;
    private TextView textViewExchange;//兑换
    private TextView textViewBackToTop;

    /**
     * Backing list shared with adapterItem. It is cleared and refilled in place, so the adapter
     * keeps reading the same list object.
     */
    private ArrayList<TelderoRoomProfit.InfoBean.Detail> earningItem;
    private TelderoRoomProfitAdapter adapterItem;

    /**
     * Next page to request. It resets to 1 for a reload and advances only when a response carries
     * a non-empty list. For example, page 1 returning rows moves it to 2, while an empty page 2
     * leaves it at 2, so the next load-more asks for page 2 again.
     */
    private int pageItem = 1;
    /**
     * Load state read by TouchListener and ScrollListener; it holds one of the three constants
     * below.
     */
    private int isRefreshItem = DROPDOWN;
    /**
     * Adapter position of the last visible row. onScrolled updates it, and onScrollStateChanged
     * compares it with the item count.
     */
    private int lastVisibleItem = 0;
    private static final int IDLE = 0;
    private static final int DROPDOWN = 1;
    private static final int PULLUP = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_profit_activity);
    }

    /**
     * Reloads from page 1 each time the activity comes to the foreground, so the totals are
     * current after returning from the detail or exchange screens. Setting DROPDOWN first makes
     * the response replace the list and header instead of appending, and it blocks list touches
     * until that response is handled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog("");
        isRefreshItem = DROPDOWN;
        pageItem = 1;
        requestRoomEarning(pageItem);
    }

    @Override
    public void initView() {
        setCommonTitle("直播收益");
        recyclerViewWithEmpty = (TelderoRecyclerViewWithEmpty) findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewProfit = recyclerViewWithEmpty.getRecyclerView();
        textViewCurrent = (TextView) findViewById(R.id.textViewCurrent);
        textViewHistory = (TextView) findViewById(R.id.textViewHistory);
        textViewConversion = (TextView) findViewById(R.id.textViewConversion);
        textViewExchange = (TextView) findViewById(R.id.textViewExchange);
        swipeRefreshLayoutContent = findViewById(R.id.swipeRefreshLayoutContent);

        // The empty placeholder starts hidden and is shown only after a response leaves the list
        // empty.
        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_profit_list_empty_view, null, null);
        recyclerViewWithEmpty.setEmptyHidden(true);
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
    }

    @Override
    public void initData() {
        super.initData();

        // The adapter is built over earningItem itself, so the later clear/addAll calls followed
        // by notifyDataSetChanged are enough to redraw.
        earningItem = new ArrayList<>();
		adapterItem = new TelderoRoomProfitAdapter(mContext, earningItem);
        adapterItem.setOnItemClickListener(itemClickListener);
        recyclerViewProfit.addItemDecoration(new TelderoDividerItemDecoration(mContext, 1, 15));
        recyclerViewProfit.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewProfit.setItemAnimator(new DefaultItemAnimator());
        recyclerViewProfit.setHasFixedSize(true);
        recyclerViewProfit.setNestedScrollingEnabled(true);
        recyclerViewProfit.setAdapter(adapterItem);
        // With zero change duration and no change animations, rows are rebound without a
        // crossfade. The cast holds because DefaultItemAnimator, set above, extends
        // SimpleItemAnimator.
        recyclerViewProfit.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewProfit.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Supplies the back-to-top button and the list it scrolls to the inherited back-to-top
     * handling.
     */
    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return recyclerViewProfit;
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
        // The refresh, scroll and touch listeners coordinate through isRefreshItem, so their
        // registration belongs together.
        swipeRefreshLayoutContent.setOnRefreshListener(new RefreshListener());
        recyclerViewProfit.setOnScrollListener(new ScrollListener());
        recyclerViewProfit.setOnTouchListener(new TouchListener());
        textViewExchange.setOnClickListener(new ClickListener());
    }



    /**
     * 获取直播收益信息接口
     */
    private void requestRoomEarning(int page) {
        // The page number is sent as a string. Both callbacks close the progress dialog. The
        // failure paths also return the state to IDLE and stop the spinner, so a later refresh or
        // load-more can start.
        postRequest(TelderoParams.getRoomGetEarningsInfoData(String.valueOf(page)), TelderoRoomProfit.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String msg) {
                if (baseEntity.isSuccesses()) {
                    dealRoomGetEarningsInfoData(baseEntity, msg);
                } else {
                    isRefreshItem = IDLE;
                    swipeRefreshLayoutContent.setRefreshing(false);
                    showToast(baseEntity.getMsg());
                }
                closeProgressDialog();
            }

            @Override
            public void onRequestFailed(String error) {
                isRefreshItem = IDLE;
                swipeRefreshLayoutContent.setRefreshing(false);
                showToast(error);
                closeProgressDialog();
            }
        });
    }

    /**
     * Only TelderoRoomProfit results with data code 0 and a non-null info are applied. A DROPDOWN
     * load clears the list and rewrites the header totals before adding the page's items; a PULLUP
     * load only appends.
     */
    private void dealRoomGetEarningsInfoData(BaseEntity result, String msg) {
        if (result instanceof TelderoRoomProfit) {
            TelderoRoomProfit model = (TelderoRoomProfit) result;
            if (model != null
                    && model.getData() != null
                    && model.getData().getCode() == 0
                    && model.getData().getInfo() != null) {
                TelderoRoomProfit.InfoBean infoBean = model.getData().getInfo();
                if (isRefreshItem == DROPDOWN) {
                    earningItem.clear();
                    //头部内容
                    textViewCurrent.setText(infoBean.getCredit5());
                    textViewHistory.setText(infoBean.getAllget_credit3());
                    textViewConversion.setText(infoBean.getAllget_credit2());
                }
                // Only a non-empty page advances pageItem and adds rows.
                if (infoBean != null && infoBean.getList() != null && infoBean.getList().size() != 0) {
                    pageItem += 1;
                    earningItem.addAll(infoBean.getList());
                }
                adapterItem.notifyDataSetChanged();
                isRefreshItem = IDLE;
                swipeRefreshLayoutContent.setRefreshing(false);
            } else {
                // A response that has a data block but a non-zero code or no info shows the server
                // message and ends the loading state.
                if (model != null && model.getData() != null) {
                    isRefreshItem = IDLE;
                    swipeRefreshLayoutContent.setRefreshing(false);
                    showToast(model.getData().getMsg());
                }
            }

            // Evaluated after each TelderoRoomProfit response, so the placeholder also appears
            // when a page-1 reload comes back empty.
            if (earningItem.size() == 0) {
                recyclerViewWithEmpty.setEmptyHidden(false);
            } else {
                recyclerViewWithEmpty.setEmptyHidden(true);
            }
        }
    }


    /**
     * Swipe-down reload. It uses the same reset as onResume but no progress dialog, because the
     * swipe spinner is already showing.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestRoomEarning(pageItem);
        }
    }

    /**
     * Opens the detail screen for the tapped row. The id is looked up by position in earningItem,
     * so the click position must index that list.
     */
    TelderoInterfaces.ListClickCallback itemClickListener = new TelderoInterfaces.ListClickCallback() {
        @Override
        public void onItemClick(int i) {
            TelderoEarningDetailActivity.StartTelderoEarningDetailActivity(mContext, earningItem.get(i).getId());

        }

        @Override
        public void onViewClick(int i, View v) {

        }
    };
    /**
     * 刷新样式时滑动冲突事件处理
     */
    private class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch on the list while a page-1 load is pending, so
            // the list cannot be scrolled then. PULLUP and IDLE leave touches alone.
            if (isRefreshItem == DROPDOWN) return true;
            else return false;
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the currency exchange screen with the argument 3.
            TelderoCurrencyExchangeActivity.startCurrencyExchangeActivity(TelderoProfitActivity.this, 3);
        }
    }

    /**
     * 监听滑动事件，处理下拉、上拉的刷新状态，防止出现重复刷新的状况
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Load-more fires only when four conditions hold: scrolling has come to rest, nothing is
         * loading, the list's reported direction equals DROPDOWN's value 1, and the last row is
         * visible. For example, with 20 rows and lastVisibleItem 19, 19 + 1 == 20.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //newState是当前RecyclerView的滑动状态
            //ScrollListener实现加载更多功能
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    //当前正在刷新代表已被下拉或上拉
                    //则为了防止重复刷新现在停止监听
                    && isRefreshItem == IDLE
                    //正数为上拉
                    && recyclerViewProfit.getScrollDirection() == DROPDOWN
                    //lastVisibleItem是当前最后一个Item的位置
                    //lastVisibleItem+1等于adapterItem.getItemCount()代表现已滑到末尾
                    && lastVisibleItem + 1 == adapterItem.getItemCount()) {

                // Set before the request so that later scroll stops fail the IDLE check until a
                // callback resets it. This prevents a second request for the same page.
                isRefreshItem = PULLUP;
                requestRoomEarning(pageItem);
                //加载更多数据
            }
        }

        //调用时机：RecyclerView在滑动过程中
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Passes the deltas to the inherited back-to-top handling.
            onToTopScroll(dx, dy);

            //根据RecyclerView的第一个Item的位置（等于0）和RecyclerView的位置（等于Header）来判断
            //当下拉刷新时在刷新样式里滑动由此来决定刷新样式是否跟随移动
            int pos = ((LinearLayoutManager) recyclerViewProfit.getLayoutManager()).findFirstVisibleItemPosition();
            View firstView = recyclerView.getChildAt(pos);

            // Swipe refresh is enabled only when position 0 is the first visible item and the
            // child looked up is absent or flush with the top. Anywhere lower, a downward drag
            // scrolls the list instead of starting a reload.
            if (pos == 0 && (firstView == null || firstView.getTop() == 0)) {
                swipeRefreshLayoutContent.setEnabled(true);
            } else {
                swipeRefreshLayoutContent.setEnabled(false);
            }
            //lastVisibleItem是当前最后一个Item的位置
            lastVisibleItem = ((LinearLayoutManager) recyclerViewProfit.getLayoutManager()).findLastVisibleItemPosition();
        }
    }
}
