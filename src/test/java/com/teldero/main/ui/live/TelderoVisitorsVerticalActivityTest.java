package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.google.gson.Gson;
import com.miratix.BSReceiveMessageBaseBody;
import com.teldero.main.adapter.video.TelderoLiveGoodsAdapter;
import com.teldero.main.entity.video.TelderoRoomGoods;
import com.miratix.BSReceiveMessageBody;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.home.holder.TelderoHomeBoyGirlItemHolder;
import com.teldero.main.view.player.TelderoPlayerView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import server.ApiServer;

/** A portrait (room_type 1) live room opened from a home live cell, against the server and the LiteAV stand-in. */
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

    /**
     * Another user's device (a TIMManager of its own, logged in as user 2) sends the body to the group as the app
     * does: JSON in a custom or text element. The IM stand-in hands it to the app's session.
     */
    public static void sendAsAnotherUser(BSReceiveMessageBaseBody body, String group, boolean custom) throws InterruptedException {
        TIMManager other = new TIMManager();
        other.init(RuntimeEnvironment.getApplication(), new TIMSdkConfig(0));
        other.login("u2", "sig", null);
        TIMMessage msg = new TIMMessage();
        String json = new Gson().toJson(body);
        if (custom) {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(json.getBytes());
            msg.addElement(elem);
        } else {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(json);
            msg.addElement(elem);
        }
        other.getConversation(TIMConversationType.Group, group).sendMessage(msg, null);
        settle();
        other.logout(null);
    }

    /** How many of the chat's rows show the text. */
    private static int rows(RecyclerView chat, String text) {
        int count = 0;
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView line = chat.getChildAt(i).findViewById(R.id.chat_item_content);
            if (line.getText().toString().contains(text)) {
                shown(line);
                count++;
            }
        }
        return count;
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
        // the holder is built alone, in no window: only its click is used
        cell.itemView.performClick();
        TelderoVisitorsVerticalActivity room = Robolectric.buildActivity(TelderoVisitorsVerticalActivity.class, waitForStart()).setup().get();
        settle();
        return room;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLiveCellOpensTheServersRoomThatPlaysAndCanBeFollowed() throws Exception {
        // a viewer, not the room's own merchant (the anchor has no follow button)
        JobTestSupport.logInWithUserInfo("13900000000", "654321");
        TelderoVisitorsVerticalActivity room = openFromHomeCell();

        assertEquals("示例自营店", ((TextView) shown(room, R.id.tv_storename)).getText().toString());
        for (int id : new int[]{R.id.storelogo, R.id.iv_send_comment, R.id.iv_watchVerticalLiveShowGoods, R.id.iv_gift, R.id.iv_more}) {
            shown(room, id);
        }
        // a chat line goes out through the IM stand-in and shows in the room's chat
        JobTestSupport.shown(room.findViewById(R.id.iv_send_comment)).performClick();
        // the input bar: the text, its 表情 and 发送
        shown(room, R.id.rl_face);
        shown(room, R.id.btn_send);
        ((TextView) room.findViewById(R.id.et_sendmessage)).setText("主播好");
        JobTestSupport.shown(room.findViewById(R.id.btn_send)).performClick();
        settle();
        RecyclerView chat = room.findViewById(R.id.easeChatMessageListComment);
        assertEquals(1, rows(chat, "主播好"));
        // another user's line reaches the room through that user's own IM session
        BSReceiveMessageBody body = new BSReceiveMessageBody();
        body.setNickname("示例买家");
        body.setCustomtype("text");
        body.setText("在吗");
        body.setChatroomid("room1");
        sendAsAnotherUser(body, "room1", false);
        assertEquals(1, rows(chat, "在吗"));
        TelderoPlayerView player = room.findViewById(R.id.player);
        assertEquals("rtmp://play.example.invalid/live/room1", field(player, "playerUrl"));
        assertTrue(((TXLivePlayer) field(player, "txLivePlayer")).isPlaying());

        TextView follow = shown(room, R.id.tv_visitor_vertical_follow);
        follow.performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, follow.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEndedRoomPlaysItsReplayWithAPlayerBar() throws Exception {
        JobTestSupport.logInWithUserInfo("13900000000", "654321");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(900);
        // room 2 has ended: its record's videotype 1 plays the replay
        TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(host, "2", false, "");
        TelderoVisitorsVerticalActivity room = Robolectric.buildActivity(TelderoVisitorsVerticalActivity.class, waitForStart()).setup().get();
        settle();
        TelderoPlayerView player = room.findViewById(R.id.player);
        assertEquals("http://play.example.invalid/vod/room2.mp4", field(player, "playerUrl"));
        TXLivePlayer txPlayer = (TXLivePlayer) field(player, "txLivePlayer");
        // the swipe to the room's first page
        ((ViewPager) room.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        settle();
        // the replay plays as the room opens: the bar shows the playing picture and no 播放 over the video
        TextView play = room.findViewById(R.id.i_watch_anchor_play);
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(txPlayer.isPlaying());
        ImageView playPause = shown(room, R.id.iv_play_pause);
        assertEquals(R.mipmap.list_bofang, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        shown(room, R.id.player_progress);
        shown(room, R.id.player_duration);
        shown(room, R.id.player_seek_bar);

        shown(playPause).performClick();
        assertEquals(R.mipmap.list_zanting_xia, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        assertFalse(txPlayer.isPlaying());
        assertEquals("播放", shown(play).getText().toString());
        JobTestSupport.save(room, "replay_room");
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(R.mipmap.list_bofang, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        assertTrue(txPlayer.isPlaying());
    }

    /** The second goods is explained, then the list shrinks to the first: the ended 5-minute cooldown leaves the first alone. */
    @Test
    public void anExplainCooldownOfGoodsNoLongerListedEndsQuietly() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ArrayList<TelderoRoomGoods.DataBean.InfoBean.ListBean> goods = new ArrayList<>();
        for (String title : new String[] {"无线耳机", "纯棉T恤"}) {
            goods.add(new Gson().fromJson("{\"title\":\"" + title + "\",\"total\":\"5\",\"goodtype\":\"credit2\"}", TelderoRoomGoods.DataBean.InfoBean.ListBean.class));
        }
        TelderoLiveGoodsAdapter adapter = new TelderoLiveGoodsAdapter(host, goods);
        adapter.setOnViewClickListener(new TelderoLiveGoodsAdapter.ViewClickListener() {
            public void onViewClick(View view, int position) { }
            public void onItemClick(int position) { }
        });
        adapter.updateAdapterData();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        settle();
        shown(list.getChildAt(1).findViewById(R.id.textViewGoodsExplain)).performClick();
        goods.remove(1);
        adapter.updateAdapterData();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertTrue(list.getChildAt(0).findViewById(R.id.textViewGoodsExplain).isEnabled());
    }
}
