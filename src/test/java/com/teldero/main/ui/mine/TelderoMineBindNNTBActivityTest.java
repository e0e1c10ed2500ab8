/*
 * Binds an NNTB account end to end. The sample user's is_nntb_bind is set to 1 on the local server
 * before log-in, and the settings screen's NNTB row starts the binding screen. The test then fills
 * in the mobile, sends a code, enters the code and a password, and taps 绑定. It expects the screen
 * to finish and the stored user info to carry the bound mobile and an is_niu of 1. The server runs
 * once for the class, and the flag stays on it until the server stops.
 */
package com.teldero.main.ui.mine;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** Bind NNTB from the settings screen: the code is sent from the screen's own button, the commit button binds the account on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoMineBindNNTBActivityTest {

    /**
     * Static, because the class-level hooks that start and stop it must be static.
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

    @Test
    public void theNntbAccountIsBoundFromTheScreensOwnButtons() throws Exception {
        // the settings screen offers the NNTB row only to an account the platform lets bind one
        server.setUserField(JobTestSupport.MOBILE, "is_nntb_bind", "1");
        // The log-in comes after the flag is set, so the stored user info the settings screen
        // reads already includes it.
        JobTestSupport.logInWithUserInfo();
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        shown(settings.findViewById(R.id.lin_bind_nntb)).performClick();
        Intent intent = JobTestSupport.waitForStart();
        assertEquals(TelderoMineBindNNTBActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(TelderoMineBindNNTBActivity.class, intent).setup().get();

        shown((EditText) screen.findViewById(R.id.et_mobile)).setText("13600000000");
        Button send = shown(screen, R.id.btn_send_code);
        send.performClick();
        // Settled twice, so work queued while the first pass ran has also run before the button
        // text is read.
        settle();
        settle();
        // the code is on its way: the button counts down
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("秒后重试"));

        shown((EditText) screen.findViewById(R.id.et_code)).setText("8888");
        shown((EditText) screen.findViewById(R.id.et_pwd)).setText("abc123");
        // The commit button is found by its visible text 绑定.
        shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "绑定")).performClick();
        settle();
        assertTrue(screen.isFinishing());
        // Read back through MineTestSupport, so the bound mobile and is_niu are what the user info
        // holds after the commit.
        assertEquals("13600000000", MineTestSupport.userInfo().getNntb_mobile());
        assertEquals("1", MineTestSupport.userInfo().getIs_niu());
    }
}
