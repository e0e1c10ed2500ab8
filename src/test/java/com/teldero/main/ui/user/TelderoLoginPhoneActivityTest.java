/*
 * Drives the phone log-in screen under Robolectric against the local API server that
 * JobTestSupport starts once for the class and stops after it. One test types the shared test
 * mobile with a wrong password, clicks log-in and checks what follows the server's answer. The
 * other checks that the log-in button's enabled state follows both text fields.
 */
package com.teldero.main.ui.user;

import static com.bf.get.future.JobTestSupport.toast;
import static com.bf.get.future.JobTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.manager.TelderoUserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Log-in with phone and password: what the screen does with a wrong password and an empty field. */
@RunWith(RobolectricTestRunner.class)
public class TelderoLoginPhoneActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndOpensNothing() throws Exception {
        Activity phone = Robolectric.buildActivity(TelderoLoginPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.login_mobile)).setText(JobTestSupport.MOBILE);
        ((EditText) phone.findViewById(R.id.login_pwd)).setText("654321");
        shown(phone, R.id.bt_login_phone).performClick();
        JobTestSupport.settle();

        // A refused log-in leaves four marks: the server's message as a toast, no activity
        // started, the screen not finishing, and the stored token still empty.
        assertEquals("账号或密码错误", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(phone.isFinishing());
        assertEquals("", TelderoUserManager.getInstance().getToken());
    }

    @Test
    public void theLogInButtonWaitsForBothFields() {
        Activity phone = Robolectric.buildActivity(TelderoLoginPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.login_mobile)).setText(JobTestSupport.MOBILE);
        // With only the mobile typed, the button is disabled; it turns enabled as soon as the
        // password text is set, with no click or settle in between.
        assertFalse(phone.findViewById(R.id.bt_login_phone).isEnabled());
        ((EditText) phone.findViewById(R.id.login_pwd)).setText(JobTestSupport.PASSWORD);
        assertTrue(phone.findViewById(R.id.bt_login_phone).isEnabled());
    }
}
