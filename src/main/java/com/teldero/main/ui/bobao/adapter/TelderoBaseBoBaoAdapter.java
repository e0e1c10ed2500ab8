/*
 * Sets the empty-row and load-more view types for the BoBao list adapters, using values from
 * TelderoBoBaoViewType. The constructors and item view type lookup pass straight to
 * TelderoBaseRvExpandableAdapter. Subclasses map their own data to view types and holders.
 */
package com.teldero.main.ui.bobao.adapter;

import android.content.Context;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;

public class TelderoBaseBoBaoAdapter extends TelderoBaseRvExpandableAdapter {

    public TelderoBaseBoBaoAdapter(Context context) {
        super(context);
    }

    public TelderoBaseBoBaoAdapter(Context context, Object data) {
        super(context, data);
    }

    public TelderoBaseBoBaoAdapter(Context context, int pageSize, Object data) {
        super(context, pageSize, data);
    }

    /**
     * Kept as a hook for subclasses; TelderoBobaoHomeAdapter overrides it.
     */
    @Override
    public int getItemViewType(Object value) {
        return super.getItemViewType(value);
    }

    @Override
    public int getEmptyViewType() {
        return TelderoBoBaoViewType.VT_BOBAO_EMPTY;
    }

    @Override
    public int getLoadViewType() {
        return TelderoBoBaoViewType.VT_BOBAO_LOAD;
    }

}
