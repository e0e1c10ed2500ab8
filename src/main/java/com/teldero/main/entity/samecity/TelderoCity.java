/*
 * Models a region that carries its own coordinates and a list of Area sub-regions. Only region_id
 * and region_name can be changed after the object is built. getAreaByName searches the sub-regions
 * by name fragment, and because both classes are Serializable, a whole region with its areas can
 * pass through Java serialization together.
 */
package com.teldero.main.entity.samecity;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;

public class TelderoCity implements Serializable {
    /**
     * May be null. getAreaByName returns null in that case instead of failing.
     */
    private List<Area> area_list;
    private String hasCountyOperation;
    /**
     * Latitude and longitude are held as text, so a caller parses them before using them as
     * numbers.
     */
    private String lat;
    private String lng;
    private String region_id;
    private String region_name;
    private String sort;

    public List<Area> getArea_list() {
        return area_list;
    }

    public String getHasCountyOperation() {
        return hasCountyOperation;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getRegion_id() {
        return region_id;
    }

    /**
     * Together with setRegion_name, this lets a caller relabel a region, while its coordinates and
     * areas keep the values received.
     */
    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getSort() {
        return sort;
    }

    /**
     * The first area whose name contains the given name, or null when none does.
     */
    public Area getAreaByName(String name) {
        if (area_list == null || TextUtils.isEmpty(name)) {
            return null;
        }
        // The search walks the list in order and returns the first match, so when two names both
        // contain the text, the earlier one wins. For example, with areas "North Bay" and "Bay
        // Side" and the name "Bay", it returns "North Bay".
        for (Area area : area_list) {
            // The match is a case-sensitive substring test. An area with an empty or null name is
            // skipped, so contains is never called on null.
            if (!TextUtils.isEmpty(area.getRegion_name()) && area.getRegion_name().contains(name)) {
                return area;
            }
        }
        return null;
    }

    /**
     * Carries the same id, name and coordinate fields as its region but has no areas of its own.
     */
    public static class Area implements Serializable {
        private String lat;
        private String lng;
        private String region_id;
        private String region_name;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}
