/*
 * Binds a referrer on TelderoBindUpActivity against the test server. An id is checked first, which
 * fills in that user's nickname and account, and is then confirmed. The binding is read back
 * through MineTestSupport.userInfo. A confirm without a check, or a check of an unknown id, shows
 * a toast and leaves the screen open.
 */
package com.teldero.main.ui.mine;

import static com.bf.get.future.JobTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** Bind a referrer (superior) by the id, checked first, then confirmed. */
@RunWith(RobolectricTestRunner.class)
public class TelderoBindUpActivityTest {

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
     * Each test starts logged in with user info loaded, so the screen acts for the current user.
     */
    @Before
    public void logIn() throws Exception {
        JobTestSupport.logInWithUserInfo();
    }

    @Test
    public void theCheckedReferrerIsBound() throws Exception {
        Activity screen = Robolectric.buildActivity(TelderoBindUpActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_superior)).setText("2");
        shown(screen.findViewById(R.id.checkId)).performClick();
        JobTestSupport.settle();
        // Checking id 2 shows that user's nickname and account number.
        assertEquals("第二位用户", shown((TextView) screen.findViewById(R.id.userNickName)).getText().toString());
        assertEquals("13900000000", shown((TextView) screen.findViewById(R.id.toUserId)).getText().toString());

        shown(screen, R.id.btn_confirm).performClick();
        JobTestSupport.settle();
        assertTrue(screen.isFinishing());
        // The server's agentid for the current user is the bound referrer's id.
        assertEquals("2", MineTestSupport.userInfo().getAgentid());
    }

    @Test
    public void withNoIdThePlatformIsBound() throws Exception {
        Activity screen = Robolectric.buildActivity(TelderoBindUpActivity.class).setup().get();
        shown(screen.findViewById(R.id.btn_superior)).performClick();
        JobTestSupport.settle();
        assertTrue(screen.isFinishing());
        // Binding with no id stores agentid "0".
        assertEquals("0", MineTestSupport.userInfo().getAgentid());
    }

    @Test
    public void anUncheckedOrUnknownIdIsNotBound() throws Exception {
        Activity screen = Robolectric.buildActivity(TelderoBindUpActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_superior)).setText("99");
        shown(screen.findViewById(R.id.btn_confirm)).performClick();
        // A confirm before any check is refused at once, with no request, so no settle is needed.
        assertEquals("请先验证上级ID", JobTestSupport.toast());

        shown(screen.findViewById(R.id.checkId)).performClick();
        JobTestSupport.settle();
        assertEquals("用户不存在", JobTestSupport.toast());
        // After both refusals the screen stays open.
        assertFalse(screen.isFinishing());
    }
}
