/*
 * Exercises HttpTask both through RequestManager's request objects and directly, against a local
 * ApiServer whose URL replaces the saved HTTPS URL in setUp. A shared CallBack records either the
 * parsed response object or the failure code, and waitForAnswer pumps the main looper until one is
 * recorded or 10 seconds pass. Cases cover a parsed banner list, a task built with
 * HttpTask.create, and a user-invalid code that fails the task and starts the dialog activity.
 */
package com.http.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.manager.RequestManager;
import com.app.request.impl.CommonRequest;
import com.http.engine.TelderoShareHttpsUrlData;
import com.teldero.main.entity.base.TelderoClickBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import server.ApiServer;

/**
 * The second HTTP stack (RequestManager -> HttpTask, with the common params and error handling
 * the Application registers) against the local server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

    private ApiServer server;
    private Application app;
    private Object response;
    /**
     * Boxed so null can mean no failure yet; JUnit's fresh instance per test resets it along with
     * response.
     */
    private Integer failedCode;

    /**
     * onHttpStart is left empty because only the final success or failure matters to the wait
     * loop.
     */
    private final HttpTask.CallBack callBack = new HttpTask.CallBack() {
        @Override
        public void onHttpStart(HttpTask httpTask) {
        }

        @Override
        public void onHttpSuccess(HttpTask httpTask, Object o) {
            response = o;
        }

        @Override
        public void onHttpFailed(HttpTask httpTask, int code, String msg) {
            failedCode = code;
        }
    };

    @Before
    public void setUp() {
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        TelderoShareHttpsUrlData.saveCurrentHttpsUrl(app, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitForAnswer() {
        long end = System.currentTimeMillis() + 10000;
        // Advances the main looper in 100 ms steps until a callback has set either field or the
        // 10-second deadline passes.
        while (response == null && failedCode == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void sameCityBannersAreParsedIntoTheResponseClass() {
        RequestManager.getInstance().getCommonRequest().getSamecityBanners("0", 5, "1", "", callBack);
        waitForAnswer();

        // The cast confirms HttpTask parsed the answer into the response class the request named.
        TelderoClickBean.ResponseList banners = (TelderoClickBean.ResponseList) response;
        assertNotNull(banners);
        // Two sample banners have showtype 0.
        assertEquals(2, banners.getListSize());
    }

    @Test
    public void aTaskSentWithoutPostCarriesItsParamsInTheAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("showtype", "0");
        // execute runs the task with no post step, so its params go in the address; getting the
        // same two banners as the first test shows the server still read showtype 0.
        HttpTask.create(CommonRequest.METHOD_SAMECITY_HOME_BANNER, params, TelderoClickBean.ResponseList.class, callBack).execute();
        waitForAnswer();

        assertEquals(2, ((TelderoClickBean.ResponseList) response).getListSize());
    }

    @Test
    public void userInvalidCodeFailsTheTaskAndOpensTheReLoginDialog() {
        RequestManager.getInstance().getSameCityRequest().refundGood("1", callBack);
        waitForAnswer();

        // The code reaches onHttpFailed unchanged; TelderoMyApplicationTest uses the same value to
        // start the dialog.
        assertEquals(Integer.valueOf(1030043), failedCode);
        assertEquals("com.teldero.main.ui.user.TelderoDialogActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
