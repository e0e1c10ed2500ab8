/*
 * Checks a same-city order's detail page in Robolectric against an ApiServer that is started once
 * for the class and stopped after it, with a login before each test. The first test creates an
 * order through the API and opens the order list with shoptype "0". It then climbs from the
 * order's status text to the nearest clickable ancestor, taps it and builds the detail activity
 * from the intent that tap started. It checks the pick-up address, shop, goods, pay button and the
 * copy control beside the order number. The second test opens the detail directly with an unknown
 * order id and expects the server's message as a toast.
 */
package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.shop.TelderoOrderSubmit;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderDetailActivity;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderListActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** A same-city order's page, opened from the order list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TCOrderDetailTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    @Before
    public void logIn() throws Exception {
        JobTestSupport.logIn();
    }

    @Test
    public void anOrderOfTheListOpensItsPageWithTheGoodsAndThePickUpPoint() throws Exception {
        // Creates the order through the API before any screen opens, so the list has an unpaid
        // order to show; the response is parsed as TelderoOrderSubmit but not checked.
        JobTestSupport.request(TelderoParams.getCityOrderOrderSubmitData("[{\"goodsid\":\"3\",\"total\":\"1\"}]",
                "1", "0", "buy", "{\"2\":{\"distribution\":\"1\",\"remark\":\"\"}}", 0), TelderoOrderSubmit.class);
        Activity list = Robolectric.buildActivity(TelderoTCOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TelderoTCOrderListActivity.class).putExtra("shoptype", "0")).setup().get();
        settle();
        // the order's cell, the nearest tappable view around its status
        View cell = JobTestSupport.shown(CityViews.text(list, "订单状态: 待付款"));
        // Walks up the parents until one has a click listener, since the status text itself need
        // not be the part of the cell that takes the tap.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        JobTestSupport.shown(cell).performClick();
        Intent open = waitForStart();
        // The tap must start the detail activity, and its intent is reused below so the detail
        // opens with whatever extras the list put in.
        assertEquals(TelderoTCOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(TelderoTCOrderDetailActivity.class, open).setup().get();
        settle();
        JobTestSupport.save(detail, "tc_order_detail");
        // the pick-up point, then the shop's goods under it, and the order's buttons in the bar below
        JobTestSupport.shown(CityViews.text(detail, "北京市海淀区中关村大街2号"));
        JobTestSupport.shown(CityViews.text(detail, "同城数码店"));
        JobTestSupport.shown(CityViews.text(detail, "无线耳机"));
        JobTestSupport.shown(detail, R.id.btn_same_city_pay);
        // the order number with 复制 at its row's end
        View sn = JobTestSupport.shown(detail, R.id.tv_same_city_sn);
        View copy = JobTestSupport.shown(detail, R.id.tv_same_city_copy);
        assertEquals(sn.getParent(), copy.getParent());
        // Same parent and a left edge at or past the number's right edge mean the copy control
        // sits after the number on one row.
        assertTrue(copy.getLeft() >= sn.getRight());
        copy.performClick();
        assertEquals("已复制订单编号至剪贴板", JobTestSupport.toast());
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsItsMessage() throws Exception {
        // Opened without the list, carrying only an orderId extra the server has no order for.
        Robolectric.buildActivity(TelderoTCOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TelderoTCOrderDetailActivity.class).putExtra("orderId", "999")).setup();
        settle();
        assertEquals("订单不存在", JobTestSupport.toast());
    }
}
