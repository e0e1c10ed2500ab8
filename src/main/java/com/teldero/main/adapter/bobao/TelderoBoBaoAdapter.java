/*
 * Chooses the row kind from the item's class. Goods get type 20 and a TelderoBoBaoGoodHolder,
 * orders get 21 and a TelderoBoBaoOrderHolder, and any other item falls through to the base
 * adapter's types and holders. Both holders receive the base adapter's context and listener.
 */
package com.teldero.main.adapter.bobao;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.entity.bobao.TelderoOrder;
import com.teldero.main.ui.bobao.adapter.TelderoBaseBoBaoAdapter;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoGoodHolder;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoOrderHolder;

/**
 * List of the Bobao shop console: goods rows (goods manage) or order cards (order manage); the
 * listener is handed on to the order cards.
 */
public class TelderoBoBaoAdapter extends TelderoBaseBoBaoAdapter {

    /**
     * These values must not clash with types the base adapter returns, or this switch would build
     * the wrong holder for those items.
     */
    public static final int VT_BOBAO_GOOD = 20;
    public static final int VT_BOBAO_ORDER = 21;

    public TelderoBoBaoAdapter(Context context) {
        super(context);
    }

    public TelderoBoBaoAdapter(Context context, Object listener) {
        super(context, listener);
    }

    @Override
    public int getItemViewType(Object value) {
        if (value instanceof TelderoGood) return VT_BOBAO_GOOD;
        if (value instanceof TelderoOrder) return VT_BOBAO_ORDER;
        return super.getItemViewType(value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VT_BOBAO_GOOD:
                return new TelderoBoBaoGoodHolder(context, parent, listener);
            case VT_BOBAO_ORDER:
                return new TelderoBoBaoOrderHolder(context, parent, listener);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }
}
