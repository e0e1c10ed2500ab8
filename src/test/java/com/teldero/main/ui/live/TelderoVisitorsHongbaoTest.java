package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.HttpConfig;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoCreateHongBao;
import com.teldero.main.entity.video.TelderoDataHongBao;
import com.teldero.main.entity.video.TelderoRedPacketRemain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Red packets in a portrait live room: a viewer opens one and takes a share, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TelderoVisitorsHongbaoTest {

    private ApiServer server;

    /** Each test starts from the sample data: the test's Application is pointed at a fresh server. */
    @Before
    public void startServer() {
        server = JobTestSupport.startServer();
        ((TelderoMyApplication) RuntimeEnvironment.getApplication()).initHttp(HttpConfig.IS_PUBLISH);
    }

    /** The red-packet dialogs are kept in static fields that outlive a test: none is left showing. */
    @After
    public void stopServer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        JobTestSupport.stopServer(server);
    }

    /** Taps the room's red packet and answers the dialog it opens. */
    private static Dialog tapRedPacket(Activity room) throws Exception {
        JobTestSupport.shown(room.findViewById(R.id.imageViewRedPacketRecord)).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static double balance() throws Exception {
        TelderoUserLoginEntity user = (TelderoUserLoginEntity) JobTestSupport.request(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class);
        return Double.parseDouble(user.getData().getInfo().getCredit3());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The second user sends the room a packet of 10 in two shares (the sample packet is long past its day). */
    static void sendPacketOfTenInTwo() throws Exception {
        JobTestSupport.logIn("13900000000", "654321");
        JobTestSupport.request(TelderoParams.getRoomCreateRoomHongbaoData("1", "2", "5", "恭喜发财", "2"), TelderoCreateHongBao.class);
    }

    @Test
    public void aViewerOpensTheRoomsRedPacketAndTakesItsShareOnce() throws Exception {
        sendPacketOfTenInTwo();
        JobTestSupport.logInWithUserInfo();
        double before = balance();
        TelderoVisitorsVerticalActivity room = TelderoVisitorsVerticalActivityTest.openFromHomeCell();
        assertEquals(View.VISIBLE, room.findViewById(R.id.redPacketRecordView).getVisibility());

        Dialog grab = tapRedPacket(room);
        assertEquals("恭喜发财", text(grab, R.id.textViewHongbaoContent));
        JobTestSupport.shown(grab.findViewById(R.id.imageViewOpen)).performClick();
        settle();
        // the packet of 10 in two shares
        Dialog record = ShadowDialog.getLatestDialog();
        assertEquals("5", JobTestSupport.<TextView>shown(record.findViewById(R.id.textViewPrice)).getText().toString());
        assertEquals(before + 5, balance(), 0.001);
        JobTestSupport.shown(record.findViewById(R.id.rlv_close_hongbao_record)).performClick();

        // opened again (the packet still has a share for others), it shows the share taken and gives no more
        Dialog again = tapRedPacket(TelderoVisitorsVerticalActivityTest.openFromHomeCell());
        assertEquals("5", text(again, R.id.textViewPrice));
        assertEquals(before + 5, balance(), 0.001);
    }

    @Test
    public void aPacketEmptiedWhileItsDialogIsOpenSaysItIsOver() throws Exception {
        // the second user sends a packet of one share to the room
        JobTestSupport.logIn("13900000000", "654321");
        TelderoCreateHongBao created = (TelderoCreateHongBao) JobTestSupport.request(
                TelderoParams.getRoomCreateRoomHongbaoData("1", "1", "2", "来抢", "2"), TelderoCreateHongBao.class);
        String hbid = "" + created.getData().getInfo().getId();
        JobTestSupport.logInWithUserInfo();
        TelderoVisitorsVerticalActivity room = TelderoVisitorsVerticalActivityTest.openFromHomeCell();
        Dialog grab = tapRedPacket(room);
        assertEquals("来抢", text(grab, R.id.textViewHongbaoContent));

        // before the viewer opens it, the second user takes the only share
        JobTestSupport.logIn("13900000000", "654321");
        JobTestSupport.request(TelderoParams.getRoomRealqiangRoomHongbaoData(hbid), TelderoDataHongBao.class);
        JobTestSupport.logIn();
        double before = balance();
        JobTestSupport.shown(grab.findViewById(R.id.imageViewOpen)).performClick();
        settle();
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hongbao_over), text(over, R.id.textViewEmpty));
        assertEquals(View.GONE, over.findViewById(R.id.imageViewOpen).getVisibility());
        assertEquals(before, balance(), 0.001);
    }

    /** The sample packet was sent on 2025-12-01: a day later it has expired, and its shares are no longer given. */
    @Test
    public void aPacketPastItsDaySaysItHasExpired() throws Exception {
        JobTestSupport.logInWithUserInfo();
        double before = balance();
        Dialog grab = tapRedPacket(TelderoVisitorsVerticalActivityTest.openFromHomeCell());
        assertEquals("恭喜发财", text(grab, R.id.textViewHongbaoContent));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hongbao_out_time),
                JobTestSupport.<TextView>shown(grab.findViewById(R.id.textViewEmpty)).getText().toString());
        assertEquals(View.GONE, grab.findViewById(R.id.imageViewOpen).getVisibility());
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void aViewerSendsARedPacketThatTheRoomThenOffers() throws Exception {
        JobTestSupport.logInWithUserInfo();
        double before = balance();
        TelderoVisitorsVerticalActivity room = TelderoVisitorsVerticalActivityTest.openFromHomeCell();
        JobTestSupport.shown(room.findViewById(R.id.iv_hongbao)).performClick();
        settle();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.e_hongbao_price)).setText("4");
        ((EditText) create.findViewById(R.id.e_hongbao_numb)).setText("2");
        ((EditText) create.findViewById(R.id.edittextHongbaoContent)).setText("大家好");
        JobTestSupport.shown(create.findViewById(R.id.create_hongbao)).performClick();
        settle();

        // a random packet (the dialog's first kind): the amount is the total
        assertEquals(before - 4, balance(), 0.001);
        TelderoRedPacketRemain offered = (TelderoRedPacketRemain) JobTestSupport.request(
                TelderoParams.getRoomAvailHongbaoListData("1"), TelderoRedPacketRemain.class);
        assertEquals("大家好", offered.getData().getInfo().getList().get(0).getName());
    }

    @Test
    public void aPacketWithoutAnAmountIsNotSent() throws Exception {
        JobTestSupport.logInWithUserInfo();
        double before = balance();
        TelderoVisitorsVerticalActivity room = TelderoVisitorsVerticalActivityTest.openFromHomeCell();
        JobTestSupport.shown(room.findViewById(R.id.iv_hongbao)).performClick();
        settle();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.e_hongbao_numb)).setText("2");
        JobTestSupport.shown(create.findViewById(R.id.create_hongbao)).performClick();
        settle();
        assertEquals("请输入红包金额", JobTestSupport.toast());
        assertEquals(before, balance(), 0.001);
    }
}
