/*
 * Drives going live from the centre panel against the test server. openPanel shows
 * TelderoOpenLiveFragment inside a bare Host activity. Its open-live cell shows a toast to a user
 * who is not a merchant. For the merchant signed in by
 * TelderoPersonalPageActivityTest.signedInScreen, it offers to continue the room still on air.
 * Each screen along the way is built by hand from the intent waitForStart returns: anchor room,
 * end screen, the panel again, start page, goods picker, the start page with the picker's result,
 * a new anchor room and its end screen. The server is started once for the class, and its tests
 * rely on its sample rooms and users.
 */
package com.teldero.main.ui.main;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.TelderoEntityNoInfo;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.live.TelderoAnchorsEndActivity;
import com.teldero.main.ui.live.TelderoAnchorsVerticalActivity;
import com.teldero.main.ui.live.TelderoLiveStartActivity;
import com.teldero.main.ui.live.TelderoLiveStartSelectGoodsActivity;
import com.tencent.rtmp.TXLivePusher;
import com.kevin.crop.UCrop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.ApiServer;

/** Going live from the centre button's panel: the merchant check, the unfinished room continued (push) and ended, then a new room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoOpenLiveFragmentTest {

    /**
     * Shared by every test of the class: started before it and stopped after it.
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

    /** Stands for TelderoMainActivity, the panel's host, whose other tabs are not part of this job. */
    public static class Host extends TelderoBaseActivity {
        /**
         * Every hook is left empty, so the panel gets an activity with a fragment manager and
         * nothing else of the main screen runs.
         */
        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void initListener() {
        }

        @Override
        public void initRequest() {
        }
    }

    /** The panel as TelderoMainActivity shows it for its centre button. */
    private static TelderoOpenLiveFragment openPanel(TelderoBaseActivity main) throws InterruptedException {
        // the panel ignores a tap that comes within 1.5 s of the last one (TelderoTools.isFastDoubleClick2)
        Thread.sleep(1500);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowOpenLive", true);
        TelderoOpenLiveFragment panel = new TelderoOpenLiveFragment();
        panel.setArguments(bundle);
        panel.show(main.getSupportFragmentManager(), "opendialog");
        // Runs the show at once, so getView is not null when the caller looks up l_open_live.
        main.getSupportFragmentManager().executePendingTransactions();
        return panel;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMerchantContinuesPushesAndEndsTheRoomThenStartsANewOne() throws Exception {
        // Granted up front so the push and the start page go ahead without permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Signs in the merchant user whose room 1 is still on air on the server.
        TelderoPersonalPageActivityTest.signedInScreen();
        Host main = Robolectric.buildActivity(Host.class).setup().get();

        // room 1 is still on air: continue it
        JobTestSupport.shown(openPanel(main).getView().findViewById(R.id.l_open_live)).performClick();
        settle();
        // The positive button of the prompt continues the unfinished room.
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        Intent intent = waitForStart();
        assertEquals(TelderoAnchorsVerticalActivity.class.getName(), intent.getComponent().getClassName());
        TelderoAnchorsVerticalActivity anchor = Robolectric.buildActivity(TelderoAnchorsVerticalActivity.class, intent).setup().get();
        settle();
        // A second settle lets work queued during the first one finish before the pusher is
        // checked.
        settle();
        // txLivePusherShow is private, so it is read by reflection. The same Field is used again
        // later on the second anchor activity.
        Field pusher = TelderoAnchorsVerticalActivity.class.getDeclaredField("txLivePusherShow");
        pusher.setAccessible(true);
        assertTrue(((TXLivePusher) pusher.get(anchor)).isPushing());
        assertEquals("示例直播间：新品手机", ((TextView) anchor.findViewById(R.id.textViewAnchorTitle)).getText().toString());

        JobTestSupport.shown(anchor.findViewById(R.id.textViewAnchorEnd)).performClick();
        // the end screen reads the broadcast's length: room 1 has been on air since its start (2026-12-01 20:00 Beijing time, its starttimestr)
        long minutes = (System.currentTimeMillis() / 1000 - 1796126400L) / 60;
        TelderoAnchorsEndActivity ended = Robolectric.buildActivity(TelderoAnchorsEndActivity.class, waitForStart()).setup().get();
        String length = ((TextView) JobTestSupport.shown(ended, R.id.tv_time)).getText().toString();
        // Both minutes and minutes + 1 are accepted, because the end screen reads its clock a
        // moment later and a minute boundary may pass between the two reads. With minutes = 2 the
        // pattern accepts 2 or 3.
        assertTrue(length, length.matches("您直播时长(" + minutes + "|" + (minutes + 1) + ")分钟，已生成回放哦！"));
        JobTestSupport.save(ended, "anchor_end");
        // 微信 shares the room's title and its page
        JobTestSupport.shown(ended, R.id.rb_wx).performClick();
        // The share is checked through the log lines under the ShareAction tag, and the last line
        // is the share just made.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        String message = shared.get(shared.size() - 1).msg;
        // The message must hold the room title, a space, then an address, and must name room 1's
        // page.
        assertTrue(message, message.contains("示例直播间：新品手机 http") && message.contains("/room/1.html"));

        // nothing on air now: the panel leads to a new room's start page
        JobTestSupport.shown(openPanel(main).getView().findViewById(R.id.l_open_live)).performClick();
        intent = waitForStart();
        // With room 1 ended, the panel goes straight to the start page, with no prompt.
        assertEquals(TelderoLiveStartActivity.class.getName(), intent.getComponent().getClassName());
        TelderoLiveStartActivity start = Robolectric.buildActivity(TelderoLiveStartActivity.class, intent).setup().get();
        settle();
        assertEquals("给直播写个标题吧", ((TextView) JobTestSupport.shown(start, R.id.et_title)).getHint().toString());
        for (int id : new int[]{R.id.rl_cover, R.id.tv_add_shop, R.id.iv_share_wechat, R.id.btn_start_live}) {
            JobTestSupport.shown(start, id);
        }

        // the goods picker lists the merchant's goods under its type tabs
        JobTestSupport.shown(start.findViewById(R.id.rl_add_shop)).performClick();
        // Kept so that receiveResult below can match the picker's result to this request.
        Intent pickerIntent = waitForStart();
        TelderoLiveStartSelectGoodsActivity picker = Robolectric.buildActivity(TelderoLiveStartSelectGoodsActivity.class, pickerIntent).setup().get();
        settle();
        // 选择 turns on picking and brings up 确定
        JobTestSupport.shown(picker.findViewById(R.id.tv_select)).performClick();
        settle();
        RecyclerView goods = picker.findViewById(R.id.recyclerViewContent);
        JobTestSupport.shown(goods.getChildAt(0).findViewById(R.id.tv_title));
        // Tapping tv_order picks the row, and settle lets the list rebind so the badge shows the
        // pick's order.
        JobTestSupport.shown(goods.getChildAt(0).findViewById(R.id.tv_order)).performClick();
        settle();
        // picked first: the rebound row's badge numbers it 1
        assertEquals("1", ((TextView) JobTestSupport.shown(goods.getChildAt(0).findViewById(R.id.tv_order))).getText().toString());

        // the pick goes back to the start page, a cropped cover is uploaded, a title typed: the new room goes live
        JobTestSupport.shown(picker.findViewById(R.id.btn_confirm)).performClick();
        // The picker's result intent is handed to the start page by hand, as if the picker had
        // finished.
        shadowOf(start).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // A file is written under the cache folder with the name the start page reads its cropped
        // cover from, so the crop result below has a file to upload.
        try (FileOutputStream cover = new FileOutputStream(new File(start.getCacheDir(), "teldero_cropImage.jpg"))) {
            cover.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // onActivityResult is called with UCrop's request code in place of the crop screen, which
        // starts the cover upload that settle then lets finish.
        start.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        settle();
        ((TextView) start.findViewById(R.id.et_title)).setText("示例新直播");
        // the start page ignores taps within 1.2 s of its last accepted one
        Thread.sleep(1300);
        JobTestSupport.shown(start.findViewById(R.id.btn_start_live)).performClick();
        anchor = Robolectric.buildActivity(TelderoAnchorsVerticalActivity.class, waitForStart()).setup().get();
        settle();
        // the push starts when the 6 s countdown ends, at the room's rtmp address
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        settle();
        // The reflected field is now read from the new anchor activity.
        assertTrue(((TXLivePusher) pusher.get(anchor)).isPushing());
        assertEquals("示例新直播", ((TextView) JobTestSupport.shown(anchor, R.id.textViewAnchorTitle)).getText().toString());

        JobTestSupport.shown(anchor, R.id.textViewAnchorEnd).performClick();
        settle();
        // Ending the room finishes the anchor activity and starts the end screen.
        assertTrue(anchor.isFinishing());
        TelderoAnchorsEndActivity end = Robolectric.buildActivity(TelderoAnchorsEndActivity.class, waitForStart()).setup().get();
        assertEquals("示例新直播", ((TextView) JobTestSupport.shown(end, R.id.tv_title)).getText().toString());
        // A room ended straight after its start is on air for 0 minutes. That is under 15 minutes,
        // so no replay is made, unlike room 1.
        assertEquals("您直播时长0分钟，由于不足15分钟，不能生成回放哦！", ((TextView) JobTestSupport.shown(end, R.id.tv_time)).getText().toString());
    }

    @Test
    public void aUserWhoIsNoMerchantIsToldSoAndGoesNowhere() throws Exception {
        // Only the permissions granted here are needed, since the refusal comes before any push.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Logs in as the viewer account, which is not a merchant.
        JobTestSupport.logIn("13900000000", "654321");
        Host main = Robolectric.buildActivity(Host.class).setup().get();
        JobTestSupport.shown(openPanel(main).getView().findViewById(R.id.l_open_live)).performClick();
        settle();
        // The toast uses a custom view, so its text is read from tv_custom_toast.
        assertEquals("您还不是商家", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        // No next started activity means the tap opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A newly registered account (User.Register, invited by user 1) has no shop and no face check: it cannot go live. */
    @Test
    public void aNewlyRegisteredUserCannotGoLive() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the account directly with the server. The password is sent encrypted with
        // TelderoSimpleCrypto.masterPassword, while logIn below takes it in plain form.
        JobTestSupport.request(TelderoParams.getUserRegisterParams("13900000009", "新主播", "8888",
                TelderoSimpleCrypto.Encrypt("abc123", TelderoSimpleCrypto.masterPassword), "0", "1"), TelderoEntityNoInfo.class);
        JobTestSupport.logIn("13900000009", "abc123");
        Host main = Robolectric.buildActivity(Host.class).setup().get();
        JobTestSupport.shown(openPanel(main).getView().findViewById(R.id.l_open_live)).performClick();
        settle();
        // The same refusal a non-merchant viewer gets.
        assertEquals("您还不是商家", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
