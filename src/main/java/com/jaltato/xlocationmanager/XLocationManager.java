/*
 * Keeps one shared device position and refreshes it from the system location service.
 * tryGetLocationUntilSuccess first copies the cached position of each enabled provider. It then
 * registers one listener on every enabled provider, and the first fix that listener receives
 * becomes the stored position and unregisters it. The requesting flag, shared by the request
 * method and the listener, blocks a second request while one is running. getLastGpsLocation
 * returns whatever was stored last, (0, 0) until anything arrives.
 */
package com.jaltato.xlocationmanager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.teldero.main.application.TelderoMyApplication;

import java.util.List;

/**
 * The device position from the system location service (GPS and network providers). A request
 * runs until the first fix arrives; before any fix the last position is (0, 0).
 */
public class XLocationManager {

    private static XLocationManager sInstance;

    /**
     * Replaced with a new Gps whose fields are final rather than changed in place, so lat and lng
     * always come from the same fix.
     */
    private Gps lastGps = new Gps(0, 0);
    /**
     * True from registration until the first fix or a SecurityException; while it is true, further
     * calls return at once.
     */
    private boolean requesting;

    private XLocationManager() {
    }

    public static synchronized XLocationManager getInstance() {
        if (sInstance == null) {
            sInstance = new XLocationManager();
        }
        return sInstance;
    }

    public Gps getLastGpsLocation() {
        return lastGps;
    }

    /**
     * Starts listening for the position unless a request is running; stops at the first fix. Does
     * nothing without the location permission.
     */
    public void tryGetLocationUntilSuccess() {
        Context context = TelderoMyApplication.getApplication();
        if (requesting || context == null) {
            return;
        }
        // Either permission is enough: the request is skipped only when both fine and coarse
        // location are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            // Only enabled providers; with none, requesting stays false so a later call can try
            // again.
            List<String> providers = locationManager.getProviders(true);
            if (providers.isEmpty()) {
                return;
            }
            // Each provider with a cached fix overwrites the previous one, so the stored position
            // comes from the last provider in the list that has one, not necessarily the newest
            // fix.
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    lastGps = new Gps(last.getLatitude(), last.getLongitude());
                }
            }
            requesting = true;
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    lastGps = new Gps(location.getLatitude(), location.getLongitude());
                    requesting = false;
                    // The same listener was registered on every provider, so this one removal
                    // stops updates from all of them.
                    locationManager.removeUpdates(this);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : providers) {
                // A 3000 ms minimum interval with no minimum distance, delivered on the main
                // looper so the callback runs on the UI thread.
                locationManager.requestLocationUpdates(provider, 3000, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Clears the flag so a later call can start a new request.
            requesting = false;
        }
    }

    public static class Gps {
        private final double lat;
        private final double lng;

        public Gps(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
