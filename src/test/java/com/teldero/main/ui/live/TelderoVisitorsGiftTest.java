/*
 * Exercises the gift panel of a portrait live room against the local server: a successful send,
 * its effects everywhere it shows up, and a refused send above the balance. Each test logs in,
 * opens the room from a home live cell, opens the gift panel dialog and taps a gift on the first
 * page before pressing send. The first test then follows the same gift to the chat list, the gift
 * banner, the ranking dialog and the earnings screen; the second checks that the balance is
 * untouched and the recharge prompt leads to the recharge page.
 */
package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.miratix.BSReceiveMessageBody;
import com.teldero.main.ui.mine.TelderoProfitActivity;
import com.teldero.main.ui.mine.recharge.TelderoBozuanRechargeActivity;
import com.teldero.main.ui.video.views_layout.TelderoIMListLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ApiServer;

/** Gifts in a portrait live room: the gift panel, Room.SendRoomGift and the contribution ranking it feeds. */
@RunWith(RobolectricTestRunner.class)
public class TelderoVisitorsGiftTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** The room a home live cell opens, with the gift panel the gift button shows. */
    private static Dialog openGiftPanel(TelderoVisitorsVerticalActivity[] room) throws Exception {
        JobTestSupport.logInWithUserInfo();
        // The room is returned through the one-element array because the method's return value is
        // the panel dialog.
        room[0] = TelderoVisitorsVerticalActivityTest.openFromHomeCell();
        JobTestSupport.shown(room[0].findViewById(R.id.iv_gift)).performClick();
        settle();
        // The panel is taken as the latest dialog shown, so nothing else may open a dialog between
        // the click and this call.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the gift at this place of the panel's first page, then the send button. */
    private static void send(Dialog panel, int position) throws Exception {
        // The first child of the pager is assumed to be the first gift page, a grid whose
        // positions match the server's gift order.
        GridView page = (GridView) ((ViewPager) panel.findViewById(R.id.vp_verical_gifts)).getChildAt(0);
        // performItemClick with the child view, position and item id selects the gift the same way
        // a tap would.
        page.performItemClick(page.getChildAt(position), position, page.getItemIdAtPosition(position));
        JobTestSupport.shown(panel.findViewById(R.id.relativeLayoutSendGift)).performClick();
        settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSentGiftCostsItsPriceShowsInTheRoomAndRanksTheSender() throws Exception {
        TelderoVisitorsVerticalActivity[] room = new TelderoVisitorsVerticalActivity[1];
        Dialog panel = openGiftPanel(room);
        // The balance starts at 50 before any gift.
        assertEquals("50", ((TextView) panel.findViewById(R.id.tv_senfGiftBalance)).getText().toString());

        send(panel, 0);
        // Gift 0 costs 1: the server's allow_credit4 field drops from 50 to 49 and the panel shows
        // the new balance.
        assertEquals("49", server.userField(JobTestSupport.MOBILE, "allow_credit4"));
        assertEquals("49", ((TextView) JobTestSupport.shown(panel.findViewById(R.id.tv_senfGiftBalance))).getText().toString());
        // 连发 takes the send button's place, its countdown beside it
        View combo = JobTestSupport.shown(panel.findViewById(R.id.iv_verticalGiftLianFa));
        // The countdown text ends with "S", and its right edge must not cross the left edge of the
        // combo button.
        TextView countdown = JobTestSupport.shown(panel.findViewById(R.id.tv_lianFaCountDown));
        assertTrue(countdown.getText().toString().endsWith("S"));
        assertTrue(countdown.getRight() <= combo.getLeft());
        // The newest chat item must be the "sendgifts" message naming the gift just sent.
        List<BSReceiveMessageBody> chat = ((TelderoIMListLayout) room[0].findViewById(R.id.imListGroup)).getMessageBodyListData();
        BSReceiveMessageBody shown = chat.get(chat.size() - 1);
        assertEquals("sendgifts", shown.getCustomtype());
        assertEquals("鲜花", shown.getGiftname());
        // The first child of the animation group is the banner for this gift.
        View banner = ((ViewGroup) room[0].findViewById(R.id.animationViewGroup)).getChildAt(0);
        assertEquals("送出鲜花", ((TextView) JobTestSupport.shown(banner.findViewById(R.id.giftName))).getText().toString());

        // The panel is dismissed first so the ranking button under it can be clicked.
        panel.dismiss();
        JobTestSupport.shown(room[0].findViewById(R.id.iv_live_reward_list)).performClick();
        settle();
        // The ranking dialog is looked up by its fragment tag, "ExceptionalList".
        DialogFragment ranking = (DialogFragment) room[0].getSupportFragmentManager().findFragmentByTag("ExceptionalList");
        View month = ranking.getDialog().findViewById(R.id.viewPagerRankingList);
        assertEquals("示例用户", ((TextView) JobTestSupport.shown(month.findViewById(R.id.tv_name1))).getText().toString());
        // The sender is rank 1 with the one-unit gift as its total.
        assertEquals("1", ((TextView) month.findViewById(R.id.tv_get1)).getText().toString());

        // the gift is earned: room 1 (120 before) and its anchor's wallet (user 1 keeps its shop) on the earnings screen
        Activity earnings = Robolectric.buildActivity(TelderoProfitActivity.class).setup().get();
        settle();
        // Room 1's earnings history was 120 before the gift, so after this send it reads 121, and
        // the current wallet reads 1.
        assertEquals("121", JobTestSupport.<TextView>shown(earnings, R.id.textViewHistory).getText().toString());
        assertEquals("1", JobTestSupport.<TextView>shown(earnings, R.id.textViewCurrent).getText().toString());
    }

    @Test
    public void aGiftAboveTheBalanceIsRefusedWithTheRechargePrompt() throws Exception {
        TelderoVisitorsVerticalActivity[] room = new TelderoVisitorsVerticalActivity[1];
        Dialog panel = openGiftPanel(room);
        // The balance is read before sending so the test does not depend on its exact value.
        String balance = server.userField(JobTestSupport.MOBILE, "allow_credit4");

        // Gift 1 costs more than the balance, so the send must be refused.
        send(panel, 1);
        // The server balance is unchanged, so nothing was charged.
        assertEquals(balance, server.userField(JobTestSupport.MOBILE, "allow_credit4"));
        // The refusal shows a prompt dialog, and its positive button opens the recharge activity.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("余额不足，请充值", ((TextView) JobTestSupport.shown(prompt.findViewById(R.id.textViewMessage))).getText().toString());
        JobTestSupport.shown(prompt.findViewById(R.id.textViewPositive)).performClick();
        assertEquals(TelderoBozuanRechargeActivity.class.getName(), waitForStart().getComponent().getClassName());
    }
}
