package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.TelderoShareHttpsUrlData;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.ui.mine.TelderoEarningDetailActivity;
import com.teldero.main.ui.samecity.CityViews;
import com.miratix.BSReceiveMessageBody;
import com.teldero.main.ui.video.views_layout.TelderoIMListLayout;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ApiServer;

/** The viewer's reward (打赏) in a portrait live room: the reward dialog and Room.RoomDashang. */
@RunWith(RobolectricTestRunner.class)
public class TelderoVisitorsRewardTest {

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
     * The animation clock (AnimationUtils) keeps per thread the last time it told, which Robolectric does not
     * reset: left ahead of this test's clock by an earlier test, it holds the reward list's scroll still, which
     * then asks for frame after frame, so settle() does not return. Read once outside a frame, it is back on this test's clock.
     */
    @Before
    public void resetAnimationClock() {
        AnimationUtils.currentAnimationTimeMillis();
    }

    /** The reward dialog is kept in a static field that outlives a test: it is not left showing. */
    @After
    public void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    /** Room 1 opened from a home live cell, its 打赏 tapped: the reward dialog, switched to a typed amount. */
    private static Dialog openReward(TelderoVisitorsVerticalActivity[] room) throws Exception {
        JobTestSupport.logInWithUserInfo();
        room[0] = TelderoVisitorsVerticalActivityTest.openFromHomeCell();
        JobTestSupport.shown(room[0].findViewById(R.id.iv_dashang)).performClick();
        settle();
        Dialog reward = ShadowDialog.getLatestDialog();
        JobTestSupport.shown(reward.findViewById(R.id.textviewDashangOtherNumber)).performClick();
        return reward;
    }

    @Test
    public void aViewerRewardsTheAnchorFromTheBalance() throws Exception {
        TelderoVisitorsVerticalActivity[] room = new TelderoVisitorsVerticalActivity[1];
        Dialog reward = openReward(room);
        long before = Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit3"));
        JobTestSupport.shown((EditText) reward.findViewById(R.id.e_dashang)).setText("3");
        JobTestSupport.shown(reward.findViewById(R.id.t_dashang)).performClick();
        settle();

        assertEquals(String.valueOf(before - 3), server.userField(JobTestSupport.MOBILE, "credit3"));
        List<BSReceiveMessageBody> chat = ((TelderoIMListLayout) room[0].findViewById(R.id.imListGroup)).getMessageBodyListData();
        BSReceiveMessageBody shown = chat.get(chat.size() - 1);
        assertEquals("reward", shown.getCustomtype());
        assertEquals("3", shown.getMoney());
    }

    @Test
    public void aZeroAmountIsRefusedAndNothingIsPaid() throws Exception {
        TelderoVisitorsVerticalActivity[] room = new TelderoVisitorsVerticalActivity[1];
        Dialog reward = openReward(room);
        String before = server.userField(JobTestSupport.MOBILE, "credit3");
        ((EditText) reward.findViewById(R.id.e_dashang)).setText("0");
        JobTestSupport.shown(reward.findViewById(R.id.t_dashang)).performClick();
        settle();

        assertEquals("打赏金额不能小于0.01", JobTestSupport.toast());
        assertEquals(before, server.userField(JobTestSupport.MOBILE, "credit3"));
    }

