/*
 * Extends the shared group adapter with two extra row kinds for brand search results.
 * getItemViewType maps each ListBean to the view type stored in its group type flag.
 * onCreateViewHolder then builds a goods holder for VT_BRAND_SEARCH_BOBI and a Bodou holder for
 * VT_BRAND_SEARCH_BODOU.
 */
package com.teldero.main.adapter.brand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.group.TelderoBaseGroupAdapter;
import com.teldero.main.entity.brand.TelderoBrandSearchGoodsBean;
import com.teldero.main.ui.brand.holder.TelderoBrandSearchBodouHolder;
import com.teldero.main.ui.brand.holder.TelderoBrandSearchGoodHolder;

public class TelderoBrandSearchAdapter extends TelderoBaseGroupAdapter {

    public TelderoBrandSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TelderoBrandViewType.VT_BRAND_SEARCH_BOBI:
                viewHolder = new TelderoBrandSearchGoodHolder(context, parent);
                break;
            case TelderoBrandViewType.VT_BRAND_SEARCH_BODOU:
                viewHolder = new TelderoBrandSearchBodouHolder(context, parent);
                break;
            // Any other view type goes to the base class, including a ListBean flag that matches
            // neither search constant.
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(Object object) {
        // Objects that are not ListBean keep the view type chosen by the base class.
        if (object instanceof TelderoBrandSearchGoodsBean.InfoBean.ListBean) {
            return ((TelderoBrandSearchGoodsBean.InfoBean.ListBean) object).getGroupTypeVtFlag();
        }
        return super.getItemViewType(object);
    }
}
