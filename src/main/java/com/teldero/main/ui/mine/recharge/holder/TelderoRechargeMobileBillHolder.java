/*
 * Draws a phone-bill denomination tile, with the face value plus the string_yuan resource as the
 * title and the prefixed price below it. On every bind it asks the Listener which bill is selected
 * and whether the phone number format is valid. It may also ask an InListener which recharge
 * choice is active. Selected tiles are highlighted. Unselected tiles are outlined when the number
 * is valid, grey but still clickable when the choice is IN_JIAYOU, and grey, price-hidden and
 * disabled when the number is invalid. Taps hand the bound bill to onSelectMobileBill.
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

public class TelderoRechargeMobileBillHolder extends TelderoBaseRvViewHolder<TelderoMobileBill> {

    /**
     * This is the value of onGetRechargeChoiceIn that switches a valid, unselected tile to the
     * grey background while keeping it enabled.
     */
    public static final int IN_JIAYOU = 1;

    private ViewGroup vgContent;
    private TextView tvTitle;
    private TextView tvPrice;

    public TelderoRechargeMobileBillHolder(Context context, ViewGroup viewGroup, Object listener) {
        super(context, R.layout.teldero_holder_recharge_mobile_bill, viewGroup, listener);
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

        tvTitle.setText(data.getParvalue() + TelderoResUtil.getString(R.string.string_yuan));
        tvPrice.setText(TelderoResUtil.getString(R.string.string_price_pre) + data.getPrice());
        // Price visibility and the enabled state are reset first, so a recycled view does not
        // carry over the hidden price or the disabled state from an invalid-format bind.
        tvPrice.setVisibility(View.VISIBLE);
        itemView.setEnabled(true);
        if (listener instanceof Listener) {
            // Selection is decided by reference identity, not equals, so the listener must return
            // the same instance that the adapter binds.
            boolean isSelect = ((Listener) listener).onGetSelectMobileBill() == data;
            if (isSelect) {
                vgContent.setBackgroundResource(R.drawable.teldero_bg_ffc000_10radius);
                tvTitle.setTextColor(TelderoResUtil.getColor(R.color.color_ffffff));
                tvPrice.setTextColor(TelderoResUtil.getColor(R.color.color_ffffff));
            } else {
                tvTitle.setTextColor(TelderoResUtil.getColor(R.color.color_212121));
                tvPrice.setTextColor(TelderoResUtil.getColor(R.color.color_999999));
                boolean isValid = ((Listener) listener).onGetMobilePhoneFormat();
                if (isValid) {
                    boolean in = false;
                    // InListener is optional. A host that does not implement it leaves in as false
                    // and gets the outlined background.
                    if (listener instanceof InListener) {
                        in = ((InListener) listener).onGetRechargeChoiceIn() == IN_JIAYOU;
                    }
                    if (in) {
                        vgContent.setBackgroundResource(R.drawable.boosoo_bg_f4f4f4_10radius);
                    } else {
                        vgContent.setBackgroundResource(R.drawable.teldero_bg_ffffff_10radius_ffc00_stroke);
                    }
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    vgContent.setBackgroundResource(R.drawable.boosoo_bg_f4f4f4_10radius);
                    tvPrice.setVisibility(View.INVISIBLE);
                    itemView.setEnabled(false);
                }
            }
        }

        // The listener is attached after the state is set. On a disabled item view it receives no
        // taps.
        itemView.setOnClickListener(onClickItem);
    }

    private View.OnClickListener onClickItem =  v ->{
        if (listener instanceof Listener) {
            ((Listener) listener).onSelectMobileBill(data);
        }
    };

    public interface Listener {
        void onSelectMobileBill(TelderoMobileBill bill);
        TelderoMobileBill onGetSelectMobileBill();
        boolean onGetMobilePhoneFormat();
    }

    public interface InListener {
        int onGetRechargeChoiceIn();
    }
}
