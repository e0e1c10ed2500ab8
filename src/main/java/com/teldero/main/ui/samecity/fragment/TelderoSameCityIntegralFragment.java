/*
 * Lists one of three integral tabs, picked by the KEY_TAB argument. Tab 0 pages through integral
 * info, and tabs 1 and 2 page through integral detail with type "1" or "0". Results come back to
 * integralViewCb, which fills the adapter (a header plus items for tab 0, time groups for the
 * others) and sets the refresh/load layout state. The page, timetype and startTime fields tie
 * requests to callbacks: page restarts at 1 on refresh and grows only after a full page of 10, and
 * a year-month pick sets the filter and refreshes. Between onCreate and onDestroy,
 * TelderoActionManager actions remove an item or reload tab 0.
 */
package com.teldero.main.ui.samecity.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentSamecityIntegralBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.samecity.TelderoSameCityShopInfoAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.common.dialogfragment.TelderoYearMonthSelectDialogFragment;
import com.teldero.main.ui.samecity.holder.TelderoSameCityIntegralRecordDetailHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityIntegralRecordDetailTimeChoiceHolder;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityIntegralPresenter;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityIntegralView;
import com.teldero.main.ui.samecity.presenter.view.impl.TelderoSameCityIntegralViewImpl;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.util.TelderoTimeUtil;

/**
 * 同城积分 - fragment
 */
public class TelderoSameCityIntegralFragment extends TelderoBaseBindingFragment<TelderoFragmentSamecityIntegralBinding> implements TelderoSameCityIntegralRecordDetailTimeChoiceHolder.Listener, TelderoYearMonthSelectDialogFragment.Listener, TelderoSameCityIntegralRecordDetailHolder.Listener, TelderoActionManager.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener {

    /**
     * Class name, used as the log tag when a stale detail response is dropped.
     */
    private final String TAG = getClass().getName();

    private static final String KEY_TAB = "KEY_TAB";//0:积分管理 1:积分记录 2:积分详情

    public static final int TAB_INTEGRAL_MANAGE = 0;
    public static final int TAB_INTEGRAL_RECORD = 1;
    public static final int TAB_INTEGRAL_DETAIL = 2;

    /**
     * Holds one of the TAB_ constants. It picks the request, whether the time filter shows, and
     * which empty model is used.
     */
    private int tab;
    private TelderoSameCityIntegralRecordDetailTimeChoiceHolder timeChoiceHolder;

