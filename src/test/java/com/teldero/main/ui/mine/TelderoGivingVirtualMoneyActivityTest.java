/*
 * Exercises the transfer screen against a class-wide local API server. Before each test the sample
 * user logs in and sets the payment password through the same request the app sends, encrypted
 * with TelderoSimpleCrypto and the master password. One test reaches the screen from the finances
 * screen's giving entry, checks recipient 2's nickname, moves 10 and reads both balances back from
 * the server. Another opens the screen as the second user with isopen_bodougiven set to 1. The
 * last shows a transfer refused first for a missing nickname check and then for a wrong password.
 * Because the server outlives each test, balances one test changes stay for the later ones.
 */
package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.util.TelderoSimpleCrypto;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** Transfer (from my finances): the recipient is checked, then the amount goes to them with the payment password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGivingVirtualMoneyActivityTest {

    /**
     * Static and shared by all tests, because the class-level hooks that manage it must be static.
     */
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
    public void setPayPassword() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // The password is encrypted once and passed twice, as the password and its confirmation,
        // next to the code 8888 the request carries.
        String pwd = TelderoSimpleCrypto.Encrypt("654321", TelderoSimpleCrypto.masterPassword);
        JobTestSupport.request(TelderoParams.getUserSubPwdAppData("8888", pwd, pwd), com.teldero.main.entity.mine.TelderoBaseWithoutInfo.class);
    }

    @Test
    public void tenGoesToUserTwo() throws Exception {
        Activity finances = Robolectric.buildActivity(TelderoMyFinancesActivity.class).setup().get();
        JobTestSupport.settle();
        // The giving entry is found by its visible title string.
        View item = MineTestSupport.findText(finances.getWindow().getDecorView(), finances.getString(R.string.giving_title));
        // Climbs from the title text to the first ancestor that has a click listener, the view
        // that a tap on the entry reaches.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        JobTestSupport.shown(item).performClick();
        Intent next = JobTestSupport.waitForStart();
        Activity screen = Robolectric.buildActivity(TelderoGivingVirtualMoneyActivity.class, next).setup().get();
        JobTestSupport.settle();

        ((EditText) screen.findViewById(R.id.bosooId)).setText("2");
        // The recipient id must be checked first; the nickname the server returns for user 2 fills
        // userNickName.
        JobTestSupport.shown(screen, R.id.checkId).performClick();
        JobTestSupport.settle();
        assertEquals("第二位用户", JobTestSupport.<EditText>shown(screen, R.id.userNickName).getText().toString());

        ((EditText) screen.findViewById(R.id.money)).setText("10");
        ((EditText) screen.findViewById(R.id.telderoPwd)).setText("654321");
        // Records the filled form under the name mine_giving before it is confirmed.
        JobTestSupport.save(screen, "mine_giving");
        // The confirm button is found by its visible text 确认转赠.
        JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "确认转赠")).performClick();
        JobTestSupport.settle();
        assertEquals("转赠成功", JobTestSupport.toast());
        assertTrue(screen.isFinishing());
        // Worked numbers: the recipient reads 10.00 and the sender reads 490.00, so exactly 10
        // left the sender's 500.00 and arrived.
        assertEquals("10.00", server.userField("13900000000", "credit2"));
        assertEquals("490.00", server.userField(JobTestSupport.MOBILE, "credit2"));
    }

    @Test
    public void withBobiGivingClosedBodouIsChosen() throws Exception {
        // Set before the log-in, so the session and stored user info already carry the flag when
        // the screen is built.
        server.setUserField("13900000000", "isopen_bodougiven", "1");
        JobTestSupport.logInWithUserInfo("13900000000", "654321");
        Activity screen = Robolectric.buildActivity(TelderoGivingVirtualMoneyActivity.class).setup().get();
        JobTestSupport.save(screen, "mine_giving_bodou");

        assertEquals(View.GONE, screen.findViewById(R.id.radioBoBi).getVisibility());
        assertTrue(JobTestSupport.<RadioButton>shown(screen, R.id.radioBoDou).isChecked());
        // The amount shown must equal the second user's credit3 as the server holds it, so the
        // label and the balance both switch to bodou.
        assertEquals("当前播豆", JobTestSupport.<TextView>shown(screen, R.id.moneyCount).getText().toString());
        assertEquals(server.userField("13900000000", "credit3"), JobTestSupport.<TextView>shown(screen, R.id.tv_total_money).getText().toString());
    }

    @Test
    public void nothingMovesUncheckedOrWithAWrongPassword() throws Exception {
        // Read before the attempts, so the final check compares against the balance this test
        // found, whatever earlier tests left behind.
        String before = server.userField(JobTestSupport.MOBILE, "credit2");
        Activity screen = Robolectric.buildActivity(TelderoGivingVirtualMoneyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.bosooId)).setText("2");
        ((EditText) screen.findViewById(R.id.money)).setText("10");
        ((EditText) screen.findViewById(R.id.telderoPwd)).setText("111111");
        JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "确认转赠")).performClick();
        // No settle comes before this check, so the refusal happens on the screen, before any
        // request.
        assertEquals("请先验证昵称", JobTestSupport.toast());

        // Now the nickname check runs, so the next confirm reaches the server, which refuses
        // 111111 because setPayPassword set 654321.
        JobTestSupport.shown(screen.findViewById(R.id.checkId)).performClick();
        JobTestSupport.settle();
        JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "确认转赠")).performClick();
        JobTestSupport.settle();
        assertEquals("支付密码错误", JobTestSupport.toast());
        assertEquals(before, server.userField(JobTestSupport.MOBILE, "credit2"));
    }
}
