package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoLayoutOnlyImageviewBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.base.TelderoClickBean;

/**
 * Holder for a single rounded image whose click opens whatever target the bound TelderoClickBean
 * describes.
 */
public class TelderoOnlyImageViewHolder extends TelderoBaseRvBindingViewHolder<Object, TelderoLayoutOnlyImageviewBinding> {

    public TelderoOnlyImageViewHolder(Context context, ViewGroup parent){
        super(context, R.layout.teldero_layout_only_imageview, parent);
    }

    @Override
    public void bindData(int position, Object bean) {
        super.bindData(position, bean);

        // Only TelderoClickBean items are rendered. Any other bean leaves the image, ratio and
        // click listener as this recycled view last had them.
        if(bean instanceof TelderoClickBean){
            TelderoClickBean data = (TelderoClickBean)bean;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.iv.getLayoutParams();
            // Fixes the image's width-to-height ratio at 345:59 within the ConstraintLayout.
            lp.dimensionRatio = "345:59";
            CommonDataBindingAdapter.setImageCorner5(binding.iv, data.getThumb());
            // The lambda captures this bind's bean, so the listener is replaced on every bind.
            itemView.setOnClickListener(v ->
                    TelderoClickEvent.conversionToActivity(context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false));
        }

    }
}
