/*
 * Draws a flow-package tile for a TelderoMobileBill, with the flow amount as the title and the
 * price wrapped in prefix and unit strings. Each bind makes two listener queries: whether this
 * bill is the selected one, and whether the entered phone number has a valid format. A selected
 * tile is highlighted. An unselected tile is outlined when the number is valid, and greyed,
 * price-hidden and disabled when it is not. Taps send the bound bill back through
 * onSelectMobileBill.
 */
package com.teldero.main.ui.mine.recharge.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.recharge.TelderoMobileBill;
import com.teldero.main.util.TelderoResUtil;

/**
 * Flow-package tile. It follows the same selection and phone-format rules as
 * TelderoRechargeMobileBillHolder and answers to that holder's Listener.
 */
public class TelderoRechargeFlowHolder extends TelderoBaseRvViewHolder<TelderoMobileBill> {

    private ViewGroup vgContent;
    private TextView tvTitle;
    private TextView tvPrice;

    public TelderoRechargeFlowHolder(Context context, ViewGroup viewGroup, Object listener) {
        super(context, R.layout.teldero_holder_recharge_flow, viewGroup, listener);
        initView(itemView);
    }

    private void initView(View itemView) {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        vgContent = (ViewGroup) itemView.findViewById(R.id.vg_content);
    }

    @Override
    public void bindData(int position, TelderoMobileBill data) {
        super.bindData(position, data);

        tvTitle.setText(String.valueOf(data.getFlow()));
        tvPrice.setText(TelderoResUtil.getString(R.string.string_price_pre) + data.getPrice() + " " + TelderoResUtil.getString(R.string.string_yuan));
        // Re-enabling on each bind clears a disabled state left in this recycled view by an
        // earlier invalid-format bind.
        itemView.setEnabled(true);
        itemView.setOnClickListener(onClickItem);
        if (listener instanceof TelderoRechargeMobileBillHolder.Listener) {
            // This is an identity comparison, so an equal but distinct TelderoMobileBill instance
            // does not count as selected.
            boolean isSelect = ((TelderoRechargeMobileBillHolder.Listener) listener).onGetSelectMobileBill() == data;
            if (isSelect) {
                vgContent.setBackgroundResource(R.drawable.teldero_bg_ffc000_10radius);
                // The price is forced visible because an earlier invalid-format bind may have left
                // it INVISIBLE.
                tvPrice.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(TelderoResUtil.getColor(R.color.color_ffffff));
                tvPrice.setTextColor(TelderoResUtil.getColor(R.color.color_ffffff));
            } else {
                tvTitle.setTextColor(TelderoResUtil.getColor(R.color.color_212121));
                tvPrice.setTextColor(TelderoResUtil.getColor(R.color.color_999999));
                boolean isValid = ((TelderoRechargeMobileBillHolder.Listener) listener).onGetMobilePhoneFormat();
                if (isValid) {
                    vgContent.setBackgroundResource(R.drawable.teldero_bg_ffffff_10radius_ffc00_stroke);
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    vgContent.setBackgroundResource(R.drawable.boosoo_bg_f4f4f4_10radius);
                    tvPrice.setVisibility(View.INVISIBLE);
                    // Disabling the item view stops its click listener from firing, so no bill can
                    // be picked until the phone format check passes.
                    itemView.setEnabled(false);
                }
            }
        }
    }

    private View.OnClickListener onClickItem = v -> {
        if (listener instanceof TelderoRechargeMobileBillHolder.Listener) {
            ((TelderoRechargeMobileBillHolder.Listener) listener).onSelectMobileBill(data);
        }
    };
}
