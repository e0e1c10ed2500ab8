/*
 * Shows a topic screen made of three sections: a banner roll, a live video list and a goods list,
 * all inside a nested scroll view with pull-to-refresh. The two launch helpers put "topicId" and
 * "goodsType" extras on the intent, and initData reads them back. goodsType sets up the goods
 * adapter and is later mapped again when a goods item opens its detail screen. initRequest loads
 * each section on its own, and the refresh listener re-requests all three before handing them to
 * TelderoRefreshTool. Item clicks are routed by the id of the section that raised them, while
 * subhead clicks in the section title bars open the more-topics screen.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.shop.TelderoMoreTopicActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageEnjoyment;
import com.teldero.main.view.TelderoHomePageGoods;
import com.teldero.main.view.TelderoHomePageRoll;
import com.teldero.main.view.TelderoNestedScrollView;

public class TelderoTopicActivity extends TelderoBaseActivity {
    private TelderoHomePageRoll homePageRoll;
    private TelderoHomePageEnjoyment homePageEnjoyment;
    private TelderoHomePageGoods homePageGoods;

    private TelderoNestedScrollView nestedScrollView;

    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    private String topicId;
    private String goodsType;

    /**
     * Starts the screen without extra intent flags, so the context should be an Activity; a
     * non-Activity context needs the new-task variant below.
     */
    public static void startTopicActivity(Context mContext, String topicId, String goodsType) {
        Intent intent = new Intent(mContext, TelderoTopicActivity.class);
        // These extra keys must match the ones read in initData, or both fields come back null.
        intent.putExtra("topicId", topicId);
        intent.putExtra("goodsType", goodsType);
        mContext.startActivity(intent);
    }

    public static void startTopicActivityNewTask(Context mContext, String topicId, String goodsType) {
        Intent intent = new Intent(mContext, TelderoTopicActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an Activity, such
        // as an application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topicId", topicId);
        intent.putExtra("goodsType", goodsType);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_topic);
        setCommonTitle("专题");
    }

    @Override
    public void initView() {
        homePageRoll = (TelderoHomePageRoll) findViewById(R.id.homePageRoll);
        homePageEnjoyment = (TelderoHomePageEnjoyment) findViewById(R.id.homePageEnjoyment);
        homePageGoods = (TelderoHomePageGoods) findViewById(R.id.homePageGoods);
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);

        // Each title bar is given its own section view, so the subhead click listener can tell
        // which section it belongs to by that view's id.
        homePageEnjoyment.initTitleBar(getTitleBarView(getResources().getString(R.string.string_home_page_live), getResources().getString(R.string.string_home_page_topic_more), homePageEnjoyment));
        homePageGoods.initTitleBar(getTitleBarView(getString(R.string.string_home_page_goods), getResources().getString(R.string.string_home_page_topic_more), homePageGoods));
    }

    @Override
    public void initData() {
        topicId=getIntent().getStringExtra("topicId");
        goodsType =getIntent().getStringExtra("goodsType");
        // Needs initView to have run first, because homePageGoods is assigned there. goodsType is
        // null if the intent carried no such extra.
        homePageGoods.initAdapter(goodsType);
    }

    @Override
    public void initListener() {
        homePageRoll.initListener(new ListClickListener(homePageRoll));
        homePageEnjoyment.initListener(new ListClickListener(homePageEnjoyment));
        homePageGoods.initListener(new ListClickListener(homePageGoods));
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // The three section requests are independent, and each section issues its own request with
        // parameters built by TelderoParams.
        homePageRoll.initRequest(TelderoParams.getBannerListParams("13", "4"));
        homePageEnjoyment.initRequest(TelderoParams.getVideoListParams("", "1", "", "", "", "", "", "", "", "", "", "", "1", "4"));
        homePageGoods.initRequest(TelderoParams.getGoodsListParams("", "", "", "", "", "", "", "", "", "", "1", "4","0"));
    }

    //获取首页标题的View
    private View getTitleBarView(String title, String subhead, View view) {
        // Inflated with a null parent, so nothing is attached here; the section's initTitleBar
        // receives the detached view.
        View titleView = LayoutInflater.from(this).inflate(R.layout.teldero_view_home_page_title_bar_complex, null);
        ((TextView) titleView.findViewById(R.id.textViewTitle)).setText(title);
        ((TextView) titleView.findViewById(R.id.textViewSubhead)).setText(subhead);
        // The listener captures the section view, not the title view, so routing in ClickListener
        // switches on the section id.
        titleView.findViewById(R.id.textViewSubhead).setOnClickListener(new ClickListener(view));
        return titleView;
    }


    /**
     * Pull-to-refresh restarts the request of all three sections before the refresh task is built
     * from those same sections, the scroll view and the refresh layout.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            homePageRoll.updateRequest();
            homePageEnjoyment.updateRequest();
            homePageGoods.updateRequest();
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homePageEnjoyment, homePageGoods}), new TelderoCustomView[]{homePageRoll, homePageEnjoyment, homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    /**
     * One instance is created per section, and the stored view decides which section's data a
     * click position is read from.
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onItemClick(int position) {
            // The cases must match the section ids in teldero_activity_topic. A section whose id is
            // not listed ignores item clicks.
            switch (view.getId()) {
                case R.id.homePageEnjoyment: {
                    // The position is looked up in the video section's data; a null result means
                    // no item there, and the click is then dropped.
                    TelderoHomePageVideoBean.Video data = homePageEnjoyment.getEnjoymentData(position);
                    if (data != null) {
                        TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(TelderoTopicActivity.this, data.getId(), false, data.getThumb());
                    }
                }
                break;
                case R.id.homePageGoods: {
                    TelderoHomePageGoodsBean.Goods data = homePageGoods.getGoodsData(position);
                    if (data != null){
                        // The detail screen gets the goods type mapped from this screen's
                        // goodsType extra, together with the clicked item's id.
                        TelderoShopDetailsActivity.startShopDetailsActivity(TelderoTopicActivity.this, TelderoShopDetailsActivity.getGoodsType(goodsType), data.getId());
                    }
                }
                break;
                case R.id.homePageRoll: {
                    TelderoClickBean bannerData = homePageRoll.getRollData(position);
                    if (bannerData != null) {
                        // Banners carry their own click type, body and value, which
                        // TelderoClickEvent turns into the target screen.
                        TelderoClickEvent.conversionToActivity(TelderoTopicActivity.this, bannerData.getClicktype(), bannerData.getClickbody(), bannerData.getClickvalue(),false);
                    }
                }
                break;
            }
        }

        /**
         * Clicks on child views inside list items are ignored by this screen.
         */
        @Override
        public void onViewClick(int position, View view) {
        }
    }

    /**
     * Routes subhead clicks from the section title bars; the stored view is the section the title
     * bar was built for.
     */
    private class ClickListener implements View.OnClickListener {
        private View view;

        public ClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The outer switch checks which view was tapped, and only the subhead text is handled.
            switch (v.getId()) {
                case R.id.textViewSubhead:
                    switch (view.getId()) {
                        // The live and goods sections' subheads both read 更多专题.
                        case R.id.homePageEnjoyment:
                        case R.id.homePageGoods:
                        // All listed section ids lead to the same more-topics screen with the same
                        // argument.
                        case R.id.homePageTopic:
                            TelderoMoreTopicActivity.startMoreTopicActivity(TelderoTopicActivity.this, "0");
                            break;
                    }
                    break;
            }
        }
    }
}
