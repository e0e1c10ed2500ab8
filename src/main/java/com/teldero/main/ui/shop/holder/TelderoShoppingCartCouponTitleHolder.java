/*
 * Inflates the shopping cart coupon title layout and adds no fields or binding of its own, so any
 * binding comes from the base holder.
 */
package com.teldero.main.ui.shop.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoShoppingCartCouponTitleHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    public TelderoShoppingCartCouponTitleHolder(Context context, ViewGroup container) {
        super(context, R.layout.teldero_holder_shopping_cart_coupon_title, container);
    }
}
