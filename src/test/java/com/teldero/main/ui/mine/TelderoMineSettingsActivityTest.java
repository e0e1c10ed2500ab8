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
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.kevin.crop.UCrop;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.ui.user.TelderoLoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import server.ApiServer;

/** J45: the settings screen shows the user from the server; avatar and nickname change; log out; feedback from About us. */
@RunWith(RobolectricTestRunner.class)
public class TelderoMineSettingsActivityTest {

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
        JobTestSupport.logInWithUserInfo();
    }

    @Test
    public void theNewNicknameIsSavedAndShownOnTheSettingsScreen() throws Exception {
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        TextView nickname = settings.findViewById(R.id.tv_nickname);
        assertEquals("13800000000", ((TextView) settings.findViewById(R.id.tv_mobile)).getText().toString());

        ((View) nickname.getParent()).performClick();
        Intent next = JobTestSupport.waitForStart();
        Activity edit = Robolectric.buildActivity(TelderoMineUpdateNicknameActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.nick_name)).setText("新的昵称");
        edit.findViewById(R.id.bt_commit).performClick();
        JobTestSupport.settle();

        assertTrue(edit.isFinishing());
        Activity again = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        assertEquals("新的昵称", ((TextView) again.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void aPickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        ((View) settings.findViewById(R.id.iv_photo).getParent()).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_img).performClick();

        // the gallery answers with a picture; the crop screen writes its output where it was asked to
        Intent gallery = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(settings).getNextStartedActivity();
        assertEquals(4, crop.getIntExtra("cropType", 0));
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        JobTestSupport.settle();

        assertEquals("修改头像成功", JobTestSupport.toast());
        // the server keeps the uploaded picture and serves it at the URL it answered
        String avatar = MineTestSupport.userInfo().getHeadimgurl();
        assertTrue(avatar.contains("/attachment/"));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(avatar).openConnection()).getResponseCode());
    }

    @Test
    public void anEmptyOrTooLongNicknameIsNotSent() throws Exception {
        Activity edit = Robolectric.buildActivity(TelderoMineUpdateNicknameActivity.class).setup().get();
        edit.findViewById(R.id.bt_commit).performClick();
        assertEquals(edit.getString(R.string.string_settings_update_nickname_input_title), JobTestSupport.toast());
        ((EditText) edit.findViewById(R.id.nick_name)).setText("12345678901234567");
        edit.findViewById(R.id.bt_commit).performClick();
        assertEquals(edit.getString(R.string.string_settings_update_nickname_des), JobTestSupport.toast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensTheLogIn() throws Exception {
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        settings.findViewById(R.id.bt_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.textViewPositive).performClick();

        assertEquals(TelderoLoginActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
        assertEquals(null, TelderoShareData.getUserInfo(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void feedbackIsSentFromAboutUsAndAnEmptyOneIsNot() throws Exception {
        Activity about = Robolectric.buildActivity(TelderoAboutUsActivity.class).setup().get();
        MineTestSupport.findText(about.getWindow().getDecorView(), about.getString(R.string.feed_back)).performClick();
        Activity report = Robolectric.buildActivity(TelderoReportActivity.class, JobTestSupport.waitForStart()).setup().get();

        report.findViewById(R.id.teldero_common_menu).performClick();
        JobTestSupport.settle();
        assertTrue(!report.isFinishing());

        ((EditText) report.findViewById(R.id.report_edit)).setText("希望增加夜间模式");
        report.findViewById(R.id.teldero_common_menu).performClick();
        JobTestSupport.settle();
        assertTrue(report.isFinishing());
        assertEquals("提交成功", JobTestSupport.toast());
    }
}
