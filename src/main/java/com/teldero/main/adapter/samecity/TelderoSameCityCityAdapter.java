/*
 * Builds the city picker list, where row types 11 to 14 become current-location, hot-city,
 * sort-letter and city-name holders and other types go to the base class.
 * findGroupPositionBySortLetter finds the group index that holds a given sort letter's heading.
 */
package com.teldero.main.adapter.samecity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.samecity.holder.TelderoSameCityCityCurrLocationHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityCityNameHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityCitySortGroupHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHotCityHolder;

public class TelderoSameCityCityAdapter extends TelderoBaseSameCityAdapter {

    public TelderoSameCityCityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 11 to 14 are this adapter's row types. 14 is also the value the base class gives to
        // TelderoCity data.
        switch (viewType) {
            case 11: // current location
                holder = new TelderoSameCityCityCurrLocationHolder(context, parent);
                break;
            case 12: // hot cities
                holder = new TelderoSameCityHotCityHolder(context, parent);
                break;
            case 13: // sort letter group
                holder = new TelderoSameCityCitySortGroupHolder(context, parent);
                break;
            case 14: // city name
                holder = new TelderoSameCityCityNameHolder(context, parent);
                break;
            // Other types, including the empty type 24 and the load type 9 set in
            // TelderoBaseSameCityAdapter, are created by the base class.
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    /**
     * Scans the groups in order and never looks at children. It returns the index of the first
     * group whose TelderoViewType data is a sort-group Data with a title equal to sortLetter, or
     * -1 if none match. If the groups are current location, hot cities, then the "A" heading, a
     * search for "A" returns 2. sortLetter must not be null, since equals is called on it.
     */
    public int findGroupPositionBySortLetter(String sortLetter) {
        int count = getGroupCount();
        for (int i = 0; i < count; i++) {
            Object group = getGroup(i);
            if (group instanceof TelderoViewType) {
                TelderoViewType viewType = (TelderoViewType) group;
                if (viewType.getData() == null) {
                    continue;
                }
                Object data = viewType.getData();
                if (data instanceof TelderoSameCityCitySortGroupHolder.Data) {
                    TelderoSameCityCitySortGroupHolder.Data sd = (TelderoSameCityCitySortGroupHolder.Data) data;
                    // The match is exact and case-sensitive, so "a" does not find a group titled
                    // "A".
                    if (sortLetter.equals(sd.getTitle())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
}
