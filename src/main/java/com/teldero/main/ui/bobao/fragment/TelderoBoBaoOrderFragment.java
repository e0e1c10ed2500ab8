/*
 * Shows orders for one fulfilment tab (waiting to ship, shipped or complete) as a paged list, with
 * pull-to-refresh restarting at page one and load-more appending the next page. Requests go
 * through a TelderoBoBaoPresenter, and its replies come back to viewCb, which clears or extends
 * the adapter and advances the shared page field. Order holders built by the adapter ask this
 * fragment which tab they are in. Shipping events chain through TelderoActionManager: a good's
 * sent action is turned into an order sent action once every good of a listed order is sent, and
 * that action then removes the order from the waiting tab or reloads the shipped tab.
 */
package com.teldero.main.ui.bobao.fragment;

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
import com.bf.get.future.databinding.TelderoLayoutOnlyRefreshloadRecyclerviewBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.bobao.TelderoBoBaoAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.entity.bobao.TelderoOrder;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoOrderHolder;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.teldero.main.util.TelderoScreenUtils;

/**
 * 订单管理
 */

public class TelderoBoBaoOrderFragment extends TelderoBaseBindingFragment<TelderoLayoutOnlyRefreshloadRecyclerviewBinding>
        implements TelderoActionManager.Listener, TelderoBoBaoOrderHolder.Listener, SwipeRefreshLayout.OnRefreshListener,
        TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener {
    public static final int STATUS_WAIT_TO_SEND_GOOD = 1;
    public static final int STATUS_SENT_GOOD = 2;
    public static final int STATUS_COMPLETE = 3;
    private static final String KEY_STATUS = "key_status";

    private int status;
    private TelderoBoBaoPresenter presenter;
    private TelderoBoBaoAdapter adapter;
    private int page;

    public static TelderoBoBaoOrderFragment createInstance(int status) {
        TelderoBoBaoOrderFragment fragment = new TelderoBoBaoOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state is read before the arguments, and STATUS_WAIT_TO_SEND_GOOD is the fallback
        // when the key is absent.
        status = savedInstanceState == null ? getArguments().getInt(KEY_STATUS, STATUS_WAIT_TO_SEND_GOOD) :
                savedInstanceState.getInt(KEY_STATUS, STATUS_WAIT_TO_SEND_GOOD);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before any refresh or load, because both of those call it
        // directly.
        presenter = new TelderoBoBaoPresenter(viewCb);
        binding.rll.setOnRefreshListener(this);
        binding.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.setAdapter(adapter = new TelderoBoBaoAdapter(getActivity(), this));
        adapter.setOnLoadFailedListener(this);
        binding.rll.setOnLoadListener(binding.rcv, this);
        binding.rll.setRefreshing(true);
        // Paired with removeListener in onDestroyView, so actions arriving after the view is gone
        // do not reach the adapter.
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Resetting to 1 makes the success callback treat the reply as a refresh and clear the
        // adapter first.
        presenter.getBoBaoOrderManage(status, page);
    }

    @Override
    public void onLoad() {
        // Uses the page stored by the last full-page success; after a failure page is unchanged,
        // so onRetryLoad repeats the same request.
        presenter.getBoBaoOrderManage(status, page);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STATUS, status);
    }

    @Override
    public int onGetBoBaoOrderManageTabStatus() {
        return status;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_layout_only_refreshload_recyclerview;
    }

    /**
     * Used after a local removal to show the empty placeholder once the last order is gone.
     */
    private void checkEmpty() {
        if (adapter.getChildCount() <= 0) {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 12));
        }
    }

    /**
     * A linear scan of the adapter's children that returns the first TelderoOrder whose id matches
     * and whose goods are all sent; it returns null when no order matches or the matching one
     * still has unsent goods, and orderId must not be null because equals is called on it.
     */
    private TelderoOrder isAllGoodSent(String orderId) {
        int count = adapter.getChildCount();
        for (int i = 0; i < count; i++) {
            Object o = adapter.getChild(i);
            if (o instanceof TelderoOrder) {
                TelderoOrder order = (TelderoOrder) o;
                if (orderId.equals(order.getOrderid()) && order.isAllGoodSent()) {
                    return order;
                }
            }
        }
        return null;
    }

    private IBoBaoView viewCb = new BoBaoViewImpl() {

        @Override
        public void onGetBoBaoOrdersSuccess(int tabType, int requestPage, TelderoOrder.InfoList infos) {
            super.onGetBoBaoOrdersSuccess(tabType, requestPage, infos);
            // Example: page 1 returns 10 orders, so page becomes 2 and loading stays enabled; page
            // 2 returns 3, so they are appended and the layout shows no more data.
            boolean refresh = requestPage == 1;
            if (!refresh && requestPage != page) {
                // A refresh started after this load was sent, so these rows belong to the old list.
                return;
            }
            if (refresh) {
                adapter.clear();
            }
            adapter.addChild(infos.getList());
            // Fewer than 10 rows ends paging, and the empty placeholder appears only when a
            // refresh returned none; the no-more-data flag is passed false on a refresh.
            boolean nodata = infos.size() < 10;
            if (nodata) {
                if (refresh) {
                    if (infos.size() <= 0) {
                        adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 12));
                    }
                }
                binding.rll.setStatusNoMoreData(!refresh);
            } else {
                page = requestPage + 1;
                binding.rll.setStatusLoading(true);
            }
            binding.rll.onComplete(refresh);
        }

        @Override
        public void onGetBoBaoOrdersFailed(int tabType, int requestPage, int errCode, String errMsg) {
            super.onGetBoBaoOrdersFailed(tabType, requestPage, errCode, errMsg);
            boolean refresh = requestPage == 1;
            // The failed status is set for both refresh and load failures, and page is left as it
            // was for the retry.
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(refresh);
        }
    };

    @Override
    public void onAction(Object o) {
        // A good's sent action only becomes an order sent action when that good's order is in this
        // fragment's list and now has every good sent.
        if (o instanceof TelderoGood.ActionSent) {
            TelderoGood.ActionSent action = (TelderoGood.ActionSent) o;
            TelderoOrder order = isAllGoodSent(action.getAction().getOrderId());
            if (order != null) {
                TelderoActionManager.getInstance().sendAction(new TelderoOrder.ActionSent().setAction(order));
            }
        } else if (o instanceof TelderoOrder.ActionSent) {
            TelderoOrder.ActionSent action = (TelderoOrder.ActionSent) o;
            TelderoOrder order = action.getAction();
            if (status == STATUS_WAIT_TO_SEND_GOOD) {
                // On the waiting tab the shipped order is removed in place rather than by
                // reloading, and checkEmpty shows the placeholder if it was the last one.
                adapter.removeChild(order);
                checkEmpty();
            } else if (status == STATUS_SENT_GOOD) {
                // On the shipped tab the list is reloaded from page one so the newly shipped order
                // appears; the complete tab ignores the action.
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        TelderoActionManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 10);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The cast requires the list adapter to extend TelderoBaseRvExpandableAdapter, as
            // TelderoBoBaoAdapter set in onViewCreated does.
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int type = adapter.getItemViewType(position);
            if (type == adapter.getLoadViewType() || type == adapter.getEmptyViewType()) {
                return;
            }
            // Only real rows after the first get the 10dp top gap; load and empty rows get no
            // offset.
            if (position != 0) {
                outRect.top = space;
            }
        }
    }
}
