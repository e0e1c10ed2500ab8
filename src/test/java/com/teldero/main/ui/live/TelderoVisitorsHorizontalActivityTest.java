package com.teldero.main.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bf.get.future.R;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.util.TelderoSimpleCrypto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ApiServer;

/** J11, a landscape (room_type 0) live room: the room the router opens shows the server's room, and collecting it goes through the server. */
@RunWith(RobolectricTestRunner.class)
public class TelderoVisitorsHorizontalActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        System.setProperty("future.api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("future.api.url");
        server.stop();
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 250 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(text, view.getText().toString());
    }

    private static void logIn() throws InterruptedException {
        final BaseEntity[] answer = new BaseEntity[1];
        String pwd = TelderoSimpleCrypto.Encrypt("123456", TelderoSimpleCrypto.masterPassword);
        HttpRequestEngine.getInstance().postRequest(RuntimeEnvironment.getApplication(), TelderoParams.getUserLoginParams("13800000000", pwd, "1"),
                TelderoUserLoginEntity.DataBean.UserLogin.Response.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity entity, String s) {
                        answer[0] = entity;
                    }

                    @Override
                    public void onRequestFailed(String message) {
                    }
                });
        for (int i = 0; i < 250 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TelderoUserManager.getInstance().setToken(((TelderoUserLoginEntity.DataBean.UserLogin.Response) answer[0]).getData().getInfo().getToken());
    }

    @Test
    public void theRoomShowsTheServersRoomAndCanBeCollected() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivityNewTask(app, "1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        TelderoVisitorsHorizontalActivity activity = Robolectric.buildActivity(TelderoVisitorsHorizontalActivity.class, intent).setup().get();

        waitFor((TextView) activity.findViewById(R.id.meeting_title), "索未来直播间：新品手机");

        TextView favorite = activity.findViewById(R.id.meeting_text_favorite);
        favorite.performClick();
        waitFor(favorite, app.getString(R.string.string_meeting_favorited));
    }
}
