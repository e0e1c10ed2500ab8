/*
 * Shows a room's earnings as three paged lists in a swipeable pager, each fetched from the server
 * by type "0", "1" or "2" plus a page number. Each tab keeps its own next-page counter, last
 * visible position and load state (0 idle, 1 refresh, 2 load more) in parallel fields. Refreshes
 * and scroll-to-end set the state and call requestEarningDetailData, and a DetailCallBack bound to
 * that tab replaces or appends rows, advances the page and sets the state back to 0. One
 * SwipeRefreshLayout serves all tabs, and the click and page listeners keep the header row and
 * pager in step. initData uses views found in initView, and initListener uses adapters made in
 * initData.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.live.TelderoEarningDetailAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.live.TelderoEarningDetail;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.recyclerviewutils.TelderoSimpleItemDecoration;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoEarningDetailActivity extends TelderoBaseActivity{

    /**
     * Next page number to request for the first tab; it starts at 1, goes back to 1 on refresh and
     * rises by one after each reply that carries at least one row, so an empty page is asked for
     * again on the next load-more.
     */
    private int pageItem1 = 1;
    private int pageItem2 = 1;
    private int pageItem3 = 1;
    /**
     * Adapter position of the last visible row in the first tab, written by
     * ScrollListener.onScrolled and compared with the item count to detect the end of the list.
     */
    private int lastVisibleItem1 = 0;
    private int lastVisibleItem2 = 0;
    private int lastVisibleItem3 = 0;
    // 0: idle, 1: pull-down refresh, 2: pull-up load more
    private int isRefreshItem1 = 1;
    private int isRefreshItem2 = 1;
    private int isRefreshItem3 = 1;
    private final static int IDLE = 0;
    private final static int DROPDOWN = 1;
    private final static int PULLUP = 2;
    /**
     * Tab indices; each equals the tab's pager position, which RefreshListener relies on when it
     * switches on getCurrentItem.
     */
    private final static int ITEM1 = 0;
    private final static int ITEM2 = 1;
    private final static int ITEM3 = 2;
    private String roomId;
    private PagerAdapter pagerAdapterDetail;
    private TelderoEarningDetailAdapter adapterItem1;
    private TelderoEarningDetailAdapter adapterItem2;
    private TelderoEarningDetailAdapter adapterItem3;
    private List<TelderoEarningDetail.Earning> detailItem1;
    private List<TelderoEarningDetail.Earning> detailItem2;
    private List<TelderoEarningDetail.Earning> detailItem3;
    /**
     * The three page roots in pager order; the pager adapter adds and removes these same
     * instances, so a page keeps its list and scroll position when swiped away and back.
     */
    private List<View> viewPagerList;
    private TextView textViewItem1;
    private TextView textViewItem2;
    private TextView textViewItem3;
    private ImageView imageViewItem1;
    private ImageView imageViewItem2;
    private ImageView imageViewItem3;
    private LinearLayout linearLayoutItem1;
    private LinearLayout linearLayoutItem2;
    private LinearLayout linearLayoutItem3;
    private View itemView1;
    private View itemView2;
    private View itemView3;
    private SwipeRefreshLayout swipeRefreshLayoutContent;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty1;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty2;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty3;
    private TelderoDirectionRecyclerView recyclerViewItem1;
    private TelderoDirectionRecyclerView recyclerViewItem2;
    private TelderoDirectionRecyclerView recyclerViewItem3;
    private ViewPager viewPagerDetail;

    /**
     * Starts the screen for one room; the room id is the only extra and ends up in every list
     * request.
     */
    public static void StartTelderoEarningDetailActivity(Context context, String roomId){
        Intent intent = new Intent();
        intent.setClass(context, TelderoEarningDetailActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        textViewItem1 = (TextView) findViewById(R.id.textViewItem1);
        textViewItem2 = (TextView) findViewById(R.id.textViewItem2);
        textViewItem3 = (TextView) findViewById(R.id.textViewItem3);
        imageViewItem1 = (ImageView) findViewById(R.id.imageViewItem1);
        imageViewItem2 = (ImageView) findViewById(R.id.imageViewItem2);
        imageViewItem3 = (ImageView) findViewById(R.id.imageViewItem3);
        linearLayoutItem1 = (LinearLayout) findViewById(R.id.linearLayoutItem1);
        linearLayoutItem2 = (LinearLayout) findViewById(R.id.linearLayoutItem2);
        linearLayoutItem3 = (LinearLayout) findViewById(R.id.linearLayoutItem3);
        viewPagerDetail = (ViewPager) findViewById(R.id.viewPagerDetail);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with the pager as parent only for layout params and not attached, because
        // instantiateItem adds each page itself and a view that already has a parent cannot be
        // added again.
        itemView1 = layoutInflater.inflate(R.layout.teldero_earning_detail_view_pager_1, viewPagerDetail, false);
        itemView2 = layoutInflater.inflate(R.layout.teldero_earning_detail_view_pager_2, viewPagerDetail, false);
        itemView3 = layoutInflater.inflate(R.layout.teldero_earning_detail_view_pager_3, viewPagerDetail, false);
        recyclerViewWithEmpty1 = (TelderoRecyclerViewWithEmpty) itemView1.findViewById(R.id.recyclerViewWithEmpty1);
        recyclerViewWithEmpty2 = (TelderoRecyclerViewWithEmpty) itemView2.findViewById(R.id.recyclerViewWithEmpty2);
        recyclerViewWithEmpty3 = (TelderoRecyclerViewWithEmpty) itemView3.findViewById(R.id.recyclerViewWithEmpty3);
        // The scrolling list sits inside the wrapper that also shows the empty image; layout,
        // animation and listeners are set on the inner list.
        recyclerViewItem1 = recyclerViewWithEmpty1.getRecyclerView();
        recyclerViewItem2 = recyclerViewWithEmpty2.getRecyclerView();
        recyclerViewItem3 = recyclerViewWithEmpty3.getRecyclerView();
        swipeRefreshLayoutContent = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayoutContent);
        swipeRefreshLayoutContent.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        swipeRefreshLayoutContent.setSize(SwipeRefreshLayout.LARGE);// 设定下拉圆圈的大小
        swipeRefreshLayoutContent.setColorSchemeResources(R.color.dominant_hue);
        // Lets the spinner travel from the top edge down to 24dp converted to pixels for this
        // screen; at density 3.0 that is 72px.
        swipeRefreshLayoutContent.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // Spacing in pixels shared by all three lists' item decorations.
        int px = (int) getResources().getDimension(R.dimen.px20dp);
        recyclerViewItem1.addItemDecoration(new TelderoSimpleItemDecoration(px, px, px, px, 0));
        recyclerViewItem1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewItem1.setItemAnimator(new DefaultItemAnimator());
        // Change animations are turned off so rows rebound after a reply are redrawn in place; the
        // cast holds because DefaultItemAnimator is a SimpleItemAnimator.
        recyclerViewItem1.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewItem1.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewItem2.addItemDecoration(new TelderoSimpleItemDecoration(px, px, px, px, 0));
        recyclerViewItem2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewItem2.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem2.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewItem2.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewItem3.addItemDecoration(new TelderoSimpleItemDecoration(px, px, px, px, 0));
        recyclerViewItem3.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewItem3.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem3.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewItem3.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewWithEmpty1.setEmptyMessage(R.mipmap.teldero_profit_list_empty_view, null, null);
        recyclerViewWithEmpty2.setEmptyMessage(R.mipmap.teldero_profit_list_empty_view, null, null);
        recyclerViewWithEmpty3.setEmptyMessage(R.mipmap.teldero_profit_order_empty_view, null, null);
        // Empty images start hidden so nothing shows before the first reply; DetailCallBack shows
        // a tab's image once its list is still empty after a code 0 reply.
        recyclerViewWithEmpty1.setEmptyHidden(true);
        recyclerViewWithEmpty2.setEmptyHidden(true);
        recyclerViewWithEmpty3.setEmptyHidden(true);
    }

    @Override
    public void initData() {
        // One backing list per tab, cleared and filled by DetailCallBack and handed to that tab's
        // adapter.
        detailItem1 = new ArrayList<TelderoEarningDetail.Earning>();
        detailItem2 = new ArrayList<TelderoEarningDetail.Earning>();
        detailItem3 = new ArrayList<TelderoEarningDetail.Earning>();
        // The key must match the one written in StartTelderoEarningDetailActivity.
        roomId = getIntent().getStringExtra("roomId");
        // ITEM1 + 1 gives the first tab's adapter the value 1, the second 2 and the third 3.
        adapterItem1 = new TelderoEarningDetailAdapter(mContext, detailItem1, ITEM1 + 1);
        recyclerViewItem1.setAdapter(adapterItem1);
        adapterItem2 = new TelderoEarningDetailAdapter(mContext, detailItem2, ITEM2 + 1);
        recyclerViewItem2.setAdapter(adapterItem2);
        adapterItem3 = new TelderoEarningDetailAdapter(mContext, detailItem3, ITEM3 + 1);
        recyclerViewItem3.setAdapter(adapterItem3);
        viewPagerList = new ArrayList<View>();
        viewPagerList.add(itemView1);
        viewPagerList.add(itemView2);
        viewPagerList.add(itemView3);
        // Serves the three prebuilt pages: instantiateItem attaches the view at the position and
        // returns it as the page key, isViewFromObject matches by identity, and destroyItem
        // detaches that same view without discarding it.
        pagerAdapterDetail = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPagerList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewPagerList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewPagerList.get(position));
                return viewPagerList.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPagerDetail.setAdapter(pagerAdapterDetail);
    }

    @Override
    public void initListener() {
        linearLayoutItem1.setOnClickListener(new ClickListener());
        linearLayoutItem2.setOnClickListener(new ClickListener());
        linearLayoutItem3.setOnClickListener(new ClickListener());
        // Every list gets a touch listener that reads all three tabs' states, so a refresh on any
        // one tab blocks scrolling on all of them.
        recyclerViewItem1.setOnTouchListener(new TouchListener());
        recyclerViewItem2.setOnTouchListener(new TouchListener());
        recyclerViewItem3.setOnTouchListener(new TouchListener());
        // Each scroll listener is given the list it watches and compares that reference with the
        // three fields to pick which tab's counters to use.
        recyclerViewItem1.setOnScrollListener(new ScrollListener(recyclerViewItem1));
        recyclerViewItem2.setOnScrollListener(new ScrollListener(recyclerViewItem2));
        recyclerViewItem3.setOnScrollListener(new ScrollListener(recyclerViewItem3));
        // Swipes and header taps both end in the same updateItemViewN methods, so either way the
        // header looks the same.
        viewPagerDetail.setOnPageChangeListener(new PageChangeListener());
        swipeRefreshLayoutContent.setOnRefreshListener(new RefreshListener());
        adapterItem1.setOnItemClickListener(new DetailAdapterClickListener());
        adapterItem1.setOnViewClickListener(new DetailAdapterClickListener());
        adapterItem2.setOnItemClickListener(new DetailAdapterClickListener());
        adapterItem2.setOnViewClickListener(new DetailAdapterClickListener());
        adapterItem3.setOnItemClickListener(new DetailAdapterClickListener());
        adapterItem3.setOnViewClickListener(new DetailAdapterClickListener());
    }

    @Override
    public void initRequest() {
        // Asks for page 1 of every tab; the states start at 1, so each reply replaces its list
        // instead of appending.
        requestEarningDetailData(ITEM1, pageItem1);
        requestEarningDetailData(ITEM2, pageItem2);
        requestEarningDetailData(ITEM3, pageItem3);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_earning_detail);
        setCommonTitle(getString(R.string.earning_detail));
        // Marks the first tab as selected to match the pager's initial page; the header fields
        // must already be assigned when this runs.
        updateItemView1();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads all three tabs from page 1 whenever the user comes back to this screen.
        updateDetailView();
    }

    private void requestEarningDetailData(int item, int page){
        // Type and page are sent as strings; the callback is told which tab asked, so each reply
        // lands in that tab's list whatever order replies arrive in.
        postRequest(TelderoParams.getMerchGetEarningsDetailData(roomId, getEarningDetailType(item), String.valueOf(page)), TelderoEarningDetail.class, new DetailCallBack(item));
    }

    /**
     * Shows the indicator under the first tab and darkens its label while greying the other two;
     * INVISIBLE rather than GONE keeps each header's size unchanged.
     */
    private void updateItemView1(){
        imageViewItem1.setVisibility(View.VISIBLE);
        imageViewItem2.setVisibility(View.INVISIBLE);
        imageViewItem3.setVisibility(View.INVISIBLE);
        textViewItem1.setTextColor(getResources().getColor(R.color.color_333333));
        textViewItem2.setTextColor(getResources().getColor(R.color.color_959595));
        textViewItem3.setTextColor(getResources().getColor(R.color.color_959595));
    }

    private void updateItemView2(){
        imageViewItem1.setVisibility(View.INVISIBLE);
        imageViewItem2.setVisibility(View.VISIBLE);
        imageViewItem3.setVisibility(View.INVISIBLE);
        textViewItem1.setTextColor(getResources().getColor(R.color.color_959595));
        textViewItem2.setTextColor(getResources().getColor(R.color.color_333333));
        textViewItem3.setTextColor(getResources().getColor(R.color.color_959595));
    }

    private void updateItemView3(){
        imageViewItem1.setVisibility(View.INVISIBLE);
        imageViewItem2.setVisibility(View.INVISIBLE);
        imageViewItem3.setVisibility(View.VISIBLE);
        textViewItem1.setTextColor(getResources().getColor(R.color.color_959595));
        textViewItem2.setTextColor(getResources().getColor(R.color.color_959595));
        textViewItem3.setTextColor(getResources().getColor(R.color.color_333333));
    }

    private void updateDetailView(){
        // Each tab goes back to state 1 and page 1 before its request, so its reply clears the old
        // rows instead of appending to them.
        isRefreshItem1 = 1;
        pageItem1 = 1;
        swipeRefreshLayoutContent.setRefreshing(true);
        requestEarningDetailData(ITEM1, pageItem1);
        isRefreshItem2 = 1;
        pageItem2 = 1;
        swipeRefreshLayoutContent.setRefreshing(true);
        requestEarningDetailData(ITEM2, pageItem2);
        isRefreshItem3 = 1;
        pageItem3 = 1;
        swipeRefreshLayoutContent.setRefreshing(true);
        requestEarningDetailData(ITEM3, pageItem3);
    }

    /**
     * Maps a tab index to the type the server expects, e.g. ITEM3 (2) gives "2"; an index outside
     * 0 to 2 gives an empty string.
     */
    private String getEarningDetailType(int item){
        switch (item){
            case ITEM1:
                return "0";
            case ITEM2:
                return "1";
            case ITEM3:
                return "2";
        }
        return "";
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the header in step when the user swipes; positions 0, 1 and 2 select the
            // first, second and third header.
            switch (i) {
                case 0:
                    updateItemView1();
                    break;
                case 1:
                    updateItemView2();
                    break;
                case 2:
                    updateItemView3();
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A header tap updates the header and moves the pager; when the page really changes,
            // onPageSelected runs too and applies the same header state again.
            switch (view.getId()) {
                case R.id.linearLayoutItem1:
                    updateItemView1();
                    viewPagerDetail.setCurrentItem(0);
                    break;
                case R.id.linearLayoutItem2:
                    updateItemView2();
                    viewPagerDetail.setCurrentItem(1);
                    break;
                case R.id.linearLayoutItem3:
                    updateItemView3();
                    viewPagerDetail.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }

    }

    // Swallows touches on the lists while any list is still loading
    private class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only state 1 blocks touches; a load-more (state 2) leaves the lists usable. All
            // three tabs start in state 1 and are requested together, so touches on every list are
            // swallowed until each tab's request has ended.
            return isRefreshItem1 == 1 || isRefreshItem2 == 1 || isRefreshItem3 == 1;
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        /**
         * The list this listener was registered on; both callbacks compare this field, not their
         * parameter, with the tab fields.
         */
        private View recyclerView;

        public ScrollListener(View recyclerView){
            this.recyclerView = recyclerView;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Load-more is checked only when scrolling stops, and only for the list this listener
            // was built for.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (this.recyclerView == recyclerViewItem1) {
                    // Loads more when the tab is idle, the list reports scroll direction 1 and the
                    // last row is on screen; with 20 rows, last visible position 19 gives 19 + 1
                    // == 20.
                    if (isRefreshItem1 == 0 && recyclerViewItem1.getScrollDirection() == 1 && lastVisibleItem1 + 1 == adapterItem1.getItemCount()) {
                        // State 2 keeps later idle events from sending the same page again until
                        // the reply sets the state back to 0; pageItem1 was already advanced by
                        // the previous reply, so this asks for the next page.
                        isRefreshItem1 = 2;
                        requestEarningDetailData(ITEM1, pageItem1);
                    }
                } else if (this.recyclerView == recyclerViewItem2) {
                    if (isRefreshItem2 == 0 && recyclerViewItem2.getScrollDirection() == 1 && lastVisibleItem2 + 1 == adapterItem2.getItemCount()) {
                        isRefreshItem2 = 2;
                        requestEarningDetailData(ITEM2, pageItem2);
                    }
                } else if (this.recyclerView == recyclerViewItem3) {
                    if (isRefreshItem3 == 0 && recyclerViewItem3.getScrollDirection() == 1 && lastVisibleItem3 + 1 == adapterItem3.getItemCount()) {
                        isRefreshItem3 = 2;
                        requestEarningDetailData(ITEM3, pageItem3);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Records the last visible position on every scroll step so the check in
            // onScrollStateChanged sees the latest value; with another layout manager the stored
            // position stays as it was.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                if (this.recyclerView == recyclerViewItem1) {
                    lastVisibleItem1 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                } else if (this.recyclerView == recyclerViewItem2) {
                    lastVisibleItem2 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                } else if (this.recyclerView == recyclerViewItem3) {
                    lastVisibleItem3 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
            }
        }

    }

    private class DetailAdapterClickListener implements TelderoEarningDetailAdapter.ViewClickListener, TelderoEarningDetailAdapter.ItemClickListener {
        @Override
        public void onItemClick(int position) {
            switch (viewPagerDetail.getCurrentItem()){

            }
        }

        @Override
        public void onViewClick(View view, int position) {
            switch (view.getId()){

            }
        }
    }

    private class DetailCallBack implements RequestCallback {

        /**
         * Tab index this callback writes into, fixed when the request is sent.
         */
        private int item;

        public DetailCallBack(int item){
            this.item = item;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String requestType) {
            // Rows are handled only when the reply succeeded, parses as TelderoEarningDetail and
            // carries data code 0.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoEarningDetail) {
                    TelderoEarningDetail detail = (TelderoEarningDetail) entity;
                    if (detail != null && detail.getData() != null && detail.getData().getCode() == 0) {
                        switch (item) {
                            case ITEM1:
                                // A refresh (state 1) drops the old rows first; a load-more (state
                                // 2) keeps them and appends.
                                if (isRefreshItem1 == 1) {
                                    detailItem1.clear();
                                }
                                // The page advances only when rows came back; e.g. a refresh
                                // returning 10 rows leaves 10 in the list and pageItem1 at 2,
                                // while an empty load-more leaves both as they were.
                                if (detail.getData().getInfo() != null && detail.getData().getInfo().getList() != null && detail.getData().getInfo().getList().size() > 0) {
                                    pageItem1++;
                                    detailItem1.addAll(detail.getData().getInfo().getList());
                                }
                                isRefreshItem1 = 0;
                                adapterItem1.notifyDataSetChanged();
                                // The empty image follows the list after the merge, so an empty
                                // load-more on a filled list keeps it hidden.
                                if (detailItem1.size() == 0) {
                                    recyclerViewWithEmpty1.setEmptyHidden(false);
                                } else {
                                    recyclerViewWithEmpty1.setEmptyHidden(true);
                                }
                                break;
                            case ITEM2:
                                if (isRefreshItem2 == 1) {
                                    detailItem2.clear();
                                }
                                if (detail.getData().getInfo() != null && detail.getData().getInfo().getList() != null && detail.getData().getInfo().getList().size() > 0) {
                                    pageItem2++;
                                    detailItem2.addAll(detail.getData().getInfo().getList());
                                }
                                isRefreshItem2 = 0;
                                adapterItem2.notifyDataSetChanged();
                                if (detailItem2.size() == 0) {
                                    recyclerViewWithEmpty2.setEmptyHidden(false);
                                } else {
                                    recyclerViewWithEmpty2.setEmptyHidden(true);
                                }
                                break;
                            case ITEM3:
                                if (isRefreshItem3 == 1) {
                                    detailItem3.clear();
                                }
                                if (detail.getData().getInfo() != null && detail.getData().getInfo().getList() != null && detail.getData().getInfo().getList().size() > 0) {
                                    pageItem3++;
                                    detailItem3.addAll(detail.getData().getInfo().getList());
                                }
                                isRefreshItem3 = 0;
                                adapterItem3.notifyDataSetChanged();
                                if (detailItem3.size() == 0) {
                                    recyclerViewWithEmpty3.setEmptyHidden(false);
                                } else {
                                    recyclerViewWithEmpty3.setEmptyHidden(true);
                                }
                                break;
                        }
                    } else {
                        // A server-side failure (code not 0) shows its message and returns the
                        // tab to idle, leaving its page unchanged.
                        if (detail != null && detail.getData() != null && detail.getData().getMsg() != null) {
                            showToast(detail.getData().getMsg());
                        }
                        setIdle();
                    }
                }
            } else {
                // A failed result shows its message when one came back and still returns the tab
                // to idle.
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
                setIdle();
            }
            // The spinner is shared, so the first reply from any tab hides it even while other
            // tabs' requests are still pending.
            swipeRefreshLayoutContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String requestType) {
            // A network failure keeps the rows already shown; only the spinner and this tab's
            // state are reset.
            swipeRefreshLayoutContent.setRefreshing(false);
            setIdle();
        }

        /**
         * Returns this tab to idle (0) as a code 0 reply does, so that a failed request neither
         * keeps the lists from taking touches nor stops the tab's next load-more.
         */
        private void setIdle() {
            switch (item) {
                case ITEM1:
                    isRefreshItem1 = 0;
                    break;
                case ITEM2:
                    isRefreshItem2 = 0;
                    break;
                case ITEM3:
                    isRefreshItem3 = 0;
                    break;
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Refreshes only the tab on screen, relying on pager positions 0 to 2 equalling ITEM1
            // to ITEM3.
            switch (viewPagerDetail.getCurrentItem()){
                case ITEM1:
                    // State 1 makes the reply replace this tab's rows rather than append to them.
                    isRefreshItem1 = 1;
                    pageItem1 = 1;
                    requestEarningDetailData(ITEM1, pageItem1);
                    break;
                case ITEM2:
                    isRefreshItem2 = 1;
                    pageItem2 = 1;
                    requestEarningDetailData(ITEM2, pageItem2);
                    break;
                case ITEM3:
                    isRefreshItem3 = 1;
                    pageItem3 = 1;
                    requestEarningDetailData(ITEM3, pageItem3);
                    break;
            }
        }
    }
}
