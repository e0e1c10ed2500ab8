/*
 * Covers setting the payment password against a class-wide ApiServer, with a fresh login before
 * each test. openFromSettings taps the password row of the settings screen, checks that the
 * started Intent carries the user's mobile, and builds the password screen from that Intent. fill
 * then types the SMS code and the password twice into the three TelderoPhoneHorizontalBar fields.
 * A correct code with matching passwords finishes the screen; a mismatch or a wrong code keeps it
 * open and shows a toast.
 */
package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.view.TelderoPhoneHorizontalBar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** The payment password, set from the settings screen with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoSafePsdActivityTest {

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
    public void thePasswordIsSavedWithTheSmsCode() throws Exception {
        Activity screen = openFromSettings();
        // Code "8888" is the one the server accepts here; the refusal test uses "1111".
        fill(screen, "8888", "654321", "654321");
        JobTestSupport.save(screen, "mine_safe_psd");
        JobTestSupport.shown(((TelderoPhoneHorizontalBar) screen.findViewById(R.id.hb_auth)).getEditText());
        JobTestSupport.shown(((TelderoPhoneHorizontalBar) screen.findViewById(R.id.hb_safe_pwd)).getEditText());
        JobTestSupport.shown(((TelderoPhoneHorizontalBar) screen.findViewById(R.id.hb_confirm_safe_pwd)).getEditText());
        JobTestSupport.shown(screen, R.id.btn_save).performClick();
        JobTestSupport.settle();
        // Once the save request has answered, the screen finishing is the sign that the password
        // was saved.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongCodeOrAMismatchIsRefused() throws Exception {
        Activity screen = openFromSettings();
        fill(screen, "8888", "654321", "654329");
        JobTestSupport.shown(screen.findViewById(R.id.btn_save)).performClick();
        // Read without settle(), so the mismatch toast is expected before any server answer.
        assertEquals(screen.getString(R.string.string_pwd_difference), JobTestSupport.toast());

        // Matching passwords with code "1111": the server's "验证码错误" shows after settle(), and the
        // screen stays open.
        fill(screen, "1111", "654321", "654321");
        JobTestSupport.shown(screen.findViewById(R.id.btn_save)).performClick();
        JobTestSupport.settle();
        assertEquals("验证码错误", JobTestSupport.toast());
        assertFalse(screen.isFinishing());
    }

    private static Activity openFromSettings() throws Exception {
        Activity settings = Robolectric.buildActivity(TelderoMineSettingsActivity.class).setup().get();
        JobTestSupport.settle();
        View row = MineTestSupport.findText(settings.getWindow().getDecorView(), settings.getString(R.string.mine_settings_pwd));
        // The settings row is found by its text, and the text's parent is the view that takes the
        // click.
        JobTestSupport.shown((View) row.getParent()).performClick();
        Intent next = JobTestSupport.waitForStart();
        // The password screen gets the logged-in user's number as its "mobile" extra.
        assertEquals(JobTestSupport.MOBILE, next.getStringExtra("mobile"));
        return Robolectric.buildActivity(TelderoSafePsdActivity.class, next).setup().get();
    }

    /**
     * Writes all three fields on every call, so a second fill replaces every value set by the
     * first.
     */
    private static void fill(Activity screen, String code, String pwd, String again) {
        ((TelderoPhoneHorizontalBar) screen.findViewById(R.id.hb_auth)).getEditText().setText(code);
        ((TelderoPhoneHorizontalBar) screen.findViewById(R.id.hb_safe_pwd)).getEditText().setText(pwd);
        ((TelderoPhoneHorizontalBar) screen.findViewById(R.id.hb_confirm_safe_pwd)).getEditText().setText(again);
    }
}
