package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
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
        View pillow = JobTestSupport.shown(OrderJobs.text(mall.getWindow().getDecorView(), "积分抱枕"));
        // the ¥ goods are not in the points mall
        assertNull(OrderJobs.text(mall.getWindow().getDecorView(), "纯棉T恤"));

        // 立即兑换 takes the 30 points and opens the order, at the default address
        long points = Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit1"));
        while (!pillow.hasOnClickListeners()) {
            pillow = (View) pillow.getParent();
        }
        JobTestSupport.shown(pillow).performClick();
        TelderoShopDetailsActivity goods = Robolectric.buildActivity(TelderoShopDetailsActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(goods, R.id.tv_goods_buy).performClick();
        Intent order = JobTestSupport.waitForStart();
        assertEquals(points - 30, Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit1")));
        TeldeRoPlaceOrderActivity checkout = Robolectric.buildActivity(TeldeRoPlaceOrderActivity.class, order).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(checkout, "shop_points_exchange_order");
        JobTestSupport.shown(OrderJobs.text(checkout.getWindow().getDecorView(), "积分抱枕"));
        assertEquals("张三", JobTestSupport.<TextView>shown(checkout, R.id.tv_name).getText().toString());
    }
}
