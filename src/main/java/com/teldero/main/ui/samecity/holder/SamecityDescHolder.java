/*
 * Shows one description entry: a title text and a body text taken straight from the bound entry,
 * with no click handling.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.SamecityHolderDescBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.user.TelderoQRCodePayBean;

public class SamecityDescHolder extends TelderoBaseRvBindingViewHolder<TelderoQRCodePayBean.InfoBean.Desc, SamecityHolderDescBinding> {

    public SamecityDescHolder(Context context, ViewGroup parent) {
        super(context, R.layout.samecity_holder_desc, parent);
    }

    @Override
    public void bindData(int position, TelderoQRCodePayBean.InfoBean.Desc data) {
        // The base bind runs first and stores position and data before the two texts are set.
        super.bindData(position, data);
        binding.tvTitle.setText(data.getTitle());
        binding.tvDesc.setText(data.getDesc());
    }
}
