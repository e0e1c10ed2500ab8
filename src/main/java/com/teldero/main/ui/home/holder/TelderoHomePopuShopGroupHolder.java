/*
 * Header row for the popular shops section. The bound item's payload may be a Boolean: false
 * collapses the row to zero height, and true gives it back its wrap-content height. The "see more"
 * link opens the same-city shop list with mode 2 and the last known coordinates. The tab callbacks
 * do nothing.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.ui.samecity.activity.TelderoSameCityShopsActivity;
import com.teldero.main.util.map.TelderoGps;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class TelderoHomePopuShopGroupHolder extends TelderoBaseRvViewHolder<TelderoViewType> implements OnTabSelectListener {

    private TextView tvPopu;
    private ConstraintLayout clTitle;
    private TextView tvSeeMore;

    public TelderoHomePopuShopGroupHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_popushop_group, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object obj = data.getData();
        // A null or non-Boolean payload leaves the height as it is and goes straight on to the
        // click listener.
        if (obj != null && obj instanceof Boolean) {
            boolean b = (Boolean) obj;
            if (!b) {
                // A collapsed row returns early, so no "see more" listener is set on this bind.
                setItemViewHeight(itemView.findViewById(R.id.root), 0);
                return;
            }
            // Restoring wrap-content is needed because a reused holder may have been collapsed by
            // an earlier bind.
            setItemViewHeight(itemView.findViewById(R.id.root), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvSeeMore.setOnClickListener(v -> {
            // The coordinates are read when clicked, not when bound, so the newest known location
            // is used.
            String[] latLng = getLatLng();
            TelderoSameCityShopsActivity.startActivity(context, 2, latLng[0], latLng[1]);
        });
    }

    private void initView(View view) {
        tvPopu = view.findViewById(R.id.tv_popu);
        clTitle = view.findViewById(R.id.cl_title);
        tvSeeMore = view.findViewById(R.id.tv_see_more);
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Returns latitude at index 0 and longitude at index 1 as strings, taken from the last known
     * location's Wg fields.
     */
    private String[] getLatLng() {
        TelderoGps gps = TelderoLocationManager.getInstance().getLastKnownLocation();
        return new String[]{
                String.valueOf(gps.getWgLat()),
                String.valueOf(gps.getWgLon())};
    }
}
