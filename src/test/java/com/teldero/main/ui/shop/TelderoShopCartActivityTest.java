package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** J20: a goods added to the mall cart shows in the cart, and checking out opens the checkout. */
@RunWith(RobolectricTestRunner.class)
public class TelderoShopCartActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anAddedGoodsShowsInTheCartAndChecksOut() throws Exception {
        JobTestSupport.logInWithUserInfo();
        JobTestSupport.request(TelderoParams.addShopmemberCart("1", "101", "2", "0", "", ""), TelderoBaseBean.class);
        TelderoShopCartActivity activity = Robolectric.buildActivity(TelderoShopCartActivity.class).setup().get();
        JobTestSupport.settle();
        View cart = activity.getWindow().getDecorView();
        assertTrue(shows(cart, "索未来手机 X1"));

        View mall = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            mall = f instanceof TelderoMallShoppingCartFragment ? f.getView() : mall;
        }
        mall.findViewById(R.id.tv_firmOrder_submit).performClick();
        assertEquals(TeldeRoPlaceOrderActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
    }
}
