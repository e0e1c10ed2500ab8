/*
 * Shows one paged list of after-sale records for a given after-sale type and status filter, with
 * pull-to-refresh, load-more and a back-to-top control. Refresh resets page to 1, and load-more
 * requests the current page through TelderoAfterSalePresenter. Results come back on vAfterSale,
 * which passes them to IRefreshLoadMore.Helper together with a first-page flag. The fragment also
 * listens to TelderoDataChangeManager and TelderoActionManager: when a cancel or update event
 * names a record already in this list, it fetches that record's detail and patches the row in
 * place. These listeners are registered in onViewCreated and removed in onDestroyView.
 */
package com.teldero.main.ui.aftersale.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.aftersale.TelderoAfterSaleAdapter;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.aftersale.TelderoRecord;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.aftersale.TelderoAfterSaleAction;
import com.teldero.main.ui.aftersale.holder.TelderoAfterSaleRecordHolder;
import com.teldero.main.ui.aftersale.holder.TelderoDisputeRecordHolder;
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.common.iview.IRefreshLoadMore;
import com.teldero.main.util.TelderoResUtil;

/*售后订单列表类*/
public class TelderoAfterSaleRecordFragment extends TelderoBaseToTopFragment implements TelderoActionManager.Listener, TelderoDisputeRecordHolder.Listener,
        TelderoAfterSaleRecordHolder.Listener, TelderoBaseRvViewHolder.Listener, TelderoDataChangeManager.Listener, IRefreshLoadMore,
        SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {

    private static final String KEY_AFTERSALE_TYPE = "key_aftersale_type";
    public static final String KEY_TYPE = "key_type";
    /**
     * These are the status filters passed to the presenter; TelderoAfterSaleRecordBoxFragment
     * creates one tab for each.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_DEALING = 1;
    public static final int TYPE_COMPLETED = 2;
    public static final int TYPE_DISPUTE = 3;
    private TelderoRefreshLoadLayout rll;
    private RecyclerView rcv;
    private TelderoAfterSaleAdapter adapter;
    private TelderoAfterSalePresenter presenter;
    private int type = TYPE_ALL;
    private int afType;
    /**
     * Holds the page number for the next request; onRefresh sets it to 1 and only onAddPageSize
     * advances it.
     */
    private int page;
    /**
     * A single callback object serves the presenter and owns the Helper that turns list results
     * into refresh or load-more updates on this fragment.
     */
    private TelderoAfterSaleImpl vAfterSale = new TelderoAfterSaleImpl() {

        private IRefreshLoadMore.Helper helper = new IRefreshLoadMore.Helper<>();

        @Override
        public void onGetAfterSaleRecordsSuccess(int afType, int page, TelderoBaseInfoList<TelderoRecord> list) {
            // page == 1 marks the result as a first page, which is how the helper tells a refresh
            // from a load-more.
            helper.onSuccess(TelderoAfterSaleRecordFragment.this, page == 1, list.getList());
        }

        @Override
        public void onGetAfterSaleRecordsFailed(int afType, int page, int errno, String errmsg) {
            helper.onFailed(TelderoAfterSaleRecordFragment.this, page == 1, errno, errmsg);
        }

        @Override
        public void onGetAfterSaleRequestDetailSuccess(TelderoRecordDetailInfo info) {
            super.onGetAfterSaleRequestDetailSuccess(info);
            // A result of -1 means the record is not in this tab's list, so the detail is ignored
            // here.
            int position = adapter.findRecordPostionById(info.getId());
            if(position != -1) {
                /*用详情刷新列表中对应的记录*/
                TelderoRecord record = (TelderoRecord) adapter.getItem(position);
                // Only these five fields are copied from the detail, and then only that one row is
                // rebound.
                record.setChecked_status(info.getChecked_status());
                record.setMoney(info.getMoney());
                record.setGoods_num(info.getGoods_num());
                record.setChecked_status_title(info.getChecked_status_title());
                record.setChecked_status_desc(info.getChecked_status_desc());
                adapter.notifyItemChanged(position);
            }
        }
    };

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }

    @Override
    protected boolean autoAddGoBackView() {
        return true;
    }

    public static TelderoAfterSaleRecordFragment createInstance(int afType, int type) {
        TelderoAfterSaleRecordFragment f = new TelderoAfterSaleRecordFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_AFTERSALE_TYPE, afType);
        arguments.putInt(KEY_TYPE, type);
        f.setArguments(arguments);
        return f;
    }
     /*显示界面*/
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored state takes precedence over arguments; missing keys default to after-sale type
        // 1 and TYPE_ALL.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        afType = bundle.getInt(KEY_AFTERSALE_TYPE, 1);
        type = bundle.getInt(KEY_TYPE, TYPE_ALL);
        presenter = new TelderoAfterSalePresenter(vAfterSale);
        return inflater.inflate(R.layout.teldero_fragment_aftersale_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be looked up first, because the adapter, listeners and decoration below
        // all use rcv and rll.
        initView(view);
          /*刷新  数据显示*/
        rll.setOnRefreshListener(this);
        adapter = new TelderoAfterSaleAdapter(getActivity(), this);
         /*失败*/
        adapter.setOnLoadFailedListener(this);
        rcv.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));
        rcv.addItemDecoration(new InnerDecoration());
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.setAdapter(adapter);
        rll.setOnLoadListener(rcv, this);
        rll.setRefreshing(true);
        // Registration is paired with removal in onDestroyView, so a recreated view does not
        // register this fragment twice.
        TelderoDataChangeManager.getInstance().addListener(this);
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    protected View getScrollableView() {
        return rcv;
    }

    private void initView(View view) {
        rcv = view.findViewById(R.id.rcv);
        rll = view.findViewById(R.id.rll);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_AFTERSALE_TYPE, afType);
        outState.putInt(KEY_TYPE, type);
    }

    @Override
    public void onRefresh() {
        /*刷新*/
        page = 1;
        // Resets paging so the request fetches the first page; the callback then reports page 1,
        // which marks the result as a refresh.
        presenter.getAfterSaleRecordList(afType, type, page);
    }

    @Override
    public void onLoad() {
        // Requests the current page without changing it; page moves forward only through
        // onAddPageSize, so a retry after a failure asks for the same page again.
        presenter.getAfterSaleRecordList(afType, type, page);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public TelderoRefreshLoadLayout onGetRefreshLoadMoreLayout() {
        return rll;
    }

    @Override
    public TelderoBaseRvExpandableAdapter onGetExpandableAdapter() {
        return adapter;
    }

    @Override
    public int onGetPageSize() {
        // Reports a page size of 10 to the refresh/load helper; the presenter request here does
        // not take a size.
        return 10;
    }

    @Override
    public void onAddPageSize() {
        page++;
    }

    @Override
    public void onShowEmpty() {
        adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, View.GONE));
    }

    @Override
    public void onDataChanged(String action, Object data, Object obj) {
        // A cancel event carries the record id as data; only a record present in this list
        // triggers a detail fetch, and the reply updates the row through vAfterSale.
        if(action.equals("action_aftersale_cancel")) {
            String recordId =(String) data;
            int position = adapter.findRecordPostionById(recordId);
            if(position != -1) {
                presenter.getAfterSaleDetail(afType, recordId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        TelderoDataChangeManager.getInstance().removeListener(this);
        TelderoActionManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public FragmentManager onGetFragmentManager() {
        // Returns the child fragment manager, so anything shown on behalf of list rows is nested
        // under this fragment.
        return getChildFragmentManager();
    }

    @Override
    public int getAfterSaleType() {
        return afType;
    }

    @Override
    public void onAction(Object action) {
        // An UpdateRecord action is handled like a cancel event: the detail is refetched only if
        // the record is shown in this list.
        if(action instanceof TelderoAfterSaleAction.UpdateRecord) {
            String recordId = ((TelderoAfterSaleAction.UpdateRecord) action).recordId;
            int index = adapter.findRecordPostionById(recordId);
            if(index != -1) {
                presenter.getAfterSaleDetail(afType, recordId);
            }
        }
    }

    /**
     * Adds a px20dp gap above items whose adapter view type is 4 or 6; every other row gets no
     * offset.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space = TelderoResUtil.getDimension(R.dimen.px20dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // NO_POSITION occurs when a view has no available adapter position, for example during
            // removal; such a view gets no offset.
            if(position == RecyclerView.NO_POSITION)
                return;
            int type = parent.getAdapter().getItemViewType(position);
            switch (type) {
            case 4:
            case 6:
                outRect.top = space;
                break;
            }
        }
    }
}
