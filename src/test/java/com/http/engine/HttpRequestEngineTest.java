/*
 * Drives HttpRequestEngine.postRequest against a local ApiServer and checks both callback
 * outcomes: a login answer parsed into the class the caller asked for, and a user-invalid answer
 * that fails the call and starts a dialog activity. Each test starts its own server and writes
 * that server's URL over the saved HTTPS URL, so requests do not reach the configured host. The
 * post helper then pumps the main looper until one of the two callback fields is set.
 */
package com.http.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.util.TelderoSimpleCrypto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import server.ApiServer;

/**
 * Requests go through HttpRequestEngine and OkHttpUtil to the local server stand-in, at the URL
 * the Application saved at start-up.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestEngineTest {

    /**
     * Started in setUp and stopped in tearDown, so every test gets its own server.
     */
    private ApiServer server;
    private Application app;
    /**
     * Exactly one of entity or failure is expected to be set by the callback; both start null
     * because JUnit builds a new instance for each test method, and the wait loop relies on that.
     */
    private BaseEntity entity;
    private String failure;

    @Before
    public void setUp() {
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        // Must follow server start, since url() supplies the address that replaces the saved one.
        TelderoShareHttpsUrlData.saveCurrentHttpsUrl(app, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends the params and holds the test thread for up to 10 seconds until a callback fires; type
     * is the class the engine parses the answer into.
     */
    private void post(Map<String, String> params, Class<?> type) {
        HttpRequestEngine.getInstance().postRequest(app, params, type, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity e, String s) {
                entity = e;
            }

            @Override
            public void onRequestFailed(String message) {
                failure = message;
            }
        });
        // The answer comes back on OkHttp's thread; success is posted at once, failure 500 ms later.
        long end = System.currentTimeMillis() + 10000;
        // Each pass advances the paused main looper by 100 ms so posted callbacks, including the
        // delayed failure, get to run; if the deadline passes with neither field set, the
        // assertions that follow fail instead of the test hanging.
        while (entity == null && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void loginAnswerIsParsedIntoTheCallersType() throws Exception {
        // The login screen sends the password encrypted.
        String pwd = TelderoSimpleCrypto.Encrypt("123456", TelderoSimpleCrypto.masterPassword);
        post(TelderoParams.getUserLoginParams("13800000000", pwd, "1"), TelderoUserLoginEntity.DataBean.UserLogin.Response.class);

        assertNull(failure);
        // The cast only succeeds if the engine built an instance of the class passed to post.
        TelderoUserLoginEntity.DataBean.UserLogin.Response response = (TelderoUserLoginEntity.DataBean.UserLogin.Response) entity;
        assertTrue(response.isSuccesses());
        assertEquals(0, response.getData().getCode());
        assertFalse(response.getData().getInfo().getToken().isEmpty());
    }

    @Test
    public void userInvalidCodeFailsTheCallAndOpensTheReLoginDialog() {
        Map<String, String> params = TelderoParams.getCommonParams();
        params.put("service", "User.Getuserinfo");
        params.put("token", "not-a-token");
        post(params, TelderoEntityNoInfo.class);

        assertNull(entity);
        // The failure message is empty, not null; the wait loop still stops on it because it tests
        // for null.
        assertEquals("", failure);
        // Confirms the user-invalid answer started the re-login dialog screen with dialogType
        // get_out_of_line.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.teldero.main.ui.user.TelderoDialogActivity", started.getComponent().getClassName());
        assertEquals("get_out_of_line", started.getStringExtra("dialogType"));
    }
}
