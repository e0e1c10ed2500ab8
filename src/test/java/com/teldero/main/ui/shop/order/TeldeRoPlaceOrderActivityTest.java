package com.teldero.main.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.shop.TelderoGoodsCreate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** J21: check out a bought goods, submit the order and pay it; payment answers unpaid until the server is set paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeldeRoPlaceOrderActivityTest {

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
    public void submitThenPayIsRefusedUnpaidAndSucceedsPaid() throws Exception {
        TeldeRoPlaceOrderActivity activity = checkout();
        JobTestSupport.save(activity, "shop_place_order");
        JobTestSupport.shown(activity, R.id.tv_firmOrder_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sure = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("address_sure");
        sure.getDialog().findViewById(R.id.tv_sure).performClick();
        JobTestSupport.settle();

        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pay.findViewById(R.id.tv_confirmation_of_payment).performClick();
        JobTestSupport.settle();
        assertEquals("订单未支付", JobTestSupport.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.setPaid(true);
        Thread.sleep(1100);
        pay.findViewById(R.id.tv_confirmation_of_payment).performClick();
        JobTestSupport.settle();
        assertEquals(TelderoSuccessFulActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The checkout of one black 64G phone (stock 20), as the goods page's buy now opens it. */
    private static TeldeRoPlaceOrderActivity checkout() throws Exception {
        JobTestSupport.logInWithUserInfo();
        TelderoGoodsCreate create = (TelderoGoodsCreate) JobTestSupport.request(
                TelderoParams.getGoodsCreate("1", "101", "1", "buy", "0", ""), TelderoGoodsCreate.class);
        Activity detail = Robolectric.setupActivity(Activity.class);
        TeldeRoPlaceOrderActivity.startPlaceOrderActivity(detail, "", 0, create.getData().getInfo(), 0, "0", "0");
        Intent intent = shadowOf(detail).getNextStartedActivity();
        TeldeRoPlaceOrderActivity activity = Robolectric.buildActivity(TeldeRoPlaceOrderActivity.class, intent).setup().get();
        JobTestSupport.settle();
        return activity;
    }

    @Test
    public void aGoodsInStockIsUnmarkedAndItsCountRaisedUpToTheStock() throws Exception {
        TeldeRoPlaceOrderActivity activity = checkout();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_out_of_distribution_area).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_lack_of_stock).getVisibility());
        JobTestSupport.shown(activity, R.id.rlv_order_addiv).performClick();
        JobTestSupport.settle();
        assertEquals("2", JobTestSupport.<TextView>shown(activity, R.id.tv_item_orderGoods_num).getText().toString());
    }
}
