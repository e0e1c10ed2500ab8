package com.teldero.main.ui.shop;

import android.app.Activity;

import com.bf.get.future.JobTestSupport;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** The points mall (area "2"): its recommended page lists the server's points goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoAreaCenterActivityTest {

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
    public void thePointsMallListsItsGoods() throws Exception {
        JobTestSupport.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoAreaCenterActivity.startAreaCenterActivity(host, "2");
        TelderoAreaCenterActivity mall = Robolectric.buildActivity(TelderoAreaCenterActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(mall, "shop_points_mall");
        JobTestSupport.shown(OrderJobs.text(mall.getWindow().getDecorView(), "积分抱枕"));
    }
}
