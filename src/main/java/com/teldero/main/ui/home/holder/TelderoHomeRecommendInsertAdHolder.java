/*
 * Shows an advertisement inserted into the recommendation feed as one image whose frame follows
 * the ad's thumbnail proportions. bindData turns the thumbnail width and height into a
 * ConstraintLayout dimension ratio, clamped to a range, then loads the image and sets the click.
 * The constructor builds the click listener once. It reads the holder's current data field when
 * tapped, so it serves every later rebind.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeRecommendInsertAdBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoHomeRecommendInsertAdHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageGoodsBean.GoodsAd, TelderoHolderHomeRecommendInsertAdBinding> {

    private View.OnClickListener clickItem;

    public TelderoHomeRecommendInsertAdHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_recommend_insert_ad, parent);
        clickItem = (v) -> {
            TelderoClickEvent.conversionToActivity(this.context, data.getClicktype(), data.getClickbody(), data.getClickvalue(), false);
        };
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.GoodsAd data) {
        super.bindData(position, data);
        // Clamps the ratio to between 1:2 and 3:2. A 100x300 thumbnail (0.33) becomes 1:2, 600x200
        // (3.0) becomes 3:2, and 400x300 stays 400:300. A width or height that is not positive
        // falls back to 1:1.
        int thumbWidth = TelderoStringUtil.intValue(data.getThumb_width());
        int thumbHeight = TelderoStringUtil.intValue(data.getThumb_height());
        if (thumbWidth > 0 && thumbHeight > 0) {
            float aspectRatio = (float) thumbWidth / thumbHeight;
            if (aspectRatio < 0.5f) {
                thumbWidth = 1;
                thumbHeight = 2;
            } else if (aspectRatio > 1.5) {
                thumbWidth = 3;
                thumbHeight = 2;
            }
        } else {
            thumbWidth = 1;
            thumbHeight = 1;
        }
        ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) binding.ivAd.getLayoutParams();
        layoutParam.dimensionRatio = thumbWidth + ":" + thumbHeight;
        binding.ivAd.setLayoutParams(layoutParam);
        // The image load is posted with a 16 ms delay instead of running inline, so it happens on
        // a later main-thread pass, after the new ratio has been applied to the view.
        binding.ivAd.postDelayed(() -> {
            CommonDataBindingAdapter.setImageCorner7(binding.ivAd, data.getThumb());
        }, 16);
        itemView.setOnClickListener(clickItem);
    }
}
