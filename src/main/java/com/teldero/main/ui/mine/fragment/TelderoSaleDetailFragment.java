/*
 * Shows one paged list of records for a sale type and tab type given through createInstance
 * arguments. onRefresh and onLoad ask TelderoCommonPresenter for pages of 10. The presenter
 * reports back to the viewCommon callbacks, which fill the TelderoMineAdapter, advance pageNo and
 * set the refresh-load layout's status. InnerDecoration spaces only the record rows.
 */
package com.teldero.main.ui.mine.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoLayoutOnlyRefreshloadRecyclerviewBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.mine.TelderoRechargeLogListEntity;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.mine.adapter.TelderoMineAdapter;
import com.teldero.main.ui.mine.adapter.TelderoMineViewType;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoSaleDetailFragment extends TelderoBaseBindingFragment<TelderoLayoutOnlyRefreshloadRecyclerviewBinding>
		implements SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener,
		TelderoRefreshLoadLayout.OnLoadFailedListener {
	/**
	 * Tab types; tabType is sent to the presenter as its decimal string, so these become "0" and
	 * "1".
	 */
	public static final int TYPE_RECORD_ADD = 0;
	public static final int TYPE_RECORD_CONSUME = 1;

	/**
	 * Sale type values passed through to getMemberLogcList; TelderoSaleDetailActivity compares
	 * against the same constants to choose its title.
	 */
	public final static String SALE_TYPE_JINTIE = "credit6";
	public final static String SALE_TYPE_XIAOFEI_BOBI = "credit7";
	public final static String RELEASE_BOBI = "credit8";
	/**
	 * TelderoSaleDetailActivity also uses this key for its intent extra and its saved state.
	 */
	public final static String KEY_SALE_TYPE = "key_sale_type";
	public final static String KEY_TAB_TYPE = "key_tab_type";
	private String saleType;
	private int tabType;
	/**
	 * Next page to request; starts at 1, is reset to 1 by onRefresh and is only advanced after a
	 * full page arrives.
	 */
	private int pageNo = 1;
	private TelderoMineAdapter adapter;
	private TelderoCommonPresenter presenterCommon;

	public static TelderoSaleDetailFragment createInstance(String saleType, int tabType) {
		TelderoSaleDetailFragment fragment = new TelderoSaleDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_SALE_TYPE, saleType);
		bundle.putInt(KEY_TAB_TYPE, tabType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the values come from onSaveInstanceState rather than the arguments;
		// missing values fall back to SALE_TYPE_JINTIE and TYPE_RECORD_ADD.
		Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
		saleType = bundle.getString(KEY_SALE_TYPE, SALE_TYPE_JINTIE);
		tabType = bundle.getInt(KEY_TAB_TYPE, 0);

		// viewCommon is already set here, because field initializers run when the fragment is
		// constructed, before onCreate.
		presenterCommon = new TelderoCommonPresenter(viewCommon);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		binding.rcv.setLayoutManager(layoutManager);
		adapter = new TelderoMineAdapter(getActivity());
		adapter.setOnLoadFailedListener(this);
		binding.rcv.addItemDecoration(new InnerDecoration());
		binding.rcv.setAdapter(adapter);
		binding.rll.setOnRefreshListener(this);
		binding.rll.setOnLoadListener(binding.rcv, this);

		binding.rll.setRefreshing(true);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.teldero_layout_only_refreshload_recyclerview;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_SALE_TYPE, saleType);
		outState.putInt(KEY_TAB_TYPE, tabType);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		// The page size of 10 must match the size check in onGetMemberLogcListSuccess, which
		// treats fewer than 10 items as the last page.
		presenterCommon.getMemberLogcList(saleType, String.valueOf(tabType), pageNo, 10);
	}

	@Override
	public void onLoad() {
		presenterCommon.getMemberLogcList(saleType, String.valueOf(tabType), pageNo, 10);
	}

	@Override
	public void onRetryLoad() {
		onLoad();
	}

	private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
		@Override
		public void onGetMemberLogcListSuccess(TelderoBasePresenter.XParam xParam,
		                                       final TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem.InfoList infoList) {
			super.onGetMemberLogcListSuccess(xParam, infoList);
			// Whether this response replaces the list is taken from the request's own page
			// parameter, not from the current pageNo, so a page-1 response clears the old rows.
			boolean replace = "1".equals(xParam.getParams().get("page"));
			if (replace)
				adapter.clear();
			adapter.addChild(infoList.getList());

			// Example: a refresh returns 10 items, so pageNo goes from 1 to 2 and loading stays
			// enabled; the next onLoad asks for page 2, and if that returns 4 items the list is
			// marked as having no more data and pageNo stays 2.
			boolean noMoreData = infoList.size() < 10;
			if (noMoreData) {
				binding.rll.setStatusNoMoreData(!replace);
			} else {
				++pageNo;
				binding.rll.setStatusLoading(true);
			}

			// Only an empty first page shows the empty view; an empty later page just ends
			// loading.
			if (replace && infoList.isEmpty()) {
				adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 18));
			}

			binding.rll.onComplete(replace);
		}

		@Override
		public void onGetMemberLogcListFailed(TelderoBasePresenter.XParam xParam, int errCode, String errMessage) {
			super.onGetMemberLogcListFailed(xParam, errCode, errMessage);
			// The failed status is set for any page, and onComplete is told whether the failed
			// request was page 1, as on success.
			boolean replace = "1".equals(xParam.getParams().get("page"));
			binding.rll.setStatusFailed(true);
			binding.rll.onComplete(replace);
		}
	};

	private static class InnerDecoration extends RecyclerView.ItemDecoration {
		private int space1, space2;

		public InnerDecoration() {
			TelderoMyApplication application = TelderoMyApplication.getApplication();
			space1 = (int) TelderoScreenUtils.dp2px(application, 8.0F);
			space2 = (int) TelderoScreenUtils.dp2px(application, 10.0F);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// NO_POSITION is returned for a view not bound to an adapter position, such as one
			// being removed, and such views get no offset.
			int position = parent.getChildAdapterPosition(view);
			if (position == RecyclerView.NO_POSITION)
				return;

			// The cast holds because onViewCreated sets a TelderoMineAdapter on this list.
			TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
			// Only record rows get 8dp left and right and 10dp top; other row types keep zero
			// offsets.
			if (adapter.getItemViewType(position) == TelderoMineViewType.VT_JINTIE) {
				outRect.left = outRect.right = space1;
				outRect.top = space2;
			}
		}
	}
}
