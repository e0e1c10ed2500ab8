/*
 * Drives the phone-binding screen under Robolectric against a local API server that starts once
 * for the class and stops after its last test, so whatever one test changes on it stays there for
 * the next. Before each test the sample user logs in. The screen is reached through
 * openFromSettings, which taps the settings screen's mobile row and builds the screen from the
 * Intent that tap started. The tests cover a full bind ending in a fresh log-in with the new
 * phone, a malformed number refused on the screen, and a wrong code refused by the server.
 */
package com.teldero.main.ui.mine;

import static com.bf.get.future.JobTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoShareData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Bind (change) the phone from the settings screen: the code is sent, the new phone and password are bound on the server. */
@RunWith(RobolectricTestRunner.class)
public class TelderoBindingPhoneActivityTest {

    /**
     * Static, because the class-level JUnit hooks that set and clear it must be static; all tests
     * of the class share it.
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

    /**
     * Runs before every test, so each one begins with the sample user's session and stored user
     * info.
     */
    @Before
    public void logIn() throws Exception {
        JobTestSupport.logInWithUserInfo();
    }

    /** The screen as the settings screen's mobile row opens it. */
    private static Activity openFromSettings() throws InterruptedException {
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        // The tap goes to the parent of the mobile text, the row the user taps on the settings
        // screen.
        shown((View) settings.findViewById(R.id.tv_mobile).getParent()).performClick();
        Intent intent = JobTestSupport.waitForStart();
        // Confirms that the row leads to the binding screen before that screen is built from the
        // same Intent, so any extras the settings screen put in it reach the screen.
        assertEquals(TelderoBindingPhoneActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TelderoBindingPhoneActivity.class, intent).setup().get();
    }

    @Test
    public void theNewPhoneIsBoundAndLogsIn() throws Exception {
        // the second user changes phones, so the sample user stays as the other tests expect
        JobTestSupport.logIn("13900000000", "654321");
        // Stores the user info that MineTestSupport.userInfo() gives after the second user's
        // log-in, so the screen works on that account and not on the sample user that logIn set
        // up.
        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(), MineTestSupport.userInfo());
        Activity screen = openFromSettings();
        ((EditText) screen.findViewById(R.id.ev_bind_phone)).setText("13700000000");
        shown(screen.findViewById(R.id.textViewGetVcode)).performClick();
        // Lets the send-code request and its callbacks finish before the countdown is checked.
        JobTestSupport.settle();
        // the code is on its way: the send button gives way to the countdown
        shown(screen, R.id.textViewGetVcodeTime);

        ((EditText) screen.findViewById(R.id.editViewGetVcode)).setText("8888");
        ((EditText) screen.findViewById(R.id.editTextBindPwd)).setText("abc123");
        ((EditText) screen.findViewById(R.id.editTextBindPwdSure)).setText("abc123");
        shown(screen, R.id.tv_BindPhone).performClick();
        JobTestSupport.settle();
        assertEquals("绑定成功", JobTestSupport.toast());
        assertTrue(screen.isFinishing());

        // Logging in with the new phone and the new password shows that the server rebound the
        // account; the mobile read back afterwards must be the new number.
        JobTestSupport.logIn("13700000000", "abc123");
        assertEquals("13700000000", MineTestSupport.userInfo().getMobile());
    }

    @Test
    public void anInvalidPhoneIsRefusedBeforeAnyRequest() throws Exception {
        Activity screen = openFromSettings();
        ((EditText) screen.findViewById(R.id.ev_bind_phone)).setText("1370000");
        shown(screen.findViewById(R.id.textViewGetVcode)).performClick();
        JobTestSupport.settle();
        assertEquals("手机号码格式错误", JobTestSupport.toast());
        // no code was sent: no countdown
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.textViewGetVcodeTime).getVisibility());
        // With no code sent, the bind button stays disabled, so nothing can be submitted either.
        assertFalse(screen.findViewById(R.id.tv_BindPhone).isEnabled());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() throws Exception {
        Activity screen = openFromSettings();
        ((EditText) screen.findViewById(R.id.ev_bind_phone)).setText("13700000000");
        ((EditText) screen.findViewById(R.id.editViewGetVcode)).setText("1234");
        ((EditText) screen.findViewById(R.id.editTextBindPwd)).setText("abc123");
        ((EditText) screen.findViewById(R.id.editTextBindPwdSure)).setText("abc123");
        shown(screen.findViewById(R.id.tv_BindPhone)).performClick();
        JobTestSupport.settle();
        assertEquals("验证码错误", JobTestSupport.toast());
        assertFalse(screen.isFinishing());
        // The account still carries the sample user's mobile, so the refused bind changed nothing
        // on the server.
        assertEquals(JobTestSupport.MOBILE, MineTestSupport.userInfo().getMobile());
    }
}
