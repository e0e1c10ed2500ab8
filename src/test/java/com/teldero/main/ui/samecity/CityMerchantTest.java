package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoGoodManageActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoMyShopActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoOrderManageActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityIntegralActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityMyShopActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** J32 the same-city merchant's shop and J34 the bobao console taking goods off the shelf; who is no merchant is told so. */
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
    public void myShopShowsTheMerchantAndItsTools() throws Exception {
        JobTestSupport.logIn();
        // the mine page's 同城商城 cell opens the shop
        TelderoMainActivity main = Robolectric.buildActivity(TelderoMainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.linearLayoutHomeMine).performClick();
        settle();
        View cell = CityViews.text(main, "同城商城");
        cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
        JobTestSupport.shown(cell);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Intent open = JobTestSupport.waitForStart();
        assertEquals(TelderoSameCityMyShopActivity.class.getName(), open.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(TelderoSameCityMyShopActivity.class, open).setup().get();
        settle();
        assertTrue(CityViews.shows(shop, "示例自营店"));
        // the points centre is one of the shop's tools
        CityViews.tap(shop, "积分中心");
        assertEquals(TelderoSameCityIntegralActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
    }

    @Test
    public void theBobaoConsoleLabelsItsFiguresAndOffersTheShipButton() throws Exception {
        JobTestSupport.logIn();
        FragmentActivity shop = Robolectric.buildActivity(TelderoBoBaoMyShopActivity.class).setup().get();
        settle();
        assertEquals("示例自营店", JobTestSupport.<TextView>shown(shop, R.id.tv_name).getText().toString());
        JobTestSupport.shown(shop, R.id.tv_sendgood_wait_num);
        assertEquals("待发货", JobTestSupport.<TextView>shown(shop, R.id.tv_sendgood_wait).getText().toString());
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
        TextView ship = JobTestSupport.shown(manage, R.id.tv_go_send_good);
        assertEquals("去发货", ship.getText().toString());
        ship.performClick();
        settle();
        DialogFragment dialog = (DialogFragment) manage.getSupportFragmentManager().findFragmentByTag("send-good");
        assertEquals("确认发货", JobTestSupport.<TextView>shown(dialog.getDialog().findViewById(R.id.tv_send_good)).getText().toString());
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
        console.getWindow().getDecorView().findViewById(R.id.tv_upper_shelf).performClick();
        settle();
        DialogFragment ask = (DialogFragment) console.getSupportFragmentManager().findFragmentByTag("off-shelf");
        ask.getDialog().findViewById(R.id.tv_yes).performClick();
        settle();
        assertTrue(CityViews.shows(console, off + "(1)"));

        // the server keeps it: the console opened again counts it off the shelf
        Activity again = Robolectric.buildActivity(TelderoBoBaoGoodManageActivity.class).setup().get();
        settle();
        assertTrue(CityViews.shows(again, off + "(1)"));
    }
}
