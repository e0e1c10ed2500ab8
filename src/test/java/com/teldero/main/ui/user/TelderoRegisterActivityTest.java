package com.teldero.main.ui.user;

import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.toast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.main.TelderoMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** Register: mobile and nickname, the SMS code, a password; the new account then logs in. */
@RunWith(RobolectricTestRunner.class)
public class TelderoRegisterActivityTest {

    private static final String NEW_MOBILE = "13900000001";

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void aNewUserRegistersAndCanLogInWithThePassword() throws Exception {
        Activity register = Robolectric.buildActivity(TelderoRegisterActivity.class).setup().get();
        shown((EditText) register.findViewById(R.id.register_mobile)).setText(NEW_MOBILE);
        shown((EditText) register.findViewById(R.id.register_nick_name)).setText("新用户");
        shown(register, R.id.bt_get_verification_code).performClick();

        Intent next = JobTestSupport.waitForStart();
        Activity code = Robolectric.buildActivity(TelderoVerificationCodeActivity.class, next).setup().get();
        // the code the SMS brought (the server stand-in's sample code)
        ((EditText) code.findViewById(R.id.teldero_code_edit)).setText("8888");
        shown(code.findViewById(R.id.bt_sure_verification_code)).performClick();

        next = JobTestSupport.waitForStart();
        assertEquals(TelderoForgetPassword.class.getName(), next.getComponent().getClassName());
        Activity password = Robolectric.buildActivity(TelderoForgetPassword.class, next).setup().get();
        // a new account's page: 设置密码 over the two fields and 确定
        assertEquals("设置密码", ((TextView) shown(password.findViewById(R.id.tv_title_forget_psw))).getText().toString());
        assertEquals("确定", ((TextView) shown(password.findViewById(R.id.bt_reset_psw))).getText().toString());
        ((EditText) password.findViewById(R.id.register_pwd)).setText("abc123");
        ((EditText) password.findViewById(R.id.register_re_pwd)).setText("abc123");
        // the invitation code (the referrer's id) is required: without it nothing is sent
        password.findViewById(R.id.bt_reset_psw).performClick();
        assertEquals("请输入邀请码", toast());
        shown((EditText) password.findViewById(R.id.et_agentid)).setText("1");
        password.findViewById(R.id.bt_reset_psw).performClick();

        assertEquals(TelderoMainActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
        // the account is on the server: it logs in with its own password
        TelderoUserManager.getInstance().setToken("");
        JobTestSupport.logIn(NEW_MOBILE, "abc123");
    }
}
