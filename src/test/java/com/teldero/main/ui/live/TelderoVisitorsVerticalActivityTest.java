package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.home.holder.TelderoHomeBoyGirlItemHolder;
import com.teldero.main.view.player.TelderoPlayerView;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.ApiServer;

/** J11, a portrait (room_type 1) live room opened from a home live cell, against the server and the LiteAV stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TelderoVisitorsVerticalActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = TelderoPlayerView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Room 1 as a home live cell opens it (the cell sits in a screen of the app), its requests answered. */
    static TelderoVisitorsVerticalActivity openFromHomeCell() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoHomePageVideoBean.Video video = new TelderoHomePageVideoBean.Video();
        video.setId("1");
        video.setVideotype("1");
        TelderoHomeBoyGirlItemHolder cell = new TelderoHomeBoyGirlItemHolder(host, new FrameLayout(host));
        cell.bindData(0, video);
        // the start is ignored within 800 ms of the last one (TelderoTools.isFastDoubleClick)
        Thread.sleep(900);
        cell.itemView.performClick();
        TelderoVisitorsVerticalActivity room = Robolectric.buildActivity(TelderoVisitorsVerticalActivity.class, waitForStart()).setup().get();
        settle();
        return room;
    }

    @Test
    public void aLiveCellOpensTheServersRoomThatPlaysAndCanBeFollowed() throws Exception {
        JobTestSupport.logInWithUserInfo();
        TelderoVisitorsVerticalActivity room = openFromHomeCell();

        assertEquals("示例自营店", ((TextView) shown(room, R.id.tv_storename)).getText().toString());
        for (int id : new int[]{R.id.storelogo, R.id.iv_send_comment, R.id.iv_watchVerticalLiveShowGoods, R.id.iv_gift, R.id.iv_more}) {
            shown(room, id);
        }
        // a chat line goes out through the IM stand-in and shows in the room's chat
        room.findViewById(R.id.iv_send_comment).performClick();
        ((TextView) room.findViewById(R.id.et_sendmessage)).setText("主播好");
        room.findViewById(R.id.btn_send).performClick();
        settle();
        RecyclerView chat = room.findViewById(R.id.easeChatMessageListComment);
        TextView line = chat.getChildAt(chat.getChildCount() - 1).findViewById(R.id.chat_item_content);
        assertTrue(shown(line).getText().toString().contains("主播好"));
        TelderoPlayerView player = room.findViewById(R.id.player);
        assertEquals("http://play.example.invalid/vod/room1.mp4", field(player, "playerUrl"));
        assertTrue(((TXLivePlayer) field(player, "txLivePlayer")).isPlaying());

        TextView follow = room.findViewById(R.id.tv_visitor_vertical_follow);
        follow.performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, follow.getVisibility());
    }
}
