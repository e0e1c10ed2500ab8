package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.google.zxing.Result;
import com.teldero.main.ui.samecity.activity.TelderoQRCodePayActivity;
import com.teldero.main.ui.samecity.activity.TelderoQRPaySuccessActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityRedPocketDialogFragment;
import com.teldero.main.ui.shop.TelderoCaptureActivity;
import com.teldero.main.ui.user.TelderoScanningResultActivity;
import com.teldero.main.ui.web.TelderoWebActivity;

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

/** The capture screen handles a decoded shop receipt code and opens the pay screen for that shop. */
@RunWith(RobolectricTestRunner.class)
public class QRCodePayTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    @Before
    public void setUp() throws Exception {
        // a phone on silent: the capture screen plays no beep
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        JobTestSupport.logIn();
    }

    private static TelderoCaptureActivity scan(String text) throws Exception {
        TelderoCaptureActivity capture = Robolectric.buildActivity(TelderoCaptureActivity.class).setup().get();
        capture.handleDecode(new Result(text, null, null, null), null);
        settle();
        return capture;
    }

    /** The shop's pay screen for the scanned code: paying without an amount asks for one. */
    @Test
    public void aShopReceiptCodeOpensThePayScreenForThatShop() throws Exception {
        scan("https://example.com/app/shoppay?mcode=m1");
        Intent pay = waitForStart();
        assertEquals(TelderoQRCodePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("m1", pay.getStringExtra("mcode"));

        Activity screen = Robolectric.buildActivity(TelderoQRCodePayActivity.class, pay).setup().get();
        settle();
        assertEquals("示例自营店", ((TextView) JobTestSupport.shown(screen, R.id.tv_company)).getText().toString());
        JobTestSupport.shown(screen, R.id.btn_submit_receipt).performClick();
        assertEquals("请输入金额", JobTestSupport.toast());
    }

    /** The value a view of the dialog shows, asserting that it and the word before it show. */
    private static String label(View dialog, int id, String word) {
        TextView value = JobTestSupport.shown(dialog.findViewById(id));
        assertEquals(word, ((TextView) JobTestSupport.shown(((ViewGroup) value.getParent()).getChildAt(0))).getText().toString());
        return value.getText().toString();
    }

    /** An amount typed and 付款 tapped: the pay dialog tells the amount and the payer's balance by their words; paid from the balance, the paid screen tells the points and the shop's subsidy (5% of 10.00) the payment earned. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payingTheShopFromTheBalanceOpensThePaidScreen() throws Exception {
        scan("https://example.com/app/shoppay?mcode=m1");
        Activity screen = Robolectric.buildActivity(TelderoQRCodePayActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(screen, "qr_pay");
        JobTestSupport.<EditText>shown(screen, R.id.et_pay_credit).setText("10");
        JobTestSupport.shown(screen, R.id.btn_submit_receipt).performClick();
        settle();
        // the pay dialog with the balance chosen; paying it, the payment's check answers paid
        View dialog = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            dialog = f instanceof TelderoSameCityRedPocketDialogFragment ? f.getView() : dialog;
        }
        assertEquals("10", label(dialog, R.id.tv_red_pocket_total, "付款金额"));
        assertEquals("¥ " + server.userField(JobTestSupport.MOBILE, "credit2"), label(dialog, R.id.tv_red_pocket_price, "账户余额"));
        assertEquals("余额支付", label(dialog, R.id.tv_pay_type_name, "支付方式"));
        JobTestSupport.shown(dialog.findViewById(R.id.tv_red_pocket_pay)).performClick();
        Intent paid = waitForStart();
        assertEquals(TelderoQRPaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(TelderoQRPaySuccessActivity.class, paid).setup().get();
        settle();
        assertEquals("成功支付", JobTestSupport.<TextView>shown(result, R.id.tv_dhcg).getText().toString());
        assertEquals("10", JobTestSupport.<TextView>shown(result, R.id.tv_reward).getText().toString());
        assertEquals("0.50", JobTestSupport.<TextView>shown(result, R.id.tv_allowance).getText().toString());
        JobTestSupport.save(result, "qr_pay_result");
    }

    /** A prepaid-bill code: the pay ways are listed under the amount; WeChat picked shows its mark and is what 确认支付 pays with (the payment stand-in answers unpaid). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPrepaidBillCodeIsPaidTheWayTheUserPicks() throws Exception {
        scan("https://example.com/app/boosoopay/prepay/pay?mcode=m1");
        Activity screen = Robolectric.buildActivity(TelderoQRCodePayActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.<EditText>shown(screen, R.id.et_pay_credit).setText("10");
        JobTestSupport.shown(screen, R.id.btn_submit_receipt).performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup ways = dialog.findViewById(R.id.noscroll_listview_pay);
        assertEquals("微信支付", JobTestSupport.<TextView>shown(ways.getChildAt(1).findViewById(R.id.tv_payname)).getText().toString());
        JobTestSupport.shown(ways.getChildAt(1).findViewById(R.id.rlv_paymethod)).performClick();
        settle();
        assertFalse(JobTestSupport.shown(ways.getChildAt(0).findViewById(R.id.iv_paymethod)).isSelected());
        assertTrue(JobTestSupport.shown(ways.getChildAt(1).findViewById(R.id.iv_paymethod)).isSelected());
        JobTestSupport.shown(dialog.findViewById(R.id.tv_sure_pay)).performClick();
        settle();
        assertEquals("未支付", JobTestSupport.toast());
    }

    @Test
    public void anUnknownReceiptCodeShowsTheServerMessage() throws Exception {
        scan("https://example.com/app/shoppay?mcode=m99");
        assertEquals("无效的收款码", JobTestSupport.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A code that is no link the app knows: the scan result screen shows its text. */
    @Test
    public void aPlainCodeShowsItsTextOnTheResultScreen() throws Exception {
        scan("示例品牌");
        Activity result = Robolectric.buildActivity(TelderoScanningResultActivity.class, waitForStart()).setup().get();
        assertEquals("示例品牌", JobTestSupport.<TextView>shown(result, R.id.et_scanning_result).getText().toString());
        assertEquals("扫描结果", JobTestSupport.<TextView>shown(result, R.id.teldero_common_title).getText().toString());
        JobTestSupport.shown(result, R.id.teldero_common_back);
    }

    /** The user's domain set to example.com: a link of that site opens in the app's web screen, a link of another site whose name holds it goes to the scan result screen. */
    @Test
    public void onlyALinkOfTheUsersDomainOpensInTheWebScreen() throws Exception {
        server.setUserField(JobTestSupport.MOBILE, "domainUrl", "example.com");
        JobTestSupport.logInWithUserInfo();
        scan("https://m.example.com/goods/1.html");
        assertEquals(TelderoWebActivity.class.getName(), waitForStart().getComponent().getClassName());
        scan("https://myexample.com/about.html");
        assertEquals(TelderoScanningResultActivity.class.getName(), waitForStart().getComponent().getClassName());
    }
}
