/*
 * Shows one image with 8dp rounded corners, sized from the width and height carried in the bean,
 * and opens the bean's click target when tapped. The click listener is rebuilt on each bind and
 * captures that bind's item.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.MainHolderFupinImageBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;

public class MainFupinImageHolder extends TelderoBaseRvBindingViewHolder<TelderoClickBean, MainHolderFupinImageBinding> {
    public MainFupinImageHolder(Context context, ViewGroup parent) {
        super(context, R.layout.main_holder_fupin_image, parent);
    }

    @Override
    public void bindData(int position, TelderoClickBean item) {
        super.bindData(position, item);
        // Both sizes arrive as strings and are converted to ints here.
        int thumb_width = TelderoStringUtil.intValue(item.getThumb_width());
        int thumb_height = TelderoStringUtil.intValue(item.getThumb_height());
        // The ratio is changed only when both sizes are positive. For 750 and 300 it becomes
        // "750:300". If either is zero or negative, the ratio already on this recycled view or
        // from the layout stays in place.
        if (thumb_width > 0 && thumb_height > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iv.getLayoutParams();
            layoutParams.dimensionRatio = thumb_width + ":" + thumb_height;
            binding.iv.setLayoutParams(layoutParams);
        }
        // The corner radius is 8dp converted to pixels and cut to an int.
        ImageEngine.displayRoundImage(context, binding.iv, item.getThumb(), (int) TelderoScreenUtils.dp2px(context, 8));
        itemView.setOnClickListener(view -> {
            TelderoClickEvent.conversionToActivity(context, item.getClicktype(), item.getClickbody(), item.getClickvalue(), false);
        });
    }
}
