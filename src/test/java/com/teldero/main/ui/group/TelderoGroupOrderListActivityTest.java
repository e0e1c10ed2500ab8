/*
 * Runs the group-buy order screens against the test server, which is shared by the class. Each
 * test logs in with user info, and most first submit one unit of group goods 1 with option 101
 * through the API. Then they either open the order list from a plain host activity or open an
 * order's detail directly. The tests cover cancelling from the all-orders tab, a row opening its
 * detail, the detail's recommended group goods opening its group page, and the evaluation centre
 * leaving out a mall order. allTab finds the all-orders tab's list among the list's fragments.
 */
package com.teldero.main.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.group.TelderoGroupOrderListBean;
import com.teldero.main.entity.shop.TelderoOrderSubmit;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.group.activity.TelderoGroupOrderDetailActivity;
import com.teldero.main.ui.shop.order.OrderJobs;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** My group-buy orders list what the server holds; an unpaid one is cancelled from the list, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGroupOrderListActivityTest {

    /**
     * Started before the first test and stopped after the last, so orders submitted in one test
     * stay on the server for later ones.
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
    public void theUnpaidGroupOrderIsListedAndCancelled() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // The order is placed before the list opens, so the list's first load already includes it.
        JobTestSupport.request(TelderoParams.getGroupOrderSubmitData("[{\"groups_goodsid\":\"1\",\"total\":1,\"optionid\":\"101\"}]",
                "1", "2", "0", ""), TelderoOrderSubmit.class);
        Activity host = Robolectric.setupActivity(Activity.class);
        // The start call only records the intent on the host. The test then builds the list
        // activity from that intent so it runs through its full lifecycle.
        TelderoGroupOrderListActivity.startGroupOrderListActivity(host);
        TelderoGroupOrderListActivity activity = Robolectric.buildActivity(TelderoGroupOrderListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Settling lets the list request finish and the rows bind before any child is read.
        JobTestSupport.settle();

        assertEquals("拼单订单", ((TextView) JobTestSupport.shown(activity, R.id.teldero_common_title)).getText().toString());
        JobTestSupport.shown(activity, R.id.teldero_common_back);
        assertEquals("评价", ((TextView) JobTestSupport.shown(activity, R.id.teldero_common_menu)).getText().toString());
        RecyclerView list = allTab(activity);
        assertEquals("示例手机 X1 两人团", ((TextView) JobTestSupport.shown(list.getChildAt(0).findViewById(R.id.tv_order_title))).getText().toString());

        JobTestSupport.shown(list.getChildAt(0).findViewById(R.id.btn_order_cancel)).performClick();
        // The cancel confirmation is looked up from the activity window's decor view, where its
        // commit button is shown.
        JobTestSupport.shown(activity.getWindow().getDecorView().findViewById(R.id.picker_commit)).performClick();
        // Settling lets the cancel request and the list's refresh complete.
        JobTestSupport.settle();

        // the server holds it as cancelled, and the refreshed list shows that
        TelderoGroupOrderListBean closed = (TelderoGroupOrderListBean) JobTestSupport.request(
                TelderoParams.getGroupOrderListParams("-1", "1", "8"), TelderoGroupOrderListBean.class);
        // The server's list, read directly and apart from the screen, still holds exactly one
        // order after the cancel.
        assertEquals(1, closed.getData().getInfo().getList().size());
        // The same RecyclerView is read again: after the refresh, its first child shows the
        // order's new state.
        assertEquals("已取消", ((TextView) JobTestSupport.shown(list.getChildAt(0).findViewById(R.id.tv_order_state))).getText().toString());
    }

    @Test
    public void aRowOpensTheOrderDetailWithTheServersOrder() throws Exception {
        JobTestSupport.logInWithUserInfo();
        JobTestSupport.request(TelderoParams.getGroupOrderSubmitData("[{\"groups_goodsid\":\"1\",\"total\":1,\"optionid\":\"101\"}]",
                "1", "2", "0", ""), TelderoOrderSubmit.class);
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupOrderListActivity.startGroupOrderListActivity(host);
        TelderoGroupOrderListActivity activity = Robolectric.buildActivity(TelderoGroupOrderListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();

        // The row is kept so its serial can be compared with the detail page later.
        View row = allTab(activity).getChildAt(0);
        JobTestSupport.save(activity, "group_my_orders");
        // the goods part of the row opens the order; its price and spec stand beside the picture
        assertEquals("黑色+64G", JobTestSupport.<TextView>shown(row.findViewById(R.id.tv_order_specifications)).getText().toString());
        // Only the goods part of the row is tapped, since that is the part that opens the order.
        JobTestSupport.shown(row.findViewById(R.id.ll_order_item)).performClick();
        // waitForStart returns the intent the tap started; the detail activity is built from it.
        TelderoGroupOrderDetailActivity detail = Robolectric.buildActivity(TelderoGroupOrderDetailActivity.class,
                JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        // the detail holds the tapped row's order
        assertEquals(((TextView) row.findViewById(R.id.tv_order_serial)).getText().toString(),
                "订单编号:" + ((TextView) detail.findViewById(R.id.tv_order_no_value)).getText());
        // The spec text must match between the list row and the detail.
        assertEquals("黑色+64G", ((TextView) detail.findViewById(R.id.tv_good_option)).getText().toString());
        // 商品总价: one at the group price
        assertEquals("1799.00", JobTestSupport.<TextView>shown(detail.findViewById(R.id.tv_good_total_price_value)).getText().toString());
    }

    @Test
    public void theShopsRecommendedGroupGoodOpensItsGroupPage() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // The submitted order's id opens its detail directly, without going through the list.
        TelderoOrderSubmit order = (TelderoOrderSubmit) JobTestSupport.request(TelderoParams.getGroupOrderSubmitData(
                "[{\"groups_goodsid\":\"1\",\"total\":1,\"optionid\":\"101\"}]", "1", "2", "0", ""), TelderoOrderSubmit.class);
        TelderoGroupOrderDetailActivity.startGroupOrderDetailActivity(Robolectric.setupActivity(Activity.class), order.getData().getInfo().getOrderid());
        TelderoGroupOrderDetailActivity detail = Robolectric.buildActivity(TelderoGroupOrderDetailActivity.class,
                JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        RecyclerView list = detail.findViewById(R.id.rcv);
        // A RecyclerView binds views only near what is on screen, so the last adapter position is
        // scrolled to before its cells are searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        JobTestSupport.settle();
        JobTestSupport.save(detail, "group_order_detail_recommended");

        // shop 1's group good, at its market price
        View good = JobTestSupport.shown(OrderJobs.text(list, "示例手机 X1 两人团"));
        // The climb goes from the title text up to the nearest ancestor with a click listener,
        // which is the tappable cell.
        while (!good.hasOnClickListeners()) {
            good = (View) good.getParent();
        }
        // The cell shows 1999.00, the market price, not the 1799.00 group price checked elsewhere.
        assertEquals("1999.00", ((TextView) good.findViewById(R.id.tv_money)).getText().toString());

        // a tap opens the group-buy page of it
        good.performClick();
        Intent next = JobTestSupport.waitForStart();
        assertEquals(TelderoGroupShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The started intent names the group page and carries the goods id 1 as its goodsid extra.
        assertEquals("1", next.getStringExtra("goodsid"));
    }

    @Test
    public void theEvaluationsOfGroupOrdersLeaveTheFinishedMallOrderOut() throws Exception {
        JobTestSupport.logInWithUserInfo();
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupOrderListActivity.startGroupOrderListActivity(host);
        TelderoGroupOrderListActivity activity = Robolectric.buildActivity(TelderoGroupOrderListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        // the user's one finished order is a mall order (纯棉T恤): no group goods waits, so no dot beside 评价
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.teldero_common_menu_dot).getVisibility());
        // The 评价 menu opens the evaluation centre; that activity is built from the intent the tap
        // started.
        JobTestSupport.shown(activity, R.id.teldero_common_menu).performClick();
        Activity centre = Robolectric.buildActivity(TelderoEvaluateCenterActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(centre, "group_evaluate_centre");
        // The centre shows its empty text, and no cell holds the mall order's title.
        JobTestSupport.shown(OrderJobs.text(centre.getWindow().getDecorView(), "暂无评价"));
        assertNull(OrderJobs.text(centre.getWindow().getDecorView(), "纯棉T恤"));
    }

    /**
     * allTab returns the list of the fragment whose "item" argument equals the all-orders state.
     * It throws AssertionError when no fragment matches.
     */
    private static RecyclerView allTab(TelderoGroupOrderListActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager must carry arguments, or this read fails before a
            // match is found.
            if (f.getArguments().getInt("item") == TelderoGroupOrderItemFragment.GROUP_ORDER_LIST_STATE_ALL) {
                return ((TelderoRecyclerViewWithEmpty) f.getView().findViewById(R.id.erv_order_content)).getRecyclerView();
            }
        }
        throw new AssertionError("no tab for all orders");
    }
}
