/*
 * Extends TelderoBaseBoBaoAdapter with one extra row type for integral-shop items. Objects of type
 * TelderoIntegralShopBean.Data.InfoData.Shop map to VT_SHOP_INTEGRAL and get a
 * TelderoIntegralShopHolder. Every other object and view type falls back to the base class. The
 * class also supplies this module's own ids for the empty and loading rows.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.shop.TelderoIntegralShopBean;
import com.teldero.main.ui.bobao.adapter.TelderoBaseBoBaoAdapter;
import com.teldero.main.ui.shop.holder.TelderoIntegralShopHolder;

public class TelderoIntegralShopAdapter extends TelderoBaseBoBaoAdapter {
    public TelderoIntegralShopAdapter(Context context) {
        super(context);
    }

    public TelderoIntegralShopAdapter(Context context, Object listener) {
        super(context, listener);
    }

    @Override
    public int getItemViewType(Object object) {
        int type;
        // This check must stay in step with onCreateViewHolder, which builds the integral holder
        // only for VT_SHOP_INTEGRAL.
        if (object instanceof TelderoIntegralShopBean.Data.InfoData.Shop) {
            type = TelderoIntegralShopViewType.VT_SHOP_INTEGRAL;
        } else {
            type = super.getItemViewType(object);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // context and listener are fields inherited from the base adapter and are passed unchanged
        // to the holder.
        return viewtype != TelderoIntegralShopViewType.VT_SHOP_INTEGRAL ? super.onCreateViewHolder(parent, viewtype) : new TelderoIntegralShopHolder(context, parent, listener);
    }

    @Override
    public int getEmptyViewType() {
        return TelderoIntegralShopViewType.VT_SHOP_EMPTY;
    }

    @Override
    public int getLoadViewType() {
        return TelderoIntegralShopViewType.VT_SHOP_LOAD;
    }
}
