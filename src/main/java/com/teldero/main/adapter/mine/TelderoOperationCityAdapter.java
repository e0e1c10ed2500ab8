package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.samecity.TelderoBaseSameCityAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationCityCurrLocationHolder;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationCityNameHolder;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationCitySortGroupHolder;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationHotCityHolder;

/**
 * City picker adapter that adds four holder types on top of the base same-city adapter.
 */
public class TelderoOperationCityAdapter extends TelderoBaseSameCityAdapter {

    public TelderoOperationCityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type ids 11 to 14 are handled here. Any other id goes to the base adapter, and a base id
        // equal to one of these would be replaced here.
        switch (viewType) {
            // current location
            case 11:
                holder = new TelderoOperationCityCurrLocationHolder(context, parent);
                break;

            // hot cities
            case 12:
                holder = new TelderoOperationHotCityHolder(context, parent);
                break;

            // sort letter group header
            case 13:
                holder = new TelderoOperationCitySortGroupHolder(context, parent);
                break;

            // city name item
            case 14:
                holder = new TelderoOperationCityNameHolder(context, parent);
                break;

            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    /**
     * Returns the index of the first group whose data is a sort header with a title equal to
     * sortLetter, or -1 if there is none. Groups that are not TelderoViewType, or that have null
     * data, are skipped. The match is case-sensitive, and sortLetter must not be null.
     */
    public int findGroupPositionBySortLetter(String sortLetter) {
        for (int i = 0; i < getGroupCount(); i++) {
            Object object = getGroup(i);
            if (!(object instanceof TelderoViewType)) {
                continue;
            }
            TelderoViewType viewType = (TelderoViewType) object;
            if (viewType.getData() != null) {
                Object data = viewType.getData();
                if (data instanceof TelderoOperationCitySortGroupHolder.Data) {
                    TelderoOperationCitySortGroupHolder.Data sortData = (TelderoOperationCitySortGroupHolder.Data) data;
                    if (sortLetter.equals(sortData.getTitle())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

}
