/*
 * Shows the hot cities of a TelderoCityZoneInfo in a grid inside one list row. The grid adapter is
 * created once, with a null list, in the constructor, and each bind swaps in the hot list when the
 * payload carries zone info.
 */
package com.teldero.main.ui.mine.operation_center.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.mine.TelderoOperationCityNameAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.util.TelderoNoScrollGridView;

public class TelderoOperationHotCityHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    protected TelderoNoScrollGridView gvDistrict;

    private TelderoOperationCityNameAdapter adapter;
    public TelderoOperationHotCityHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_operation_hotcity, parent);
        initView(itemView);
        adapter = new TelderoOperationCityNameAdapter(null, context);
        gvDistrict.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object localObj = data.getData();
        // Only a TelderoCityZoneInfo payload with a non-empty hot list updates the adapter; any
        // other payload leaves the grid showing the cities from the last update.
        if(localObj != null && localObj instanceof TelderoCityZoneInfo)
        {
            TelderoCityZoneInfo zoneInfo = (TelderoCityZoneInfo) localObj;
            if(!zoneInfo.isHotEmpty())
            {
                adapter.setDatas(zoneInfo.getHot_list());
            }
        }
    }

    private void initView(View itemView) {
        gvDistrict = (TelderoNoScrollGridView) itemView.findViewById(R.id.gv_district);
    }

}
