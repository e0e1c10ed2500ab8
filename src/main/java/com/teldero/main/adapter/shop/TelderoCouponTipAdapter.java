/*
 * Extends the shop adapter so coupon items get their own view type; the constructors only forward
 * to the parent.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;

import com.teldero.main.entity.shop.TelderoCouponBean;

public class TelderoCouponTipAdapter extends TelderoShopAdapter {
    public TelderoCouponTipAdapter(Context context) {
        super(context);
    }

    public TelderoCouponTipAdapter(Context context, Object headerData) {
        super(context, headerData);
    }

    public TelderoCouponTipAdapter(Context context, int type, Object headerData) {
        super(context, type, headerData);
    }

    @Override
    public int getItemViewType(Object item) {
        // Coupon items map to view type 7; everything else keeps the parent's choice.
        if (item instanceof TelderoCouponBean.Coupon) {
            return 7;
        }
        return super.getItemViewType(item);
    }
}
