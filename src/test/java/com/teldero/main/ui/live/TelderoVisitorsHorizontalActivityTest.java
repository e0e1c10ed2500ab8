/*
 * Opens a landscape-type live room the way the app's router does and checks it against a local API
 * server that is started once for the whole class rather than per test. Each test logs in, calls
 * the room's static starter, builds the activity from the intent that call fired, and waits until
 * the server's room title is shown before acting. The tests then tap controls and check which of
 * them are visible, the requested orientation, the favorite label, the chat rows and the
 * red-packet dialogs. Several tests reuse the portrait tests' helpers to send packets.
 */
package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoCreateHongBao;
import com.teldero.main.entity.video.TelderoDataHongBao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** A landscape (room_type 0) live room opened as the router opens it, against the server and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoVisitorsHorizontalActivityTest {

    /**
     * Shared by every test in the class: set before the first test runs and stopped after the
     * last.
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

    private static void waitFor(TextView view, String text) throws InterruptedException {
        // Polls at most 250 times. Each pass sleeps 20 ms of real time so work on other threads
        // can finish, then advances the main looper 100 ms so posted callbacks run. The loop stops
        // as soon as the text matches, so the worst case is about 5 s of real waiting.
        for (int i = 0; i < 250 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Asserted after the loop, so a timeout fails with the text last shown rather than
        // hanging.
        assertEquals(text, view.getText().toString());
    }

    private static TelderoVisitorsHorizontalActivity openRoom() throws InterruptedException {
        return openRoomController().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive configuration changes
     * and the rest of the lifecycle itself.
     */
    private static ActivityController<TelderoVisitorsHorizontalActivity> openRoomController() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the start is ignored within 800 ms of the last one (TelderoTools.isFastDoubleClick)
        Thread.sleep(900);
        // 900 ms is past the 800 ms window even when the previous test has just opened a room.
        TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivityNewTask(app, "1");
        // The starter only fires an intent. Robolectric records it instead of launching, so the
        // test takes it and builds the activity itself. A null here means the start was dropped.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<TelderoVisitorsHorizontalActivity> controller = Robolectric.buildActivity(TelderoVisitorsHorizontalActivity.class, intent).setup();
        // The title comes from the server's sample room, so seeing it means the room data has
        // loaded.
        waitFor((TextView) controller.get().findViewById(R.id.meeting_title), "示例直播间：新品手机");
        return controller;
    }

    /** The controls shown: the ids among these that the user sees. */
    private static List<Integer> seen(Activity room, int... ids) {
        List<Integer> seen = new ArrayList<>();
        // Keeps the order of the ids passed in. Comparing with a one-element list therefore also
        // proves that no other id of the group is visible.
        for (int id : ids) {
            if (room.findViewById(id).isShown()) {
                seen.add(JobTestSupport.shown(room, id).getId());
            }
        }
        return seen;
    }

    /** Upright the room shows one 返回 (leaving), 分享 and 暂停 over the video; 全屏 turns it, and landscape shows the video whole with its own 返回 (back upright), 分享 and 暂停. */
    @Test
    public void eachOrientationShowsOneBackShareAndPause() throws Exception {
        JobTestSupport.logIn();
        ActivityController<TelderoVisitorsHorizontalActivity> controller = openRoomController();
        TelderoVisitorsHorizontalActivity room = controller.get();
        int[] backs = {R.id.meeting_return_vertical_image, R.id.layout_meeting_return_land_image, R.id.meeting_return_vertical_image2};
        int[] shares = {R.id.meeting_show_share_image, R.id.meeting_land_share};
        int[] pauses = {R.id.meeting_vertical_play_image, R.id.meeting_land_play_image_p, R.id.meeting_play_image_land};
        JobTestSupport.save(room, "live_land_room_upright");
        assertEquals(List.of(R.id.meeting_return_vertical_image), seen(room, backs));
        assertEquals(List.of(R.id.meeting_show_share_image), seen(room, shares));
        assertEquals(List.of(R.id.meeting_vertical_play_image), seen(room, pauses));
        // Upright the pager must be visible; in landscape it is asserted hidden.
        JobTestSupport.shown(room, R.id.viewpager_meeting);

        JobTestSupport.shown(room, R.id.full_screen_image).performClick();
        // The click only requests landscape. Robolectric does not rotate by itself, so the test
        // sets the land qualifier and sends the configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric recreates an activity that does not handle the change itself, so the same
        // instance shows the room kept running through the turn.
        assertSame(room, controller.get());
        JobTestSupport.save(room, "live_land_room_landscape");
        assertEquals(List.of(R.id.layout_meeting_return_land_image), seen(room, backs));
        assertEquals(List.of(R.id.meeting_land_share), seen(room, shares));
        assertEquals(List.of(R.id.meeting_play_image_land), seen(room, pauses));
        assertFalse(room.findViewById(R.id.viewpager_meeting).isShown());

        // its 返回 turns the room upright again
        JobTestSupport.shown(room.findViewById(R.id.layout_meeting_return_land_image)).performClick();
        // Same steps as the turn to landscape, in reverse: a portrait request, then the port
        // qualifier and a configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(R.id.meeting_return_vertical_image), seen(room, backs));
        controller.pause().stop().destroy();
    }

    /** How many shown text views hold the text. */
    private static int shown(View view, String text) {
        // A matching text view counts once, and a ViewGroup sums its children. For example, two
        // chat rows that both contain the text give 2.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shown(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return count;
    }

    @Test
    public void theRoomShowsTheServersRoomAndCanBeCollected() throws Exception {
        JobTestSupport.logIn();
        TelderoVisitorsHorizontalActivity activity = openRoom();

        TextView favorite = activity.findViewById(R.id.meeting_text_favorite);
        JobTestSupport.shown(favorite).performClick();
        // The label changes only after the server's reply is handled, so it is polled rather than
        // read once.
        waitFor(favorite, RuntimeEnvironment.getApplication().getString(R.string.string_meeting_favorited));
    }

    @Test
    public void aHotWordTappedIsSentThroughTheImAndShowsInTheChat() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // the main screen logs the user into IM with the account the server gave
        TelderoUserLoginEntity.DataBean.UserInfo user = TelderoShareData.getUserInfo();
        TelderoMyApplication.getApplication().bsMessageManager.login(user.getTim_identifier(), user.getTim_usersig(), null);
        TelderoVisitorsHorizontalActivity activity = openRoom();

        JobTestSupport.shown(activity, R.id.meeting_hot_words_land).performClick();
        ListView hotWords = JobTestSupport.shown(activity, R.id.list_hot_words_meeting);
        // The first hot word of the sample room. Tapping row 0 sends it as a chat message.
        assertEquals("新品", hotWords.getAdapter().getItem(0));
        hotWords.performItemClick(JobTestSupport.shown(hotWords.getChildAt(0)), 0, 0);
        settle();

        assertEquals(View.GONE, hotWords.getVisibility());
        // Counted over the whole chat list, so the message must appear exactly once.
        assertEquals(1, shown(activity.findViewById(R.id.recyclerViewMeetingChat), "示例用户 新品"));
    }

    @Test
    public void theRoomsRedPacketOpensItsRecordListWithTheShareTaken() throws Exception {
        // The second user sends a packet of 10 in two shares. The viewer then logs in and sees it
        // offered in the room.
        TelderoVisitorsHongbaoTest.sendPacketOfTenInTwo();
        JobTestSupport.logInWithUserInfo();
        TelderoVisitorsHorizontalActivity activity = openRoom();
        settle();
        JobTestSupport.save(activity, "live_land_room");
        JobTestSupport.shown(activity, R.id.textViewRedPacketRecord).performClick();
        settle();
        // Opening the packet takes the viewer's share, after which the record dialog replaces the
        // grab dialog.
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.i_open_hongbao)).performClick();
        settle();
        // the record list: its header, then one row, the share the viewer took (10 in two shares)
        Dialog record = ShadowDialog.getLatestDialog();
        ListView list = record.findViewById(R.id.list_hongbao_record);
        // The header plus one row: only the viewer's share of 5 has been taken, and the other
        // share is still left.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        JobTestSupport.shown(row.findViewById(R.id.list_hongbao_r_username));
        assertEquals("5余额", JobTestSupport.<TextView>shown(row.findViewById(R.id.list_hongbao_r_price)).getText().toString());
        // Dismissed by hand because this class has no per-test teardown that closes dialogs left
        // showing.
        record.dismiss();
    }

    /** A packet the viewer took before entering the room opens straight on its record, with the share taken. */
    @Test
    public void aPacketAlreadyTakenOpensItsRecordWithTheShareTaken() throws Exception {
        // Same packet as sendPacketOfTenInTwo, but the response is kept because its id is needed
        // to take a share directly.
        JobTestSupport.logIn("13900000000", "654321");
        TelderoCreateHongBao created = (TelderoCreateHongBao) JobTestSupport.request(
                TelderoParams.getRoomCreateRoomHongbaoData("1", "2", "5", "恭喜发财", "2"), TelderoCreateHongBao.class);
        JobTestSupport.logInWithUserInfo();
        // The viewer takes a share through the API before the room is opened, so tapping the
        // packet shows the record and no grab dialog.
        JobTestSupport.request(TelderoParams.getRoomRealqiangRoomHongbaoData("" + created.getData().getInfo().getId()), TelderoDataHongBao.class);
        TelderoVisitorsHorizontalActivity activity = openRoom();
        settle();
        JobTestSupport.shown(activity, R.id.textViewRedPacketRecord).performClick();
        settle();
        Dialog record = ShadowDialog.getLatestDialog();
        // The viewer's own share appears in the record's header field rather than as a list row.
        assertEquals("5余额", JobTestSupport.<TextView>shown(record.findViewById(R.id.my_hongbao_price)).getText().toString());
        record.dismiss();
    }
}
