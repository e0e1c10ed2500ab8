package com.miratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldero.main.application.TelderoMyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-room chat through the IM manager the Application sets up (against the IM stand-in, which
 * hands sent messages back to this process's listeners).
 */
@RunWith(RobolectricTestRunner.class)
public class BSMessageManagerTest {
    private static final String ROOM = "@TGS#room1";

    private BSMessageManager manager;
    private final List<String> texts = new ArrayList<>();
    private final List<String> customs = new ArrayList<>();

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        manager = TelderoMyApplication.getApplication().bsMessageManager;
        final boolean[] loggedIn = {false};
        manager.login("13800000000", "sig", new OnBSMessageNormalListener() {
            @Override
            public void onSuccess() {
                loggedIn[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        idle();
        assertTrue(loggedIn[0]);
        manager.setOnMessageReceiveListener(new BSMessageReceiveListener() {
            @Override
            public void onTextMessageReceive(BSReceiveMessageBody body, String text) {
                texts.add(body.getText());
            }

            @Override
            public void onCustomMessageReceive(BSReceiveMessageBody body, String text) {
                customs.add(body.getText());
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BSReceiveMessageBaseBody body(String customtype, String text) {
        BSReceiveMessageBaseBody body = new BSReceiveMessageBaseBody();
        body.setCustomtype(customtype);
        body.setText(text);
        return body;
    }

    private static class Sent implements OnSendBSMessageListener {
        BSReceiveMessageBody echo;

        @Override
        public void onSuccess(BSReceiveMessageBody message) {
            echo = message;
        }

        @Override
        public void onError(int code, String message) {
            fail(message);
        }
    }

    @Test
    public void sentTextMessageIsEchoedAndReachesTheReceiveListener() {
        assertTrue(TelderoMyApplication.LoginBsMessageSuccess);
        Sent sent = new Sent();
        manager.sendIMMessage(body("chat", "hello"), ROOM, sent);
        idle();
        assertEquals("hello", sent.echo.getText());
        assertTrue(texts.contains("hello"));
        assertTrue(customs.isEmpty());
    }

    @Test
    public void customMessageReachesTheCustomListenerAndTextWithoutTypeIsDropped() {
        Sent sent = new Sent();
        manager.sendCustomMessage(body("gift", "rose"), ROOM, sent);
        manager.sendIMMessage(body("", "untyped"), ROOM, null);
        idle();
        assertEquals("rose", sent.echo.getText());
        assertTrue(customs.contains("rose"));
        assertTrue(texts.isEmpty());
    }

    @Test
    public void leavingTheRoomStopsDelivery() {
        final boolean[] left = {false};
        manager.quitFromLiveRoom(ROOM, new OnBSMessageNormalListener() {
            @Override
            public void onSuccess() {
                left[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        manager.sendIMMessage(body("chat", "after"), ROOM, null);
        idle();
        assertTrue(left[0]);
        assertFalse(texts.contains("after"));
    }
}
