/*
 * Logs in, swaps the kept token for one the server does not accept, and starts
 * TelderoMainActivity, whose requests lead the app to start TelderoDialogActivity with the
 * out-of-line type. The test builds that dialog from the captured intent, taps its negative
 * button, and checks that the login screen opens and that both the token and the stored user info
 * are cleared. One ApiServer serves the whole class.
 */
package com.teldero.main.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.main.TelderoMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** Forced re-login: the server says the user is invalid (1030043), the app asks, "确认退出" logs out. */
@RunWith(RobolectricTestRunner.class)
public class TelderoDialogActivityTest {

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
    public void anInvalidTokenLeadsToTheOutOfLineDialogAndLeavingLogsOut() throws Exception {
        JobTestSupport.logIn();
        // the session ends elsewhere: the token the app keeps is no longer valid
        TelderoUserManager.getInstance().setToken("expired-token");
        ActivityController<TelderoMainActivity> main = Robolectric.buildActivity(TelderoMainActivity.class).setup();
        Intent next = JobTestSupport.waitForStart();
        // Other activities may start first, so intents are taken until one names the dialog
        // activity, skipping any with a null component.
        while (next.getComponent() == null || !TelderoDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = JobTestSupport.waitForStart();
        }
        assertEquals(TelderoDialogActivity.OUT_OF_LINE, next.getStringExtra("dialogType"));

        TelderoDialogActivity dialog = Robolectric.buildActivity(TelderoDialogActivity.class, next).setup().get();
        assertEquals("重新登录", ((TextView) JobTestSupport.shown(dialog, R.id.textViewPositive)).getText().toString());
        // The negative button, not 重新登录, is the one that logs out.
        JobTestSupport.shown(dialog.findViewById(R.id.textViewNegative)).performClick();

        assertEquals(TelderoLoginActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
        assertEquals("", TelderoUserManager.getInstance().getToken());
        assertNull(TelderoShareData.getUserInfo(dialog));
        // Main is driven through to destroy so it does not outlive this test.
        main.pause().stop().destroy();
    }
}
