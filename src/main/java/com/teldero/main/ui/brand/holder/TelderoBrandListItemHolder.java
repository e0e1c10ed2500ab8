/*
 * Shows one brand's thumbnail and title, and opens that brand's detail screen when tapped.
 */
package com.teldero.main.ui.brand.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderBrandListItemBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.teldero.main.ui.brand.activity.TelderoBrandDetailActivity;

public class TelderoBrandListItemHolder extends TelderoBaseRvBindingViewHolder<TelderoBrandListBean.Brand, TelderoHolderBrandListItemBinding> {

    private View.OnClickListener clickItem;

    public TelderoBrandListItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_brand_list_item, parent);
        // Built once per holder and set again on each bind. It reads data when tapped, so a
        // recycled row opens the brand it currently shows.
        clickItem = view -> TelderoBrandDetailActivity.startActivity(this.context, data.getId());
    }

    @Override
    public void bindData(int position, TelderoBrandListBean.Brand data) {
        super.bindData(position, data);
        CommonDataBindingAdapter.setImage(binding.ivThumb, data.getThumb());
        binding.tvName.setText(data.getTitle());
        itemView.setOnClickListener(clickItem);
    }

}
