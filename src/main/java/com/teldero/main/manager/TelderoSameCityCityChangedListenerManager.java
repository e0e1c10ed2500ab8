/*
 * Singleton that broadcasts city and area changes. It extends the base manager with a raw type, so
 * its list accepts any object, and each notify method calls only the entries that implement the
 * matching interface. A single listener can implement both interfaces and receive both kinds of
 * change.
 */
package com.teldero.main.manager;

import android.support.annotation.UiThread;

import com.teldero.main.entity.samecity.TelderoCity;

public class TelderoSameCityCityChangedListenerManager extends TelderoBaseListenerManager {

    private static TelderoSameCityCityChangedListenerManager sInstance;

    private TelderoSameCityCityChangedListenerManager() {

    }

    public static TelderoSameCityCityChangedListenerManager getInstance() {
        if (sInstance == null) {
            synchronized (TelderoSameCityCityChangedListenerManager.class) {
                if (sInstance == null) {
                    sInstance = new TelderoSameCityCityChangedListenerManager();
                }
            }
        }
        return sInstance;
    }

    @UiThread
    public void notifyCityChanged(TelderoCity city) {
        // Notifies in the order listeners were added, using a for-each loop, so listeners must not
        // add or remove entries during the call; entries of the wrong type are skipped without any
        // error.
        for (Object obj : listeners) {
            if (obj instanceof CityChangedListener) {
                ((CityChangedListener) obj).onCityChanged(city);
            }
        }
    }

    @UiThread
    public void notifyAreaChanged(TelderoCity city, TelderoCity.Area area) {
        for (Object obj : listeners) {
            if (obj instanceof AreaChangedListener) {
                ((AreaChangedListener) obj).onAreaChanged(city, area);
            }
        }
    }

    public interface CityChangedListener {
        void onCityChanged(TelderoCity changedCity);
    }

    public interface AreaChangedListener {
        void onAreaChanged(TelderoCity city, TelderoCity.Area area);
    }

}
