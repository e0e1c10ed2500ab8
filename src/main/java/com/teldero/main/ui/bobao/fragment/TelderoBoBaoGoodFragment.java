/*
 * Shows one tab of goods, either on sale or off shelf, as a paged list that reloads from page one
 * on pull-to-refresh and appends the next page on load-more. Refresh and load requests go to a
 * TelderoBoBaoPresenter, whose replies come back through viewCb, and viewCb rebuilds or extends
 * the adapter and updates the refresh layout's status. The page field is shared by the request
 * methods and the success callback: a refresh sets it to 1, and a full page moves it forward.
 * While the view exists, the fragment listens on TelderoActionManager and reloads whenever a good
 * changes shelf or stock.
 */
package com.teldero.main.ui.bobao.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.bobao.action.TelderoActionOffShelfBoBaoGood;
import com.teldero.main.ui.bobao.action.TelderoActionUpperShelfBoBaoGood;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoBoBaoGoodFragment extends TelderoBaseBindingFragment<TelderoLayoutOnlyRefreshloadRecyclerviewBinding>
        implements TelderoActionManager.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadFailedListener,
        TelderoRefreshLoadLayout.OnLoadListener {
    public static final String KEY_BOBAO_GOOD_STATUS = "key_bobao_good_status";
    public static final int TAB_STATUS_SALING = 1;
    public static final int TAB_STATUS_OFF_SHELF = 0;

    public static final int ACTION_UPPER_SHELF = 0; // 上架
    public static final int ACTION_OFF_SHELF = 1; // 下架

    private int status;
    private int page;
    private TelderoBoBaoPresenter presenter;
    private TelderoBoBaoAdapter adapter;

    public static TelderoBoBaoGoodFragment createInstance(int status) {
        TelderoBoBaoGoodFragment fragment = new TelderoBoBaoGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BOBAO_GOOD_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state wins over the arguments, and TAB_STATUS_SALING is the fallback when the key
        // is absent; the arguments branch relies on the fragment having been made through
        // createInstance.
        status = savedInstanceState == null ? getArguments().getInt(KEY_BOBAO_GOOD_STATUS, TAB_STATUS_SALING) :
                savedInstanceState.getInt(KEY_BOBAO_GOOD_STATUS, TAB_STATUS_SALING);
        // viewCb is an instance field initialiser, so it is already set when the presenter is
        // built here, even though it is declared further down.
        presenter = new TelderoBoBaoPresenter(viewCb);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rll.setOnRefreshListener(this);
        binding.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.setAdapter(adapter = new TelderoBoBaoAdapter(getActivity()));
        adapter.setOnLoadFailedListener(this);
        binding.rll.setOnLoadListener(binding.rcv, this);
        binding.rll.setRefreshing(true);
        // Paired with removeListener in onDestroyView, so actions arriving after the view is gone
        // do not touch binding or adapter.
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_BOBAO_GOOD_STATUS, status);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_layout_only_refreshload_recyclerview;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback treat the reply as a refresh and clear the
        // adapter before adding rows.
        page = 1;
        presenter.getBoBaoGoodManage(status, page);
    }

    @Override
    public void onLoad() {
        // Requests whatever page the last full-page success stored; a failure leaves page
        // unchanged, so onRetryLoad asks for the same page again.
        presenter.getBoBaoGoodManage(status, page);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public void onAction(Object o) {
        // Each of these actions reloads the whole list from page one rather than patching single
        // rows.
        if (o instanceof TelderoActionOffShelfBoBaoGood || o instanceof TelderoActionUpperShelfBoBaoGood ||
                o instanceof TelderoGood.ActionModifyStock) {
            onRefresh();
        }
    }

    /**
     * Shows the same empty placeholder as a refresh that returns no rows, but only when the
     * adapter holds no child rows.
     */
    private void checkEmpty() {
        if (adapter.getChildCount() <= 0) {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 11));
        }
    }

    /**
     * Each callback runs the BoBaoViewImpl version first and then updates this fragment's list.
     */
    private IBoBaoView viewCb = new BoBaoViewImpl() {

        @Override
        public void onGetBoBaoGoodsSuccess(int tabType, int requestPage, TelderoGood.InfoList infos) {
            super.onGetBoBaoGoodsSuccess(tabType, requestPage, infos);
            // A later page other than the one now expected belongs to a list that was reloaded.
            if (requestPage != 1 && requestPage != page) {
                return;
            }
            // Example: page 1 returns 10 rows, so the adapter is cleared, page becomes 2 and
            // loading stays enabled; a load then asks for page 2, gets 4 rows, appends them, and
            // the layout is set to no more data while page stays 2.
            boolean refresh = requestPage == 1;
            if (refresh) {
                adapter.clear();
            }
            adapter.addChild(infos.getList());
            // Fewer than 10 rows marks the last page, so a final page of exactly 10 costs one more
            // request that returns nothing; on a refresh the no-more-data flag is passed false,
            // and the empty placeholder is added only when the refresh returned zero rows.
            boolean nodata = infos.size() < 10;
            if (nodata) {
                if (refresh) {
                    if (infos.size() == 0) {
                        adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 11));
                    }
                }
                binding.rll.setStatusNoMoreData(!refresh);
            } else {
                page = requestPage + 1;
                binding.rll.setStatusLoading(true);
            }
            binding.rll.onComplete(refresh);
            FragmentActivity activity = getActivity();
            // Only the on-sale tab forwards totals, and it forwards both the on-sale and the
            // off-shelf count from the same reply, and only when the host activity implements
            // GoodCountListener.
            if (TAB_STATUS_SALING == status && activity instanceof GoodCountListener) {
                GoodCountListener countListener = (GoodCountListener) activity;
                countListener.onBoBaoGoodCountSaling(infos.getTotal());
                countListener.onBoBaoGoodCountOffShelf(infos.getTotal2());
            }
        }

        @Override
        public void onGetBoBaoGoodsFailed(int tabType, int requestPage, int errCode, String errMsg) {
            super.onGetBoBaoGoodsFailed(tabType, requestPage, errCode, errMsg);
            boolean refresh = requestPage == 1;
            // The failed status is set for both refresh and load failures; page is untouched, so a
            // retry re-requests the failed page.
            binding.rll.setStatusFailed(true);
            binding.rll.onComplete(refresh);
        }
    };

    /**
     * Implemented by the host activity to receive both counts as strings each time the on-sale tab
     * loads a page.
     */
    public interface GoodCountListener {
        void onBoBaoGoodCountSaling(String count);

        void onBoBaoGoodCountOffShelf(String count);
    }

    @Override
    public void onDestroyView() {
        TelderoActionManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        /**
         * 10dp is converted to pixels once per decoration through the application context.
         */
        private int space = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 10);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Views being removed or not yet bound have no adapter position and get no offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // This cast requires the list adapter to extend TelderoBaseRvExpandableAdapter, as
            // TelderoBoBaoAdapter set in onViewCreated does.
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int type = adapter.getItemViewType(position);
            if (type == adapter.getEmptyViewType() || type == adapter.getLoadViewType()) {
                return;
            }
            // Example: rows at positions 1 and 2 each get a 10dp gap above them, while the row at
            // position 0 and the empty and load rows get none.
            if (position != 0) {
                outRect.top = space;
            }
        }
    }
}
