/*
 * Holds a city list through TelderoBaseInfoList, plus a separate list of hot cities with
 * null-tolerant size checks. It also offers two lookups over the main list: grouping cities by
 * their sort value, and finding a city by part of its name.
 */
package com.teldero.main.entity.samecity;

import android.text.TextUtils;

import com.teldero.main.entity.base.TelderoBaseInfoList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TelderoCityZoneInfo extends TelderoBaseInfoList<TelderoCity> {
    private List<TelderoCity> hot_list;


    public List<TelderoCity> getHot_list() {
        return hot_list;
    }

    public void setHot_list(List<TelderoCity> hot_list) {
        this.hot_list = hot_list;
    }

    public boolean isHotEmpty(){
        return hot_list == null || hot_list.isEmpty();
    }

    public int hotSize(){
        return hot_list == null ? 0 : hot_list.size();
    }

    /**
     * Merges only consecutive cities with the same sort, and skips cities whose sort is null or
     * empty. For sorts A, A, B, A, the map first gets A mapped to two cities, then B. The last A
     * then replaces the A list with a one-city list but keeps the first slot, so the list must
     * arrive ordered by sort.
     */
    public Map<String, List<TelderoCity>> getCitySortedMap(){
        Map<String, List<TelderoCity>> cityMap = new LinkedHashMap<>();
        String storedSort = "";
        List<TelderoCity> sameSortCityList = null;
        if (!isEmpty()){
            for (TelderoCity city : getList()){
                if (!TextUtils.isEmpty(city.getSort())){
                    if (city.getSort().equals(storedSort)){
                        // This list is never null here: storedSort starts empty and empty sorts
                        // are skipped, so the first usable city always takes the else branch.
                        sameSortCityList.add(city);
                    }else {
                        storedSort = city.getSort();
                        sameSortCityList = new ArrayList<>();
                        sameSortCityList.add(city);
                        cityMap.put(storedSort, sameSortCityList);
                    }
                }
            }
        }
        return cityMap;
    }

    /**
     * Returns the first city whose region name contains cityName, so a short fragment can match a
     * longer name. Returns null when the list is empty or nothing matches, and cityName must be
     * non-null once a named city is checked.
     */
    public TelderoCity getCityByName(String cityName){
        if (isEmpty()){
            return null;
        }
        TelderoCity city = null;
        for (TelderoCity bc : getList()){
            if (!TextUtils.isEmpty(bc.getRegion_name()) && bc.getRegion_name().contains(cityName)){
                city = bc;
                break;
            }
        }
        return city;
    }

}
