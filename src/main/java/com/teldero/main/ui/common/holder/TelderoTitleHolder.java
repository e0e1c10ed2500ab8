/*
 * Renders a section title row in one of three styles, chosen by the bound item's integer. In style
 * 1 it shows a "see more" link whose target depends on the item's type. The constructor snapshots
 * the inflated title typeface, colours, text size and row background. Style 1 uses that snapshot
 * to restore the look after a recycled view was restyled by style 2 or 3.
 */
package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderTitleBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.brand.activity.TelderoBrandListActivity;
import com.teldero.main.ui.integral.activity.TelderoIntegralGoodListActivity;
import com.teldero.main.util.TelderoResUtil;

public class TelderoTitleHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType.X, TelderoHolderTitleBinding> {
    /**
     * Reads data at tap time. It navigates only in style 1: type 6 opens the brand list, type 8
     * opens the integral goods list with 1, and type 11 opens it with 0. Every other combination
     * does nothing.
     */
    private View.OnClickListener clickMore = v -> {
        final int moreType = data.getDataInt();
        int type = data.getType();
        if(moreType == 1){
            if(type == 6) {
                TelderoBrandListActivity.startActivity(context);
            }else if(type == 8)
                TelderoIntegralGoodListActivity.startActivity(context, 1);
            else if(type == 11)
                TelderoIntegralGoodListActivity.startActivity(context, 0);
        }
    };

    private final Typeface titleTypeface;
    private final ColorStateList titleColors;
    private final float titleTextSize;
    private final Drawable itemBackground;

    /**
     * The snapshot is taken here, before any bind, so it reflects the inflated layout rather than
     * a style applied later.
     */
    public TelderoTitleHolder(Context context, ViewGroup parent, Object eventbus) {
        super(context, R.layout.teldero_holder_title, parent, eventbus);
        titleTypeface = binding.tvTitle.getTypeface();
        titleColors = binding.tvTitle.getTextColors();
        titleTextSize = binding.tvTitle.getTextSize();
        itemBackground = itemView.getBackground();
    }

    @Override
    public void bindData(int position, TelderoViewType.X bean) {
        super.bindData(position, bean);

        final int moreType = bean.getDataInt();
        int type = bean.getType();
        // Style 1 restores the captured appearance and shows the link. Types other than 6, 8 and
        // 11 keep whatever title text the recycled view had.
        if(moreType == 1){
            binding.tvTitle.setTypeface(titleTypeface);
            binding.tvTitle.setTextColor(titleColors);
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            itemView.setBackground(itemBackground);
            binding.tvSeeMore.setVisibility(View.VISIBLE);
            if(type == 6){
                binding.tvTitle.setText(R.string.string_integral_brand_group);
            }else if(type == 8){
                binding.tvTitle.setText(R.string.string_home_page_new);
            }else if(type == 11){
                binding.tvTitle.setText(R.string.string_home_hot_sell);
            }
        }else if(moreType == 2){
            binding.tvTitle.setTypeface(null, Typeface.NORMAL);
            binding.tvTitle.setTextColor(TelderoResUtil.getColor(R.color.color_333333));
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px30sp));
            binding.tvTitle.setText(bean.getExtraDataString(0));
            binding.tvSeeMore.setVisibility(View.GONE);
        }else if(moreType == 3){
            binding.tvTitle.setTypeface(null, Typeface.NORMAL);
            binding.tvTitle.setTextColor(TelderoResUtil.getColor(R.color.color_333333));
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px24sp));
            binding.tvTitle.setText(bean.getExtraDataString(0));
            binding.tvSeeMore.setVisibility(View.GONE);

            // Style 3 paints the row grey; only style 1 puts the captured background back.
            itemView.setBackgroundResource(R.color.color_f3f3f3);

            // A ratio of 272:20 makes the title container 13.6 times as wide as it is tall.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.clTitle.getLayoutParams();
            lp.dimensionRatio = "272:20";
        }

        // The listener is attached in every style, but it can only be tapped while the link is
        // visible.
        binding.tvSeeMore.setOnClickListener(clickMore);
    }

}
