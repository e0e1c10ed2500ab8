/*
 * Fills one recharge-record row from a RechargeRecord by copying its title, money, time, status
 * text and card number into the bound text views, then colors the status by its raw status code.
 */
package com.teldero.main.ui.mine.recharge.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.RechargeHolderRecordListBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.RechargeRecord;

public class RechargeRecordListItemHolder extends TelderoBaseRvBindingViewHolder<RechargeRecord, RechargeHolderRecordListBinding> {

    public RechargeRecordListItemHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.recharge_holder_record_list, viewGroup);
    }

    @Override
    public void bindData(int position, RechargeRecord data) {
        super.bindData(position, data);
        binding.tvTitle.setText(data.getTitle());
        binding.tvMoney.setText(data.getMoney());
        binding.tvTime.setText(data.getCreatetimestr());
        binding.tvStatus.setText(data.getStatusStr());
        binding.tvNo.setText(data.getCardnum());
        // Only a status of exactly "1" gets the first color; any other value, including null,
        // takes the second. Both branches set a color, so a recycled row never keeps a stale one.
        if ("1".equals(data.getStatus())) {
            binding.tvStatus.setTextColor(Color.parseColor("#ffc600"));
        } else {
            binding.tvStatus.setTextColor(Color.parseColor("#999999"));
        }
    }
}
