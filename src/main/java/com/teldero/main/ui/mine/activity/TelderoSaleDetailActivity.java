/*
 * Opens a two-tab screen of record lists for one sale type. start() puts the sale type in the
 * intent, and onCreate reads it back, or reads it from saved state after recreation. onCreate then
 * titles the page from it and builds one TelderoSaleDetailFragment per tab with that sale type and
 * a tab type.
 */
package com.teldero.main.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityJintieDetailBinding;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.mine.fragment.TelderoSaleDetailFragment;
import com.teldero.main.util.TelderoResUtil;

import java.util.ArrayList;

/**
 * Hosts two TelderoSaleDetailFragment tabs, add records and consumption records, for one sale type.
 * The page title is chosen from that sale type.
 */
public class TelderoSaleDetailActivity extends TelderoBaseBindingActivity<TelderoActivityJintieDetailBinding> {
	private String saleType;

	public static void start(Context context, String saleType) {
		Intent intent = new Intent(context, TelderoSaleDetailActivity.class);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(TelderoSaleDetailFragment.KEY_SALE_TYPE, saleType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the intent so a recreated screen keeps its sale type, since
		// onSaveInstanceState writes the same key; a missing key falls back to SALE_TYPE_JINTIE.
		Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
		saleType = bundle.getString(TelderoSaleDetailFragment.KEY_SALE_TYPE, TelderoSaleDetailFragment.SALE_TYPE_JINTIE);

		setCommonTitle(getCommonTitle());

		// Titles and fragments are paired by index, so index 0 is the add-record tab and index 1
		// the consumption tab; keep both lists in the same order.
		String[] titles = new String[] {TelderoResUtil.getString(R.string.string_record_add),
				TelderoResUtil.getString(R.string.string_record_consumption)};
		ArrayList<Fragment> listFrags = new ArrayList<>();
		listFrags.add(TelderoSaleDetailFragment.createInstance(saleType, TelderoSaleDetailFragment.TYPE_RECORD_ADD));
		listFrags.add(TelderoSaleDetailFragment.createInstance(saleType, TelderoSaleDetailFragment.TYPE_RECORD_CONSUME));

		binding.stl.setViewPager(binding.vp, titles, this, listFrags);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.teldero_activity_jintie_detail;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(TelderoSaleDetailFragment.KEY_SALE_TYPE, saleType);
	}

	private String getCommonTitle() {
		// res stays 0 when saleType matches none of the three constants, and the title is then an
		// empty string.
		int res = 0;
		if (TelderoSaleDetailFragment.SALE_TYPE_JINTIE.equals(saleType))
			res = R.string.string_jintie_detail;
		else if (TelderoSaleDetailFragment.SALE_TYPE_XIAOFEI_BOBI.equals(saleType))
			res = R.string.string_xiaofei_bobi_detail;
		else if (TelderoSaleDetailFragment.RELEASE_BOBI.equals(saleType))
			res = R.string.release_bobi_detail;
		return res > 0 ? TelderoResUtil.getString(res) : "";
	}
}
