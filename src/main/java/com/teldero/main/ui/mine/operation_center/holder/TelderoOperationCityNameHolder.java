/*
 * Binds one city name cell in the operation city picker. A city can be picked only when its
 * county-operation flag is "1". Its text is then dark and enabled, and a tap reports the city
 * through TelderoSameCityCityChangedListenerManager.
 */
package com.teldero.main.ui.mine.operation_center.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;

public class TelderoOperationCityNameHolder extends TelderoBaseRvViewHolder<TelderoCity> {

    protected TextView tvCityname;

    public TelderoOperationCityNameHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_operation_cityname, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoCity data) {
        super.bindData(position, data);
        tvCityname.setText(data.getRegion_name());
        // Both branches set the color, the enabled state and the click listener, so a recycled
        // holder never keeps the clickable state of a city it showed before; the null listener is
        // what stops taps.
        if (!(TelderoTools.isEmpty(data.getHasCountyOperation())) && ("1".equals(data.getHasCountyOperation()))) {
            tvCityname.setTextColor(context.getResources().getColor(R.color.color_212121));
            tvCityname.setEnabled(true);
            itemView.setOnClickListener((view) -> {
                TelderoSameCityCityChangedListenerManager.getInstance().notifyCityChanged(data);
            });
        } else {
            tvCityname.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
            tvCityname.setEnabled(false);
            itemView.setOnClickListener(null);
        }
    }

    private void initView(View itemView) {
        tvCityname = (TextView) itemView.findViewById(R.id.tv_cityname);
    }

}