    /**
     * A gift and a reward in room 1: the room's earnings detail lists the gift on its first (gifts) tab, with the
     * giver and what it earned, and the reward on its second (rewards) tab, each as one row in the phone's window.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGiftAndARewardAreListedInTheRoomsEarningsDetail() throws Exception {
        JobTestSupport.logInWithUserInfo();
        JobTestSupport.request(TelderoParams.getRoomSendRoomgiftData("1", "1"), TelderoEntityNoInfo.class);
        JobTestSupport.request(TelderoParams.getRoomRoomDashangData("1", "5", ""), TelderoEntityNoInfo.class);
        TelderoEarningDetailActivity.StartTelderoEarningDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        Activity detail = Robolectric.buildActivity(TelderoEarningDetailActivity.class, JobTestSupport.waitForStart()).setup().get();
        settle();
        View row = ((TelderoRecyclerViewWithEmpty) detail.findViewById(R.id.recyclerViewWithEmpty1)).getRecyclerView().getChildAt(0);
        assertEquals("示例用户", JobTestSupport.<TextView>shown(row.findViewById(R.id.textViewNameGift)).getText().toString());
        assertEquals("1", JobTestSupport.<TextView>shown(row.findViewById(R.id.textViewMoneyBodouGift)).getText().toString());
        JobTestSupport.shown(row.findViewById(R.id.textViewTimeGift));

        JobTestSupport.shown(detail, R.id.linearLayoutItem2).performClick();
        settle();
        // the pager's page change scrolls into place as the window is drawn
        CityViews.draw(detail);
        row = ((TelderoRecyclerViewWithEmpty) detail.findViewById(R.id.recyclerViewWithEmpty2)).getRecyclerView().getChildAt(0);
        assertEquals("示例用户", JobTestSupport.<TextView>shown(row.findViewById(R.id.textViewNameReward)).getText().toString());
        assertEquals("5", JobTestSupport.<TextView>shown(row.findViewById(R.id.textViewMoneyBobiReward)).getText().toString());
        assertEquals("收益", JobTestSupport.<TextView>shown(row.findViewById(R.id.textViewMoneyBodouReward)).getText().toString());
    }

    /** Another user's room: the server refuses each tab of its earnings detail, and the lists still take a drag. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRefusedEarningsDetailLeavesItsListsTouchable() throws Exception {
        JobTestSupport.logInWithUserInfo("13900000000", "654321");
        TelderoEarningDetailActivity.StartTelderoEarningDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        Activity detail = Robolectric.buildActivity(TelderoEarningDetailActivity.class, JobTestSupport.waitForStart()).setup().get();
        settle();
        assertEquals("不是您的直播间", JobTestSupport.toast());
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, drag(detail));
    }

    /** With no connection the earnings detail's requests fail, and its lists still take a drag. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anEarningsDetailOpenedOfflineLeavesItsListsTouchable() throws Exception {
        JobTestSupport.logInWithUserInfo();
        TelderoShareHttpsUrlData.saveCurrentHttpsUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1" + ApiServer.PATH);
        TelderoEarningDetailActivity.StartTelderoEarningDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        Activity detail = Robolectric.buildActivity(TelderoEarningDetailActivity.class, JobTestSupport.waitForStart()).setup().get();
        settle();
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, drag(detail));
    }

    /** Drags the first tab's list up and answers its scroll state before the finger lifts. */
    private static int drag(Activity detail) {
        RecyclerView list = JobTestSupport.shown(((TelderoRecyclerViewWithEmpty) detail.findViewById(R.id.recyclerViewWithEmpty1)).getRecyclerView());
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        int state = list.getScrollState();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        return state;
    }

    /** A gift and a reward in room 1: its ranking dialog (the cup in the room) lists the giver on both tabs. */
    @Test
    public void theRoomsRankingListsItsGivers() throws Exception {
        TelderoVisitorsVerticalActivity[] room = new TelderoVisitorsVerticalActivity[1];
        openReward(room);
        JobTestSupport.request(TelderoParams.getRoomSendRoomgiftData("1", "1"), TelderoEntityNoInfo.class);
        JobTestSupport.request(TelderoParams.getRoomRoomDashangData("1", "5", ""), TelderoEntityNoInfo.class);
        JobTestSupport.shown(room[0], R.id.imageViewRankingListRecord).performClick();
        settle();
        Dialog ranking = ShadowDialog.getLatestDialog();
        View first = ((RecyclerView) ranking.findViewById(R.id.recyclerViewItem1)).getChildAt(0);
        assertEquals("示例用户", JobTestSupport.<TextView>shown(first.findViewById(R.id.textViewNickname)).getText().toString());
    }
}
