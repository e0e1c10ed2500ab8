/*
 * Extends the base expandable adapter with one extra row type: PayType items are mapped to
 * VT_PAY_TYPE_ITEM and rendered by PayTypeItemHolder, which receives the adapter's listener. Every
 * other object and view type is left to the base adapter.
 */
package com.teldero.main.ui.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.PayType;
import com.teldero.main.ui.pay.holder.PayTypeItemHolder;

public class PayAdapter extends TelderoBaseRvExpandableAdapter {

    public PayAdapter(Context context) {
        super(context);
    }

    public PayAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public PayAdapter(Context context, int mode, Object listener) {
        super(context, mode, listener);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the pay-type view type builds a holder here; any other value falls through to the
        // base class.
        switch (viewType) {
            case PayViewType.VT_PAY_TYPE_ITEM:
                return new PayTypeItemHolder(context, parent, listener);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(Object obj) {
        if (obj instanceof PayType) {
            return PayViewType.VT_PAY_TYPE_ITEM;
        }
        return super.getItemViewType(obj);
    }
}
