package com.teldero.main.ui.shop.order;

import static org.junit.Assert.assertEquals;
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
import com.teldero.main.common.TelderoParams;
import com.http.engine.TelderoEntityNoInfo;
import com.teldero.main.entity.shop.TelderoGoodsCreate;
import com.teldero.main.entity.shop.TelderoOrderSubmit;
import com.teldero.main.entity.user.TelderoUserLoginEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        payWith(pay, 2); // Alipay, an outside channel
        assertEquals("订单未支付", JobTestSupport.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.setPaid(true);
        Thread.sleep(1100);
        pay.findViewById(R.id.tv_confirmation_of_payment).performClick();
        JobTestSupport.settle();
        Intent paid = shadowOf(activity).getNextStartedActivity();
        assertEquals(TelderoSuccessFulActivity.class.getName(), paid.getComponent().getClassName());
        // the pay result offers the way home and to the order (爱心证书 shows only for an order with a certificate)
        Activity result = Robolectric.buildActivity(TelderoSuccessFulActivity.class, paid).setup().get();
        JobTestSupport.settle();
        assertEquals("返回首页", JobTestSupport.<TextView>shown(result, R.id.btn_break_home).getText().toString());
        assertEquals("查看订单", JobTestSupport.<TextView>shown(result, R.id.btn_view_order).getText().toString());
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

    /** Taps the pay list's row (0 the balance, 2 Alipay) and then the pay button. */
    private static void payWith(View pay, int row) throws InterruptedException {
        ((RecyclerView) pay.findViewById(R.id.rv_pay_type)).findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.relativeLayoutPay).performClick();
        pay.findViewById(R.id.tv_confirmation_of_payment).performClick();
        JobTestSupport.settle();
    }

    /** The balance (500.00 at most) pays the 199.00 earphones and is 199.00 less after; the 1999.00 phone it refuses as too low. */
    @Test
    public void theBalancePaysWhatItHoldsAndRefusesMore() throws Exception {
        TeldeRoPlaceOrderActivity phone = checkout();
        phone.findViewById(R.id.tv_firmOrder_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) phone.getSupportFragmentManager().findFragmentByTag("address_sure")).getDialog().findViewById(R.id.tv_sure).performClick();
        JobTestSupport.settle();
        payWith(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        Thread.sleep(600);
        JobTestSupport.settle();
        assertEquals("余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());

        TelderoGoodsCreate create = (TelderoGoodsCreate) JobTestSupport.request(
                TelderoParams.getGoodsCreate("3", "0", "1", "buy", "0", ""), TelderoGoodsCreate.class);
        Activity detail = Robolectric.setupActivity(Activity.class);
        TeldeRoPlaceOrderActivity.startPlaceOrderActivity(detail, "", 0, create.getData().getInfo(), 0, "0", "0");
        TeldeRoPlaceOrderActivity earphones = Robolectric.buildActivity(TeldeRoPlaceOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        earphones.findViewById(R.id.tv_firmOrder_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) earphones.getSupportFragmentManager().findFragmentByTag("address_sure")).getDialog().findViewById(R.id.tv_sure).performClick();
        JobTestSupport.settle();
        Thread.sleep(1100);
        double before = Double.parseDouble(balance());
        payWith(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        assertEquals("付款成功", JobTestSupport.toast());
        assertEquals(TelderoSuccessFulActivity.class.getName(), shadowOf(earphones).getNextStartedActivity().getComponent().getClassName());
        assertEquals(String.format(java.util.Locale.US, "%.2f", before - 199), balance());
    }

    private static String balance() throws InterruptedException {
        TelderoUserLoginEntity user = (TelderoUserLoginEntity) JobTestSupport.request(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class);
        return user.getData().getInfo().getCredit2();
    }

    /**
     * An order with a held coupon (满100减10) on the 199.00 earphones costs 189.00 and uses the coupon up; its payment
     * state (Order.CheckPayStatus) follows that order: unpaid, then paid from the balance.
     */
    @Test
    public void aHeldCouponComesOffAndThePayStateFollowsTheOrder() throws Exception {
        JobTestSupport.logInWithUserInfo();
        JobTestSupport.request(TelderoParams.getCouponObtainParams("1"), TelderoEntityNoInfo.class);
        TelderoOrderSubmit order = submit("1");
        assertEquals("189.00", order.getData().getInfo().getTotalprice());
        assertEquals("优惠券不可用", submit("1").getData().getMsg());

        String id = order.getData().getInfo().getOrderid();
        assertEquals(1010020, ((TelderoEntityNoInfo) JobTestSupport.request(TelderoParams.getOrderCheckPayStatusParams(id), TelderoEntityNoInfo.class)).getData().getCode());
        JobTestSupport.request(TelderoParams.getOrderDoneOrderData(id, "credit", ""), TelderoEntityNoInfo.class);
        assertEquals(0, ((TelderoEntityNoInfo) JobTestSupport.request(TelderoParams.getOrderCheckPayStatusParams(id), TelderoEntityNoInfo.class)).getData().getCode());
    }

    private static TelderoOrderSubmit submit(String couponid) throws InterruptedException {
        return (TelderoOrderSubmit) JobTestSupport.request(TelderoParams.getOrderOrderSubmitData("[{\"goodsid\":\"3\",\"optionid\":\"0\",\"total\":\"1\"}]",
                "1", "0", "199.00", "buy", "", couponid, "", "", "", "", "", "", "", ""), TelderoOrderSubmit.class);
    }
}
