package com.teldero.main.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bf.get.future.JobTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The location request every screen starts, against the location stand-in (which reports the
 * device location set with LocationClient.setDeviceLocation).
 */
@RunWith(RobolectricTestRunner.class)
public class TelderoLocationManagerTest {

    @After
    public void noFix() {
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void firstFixEndsTheRequestAndOutlivesTheClientReplacingIt() throws Exception {
        RuntimeEnvironment.getApplication();
        JobTestSupport.resetLocationManager();
        BDLocation here = new BDLocation();
        here.setLatitude(39.915);
        here.setLongitude(116.404);
        here.setAddress("北京市", "北京市", "东城区");
        LocationClient.setDeviceLocation(here);
        TelderoLocationManager manager = TelderoLocationManager.getInstance();
        manager.startRequestLocation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(39.915, manager.getLaskKnownBdLocation().getLatitude(), 1e-9);
        assertEquals("东城区", manager.getLaskKnownBdLocation().getDistrict());

        // The fix ended the request, so the next one builds a new client; until that client has
        // a fix of its own, the replaced client's fix is the last known one.
        LocationClient first = manager.getLocationClient();
        LocationClient.setDeviceLocation(null);
        manager.startRequestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, manager.getLocationClient());
        assertEquals(116.404, manager.getLaskKnownBdLocation().getLongitude(), 1e-9);
    }
}
