package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.TelderoEntityNoInfo;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.live.TelderoEarningDetail;
import com.miratix.BSReceiveMessageBody;
import com.teldero.main.ui.video.views_layout.TelderoIMListLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ApiServer;

/** J11, the viewer's reward (打赏) in a portrait live room: the reward dialog and Room.RoomDashang. */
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
        room[0].findViewById(R.id.iv_dashang).performClick();
        settle();
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.textviewDashangOtherNumber).performClick();
        return reward;
    }

    @Test
    public void aViewerRewardsTheAnchorFromTheBalance() throws Exception {
        TelderoVisitorsVerticalActivity[] room = new TelderoVisitorsVerticalActivity[1];
        Dialog reward = openReward(room);
        long before = Long.parseLong(server.userField(JobTestSupport.MOBILE, "credit3"));
        JobTestSupport.shown((EditText) reward.findViewById(R.id.e_dashang)).setText("3");
        reward.findViewById(R.id.t_dashang).performClick();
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
        reward.findViewById(R.id.t_dashang).performClick();
        settle();

        assertEquals("打赏金额不能小于0.01", JobTestSupport.toast());
        assertEquals(before, server.userField(JobTestSupport.MOBILE, "credit3"));
    }

    /** A reward in room 1 is listed in the room's earnings detail (rewards, type 1) with the giver and the amount. */
    @Test
    public void aRewardIsListedInTheRoomsEarningsDetail() throws Exception {
        JobTestSupport.logInWithUserInfo();
        JobTestSupport.request(TelderoParams.getRoomRoomDashangData("1", "7", ""), TelderoEntityNoInfo.class);
        TelderoEarningDetail detail = (TelderoEarningDetail) JobTestSupport.request(
                TelderoParams.getMerchGetEarningsDetailData("1", "1", "1"), TelderoEarningDetail.class);
        TelderoEarningDetail.Earning reward = detail.getData().getInfo().getList().get(0);
        assertEquals("索未来用户 7", reward.getName() + " " + reward.getGet());
    }
}
