/*
 * Binds one integral record entry, styled by a mode number that the listener returns when it
 * implements the nested Listener. Mode 1 shows an arrow that expands or collapses a detail block
 * with usable and deducted points. Mode 2 hides both and colors the amount by its sign. Any other
 * mode, or a listener without the interface, leaves those views as the layout or an earlier bind
 * set them.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralRecorddetailBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoSameCityIntegralRecordDetailHolder extends TelderoBaseRvBindingViewHolder<TelderoIntegralRecord.Item, TelderoHolderSamecityIntegralRecorddetailBinding> {

    public TelderoSameCityIntegralRecordDetailHolder(Context context, ViewGroup parent, Object position) {
        super(context, R.layout.teldero_holder_samecity_integral_recorddetail, parent, position);
    }

    @Override
    public void bindData(int position, TelderoIntegralRecord.Item data) {
        super.bindData(position, data);
        binding.setItem(data);
        binding.executePendingBindings();
        if (listener instanceof Listener) {
            int from = ((Listener) listener).onRecordDetailFrom();
            if (from == 1) {
                binding.ivArrow.setVisibility(View.VISIBLE);
                binding.ivArrow.setImageResource(data.isOpen() ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                binding.llDetail.setVisibility(data.isOpen() ? View.VISIBLE : View.GONE);
                binding.tvIntegral.setTextColor(Color.parseColor("#1CBA6E"));
                // The arrow listener is set on each mode-1 bind and cleared in mode 2, since a
                // recycled row can switch modes.
                binding.ivArrow.setOnClickListener(clickArrow);
                binding.tvCanUseValue.setText(data.getUse_points());
                binding.tvDeductionValue.setText(data.getDeduct_points());
            } else if (from == 2) {
                binding.ivArrow.setVisibility(View.GONE);
                binding.llDetail.setVisibility(View.GONE);
                // message2 is parsed as an int: zero or above is red, below zero is green. For
                // example, "-20" gives -20 and green, and "15" gives red.
                int value = TelderoStringUtil.intValue(data.getMessage2());
                binding.tvIntegral.setTextColor(Color.parseColor(value >= 0 ? "#FF3B3B" : "#1CBA6E"));
                binding.ivArrow.setOnClickListener(null);
            }
        }
    }

    private View.OnClickListener clickArrow = v -> {
        // The open flag is kept on the item, not the holder, so a row bound again later comes back
        // expanded or collapsed as it was left.
        data.setOpen(!data.isOpen());
        binding.ivArrow.setImageResource(data.isOpen() ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        binding.llDetail.setVisibility(data.isOpen() ? View.VISIBLE : View.GONE);
    };

    public interface Listener {
        int onRecordDetailFrom();
    }

}
