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

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** J23: my mall orders, listed by the server, with the actions each order's state offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoMyOrderActivityTest {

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
        TextView confirm = JobTestSupport.shown((TextView) inRow(text(screen, "SN20261205000002"), R.id.order_function_btn_2));
        assertEquals("确认收货", confirm.getText().toString());
        confirm.performClick();
        assertEquals(TelderoEvaluateCenterActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals("3", statusOf("SN20261205000002"));
    }

    @Test
    public void aFinishedOrderIsDeletedAfterTheUserConfirms() throws Exception {
        View screen = openOrders("已完成");
        JobTestSupport.shown(inRow(text(screen, "SN20261201000001"), R.id.order_function_btn_0)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewNegative).performClick();
        settle();
        assertNull(statusOf("SN20261201000001"));
        assertNull(text(screen, "SN20261201000001"));
    }

    @Test
    public void aTappedOrderOpensItsDetail() throws Exception {
        View screen = openOrders("待收货");
        ((View) text(screen, "SN20261205000002").getParent().getParent()).performClick();
        Activity detail = Robolectric.buildActivity(TelderoMyOrderDetailActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(detail, "shop_my_order_detail");
        JobTestSupport.shown(text(detail.getWindow().getDecorView(), "SN20261205000002"));
        JobTestSupport.shown(text(detail.getWindow().getDecorView(), "纯棉T恤"));
    }

    @Test
    public void remindingToShipTellsTheUserItIsDone() throws Exception {
        View screen = openOrders("待发货");
        JobTestSupport.shown(inRow(text(screen, "SN20261206000003"), R.id.order_function_btn_2)).performClick();
        settle();
        assertEquals(screen.getContext().getString(R.string.string_order_remind), JobTestSupport.toast());
    }

    @Test
    public void anUnpaidOrderIsCancelledWithTheReasonPicked() throws Exception {
        String goods = "[{\"goodsid\":\"2\",\"optionid\":\"201\",\"total\":\"1\"}]";
        post(TelderoParams.getOrderOrderSubmitData(goods, "1", "0", "59.00", "", "", "", "", "", "", "", "", "", "", ""), TelderoBaseBean.class);
        View screen = openOrders("待付款");
        TextView unpaid = text(screen, "SN");
        JobTestSupport.shown(inRow(unpaid, R.id.order_function_btn_1)).performClick();
        JobTestSupport.shown(screen.findViewById(R.id.cancel_reason_wheel));
        JobTestSupport.shown(screen.findViewById(R.id.picker_commit)).performClick();
        settle();
        assertEquals("-1", statusOf(unpaid.getText().toString().replaceAll(".*(SN\\d+).*", "$1")));
        assertNull(screen.findViewById(R.id.cancel_reason_wheel));
    }
}
