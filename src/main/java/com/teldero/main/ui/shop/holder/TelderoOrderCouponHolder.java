/*
 * Binds one coupon in the order coupon chooser and lets the user toggle it. The selection state
 * lives in ldSel, a LiveData that the constructor observes for the activity's lifecycle. bindData
 * seeds it from the coupon's selected string, and the observer repaints the select circle. A tap
 * on the circle is refused with a toast unless can_use is "1". Otherwise the tap flips ldSel,
 * writes the new value back into the coupon and reports it to a Listener if one was given.
 */
package com.teldero.main.ui.shop.holder;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.mine.TelderoCouponBean;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoOrderCouponHolder extends TelderoBaseRvViewHolder<TelderoCouponBean.Coupon> {

    private TextView tvMoneyCoupon;
    private TextView tvRequiment;
    private TextView tvCouponTitle;
    private TextView tvTime;

    private View vSel;
    private View vLeft;
    private View vRight;

    public interface Listener {
        void onOrderCouponSelectStateChanged(boolean select, TelderoCouponBean.Coupon data);
    }

    /**
     * Holds 0 for unselected and 1 for selected; the observer treats any value other than 0 as
     * selected.
     */
    private MutableLiveData<Integer> ldSel = new MutableLiveData<>();


    public TelderoOrderCouponHolder(Context context, ViewGroup container, Object listener) {
        super(context, R.layout.teldero_holder_order_coupon, container, listener);
        initView(itemView);

        ldSel.observe(getActivity(), i -> {
            if (i == 0) {
                vSel.setBackgroundResource(R.drawable.teldero_cirle_stroke_cccccc);
            } else vSel.setBackgroundResource(R.mipmap.teldero_duiguan_top_else);
        });
    }

    private void initView(View view) {
        tvMoneyCoupon = (TextView) view.findViewById(R.id.tv_money_coupon);
        tvRequiment = (TextView) view.findViewById(R.id.tv_requiment);
        tvCouponTitle = (TextView) view.findViewById(R.id.tv_coupon_title);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        vSel = view.findViewById(R.id.v_sel);
        vLeft = view.findViewById(R.id.v_left);
        vRight = view.findViewById(R.id.v_right);
    }

    @Override
    public void bindData(int position, TelderoCouponBean.Coupon data) {
        super.bindData(position, data);
        tvMoneyCoupon.setText(data.getDeduct());
        tvRequiment.setText(String.format(TelderoResUtil.getString(R.string.string_enough), data.getEnough()));
        tvCouponTitle.setText(data.getCouponname());
        tvTime.setText(data.getTimestr());

        // A selected of "1" gives 1 and the checked image; setValue runs the observer at once
        // while the activity is at least started.
        ldSel.setValue(TelderoStringUtil.intValue(data.getSelected()));
        vSel.setOnClickListener(clickSel);

        // Usable coupons get the highlighted halves at full opacity. Any other can_use value,
        // including null, gives the plain halves and dims the whole row to half alpha.
        if ("1".equals(data.getCan_use())) {
            vLeft.setBackgroundResource(R.mipmap.teldero_order_coupon_select_left);
            vRight.setBackgroundResource(R.mipmap.teldero_order_coupon_select_right);
            itemView.setAlpha(1f);
        } else {
            vLeft.setBackgroundResource(R.mipmap.teldero_order_coupon_left);
            vRight.setBackgroundResource(R.mipmap.teldero_order_coupon_right);
            itemView.setAlpha(0.5f);
        }

    }

    private View.OnClickListener clickSel = v -> {
        if (!"1".equals(data.getCan_use())) {
            TelderoToast.showText(R.string.string_coupon_can_not_use);
            return;
        }

        // The toggle maps 0 to 1 and anything else to 0. For example, a row seeded with 1 goes to
        // 0, its selected becomes "0" and the listener hears false.
        ldSel.setValue(ldSel.getValue() == 0 ? 1 : 0);
        data.setSelected(String.valueOf(ldSel.getValue()));
        if (listener instanceof Listener) {
            ((Listener) listener).onOrderCouponSelectStateChanged(ldSel.getValue() == 1, data);
        }
    };
}
