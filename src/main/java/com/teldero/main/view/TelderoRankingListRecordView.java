/*
 * Shows an icon that, when tapped, opens a full-window dialog with two pages of ranking entries
 * for one room. The pages are kept in step with a switch. Each page has its own adapter, list and
 * refresh flag. Opening the dialog requests both lists over HTTP. A pull-to-refresh reloads only
 * the visible page. A RankingListCallback tagged with the page's item value merges each response
 * into that page's list and resets its flag. initRankingListRecord must set the room id before the
 * icon is tapped, since every request reads it.
 */
package com.teldero.main.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.live.TelderoRankingListRecordAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoRankingList;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoWindowUtil;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.view.switchview.TelderoSwitchView;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*直播    直播间排行榜*/
public class TelderoRankingListRecordView extends RelativeLayout {

    //Item1-Item2
    private static final int ITEM1 = 0x0000;
    /**
     * The item values 0 and 1 serve as the adapter's page type, the position in viewPagerList, the
     * page value sent in the request and the key the callback uses to pick a list.
     */
    private static final int ITEM2 = 0x0001;

    //下拉刷新状态
    private static final int DROPDOWN = 0x0001;
    /**
     * Refresh flag values: DROPDOWN makes the next successful response clear the page's list
     * before appending, while IDLE makes it append to what is there.
     */
    private static final int IDLE = 0x0000;

    private String roomId;
    private ImageView imageViewRankingListRecord;
    private Dialog dialogRankingListRecord;
    private PagerAdapter pagerAdapterRankingList;
    private ViewPager viewPagerRankingList;
    private TelderoSwitchView switchview;
    private RecyclerView recyclerViewItem1, recyclerViewItem2;
    private com.teldero.main.util.recyclerviewutils.TelderoEmptyView emptyViewItem1, emptyViewItem2;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutRoot;
    private TelderoRankingListRecordAdapter adapterItem1, adapterItem2;
    private ArrayList<TelderoRankingList.RankingListRecordBean> rankingListRecordBeans1, rankingListRecordBeans2;
    /**
     * Both flags start as DROPDOWN (0x0001), and every response, successful or failed, sets them
     * back to IDLE.
     */
    private int isRefreshItem1 = 0x0001, isRefreshItem2 = 0x0001;
    private Handler.Callback callback;

    private Context context;

    public TelderoRankingListRecordView(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated with attachToRoot false and then added by hand, so it becomes the
        // only child of this RelativeLayout; the other constructor does the same.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_ranking_list_record, this, false);
        initView(view);
        addView(view);
    }