    public static TelderoSameCityIntegralFragment newInstance(int tab) {
        Bundle args = new Bundle();
        args.putInt(KEY_TAB, tab);
        TelderoSameCityIntegralFragment fragment = new TelderoSameCityIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins after recreation. On first creation the value comes from the arguments,
        // so the fragment must be built through newInstance or getArguments is null.
        tab = (null == savedInstanceState ? getArguments() : savedInstanceState).getInt(KEY_TAB);
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_samecity_integral;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timeChoiceHolder =
                new TelderoSameCityIntegralRecordDetailTimeChoiceHolder(getActivity(), DataBindingUtil.bind(binding.vTimeChoice.getRoot()), this);
        // Tab 0 has no time filter, so the year-month row is hidden there.
        binding.vTimeChoice.getRoot().setVisibility(tab == TAB_INTEGRAL_MANAGE ? View.GONE : View.VISIBLE);
        RecyclerView rcv = binding.rcv;
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoSameCityShopInfoAdapter(getActivity(), this);
        adapter.setOnLoadFailedListener(this);
        rcv.setAdapter(adapter);
        binding.rll.setOnRefreshListener(this);
        binding.rll.setOnLoadListener(rcv, this);
        // The presenter is created only here, so refresh and onRefresh return early if called
        // before the view exists.
        presenter = new TelderoSameCityIntegralPresenter(integralViewCb);
        binding.rll.setRefreshing(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 each time the pager makes this page visible, but only once resumed, when
        // presenter and views exist.
        if (isVisibleToUser && isResumed()) onRefresh();
    }

    /**
     * Public entry that restarts at page 1 with the same per-tab dispatch as onRefresh.
     */
    public void refresh() {
        if (presenter == null) return;
        page = 1;
        switch (tab) {
            case TAB_INTEGRAL_MANAGE:
                presenter.getIntegralInfo(page);
                break;
            case TAB_INTEGRAL_RECORD:
                presenter.getIntegralDetail("1", timetype, startTime, page);
                break;
            case TAB_INTEGRAL_DETAIL:
                presenter.getIntegralDetail("0", timetype, startTime, page);
                break;
        }
    }

    private int getEmptyModelId() {
        // Tab 0 uses empty model 14; tabs 1 and 2 use 19.
        return tab == 0 ? 14 : 19;
    }

    /**
     * ======================================================================
     * 下面是数据
     * ======================================================================
     */

    private TelderoSameCityIntegralPresenter presenter;
    private String timetype = "0";// 查询类型0全部1筛选
    private String startTime = "";// 开始时间戳（秒）
    private TelderoSameCityShopInfoAdapter adapter;
    /**
     * Next page to request. It is set to 1 on refresh and raised by one only when a response is
     * full. It is left as is on failure, so a retry asks for the same page again.
     */
    private int page;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, tab);
    }

    @Override
    public void onRefresh() {
        if (presenter == null) return;
        page = 1;
        switch (tab) {
            case TAB_INTEGRAL_MANAGE:
                presenter.getIntegralInfo(page);
                break;
            case TAB_INTEGRAL_RECORD:
                presenter.getIntegralDetail("1", timetype, startTime, page);
                break;
            case TAB_INTEGRAL_DETAIL:
                presenter.getIntegralDetail("0", timetype, startTime, page);
                break;
        }
    }

    @Override
    public void onLoad() {
        switch (tab) {
            case TAB_INTEGRAL_MANAGE:
                presenter.getIntegralInfo(page);
                break;
            case TAB_INTEGRAL_RECORD:
                presenter.getIntegralDetail("1", timetype, startTime, page);
                break;
            case TAB_INTEGRAL_DETAIL:
                presenter.getIntegralDetail("0", timetype, startTime, page);
                break;
        }
    }

    @Override
    public void onRetryLoad() {
        // Retries the same page, since failures never change page.
        onLoad();
    }

    /**
     * ======================================================================
     * 下面是View层回调
     * ======================================================================
     */

    private TelderoISameCityIntegralView integralViewCb = new TelderoSameCityIntegralViewImpl() {

        @Override
        public void onGetSameCityIntegralInfoSuccess(int page, TelderoIntegral integral) {
            super.onGetSameCityIntegralInfoSuccess(page, integral);
            FragmentActivity activity = getActivity();
            // A host activity that implements Listener hears about every successful page, not just
            // the first.
            if (activity instanceof Listener) ((Listener) activity).onGetIntegralInfoSuccess(integral);
            boolean firstPage = page == 1;
            if (firstPage) {
                adapter.clear();
                adapter.addHeader(new TelderoViewType(20));
            }
            adapter.addChild(integral.getList());
            boolean noMoreData = integral.listSize() < 10;
            if (noMoreData) {
                binding.rll.setStatusNoMoreData(!firstPage);
            } else {
                // The callback's page parameter shadows the field, so the field is reached through
                // the outer instance.
                TelderoSameCityIntegralFragment.this.page++;
                binding.rll.setStatusLoading(true);
            }
            if (firstPage && adapter.getChildCount() <= 0) {
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, getEmptyModelId()));
            }
            binding.rll.onComplete(firstPage);
        }

        @Override
        public void onGetSameCityIntegralInfoFailed(int page, int status, String message) {
            super.onGetSameCityIntegralInfoFailed(page, status, message);
            // Only ends the refresh or load indicator; the list and page stay as they were.
            binding.rll.onComplete(page == 1);
        }

        @Override
        public void onGetSameCityIntegralDetailSuccess(String type, String requestStartTime, int page, TelderoIntegralRecord.InfoList infoList) {
            super.onGetSameCityIntegralDetailSuccess(type, requestStartTime, page, infoList);
            // requestStartTime is the startTime sent with the request. If a later month pick has
            // changed startTime, the older response returns here before it touches the adapter or
            // the layout.
            if (!requestStartTime.equals(startTime)) {//防止快速切换导致的请求无效
                TelderoLogger.w(TAG, "切换时间太快导致的无效请求");
                return;
            }
            timeChoiceHolder.updateUi(infoList);//更新筛选显示
            boolean firstPage = page == 1;
            if (firstPage) adapter.clear();
            int dataSize = infoList.size();
            // An empty response ends paging without changing page. On the first page it leads to
            // the empty placeholder.
            if (dataSize > 0) {
                TelderoIntegralRecord.ListItem item = infoList.getList().get(0);
                int groupPos = -1;
                // On later pages, the first record's time can match the last group already shown,
                // so its data is appended to that group rather than starting a second one. After a
                // first-page clear there is nothing to match.
                if (!firstPage) groupPos = adapter.findIntegralTimeGroupPosByText(item.getTime());//先检查是否存在,若不存在要手动添加
                if (groupPos == -1) groupPos = adapter.addGroup(new TelderoViewType(22, item.getTime()));//添加分组
                adapter.addGroupChild(groupPos, item.getData());
                // Each later item in the same response starts a new group, even if its time text
                // matches an earlier one.
                for (int i = 1; i < dataSize; i++) {
                    item = infoList.getList().get(i);
                    groupPos = adapter.addGroup(new TelderoViewType(22, item.getTime()));//添加分组
                    adapter.addGroupChild(groupPos, item.getData());
                }
                // Counts records across all groups, not groups. Example: three groups holding 10
                // records in total still make a full page and raise page.
                if (infoList.getTotalItemDataSize() < 10) {
                    binding.rll.setStatusNoMoreData(!firstPage);
                } else {
                    TelderoSameCityIntegralFragment.this.page++;
                    binding.rll.setStatusLoading(true);
                }
            } else {
                binding.rll.setStatusNoMoreData(!firstPage);
            }
            // Emptiness is judged by group count, since detail data sits inside groups.
            if (firstPage && adapter.getGroupCount() <= 0) {
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, getEmptyModelId()));
            }
            binding.rll.onComplete(firstPage);
        }

        @Override
        public void onGetSameCityIntegralDetailFailed(String type, String requestStartTime, int page, int status, String message) {
            super.onGetSameCityIntegralDetailFailed(type, requestStartTime, page, status, message);
            binding.rll.onComplete(page == 1);
        }
    };

    @Override
    public int onRecordDetailFrom() {
        return tab;
    }

    @Override
    public void onYearMonthSelectSure(int from, int year, int month) {
        timetype = "1";
        // Divides by 1000 to get seconds, the unit startTime expects, then turns the filter on and
        // restarts at page 1. Responses to requests sent before this change are dropped by the
        // startTime check.
        startTime = TelderoTimeUtil.getTime(year, month) / 1000L + "";
        onRefresh();
    }

    @Override
    public void onYearMonthSelectCancel(int from) {
    }

    @Override
    public int onGetFrom() {
        return tab;
    }

    @Override
    public void onAction(Object action) {
        // A delete action removes the item with that id from the adapter in place, on any tab,
        // without a new request.
        if (action instanceof TelderoIntegral.Item.ActionDelById) {
            TelderoIntegral.Item.ActionDelById delAction = (TelderoIntegral.Item.ActionDelById) action;
            adapter.removeChildById(delAction.getAction());
        } else if (action instanceof TelderoIntegral.ActionBuySuccess) {
            // Only tab 0 reloads from page 1 after a purchase; other tabs ignore it.
            if (tab == TAB_INTEGRAL_MANAGE) {
                page = 1;
                presenter.getIntegralInfo(page);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass call so the manager no longer calls into a destroyed
        // fragment.
        TelderoActionManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * Adds top spacing by item type and draws a divider under items of type 21. It assumes the
     * RecyclerView's adapter is a TelderoSameCityShopInfoAdapter.
     */
    public static class InnerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;
        private int space1;
        private int space2;

        public InnerDecoration() {
            // Uses the application context, so the decoration needs no activity. Both spacings are
            // converted from dp once, here.
            Context context = TelderoMyApplication.getApplication();
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#f7f7f7"));
            space1 = (int) TelderoScreenUtils.dp2px(context, 10f);
            space2 = (int) TelderoScreenUtils.dp2px(context, 18f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) return;
            // This cast requires the RecyclerView's adapter to be a TelderoSameCityShopInfoAdapter.
            int viewType = ((TelderoSameCityShopInfoAdapter) parent.getAdapter()).getItemViewType(position);
            switch (viewType) {
                case 20:
                    outRect.top = 2;
                    break;
                case 19:
                    // Type 19 items after position 1 get a 10dp gap; at positions 0 and 1 they get
                    // only 2px, like type 20.
                    if (position > 1) outRect.top = space1;
                    else outRect.top = 2;
                    break;
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int headerPos = parent.getChildAdapterPosition(view);
                if (headerPos != RecyclerView.NO_POSITION && parent.getAdapter().getItemViewType(headerPos) == 21) {
                    // The rectangle covers the item's last pixel row, inset by 18dp on the left
                    // and right.
                    c.drawRect(space2, view.getBottom() - 1, view.getRight() - space2, view.getBottom(), paint);
                }
            }
        }
    }

    /**
     * Host activities implement this to receive each TelderoIntegral page loaded on tab 0.
     */
    public interface Listener {
        void onGetIntegralInfoSuccess(TelderoIntegral entity);
    }
}
