/*
 * Runs the group-goods search screen, which switches between three panels: the search history
 * (viewRecord), live suggestions (viewRelative), and the results (the sort bar plus a paged grid
 * inside rll). Typing calls onText, which hides the other panels and fetches suggestions.
 * Submitting calls onSearch, which stores the keyword, resets the sort and loads page 1. The
 * presenter delivers each page to onGetGroupCategoryGoodFinished, and onLoad asks for the next
 * page. keyword, pageSearch, method and direction are shared by every request path, so all
 * requests always use the current search and sort.
 */
package com.teldero.main.ui.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.group.TelderoGroupAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;
import com.teldero.main.entity.common.TelderoHomePageSearchRecordBean;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.group.view.TelderoGroupSearchRelativeView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoHomePageSearch;
import com.teldero.main.view.TelderoHomePageSearchRecord;
import com.teldero.main.view.TelderoHomeShopSequence;

/**
 * 搜索页面
 */

public class TelderoGroupGoodSearchActivity extends TelderoBaseActivity implements
        TelderoHomeShopSequence.SequenceClickCallback, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener,
        TelderoHomePageSearch.SearchCallback, TelderoHomePageSearchRecord.DataCallback {
    private TelderoHomePageSearch viewSearch;
    private TelderoHomeShopSequence sequence;
    private RecyclerView rcv;
    private TelderoRefreshLoadLayout rll;
    private TelderoGroupAdapter adapter;
    private TelderoHomePageSearchRecord viewRecord;
    private TelderoGroupSearchRelativeView viewRelative;

    /**
     * The grid has three columns. InnerDecoration's childPos % 3 spacing depends on this same
     * number.
     */
    private final int SPAN_COUNT = 3;

    /**
     * Holds the last submitted keyword. Page results for any other keyword are dropped unless they
     * are a refresh, and onText fetches no suggestions while the text still equals it.
     */
    private String keyword;
    /**
     * Holds the page number that onLoad will request next. refresh resets it to 1, and it only
     * grows when a full page arrives.
     */
    private int pageSearch = 1;
    /**
     * Sets the default sort, which onSearch restores for every new keyword.
     */
    private TelderoHomeShopSequence.Method method = TelderoHomeShopSequence.Method.MULTIPLE;
    private TelderoHomeShopSequence.Direction direction = TelderoHomeShopSequence.Direction.UNDEFINED;

    private TelderoGroupPresenter presenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoGroupGoodSearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_group_good_search);
    }

    @Override
    public void initView() {
        viewSearch = (TelderoHomePageSearch) findViewById(R.id.view_search);
        sequence = (TelderoHomeShopSequence) findViewById(R.id.sequence);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        // The empty view and the load footer take all three columns, so they fill a whole row.
        // Each goods item takes a single column. The adapter field is read each time a span is
        // looked up, so assigning it further down is enough.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == adapter.getEmptyViewType()) {
                    return SPAN_COUNT;
                }
                if (type == adapter.getLoadViewType()) {
                    return SPAN_COUNT;
                }
                return 1;
            }
        });
        rcv.setLayoutManager(layoutManager);
        rcv.addItemDecoration(new InnerDecoration());
        rcv.addOnScrollListener(new TelderoPauseOnScrollListener(this));
        adapter = new TelderoGroupAdapter(this);
        adapter.setOnLoadFailedListener(this);
        rcv.setAdapter(adapter);
        rll = (TelderoRefreshLoadLayout) findViewById(R.id.rll);
        rll.setEnabled(false);
        rll.setOnLoadListener(rcv, this);
        viewRecord = (TelderoHomePageSearchRecord) findViewById(R.id.view_record);
        viewRelative = (TelderoGroupSearchRelativeView) findViewById(R.id.view_relative);
    }

    @Override
    public void initData() {
        presenter = new TelderoGroupPresenter(this);
    }

    @Override
    public void initListener() {
        viewSearch.initListener(this);
        viewRecord.initListener(recordClick, this);
        viewRelative.initListener(autoSearchClick);
        sequence.initListener(this);
    }

    @Override
    public void initRequest() {
        viewRecord.initRecordRequest(TelderoParams.getGroupSearchRecordData());
        viewRecord.initClearRequest(TelderoParams.getGroupSearchRecordClearData());
        viewRecord.initRequest();
    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * Returns to the history panel by hiding the results and suggestions, reloading the history
     * and dropping any stale suggestions.
     */
    @Override
    public void onBack() {
        sequence.setVisibility(View.GONE);
        rll.setVisibility(View.GONE);
        viewRelative.setVisibility(View.GONE);
        viewRecord.initRequest();
        viewRelative.clearAllPromptData();
    }

    /**
     * Hides the results and the history. Suggestions are requested only for non-empty text that
     * differs from the last submitted keyword.
     */
    @Override
    public void onText(String keyword) {
        sequence.setVisibility(View.GONE);
        rll.setVisibility(View.GONE);
        viewRecord.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(keyword)) {
            if (!keyword.equals(this.keyword)) {
                viewRelative.initRequest(TelderoParams.getGroupSearchRelativeData(keyword), keyword);
            }
        }
    }

    /**
     * Empty input is ignored. A new search always restarts with the default sort and page 1.
     */
    @Override
    public void onSearch(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            viewRecord.setVisibility(View.GONE);
            viewRelative.setVisibility(View.GONE);
            sequence.setVisibility(View.VISIBLE);
            rll.setVisibility(View.VISIBLE);
            this.keyword = keyword;
            method = TelderoHomeShopSequence.Method.MULTIPLE;
            direction = TelderoHomeShopSequence.Direction.UNDEFINED;
            refresh();
        }
    }

    /**
     * Resets paging before the request, so the page that comes back is page 1.
     */
    private void refresh() {
        pageSearch = 1;
        presenter.searchGroupGood(pageSearch, keyword, method.value(), direction.value());
    }

    /**
     * Accepts a page only when it is a refresh or belongs to the current keyword. Anything else is
     * logged and dropped. A page with 10 or more items means more may follow, so pageSearch is
     * advanced. Fewer than 10 marks the end. For example, a refresh returning 10 items moves
     * pageSearch from 1 to 2. A later load returning 4 items sets no-more-data and leaves
     * pageSearch at 2. Null data skips all paging changes and leaves noData true, so a refresh
     * shows the empty view.
     */
    public void onGetGroupCategoryGoodFinished(String keyword, boolean refresh, TelderoBaseInfoList<TelderoGroupCategoryGood> data, String reason) {
        if (refresh || keyword.equals(this.keyword)) {
            boolean noData = true;
            if (null != data) {
                // Clears the old rows only when new data has arrived, so a failed refresh keeps
                // the previous results until the empty view is applied below.
                if (refresh) {
                    adapter.clear();
                }
                int size = data.size();
                noData = size <= 0;
                if (!noData) {
                    adapter.addChild(data.getList());
                }
                boolean noMoreData = size < 10;
                if (noMoreData) {
                    rll.setStatusNoMoreData(!refresh);
                } else {
                    pageSearch++;
                    rll.setStatusLoading(true);
                }
            }
            if (refresh) {
                if (noData) {
                    adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 5));
                }
            }
            // Runs for every accepted result, including null data, so the layout's refresh or load
            // state always finishes.
            rll.onComplete(refresh);
        } else {
            TelderoLogger.w(TAG, String.format("refresh[%b], keyword[%s]", refresh, keyword));
        }
    }

    /**
     * Requests the page already advanced by the last full page, using the current keyword and
     * sort.
     */
    @Override
    public void onLoad() {
        presenter.searchGroupGood(pageSearch, keyword, method.value(), direction.value());
    }

    /**
     * Repeats the same request, because pageSearch only moves forward after a successful full
     * page.
     */
    @Override
    public void onRetryLoad() {
        onLoad();
    }

    /**
     * Changing the sort discards the loaded pages and starts again from page 1 with the same
     * keyword.
     */
    @Override
    public void onSequenceClick(TelderoHomeShopSequence.Method method, TelderoHomeShopSequence.Direction direction) {
        this.method = method;
        this.direction = direction;
        refresh();
    }

    /**
     * Spaces the goods cells (view type 4) in the three-column grid. Other view types get no
     * offsets. s is a quarter of the horizontal space. Per column, the left/right offsets are
     * 3s/s, 2s/2s and s/3s, which gives every cell 4s of padding and equal widths. The gap between
     * neighbours is 3s, matching the outer edges. For example, with spaceHorizontal = 40, s = 10
     * gives offsets of 30/10, 20/20 and 10/30, so every gap is 30.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int spaceHorizontal = TelderoResUtil.getDimension(R.dimen.px27dp);
        private int spaceVertical = TelderoResUtil.getDimension(R.dimen.px30dp);

        public InnerDecoration() {
            super();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // A view without an adapter position keeps zero offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int s = spaceHorizontal / 4;
            TelderoGroupAdapter adapter = (TelderoGroupAdapter) parent.getAdapter();
            int type = adapter.getItemViewType(position);
            if (type == 4) {
                int childPos = adapter.getChildPosition(position);
                // 0,1,2,3,4,5,6,7,...
                int order = childPos % 3;
                switch (order) {
                    case 0:
                        outRect.left = s * 3;
                        outRect.right = s;
                        break;
                    case 1:
                        outRect.left = s * 2;
                        outRect.right = outRect.left;
                        break;
                    case 2:
                        outRect.left = s;
                        outRect.right = s * 3;
                        break;
                }
                // Only the first row of goods gets top spacing. Every cell gets bottom spacing, so
                // rows are separated by one spaceVertical.
                if (childPos >= 0 && childPos < 3) {
                    outRect.top = spaceVertical;
                }
                outRect.bottom = spaceVertical;
            }
        }
    }

    /*******************************************************************viewRecord*******************************************************************/

    private TelderoInterfaces.ListClickCallback recordClick = new TelderoInterfaces.ListClickCallback() {
        @Override
        public void onViewClick(final int position, View view) {

        }

        // Passes the tapped history entry's title to the search view. A null entry is ignored.
        @Override
        public void onItemClick(int position) {
            TelderoHomePageSearchRecordBean.Record record = viewRecord.getSearchRecordData(position);
            if (null != record) {
                viewSearch.searchKeyword(record.getTitle());
            }
        }
    };

    /*******************************************************************viewRelative*******************************************************************/

    private TelderoInterfaces.ListClickCallback autoSearchClick = new TelderoInterfaces.ListClickCallback() {
        @Override
        public void onViewClick(int position, View view) {

        }

        // Passes the tapped suggestion's title to the search view. A null suggestion is ignored.
        @Override
        public void onItemClick(int position) {
            TelderoHomePageSearchPromptBean.Prompt prompt = viewRelative.getSearchPromptData(position);
            if (null != prompt) {
                viewSearch.searchKeyword(prompt.getTitle());
            }
        }
    };
}
