package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.samecity.activity.TelderoSameCityCityChoicActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** J28 same-city city choice: from the same-city home, a city of the server's A to Z list and one of its districts. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void choosingACityAndADistrictSetsTheHomesPlace() throws Exception {
        JobTestSupport.logIn();
        Activity home = Robolectric.buildActivity(TelderoSameCityHomeActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tv_location_title).performClick();
        Intent open = waitForStart();
        assertEquals(TelderoSameCityCityChoicActivity.class.getName(), open.getComponent().getClassName());
        Activity choice = Robolectric.buildActivity(TelderoSameCityCityChoicActivity.class, open).setup().get();
        settle();

        CityViews.tap(choice, "上海");
        assertEquals("上海市", ((TextView) JobTestSupport.shown(home, R.id.tv_location_title)).getText().toString());
        settle();
        choice.findViewById(R.id.tv_change).performClick();
        CityViews.tap(choice, "浦东新区");
        assertEquals("浦东新区", ((TextView) JobTestSupport.shown(home, R.id.tv_location_title)).getText().toString());
        assertTrue(choice.isFinishing());
    }
}
