/*
 * Shows the spend threshold line for a coupon and colours it by whether the order already
 * qualifies. bindData formats enough and deduct into the coupon template, then passes the
 * qualifying test to meetTheRequiment. That method switches the tip badge and the text together
 * between a red and a grey style.
 */
package com.teldero.main.ui.shop.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.shop.TelderoCouponBean;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

import java.util.Locale;

public class TelderoCouponTipHolder extends TelderoBaseRvViewHolder<TelderoCouponBean.Coupon> {

    private TextView tvTipContent;
    private TextView tvTip;

    public TelderoCouponTipHolder(Context context, ViewGroup container) {
        super(context, R.layout.teldero_holder_coupon_tip, container);
        tvTip = (TextView) itemView.findViewById(R.id.tv_tip);
        tvTipContent = (TextView) itemView.findViewById(R.id.tv_tip_content);
    }

    @Override
    public void bindData(int position, TelderoCouponBean.Coupon data) {
        super.bindData(position, data);
        tvTipContent.setText(String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_coupon_format), data.getEnough(), data.getDeduct()));
        // The condition is met when mjtype is 1 whatever the amount, or when the current money is
        // at or above enough. With enough "100" and currentMoney 100 the row turns red.
        meetTheRequiment(data.getMjtype() == 1 || data.getCurrentMoney() >= TelderoStringUtil.floatValue(data.getEnough()));
    }

    /**
     * Both views change in one place so the badge background and the content colour cannot
     * disagree; true selects the fc2d2d pair, false the aaaaaa pair.
     */
    private void meetTheRequiment(boolean meet) {
        tvTip.setBackgroundResource(meet ? R.drawable.teldero_bg_fc2d2d_radius16 : R.drawable.teldero_bg_aaaaaa_radius16);
        tvTipContent.setTextColor(TelderoResUtil.getColor(meet ? R.color.color_fc2d2d : R.color.color_aaaaaa));
    }
}
