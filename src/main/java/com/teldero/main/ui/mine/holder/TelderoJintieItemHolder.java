/*
 * Binds one record row: title, amount text and creation time, plus a status badge shown only when
 * the row has a validity string.
 */
package com.teldero.main.ui.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderJintieItemBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.mine.TelderoRechargeLogListEntity;

public class TelderoJintieItemHolder extends TelderoBaseRvBindingViewHolder<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem,
		TelderoHolderJintieItemBinding> {
	public TelderoJintieItemHolder(Context context, ViewGroup parent) {
		super(context, R.layout.teldero_holder_jintie_item, parent);
	}

	@Override
	public void bindData(int position, TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem data) {
		super.bindData(position, data);
		binding.tvTitle.setText(data.getTitle());
		binding.tvNumber.setText(data.getMoney_remark());
		// TextUtils.isEmpty treats null as empty too, so a null validity string also hides the
		// badge.
		if (TextUtils.isEmpty(data.getValid_str()))
			binding.tvStatus.setVisibility(View.GONE);
		else {
			// Status "1" gets one background and any other value the other; visibility is set back
			// to VISIBLE because a recycled holder may have hidden it on an earlier bind.
			binding.tvStatus.setBackgroundResource(
					"1".equals(data.getStatus()) ? R.drawable.teldero_bg_ffc000_r2dp : R.drawable.teldero_bg_dddddd_r2dp);
			binding.tvStatus.setText(data.getValid_str());
			binding.tvStatus.setVisibility(View.VISIBLE);
		}
		binding.tvTime.setText(data.getCreatetime());
	}
}
