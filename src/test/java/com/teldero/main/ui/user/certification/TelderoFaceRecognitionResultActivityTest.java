/*
 * Checks the face-check result screen for a failed audit. The screen is started through its own
 * static starter from a signed-in screen with RPSDK.AUDIT.AUDIT_FAIL. It must show the error
 * panel, keep the success panel GONE, and finish when the error button is pressed.
 */
package com.teldero.main.ui.user.certification;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.security.rp.RPSDK;
import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** The face check's result as the app shows it when the verification (its stand-in) did not pass. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoFaceRecognitionResultActivityTest {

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
    public void aFailedCheckShowsTheFailurePanelThatClosesTheScreen() throws Exception {
        // The starter only starts an activity. The screen is then built from the Intent that
        // waitForStart() returns, because Robolectric does not open it by itself.
        TelderoFaceRecognitionResultActivity.startFaceRecognitionResultActivity(TelderoPersonalPageActivityTest.signedInScreen(), RPSDK.AUDIT.AUDIT_FAIL);
        TelderoFaceRecognitionResultActivity result = Robolectric.buildActivity(TelderoFaceRecognitionResultActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(result, R.id.rl_error);
        // The check is for GONE, not just INVISIBLE, so the success layout must take no space
        // beside the error panel.
        assertEquals(View.GONE, result.findViewById(R.id.rl_success).getVisibility());
        JobTestSupport.shown(result, R.id.bt_error).performClick();
        assertTrue(result.isFinishing());
    }
}
