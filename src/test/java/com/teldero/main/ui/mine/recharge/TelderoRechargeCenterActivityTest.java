/*
 * Robolectric tests for the recharge centre, a ViewPager whose tab fragments are found by the
 * FragmentPagerAdapter tag "android:switcher:<pager id>:<index>". Tab 0 tops up the balance. Tab 1
 * is the 话费 bill tab, or the 播豆 tab when the user's show_pay_credit3 field is "1". Tab 2 is the
 * fuel card. Each test gets a fresh server and a logged-in user, drives the screen through open(),
 * page() and the helpers, then reads the balance from MineTestSupport.userInfo() to see what the
 * server charged. Tests that mark payments as paid reset that in a finally block.
 */
package com.teldero.main.ui.mine.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.ui.mine.MineTestSupport;
import com.teldero.main.ui.mine.recharge.activity.RechargeAddCardActivity;
import com.teldero.main.ui.mine.recharge.activity.RechargeRecordListActivity;
import com.teldero.main.ui.mine.recharge.fragment.RechargeVerifyCodeFragment;
import com.teldero.main.ui.pay.fragment.PayDialogFragment;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ApiServer;

/** Topping up the balance in the recharge centre; the payment stand-in answers unpaid unless the test pays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoRechargeCenterActivityTest {

    /**
     * Created per test, unlike the operation centre tests' static server, so each test's payments
     * start from the same balance.
     */
    private ApiServer server;

    /** Each test starts from the sample balance (500.00): the balance payments below take from it. */
    @Before
    public void logIn() throws Exception {
        server = OrderJobs.startServer();
        // Must follow the server start, since logging in reads the user from this server.
        JobTestSupport.logInWithUserInfo();
    }

    @After
    public void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void aPaidTopUpRaisesTheBalance() throws Exception {
        double before = Double.parseDouble(MineTestSupport.userInfo().getCredit2());
        // Without this the server reports the order unpaid and the balance stays put; the finally
        // block restores that default even when a check fails.
        server.setPaid(true);
        try {
            topUp("50");
            assertEquals("充值50余额成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
            // With the sample balance, 500.00 + 50 gives 550.00.
            assertEquals(before + 50, Double.parseDouble(MineTestSupport.userInfo().getCredit2()), 0.001);
        } finally {
            server.setPaid(false);
        }
    }

    /** The first bill paid from the balance (its first pay way): it reads as done and the balance is its price (49.80) less. */
    @Test
    public void aPhoneBillPaidFromTheBalanceShowsItsResult() throws Exception {
        double before = Double.parseDouble(MineTestSupport.userInfo().getCredit2());
        FragmentActivity center = open();
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(1);
        View page = page(center, 1);
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900000000");
        // The settle lets the bills offered for the typed number load before the first one is
        // tapped.
        JobTestSupport.settle();
        JobTestSupport.save(center, "mine_recharge_bill");
        // the number with its 通讯录 button beside it
        JobTestSupport.shown(page.findViewById(R.id.et_phone));
        JobTestSupport.shown(page.findViewById(R.id.iv_contact));
        RecyclerView bills = page.findViewById(R.id.rcv);
        JobTestSupport.shown(bills.getChildAt(0)).performClick();
        JobTestSupport.settle();
        // The confirmation is a PopupWindow rather than a Dialog, so it is read through the
        // application shadow's latest popup.
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JobTestSupport.shown(confirm.findViewById(R.id.iv_cancel));
        TextView pay = JobTestSupport.shown(confirm.findViewById(R.id.tv_confirmation_of_payment));
        assertEquals("确认支付", pay.getText().toString());
        // the balance left, its value beside its label, above 确认支付
        TextView left = JobTestSupport.shown(confirm.findViewById(R.id.tv_confirm_dialog_balance));
        TextView credit = JobTestSupport.shown(confirm.findViewById(R.id.tv_order_confirmDialog_BalanceCredit));
        // Label and value live in separate TextViews and are joined here with one space.
        assertEquals("剩余播币 1.00", left.getText() + " " + credit.getText());
        assertEquals(left.getParent(), credit.getParent());
        // Requiring the row's bottom to be at or above the button's top keeps the balance row from
        // overlapping 确认支付.
        assertTrue(((View) credit.getParent()).getBottom() <= pay.getTop());
        pay.performClick();
        JobTestSupport.settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage);
        assertEquals("充值 50元 话费成功", JobTestSupport.shown(message).getText().toString());
        // 500.00 less the first bill's 49.80 leaves 450.20.
        assertEquals(before - 49.80, Double.parseDouble(MineTestSupport.userInfo().getCredit2()), 0.001);
    }

    /** The phone's contacts: one, whose number the picker hands back. */
    public static class Contacts extends JobTestSupport.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
            cursor.addRow(new Object[]{"张三", "139-0000 0001"});
            return cursor;
        }
    }

    /** The 话费 tab's 通讯录 button: the contact picked fills the number. */
    @Test
    public void aContactPickedOnTheBillTabFillsItsNumber() throws Exception {
        // Registered under the contacts authority so the content URI handed back below resolves to
        // this provider; the permission is granted because the screen reads contacts.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        FragmentActivity center = open();
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        JobTestSupport.settle();
        View page = page(center, 1);
        JobTestSupport.shown(page.findViewById(R.id.iv_contact)).performClick();
        // No picker runs: the test takes the recorded pick request and feeds it RESULT_OK with a
        // data URI, and the screen then queries that URI.
        ShadowActivity.IntentForResult pick = shadowOf(center).getNextStartedActivityForResult();
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        JobTestSupport.settle();
        // The stored "139-0000 0001" arrives without its dash and space.
        assertEquals("13900000001", JobTestSupport.<EditText>shown(page.findViewById(R.id.et_phone)).getText().toString());
    }

    /** 播豆充值 (the back office shows its tab) paid with 余额支付, its first pay way: it reads as done, 播豆 up and the balance down by the amount. */
    @Test
    public void aBodouTopUpPaidFromTheBalanceShowsItsResult() throws Exception {
        server.setUserField(JobTestSupport.MOBILE, "show_pay_credit3", "1");
        // Logging in again after changing the field lets the app's copy of the user pick up the
        // new value.
        JobTestSupport.logInWithUserInfo();
        FragmentActivity center = open();
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        JobTestSupport.settle();
        View page = page(center, 1);
        TextView balance = JobTestSupport.shown(page.findViewById(R.id.textviewBalance));
        // 20 before the top-up; after 30 more it must read 50.
        assertEquals("当前果果: 20", balance.getText().toString());
        RecyclerView ways = page.findViewById(R.id.recyclerPayMethods);
        assertEquals("余额支付", JobTestSupport.<TextView>shown(ways.getChildAt(0).findViewById(R.id.tv_pay_type_name)).getText().toString());
        ((EditText) JobTestSupport.shown(page.findViewById(R.id.editViewRechargeNum))).setText("30");
        JobTestSupport.shown(page.findViewById(R.id.textviewRechargeSure)).performClick();
        JobTestSupport.settle();
        JobTestSupport.save(center, "mine_recharge_bodou");
        assertEquals("充值30果果成功", JobTestSupport.<TextView>shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
        assertEquals("当前果果: 50", balance.getText().toString());
        // The 30 comes out of the 500.00 balance, leaving 470.00.
        assertEquals(470.00, Double.parseDouble(MineTestSupport.userInfo().getCredit2()), 0.001);
    }

    /** The centre's 充值记录 lists the phone top-ups (a bill for 13900000000 at 49.80), not the fuel-card ones. */
    @Test
    public void theCentresRecordsAreThePhoneTopUps() throws Exception {
        // One phone top-up and one fuel card order are made through the API before the screen
        // opens, so the list has both kinds to choose from.
        JobTestSupport.request(TelderoParams.getMobileMakeRecordParams("13900000000", "1", 1), SimpleResponse.class);
        JobTestSupport.request(TelderoParams.getJiayouCreateOrderParams("CPCC", "1000111122223333444", "4", "500"), SimpleResponse.class);
        FragmentActivity center = open();
        // 充值记录 stands on the 话费 tab
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        JobTestSupport.settle();
        JobTestSupport.shown(center, R.id.tv_recharge_record).performClick();
        Intent intent = JobTestSupport.waitForStart();
        android.app.Activity records = Robolectric.buildActivity(RechargeRecordListActivity.class, intent).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(records, "mine_recharge_records");
        RecyclerView rows = records.findViewById(R.id.rcv);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView no = rows.getChildAt(i).findViewById(R.id.tv_no);
            // Rows without tv_no, such as headers or footers, are skipped, so only record rows
            // count.
            if (no != null) {
                numbers.add(JobTestSupport.shown(no).getText() + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_money)).getText());
            }
        }
        assertEquals(Collections.singletonList("13900000000 49.80"), numbers);
    }

    /** The 中石化 tab asks once for the card mobile's code; a plan opens the pay dialog with the order's price and pay ways, which 关闭 closes; paid from the balance, the top-up reads as done and the balance is its price (495.00) less. */
    @Test
    public void aFuelCardTopUpPaidFromTheBalanceShowsItsResult() throws Exception {
        // A card is bound first so the fuel tab has one to show and select.
        JobTestSupport.request(TelderoParams.getAddCardParam("", "CPCC", "1000111122223333444", "示例持卡人", JobTestSupport.MOBILE), SimpleResponse.class);
        double before = Double.parseDouble(MineTestSupport.userInfo().getCredit2());
        FragmentActivity center = open();
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        JobTestSupport.settle();
        // The code dialog belongs to a DialogFragment found by its "oil-verifycode" tag in the
        // activity's fragment manager.
        Dialog code = ((RechargeVerifyCodeFragment) center.getSupportFragmentManager().findFragmentByTag("oil-verifycode")).getDialog();
        ((EditText) JobTestSupport.shown(code.findViewById(R.id.et_verifycode))).setText("8888");
        TextView sure = JobTestSupport.shown(code.findViewById(R.id.tv_sure));
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        JobTestSupport.settle();
        // Entering the code and confirming must dismiss the dialog before the tab can be used.
        assertFalse(code.isShowing());

        Fragment tab = center.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        // the card, chosen by its mark, over the add tile, which opens the add-card form
        JobTestSupport.save(center, "mine_recharge_fuel");
        RecyclerView cards = tab.getView().findViewById(R.id.rcv_card);
        JobTestSupport.shown(cards.getChildAt(0).findViewById(R.id.v_check));
        // The second child is the add tile, and tapping it starts the add-card form, checked
        // through its Intent alone.
        JobTestSupport.shown(cards.getChildAt(1).findViewById(R.id.iv_add)).performClick();
        assertEquals(RechargeAddCardActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
        RecyclerView plans = tab.getView().findViewById(R.id.rcv);
        PayDialogFragment pay = openPay(tab, plans);
        JobTestSupport.shown(pay.getView().findViewById(R.id.iv_cancel)).performClick();
        JobTestSupport.settle();
        // Once 关闭 is tapped the fragment holds no dialog, so the second openPay below creates a
        // new one.
        assertNull(pay.getDialog());

        pay = openPay(tab, plans);
        RecyclerView ways = pay.getView().findViewById(R.id.rv_pay_type);
        assertEquals("余额支付", JobTestSupport.<TextView>shown(ways.getChildAt(0).findViewById(R.id.tv_pay_type_name)).getText().toString());
        assertEquals("微信支付", JobTestSupport.<TextView>shown(ways.getChildAt(1).findViewById(R.id.tv_pay_type_name)).getText().toString());
        // Tapping the first way, the balance, pays at once with no further confirmation.
        JobTestSupport.shown(ways.getChildAt(0)).performClick();
        JobTestSupport.settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage);
        assertEquals("中石化余额充值500成功", JobTestSupport.shown(message).getText().toString());
        // The 500 plan costs 495.00, so the balance drops by 495.
        assertEquals(before - 495, Double.parseDouble(MineTestSupport.userInfo().getCredit2()), 0.001);
    }

    /** 清空 under the numbers the 话费 tab offers clears that tab's history: opened again, the tab offers none. */
    @Test
    public void theBillTabsClearedNumbersStayCleared() throws Exception {
        // The recorded top-up puts 13900000000 into the bill tab's history of numbers.
        JobTestSupport.request(TelderoParams.getMobileMakeRecordParams("13900000000", "1", 1), SimpleResponse.class);
        View page = typeOnTheBillTab(open(), "139");
        RecyclerView numbers = page.findViewById(R.id.recyclerViewPhone);
        assertEquals("13900000000", JobTestSupport.<TextView>shown(numbers.getChildAt(0).findViewById(R.id.textviewPhone)).getText().toString());
        JobTestSupport.shown(page.findViewById(R.id.textviewClear)).performClick();
        JobTestSupport.settle();
        // A newly built activity shows the clear was kept beyond the screen that made it.
        page = typeOnTheBillTab(open(), "139");
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerViewPhone)).getChildCount());
    }

    /** Types the number on the 话费 tab, whose numbers used before show under it. */
    private static View typeOnTheBillTab(FragmentActivity center, String number) throws Exception {
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        JobTestSupport.settle();
        View page = page(center, 1);
        JobTestSupport.<EditText>shown(page.findViewById(R.id.et_phone)).setText(number);
        JobTestSupport.settle();
        return page;
    }

    /** 余额 topped up with ODK (its code 8888), which settles a moment after the order: the checks wait for it and the top-up reads as done. */
    @Test
    public void anOdkTopUpThatSettlesAMomentLaterShowsItsResult() throws Exception {
        // Record "3" in paylist is rewritten so the third pay way, index 2, is ODK.
        server.setRecordField("paylist", "3", "type", "odkpay");
        server.setRecordField("paylist", "3", "name", "ODK支付");
        FragmentActivity center = open();
        View page = page(center, 0);
        RecyclerView ways = page.findViewById(R.id.recyclerPayMethods);
        assertEquals("ODK支付", JobTestSupport.<TextView>shown(ways.getChildAt(2).findViewById(R.id.tv_pay_type_name)).getText().toString());
        JobTestSupport.shown(ways.getChildAt(2).findViewById(R.id.relativeLayoutPay)).performClick();
        ((EditText) page.findViewById(R.id.editViewRechargeNum)).setText("30");
        JobTestSupport.shown(page.findViewById(R.id.textviewRechargeSure)).performClick();
        JobTestSupport.settle();
        Dialog odk = ShadowDialog.getLatestDialog();
        JobTestSupport.<EditText>shown(odk.findViewById(R.id.edittextVerification)).setText("8888");
        JobTestSupport.shown(odk.findViewById(R.id.textViewPositive)).performClick();
        // the order and its first checks answer while the payment is pending, with no time passing on the screen
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only now is the order paid, so the screen sees it settle on a later check.
        server.setPaid(true);
        try {
            JobTestSupport.settle();
            assertEquals("充值30余额成功", JobTestSupport.<TextView>shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
        } finally {
            server.setPaid(false);
        }
    }

    /** Taps the 500 yuan plan: the pay dialog shows the order's price. */
    private static PayDialogFragment openPay(Fragment tab, RecyclerView plans) throws Exception {
        // The first plan is the 500 yuan one, priced 495.00 on the order.
        JobTestSupport.shown(plans.getChildAt(0)).performClick();
        JobTestSupport.settle();
        // The pay dialog is a child fragment of the tab, not of the activity, under the tag "pay".
        PayDialogFragment pay = (PayDialogFragment) tab.getChildFragmentManager().findFragmentByTag("pay");
        assertEquals("495.00", JobTestSupport.<TextView>shown(pay.getView().findViewById(R.id.tv_money)).getText().toString());
        return pay;
    }

    @Test
    public void anUnpaidTopUpChangesNothing() throws Exception {
        String before = MineTestSupport.userInfo().getCredit2();
        topUp("30");
        // The server's unpaid answer reaches the user as a toast.
        assertEquals("未支付", JobTestSupport.toast());
        // Compared as the exact string, so even a formatting change to the stored balance fails.
        assertEquals(before, MineTestSupport.userInfo().getCredit2());
    }

    @Test
    public void noAmountSendsNothing() throws Exception {
        View page = topUp("");
        // An empty amount is turned away with this string, with no order sent.
        assertEquals(page.getResources().getString(R.string.string_no_recharge_num), JobTestSupport.toast());
    }

    /** Pays the amount on the balance tab. */
    private static View topUp(String amount) throws Exception {
        FragmentActivity center = open();
        View page = page(center, 0);
        JobTestSupport.save(center, "mine_recharge_balance");
        // The label must carry the stored balance string verbatim.
        assertEquals("当前余额: " + MineTestSupport.userInfo().getCredit2(), JobTestSupport.shown((TextView) page.findViewById(R.id.textviewBalance)).getText().toString());
        ((EditText) page.findViewById(R.id.editViewRechargeNum)).setText(amount);
        JobTestSupport.shown(page.findViewById(R.id.textviewRechargeSure)).performClick();
        JobTestSupport.settle();
        // The page is returned so callers can read its resources or views after the tap.
        return page;
    }

    /** Opens the centre as the Mine header's recharge button does (the Intent startTelderoRechargeCenterActivity builds). */
    private static FragmentActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoRechargeCenterActivity.class);
        // setup() runs create, start and resume, and the settle lets the tab data requests answer.
        FragmentActivity center = Robolectric.buildActivity(TelderoRechargeCenterActivity.class, intent).setup().get();
        JobTestSupport.settle();
        return center;
    }

    private static View page(FragmentActivity center, int tab) {
        // The pager must already have built the tab's fragment, otherwise findFragmentByTag
        // returns null and getView throws. Callers therefore select tab 1 or 2 and settle before
        // asking for it.
        return center.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView();
    }
}
