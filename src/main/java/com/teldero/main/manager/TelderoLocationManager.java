/*
 * Uses the Baidu location SDK to take a single position fix. startRequestLocation builds a new
 * LocationClient with high-accuracy options and starts it; the shared listener logs the first
 * non-null result and then stops the client. mIsStarted blocks a second start until that result
 * arrives. When init replaces a client, the old one is kept so the last-known lookups can fall
 * back to it, and getLastKnownLocation converts the Baidu coordinates to GPS84 or returns (0, 0)
 * when there is no fix.
 */
package com.teldero.main.manager;

import android.content.Context;
import android.support.annotation.UiThread;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.util.map.TelderoGps;
import com.teldero.main.util.map.TelderoPositionUtil;

import java.util.Locale;

@Deprecated
public class TelderoLocationManager {

    private static TelderoLocationManager sInstance;

    private final String TAG = getClass().getName();

    private LocationClient mLocationClient;
    /**
     * Holds the client that init replaced most recently; it is read only as a fallback source for
     * the last known location.
     */
    private LocationClient mPreLocationClient;
    /**
     * Set to true in startRequestLocation and back to false only when a non-null location stops
     * the client; if no location ever arrives, it stays true and later start calls return at once.
     */
    private boolean mIsStarted;

    private TelderoLocationManager() {

    }

    public static TelderoLocationManager getInstance() {
        if (sInstance == null) {
            synchronized (TelderoLocationManager.class) {
                if (sInstance == null) {
                    sInstance = new TelderoLocationManager();
                }
            }
        }
        return sInstance;
    }

    private void init(Context context) {
        TelderoLogger.i(TAG, "initBaiDuLocationSDK");
        // Detaches the shared listener from the old client before replacing it, so callbacks from
        // the old client no longer reach this manager; the old client itself is not stopped here.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mPreLocationClient = mLocationClient;
        }
        mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll requests Baidu latitude and longitude coordinates, which getLastKnownLocation
        // later converts with bd09_To_Gps84.
        option.setCoorType("bd09ll");
        // A span of 3000 ms asks for a new fix every 3 seconds, but the listener stops the client
        // after the first non-null result, so each request yields one logged fix.
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(true);
        // init only configures the client; start is called separately by startRequestLocation,
        // after the listener and the options are in place.
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.setLocOption(option);
    }

    @UiThread
    public void startRequestLocation() {
        // Returns at once while a request is running, so the current client is neither rebuilt nor
        // restarted.
        if (mIsStarted)
            return;
        TelderoLogger.d(TAG, "start to request location");
        mIsStarted = true;
        // Uses the application context and builds a new client on every start, which moves the
        // earlier client into mPreLocationClient.
        init(TelderoMyApplication.getApplication());
        mLocationClient.start();
    }

    @UiThread
    private void stopRequestLocation() {
        TelderoLogger.d(TAG, "stop to request location");
        // Reached only from the listener, after a request has started, so init has already set
        // mLocationClient.
        mLocationClient.stop();
        mIsStarted = false;
    }

    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null results are ignored, and the client keeps running until a real location
            // arrives.
            if (bdLocation != null) {
                printLocation(bdLocation);
                stopRequestLocation();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
            TelderoLogger.d(TAG, "onConnectHotSpotMessage:" + s);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String s) {
            super.onLocDiagnosticMessage(locType, diagnosticType, s);
            TelderoLogger.d(TAG, "onLocDiagnosticMessage:" + s);
        }
    };

    public LocationClient getLocationClient() {
        return mLocationClient;
    }

    /**
     * Tries the cached location of the current client first, then that of the previous one;
     * returns null when neither client exists or neither has a cached fix.
     */
    public BDLocation getLaskKnownBdLocation() {
        BDLocation location = mLocationClient != null ? mLocationClient.getLastKnownLocation() : null;
        if (location == null) {
            location = mPreLocationClient != null ? mPreLocationClient.getLastKnownLocation() : null;
        }
        return location;
    }

    public TelderoGps getLastKnownLocation() {
        BDLocation location = getLaskKnownBdLocation();
        // Passes latitude first and longitude second to the converter; with no cached fix, the
        // result is TelderoGps(0, 0) rather than null.
        if (location != null)
            return TelderoPositionUtil.bd09_To_Gps84(location.getLatitude(), location.getLongitude());
        else
            return new TelderoGps(0, 0);
    }

    public void printLocation(BDLocation bdLocation) {
        if (bdLocation == null)
            return;

        // Formats with the default locale, so the decimal separator in the log can differ by
        // device; province, city and district print as "null" when the SDK supplies none.
        String value = String.format(Locale.getDefault(), "lat:%f, lon:%f, %s,%s,%s",
                bdLocation.getLatitude(),
                bdLocation.getLongitude(),
                bdLocation.getProvince(),
                bdLocation.getCity(),
                bdLocation.getDistrict());
        TelderoLogger.d(TAG, value);
    }

}
