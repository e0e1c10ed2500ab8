/*
 * Shows a time heading row in the integral record list, built from its own layout. Each bind
 * copies the row's getDataString text into tvTime, which is the only view this holder changes; the
 * rest stays as the layout defines it.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralRecorddetailTitleBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoSameCityIntegralRecordDetailTimeHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderSamecityIntegralRecorddetailTitleBinding> {
    public TelderoSameCityIntegralRecordDetailTimeHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_integral_recorddetail_title, parent);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        binding.tvTime.setText(data.getDataString());
    }
}
