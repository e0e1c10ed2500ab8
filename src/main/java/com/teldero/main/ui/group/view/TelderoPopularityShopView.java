/*
 * A section view listing popular shops near a location chosen from city and area change events or,
 * failing those, from the last known GPS fix. The two listener callbacks update currentCity and
 * currentArea and call onRefresh. onRefresh derives latitude and longitude through getLatLng and
 * asks the presenter for a shop list. The success and failure callbacks act only for type 4,
 * showing the filled list or hiding the view.
 */
package com.teldero.main.ui.group.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.samecity.TelderoSameCityHomeAdapter;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityHomePresenter;
import com.teldero.main.util.map.TelderoGps;

public class TelderoPopularityShopView extends FrameLayout implements TelderoSameCityCityChangedListenerManager.AreaChangedListener, TelderoSameCityCityChangedListenerManager.CityChangedListener {

    private final String TAG = getClass().getName();
    protected RecyclerView rcvGroups;
    protected View rootView;

    private TelderoSameCityHomePresenter presenter;
    private TelderoSameCityHomeAdapter adapter;

    /**
     * currentCity stays null until a city or area event arrives. getLatLng reads currentArea only
     * when currentCity is set.
     */
    private TelderoCity currentCity;
    private TelderoCity.Area currentArea;

    public TelderoPopularityShopView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public TelderoPopularityShopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TelderoPopularityShopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        Context context = getContext();
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_view_shop_popularity, this, true));
        rcvGroups.setHasFixedSize(true);
        rcvGroups.setNestedScrollingEnabled(false);
        rcvGroups.setLayoutManager(new LinearLayoutManager(context));
        rcvGroups.setAdapter(adapter = new TelderoSameCityHomeAdapter(context));
        presenter = new TelderoSameCityHomePresenter(TelderoPopularityShopView.this);
    }

    private void initView(View rootView){
        rcvGroups = (RecyclerView) rootView.findViewById(R.id.rcv_popularity_shops);
    }

    public void onRefresh(){
        String[] latLng = getLatLng();
        presenter.getPopularityShopList(latLng[0] , latLng[1] , 1 , 4 , 0);
    }

    /**
     * Picks coordinates in priority order. No city gives the last known GPS latitude and longitude
     * as strings. A city without an area gives the city's coordinates, and a city with an area
     * gives the area's. The array is always {lat, lng}.
     */
    private String[] getLatLng(){
        String lat;
        String lng;
        if(currentCity==null){
            TelderoGps gps = TelderoLocationManager.getInstance().getLastKnownLocation();
            lat = String.valueOf(gps.getWgLat());
            lng = String.valueOf(gps.getWgLon());
        }else{
            if(currentArea==null){
                lat = currentCity.getLat();
                lng = currentCity.getLng();
            }else{
                lat = currentArea.getLat();
                lng = currentArea.getLng();
            }
        }
        return new String[]{lat,lng};
    }


    @Override
    public void onAreaChanged(TelderoCity newCity, TelderoCity.Area area) {
        // An area event is accepted when no city is set yet, or when its city has the same region
        // id as the current one. With current region "A", an event for region "B" is ignored and
        // nothing reloads.
        if(currentCity == null || newCity.getRegion_id().equals(currentCity.getRegion_id())){
            currentCity = newCity;
            currentArea = area;
            onRefresh();
        }
    }

    @Override
    public void onCityChanged(TelderoCity newCity) {
        currentCity = newCity;
        // A new city clears the area, so getLatLng falls back to the city's own coordinates.
        currentArea = null;
        onRefresh();
    }

    public void onGetShopPopularityListSuccess(int type,TelderoBaseInfoList<TelderoShop.Popularity> info){
            if(type == 4){
                // The view is made visible first and hidden again when the list is empty.
                // Otherwise the list is replaced and the adapter is told that the first child
                // changed.
                setVisibility(VISIBLE);
                if(info.getList().size()<=0){
                    setVisibility(GONE);
                }else{
                    adapter.clear();
                    adapter.addChild(info.getList());
                    adapter.notifyChildChanged(0);
                }
            }

    }

    public void onGetShopListFailed(int type,String msg){
        if(type == 4){
            setVisibility(GONE);
        }
    }
}
