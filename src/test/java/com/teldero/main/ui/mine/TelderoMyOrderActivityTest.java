/*
 * Drives the mall order screens in Robolectric against a local ApiServer that each test starts and
 * then logs into. Orders are opened by tab through OrderJobs.openOrders. A row is found by its
 * order number, and its buttons are reached with inRow. Each outcome is checked twice: on screen,
 * and against the server's own list through statusOf. When a tap leaves the list, the next
 * activity is built from the Intent that waitForStart returns, and settle() runs after each action
 * whose result the following line reads.
 */
package com.teldero.main.ui.mine;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static com.teldero.main.ui.shop.order.OrderJobs.inRow;
import static com.teldero.main.ui.shop.order.OrderJobs.openOrders;
import static com.teldero.main.ui.shop.order.OrderJobs.post;
import static com.teldero.main.ui.shop.order.OrderJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.mine.voucher_center.TelderoMyCouponActivity;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** My mall orders, listed by the server, with the actions each order's state offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoMyOrderActivityTest {

    /**
     * A new server for every test, set up in setUp and stopped in tearDown, unlike the class-wide
     * servers of the other mine tests.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = OrderJobs.startServer();
        OrderJobs.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    /**
     * Looks an order up in the server's list rather than on screen. It fetches the list with
     * getOrderListParams(99, 1, 0), walks every item and returns the status of the first one whose
     * ordersn matches. When none matches it returns null, which is how a deleted order shows.
     */
    private static String statusOf(String ordersn) throws Exception {
        TelderoMyOrderEntity all = (TelderoMyOrderEntity) post(TelderoParams.getOrderListParams(99, 1, 0), TelderoMyOrderEntity.class);
        for (TelderoMyOrderEntity.DataBean.InfoBean.ListItem item : all.getData().getInfo().getList()) {
            if (ordersn.equals(item.getOrdersn())) {
                return item.getStatus();
            }
        }
        return null;
    }

    @Test
    public void confirmingReceiptFinishesTheOrderAndOpensTheEvaluationCentre() throws Exception {
        View screen = openOrders("待收货");
        // In the 待收货 state, function button 2 of the order's row carries the 确认收货 label; shown
        // hands the same view back so it can be read and clicked.
        TextView confirm = JobTestSupport.shown((TextView) inRow(text(screen, "SN20261205000002"), R.id.order_function_btn_2));
        assertEquals("确认收货", confirm.getText().toString());
        confirm.performClick();
        // Confirming starts the evaluation centre at once, and the server then reports the order's
        // status as "3".
        assertEquals(TelderoEvaluateCenterActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals("3", statusOf("SN20261205000002"));
    }

    /** The sample 果果 order (placed with paytype cbuy, SN20261208000005) is listed under 果果订单, not under 商城订单. */
    @Test
    public void theGuoguoOrdersAndTheMallOrdersAreListedApart() throws Exception {
        // Under 待收货 the mall list holds the mall order but not the cbuy one, and the ORDER_BODOU
        // list holds the reverse; text gives null for a number that is not on screen.
        View mall = openOrders("待收货");
        JobTestSupport.shown(text(mall, "SN20261205000002"));
        assertNull(text(mall, "SN20261208000005"));
        View guoguo = openOrders(TelderoMyOrderActivity.ORDER_BODOU, "待收货");
        JobTestSupport.shown(text(guoguo, "SN20261208000005"));
        assertNull(text(guoguo, "SN20261205000002"));
    }

    /**
     * With 果果 opened to the user (the back office's havebodou), the mine page's 果果 cell counts the cbuy order and opens
     * 果果订单; received there, its 印花T恤 waits in that list's evaluation centre.
     */
    @Test
    public void aReceivedGuoguoOrderWaitsInItsOwnEvaluationCentre() throws Exception {
        // The flag is set on the server's user record, and the user logs in again after the
        // change, before the main screen is built.
        server.setUserField(JobTestSupport.MOBILE, "havebodou", "1");
        OrderJobs.logIn();
        // the user has allowed what the main screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TelderoMainActivity main = Robolectric.buildActivity(TelderoMainActivity.class).setup().get();
        settle();
        JobTestSupport.shown(main, R.id.linearLayoutHomeMine).performClick();
        settle();
        View cells = main.findViewById(R.id.lin_myorder);
        // Scrolls the order cells into the visible area so the saved picture and the shown checks
        // see them.
        cells.requestRectangleOnScreen(new Rect(0, 0, cells.getWidth(), cells.getHeight()), true);
        settle();
        JobTestSupport.save(main, "mine_bodou_orders");
        TextView guoguo = JobTestSupport.shown(text(cells, "果果"));
        // The count is read from the same row as the 果果 title and must be "1", the one cbuy order.
        assertEquals("1", JobTestSupport.shown((TextView) inRow(guoguo, R.id.tv_msg_count)).getText().toString());
        // the cell: the title's box, its frame with the count, the cell
        ((View) guoguo.getParent().getParent().getParent()).performClick();
        // The activity is built from the Intent the cell's tap started, so it opens on the list
        // that the cell asked for.
        Activity orders = Robolectric.buildActivity(TelderoMyOrderActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(text(orders.findViewById(R.id.tabs), "待收货")).performClick();
        settle();
        JobTestSupport.save(orders, "bodou_my_orders");
        View screen = orders.getWindow().getDecorView();
        // In the 待收货 list, function button 2 of the cbuy order receives it, and that tap starts
        // the evaluation centre built next.
        JobTestSupport.shown(inRow(text(screen, "SN20261208000005"), R.id.order_function_btn_2)).performClick();
        Activity centre = Robolectric.buildActivity(TelderoEvaluateCenterActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(inRow(text(centre.getWindow().getDecorView(), "印花T恤"), R.id.tv_do));
    }

    @Test
    public void aFinishedOrderIsDeletedAfterTheUserConfirms() throws Exception {
        View screen = openOrders("已完成");
        // the finished order's goods wait for an evaluation: a dot beside the title bar's 评价
        JobTestSupport.shown(screen.findViewById(R.id.teldero_common_menu_dot));
        // On a finished order, function button 0 asks to delete; in the confirmation dialog,
        // textViewNegative is the button that goes ahead.
        JobTestSupport.shown(inRow(text(screen, "SN20261201000001"), R.id.order_function_btn_0)).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewNegative)).performClick();
        settle();
        // The order is gone both from the server's list, where statusOf finds nothing, and from
        // the screen.
        assertNull(statusOf("SN20261201000001"));
        assertNull(text(screen, "SN20261201000001"));
    }

    @Test
    public void aTappedOrderOpensItsDetail() throws Exception {
        View screen = openOrders("待收货");
        // The order number's parent's parent is the row that takes the tap; the detail built from
        // the started Intent must show the same number and its goods 纯棉T恤.
        JobTestSupport.shown((View) text(screen, "SN20261205000002").getParent().getParent()).performClick();
        Activity detail = Robolectric.buildActivity(TelderoMyOrderDetailActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(detail, "shop_my_order_detail");
        JobTestSupport.shown(text(detail.getWindow().getDecorView(), "SN20261205000002"));
        JobTestSupport.shown(text(detail.getWindow().getDecorView(), "纯棉T恤"));
    }

    @Test
    public void remindingToShipTellsTheUserItIsDone() throws Exception {
        View screen = openOrders("待发货");
        // Under 待发货, function button 2 sends a reminder; once the request has answered, the toast
        // must read string_order_remind.
        JobTestSupport.shown(inRow(text(screen, "SN20261206000003"), R.id.order_function_btn_2)).performClick();
        settle();
        assertEquals(screen.getContext().getString(R.string.string_order_remind), JobTestSupport.toast());
    }

    /** The order took the held 满100减10; cancelled, the coupon reads 未使用 again among my coupons. */
    @Test
    public void anUnpaidOrderIsCancelledWithTheReasonPicked() throws Exception {
        // Claims coupon "1" first, so the order submitted next has a coupon to take.
        post(TelderoParams.getCouponObtainParams("1"), TelderoBaseBean.class);
        String goods = "[{\"goodsid\":\"3\",\"optionid\":\"0\",\"total\":\"1\"}]";
        // Submits a fresh unpaid order for goods 3 at 199.00. The only difference from the next
        // test's submit is the seventh argument, "1" here and empty there.
        post(TelderoParams.getOrderOrderSubmitData(goods, "1", "0", "199.00", "buy", "", "1", "", "", "", "", "", "", "", ""), TelderoBaseBean.class);
        View screen = openOrders("待付款");
        // The new order's number is not known beforehand, so its text is found by the "SN" it
        // contains.
        TextView unpaid = text(screen, "SN");
        // Function button 1 of an unpaid row opens the cancel-reason wheel on this same screen;
        // committing with the wheel untouched cancels with its starting reason.
        JobTestSupport.shown(inRow(unpaid, R.id.order_function_btn_1)).performClick();
        JobTestSupport.shown(screen.findViewById(R.id.cancel_reason_wheel));
        JobTestSupport.shown(screen.findViewById(R.id.picker_commit)).performClick();
        settle();
        // The number is cut out of the row text: the regex keeps "SN" and the digits after it, so
        // "x SN123 y" becomes "SN123". The server must then report that order as "-1", and the
        // wheel must be gone.
        assertEquals("-1", statusOf(unpaid.getText().toString().replaceAll(".*(SN\\d+).*", "$1")));
        assertNull(screen.findViewById(R.id.cancel_reason_wheel));

        // startTelderoMyCouponActivity needs an Activity to start from, so a bare one is built;
        // the coupon screen is then built from the Intent it started.
        TelderoMyCouponActivity.startTelderoMyCouponActivity(Robolectric.buildActivity(Activity.class).setup().get());
        Activity coupons = Robolectric.buildActivity(TelderoMyCouponActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(coupons, "mine_coupons_after_cancel");
        // The tab titles carry the counts: one coupon unused and none used, so the cancelled order
        // has handed its coupon back.
        JobTestSupport.shown(text(coupons.findViewById(R.id.tabs), "未使用 1"));
        JobTestSupport.shown(text(coupons.findViewById(R.id.tabs), "已使用 0"));
        JobTestSupport.shown(text(coupons.getWindow().getDecorView(), "满100减10"));
    }

    /** Cancelled, the only unpaid order leaves its tab showing the empty hint, not a blank page. */
    @Test
    public void cancellingTheLastUnpaidOrderShowsTheEmptyHint() throws Exception {
        String goods = "[{\"goodsid\":\"3\",\"optionid\":\"0\",\"total\":\"1\"}]";
        // The same unpaid order as in the test above, but without a coupon.
        post(TelderoParams.getOrderOrderSubmitData(goods, "1", "0", "199.00", "buy", "", "", "", "", "", "", "", "", "", ""), TelderoBaseBean.class);
        View screen = openOrders("待付款");
        TextView unpaid = text(screen, "SN");
        // Climbs from the order number to the first ancestor that contains ll_empty, which is that
        // tab's page. The checks below then look only at that page, not at the other tabs.
        View page = unpaid;
        while (page.findViewById(R.id.ll_empty) == null) {
            page = (View) page.getParent();
        }
        JobTestSupport.shown(inRow(unpaid, R.id.order_function_btn_1)).performClick();
        // Commits the wheel's starting reason without turning it.
        JobTestSupport.shown(screen.findViewById(R.id.picker_commit)).performClick();
        settle();
        // No order number remains on the page, and its empty hint is shown instead.
        assertNull(text(page, "SN"));
        JobTestSupport.shown(page.findViewById(R.id.ll_empty));
    }

    @Test
    public void theCancelReasonTurnedToOnTheWheelIsTheOneHandedOn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the activity through its own starter with ORDER_BOBI, then builds it from the
        // resulting Intent; the dialog is opened directly, without an order row.
        TelderoMyOrderActivity.startMyOrderActivity(host, TelderoMyOrderActivity.ORDER_BOBI);
        TelderoMyOrderActivity orders = Robolectric.buildActivity(TelderoMyOrderActivity.class, waitForStart()).setup().get();
        // A one-element array lets the lambda hand the reason back, since a lambda cannot assign a
        // local variable.
        String[] picked = new String[1];
        // Called with a null item; only the reason passed to the callback is checked.
        orders.showCancelOrderDialog(null, (item, reason) -> picked[0] = reason);
        View root = orders.getWindow().getDecorView();
        // Measures and lays out the window at 720 by 1280 pixels, so the wheel has a size before
        // the touches below.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);

        // the wheel starts on the second reason; the user turns it up by one row
        View wheel = root.findViewById(R.id.cancel_reason_wheel);
        // One row is taken as a fifth of the wheel's measured height. At a height of 500 that is
        // 100, so the finger moves from y 200 to y 100.
        float row = wheel.getMeasuredHeight() / 5f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down, a move and an up, 50 ms apart, all at x 10, form the upward drag.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 200 - row, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 200 - row, 0));
        JobTestSupport.shown(root.findViewById(R.id.picker_commit)).performClick();

        // The reason handed on is the one turned to, and committing removes the wheel from the
        // window.
        assertEquals("卖家缺货", picked[0]);
        assertNull(root.findViewById(R.id.cancel_reason_wheel));
    }
}
