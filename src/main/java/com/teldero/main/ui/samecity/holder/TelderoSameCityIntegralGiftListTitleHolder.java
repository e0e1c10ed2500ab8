/*
 * Inflates the title row of the integral gift list. It passes only its layout to the base holder
 * and adds no binding logic, so everything it shows comes from the layout itself.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralGiftListTitleBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoSameCityIntegralGiftListTitleHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderSamecityIntegralGiftListTitleBinding> {

    public TelderoSameCityIntegralGiftListTitleHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_integral_gift_list_title, parent);
    }
}
