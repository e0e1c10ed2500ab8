/*
 * Shows a banner image with rounded corners on a travel-header background and opens the bean's
 * click target when tapped. Background and padding are set once in the constructor. Each bind sets
 * the aspect ratio from onGetImageRatio and then loads the thumbnail.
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
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoHomeTourismBannerHolder extends TelderoBaseRvBindingViewHolder<TelderoClickBean, TelderoLayoutOnlyImageviewBinding> {
    private View.OnClickListener clickItem;

    public TelderoHomeTourismBannerHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_layout_only_imageview, parent);
        // Reads the holder's data field when clicked, so it follows whichever bean was bound last.
        clickItem = view -> {
            TelderoClickEvent.conversionToActivity(this.context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false);
        };
        itemView.setBackgroundResource(R.drawable.teldero_home_travel_header_bg);
        // Left, right and top padding are each 15dp converted to pixels. The bottom padding is 0,
        // so the image sits on the item's lower edge.
        final int px15dp = (int) TelderoScreenUtils.dp2px(context, 15);
        final int px155dp = (int) TelderoScreenUtils.dp2px(context, 15);
        binding.root.setPadding(px15dp, px155dp, px15dp, 0);
    }

    @Override
    public void bindData(int position, TelderoClickBean data) {
        super.bindData(position, data);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iv.getLayoutParams();
        layoutParams.dimensionRatio = onGetImageRatio();
        binding.iv.setLayoutParams(layoutParams);
        // Deferred to a later UI-thread pass, after the ratio above has been set.
        binding.iv.post(() -> {
            CommonDataBindingAdapter.setImageCorner5(binding.iv, data.getThumb());
        });
        itemView.setOnClickListener(clickItem);
    }

    /**
     * A width:height dimensionRatio string. 350:160 makes the image a little over twice as wide as
     * it is tall.
     */
    protected String onGetImageRatio() {
        return "350:160";
    }
}
