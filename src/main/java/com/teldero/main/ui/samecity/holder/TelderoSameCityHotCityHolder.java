/*
 * Shows a grid of hot cities for one row of the same-city list. The constructor finds the grid and
 * gives it a name adapter that starts with null data. bindData later fills that adapter from the
 * row's payload.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.samecity.TelderoSameCityCityNameAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.util.TelderoNoScrollGridView;

public class TelderoSameCityHotCityHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private TelderoSameCityCityNameAdapter adapter;
    protected TelderoNoScrollGridView gvDistrict;

    public TelderoSameCityHotCityHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_hotcity, parent);
        initView(itemView);
        // The adapter is attached once here and reused on every bind; only its data changes
        // afterwards.
        adapter = new TelderoSameCityCityNameAdapter(null);
        gvDistrict.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object o = data.getData();
        if (o != null && o instanceof TelderoCityZoneInfo) {
            TelderoCityZoneInfo info = (TelderoCityZoneInfo) o;
            // If the payload is not a TelderoCityZoneInfo, or its hot list is empty, the adapter
            // is left untouched and keeps what it held from an earlier bind.
            if (!info.isHotEmpty()) {
                adapter.setDatas(info.getHot_list());
            }
        }
    }

    private void initView(View itemView) {
        gvDistrict = itemView.findViewById(R.id.gv_district);
    }
}