    public TelderoRankingListRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_ranking_list_record, this, false);
        initView(view);
        addView(view);
    }


    public void initRankingListRecord(String roomId) {
        // Only stored here; each request made from the dialog reads this field.
        this.roomId = roomId;
    }

    private void initView(View view) {
        imageViewRankingListRecord = view.findViewById(R.id.imageViewRankingListRecord);
        imageViewRankingListRecord.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Dispatches on the view id; only the ranking icon is handled.
            switch (view.getId()) {
                case R.id.imageViewRankingListRecord: {
                    showRankingListRecordDialog();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Holds the two page views in page order, so index 0 is the first page and index 1 the second.
     */
    private List<View> viewPagerList;

    private void showRankingListRecordDialog() {
        // A second tap while the dialog is open does nothing. Otherwise a new dialog, views,
        // adapters and lists are built, so entries from an earlier opening are not kept.
        if (dialogRankingListRecord != null && dialogRankingListRecord.isShowing()) {
            return;
        }
        dialogRankingListRecord = new Dialog(context, R.style.CommonNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_ranking_list_record, null);
        View viewPagerItem1 = LayoutInflater.from(context).inflate(R.layout.teldero_ranking_list_record_view_pager_1, null);
        View viewPagerItem2 = LayoutInflater.from(context).inflate(R.layout.teldero_ranking_list_record_view_pager_2, null);
        RelativeLayout rankingListRecordLayout = view.findViewById(R.id.rlv_ranking_record);
        rankingListRecordLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background layout dismisses the dialog, in addition to the back key
                // and taps outside it.
                if (dialogRankingListRecord != null && dialogRankingListRecord.isShowing()) {
                    dialogRankingListRecord.dismiss();
                }
            }
        });
        initRankingListRecordView(view, viewPagerItem1, viewPagerItem2);
        dialogRankingListRecord.setContentView(view);
        dialogRankingListRecord.setCancelable(true);
        dialogRankingListRecord.setCanceledOnTouchOutside(true);
        dialogRankingListRecord.show();
        // The window size is applied after show(). It is set to the full width and height from
        // TelderoWindowUtil.
        initRankingListRecordLayout();
        //加载数据
        requestRankingList(roomId, ITEM1);
        // Both pages load at once as two independent requests. Their responses can come back in
        // either order, which is why each callback carries its own item value.
        requestRankingList(roomId, ITEM2);
    }

    private void initRankingListRecordView(View mainView, View viewPagerItem1, View viewPagerItem2) {
        viewPagerRankingList = mainView.findViewById(R.id.viewPagerRankingList);
        emptyViewItem1 = viewPagerItem1.findViewById(R.id.emptyViewItem1);
        emptyViewItem2 = viewPagerItem2.findViewById(R.id.emptyViewItem2);
        recyclerViewItem1 = viewPagerItem1.findViewById(R.id.recyclerViewItem1);
        recyclerViewItem2 = viewPagerItem2.findViewById(R.id.recyclerViewItem2);
        swipeRefreshLayoutRoot = mainView.findViewById(R.id.swipeRefreshLayoutRoot);
        rankingListRecordBeans1 = new ArrayList<>();
        rankingListRecordBeans2 = new ArrayList<>();
        // Each adapter reads the same list object that the callback later clears and fills, so
        // these lists must be changed in place and never replaced.
        adapterItem1 = new TelderoRankingListRecordAdapter(context, ITEM1, rankingListRecordBeans1);
        adapterItem2 = new TelderoRankingListRecordAdapter(context, ITEM2, rankingListRecordBeans2);
        //ViewPagerItem1
        recyclerViewItem1.addItemDecoration(new TelderoDividerItemDecoration(context, LinearLayoutManager.VERTICAL, 0));
        recyclerViewItem1.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewItem1.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem1.setAdapter(adapterItem1);
        recyclerViewItem1.setHasFixedSize(true);
        recyclerViewItem1.setNestedScrollingEnabled(true);
        //解决更新指定条目Item闪烁
        ((SimpleItemAnimator) recyclerViewItem1.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewItem1.getItemAnimator().setChangeDuration(0);
        ((TelderoEmptyRecyclerView) recyclerViewItem1).setTeldeRoEmptyView(emptyViewItem1);
        //ViewPagerItem2
        recyclerViewItem2.addItemDecoration(new TelderoDividerItemDecoration(context, LinearLayoutManager.VERTICAL, 0));
        recyclerViewItem2.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewItem2.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem2.setAdapter(adapterItem2);
        recyclerViewItem2.setHasFixedSize(true);
        recyclerViewItem2.setNestedScrollingEnabled(true);
        //解决更新指定条目Item闪烁
        ((SimpleItemAnimator) recyclerViewItem2.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewItem2.getItemAnimator().setChangeDuration(0);
        ((TelderoEmptyRecyclerView) recyclerViewItem2).setTeldeRoEmptyView(emptyViewItem2);
        //Item列表Click
        swipeRefreshLayoutRoot.setOnRefreshListener(new RefreshListener());
        // One listener type serves both item clicks and view clicks on both adapters.
        adapterItem1.setOnItemClickListener(new RankingListClickListener());
        adapterItem1.setOnViewClickListener(new RankingListClickListener());
        adapterItem2.setOnItemClickListener(new RankingListClickListener());
        adapterItem2.setOnViewClickListener(new RankingListClickListener());
        //ViewPageAdapter
        viewPagerList = new ArrayList<>();
        viewPagerList.add(viewPagerItem1);
        viewPagerList.add(viewPagerItem2);
        // The pages are the two pre-inflated views, so instantiateItem adds the stored view and
        // returns it as the page key, and isViewFromObject compares by identity. destroyItem
        // removes that same view, which lets it be added again when the pager brings the page
        // back. A position past the list returns null.
        pagerAdapterRankingList = new PagerAdapter() {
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
                if (position < viewPagerList.size()) {
                    container.addView(viewPagerList.get(position));
                    return viewPagerList.get(position);
                }
                return null;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPagerRankingList.setAdapter(pagerAdapterRankingList);
        switchview = mainView.findViewById(R.id.switchview);
        switchview.setPadding(0.0F);
        switchview.setOnClickCheckedListener(new TelderoSwitchView.onClickCheckedListener() {
            @Override
            public void onClick() {
                // An unchecked switch maps to page 0 and a checked one to page 1;
                // PageChangeListener sets the switch back the other way when the user swipes.
                if (!switchview.isChecked()) {
                    viewPagerRankingList.setCurrentItem(0);
                } else {
                    viewPagerRankingList.setCurrentItem(1);
                }
            }
        });
        viewPagerRankingList.setOnPageChangeListener(new PageChangeListener());
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Only the page currently shown is reloaded. Its flag is set to DROPDOWN so the
            // response replaces the rows: a page showing 10 rows that gets 10 new ones ends with
            // 10, not 20.
            switch (viewPagerRankingList.getCurrentItem()) {
                case 0x0000: {
                    isRefreshItem1 = DROPDOWN;
                    requestRankingList(roomId, ITEM1);
                    break;
                }
                case 0x0001: {
                    isRefreshItem2 = DROPDOWN;
                    requestRankingList(roomId, ITEM2);
                    break;
                }
                default:
                    break;
            }
        }
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Mirrors the page position onto the switch: position 0 unchecks it and position 1
            // checks it.
            switch (position) {
                case 0x0000: {
                    switchview.setChecked(false);
                    break;
                }
                case 0x0001: {
                    switchview.setChecked(true);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    private class RankingListClickListener implements TelderoRankingListRecordAdapter.ViewClickListener,
            TelderoRankingListRecordAdapter.ItemClickListener {
        /**
         * Both handlers are empty, so taps on rows or row views have no effect here.
         */
        @Override
        public void onViewClick(View view, int position) {
        }

        @Override
        public void onItemClick(int position) {
        }
    }


    private void initRankingListRecordLayout() {
        // Sizes the dialog window to the width and height reported by TelderoWindowUtil;
        // showRankingListRecordDialog calls it after show().
        Window window = dialogRankingListRecord.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = TelderoWindowUtil.getWindowWidth(context);
        layoutParams.height = TelderoWindowUtil.getWindowHeight(context);
        window.setAttributes(layoutParams);
    }


    private void requestRankingList(String roomId, int item) {
        // The item value is sent as text ("0" or "1") together with the room id, and the same
        // value goes into the callback so the response reaches the matching list.
        Map<String, String> map = TelderoParams.getRoomGetRoomTopData(roomId, String.valueOf(item));
        HttpRequestEngine.getInstance().postRequest(context, map, TelderoRankingList.class, new RankingListCallback(item));
    }

    private class RankingListCallback implements RequestCallback {
        /**
         * Selects the list, adapter and refresh flag that this response updates.
         */
        private int item;

        public RankingListCallback(int item) {
            this.item = item;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            // Rows are merged only after three checks pass: the request succeeded, the entity is a
            // TelderoRankingList and its data code is 0. A failed request or a nonzero code shows
            // that response's message as a toast.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoRankingList) {
                    TelderoRankingList telderoRankingList = (TelderoRankingList) baseEntity;
                    if (telderoRankingList.getData().getCode() == 0) {
                        ArrayList<TelderoRankingList.RankingListRecordBean> rankingListRecordBeans = telderoRankingList.getData().getInfo().getList();
                        switch (item) {
                            case ITEM1: {
                                // With DROPDOWN the old rows go first. An empty response after a
                                // pull therefore leaves the page empty, and the adapter is
                                // notified either way.
                                if (isRefreshItem1 == DROPDOWN) {
                                    rankingListRecordBeans1.clear();
                                }
                                if (rankingListRecordBeans.size() != 0) {
                                    rankingListRecordBeans1.addAll(rankingListRecordBeans);
                                }
                                adapterItem1.notifyDataSetChanged();
                                break;
                            }
                            case ITEM2: {
                                if (isRefreshItem2 == DROPDOWN) {
                                    rankingListRecordBeans2.clear();
                                }
                                if (rankingListRecordBeans.size() != 0) {
                                    rankingListRecordBeans2.addAll(rankingListRecordBeans);
                                }
                                adapterItem2.notifyDataSetChanged();
                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        TelderoTools.showToast(context, telderoRankingList.getData().getMsg());
                    }
                }
            } else {
                TelderoTools.showToast(context, baseEntity.getMsg());
            }
            // Whatever the outcome, this page's flag returns to IDLE and the refresh spinner is
            // stopped.
            switch (item) {
                case ITEM1: {
                    isRefreshItem1 = IDLE;
                    break;
                }
                case ITEM2: {
                    isRefreshItem2 = IDLE;
                    break;
                }
                default:
                    break;
            }
            swipeRefreshLayoutRoot.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String msg) {
            // On failure the current rows are kept. Only the flag is reset and the adapter is
            // redrawn, so a failed pull leaves the old entries in place.
            switch (item) {
                case ITEM1: {
                    isRefreshItem1 = IDLE;
                    adapterItem1.notifyDataSetChanged();
                    break;
                }
                case ITEM2: {
                    isRefreshItem2 = IDLE;
                    adapterItem2.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
            swipeRefreshLayoutRoot.setRefreshing(false);
        }
    }

    public void initRecordCallback(Handler.Callback callback) {
        this.callback = callback;
    }
}
