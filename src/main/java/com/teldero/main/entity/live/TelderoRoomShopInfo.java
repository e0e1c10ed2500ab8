/*
 * Keeps the shop strings as filled, and adds helpers that turn lat and lng into doubles and count
 * pics without failing on null.
 */
package com.teldero.main.entity.live;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The shop of a live room: contact, address, map position and pictures.
 */
public class TelderoRoomShopInfo implements Serializable {
    private String merchname;
    private String realname;
    private String mobile;
    private String address;
    private String lat;
    private String lng;
    private ArrayList<String> pics;

    public String getMerchname() {
        return merchname;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public double getLatD() {
        return toDouble(lat);
    }

    public double getLngD() {
        return toDouble(lng);
    }

    /**
     * A null pics counts as 0, so use picSize before indexing; getPics itself may still return
     * null.
     */
    public int picSize() {
        return pics == null ? 0 : pics.size();
    }

    /**
     * Both failures return 0: null throws NullPointerException and "abc" throws
     * NumberFormatException, while "31.23" gives 31.23, so a failed parse looks like a real zero
     * coordinate.
     */
    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
