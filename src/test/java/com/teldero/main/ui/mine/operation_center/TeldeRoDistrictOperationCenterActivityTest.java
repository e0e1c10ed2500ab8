/*
 * Robolectric tests for the district operation centre screen. Each test fakes a device fix through
 * LocationClient, opens the activity and checks what the class-wide ApiServer returned for that
 * city. The server starts once before all tests and stops after them. The faked location is
 * cleared after every test. The first test follows a centre row to the Intent for the map screen.
 * The second scrolls the list to its end so that a second page of centres is loaded and appended.
 */
package com.teldero.main.ui.mine.operation_center;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.mine.MineTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** The district operation centres of the located city, and a centre's map from its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeldeRoDistrictOperationCenterActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    @After
    public void noFix() {
        // Runs after every test so no later test, in this class or another, starts with a fix it
        // never set.
        LocationClient.setDeviceLocation(null);
    }

    /** Puts the phone at the place and opens the centres screen, as the mine page's entry does. */
    private static TeldeRoDistrictOperationCenterActivity openAt(double lat, double lng, String city, String county) throws Exception {
        // The fix carries both the coordinates used for the distance and the city and county used
        // for the request and the heading.
        BDLocation here = new BDLocation();
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAddress(city, city, county);
        LocationClient.setDeviceLocation(here);
        // Runs after the fix is installed and before the activity is built, so the screen starts
        // from this test's location.
        JobTestSupport.resetLocationManager();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeldeRoDistrictOperationCenterActivity.class);
        TeldeRoDistrictOperationCenterActivity activity =
                Robolectric.buildActivity(TeldeRoDistrictOperationCenterActivity.class, open).setup().get();
        JobTestSupport.settle();
        // A second settle lets work queued during the first pass also finish before any check
        // reads the views.
        JobTestSupport.settle();
        return activity;
    }

    @Test
    public void theLocatedCitysCentresAreListedAndARowOpensItsMap() throws Exception {
        TeldeRoDistrictOperationCenterActivity activity = openAt(39.91, 116.45, "北京市", "朝阳区");

        assertEquals("李四", ((TextView) JobTestSupport.shown(activity, R.id.textViewName)).getText().toString());
        // the centre at 39.9087,116.4600 from the phone at 39.91,116.45
        assertEquals("距离 0.9km", ((TextView) JobTestSupport.shown(activity, R.id.textViewDistance)).getText().toString());
        JobTestSupport.shown(activity, R.id.rlv_operation);
        assertEquals("北京市 共有 1 个运营中心", ((TextView) JobTestSupport.shown(activity, R.id.textViewOperationNum)).getText().toString());
        JobTestSupport.shown(activity, R.id.iv_location);
        JobTestSupport.shown(activity, R.id.imageViewcDialing);
        // Tapping the row starts the map screen, and waitForStart hands back that Intent so its
        // target and extras can be checked without building it.
        JobTestSupport.shown(activity, R.id.constrainlayoutItemOperation).performClick();
        Intent map = JobTestSupport.waitForStart();
        assertEquals(TelderoCenterMapNavigationActivity.class.getName(), map.getComponent().getClassName());
        // The 0 default means a missing "lat" extra fails the check; 1e-9 only absorbs
        // floating-point rounding.
        assertEquals(39.9087, map.getDoubleExtra("lat", 0), 1e-9);
    }

    /** A city with eleven centres lists ten; scrolled to the end, the eleventh is added below them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scrollingToTheEndAddsTheNextPageOfCentres() throws Exception {
        // This city has eleven centres, so the first page stops short of the last one.
        TeldeRoDistrictOperationCenterActivity activity = openAt(31.2215, 121.5447, "上海市", "浦东新区");
        assertEquals("上海市 共有 11 个运营中心", ((TextView) JobTestSupport.shown(activity, R.id.textViewOperationNum)).getText().toString());
        JobTestSupport.shown(MineTestSupport.findText(activity.getWindow().getDecorView(), "上海运营1"));

        RecyclerView rows = JobTestSupport.shown(activity, R.id.rcv);
        // Each scroll far exceeds the list height and lands at the end. The first scroll reaches
        // the end of page one, the settle lets the next page arrive, and the second scroll brings
        // the added row and the end footer into view.
        rows.scrollBy(0, 100000);
        JobTestSupport.settle();
        rows.scrollBy(0, 100000);
        JobTestSupport.settle();
        JobTestSupport.shown(MineTestSupport.findText(rows, "上海运营11"));
        JobTestSupport.shown(MineTestSupport.findText(rows, "上海运营10"));
        JobTestSupport.shown(MineTestSupport.findText(rows, "没有更多了"));
        // The class-level native graphics mode means the saved snapshot holds real drawing.
        JobTestSupport.save(activity, "operation_centre_next_page");
    }
}
