/*
 * Tests reporting a portrait live room. A helper signs in, opens room 1 through the room screen's
 * starter, taps the more button and then the report button, and builds the report screen from the
 * resulting Intent. One test picks the vulgarity reason and checks the toast, the screen
 * finishing, and the single record the server stored. The other checks that sending with no
 * reason, or with rb_other and nothing typed, leaves the server's reports unchanged.
 */
package com.teldero.main.ui.video;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** Reporting a live room: the viewer of a portrait live room reports it with a reason, which the server records. */
@RunWith(RobolectricTestRunner.class)
public class TelderoReportActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** Opens room 1 as a list of rooms does, then its menu and its report button. */
    private static TelderoReportActivity openReport() throws Exception {
        // Signing in comes first, and the room screen is then started from a bare Activity built
        // only to host the start.
        JobTestSupport.logInWithUserInfo();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(900);
        // Room id 1 is the roomid that the first test expects to find in the stored report.
        TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(host, "1", false, "");
        TelderoVisitorsVerticalActivity room = Robolectric.buildActivity(TelderoVisitorsVerticalActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(room.findViewById(R.id.iv_more)).performClick();
        JobTestSupport.shown(room.findViewById(R.id.iv_report)).performClick();
        Intent intent = waitForStart();
        return Robolectric.buildActivity(TelderoReportActivity.class, intent).setup().get();
    }

    @Test
    public void aReasonPickedIsReportedForTheRoomAndTheScreenCloses() throws Exception {
        TelderoReportActivity report = openReport();
        // The report screen names the room's owner, 示例自营店, as loaded for room 1.
        assertEquals("示例自营店", ((TextView) JobTestSupport.shown(report, R.id.tv_user_name)).getText().toString());

        JobTestSupport.shown(report.findViewById(R.id.rb_vulgarity)).performClick();
        // teldero_common_menu is the control that submits the chosen reason.
        JobTestSupport.shown(report.findViewById(R.id.teldero_common_menu)).performClick();
        settle();

        assertEquals("举报成功", JobTestSupport.toast());
        assertTrue(report.isFinishing());
        // server.records("reports") returns the stored reports as a JSON array string, which Gson
        // parses so the test can count the records and read their fields.
        JsonArray reports = JsonParser.parseString(server.records("reports")).getAsJsonArray();
        assertEquals(1, reports.size());
        JsonObject record = reports.get(0).getAsJsonObject();
        assertEquals("1", record.get("roomid").getAsString());
        // The stored content is the reason's label text, 低俗色情, not an id.
        assertEquals("低俗色情", record.get("content").getAsString());
    }

    @Test
    public void noReasonPickedOrAnEmptyOtherSendsNothing() throws Exception {
        TelderoReportActivity report = openReport();
        // The raw JSON from before the clicks is kept, so the final equality shows that neither
        // attempt stored anything.
        String before = server.records("reports");

        JobTestSupport.shown(report.findViewById(R.id.teldero_common_menu)).performClick();
        settle();
        assertEquals("请选择举报内容", JobTestSupport.toast());

        // Choosing rb_other without typing a reason gives the same toast as choosing nothing, and
        // the screen stays open.
        JobTestSupport.shown(report.findViewById(R.id.rb_other)).performClick();
        JobTestSupport.shown(report.findViewById(R.id.teldero_common_menu)).performClick();
        settle();
        assertEquals("请选择举报内容", JobTestSupport.toast());
        assertFalse(report.isFinishing());
        assertEquals(before, server.records("reports"));
    }
}
