/*
 * Base for after-sale adapters. It passes each constructor straight to the expandable adapter base
 * and reports codes 1 and 2 for the empty and load rows, leaving subclasses to add content types.
 */
package com.teldero.main.adapter.aftersale;

import android.content.Context;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;

public abstract class TelderoBaseAfterSaleAdapter extends TelderoBaseRvExpandableAdapter {
    public TelderoBaseAfterSaleAdapter(Context context) {
        super(context);
    }

    public TelderoBaseAfterSaleAdapter(Context context, Object handler) {
        super(context, handler);
    }

    public TelderoBaseAfterSaleAdapter(Context context, int tabId, Object handler) {
        super(context, tabId, handler);
    }

    @Override
    public int getEmptyViewType() {
        // Shares its value with TelderoAfterSaleViewType, so subclasses must not reuse 1 for a
        // content type.
        return TelderoAfterSaleViewType.VT_EMPTY;
    }

    @Override
    public int getLoadViewType() {
        return TelderoAfterSaleViewType.VT_LOAD;
    }
}
