/*
 * Tests Alipay withdrawals from the promotion wallet against a class-wide ApiServer, with a fresh
 * login before each test. openAlipayForm starts the form with the current user info and builds it
 * from the started Intent. The tests fill the account, name and amount fields, then check the
 * form's hints, its limits and its enabled state. The withdrawable balance is read back through
 * MineTestSupport.userInfo() after each change. The last test places a withdraw through the API
 * and revokes it from the withdraw page of the recharge log.
 */
package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;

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

import server.ApiServer;

/** Withdrawing from the promotion wallet to Alipay (minimum, balance limit); revoking it from the withdraw log. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoWithdrawTypeActivityTest {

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
    public void aWithdrawOpensTheTipAndLowersTheWithdrawableMoney() throws Exception {
        Activity form = openAlipayForm();
        // the fields tell what they take, the buttons stand below them
        EditText account = JobTestSupport.shown(form, R.id.et_account);
        assertEquals("请输入支付宝账号", account.getHint().toString());
        assertEquals("请输入真实姓名", JobTestSupport.<EditText>shown(form, R.id.et_name).getHint().toString());
        EditText money = JobTestSupport.shown(form, R.id.et_withdraw_money);
        assertEquals("请输入提现金额", money.getHint().toString());
        assertEquals("全部提现", JobTestSupport.<TextView>shown(form, R.id.tv_all).getText().toString());
        // Compares bt_sure's top with the bottom of the box holding the amount field, so the
        // buttons must sit below the fields.
        assertTrue(form.findViewById(R.id.bt_sure).getTop() > ((View) money.getParent()).getBottom());
        account.setText("alice@example.com");
        ((EditText) form.findViewById(R.id.et_name)).setText("Alice");
        money.setText("100");
        // With the account, name and an amount of 100 filled in, the confirm button is enabled.
        assertTrue(form.findViewById(R.id.bt_sure).isEnabled());

        JobTestSupport.shown(form, R.id.bt_sure).performClick();

        Intent next = JobTestSupport.waitForStart();
        assertEquals(TelderoWithdrawRequestTipActivity.class.getName(), next.getComponent().getClassName());
        JobTestSupport.shown(Robolectric.buildActivity(TelderoWithdrawRequestTipActivity.class, next).setup().get(), R.id.tv_withdraw_tip);
        // After the withdraw, the user info fetched again must report "200.00" as withdrawable.
        assertEquals("200.00", MineTestSupport.userInfo().getAllow_credit9());
    }

    @Test
    public void tooLittleIsRefusedAndTooMuchCannotBeConfirmed() throws Exception {
        Activity form = openAlipayForm();
        String before = MineTestSupport.userInfo().getAllow_credit9();
        ((EditText) form.findViewById(R.id.et_account)).setText("alice@example.com");
        ((EditText) form.findViewById(R.id.et_name)).setText("Alice");
        ((EditText) form.findViewById(R.id.et_withdraw_money)).setText("5");
        JobTestSupport.shown(form.findViewById(R.id.bt_sure)).performClick();
        // "5" is below the minimum, so the toast is withdraw_min_format filled with "10".
        assertEquals(form.getString(R.string.withdraw_min_format, "10"), JobTestSupport.toast());

        ((EditText) form.findViewById(R.id.et_withdraw_money)).setText("100000");
        // An amount above the balance disables bt_sure at once and switches tv_can_withdraw to
        // withdraw_bobi_big.
        assertFalse(form.findViewById(R.id.bt_sure).isEnabled());
        assertEquals(form.getString(R.string.withdraw_bobi_big), ((TextView) form.findViewById(R.id.tv_can_withdraw)).getText().toString());
        // settle() first, so any request would have answered before the balance is compared with
        // the value read at the start.
        JobTestSupport.settle();
        assertEquals(before, MineTestSupport.userInfo().getAllow_credit9());
    }

    @Test
    public void anAmountWithTwoDecimalsCanBeEditedAndClearingItRestoresTheForm() throws Exception {
        Activity form = openAlipayForm();
        EditText money = JobTestSupport.shown(form, R.id.et_withdraw_money);
        money.setText("12.34");
        // Inserting "1" before "12.34" keeps two decimals, so "112.34" stands; appending "5" would
        // make a third decimal, so the text stays "112.34".
        money.getText().insert(0, "1");
        assertEquals("112.34", money.getText().toString());
        money.getText().append("5");
        assertEquals("112.34", money.getText().toString());

        money.setText("100000");
        // Clearing an over-balance amount brings back withdraw_can_money_format filled with the
        // current allow_credit9, and hides ll_charge_real.
        money.setText("");
        assertEquals(String.format(form.getString(R.string.withdraw_can_money_format), MineTestSupport.userInfo().getAllow_credit9()),
                JobTestSupport.<TextView>shown(form, R.id.tv_can_withdraw).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.ll_charge_real).getVisibility());
    }

    @Test
    public void aPendingWithdrawCanBeRevokedFromTheWithdrawLog() throws Exception {
        // Places a pending withdraw of 20 to Alipay straight through the API; the balance read
        // after it is the base for the revoke check.
        JobTestSupport.request(TelderoParams.bobiWithdraw("alipay", "20", "alice@example.com", "Alice"), TelderoBaseBeanNoInfo.class);
        double before = Double.parseDouble(MineTestSupport.userInfo().getAllow_credit9());
        // the Intent the Mine header's recharge-log entry builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoRechargeLogListActivity.class)
                .putExtra("type", TelderoRechargeLogListActivity.CHONGZHI_BOBI);
        FragmentActivity log = Robolectric.buildActivity(TelderoRechargeLogListActivity.class, intent).setup().get();
        JobTestSupport.settle();
        ((android.support.v4.view.ViewPager) log.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        View withdraws = log.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();

        // The withdraw row is the parent of its "提现:-20.00余额" text, and its revoke button lives
        // there.
        View row = (View) MineTestSupport.findText(withdraws, "提现:-20.00余额").getParent();
        // the withdraw is a withdraw record only, not a recharge record
        View recharges = log.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        assertNull(MineTestSupport.findText(recharges, "-20.00余额"));
        JobTestSupport.shown(row.findViewById(R.id.btn_revocation)).performClick();
        JobTestSupport.settle();

        // Revoking returns the 20 to the balance; the comparison allows 0.001 for the double
        // parse.
        assertEquals(before + 20, Double.parseDouble(MineTestSupport.userInfo().getAllow_credit9()), 0.001);
        // The row is looked up again after the revoke rather than reused, and its status must read
        // 状态:取消.
        row = (View) MineTestSupport.findText(withdraws, "提现:-20.00余额").getParent();
        assertEquals("状态:取消", JobTestSupport.shown((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    private static Activity openAlipayForm() throws Exception {
        // Started from the application context with the current user info and TYPE_ALIPAY; the
        // form is built from the Intent that waitForStart returns.
        TelderoWithdrawTypeActivity.startActivity(RuntimeEnvironment.getApplication(), MineTestSupport.userInfo(), TelderoWithdrawTypeActivity.TYPE_ALIPAY);
        Intent intent = JobTestSupport.waitForStart();
        return Robolectric.buildActivity(TelderoWithdrawTypeActivity.class, intent).setup().get();
    }
}
