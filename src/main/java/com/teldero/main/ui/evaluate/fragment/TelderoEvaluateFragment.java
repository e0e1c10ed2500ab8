/*
 * Shows a paged list of order evaluations filtered by an order type and an evaluation status, both
 * read from the fragment arguments. A swipe refresh resets the page to 1, and scrolling to the end
 * loads the current page; both go through the presenter. The presenter answers through
 * onGetEvaluatesSuccess or onGetEvaluatesFailed, which clear or append adapter rows and set the
 * footer state of the refresh/load layout. Between onViewCreated and onDestroyView the fragment
 * listens to the data change manager so that a submitted comment updates the list.
 */
package com.teldero.main.ui.evaluate.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.evaluate.TelderoEvaluateAdapter;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.evaluate.TelderoEvaluate;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.evaluate.presenter.TelderoEvaluatePresenter;
import com.teldero.main.util.TelderoResUtil;

public class TelderoEvaluateFragment extends TelderoBaseFragment implements TelderoDataChangeManager.Listener,
        TelderoRefreshLoadLayout.OnLoadFailedListener, SwipeRefreshLayout.OnRefreshListener,
        TelderoRefreshLoadLayout.OnLoadListener {

    public static int ORDER_EVALUATE_TYPE_BODOU = 1;//波豆订单

    public static int ORDER_EVALUATE_TYPE_NBD = 2;//纳贝多订单

    public static int ORDER_EVALUATE_TYPE_GROUP = 3;//团购订单

    public static int ORDER_EVALUATE_TYPE_TC = 4;//套餐订单

    public static final int ORDER_EVALUATE_TYPE_BOBAO = 5;//波宝订单

    public static int ORDER_EVALUATE_TYPE_BOBI = 0;//波币订单

    private static final String KEY_ORDER_TYPE = "key_order_type";

    private static final String KEY_ORDER_EVALUATE_STATUS = "key_order_evaluate_status";

    private RecyclerView rcv;

    private TelderoRefreshLoadLayout rll;

    /**
     * Next page to request. It starts at 1 and advances only when a full page arrives, so a failed
     * or short page is asked for again with the same number.
     */
    private int page = 1;

    private TelderoEvaluateAdapter adapter;

    private TelderoEvaluatePresenter presenter;

    private int orderType;

    /**
     * Evaluation status sent with every request; a value of 0 makes a submitted comment remove its
     * row locally instead of reloading.
     */
    private int status;

    /**
     * Stores both values as fragment arguments, which onCreateView reads back, so a fragment built
     * any other way has no order type or status to request with.
     */
    public static TelderoEvaluateFragment createInstance(int orderType, int evaluateStatus) {
        TelderoEvaluateFragment fragment = new TelderoEvaluateFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ORDER_TYPE, orderType);
        args.putInt(KEY_ORDER_EVALUATE_STATUS, evaluateStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing key falls back to 0 for both the order type and the status.
        orderType = args.getInt(KEY_ORDER_TYPE, 0);
        status = args.getInt(KEY_ORDER_EVALUATE_STATUS, 0);
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_evaluate);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TelderoDataChangeManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        rll = (TelderoRefreshLoadLayout) view.findViewById(R.id.rll);
        adapter = new TelderoEvaluateAdapter(getActivity());
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.addItemDecoration(new InnerDecoration());
        rcv.setAdapter(adapter);
        adapter.setOnLoadFailedListener(this);
        rll.setOnRefreshListener(this);
        rll.setOnLoadListener(rcv, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        // The presenter has to exist before onRefresh or onLoad run, because both call it without
        // a check.
        presenter = new TelderoEvaluatePresenter(this);
        rll.setRefreshing(true);
    }

    public void onGetEvaluatesSuccess(TelderoBaseInfoList<TelderoEvaluate> result, TelderoEvaluatePresenter.EvaluateParam param) {
        // The presenter echoes back the parameters it requested with, so the page number tells
        // this response apart from a load-more response.
        boolean firstPage = param.page == 1;
        if (firstPage) {
            adapter.clear();
        }
        int size = result.size();
        if (size > 0) {
            adapter.addChild(result.getList());
            // A page with fewer items than pageSize is the last one: with pageSize 10, getting 10
            // items moves page to 2 and keeps loading on, while getting 4 items marks the end.
            if (result.size() < param.pageSize) {
                rll.setStatusNoMoreData(false);
            } else {
                page++;
                rll.setStatusLoading(true);
            }
        } else {
            // An empty result shows the placeholder only for page 1; an empty later page keeps the
            // rows already shown and just ends loading.
            if (firstPage) {
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 6));
            }
            rll.setStatusNoMoreData(!firstPage);
        }
        rll.onComplete(firstPage);
    }

    public void onGetEvaluatesFailed(int code, String msg, TelderoEvaluatePresenter.EvaluateParam param) {
        boolean firstPage = param.page == 1;
        if (firstPage) {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(code, 6));
        }
        // The page is not advanced, so a retry asks for the same page again.
        rll.setStatusFailed(!firstPage);
        rll.onComplete(firstPage);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public void onRefresh() {
        // Resets paging before asking for page 1; onGetEvaluatesSuccess then clears the adapter
        // because the echoed page is 1.
        page = 1;
        presenter.getEvaluates(orderType, status, page);
    }

    @Override
    public void onLoad() {
        presenter.getEvaluates(orderType, status, page);
    }

    @Override
    public void onDataChanged(String type, Object data, Object extra) {
        // Reacts only to the "Evaluate.SubmitComment" event carrying an EvaluateParam. The
        // status-0 list drops the matching order and good locally, and every other status reloads
        // from page 1.
        if (type.equals("Evaluate.SubmitComment") && data instanceof TelderoEvaluatePresenter.EvaluateParam) {
            TelderoEvaluatePresenter.EvaluateParam param = (TelderoEvaluatePresenter.EvaluateParam) data;
            if (status == 0) {
                adapter.removeByOrderIdGoodId(param.orderId, param.goodid);
            } else {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, matching the registration in onViewCreated, so
        // later events do not reach a fragment whose views are gone.
        TelderoDataChangeManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /**
     * Gives the first adapter position a px20dp top gap and every later row a px2dp gap. A view
     * with no adapter position keeps the offsets set by super.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int topSpace;

        private int firstTopSpace;

        public InnerDecoration() {
            firstTopSpace = TelderoResUtil.getDimension(R.dimen.px20dp);
            topSpace = TelderoResUtil.getDimension(R.dimen.px2dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position == 0) {
                outRect.top = firstTopSpace;
            } else {
                outRect.top = topSpace;
            }
        }
    }
}
