/*
 * Binds four asset values from a UserInfo and wires a click area for each. Two areas open
 * TelderoRechargeLogListActivity with a "type" of 5 or 6 in the bundle. The other two open a web
 * page whose URL is read from getUserInfo() at click time, and do nothing when that returns null.
 */
package com.teldero.main.ui.mine.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderMineAssetsBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.mine.TelderoRechargeLogListActivity;
import com.teldero.main.ui.web.TelderoWebActivity;

public class TelderoMineAssetsHolder extends TelderoBaseRvBindingViewHolder<TelderoUserLoginEntity.DataBean.UserInfo, TelderoHolderMineAssetsBinding> {
	/**
	 * The listeners are created once per holder and re-attached on every bind, so they hold no
	 * row-specific state.
	 */
	private View.OnClickListener clickBobi = v -> {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 5);
		TelderoRechargeLogListActivity.startTelderoWithdrawActivity(context, bundle);
	};
	/**
	 * 波豆
	 */
	private View.OnClickListener clickBodou = v -> {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 6);
		TelderoRechargeLogListActivity.startTelderoWithdrawActivity(context, bundle);
	};
	/**
	 * 金帖
	 */
	private View.OnClickListener clickJintie = v -> {
		TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
		if (userInfo != null)
			TelderoWebActivity.startWebActivity(context, userInfo.getMyredpacket());
	};
	/**
	 * 红包
	 */
	private View.OnClickListener clickRedpackage = v -> {
		TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
		if (userInfo != null)
			TelderoWebActivity.startWebActivity(context, userInfo.getMy_coupon_city_url());
	};

	public TelderoMineAssetsHolder(Context context, ViewGroup parent) {
		super(context, R.layout.teldero_holder_mine_assets, parent);
	}

	/**
	 * Wraps an existing binding instead of inflating the layout.
	 */
	public TelderoMineAssetsHolder(Context context, TelderoHolderMineAssetsBinding binding) {
		super(context, binding);
	}

	@Override
	public void bindData(int position, TelderoUserLoginEntity.DataBean.UserInfo data) {
		super.bindData(position, data);
		// Three values come from the bound data, but the fourth count comes from getUserInfo(),
		// and its text is only set when that is non-null.
		TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
		binding.tvBobiValue.setText(data.getAllow_credit9());
		binding.tvBodouValue.setText(data.getAllow_credit10());
		if (userInfo != null)
			binding.tvJintieValue.setText(userInfo.getRedpacketCount());
		binding.tvRedpackagValue.setText(data.getCouponCityCredit());

		binding.vBobiArea.setOnClickListener(clickBobi);
		binding.vBodouArea.setOnClickListener(clickBodou);
		binding.vJintieArea.setOnClickListener(clickJintie);
		binding.vRedpackagArea.setOnClickListener(clickRedpackage);
	}
}
