/*
 * Picks the row view type for same-city list data. Goods beans map to type 32, and hot-item holder
 * data supplies its own type through getVt(). Anything else falls back to the parent adapter's
 * choice.
 */
package com.teldero.main.adapter.samecity;

import android.content.Context;

import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.samecity.holder.SamecityHotBaoGoodHolder;

public class SamecityAdapter extends TelderoSameCityHomeAdapter {

    public SamecityAdapter(Context context) {
        super(context);
    }

    public SamecityAdapter(Context context, Object dataList) {
        super(context, dataList);
    }

    public SamecityAdapter(Context context, int type, Object dataList) {
        super(context, type, dataList);
    }

    @Override
    public int getItemViewType(Object dataObj) {
        // A null item fails both instanceof tests, so it goes to the parent method.
        if (dataObj instanceof TelderoHomePageGoodsBean.Goods) {
            return 32;
        }
        return dataObj instanceof SamecityHotBaoGoodHolder.Data ? ((SamecityHotBaoGoodHolder.Data)dataObj).getVt() : super.getItemViewType(dataObj);
    }

}
