package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.mine.MineTestSupport;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoGoodManageActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoMyShopActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoOrderManageActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoSelectExpressActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityIntegralActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityMyShopActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** The same-city merchant's shop and the bobao console shipping orders and taking goods off the shelf; who is no merchant is told so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CityMerchantTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myShopShowsTheMerchantAndItsTools() throws Exception {
        JobTestSupport.logIn();
        // the mine page's 同城商城 cell opens the shop
        Intent open = MineTestSupport.tapMineCell("同城商城");
        assertEquals(TelderoSameCityMyShopActivity.class.getName(), open.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(TelderoSameCityMyShopActivity.class, open).setup().get();
        settle();
        assertTrue(CityViews.shows(shop, "示例自营店"));
        assertEquals("待发货", JobTestSupport.<TextView>shown(shop, R.id.tv_pay_wait).getText().toString());
        // all its orders and its followers, under the words the shop's data gives them (the screen at its own size)
        shop.getWindow().getDecorView().requestLayout();
        settle();
        assertEquals("全部订单 " + ORDERS, figure(shop, R.id.tv_today_order_num));
        assertEquals("店铺收藏 12", figure(shop, R.id.tv_today_collect_num));
        JobTestSupport.save(shop, "samecity-myshop-data");
        // the points centre is one of the shop's tools
        CityViews.tap(shop, "积分中心");
        assertEquals(TelderoSameCityIntegralActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBobaoConsoleLabelsItsFiguresAndShipsAnOrderLineByLine() throws Exception {
        JobTestSupport.logIn();
        FragmentActivity shop = Robolectric.buildActivity(TelderoBoBaoMyShopActivity.class).setup().get();
        settle();
        JobTestSupport.save(shop, "bobao-myshop");
        assertEquals("示例自营店", JobTestSupport.<TextView>shown(shop, R.id.tv_name).getText().toString());
        // each figure stands over the orders it counts: two paid orders to ship, one on its way, none unpaid
        assertFigure(shop, R.id.tv_pay_wait_num, "2", R.id.tv_pay_wait, "待发货");
        assertFigure(shop, R.id.tv_sendgood_wait_num, "1", R.id.tv_sendgood_wait, "待收货");
        assertFigure(shop, R.id.tv_comment_wait_num, "0", R.id.tv_comment_wait, "待付款");
        JobTestSupport.shown(shop, R.id.tv_good);
        JobTestSupport.shown(shop, R.id.v_order).performClick();
        Intent orders = JobTestSupport.waitForStart();
        assertEquals(TelderoBoBaoOrderManageActivity.class.getName(), orders.getComponent().getClassName());

        FragmentActivity manage = Robolectric.buildActivity(TelderoBoBaoOrderManageActivity.class, orders).setup().get();
        settle();
        // the paid order's goods line: name and spec, the count and the sum
        assertEquals("纯棉T恤 M", JobTestSupport.<TextView>shown(manage, R.id.tv_name).getText().toString());
        assertEquals("x1", JobTestSupport.<TextView>shown(manage, R.id.tv_good_num).getText().toString());
        assertEquals("59.00", JobTestSupport.<TextView>shown(manage, R.id.tv_money).getText().toString());

        // the order of two goods ships line by line: the sent line loses its 去发货, the other keeps it
        ship(manage, "纯棉T恤 L", "SF300000001");
        assertEquals(View.GONE, line(manage, "纯棉T恤 L").findViewById(R.id.tv_go_send_good).getVisibility());
        JobTestSupport.save(manage, "bobao-console-one-line-sent");
        ship(manage, "示例手机 X1 黑色+64G", "SF300000002");
        // with both lines sent the order leaves 待发货 for 已发货, with its express number
        openTab(manage, "已发货");
        JobTestSupport.save(manage, "bobao-console-sent");
        JobTestSupport.shown(CityViews.text(manage, "快递单号：SF300000002"));
        // a finished order reads its number and its finish time
        openTab(manage, "已完成");
        JobTestSupport.shown(CityViews.text(manage, "快递单号：SF100000001   2026-12-03 10:00:00"));
        Activity again = Robolectric.buildActivity(TelderoBoBaoMyShopActivity.class).setup().get();
        settle();
        assertFigure(again, R.id.tv_pay_wait_num, "1", R.id.tv_pay_wait, "待发货");
        assertFigure(again, R.id.tv_sendgood_wait_num, "2", R.id.tv_sendgood_wait, "待收货");
        assertEquals("全部订单 " + ORDERS, figure(again, R.id.tv_today_order_num));
        assertEquals("店铺收藏 12", figure(again, R.id.tv_today_collect_num));
        JobTestSupport.save(again, "bobao-myshop-data");
    }

    /** The shop's orders of every state in the sample records. */
    private static final String ORDERS = "4";

    /** The word under a figure of the shop's data and the figure, the figure scrolled into view. */
    private static String figure(Activity shop, int id) {
        TextView value = shop.findViewById(id);
        value.requestRectangleOnScreen(new Rect(0, 0, value.getWidth(), value.getHeight()), true);
        JobTestSupport.shown(value);
        return ((TextView) JobTestSupport.shown(((ViewGroup) value.getParent()).getChildAt(1))).getText() + " " + value.getText();
    }

    private static void assertFigure(Activity shop, int figure, String count, int label, String name) {
        assertEquals(count, JobTestSupport.<TextView>shown(shop, figure).getText().toString());
        assertEquals(name, JobTestSupport.<TextView>shown(shop, label).getText().toString());
    }

    private static void openTab(Activity manage, String name) throws Exception {
        View tab = CityViews.text(manage, name);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        JobTestSupport.shown(tab).performClick();
        settle();
        CityViews.draw(manage);
    }

    /** The goods line of the console that shows the name and spec. */
    private static View line(Activity manage, String nameAndSpec) {
        return (View) CityViews.text(manage, nameAndSpec).getParent();
    }

    /** Sends one goods line as the merchant does: 去发货, an express company picked from the list, the number, 确认发货. */
    private static void ship(FragmentActivity manage, String nameAndSpec, String number) throws Exception {
        TextView send = line(manage, nameAndSpec).findViewById(R.id.tv_go_send_good);
        send.requestRectangleOnScreen(new Rect(0, 0, send.getWidth(), send.getHeight()), true);
        settle();
        assertEquals("去发货", JobTestSupport.shown(send).getText().toString());
        send.performClick();
        settle();
        DialogFragment dialog = (DialogFragment) manage.getSupportFragmentManager().findFragmentByTag("send-good");
        JobTestSupport.shown(dialog.getDialog().findViewById(R.id.tv_express_company)).performClick();
        Activity companies = Robolectric.buildActivity(TelderoBoBaoSelectExpressActivity.class, JobTestSupport.waitForStart()).setup().get();
        settle();
        CityViews.tap(companies, "顺丰速运");
        JobTestSupport.<TextView>shown(dialog.getDialog().findViewById(R.id.et_express_no)).setText(number);
        assertEquals("确认发货", JobTestSupport.<TextView>shown(dialog.getDialog().findViewById(R.id.tv_send_good)).getText().toString());
        JobTestSupport.shown(dialog.getDialog().findViewById(R.id.tv_send_good)).performClick();
        settle();
    }

    @Test
    public void aUserWithoutAShopIsToldSo() throws Exception {
        JobTestSupport.logIn("13900000000", "654321");
        Robolectric.buildActivity(TelderoBoBaoMyShopActivity.class).setup();
        settle();
        assertEquals("您还不是商家", JobTestSupport.toast());
    }

    @Test
    public void takingAGoodOffTheShelfMovesItToTheOffShelfTab() throws Exception {
        JobTestSupport.logIn();
        FragmentActivity console = Robolectric.buildActivity(TelderoBoBaoGoodManageActivity.class).setup().get();
        settle();
        String off = console.getString(R.string.string_off_shelf);
        assertTrue(CityViews.shows(console, off + "(0)"));
        JobTestSupport.shown(console.getWindow().getDecorView().findViewById(R.id.tv_upper_shelf)).performClick();
        settle();
        DialogFragment ask = (DialogFragment) console.getSupportFragmentManager().findFragmentByTag("off-shelf");
        JobTestSupport.shown(ask.getDialog().findViewById(R.id.tv_yes)).performClick();
        settle();
        assertTrue(CityViews.shows(console, off + "(1)"));

        // the server keeps it: the console opened again counts it off the shelf
        Activity again = Robolectric.buildActivity(TelderoBoBaoGoodManageActivity.class).setup().get();
        settle();
        assertTrue(CityViews.shows(again, off + "(1)"));
    }
}
