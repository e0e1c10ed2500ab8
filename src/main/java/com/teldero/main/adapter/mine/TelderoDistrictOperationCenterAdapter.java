/*
 * Extends TelderoBaseGroupAdapter for the district operation center list by adding its own
 * item-to-type mapping and type-to-holder mapping. Any item or type not matched here is passed to
 * the base class at both steps, so the two methods must stay in agreement.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.group.TelderoBaseGroupAdapter;
import com.teldero.main.entity.mine.TelderoOperationListBean;
import com.teldero.main.ui.mine.operation_center.holder.TelderoDistrictOpreationListHolder;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationHotCityHolder;

/**
 * 区域运营中心
 * */
public class TelderoDistrictOperationCenterAdapter extends TelderoBaseGroupAdapter {
    /**
     * Group adapter for the district operation center screen. Only TelderoOperationListBean and
     * view type 12 get holders of their own here.
     */
    public TelderoDistrictOperationCenterAdapter(Context context) {
        super(context);
    }

    /**
     * The second argument is handed unchanged to the base constructor, and this class never reads
     * it.
     */
    public TelderoDistrictOperationCenterAdapter(Context context, Object o) {
        super(context, o);
    }

    @Override
    public int getItemViewType(Object item) {
        // TelderoOperationListBean maps to type 0, which onCreateViewHolder pairs with the list
        // holder.
        if (item instanceof TelderoOperationListBean) {
            return 0;
        }
        return super.getItemViewType(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch of the switch assigns the holder, so the initial null is never returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // listener is the field inherited from the base adapter. Passing it lets the list
                // holder report clicks through the same listener the base class holds.
                holder = new TelderoDistrictOpreationListHolder(context, parent,listener);
                break;
            case 12:
                // getItemViewType in this class returns only 0 or the base class's answer, so type
                // 12 must come from the base class's mapping.
                holder = new TelderoOperationHotCityHolder(context, parent);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }
}
