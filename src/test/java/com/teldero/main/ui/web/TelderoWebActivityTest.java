/*
 * Drives TelderoWebActivity against one local ApiServer shared by the whole class. The server
 * starts once before any test and stops after all of them. Each test logs in, then launches the
 * page through startWebActivity from a plain host activity. It builds the activity from the intent
 * that launch produced and lets pending work settle. Only then does it check the share result or
 * the toast.
 */
package com.teldero.main.ui.web;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import server.ApiServer;

/** A web page marked click=share shares the topic its shareid names; an unknown one is told so. */
@RunWith(RobolectricTestRunner.class)
public class TelderoWebActivityTest {

    /**
     * Shared by both tests, so it must be started before any test and stopped only after the last
     * one.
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
     * Logs in before launching; the shareid query parameter picks the topic the server is asked
     * for.
     */
    private static TelderoWebActivity open(String shareId) throws Exception {
        JobTestSupport.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoWebActivity.startWebActivity(host, "https://future.example/subject?click=share&shareid=" + shareId);
        // Builds the activity under test from the intent waitForStart hands back after the launch
        // above, so it carries the same URL.
        TelderoWebActivity web = Robolectric.buildActivity(TelderoWebActivity.class, waitForStart()).setup().get();
        // Lets the background lookup of the shared item finish before the caller asserts.
        settle();
        return web;
    }

    @Test
    public void theShareButtonHandsTheTopicsTitleAndLinkToTheShareSdk() throws Exception {
        TelderoWebActivity web = open("1");
        shown(web, R.id.tv_share).performClick();
        shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewSina)).performClick();
        settle();
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        // The newest ShareAction entry holds what the Sina tap handed over. It must carry the
        // topic title, then a link to the subject page for id 1.
        String msg = shared.get(shared.size() - 1).msg;
        assertTrue(msg, msg.contains("数码专题 http") && msg.contains("/subject/1.html?mid="));
    }

    @Test
    public void anUnknownSharedItemIsToldSo() throws Exception {
        open("99");
        // Share id 99 names no topic on the server, so the page shows a toast instead of sharing.
        assertEquals("分享内容不存在", JobTestSupport.toast());
    }
}
