/*
 * Shows the device's current city at the top of the operation city list and lets the user pick it.
 * bindData starts a runnable on a UI Handler that polls TelderoLocationManager once per second
 * until a city name is known. It then writes the name to the label and matches it against the zone
 * info supplied by a context that implements Listener. Clicking the label notifies
 * TelderoSameCityCityChangedListenerManager with the matched city, or with a fallback city built
 * at bind time. Detaching the row cancels the polling.
 */
package com.teldero.main.ui.mine.operation_center.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoOperationCityCurrLocationHolder extends TelderoBaseRvViewHolder<TelderoViewType.X>
        implements View.OnAttachStateChangeListener {

    protected TextView tvLocation;
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the holder; it
     * drives the polling loop and is cleared on detach.
     */
    private Handler uiHandler = new Handler();
    // Retries every second until a located city is known, then shows it
    private Runnable getCurrLocationRunn = new Runnable() {
        @Override
        public void run() {
            BDLocation laskKnownBdLocation = TelderoLocationManager
                    .getInstance().getLaskKnownBdLocation();
            if (laskKnownBdLocation == null || TextUtils.isEmpty(laskKnownBdLocation.getCity())) {
                TelderoLocationManager.getInstance().startRequestLocation();
                uiHandler.postDelayed(this, 1000L);
            } else {
                String curCityName = laskKnownBdLocation.getCity();
                // The lookup uses the name after TelderoStringUtil.replaceShi, while the label
                // below shows the name exactly as located.
                curCityName = TelderoStringUtil.replaceShi(curCityName);

                TelderoCityZoneInfo cityZoneInfo = getCityZoneInfo();
                if (cityZoneInfo != null) {
                    gpsCity = cityZoneInfo.getCityByName(curCityName);
                }

                tvLocation.setText(laskKnownBdLocation.getCity());
            }
        }
    };

    public TelderoOperationCityCurrLocationHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_operation_current_location, parent);
        initView(itemView);
        itemView.addOnAttachStateChangeListener(this);
    }

    /**
     * Written only by the runnable from the zone info lookup; while it is null, a click sends the
     * fallback city instead.
     */
    private TelderoCity gpsCity;

    @Override
    public void bindData(int position, TelderoViewType.X data) {
        super.bindData(position, data);
        this.data = data;
        // Removing any pending run first keeps a rebind from starting a second polling loop
        // alongside the first.
        uiHandler.removeCallbacks(getCurrLocationRunn);
        data.getData();

        uiHandler.post( getCurrLocationRunn);
        TelderoCity city = new TelderoCity();
        BDLocation laskKnownBdLocation = TelderoLocationManager
                .getInstance().getLaskKnownBdLocation();
        // Fallback city: region id "-1" and the located city name at bind time, which is null if
        // no location existed yet.
        city.setRegion_id("-1");
        city.setRegion_name(laskKnownBdLocation != null ? laskKnownBdLocation.getCity() : null);
        tvLocation.setOnClickListener((view)-> TelderoSameCityCityChangedListenerManager.getInstance().notifyCityChanged(gpsCity != null ? gpsCity : city));
    }

    private void initView(View itemView) {
        tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
    }

    @Override
    public void onViewAttachedToWindow( View v) {
    }

    @Override
    public void onViewDetachedFromWindow( View v) {
        // Drops every pending callback on this handler, ending the retry loop; reattaching does
        // not restart it, only the next bindData does.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private TelderoCityZoneInfo getCityZoneInfo()
    {
        if (context != null && context instanceof Listener) {
            return ((Listener) context).getCityZoneInfo();
        } else {
            return null;
        }
    }

    public interface Listener {
        void onShowArea(boolean show);
        TelderoCityZoneInfo getCityZoneInfo();
    }

}
