/*
 * Shows one brand in the horizontal brand strip as a poster image, a rounded logo and the brand
 * name. A tap opens TelderoBrandDetailActivity for that brand's id.
 */
package com.teldero.main.ui.integral.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaBrandBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.ui.brand.activity.TelderoBrandDetailActivity;

public class TelderoIntegralAreaBrandHolder extends TelderoBaseRvBindingViewHolder<TelderoBrandFranchiseBean.Brand, TelderoHolderIntegralAreaBrandBinding> {

    public TelderoIntegralAreaBrandHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_integral_area_brand, parent);
    }

    @Override
    public void bindData(int position, TelderoBrandFranchiseBean.Brand data) {
        super.bindData(position, data);
        CommonDataBindingAdapter.setImage(binding.ivBrand, data.getPoster());
        CommonDataBindingAdapter.setImageCorner2(binding.ivLogo, data.getBrandlogo());
        binding.tvName.setText(data.getBrandname());
        itemView.setOnClickListener(clickItem);
    }

    /**
     * The listener is built once per holder and reads data only when tapped, so after a rebind it
     * opens the brand currently shown.
     */
    private View.OnClickListener clickItem = v -> TelderoBrandDetailActivity.startActivity(context, data.getBrandid());
}
