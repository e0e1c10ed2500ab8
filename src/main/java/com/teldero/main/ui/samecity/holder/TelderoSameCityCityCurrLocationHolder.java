/*
 * Binds the "current location" row of a city picker. It shows the chosen city and area, plus a
 * grid of that city's districts that can be expanded or collapsed. The bound item carries a
 * TelderoCity and may carry exactly two extras: index 0 holds the selected Area and index 1 holds
 * a Boolean for whether the grid is expanded. In parallel, a Handler runnable polls the last known
 * Baidu location every second until it has a city name. It then fills the GPS label and looks up a
 * matching TelderoCity through the host's zone info. City and area choices are sent out through
 * TelderoSameCityCityChangedListenerManager, and the host context is reached through the Listener
 * interface.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.samecity.TelderoSameCityCityNameAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoSameCityCityCurrLocationHolder extends TelderoBaseRvViewHolder<TelderoViewType.X> implements View.OnAttachStateChangeListener, TelderoSameCityCityNameAdapter.AreaChangeListener {

    protected TextView tvCurrentLocation;
    protected TextView tvChange;
    protected TelderoNoScrollGridView gvDistrict;
    protected TextView tvLocationTitle;
    protected TextView tvLocation;
    /**
     * Kept so that onAreaChanged and the change button can write the area and expanded flag back
     * into the bound item.
     */
    private TelderoViewType.X data;

    /**
     * gps定位的城市
     */
    private TelderoCity gpsCity;
    /**
     * City whose areas fill the grid. It is set by bindData, or by the location poll when nothing
     * was bound.
     */
    private TelderoCity currCity;
    private TelderoSameCityCityNameAdapter adapter;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * holder.
     */
    private Handler uiHandler = new Handler();

    public TelderoSameCityCityCurrLocationHolder(Context context, ViewGroup parentView) {
        super(context, R.layout.teldero_holder_samecity_current_location, parentView);
        initView(itemView);
        // The adapter reports district taps back to this holder through onAreaChanged.
        gvDistrict.setAdapter(adapter = new TelderoSameCityCityNameAdapter(this));
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindData(int position, TelderoViewType.X data) {
        super.bindData(position, data);
        this.data = data;
        // Clears any pending poll from an earlier bind so that repeated binds do not start
        // parallel polling loops.
        uiHandler.removeCallbacks(getCurrLocationRunn);
        Object obj = data.getData();
        if (obj != null && obj instanceof TelderoCity) {
            currCity = (TelderoCity) obj;
            TelderoCity.Area area = null;
            // The area extra is read only when exactly two extras exist; otherwise the label shows
            // the city alone.
            if (data.extraDataSize() == 2) {
                area = (TelderoCity.Area) data.getExtraData(0);
            }
            // The label is the location prefix followed by the city name, then the area name if
            // one is set.
            tvCurrentLocation.setText(getLocationPre() + getCityDistrict(currCity, area));
            adapter.setSelectedCity(currCity);
            adapter.setSelectedArea(area);
            adapter.setDatas(currCity.getArea_list());
            if (data.extraDataSize() == 2) {
                onUpdateUiWhenShowDistrict((Boolean) data.getExtraData(1));
            }
        }
        // Polling starts on every bind, whether or not the item held a city.
        uiHandler.post(getCurrLocationRunn);
        tvChange.setOnClickListener(v -> {
            if (data.extraDataSize() == 2) {
                // The flag is flipped inside the item, so a later rebind restores the same
                // expanded or collapsed state.
                boolean show = !(Boolean) data.getExtraData(1);
                data.setExtraData(1, show);
                onShowDistrict(show);
            }
        });
        tvLocation.setOnClickListener(v -> {
            // Null until the location poll has matched the GPS city name against the host's zone
            // info.
            if (gpsCity == null) {
                return;
            }
            TelderoSameCityCityChangedListenerManager.getInstance().notifyCityChanged(gpsCity);
        });
    }

    private void onShowDistrict(boolean show) {
        onShowArea(show);
        onUpdateUiWhenShowDistrict(show);
    }

    private void onUpdateUiWhenShowDistrict(boolean show) {
        // The grid stays hidden even when expanded if the adapter has no districts.
        gvDistrict.setVisibility(show && adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        tvChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? R.mipmap.samecity_city_arrow_up : R.mipmap.samecity_city_arrow_down, 0);
    }

    private void initView(View view) {
        tvCurrentLocation = (TextView) view.findViewById(R.id.tv_current_location);
        tvChange = (TextView) view.findViewById(R.id.tv_change);
        gvDistrict = (TelderoNoScrollGridView) view.findViewById(R.id.gv_district);
        tvLocationTitle = (TextView) view.findViewById(R.id.tv_location_title);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Drops every pending callback, including the one-second retry. onViewAttachedToWindow
        // restarts nothing, so polling resumes only on the next bindData.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private String getCityDistrict(TelderoCity city, TelderoCity.Area area) {
        if (city == null) {
            // A null city gives an empty string, so the label shows only the prefix.
            return "";
        }
        StringBuffer cityDistrict = new StringBuffer("");
        cityDistrict.append(TelderoStringUtil.replaceShi(city.getRegion_name()));
        if (area != null) {
            cityDistrict.append(area.getRegion_name());
        }
        return cityDistrict.toString();
    }

    private TelderoCityZoneInfo getCityZoneInfo() {
        // Returns null unless the holder's context implements Listener; in that case gpsCity is
        // never resolved.
        if (context != null && context instanceof Listener) {
            return ((Listener) context).getCityZoneInfo();
        }
        return null;
    }

    @Override
    public void onAreaChanged(TelderoCity.Area area) {
        // The area is stored in extra slot 0 before listeners are notified, and then
        // finishActivity is called.
        tvCurrentLocation.setText(getLocationPre() + getCityDistrict(currCity, area));
        if (data != null) {
            data.setExtraData(0, area);
        }
        TelderoSameCityCityChangedListenerManager.getInstance().notifyAreaChanged(currCity, area);
        finishActivity();
    }

    private String getLocationPre() {
        // The prefix always ends with a full-width colon.
        return TelderoResUtil.getString(R.string.string_curr_location_pre) + "：";
    }

    private void onShowArea(boolean show) {
        if (context != null && context instanceof Listener) {
            ((Listener) context).onShowArea(show);
        }
    }

    public interface Listener {

        void onShowArea(boolean show);

        TelderoCityZoneInfo getCityZoneInfo();
    }

    /**
     * 获取当前定位
     */
    private Runnable getCurrLocationRunn = new Runnable() {
        @Override
        public void run() {
            BDLocation bdLocation = TelderoLocationManager.getInstance().getLaskKnownBdLocation();
            // With no location, or a location without a city, a new request is started and the
            // runnable re-posts itself after 1000 ms.
            if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCity())) {
                TelderoLocationManager.getInstance().startRequestLocation();
                uiHandler.postDelayed(this, 1000);
                return;
            }
            String cityName = TelderoStringUtil.replaceShi(bdLocation.getCity());
            String district = bdLocation.getDistrict();
            if (district == null) {
                // A missing district becomes empty, so the labels and the area lookup see ""
                // rather than null.
                district = "";
            }
            TelderoCityZoneInfo zoneInfo = getCityZoneInfo();
            if (null != zoneInfo) {
                // When zone info is unavailable, gpsCity keeps whatever value it had before.
                gpsCity = zoneInfo.getCityByName(cityName);
            }
            tvLocation.setText(cityName);
            // GPS data replaces the label only when bindData left it empty, that is, when the item
            // held no TelderoCity.
            if (TextUtils.isEmpty(tvCurrentLocation.getText())) {
                tvCurrentLocation.setText(getLocationPre() + cityName + district);
                // If no city matched the GPS name, currCity becomes null and the grid is not
                // refilled.
                currCity = gpsCity;
                if (currCity != null) {
                    adapter.setSelectedCity(currCity);
                    adapter.setDatas(currCity.getArea_list());
                    TelderoCity.Area area = currCity.getAreaByName(district);
                    adapter.setSelectedArea(area);
                }
            }
        }
    };
}
