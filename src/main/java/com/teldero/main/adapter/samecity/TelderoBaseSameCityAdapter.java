/*
 * Acts as the shared base for same-city adapters. It types TelderoCity data as row type 14 and
 * sets the empty and loading row types to 24 and 9. Everything else comes from
 * TelderoBaseRvExpandableAdapter.
 */
package com.teldero.main.adapter.samecity;

import android.content.Context;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.samecity.TelderoCity;

public class TelderoBaseSameCityAdapter extends TelderoBaseRvExpandableAdapter {

    public TelderoBaseSameCityAdapter(Context context) {
        super(context);
    }

    public TelderoBaseSameCityAdapter(Context context, Object listener) {
        super(context, listener);
    }

    public TelderoBaseSameCityAdapter(Context context, int columnNumber, Object listener) {
        super(context, columnNumber, listener);
    }

    @Override
    public int getItemViewType(Object data) {
        // 14 is the city-name case that TelderoSameCityCityAdapter turns into a
        // TelderoSameCityCityNameHolder.
        if (data instanceof TelderoCity) {
            return 14; // city name
        }
        return super.getItemViewType(data);
    }

    @Override
    public int getEmptyViewType() {
        return 24;
    }

    @Override
    public int getLoadViewType() {
        return 9;
    }
}
