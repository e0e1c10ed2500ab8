/*
 * Covers how a portrait live room ends for a viewer: an end-live IM message for this room closes
 * it and opens the end screen, one for another room is ignored, and an unknown room id only shows
 * a toast. Rooms are opened through the real launcher method from a plain host activity, and the
 * started intent is then built under Robolectric. The chat tests also log the IM manager in with
 * the user's identity so custom messages sent from another session reach the room.
 */
package com.teldero.main.ui.live;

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
import com.miratix.BSReceiveMessageBody;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import server.ApiServer;

/** The end of a portrait live room for its viewer, and a room the server does not know. */
@RunWith(RobolectricTestRunner.class)
public class TelderoVisitorsEndActivityTest {

    /**
     * One server serves all three tests.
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

    private static TelderoVisitorsVerticalActivity openRoom(String id) throws Exception {
        // A bare host activity is needed only as the context the launcher starts the room from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(900);
        TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(host, id, false, "");
        // The room is built from the exact intent the launcher started, so the test follows the
        // launcher's extras rather than a hand-made intent.
        TelderoVisitorsVerticalActivity room = Robolectric.buildActivity(TelderoVisitorsVerticalActivity.class, waitForStart()).setup().get();
        settle();
        return room;
    }

    /** Logs in with the user's IM identity too, so the room's chat messages reach it, and opens room 1. */
    private static TelderoVisitorsVerticalActivity openRoomOneInChat() throws Exception {
        JobTestSupport.logInWithUserInfo();
        TelderoUserLoginEntity.DataBean.UserInfo user = TelderoShareData.getUserInfo();
        // The IM login uses the identifier and signature from the stored user info, which exists
        // only after logInWithUserInfo.
        TelderoMyApplication.getApplication().bsMessageManager.login(user.getTim_identifier(), user.getTim_usersig(), null);
        TelderoVisitorsVerticalActivity room = openRoom("1");
        return room;
    }

    @Test
    public void whenTheAnchorEndsTheRoomTheViewerSeesTheEndScreenWithTheServersRoom() throws Exception {
        TelderoVisitorsVerticalActivity room = openRoomOneInChat();

        // the anchor's end of the broadcast reaches the room as a custom IM message from the anchor's session
        BSReceiveMessageBody end = new BSReceiveMessageBody();
        // The message says "endlive", marks it as savable with "1", and names chat room "room1",
        // the room that room 1 joins.
        end.setCustomtype("endlive");
        end.setCansave("1");
        end.setChatroomid("room1");
        // The helper from TelderoVisitorsVerticalActivityTest sends the body to "room1" from a
        // different IM session, as the anchor would.
        TelderoVisitorsVerticalActivityTest.sendAsAnotherUser(end, "room1", true);
        Intent intent = waitForStart();
        // The room must both start the end screen and finish itself.
        assertTrue(room.isFinishing());

        // The end screen is built from the room's intent, and the title and viewer count it shows
        // come from the server's data for room 1.
        TelderoVisitorsEndActivity endScreen = Robolectric.buildActivity(TelderoVisitorsEndActivity.class, intent).setup().get();
        settle();
        assertEquals("示例直播间：新品手机", ((TextView) JobTestSupport.shown(endScreen, R.id.tv_title)).getText().toString());
        assertEquals("128人观看", ((TextView) JobTestSupport.shown(endScreen, R.id.tv_visitor_count)).getText().toString());

        // 微信 shares the room's title followed by the address of its page, /room/1.html
        JobTestSupport.shown(endScreen, R.id.rb_wx).performClick();
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        // Only the newest "ShareAction" log item is read, so earlier shares from other tests do
        // not matter.
        String message = shared.get(shared.size() - 1).msg;
        // The shared text is the room title, a space, then an http address ending in the room's
        // page path.
        assertTrue(message, message.contains("示例直播间：新品手机 http") && message.contains("/room/1.html"));

        // the anchor's avatar leads to the anchor's page
        JobTestSupport.shown(endScreen.findViewById(R.id.iv_head)).performClick();
        Intent page = waitForStart();
        assertEquals(TelderoPersonalPageActivity.class.getName(), page.getComponent().getClassName());
        // The anchor's page is opened for id "1", the anchor of room 1.
        assertEquals("1", page.getStringExtra("march_id"));
    }

    @Test
    public void theEndOfAnotherRoomLeavesThisRoomOpen() throws Exception {
        TelderoVisitorsVerticalActivity room = openRoomOneInChat();

        BSReceiveMessageBody end = new BSReceiveMessageBody();
        end.setCustomtype("endlive");
        // The message names "room2", so room 1 must ignore it and stay open.
        end.setChatroomid("room2");
        TelderoVisitorsVerticalActivityTest.sendAsAnotherUser(end, "room2", true);
        assertFalse(room.isFinishing());
    }

    @Test
    public void aRoomTheServerDoesNotKnowShowsItsMessage() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // Id "999" is unknown to the server, so the room shows the server's message.
        TelderoVisitorsVerticalActivity room = openRoom("999");

        assertEquals("直播间不存在", JobTestSupport.toast());
        // the room only says so: it stays open, with no end screen
        assertFalse(room.isFinishing());
    }
}
