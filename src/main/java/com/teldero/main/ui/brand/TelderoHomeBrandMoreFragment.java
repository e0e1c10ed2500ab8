/*
 * Shows a three-column grid of brands passed in through the "brands" argument and opens a brand's
 * goods screen when one is tapped. initData must run before initListener, because the listener is
 * set on the adapter initData creates, and the click handler indexes the same list the adapter was
 * given. No network request is made, since initRequest is empty.
 */
package com.teldero.main.ui.brand;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.brand.TelderoBrandListAdapter;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.teldero.main.ui.base.TelderoBaseFragment;

import java.util.List;

public class TelderoHomeBrandMoreFragment extends TelderoBaseFragment
{
	private RecyclerView recyclerViewBrand;

	private TelderoBrandListAdapter brandListAdapter;
	private List<TelderoBrandListBean.Brand> brands;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_home_brand_more_fragment);
	}

	@Override
	public void initView()
	{
		recyclerViewBrand = (RecyclerView) findViewById(R.id.xrcl_brand_list);
		// Nested scrolling is turned off so the grid scrolls with its parent instead of on its
		// own.
		recyclerViewBrand.setLayoutManager(new GridLayoutManager(getContext(), 3));
		recyclerViewBrand.setNestedScrollingEnabled(false);
	}

	@Override
	public void initData()
	{
		// The argument must hold a serializable List of Brand under "brands"; the cast is
		// unchecked, so wrong element types only show up when items are read.
		brands = (List<TelderoBrandListBean.Brand>) getArguments().getSerializable("brands");
		brandListAdapter = new TelderoBrandListAdapter(getContext());
		brandListAdapter.setData(brands);
		recyclerViewBrand.setAdapter(brandListAdapter);
	}

	@Override
	public void initListener()
	{
		brandListAdapter.setOnListClickListener(new ListClickListener());
	}

	@Override
	public void initRequest()
	{

	}

	private class ListClickListener implements TelderoBrandListAdapter.ListClickListener
	{
		@Override
		public void onItemClick(int position)
		{
			// position comes from the adapter and indexes brands directly, so the adapter must
			// keep the list's order; the brand's id and title go to the goods screen.
			TelderoBrandGoodsShowActivity.startBrandGoodsShowActivity(getContext(), brands.get(position).getId(), brands.get(position).getTitle());
		}
	}
}
