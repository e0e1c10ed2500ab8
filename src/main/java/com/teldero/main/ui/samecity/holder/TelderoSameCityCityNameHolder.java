/*
 * Binds one city-name row of the picker. It shows the region name after
 * TelderoStringUtil.replaceShi, and a tap sends that city to
 * TelderoSameCityCityChangedListenerManager.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoSameCityCityNameHolder extends TelderoBaseRvViewHolder<TelderoCity> {

    protected TextView tvCityname;

    public TelderoSameCityCityNameHolder(Context context, ViewGroup parentView) {
        super(context, R.layout.teldero_holder_samecity_cityname, parentView);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoCity data) {
        super.bindData(position, data);
        // A null city would fail here; bindData expects a non-null TelderoCity.
        tvCityname.setText(TelderoStringUtil.replaceShi(data.getRegion_name()));
        // The listener is replaced on each bind, so it always sends the city most recently bound.
        itemView.setOnClickListener(v ->
                TelderoSameCityCityChangedListenerManager.getInstance().notifyCityChanged(data));
    }

    private void initView(View view) {
        tvCityname = (TextView) view.findViewById(R.id.tv_cityname);
    }
}
