package com.teldero.main.ui.mine.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.mine.MineTestSupport;
import com.teldero.main.ui.mine.recharge.fragment.RechargeVerifyCodeFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** J40: topping up the balance in the recharge centre; the payment stand-in answers unpaid unless the test pays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
    public void aPaidPhoneBillShowsItsResult() throws Exception {
        server.setPaid(true);
        try {
            FragmentActivity center = open();
            ((android.support.v4.view.ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(1);
            View page = page(center, 1);
            ((EditText) page.findViewById(R.id.et_phone)).setText("13900000000");
            JobTestSupport.settle();
            JobTestSupport.save(center, "mine_recharge_bill");
            RecyclerView bills = page.findViewById(R.id.rcv);
            JobTestSupport.shown(bills.getChildAt(0)).performClick();
            JobTestSupport.settle();
            View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            JobTestSupport.shown(confirm.findViewById(R.id.iv_cancel));
            TextView pay = JobTestSupport.shown(confirm.findViewById(R.id.tv_confirmation_of_payment));
            assertEquals("确认支付", pay.getText().toString());
            pay.performClick();
            JobTestSupport.settle();
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage);
            assertEquals("充值 50元 话费成功", JobTestSupport.shown(message).getText().toString());
        } finally {
            server.setPaid(false);
        }
    }

    /** The fuel-card code dialog the centre shows when the card's top-up asks for a code: its confirm reads 确定. */
    @Test
    public void theFuelCardCodeDialogConfirmsInChinese() throws Exception {
        FragmentActivity center = open();
        RechargeVerifyCodeFragment code = RechargeVerifyCodeFragment.createInstance();
        code.show(center.getSupportFragmentManager(), "oil-verifycode");
        JobTestSupport.settle();
        assertEquals("确定", JobTestSupport.<TextView>shown(code.getDialog().findViewById(R.id.tv_sure)).getText().toString());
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
        FragmentActivity center = open();
        View page = page(center, 0);
        JobTestSupport.save(center, "mine_recharge_balance");
        assertEquals("当前余额: " + MineTestSupport.userInfo().getCredit2(), JobTestSupport.shown((TextView) page.findViewById(R.id.textviewBalance)).getText().toString());
        ((EditText) page.findViewById(R.id.editViewRechargeNum)).setText(amount);
        JobTestSupport.shown(page.findViewById(R.id.textviewRechargeSure)).performClick();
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
