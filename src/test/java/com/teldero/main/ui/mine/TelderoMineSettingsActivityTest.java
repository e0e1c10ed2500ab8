/*
 * Exercises the settings screen and the screens it reaches against a class-wide local API server,
 * with the sample user logged in before each test. A nickname change goes through the edit screen
 * and is checked by building the settings screen again. The avatar path answers the gallery and
 * crop results by hand through Robolectric shadows, then fetches the uploaded picture's URL. Other
 * tests cover the nickname screen's refusals, log-out through a confirm dialog that clears stored
 * user info and starts the log-in screen, and feedback from About us, where an empty report is not
 * sent. Changes such as the new nickname stay on the server for the later tests.
 */
package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.ui.live.TelderoCropActivity;
import com.teldero.main.ui.user.TelderoLoginActivity;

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

import java.io.FileOutputStream;

import server.ApiServer;

/** The settings screen shows the user from the server; avatar and nickname change; log out; feedback from About us. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoMineSettingsActivityTest {

    /**
     * Static and shared by all tests, as the class-level hooks that manage it must be static.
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

    @Before
    public void logIn() throws Exception {
        // Before every test, because the log-out test leaves no stored user info behind.
        JobTestSupport.logInWithUserInfo();
    }

    @Test
    public void theNewNicknameIsSavedAndShownOnTheSettingsScreen() throws Exception {
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        TextView nickname = settings.findViewById(R.id.tv_nickname);
        // The mobile shown is the sample user's, so the screen is showing the logged-in account.
        assertEquals("13800000000", ((TextView) settings.findViewById(R.id.tv_mobile)).getText().toString());

        // The tap goes to the parent of the nickname text, the row that opens the edit screen.
        JobTestSupport.shown((View) nickname.getParent()).performClick();
        Intent next = JobTestSupport.waitForStart();
        Activity edit = Robolectric.buildActivity(TelderoMineUpdateNicknameActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.nick_name)).setText("新的昵称");
        JobTestSupport.shown(edit.findViewById(R.id.bt_commit)).performClick();
        JobTestSupport.settle();

        assertTrue(edit.isFinishing());
        // A new settings instance must show the nickname, so it was saved and not only set on the
        // first instance's view.
        Activity again = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        assertEquals("新的昵称", ((TextView) again.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void aPickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen starts, so choosing a picture does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown((View) settings.findViewById(R.id.iv_photo).getParent()).performClick();
        // The choose-picture button sits in the popup window that the avatar row opens, found as
        // the application's latest popup.
        JobTestSupport.shown(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_img)).performClick();

        // the gallery answers with a picture file; the app's crop screen crops it to its output
        java.io.File file = new java.io.File(app.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 40 ARGB bitmap written as JPEG at quality 90 gives a real, decodable file
            // for the crop step to read.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent gallery = shadowOf(settings).getNextStartedActivity();
        // The gallery request is answered with RESULT_OK and the file's Uri as data, as a real
        // gallery pick would answer it.
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(settings).getNextStartedActivity();
        // The result makes settings start the crop screen next; getIntExtra returns the default 0
        // if cropType is absent, which fails the check for 4.
        assertEquals(4, crop.getIntExtra("cropType", 0));
        Activity cropScreen = Robolectric.buildActivity(TelderoCropActivity.class, crop).setup().get();
        JobTestSupport.settle();
        // The crop screen's menu button confirms the crop; its result code and Intent are then
        // handed back to settings as if the crop screen had returned.
        JobTestSupport.shown(cropScreen, R.id.teldero_common_menu).performClick();
        shadowOf(settings).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        JobTestSupport.settle();

        assertEquals("修改头像成功", JobTestSupport.toast());
        // the server keeps the uploaded picture and serves it at the URL it answered
        String avatar = MineTestSupport.userInfo().getHeadimgurl();
        // The URL must contain /attachment/ and answer HTTP 200, so the upload was stored and is
        // served, not only acknowledged.
        assertTrue(avatar.contains("/attachment/"));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(avatar).openConnection()).getResponseCode());
        JobTestSupport.shown(settings, R.id.iv_photo);
    }

    @Test
    public void anEmptyOrTooLongNicknameIsNotSent() throws Exception {
        Activity edit = Robolectric.buildActivity(TelderoMineUpdateNicknameActivity.class).setup().get();
        // Tapped with nothing entered; there is no settle, so the refusal happens on the screen
        // before any request.
        JobTestSupport.shown(edit.findViewById(R.id.bt_commit)).performClick();
        assertEquals(edit.getString(R.string.string_settings_update_nickname_input_title), JobTestSupport.toast());
        ((EditText) edit.findViewById(R.id.nick_name)).setText("12345678901234567");
        JobTestSupport.shown(edit.findViewById(R.id.bt_commit)).performClick();
        assertEquals(edit.getString(R.string.string_settings_update_nickname_des), JobTestSupport.toast());
        // After both refusals the edit screen stays open.
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensTheLogIn() throws Exception {
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        // 退出登录 ends the settings list: the user scrolls down to it
        View exit = settings.findViewById(R.id.bt_exit);
        ((ScrollView) exit.getParent().getParent()).scrollTo(0, exit.getBottom());
        JobTestSupport.save(settings, "mine_settings_exit");
        JobTestSupport.shown(exit).performClick();
        // Log-out asks for confirmation first; the confirm is the latest dialog's positive button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        JobTestSupport.shown(confirm.findViewById(R.id.textViewPositive)).performClick();

        assertEquals(TelderoLoginActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
        // No user info is stored afterwards; logIn restores it before the next test.
        assertEquals(null, TelderoShareData.getUserInfo(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void feedbackIsSentFromAboutUsAndAnEmptyOneIsNot() throws Exception {
        Activity about = Robolectric.buildActivity(TelderoAboutUsActivity.class).setup().get();
        JobTestSupport.shown(MineTestSupport.findText(about.getWindow().getDecorView(), about.getString(R.string.feed_back))).performClick();
        Activity report = Robolectric.buildActivity(TelderoReportActivity.class, JobTestSupport.waitForStart()).setup().get();

        // Tapped with the report empty, after which the screen stays open, so nothing was sent.
        JobTestSupport.shown(report.findViewById(R.id.teldero_common_menu)).performClick();
        JobTestSupport.settle();
        assertTrue(!report.isFinishing());

        ((EditText) report.findViewById(R.id.report_edit)).setText("希望增加夜间模式");
        // With text entered, the same menu button submits; the screen finishes and shows the
        // success toast.
        JobTestSupport.shown(report.findViewById(R.id.teldero_common_menu)).performClick();
        JobTestSupport.settle();
        assertTrue(report.isFinishing());
        assertEquals("提交成功", JobTestSupport.toast());
    }
}
