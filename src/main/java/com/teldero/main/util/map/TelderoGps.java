/*
 * Holds a latitude and a longitude in degrees, in whichever datum the producing converter
 * computed; toString gives "lat,lon".
 */
package com.teldero.main.util.map;

/**
 * A position in WGS-84 degrees.
 */
public class TelderoGps {

    private double wgLat;
    private double wgLon;

    public TelderoGps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    @Override
    public String toString() {
        return wgLat + "," + wgLon;
    }
}
