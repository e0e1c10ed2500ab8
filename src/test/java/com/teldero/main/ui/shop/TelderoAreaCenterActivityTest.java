/*
 * Walks the points mall in one Robolectric test, from its goods list to the orders list, against a
 * shared ApiServer. A user with profile data logs in, the area center opens with area "2", and the
 * points goods is tapped through its clickable ancestor to reach the goods page, whose buy button
 * starts checkout. The user's points are read from the server before and after each step, which
 * shows that only the payment spends them, 30 for the pillow. Each screen is built from the intent
 * the previous one started, ending with the orders list opened from the success page.
 */
package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.mine.TelderoMyOrderActivity;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
import com.teldero.main.ui.shop.order.TelderoSuccessFulActivity;
import com.teldero.main.ui.shop.order.OrderJobs;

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

/** The points mall (area "2"): its recommended page lists the server's points goods, one is exchanged for its points. */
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
        JobTestSupport.logInWithUserInfo();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoAreaCenterActivity.startAreaCenterActivity(host, "2");
        TelderoAreaCenterActivity mall = Robolectric.buildActivity(TelderoAreaCenterActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(mall, "shop_points_mall");
        View pillow = JobTestSupport.shown(OrderJobs.text(mall.getWindow().getDecorView(), "积分抱枕"));
        // the ¥ goods are not in the points mall
        assertNull(OrderJobs.text(mall.getWindow().getDecorView(), "纯棉T恤"));

        // 立即兑换 places the unpaid exchange at the default address; 去兑换 and the points way pay its 30 points once
        long points = Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit1"));
        while (!pillow.hasOnClickListeners()) {
            pillow = (View) pillow.getParent();
        }
        JobTestSupport.shown(pillow).performClick();
        TelderoShopDetailsActivity goods = Robolectric.buildActivity(TelderoShopDetailsActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(goods, R.id.tv_goods_buy).performClick();
        Intent order = JobTestSupport.waitForStart();
        // Reaching checkout must leave the points unchanged; they go only at payment.
        assertEquals(points, Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit1")));
        TeldeRoPlaceOrderActivity checkout = Robolectric.buildActivity(TeldeRoPlaceOrderActivity.class, order).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(checkout, "shop_points_exchange_order");
        JobTestSupport.shown(OrderJobs.text(checkout.getWindow().getDecorView(), "积分抱枕"));
        assertEquals("张三", JobTestSupport.<TextView>shown(checkout, R.id.tv_name).getText().toString());
        // 运费: the pillow's freight, none
        assertEquals("包邮", JobTestSupport.<TextView>shown(checkout, R.id.tv_peisong_methoh).getText().toString());
        // no empty deduction rows: the exchange has none
        for (int row : new int[]{R.id.vg_reduce_old_vip, R.id.vg_reduce_allowance, R.id.vg_reduce_use, R.id.vg_bidou_remain_cold, R.id.vg_bidou_remain_after_reduce}) {
            // isShown is false when the row or any ancestor is hidden, so each deduction row must
            // be out of sight in the checkout.
            assertFalse(checkout.findViewById(row).isShown());
        }

        JobTestSupport.shown(checkout, R.id.tv_firmOrder_submit).performClick();
        // Idles the main looper so the address confirmation dialog is added before it is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the default address in the address_sure dialog brings up the payment choice.
        JobTestSupport.shown(((DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("address_sure")).getDialog().findViewById(R.id.tv_sure)).performClick();
        JobTestSupport.settle();
        // The payment ways live in a popup window, taken as the latest one Robolectric recorded
        // rather than from the activity's views.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView ways = pay.findViewById(R.id.rv_pay_type);
        // Points goods offer a single payment way, the points way, in the one row.
        assertEquals(1, ways.getAdapter().getItemCount());
        assertEquals("积分支付", JobTestSupport.<TextView>shown(ways.getChildAt(0).findViewById(R.id.tv_pay_type_name)).getText().toString());
        JobTestSupport.shown(pay.findViewById(R.id.tv_confirmation_of_payment)).performClick();
        JobTestSupport.settle();
        // Exactly 30 points are taken: no charge, or a second one, would fail here.
        assertEquals(points - 30, Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit1")));
        // The success screen is built from the intent checkout started after payment.
        Activity done = Robolectric.buildActivity(TelderoSuccessFulActivity.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        assertEquals("兑换成功", JobTestSupport.<TextView>shown(done, R.id.tv_dhcg).getText().toString());

        // 查看订单 lists the points orders alone: the exchange with its number and count, none of the mall's orders
        JobTestSupport.shown(done, R.id.btn_view_order).performClick();
        Activity orders = Robolectric.buildActivity(TelderoMyOrderActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(orders, "shop_points_orders");
        View list = orders.getWindow().getDecorView();
        // Exchange orders show a number starting with CR; an SN number in this list would mean
        // mall orders are listed too.
        JobTestSupport.shown(OrderJobs.text(list, "订单号：CR"));
        JobTestSupport.shown(OrderJobs.text(list, "共1件商品"));
        assertNull(OrderJobs.text(list, "订单号：SN"));
    }
}
