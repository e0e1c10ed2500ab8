/*
 * Shows small-video search results for a keyword in a two-column staggered grid with
 * pull-to-refresh and load-more. Results are requested page by page through getSmallVideoList.
 * When a page comes back short or without a list, the callback appends the recommend description
 * row, sets containsTip, and from then on onLoad pages the recommend list instead. Refresh and
 * updateRequest reset both the paging and containsTip. Tapping a video opens TelderoFilmActivity
 * with the videos on the same side of the tip row. From onViewCreated until onDestroyView the
 * fragment is registered with TelderoVideoUpdateManager so that focus changes reach the adapter.
 */
package com.teldero.main.ui.video;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.video.TelderoSmallVideoAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.iface.TelderoUpdateVideoListener;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.base.TelderoBaseSimpleListPresenter;
import com.teldero.main.ui.video.viewholder.TelderoSmallVideoHolder;
import com.teldero.main.util.TelderoScreenUtils;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoVideoSmallSearchFragment extends TelderoBaseFragment implements
		TelderoBaseSimpleListPresenter.Listener,
		TelderoUpdateVideoListener,
		TelderoSmallVideoHolder.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {

	private RecyclerView recyclerView;

	private TelderoSmallVideoAdapter adapter;

	private TelderoRefreshLoadLayout refreshLayout;

	// true once the search results ran out and the recommend list is being paged instead
	private boolean containsTip = false;

	/**
	 * Static, so every instance shares one search term. It is set only by updateRequest and is
	 * read by every request built here and by getKeywords.
	 */
	private static String keywords = "";

	public static TelderoVideoSmallSearchFragment getInstance() {
		TelderoVideoSmallSearchFragment fragment = new TelderoVideoSmallSearchFragment();
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.teldero_video_small_search_fragment, container, false);
	}

	/**
	 * pageSmall is the next search page to request and pageRecommend the next recommend page. Each
	 * one advances only when a response carries a non-null list.
	 */
	private int pageSmall = 1;
	private int pageRecommend = 1;

	/**
	 * The static keywords must be assigned before the request, because getSmallVideoList reads the
	 * field and not a parameter.
	 */
	public void updateRequest(String keywords) {
		pageSmall = 1;
		containsTip = false;
		TelderoVideoSmallSearchFragment.keywords = keywords;
		getSmallVideoList(true, pageSmall);
	}

	public static String getKeywords() {
		return keywords;
	}

	@Override
	public void onViewCreated(@NonNull View parent, @Nullable Bundle savedInstanceState) {
		recyclerView = parent.findViewById(R.id.rcv);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new InnerDecoration());
		// With no item animator, in-place updates such as updateVideoFocus redraw without change
		// animations.
		recyclerView.setItemAnimator(null);
		recyclerView.setAdapter(adapter = new TelderoSmallVideoAdapter(getActivity(), this));

		adapter.setOnLoadFailedListener(this);

		refreshLayout = parent.findViewById(R.id.srl);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(recyclerView, this);

		// Runs after adapter and refreshLayout are assigned, so from here on
		// onGetRefreshLoadLayout and onGetExpandableAdapter return the real objects.
		super.onViewCreated(parent, savedInstanceState);

		TelderoVideoUpdateManager.addUpdateVideoListener(this);
	}

	@Override
	public void onRefresh() {
		pageSmall = 1;
		containsTip = false;
		getSmallVideoList(true, pageSmall);
	}

	@Override
	public void onLoad() {
		// After the tip row has been added, load-more pages the recommendations, because the
		// search results are exhausted.
		if (containsTip) {
			getSmallVideoRecommendList(false, pageRecommend);
		} else {
			getSmallVideoList(false, pageSmall);
		}
	}

	@Override
	public void onRetryLoad() {
		onLoad();
	}

	/**
	 * Copies only the Video items in positions from (inclusive) to end (exclusive), skipping any
	 * other row types.
	 */
	private List<TelderoHomePageVideoBean.Video> getVideosBefore(int from, int end) {
		List<TelderoHomePageVideoBean.Video> list = new ArrayList<>();
		adapter.getItemCount();
		for (int i = from; i < end; i++) {
			Object item = adapter.getItem(i);
			if (item instanceof TelderoHomePageVideoBean.Video) {
				list.add((TelderoHomePageVideoBean.Video) item);
			}
		}
		return list;
	}

	@Override
	public void onClickSmallVideo(TelderoHomePageVideoBean.Video video) {
		// first position of the recommend tip row, separating search results from recommendations
		int divide = adapter.findChildFirstPositionByViewType(4);
		int position = adapter.getItemPosition(video);
		// Positions before the tip row are search results. If divide is 1, only one result
		// precedes the tip, so that single video is passed with null params. For divide 5,
		// positions 0 to 4 are passed with search-list params.
		if (position < divide) {
			if (divide == 1) {
				List<TelderoHomePageVideoBean.Video> videos = new ArrayList<>();
				videos.add(video);
				TelderoFilmActivity.startFilmActivity(getContext(), pageSmall, video.getId(), videos, null);
			} else {
				// The search-list params used here start at page "1".
				TelderoFilmActivity.startFilmActivity(getContext(), pageSmall, video.getId(),
						getVideosBefore(0, divide),
						TelderoParams.getFilmListParams("1", keywords, "", "", "", "", "", "", "", "1", "8"));
			}
		} else {
			// Passes the children after the tip row through the last child, with
			// recommend params starting at page "1".
			TelderoFilmActivity.startFilmActivity(getContext(), pageSmall, video.getId(),
					adapter.getChilds().subList(divide + 1, adapter.getChildCount()),
					TelderoParams.getFilmRecommendListParams("1", keywords, "", "", "", "", "", "", "", "1", "8"));
		}
	}

	@Override
	public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
		// Applies a focus change reported by the manager to the matching item in the grid.
		adapter.updateVideoFocus(video);
	}

	@Override
	public void onDestroyView() {
		// Unregisters before the view goes away, so the manager stops calling into an adapter
		// whose grid is gone.
		TelderoVideoUpdateManager.removeUpdateVideoListener(this);
		super.onDestroyView();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initRequest() {

	}

	@Override
	public void initData() {

	}

	@Override
	public TelderoRefreshLoadLayout onGetRefreshLoadLayout() {
		return refreshLayout;
	}

	@Override
	public TelderoBaseRvExpandableAdapter onGetExpandableAdapter() {
		return adapter;
	}

	/**
	 * Only rows of view type 1 get spacing: 16dp on top and 5dp on each side. Other rows, such as
	 * the tip, keep the offsets set by super. The application context is used because the
	 * decoration is built without a fragment context.
	 */
	private static class InnerDecoration extends RecyclerView.ItemDecoration {

		private int space1, space2;

		public InnerDecoration() {
			Context context = TelderoMyApplication.getApplication();
			space1 = (int) TelderoScreenUtils.dp2px(context, 5);
			space2 = (int) TelderoScreenUtils.dp2px(context, 16);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			int position = parent.getChildAdapterPosition(view);
			// A view with no adapter position, such as one being removed, keeps the offsets set by
			// super.
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			int itemType = ((TelderoBaseRvExpandableAdapter) parent.getAdapter()).getItemViewType(position);
			if (itemType == 1) {
				outRect.top = space2;
				outRect.right = outRect.left = space1;
			}
		}

	}

	private void getSmallVideoList(boolean isRefresh, int current) {
		// The trailing "8" equals the count below which BobaoSmallListCallback treats the search
		// results as exhausted.
		postRequest(TelderoParams.getFilmListParams("1", keywords, "", "", "", "", "", "", "", String.valueOf(current), "8"),
				TelderoHomePageVideoBean.class, new BobaoSmallListCallback(isRefresh));
	}

	private void getSmallVideoRecommendList(boolean isRefresh, int current) {
		postRequest(TelderoParams.getFilmRecommendListParams("1", keywords, "", "", "", "", "", "", "", String.valueOf(current), "8"),
				TelderoHomePageVideoBean.class, new BobaoRecommendListCallback(isRefresh));
	}

	/**
	 * Handles one search page. isRefresh decides whether the existing rows are cleared before
	 * appending, and it is passed on to refreshLayout.onComplete.
	 */
	private class BobaoSmallListCallback implements RequestCallback {

		private boolean isRefresh;

		public BobaoSmallListCallback(boolean isRefresh) {
			this.isRefresh = isRefresh;
		}

		@Override
		public void onRequestSuccess(BaseEntity baseEntity, String originalString) {
			if (baseEntity.isSuccesses()) {
				if (baseEntity instanceof TelderoHomePageVideoBean) {
					TelderoHomePageVideoBean temp = (TelderoHomePageVideoBean) baseEntity;
					if (temp != null
							&& temp.getData() != null
							&& temp.getData().getCode() == 0) {
						if (temp.getData().getInfo() != null) {
							if (temp.getData().getInfo().getList() != null) {
								pageSmall++;
								if (isRefresh)
									adapter.clearChild();
								adapter.addChild(temp.getData().getInfo().getList());
								// A short page means there are no more results: the tip row is
								// appended and recommend page 1 is chained. onComplete is left to
								// the recommend callback. For example, a refresh returning 3
								// videos shows those 3, then the tip, then recommend page 1.
								if (temp.getData().getInfo().getList().size() < 8) {
									containsTip = true;
									pageRecommend = 1;
									adapter.addChild(temp.getData().getInfo().getRecommend_desc());
									getSmallVideoRecommendList(true, pageRecommend);
								} else {
									refreshLayout.onComplete(isRefresh);
								}
							} else {
								if (isRefresh)
									adapter.clearChild();
								containsTip = true;
								pageRecommend = 1;
								adapter.addChild(temp.getData().getInfo().getRecommend_desc());
								getSmallVideoRecommendList(true, pageRecommend);
							}
						} else {
							// Without info, no tip row is added and containsTip stays unchanged.
							if (isRefresh)
								adapter.clearChild();
							refreshLayout.onComplete(isRefresh);
						}
					} else {
						if (temp != null
								&& temp.getData() != null
								&& temp.getData().getMsg() != null) {
							showToast(temp.getData().getMsg());
						}
						if (isRefresh)
							adapter.clearChild();
						refreshLayout.onComplete(isRefresh);
					}
				}
			} else {
				if (baseEntity.getMsg() != null)
					showToast(baseEntity.getMsg());
				if (isRefresh)
					adapter.clearChild();
				refreshLayout.onComplete(isRefresh);
			}
		}

		@Override
		public void onRequestFailed(String val) {
			showToast(val);
			if (isRefresh)
				adapter.clearChild();
			refreshLayout.onComplete(isRefresh);
		}

	}

	/**
	 * Only appends and never clears, because the search results and tip row above must stay. Every
	 * branch finishes the load through onComplete.
	 */
	private class BobaoRecommendListCallback implements RequestCallback {

		private boolean isRefresh;

		public BobaoRecommendListCallback(boolean isRefresh) {
			this.isRefresh = isRefresh;
		}

		@Override
		public void onRequestSuccess(BaseEntity baseEntity, String originalString) {
			if (baseEntity.isSuccesses()) {
				if (baseEntity instanceof TelderoHomePageVideoBean) {
					TelderoHomePageVideoBean temp = (TelderoHomePageVideoBean) baseEntity;
					if (temp != null
							&& temp.getData() != null
							&& temp.getData().getCode() == 0) {
						if (temp.getData().getInfo() != null) {
							if (temp.getData().getInfo().getList() != null) {
								pageRecommend++;
								adapter.addChild(temp.getData().getInfo().getList());
								refreshLayout.onComplete(isRefresh);
							} else {
								refreshLayout.onComplete(isRefresh);
							}
						} else {
							refreshLayout.onComplete(isRefresh);
						}
					} else {
						if (temp != null
								&& temp.getData() != null
								&& temp.getData().getMsg() != null) {
							showToast(temp.getData().getMsg());
						}
						refreshLayout.onComplete(isRefresh);
					}
				}
			} else {
				if (baseEntity.getMsg() != null)
					showToast(baseEntity.getMsg());
				refreshLayout.onComplete(isRefresh);
			}
		}

		@Override
		public void onRequestFailed(String val) {
			showToast(val);
			refreshLayout.onComplete(isRefresh);
		}

	}

}
