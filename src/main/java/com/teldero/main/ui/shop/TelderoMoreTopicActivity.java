/*
 * Shows a paged list of specials for a goods type, with swipe refresh, load-more at the scroll
 * bottom and a back-to-top control handled by the base activity. initRequest turns the goods type
 * from the start intent into a special list type. Scrolling to the bottom asks the list for
 * another page unless a refresh is running, and a refresh resets the list and starts the shared
 * refresh task. Tapping an item opens a web page at that special's app URL.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageTopic;
import com.teldero.main.view.TelderoNestedScrollView;

public class TelderoMoreTopicActivity extends TelderoBaseToTopActivity {

    /**
     * The extra must be a decimal integer string, since initRequest parses it.
     */
    public static void startMoreTopicActivity(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoMoreTopicActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    private TextView textViewBackToTop;
    private TelderoHomePageTopic homePageTopic;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    /**
     * Set in initData; initRequest needs it to be non-null and numeric.
     */
    private String goodsType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_more_topic);
        setCommonTitle(getString(R.string.string_more_topic_title_bar));
    }

    @Override
    public void initView() {
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
        homePageTopic = findViewById(R.id.homePageTopic);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {
        super.initData();
        goodsType = getIntent().getStringExtra("goodsType");
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;

    }

    @Override
    protected View getScrollableView() {
        return nestedScrollView;
    }

    @Override
    public void initListener() {

        homePageTopic.initListener(new ListClickListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    /**
     * For example, goodsType "1" gives list type "3". Null or non-numeric text makes
     * Integer.valueOf throw, so initData must have stored a valid value first.
     */
    @Override
    public void initRequest() {
        // The special list type is the goods type shifted by two
        homePageTopic.initViewData(TelderoParams.getSpecialListParams(String.valueOf(Integer.valueOf(goodsType) + 2), "", "1", "8"));
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
            // Scroll deltas go to the base class, which gets the back-to-top view through
            // getToTopView.
            onToTopScroll(x - oldX, y - oldY);
            // Bottom is reached when y equals content height minus viewport height. For example,
            // 1800 px in a 700 px view triggers at y = 1100. Loading is skipped while a refresh is
            // running.
            if (y == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homePageTopic.loadViewData();
                }
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The list data is reset first, and then the same view goes to both the tool and the
            // view list.
            homePageTopic.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(
                    new TelderoRefreshTool(new TelderoCustomView[]{homePageTopic}),
                    new TelderoCustomView[]{homePageTopic},
                    nestedScrollView,
                    swipeRefreshLayoutCompat,
                    null);
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // getSpecialData may return null for a position, and then nothing opens.
            TelderoHomePageSpecialBean.Special special = homePageTopic.getSpecialData(position);
            if (special != null) {
                startWebActivity(special.getAppurl());
            }
        }

        /**
         * Subview clicks are ignored.
         */
        @Override
        public void onViewClick(int position, View view) {

        }
    }
}
