package com.teldero.main.ui.brand.adapter;

import android.content.Context;

import com.teldero.main.entity.brand.TelderoBrandListBean;

/**
 * Same as TelderoBrandAdapter, except that brand rows use the selectable holder. Goods and all
 * other types keep the parent's mapping.
 */
public class TelderoBrandSelectAdapter extends TelderoBrandAdapter {

    public TelderoBrandSelectAdapter(Context context) {
        super(context);
    }

    public TelderoBrandSelectAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public TelderoBrandSelectAdapter(Context context, int mode, Object listener) {
        super(context, mode, listener);
    }

    @Override
    public int getItemViewType(Object item) {
        int viewType = 0;
        if (item instanceof TelderoBrandListBean.Brand) {
            viewType = TelderoBrandViewType.VT_BRAND_SELECT;
        } else {
            viewType = super.getItemViewType(item);
        }
        return viewType;
    }

}
