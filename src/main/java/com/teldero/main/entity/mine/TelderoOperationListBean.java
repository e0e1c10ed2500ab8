/*
 * Each instance carries lng and lat coordinates, a contact name and mobile, address parts and a
 * distance, all as strings with getters only. The nested Info holds a List of the outer type plus
 * a total kept as a string, and its size() counts the loaded list with a null guard.
 */
package com.teldero.main.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * A district operation centre, and (Info) a page of them.
 */
public class TelderoOperationListBean implements Serializable {
    /**
     * lng, lat and distance are strings, so map placement or distance sorting needs parsing first.
     */
    private String lng;
    private String lat;
    private String realname;
    private String name;
    private String mobile;
    private String address;
    private String province;
    private String city;
    private String area;
    private String distance;

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getRealname() {
        return realname;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDistance() {
        return distance;
    }

    public static class Info implements Serializable {
        private List<TelderoOperationListBean> list;
        /**
         * total is a separate string from the response and can differ from size(), which counts
         * only the entries in list.
         */
        private String total;

        public List<TelderoOperationListBean> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Returns 0 when list is null, so callers can test for emptiness without their own null
         * check. For example, a null list gives 0 and a list of three centres gives 3.
         */
        public int size() {
            return list == null ? 0 : list.size();
        }
    }
}
