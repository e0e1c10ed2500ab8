package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.ApiServer;

/** J11 and S4, a landscape (room_type 0) live room opened as the router opens it, against the server and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoVisitorsHorizontalActivityTest {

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
        for (int i = 0; i < 250 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(text, view.getText().toString());
    }

    private static TelderoVisitorsHorizontalActivity openRoom() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the start is ignored within 800 ms of the last one (TelderoTools.isFastDoubleClick)
        Thread.sleep(900);
        TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivityNewTask(app, "1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        TelderoVisitorsHorizontalActivity activity = Robolectric.buildActivity(TelderoVisitorsHorizontalActivity.class, intent).setup().get();
        waitFor((TextView) activity.findViewById(R.id.meeting_title), "示例直播间：新品手机");
        return activity;
    }

    /** How many shown text views hold the text. */
    private static int shown(View view, String text) {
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
        favorite.performClick();
        waitFor(favorite, RuntimeEnvironment.getApplication().getString(R.string.string_meeting_favorited));
    }

    @Test
    public void aHotWordTappedIsSentThroughTheImAndShowsInTheChat() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // the main screen logs the user into IM with the account the server gave
        TelderoUserLoginEntity.DataBean.UserInfo user = TelderoShareData.getUserInfo();
        TelderoMyApplication.getApplication().bsMessageManager.login(user.getTim_identifier(), user.getTim_usersig(), null);
        TelderoVisitorsHorizontalActivity activity = openRoom();

        activity.findViewById(R.id.meeting_hot_words_land).performClick();
        ListView hotWords = activity.findViewById(R.id.list_hot_words_meeting);
        assertEquals("新品", hotWords.getAdapter().getItem(0));
        hotWords.performItemClick(null, 0, 0);
        settle();

        assertEquals(View.GONE, hotWords.getVisibility());
        assertEquals(1, shown(activity.findViewById(R.id.recyclerViewMeetingChat), "示例用户 新品"));
    }

    @Test
    public void theRoomsRedPacketOpensItsRecordListWithTheShareTaken() throws Exception {
        TelderoVisitorsHongbaoTest.sendPacketOfTenInTwo();
        JobTestSupport.logInWithUserInfo();
        TelderoVisitorsHorizontalActivity activity = openRoom();
        settle();
        JobTestSupport.save(activity, "live_land_room");
        JobTestSupport.shown(activity, R.id.textViewRedPacketRecord).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.i_open_hongbao).performClick();
        settle();
        // the record list: its header, then one row, the share the viewer took (10 in two shares)
        Dialog record = ShadowDialog.getLatestDialog();
        ListView list = record.findViewById(R.id.list_hongbao_record);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        JobTestSupport.shown(row.findViewById(R.id.list_hongbao_r_username));
        assertEquals("5余额", JobTestSupport.<TextView>shown(row.findViewById(R.id.list_hongbao_r_price)).getText().toString());
        record.dismiss();
    }
}
