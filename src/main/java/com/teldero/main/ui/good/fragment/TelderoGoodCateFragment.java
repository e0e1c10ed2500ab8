/*
 * Shows one goods category: a banner image plus a list of sort groups whose child entries open a
 * search screen. getInstance stores the category id in the arguments. The init hooks depend on
 * each other in order: initView creates the list, initData builds the adapter and reads the id,
 * initListener wires the adapter, and initRequest posts the category request with that id.
 * GoodCateCallback fills the banner and the adapter from the response, and each failure path shows
 * a toast.
 */
package com.teldero.main.ui.good.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.good.TelderoGoodSortAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.good.TelderoGoodCateBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoGoodCateFragment extends TelderoBaseFragment {

	private ImageView imageViewBanner;
	private RecyclerView recyclerViewSort;

	private TelderoGoodSortAdapter adapter;
	private String id;

	/**
	 * The id travels in the arguments Bundle under the key "id", which initData reads back.
	 */
	public static TelderoGoodCateFragment getInstance(String id){
		TelderoGoodCateFragment fragment = new TelderoGoodCateFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_good_cate);
		return view;
	}

	@Override
	public void initView() {
		imageViewBanner = (ImageView) findViewById(R.id.imageViewBanner);
		recyclerViewSort = (RecyclerView) findViewById(R.id.recyclerViewSort);
		// A fixed size lets RecyclerView skip re-measuring itself each time the adapter's contents
		// change.
		recyclerViewSort.setHasFixedSize(true);
		recyclerViewSort.setNestedScrollingEnabled(false);
		recyclerViewSort.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	public void initData() {
		adapter = new TelderoGoodSortAdapter(getContext());
		recyclerViewSort.setAdapter(adapter);
		// This id is what initRequest sends, so the request only works once initData has run.
		id = getArguments().getString("id");
	}

	@Override
	public void initListener() {
		// This uses the adapter created in initData, so it has to run after initData.
		adapter.initListener(new ListClickListener());
	}

	@Override
	public void initRequest() {
		postRequest(TelderoParams.getGoodCateParams(id), TelderoGoodCateBean.class, new GoodCateCallback(id));
	}

	private class GoodCateCallback implements RequestCallback {

		private String id;

		public GoodCateCallback(String id) {
			this.id = id;
		}

		@Override
		public void onRequestSuccess(BaseEntity entity, String url) {
			// Three outcomes: an unsuccessful entity toasts its own message, a bean whose data
			// code is 0 updates the UI, and any other code toasts the data message when there is
			// one.
			if (entity.isSuccesses()) {
				if (entity instanceof TelderoGoodCateBean){
					TelderoGoodCateBean bean = (TelderoGoodCateBean) entity;
					if (bean != null && bean.getData() != null && bean.getData().getCode() == 0){
						if (bean.getData().getInfo() != null){
							if (bean.getData().getInfo().getAdv() != null){
								// An empty image URL hides the banner rather than leaving an old
								// or blank image in view.
								if (TelderoTools.isEmpty(bean.getData().getInfo().getAdv().getAdvimg())){
									imageViewBanner.setVisibility(View.GONE);
								}else {
									ImageEngine.displayRoundImage(getContext(), imageViewBanner, bean.getData().getInfo().getAdv().getAdvimg());
									imageViewBanner.setVisibility(View.VISIBLE);
								}
								// The listener is attached whenever an adv object exists, even
								// when its image is empty; ClickListener ignores an empty URL.
								imageViewBanner.setOnClickListener(new ClickListener(bean.getData().getInfo().getAdv().getAdvurl()));
							}else {
								// With no adv object the banner is hidden and keeps whatever
								// listener it had before.
								imageViewBanner.setVisibility(View.GONE);
							}
							// A null list leaves the previous rows in place, while a non-null
							// list, even an empty one, replaces them all.
							if (bean.getData().getInfo().getList() != null){
								adapter.clearData();
								adapter.setData(bean.getData().getInfo().getList());
								adapter.notifyDataSetChanged();
							}
						}
					}else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null){
						showToast(bean.getData().getMsg());
					}
				}
			}else {
				if (entity.getMsg() != null){
					showToast(entity.getMsg());
				}
			}
		}

		@Override
		public void onRequestFailed(String msg) {
			showToast(msg);
		}
	}

	private class ClickListener implements View.OnClickListener {

		private String url;

		public ClickListener(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.imageViewBanner:
					// The web page opens only when the banner view is clicked and the URL is
					// non-empty.
					if (!TelderoTools.isEmpty(url)) {
						TelderoWebActivity.startWebActivity(getContext(), url);
					}
					break;
				default:
					break;
			}
		}
	}

	private class ListClickListener implements TelderoInterfaces.ItemClickListener {

		@Override
		public void onItemClick(int position) {

		}

		@Override
		public void onChildClick(int position, int position2) {
			// position indexes the adapter's groups and position2 indexes that group's son list.
			// Those lists hold Top and Son objects.
			TelderoGoodCateBean.Top top = adapter.getDataSource().get(position);
			TelderoGoodCateBean.Son son = (TelderoGoodCateBean.Son) top.getSon().get(position2);
			String id = son.getId();
			// The child's id is passed to the search screen along with the fixed arguments 1 and
			// 0.
			TelderoHomeSearchActivity.startHomeSearchActivity(getContext(), id, 1, 0);
		}

		@Override
		public void onViewClick(int position, View view) {

		}
	}
}
