/*
 * Drives TeldeRoPlaceOrderActivity against one ApiServer shared by the whole class, so orders,
 * coupons and balance changed by one test stay for later tests. Tests that need fresh records
 * restart the server, and tests that change the pay list or the paid flag put them back in
 * finally. checkoutController logs in, asks the server for a buy of a goods and option, and opens
 * the checkout from a plain host activity with that info. submitWithItsAddress then brings up the
 * pay popup, payWith picks a row and confirms, and balance and orderCount read the server back to
 * check the effect.
 */
package com.teldero.main.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.ui.mine.voucher_center.TelderoMyCouponActivity;
import com.teldero.main.ui.web.TelderoWebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.ApiServer;

/** Check out a bought goods, submit the order and pay it; payment answers unpaid until the server is set paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeldeRoPlaceOrderActivityTest {

    /**
     * Static because the server lives for the class; the two tests that restart it reassign this
     * field, so stop ends the latest one.
     */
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
        // checkout() returns the phone's screen already settled, so the total can be read at once.
        TeldeRoPlaceOrderActivity activity = checkout();
        JobTestSupport.save(activity, "shop_place_order");
        // the bar under the goods: 合计 with the sum, beside the pay button
        JobTestSupport.shown(OrderJobs.text(activity.getWindow().getDecorView(), "合计"));
        // One phone at 1999.00 and a count of 1, so the total equals the unit price.
        assertEquals("¥1999.00", JobTestSupport.<TextView>shown(activity, R.id.tv_firmOrder_totalprice).getText().toString());
        submitWithItsAddress(activity);

        // The pay list is a popup window, not an activity, so it is found as the application's
        // latest popup.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        payWith(pay, 2); // Alipay, an outside channel
        // While the server answers unpaid, paying only toasts and starts nothing.
        assertEquals("订单未支付", JobTestSupport.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.setPaid(true);
        Thread.sleep(1100);
        // The same popup view is reused after the refused pay, and only its confirm button is
        // tapped again.
        JobTestSupport.shown(pay.findViewById(R.id.tv_confirmation_of_payment)).performClick();
        JobTestSupport.settle();
        Intent paid = shadowOf(activity).getNextStartedActivity();
        // The unpaid tap started nothing, so the next started intent is the one from the paid tap.
        assertEquals(TelderoSuccessFulActivity.class.getName(), paid.getComponent().getClassName());
        // the pay result offers the way home and to the order (爱心证书 shows only for an order with a certificate)
        Activity result = Robolectric.buildActivity(TelderoSuccessFulActivity.class, paid).setup().get();
        JobTestSupport.settle();
        assertEquals("返回首页", JobTestSupport.<TextView>shown(result, R.id.btn_break_home).getText().toString());
        assertEquals("查看订单", JobTestSupport.<TextView>shown(result, R.id.btn_view_order).getText().toString());
        // the phone's goods page counts the one paid among its sales (已售12件 before)
        TelderoGoodDetailActivity.startActivity(result, "1");
        // Built from the intent the result screen started for goods 1; the sales line is read from
        // the second child of the page's list.
        Activity goods = Robolectric.buildActivity(TelderoGoodDetailActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        assertEquals("已售13件", JobTestSupport.<TextView>shown(((RecyclerView) goods.findViewById(R.id.rcv)).getChildAt(1).findViewById(R.id.tv_saled)).getText().toString());
    }

    /** A pay way the platform lists as ipspay (an outside channel, here in Alipay's row) pays the order under that type. */
    @Test
    public void anIpspayWayPaysTheOrderUnderItsType() throws Exception {
        // Row 2 of the pay list shows record 3 of paylist; retyping it to ipspay and setting the
        // server paid lets one pay tap succeed. Both are undone in finally because later tests
        // share this server.
        server.setRecordField("paylist", "3", "type", "ipspay");
        server.setPaid(true);
        try {
            TeldeRoPlaceOrderActivity earphones = checkout("3", "0");
            submitWithItsAddress(earphones);
            Thread.sleep(1100);
            payWith(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 2);
            assertEquals("付款成功", JobTestSupport.toast());
            assertEquals(TelderoSuccessFulActivity.class.getName(), shadowOf(earphones).getNextStartedActivity().getComponent().getClassName());
            // The stored order carries the retyped pay type, checked as raw JSON text in the
            // orders records.
            assertTrue(server.records("orders").contains("\"paytype\":\"ipspay\""));
        } finally {
            server.setRecordField("paylist", "3", "type", "alipay");
            server.setPaid(false);
        }
    }

    /** An order paid on ipspay's page, which settles a moment after the user is back: the checks wait for it and the success screen opens. */
    @Test
    public void aPaymentThatSettlesAMomentAfterItsPageOpensTheSuccessScreen() throws Exception {
        server.setRecordField("paylist", "3", "type", "ipspay");
        try {
            // The controller is kept rather than the activity so the test can pause and resume it
            // as a return from the pay page.
            org.robolectric.android.controller.ActivityController<TeldeRoPlaceOrderActivity> order = checkoutController("3", "0");
            submitWithItsAddress(order.get());
            Thread.sleep(1100);
            payWith(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 2);
            // With ipspay and the server still unpaid, paying opens the web page instead of the
            // success screen.
            assertEquals(TelderoWebActivity.class.getName(), shadowOf(order.get()).getNextStartedActivity().getComponent().getClassName());
            // back from the page while the payment settles: the first checks answer unpaid, with no time passing on the screen
            order.pause().resume();
            // Fifty rounds of 20 ms give about one second of real time in which queued main-thread
            // work runs, while idle only runs what is already due and never moves the looper's
            // clock forward to delayed work.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Set paid only after those unpaid answers, so reaching the success screen shows the
            // checks kept going past them.
            server.setPaid(true);
            JobTestSupport.settle();
            assertEquals(TelderoSuccessFulActivity.class.getName(), shadowOf(order.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.setRecordField("paylist", "3", "type", "alipay");
            server.setPaid(false);
        }
    }

    /** Paying while the phone has no network tells so, and the order stays unpaid. */
    @Test
    public void payingWithoutANetworkSaysSo() throws Exception {
        TeldeRoPlaceOrderActivity earphones = checkout("3", "0");
        submitWithItsAddress(earphones);
        Thread.sleep(1100);
        // Read before the network goes, so an equal balance afterwards shows the failed pay took
        // nothing.
        String before = balance();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) earphones.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active network, the pay tap toasts the network error instead of paying.
        network.setActiveNetworkInfo(null);
        payWith(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        assertEquals("网络异常,请检查网络", JobTestSupport.toast());
        assertNull(shadowOf(earphones).getNextStartedActivity());
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(before, balance());
    }

    /** The checkout of one black 64G phone (stock 20), as the goods page's buy now opens it. */
    private static TeldeRoPlaceOrderActivity checkout() throws Exception {
        // Goods 1 with option 101, the phone used by the checkout, stock and balance tests.
        return checkout("1", "101");
    }

    private static TeldeRoPlaceOrderActivity checkout(String goodsid, String optionid) throws Exception {
        return checkoutController(goodsid, optionid).get();
    }

    /**
     * Logs in with user info first, asks the server to create a one-unit buy of the goods and
     * option, and hands the returned info to startPlaceOrderActivity from a plain host activity.
     * The intent that host started is built into the checkout, and settle lets its loading finish
     * before the controller is returned.
     */
    private static org.robolectric.android.controller.ActivityController<TeldeRoPlaceOrderActivity> checkoutController(String goodsid, String optionid) throws Exception {
        JobTestSupport.logInWithUserInfo();
        TelderoGoodsCreate create = (TelderoGoodsCreate) JobTestSupport.request(
                TelderoParams.getGoodsCreate(goodsid, optionid, "1", "buy", "0", ""), TelderoGoodsCreate.class);
        Activity detail = Robolectric.setupActivity(Activity.class);
        TeldeRoPlaceOrderActivity.startPlaceOrderActivity(detail, "", 0, create.getData().getInfo(), 0, "0", "0");
        Intent intent = shadowOf(detail).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<TeldeRoPlaceOrderActivity> controller = Robolectric.buildActivity(TeldeRoPlaceOrderActivity.class, intent).setup();
        JobTestSupport.settle();
        return controller;
    }

    @Test
    public void aGoodsInStockIsUnmarkedAndItsCountRaisedUpToTheStock() throws Exception {
        TeldeRoPlaceOrderActivity activity = checkout();
        // Neither the out-of-area nor the out-of-stock mark shows for the phone at the address the
        // checkout starts with.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_out_of_distribution_area).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_lack_of_stock).getVisibility());
        // 配送说明: the phone delivers in 北京市 only, so not to the other city of the address list
        JobTestSupport.shown(activity, R.id.tv_distribution_instructions).performClick();
        // The dialog names the one city of the address list that the phone does not deliver to.
        assertEquals("不配送地区 : 上海市", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_distribution_instructions)).getText().toString());
        // One tap on rlv_order_addiv takes the count from 1 to 2, still under the stock of 20.
        JobTestSupport.shown(activity, R.id.rlv_order_addiv).performClick();
        JobTestSupport.settle();
        assertEquals("2", JobTestSupport.<TextView>shown(activity, R.id.tv_item_orderGoods_num).getText().toString());
    }

    /**
     * The phone delivers in 北京市 only: picked at the checkout, a 上海市 address puts the out-of-area mark over it,
     * and submitting is refused with the goods' title and 超出配送范围; no order is made.
     */
    @Test
    public void aGoodsThatDoesNotDeliverToThePickedAddressIsMarked() throws Exception {
        TeldeRoPlaceOrderActivity phone = checkout();
        // A 上海市 address is added through the API, so the address list holds one the phone does not
        // deliver to.
        JobTestSupport.request(TelderoParams.METHOD_MEMBER_ADDRESS_SUBMIT("李四", "13800002222", "上海市", "上海市", "浦东新区", "世纪大道100号", "-1", false), com.teldero.main.entity.base.TelderoBaseBean.class);
        JobTestSupport.shown(phone, R.id.rlv_orderDetail_address).performClick();
        // Tapping the address row starts the address manager; its intent also serves as the key
        // for handing the pick back.
        Intent pick = JobTestSupport.waitForStart();
        Activity list = Robolectric.buildActivity(com.teldero.main.ui.shop.address.TelderoManageAddressActivity.class, pick).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(OrderJobs.inRow(OrderJobs.text(list.getWindow().getDecorView(), "李四"), R.id.lin_item_address_manager)).performClick();
        // Picking a row sets the manager's result, which Robolectric does not pass between
        // separately built activities, so it is handed to the checkout by hand.
        shadowOf(phone).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        JobTestSupport.settle();
        JobTestSupport.save(phone, "shop_place_order_out_of_area");
        JobTestSupport.shown(phone, R.id.iv_out_of_distribution_area);
        // Counted before submitting, so an unchanged count afterwards shows the refusal made no
        // order.
        int orders = orderCount();
        submitWithItsAddress(phone);
        // The refusal puts the goods' title before the reason.
        assertEquals("示例手机 X1 超出配送范围", JobTestSupport.toast());
        assertEquals(orders, orderCount());
    }

    /**
     * An order whose allowance takes more than is left opens the three-second tip; the app goes to the background
     * meanwhile, and the tip still closes itself at its end and is gone when the user comes back.
     */
    @Test
    public void theReduceTipClosesItselfWhileTheAppIsInTheBackground() throws Exception {
        JobTestSupport.logInWithUserInfo();
        TelderoGoodsCreate create = (TelderoGoodsCreate) JobTestSupport.request(
                TelderoParams.getGoodsCreate("3", "0", "1", "buy", "0", ""), TelderoGoodsCreate.class);
        // The created info goes through a Gson tree so deduction_price_remain can be set to
        // -10.00, an allowance below zero that makes the checkout open the tip.
        com.google.gson.JsonObject info = new com.google.gson.Gson().toJsonTree(create.getData().getInfo()).getAsJsonObject();
        info.addProperty("deduction_price_remain", "-10.00");
        Activity detail = Robolectric.setupActivity(Activity.class);
        TeldeRoPlaceOrderActivity.startPlaceOrderActivity(detail, "", 0, new com.google.gson.Gson().fromJson(info,
                com.teldero.main.entity.shop.TelderoOrderDetail.DataBean.InfoBean.class), 0, "0", "0");
        org.robolectric.android.controller.ActivityController<TeldeRoPlaceOrderActivity> order = Robolectric.buildActivity(
                TeldeRoPlaceOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        // The tip is a DialogFragment tagged reduce-tip, already shown once the checkout is set
        // up.
        DialogFragment tip = (DialogFragment) order.get().getSupportFragmentManager().findFragmentByTag("reduce-tip");
        JobTestSupport.shown(tip.getDialog().findViewById(R.id.tv_count_time));
        // Pause, save state and stop put the app in the background; settle then lets the tip's
        // countdown run out while the activity is stopped.
        order.pause().saveInstanceState(new android.os.Bundle()).stop();
        JobTestSupport.settle();
        order.restart().resume();
        JobTestSupport.settle();
        // Gone by tag after the return, so the tip dismissed itself rather than coming back with
        // the saved state.
        assertNull(order.get().getSupportFragmentManager().findFragmentByTag("reduce-tip"));
    }

    /** How many orders the mall's order list (all states) holds. */
    private static int orderCount() throws InterruptedException {
        return ((com.teldero.main.entity.mine.TelderoMyOrderEntity) JobTestSupport.request(TelderoParams.getOrderListParams(99, 1, 0),
                com.teldero.main.entity.mine.TelderoMyOrderEntity.class)).getData().getInfo().getList().size();
    }

    /** Taps 提交订单 and confirms the order's address; the pay list comes up. */
    private static void submitWithItsAddress(TeldeRoPlaceOrderActivity order) throws InterruptedException {
        // Idling the main looper runs the posted fragment transaction that shows the address_sure
        // dialog, so it can then be found by its tag.
        JobTestSupport.shown(order, R.id.tv_firmOrder_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JobTestSupport.shown(((DialogFragment) order.getSupportFragmentManager().findFragmentByTag("address_sure")).getDialog().findViewById(R.id.tv_sure)).performClick();
        // settle lets the submit finish and the pay popup appear.
        JobTestSupport.settle();
    }

    /** Taps the pay list's row (0 the balance, 2 Alipay) and then the pay button. */
    private static void payWith(View pay, int row) throws InterruptedException {
        // The row's view holder exists only once the pay list has laid it out, so the popup must
        // already be showing.
        JobTestSupport.shown(((RecyclerView) pay.findViewById(R.id.rv_pay_type)).findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.relativeLayoutPay)).performClick();
        JobTestSupport.shown(pay.findViewById(R.id.tv_confirmation_of_payment)).performClick();
        JobTestSupport.settle();
    }

    /** The balance (500.00 at most) pays the 199.00 earphones and is 199.00 less after; the 1999.00 phone it refuses as too low. */
    @Test
    public void theBalancePaysWhatItHoldsAndRefusesMore() throws Exception {
        TeldeRoPlaceOrderActivity phone = checkout();
        submitWithItsAddress(phone);
        // Row 0, the balance, against the 1999.00 phone.
        payWith(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        // The refusal comes as a dialog after a short wait, so time passes before settling and
        // reading its message.
        Thread.sleep(600);
        JobTestSupport.settle();
        assertEquals("余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());

        // A fresh checkout of the 199.00 earphones, goods 3 with option 0.
        TelderoGoodsCreate create = (TelderoGoodsCreate) JobTestSupport.request(
                TelderoParams.getGoodsCreate("3", "0", "1", "buy", "0", ""), TelderoGoodsCreate.class);
        Activity detail = Robolectric.setupActivity(Activity.class);
        TeldeRoPlaceOrderActivity.startPlaceOrderActivity(detail, "", 0, create.getData().getInfo(), 0, "0", "0");
        TeldeRoPlaceOrderActivity earphones = Robolectric.buildActivity(TeldeRoPlaceOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        submitWithItsAddress(earphones);
        Thread.sleep(1100);
        double before = Double.parseDouble(balance());
        payWith(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        assertEquals("付款成功", JobTestSupport.toast());
        assertEquals(TelderoSuccessFulActivity.class.getName(), shadowOf(earphones).getNextStartedActivity().getComponent().getClassName());
        // Formatted like the server's two-decimal string with a dot: a balance of 500.00 before
        // gives 301.00.
        assertEquals(String.format(java.util.Locale.US, "%.2f", before - 199), balance());
    }

    private static String balance() throws InterruptedException {
        TelderoUserLoginEntity user = (TelderoUserLoginEntity) JobTestSupport.request(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class);
        // credit2 is returned as the string the server sends, so callers either compare it as text
        // or parse it.
        return user.getData().getInfo().getCredit2();
    }

    /**
     * An order with a held coupon (满100减10) on the 199.00 earphones costs 189.00 and uses the coupon up; its payment
     * state (Order.CheckPayStatus) follows that order: unpaid, then paid from the balance.
     */
    @Test
    public void aHeldCouponComesOffAndThePayStateFollowsTheOrder() throws Exception {
        // Coupon 1 is obtained first; the submits then go straight to the API, with no checkout
        // screen.
        JobTestSupport.logInWithUserInfo();
        JobTestSupport.request(TelderoParams.getCouponObtainParams("1"), TelderoEntityNoInfo.class);
        TelderoOrderSubmit order = submit("1");
        // 199.00 less the 10 off gives 189.00.
        assertEquals("189.00", order.getData().getInfo().getTotalprice());
        // The same coupon on a second submit is refused, showing the first order used it up.
        assertEquals("优惠券不可用", submit("1").getData().getMsg());

        String id = order.getData().getInfo().getOrderid();
        // The pay state is asked by order id: a nonzero code before paying, 0 once the order is
        // settled from credit.
        assertEquals(1010020, ((TelderoEntityNoInfo) JobTestSupport.request(TelderoParams.getOrderCheckPayStatusParams(id), TelderoEntityNoInfo.class)).getData().getCode());
        JobTestSupport.request(TelderoParams.getOrderDoneOrderData(id, "credit", ""), TelderoEntityNoInfo.class);
        assertEquals(0, ((TelderoEntityNoInfo) JobTestSupport.request(TelderoParams.getOrderCheckPayStatusParams(id), TelderoEntityNoInfo.class)).getData().getCode());
    }

    /**
     * The coupon sheet of the 199.00 earphones: 满100减10 can be ticked, 手机立减50 (from 1000) is dimmed and
     * stays unticked; the ticked coupon comes off (189.00 paid from the balance) and then reads 已使用 among my coupons.
     */
    @Test
    public void aCouponTickedOnTheSheetComesOffAndReadsUsed() throws Exception {
        // the sample records again: another test of the class uses 满100减10 up
        JobTestSupport.stopServer(server);
        // Reassigning the static field keeps stop pointed at the running server.
        server = OrderJobs.startServer();
        JobTestSupport.logInWithUserInfo();
        JobTestSupport.request(TelderoParams.getCouponObtainParams("1"), TelderoEntityNoInfo.class);
        JobTestSupport.request(TelderoParams.getCouponObtainParams("2"), TelderoEntityNoInfo.class);
        TeldeRoPlaceOrderActivity earphones = checkout("3", "0");
        JobTestSupport.shown(earphones, R.id.lin_use_coupon).performClick();
        JobTestSupport.settle();
        // The sheet is a DialogFragment tagged order_coupon; its window's decor view holds the
        // coupon rows.
        View sheet = ((DialogFragment) earphones.getSupportFragmentManager().findFragmentByTag("order_coupon")).getDialog().getWindow().getDecorView();
        // inRow finds the v_sel mark in the row that holds the coupon's title.
        View phone = OrderJobs.inRow(OrderJobs.text(sheet, "手机立减50"), R.id.v_sel);
        JobTestSupport.shown(phone).performClick();
        JobTestSupport.settle();
        // Tapping the dimmed coupon only toasts, and it is not ticked.
        assertEquals("该优惠券不可用", JobTestSupport.toast());
        View mark = OrderJobs.inRow(OrderJobs.text(sheet, "满100减10"), R.id.v_sel);
        // A copy of the unticked background is kept before the tap, because the test tells ticked
        // from unticked by the drawable's intrinsic width.
        android.graphics.drawable.Drawable unticked = mark.getBackground().getConstantState().newDrawable();
        JobTestSupport.shown(mark).performClick();
        JobTestSupport.settle();
        // Looked up again after the tap, as the row may have been rebound.
        mark = OrderJobs.inRow(OrderJobs.text(sheet, "满100减10"), R.id.v_sel);
        assertNotEquals(unticked.getIntrinsicWidth(), JobTestSupport.shown(mark).getBackground().getIntrinsicWidth());
        JobTestSupport.shown(OrderJobs.text(sheet, "满100可用"));
        JobTestSupport.shown(OrderJobs.text(sheet, "2026-12-01至2027-12-31"));
        saveWindow(sheet, "shop_order_coupon_sheet");
        // tv_get_now applies the ticked coupon, and the checkout then shows 10.00 off.
        JobTestSupport.<TextView>shown(sheet.findViewById(R.id.tv_get_now)).performClick();
        JobTestSupport.settle();
        assertEquals("10.00", JobTestSupport.<TextView>shown(earphones, R.id.tv_coupon_value).getText().toString());

        submitWithItsAddress(earphones);
        Thread.sleep(1100);
        double before = Double.parseDouble(balance());
        payWith(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        assertEquals("付款成功", JobTestSupport.toast());
        // The balance falls by 189, the price after the coupon, not by 199.
        assertEquals(String.format(java.util.Locale.US, "%.2f", before - 189), balance());

        // A blank host starts the my-coupons screen, which is then built from the captured intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoMyCouponActivity.startTelderoMyCouponActivity(host);
        Activity mine = Robolectric.buildActivity(TelderoMyCouponActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        // The used tab's label carries the count, 1 after this order.
        JobTestSupport.shown(OrderJobs.text(mine.findViewById(R.id.tabs), "已使用 1")).performClick();
        JobTestSupport.settle();
        JobTestSupport.save(mine, "shop_my_coupons_used");
        JobTestSupport.shown(OrderJobs.inRow(OrderJobs.text(mine.getWindow().getDecorView(), "满100减10"), R.id.imageviewUsered));
    }

    /**
     * Ticking or unticking 满100减10 while the phone has no network fails and leaves the coupon as it was, on the
     * sheet and in what the next tap sends: a failed tick, a tick, a failed untick (still ticked), an untick.
     */
    @Test
    public void aCouponTapThatFailsLeavesTheCouponAsItWas() throws Exception {
        // A fresh server, so the coupon starts unused and unticked here as well.
        JobTestSupport.stopServer(server);
        server = OrderJobs.startServer();
        JobTestSupport.logInWithUserInfo();
        JobTestSupport.request(TelderoParams.getCouponObtainParams("1"), TelderoEntityNoInfo.class);
        TeldeRoPlaceOrderActivity earphones = checkout("3", "0");
        JobTestSupport.shown(earphones, R.id.lin_use_coupon).performClick();
        JobTestSupport.settle();
        View sheet = ((DialogFragment) earphones.getSupportFragmentManager().findFragmentByTag("order_coupon")).getDialog().getWindow().getDecorView();
        ConnectivityManager connectivity = (ConnectivityManager) earphones.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi info present at the start is kept, so the network can be switched back on
        // between taps.
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        int unticked = JobTestSupport.shown(OrderJobs.inRow(OrderJobs.text(sheet, "满100减10"), R.id.v_sel)).getBackground().getIntrinsicWidth();
        // For each tap, whether the phone is online and whether the coupon is ticked after it:
        // offline taps keep the previous state, online taps flip it.
        boolean[] online = {false, true, false, true};
        boolean[] ticked = {false, true, true, false};
        for (int tap = 0; tap < online.length; tap++) {
            shadowOf(connectivity).setActiveNetworkInfo(online[tap] ? wifi : null);
            JobTestSupport.shown(OrderJobs.inRow(OrderJobs.text(sheet, "满100减10"), R.id.v_sel)).performClick();
            JobTestSupport.settle();
            // Ticked means the mark's width now differs from the unticked width read before the
            // first tap.
            assertEquals(ticked[tap], unticked != JobTestSupport.shown(OrderJobs.inRow(OrderJobs.text(sheet, "满100减10"), R.id.v_sel)).getBackground().getIntrinsicWidth());
        }
    }

    /** Draws a dialog's window as JobTestSupport.save draws a screen. */
    private static void saveWindow(View decor, String name) throws Exception {
        // The decor must already have a size, because a zero width or height makes createBitmap
        // throw.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        // The folder comes from the screens.dir property, or target/screens if it is unset, and is
        // created if missing.
        java.io.File dir = new java.io.File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 does not change the file.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Sends a one-unit order of goods 3, option 0, at 199.00 with the given coupon id straight to
     * the API.
     */
    private static TelderoOrderSubmit submit(String couponid) throws InterruptedException {
        return (TelderoOrderSubmit) JobTestSupport.request(TelderoParams.getOrderOrderSubmitData("[{\"goodsid\":\"3\",\"optionid\":\"0\",\"total\":\"1\"}]",
                "1", "0", "199.00", "buy", "", couponid, "", "", "", "", "", "", "", ""), TelderoOrderSubmit.class);
    }
}
