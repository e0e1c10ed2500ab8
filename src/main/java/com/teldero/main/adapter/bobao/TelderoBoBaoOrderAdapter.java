/*
 * Supplies the goods rows inside one Bobao order card by adding a single row type to the base
 * Bobao adapter. getItemViewType tags each TelderoGood value with VT_BOBAO_GOOD_IN_ORDER, and
 * onCreateViewHolder builds the matching holder. It passes the listener given at construction to
 * that holder. Any other value or type is left to the base adapter.
 */
package com.teldero.main.adapter.bobao;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.ui.bobao.adapter.TelderoBaseBoBaoAdapter;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoGoodInOrderHolder;

/**
 * The goods of one Bobao order card; the order listener is handed on to each goods row.
 */
public class TelderoBoBaoOrderAdapter extends TelderoBaseBoBaoAdapter {

    /**
     * Returned for every TelderoGood value and checked again in onCreateViewHolder, so the two
     * must keep using the same constant.
     */
    public static final int VT_BOBAO_GOOD_IN_ORDER = 22;

    public TelderoBoBaoOrderAdapter(Context context, Object listener) {
        super(context, listener);
    }

    @Override
    public int getItemViewType(Object value) {
        if (value instanceof TelderoGood) return VT_BOBAO_GOOD_IN_ORDER;
        return super.getItemViewType(value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VT_BOBAO_GOOD_IN_ORDER) {
            // Each goods row gets the same listener object the adapter was built with, so a click
            // inside the row is reported to the order's listener.
            return new TelderoBoBaoGoodInOrderHolder(context, parent, listener);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
