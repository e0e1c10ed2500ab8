/*
 * Walks the reset-password flow across three screens: the mobile screen's send-code click, the
 * code screen, then TelderoForgetPassword in its reset form. Robolectric does not open activities
 * that the app starts. So each step takes the Intent from waitForStart() and builds the next
 * screen from it, and that screen receives whatever extras the previous one set. The fixed
 * 360x640dp xhdpi configuration applies to the whole class. Success is judged by the main screen
 * starting and by a fresh log-in with the new password.
 */
package com.teldero.main.ui.user;

import static com.bf.get.future.JobTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.main.TelderoMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** Reset password: the send-code button, the SMS code 8888, the new password; the account then logs in with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoVerificationMobileActivityTest {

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
    public void theSecondUserResetsThePasswordAndLogsInWithIt() throws Exception {
        Activity mobile = Robolectric.buildActivity(TelderoVerificationMobileActivity.class).setup().get();
        // 13900000000 must already be an account on the server, as the log-in at the end requires.
        // The send button has to be enabled once the number is typed.
        shown((EditText) mobile.findViewById(R.id.verification_mobile)).setText("13900000000");
        assertTrue(shown(mobile, R.id.bt_send_verification_code).isEnabled());
        mobile.findViewById(R.id.bt_send_verification_code).performClick();

        Intent next = JobTestSupport.waitForStart();
        Activity code = Robolectric.buildActivity(TelderoVerificationCodeActivity.class, next).setup().get();
        shown((EditText) code.findViewById(R.id.teldero_code_edit)).setText("8888");
        shown(code, R.id.bt_sure_verification_code).performClick();

        next = JobTestSupport.waitForStart();
        assertEquals(TelderoForgetPassword.class.getName(), next.getComponent().getClassName());
        Activity password = Robolectric.buildActivity(TelderoForgetPassword.class, next).setup().get();
        // The same password screen serves registration, where the title reads 设置密码. Here it must
        // read 重置密码, which shows that the screen was opened for a reset.
        assertEquals("重置密码", shown(password.<android.widget.TextView>findViewById(R.id.tv_title_forget_psw)).getText().toString());
        shown((EditText) password.findViewById(R.id.register_pwd)).setText("xyz789");
        shown((EditText) password.findViewById(R.id.register_re_pwd)).setText("xyz789");
        shown(password, R.id.bt_reset_psw).performClick();

        assertEquals(TelderoMainActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
        // The token is cleared first, so the log-in that follows starts from a signed-out state
        // and succeeds only with the new password.
        TelderoUserManager.getInstance().setToken("");
        JobTestSupport.logIn("13900000000", "xyz789");
    }
}
