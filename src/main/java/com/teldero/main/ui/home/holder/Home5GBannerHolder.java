/*
 * Shows one image whose height follows a fixed aspect ratio and opens the bean's click target when
 * tapped. The ratio comes from onGetImageRatio, so a subclass can change it without touching
 * bindData.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoLayoutOnlyImageviewBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.base.TelderoClickBean;

public class Home5GBannerHolder extends TelderoBaseRvBindingViewHolder<TelderoClickBean, TelderoLayoutOnlyImageviewBinding> {
    private View.OnClickListener clickItem;

    public Home5GBannerHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_layout_only_imageview, parent);
        // Built once per holder, it reads the holder's data field at click time, so it acts on the
        // bean bound most recently.
        clickItem = view -> {
            TelderoClickEvent.conversionToActivity(this.context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false);
        };
    }

    @Override
    public void bindData(int position, TelderoClickBean data) {
        super.bindData(position, data);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iv.getLayoutParams();
        layoutParams.dimensionRatio = onGetImageRatio();
        binding.iv.setLayoutParams(layoutParams);
        // Posting defers the image load to a later pass of the UI thread, after the new ratio has
        // been set on the view.
        binding.iv.post(() -> {
            CommonDataBindingAdapter.setImage(binding.iv, data.getThumb());
        });
        itemView.setOnClickListener(clickItem);
    }

    /**
     * The ratio is a ConstraintLayout dimensionRatio string of width:height, so 375:350 makes the
     * image slightly shorter than it is wide.
     */
    protected String onGetImageRatio() {
        return "375:350";
    }
}
