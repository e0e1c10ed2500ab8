/* Stand-in for the Baidu location SDK (com.baidu.location): no location service here; written from the app's callers. */
package com.baidu.location;

/** A fix in bd09ll coordinates, with its address parts. */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String province;
    private String city;
    private String district;

    public BDLocation() {
    }

    public BDLocation(BDLocation location) {
        if (location != null) {
            latitude = location.latitude;
            longitude = location.longitude;
            radius = location.radius;
            province = location.province;
            city = location.city;
            district = location.district;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** Stand-in only: sets the address parts a located fix would carry. */
    public void setAddress(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
