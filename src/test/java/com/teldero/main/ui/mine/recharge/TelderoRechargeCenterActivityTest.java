package com.teldero.main.ui.mine.recharge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.mine.MineTestSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** J40: topping up the balance in the recharge centre; the payment stand-in answers unpaid unless the test pays. */
@RunWith(RobolectricTestRunner.class)
public class TelderoRechargeCenterActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Before
    public void logIn() throws Exception {
        JobTestSupport.logInWithUserInfo();
    }

    @Test
    public void aPaidTopUpRaisesTheBalance() throws Exception {
        double before = Double.parseDouble(MineTestSupport.userInfo().getCredit2());
        server.setPaid(true);
        try {
            topUp("50");
            assertEquals("充值50余额成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
            assertEquals(before + 50, Double.parseDouble(MineTestSupport.userInfo().getCredit2()), 0.001);
        } finally {
            server.setPaid(false);
        }
    }

    @Test
    public void anUnpaidTopUpChangesNothing() throws Exception {
        String before = MineTestSupport.userInfo().getCredit2();
        topUp("30");
        assertEquals("未支付", JobTestSupport.toast());
        assertEquals(before, MineTestSupport.userInfo().getCredit2());
    }

    @Test
    public void noAmountSendsNothing() throws Exception {
        View page = topUp("");
        assertEquals(page.getResources().getString(R.string.string_no_recharge_num), JobTestSupport.toast());
    }

    /** Pays the amount on the balance tab. */
    private static View topUp(String amount) throws Exception {
        View page = page(open(), 0);
        assertEquals("当前余额: " + MineTestSupport.userInfo().getCredit2(), ((TextView) page.findViewById(R.id.textviewBalance)).getText().toString());
        ((EditText) page.findViewById(R.id.editViewRechargeNum)).setText(amount);
        page.findViewById(R.id.textviewRechargeSure).performClick();
        JobTestSupport.settle();
        return page;
    }

    /** Opens the centre as the Mine header's recharge button does (the Intent startTelderoRechargeCenterActivity builds). */
    private static FragmentActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoRechargeCenterActivity.class);
        FragmentActivity center = Robolectric.buildActivity(TelderoRechargeCenterActivity.class, intent).setup().get();
        JobTestSupport.settle();
        return center;
    }

    private static View page(FragmentActivity center, int tab) {
        return center.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView();
    }
}
