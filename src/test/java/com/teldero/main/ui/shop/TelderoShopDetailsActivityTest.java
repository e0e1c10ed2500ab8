package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** J19: the mall goods detail shows the server's goods; buy now with a spec leads to the checkout. */
@RunWith(RobolectricTestRunner.class)
public class TelderoShopDetailsActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    private static TelderoShopDetailsFragment detail(TelderoShopDetailsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TelderoShopDetailsFragment) {
                return (TelderoShopDetailsFragment) f;
            }
        }
        throw new AssertionError("no goods page");
    }

    @Test
    public void buyNowWithASpecOpensTheCheckout() throws Exception {
        JobTestSupport.logInWithUserInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoShopDetailsActivity.class)
                .putExtra("type", 0).putExtra("goodsid", "1");
        TelderoShopDetailsActivity activity = Robolectric.buildActivity(TelderoShopDetailsActivity.class, intent).setup().get();
        JobTestSupport.settle();
        assertEquals("索未来手机 X1", ((TextView) activity.findViewById(R.id.tv_goods_title)).getText().toString());
        activity.findViewById(R.id.tv_goods_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = detail(activity).popupWindow.getContentView();
        RecyclerView rows = sheet.findViewById(R.id.recycler_specs);
        for (int i = 0; i < 2; i++) {
            ViewGroup tags = rows.getChildAt(i).findViewById(R.id.fl_specs);
            tags.getChildAt(1).performClick();
        }
        // the screen ignores a tap within 800 ms of the last one (TelderoTools.isFastDoubleClick)
        Thread.sleep(900);
        sheet.findViewById(R.id.tv_goods_buy).performClick();
        Intent checkout = JobTestSupport.waitForStart();
        assertEquals(TeldeRoPlaceOrderActivity.class.getName(), checkout.getComponent().getClassName());
    }
}
