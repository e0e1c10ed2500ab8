/*
 * Opens the completed-orders list against a local ApiServer, taps the first function button in the
 * row of one order number, and builds TeldeRoOrderExpressActivity from the intent that tap
 * started. The server starts and the user logs in before each test, and the server stops after it,
 * so each test works on a fresh server. Once the screen settles it is saved as an image, then its
 * tracking number and its latest step are checked.
 */
package com.teldero.main.ui.shop.order;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static com.teldero.main.ui.shop.order.OrderJobs.inRow;
import static com.teldero.main.ui.shop.order.OrderJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** Tracking the parcel of an order from the order list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeldeRoOrderExpressActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Started before logging in, so the login goes to this test's server.
        server = OrderJobs.startServer();
        OrderJobs.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void theOrdersParcelShowsItsCompanyNumberAndSteps() throws Exception {
        View orders = OrderJobs.openOrders("已完成");
        JobTestSupport.shown(inRow(text(orders, "SN20261201000001"), R.id.order_function_btn_1)).performClick();
        // waitForStart hands back the intent the button started, so the tracking screen gets the
        // order that tap chose.
        Activity express = Robolectric.buildActivity(TeldeRoOrderExpressActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(express, "shop_order_express");
        View screen = express.getWindow().getDecorView();
        // the number stands on one line in full, not cut to its first letters
        assertEquals(1, JobTestSupport.shown(text(screen, "SF100000001")).getLineCount());
        // the latest step (signed for) comes first, in the highlight colour
        assertEquals(express.getResources().getColor(R.color.color_ffc000), JobTestSupport.shown(text(screen, "快件已签收")).getCurrentTextColor());
    }
}
