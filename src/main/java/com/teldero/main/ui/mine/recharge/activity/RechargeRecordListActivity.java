/*
 * Shows a paged list of recharge records for the card type and number from the start intent,
 * optionally filtered by a year and month. A swipe refresh resets mPage to 1, and a load requests
 * the current mPage, always asking for 10 records through TelderoRechargePresenter. The success
 * callback tells a refresh from a load by whether the request's "page" param is "1". The view type
 * 5 header can open a year-month dialog; the chosen month goes into the shared mSelectedDate,
 * which is shown as a header and sent with every request. InnerDecoration adds 15dp of space below
 * items of view type 7.
 */
package com.teldero.main.ui.mine.recharge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.RechargeActivityRecordListBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.recharge.TelderoRechargeAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.RechargeRecord;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.common.dialogfragment.TelderoYearMonthSelectDialogFragment;
import com.teldero.main.ui.mine.recharge.holder.RechargeDateChoiceHolder;
import com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder;
import com.teldero.main.ui.mine.recharge.presenter.TelderoRechargePresenter;
import com.teldero.main.ui.mine.recharge.presenter.iview.TelderoIRechargeView;
import com.teldero.main.ui.mine.recharge.presenter.iview.impl.TelderoRechargeViewImpl;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.customview.titlebar.TitleBar;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

public class RechargeRecordListActivity extends TelderoBaseBindingActivity<RechargeActivityRecordListBinding>
        implements TelderoYearMonthSelectDialogFragment.Listener, RechargeDateChoiceHolder.Listener, TitleBar.Listener,
        SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {

    /**
     * A single instance is both added to the adapter as a header and read for each request, so
     * setDate changes the filter and the header data together.
     */
    private RechargeSelectedDateHolder.Data mSelectedDate = new RechargeSelectedDateHolder.Data();
    /**
     * The next page to request; it rises only after a full page arrives.
     */
    private int mPage = 1;
    private TelderoRechargePresenter mRechargePresenter;
    private String mType;
    private TelderoRechargeAdapter mRechargeAdapter;
    private String mCardNum;

    public static void start(Context context, String type, String cardnum) {
        Intent intent = new Intent(context, RechargeRecordListActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_type", type);
        intent.putExtra("key_cardnum", cardnum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            savedInstanceState = getIntent().getExtras();
        mType = savedInstanceState.getString("key_type");
        mCardNum = savedInstanceState.getString("key_cardnum");
        mRechargePresenter = new TelderoRechargePresenter(mRechargeView);
        binding.title.setListener(this);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        binding.rcv.setItemAnimator(null);
        binding.rcv.addItemDecoration(new InnerDecoration());
        mRechargeAdapter = new TelderoRechargeAdapter(this, this);
        mRechargeAdapter.setOnLoadFailedListener(this);
        binding.rcv.setAdapter(mRechargeAdapter);
        binding.rll.setOnRefreshListener(this);
        binding.rll.setOnLoadListener(binding.rcv, this);
        mRechargeAdapter.addHeader(new TelderoViewType(5));
        binding.rll.setRefreshing(true);
    }

    private TelderoIRechargeView mRechargeView = new TelderoRechargeViewImpl() {
        @Override
        public void onGetRechargeRecordListSuccess(TelderoBasePresenter.XParam xParam, RechargeRecord.InfoList data) {
            super.onGetRechargeRecordListSuccess(xParam, data);
            // A page of "1" marks a refresh, which replaces the rows instead of appending.
            boolean isRefresh = "1".equals(xParam.getParams().get("page"));
            // Fewer than the 10 requested means the end: 10 rows on page 2 move mPage to 3 and
            // keep loading on, while 7 rows mark no more data.
            boolean isNoMoreData = data.size() < 10;

            if (isRefresh)
                mRechargeAdapter.clearChild();

            mRechargeAdapter.addChild(data.getList());

            //more data or not
            if (isNoMoreData) {
                binding.rll.setStatusNoMoreData(!isRefresh);
            } else {
                mPage++;
                binding.rll.setStatusLoading(true);
            }

            //add empty
            if (isRefresh) {
                // The empty view is decided only on a refresh, so a load that returns no rows
                // leaves the existing rows as they are.
                if (mRechargeAdapter.getChildCount() <= 0) {
                    mRechargeAdapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 20));
                } else {
                    mRechargeAdapter.removeEmpty();
                }
            }

            binding.rll.onComplete(isRefresh);
        }

        @Override
        public void onGetRechargeRecordListFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
            super.onGetRechargeRecordListFailed(xParam, code, msg);
            boolean isRefresh = "1".equals(xParam.getParams().get("page"));
            // mPage is not advanced on failure, so onRetryLoad asks for the same page again.
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(isRefresh);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.recharge_activity_record_list;
    }

    @Override
    public void onLeftAreaClick() {
        finish();
    }

    @Override
    public void onCenterAreaClick() {

    }

    @Override
    public void onRightAreaClick() {

    }

    @Override
    public void onClickRechageDateChoice() {
        // The dialog offers years 2019 to 2039.
        TelderoYearMonthSelectDialogFragment.newInstance(0, 2019, 2039, 0).show(getSupportFragmentManager(), "date");
    }

    @Override
    public void onYearMonthSelectCancel(int index) {

    }

    @Override
    public void onYearMonthSelectSure(int index, int year, int month) {
        // Adds the date header only when no view type 6 header is present, so choosing again
        // reuses the same mSelectedDate header.
        if (mRechargeAdapter.getHeaderPositionByViewType(6) == -1) {
            mRechargeAdapter.addHeader(mSelectedDate);
        }
        // Year 2024 and month 3 give "2024-03".
        mSelectedDate.setDate(String.format("%04d-%02d", year, month));
        // A new month restarts from page 1 with the new date.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the callback sees page "1" and clears the old rows.
        mPage = 1;
        mRechargePresenter.getJiayouRechargeRecordList(
                mType,
                mSelectedDate.getDate(),
                mCardNum,
                String.valueOf(mPage),
                String.valueOf(10));
    }

    @Override
    public void onLoad() {
        // Uses mPage as it stands, since the success callback already advanced it past the last
        // full page.
        mRechargePresenter.getJiayouRechargeRecordList(
                mType,
                mSelectedDate.getDate(),
                mCardNum,
                String.valueOf(mPage),
                String.valueOf(10));
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selected date and the page are not saved, so after recreation requests go out
        // without the month filter.
        outState.putString("key_type", mType);
        outState.putString("key_cardnum", mCardNum);
    }

    /**
     * Adds a 15dp bottom offset only below items of view type 7; every other item keeps zero
     * offsets.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private Context mContext;
        private int mSpace15;

        public InnerDecoration() {
            mContext = TelderoMyApplication.getApplication();
            // Computed once per decoration from the application context instead of on every layout
            // pass.
            mSpace15 = (int) TelderoScreenUtils.dp2px(mContext, 15.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position;
            // Views already detached from the adapter have no position and get no offset.
            if ((position = parent.getChildAdapterPosition(view)) == RecyclerView.NO_POSITION)
                return;
            // Assumes the attached adapter is an ExpandableAdapter, as TelderoRechargeAdapter is
            // used here.
            ExpandableAdapter adapter = (ExpandableAdapter) parent.getAdapter();
            int viewType = adapter.getItemViewType(position);
            if (viewType == 7) {
                outRect.bottom = mSpace15;
            }
        }
    }
}
