package com.teldero.main.ui.bobao;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bf.get.future.JobTestSupport;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoHomeActivity;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** J33 bobao life shopping: the bobao home the app's "/bobao" link opens, and a goods cell to its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoBaoHomeTest {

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
    public void theBobaoHomeShowsTheServersGoodsAndShopsAndOpensAGoods() throws Exception {
        JobTestSupport.logIn();
        TelderoClickEvent.conversionToActivity(RuntimeEnvironment.getApplication(), "0", TelderoClickEvent.CLICK_ENENT_BOBAO_AREA, "", true);
        Intent open = waitForStart();
        assertEquals(TelderoBoBaoHomeActivity.class.getName(), open.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(TelderoBoBaoHomeActivity.class, open).setup().get();
        settle();
        // the user scrolls to the hot goods if the banner above them is tall
        android.widget.TextView hot = CityViews.text(home, "示例手机 X1");
        hot.requestRectangleOnScreen(new android.graphics.Rect(0, 0, hot.getWidth(), hot.getHeight()), true);
        JobTestSupport.shown(hot);
        assertTrue(CityViews.shows(home, "示例自营店"));
        assertTrue(CityViews.shows(home, "无线耳机"));

        CityViews.tap(home, "无线耳机");
        Intent goods = waitForStart();
        assertEquals(TelderoTCShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("goodsid"));
    }
}
