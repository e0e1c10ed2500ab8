/*
 * Tests BSMessageManager, taken from the running Application rather than built here, as a
 * logged-in member of one live room. setUp logs in, pumps the main looper so the login callback
 * runs, then installs a receive listener that sorts incoming texts and custom messages into two
 * lists. Messages from other users are injected through
 * TelderoVisitorsVerticalActivityTest.sendAsAnotherUser into the same room. Each test then checks
 * what reaches the sender's own callback versus the receive listener.
 */
package com.miratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-room chat through the IM manager the Application sets up (against the IM stand-in, which
 * hands a sent message to the other users' sessions, not back to the sender's).
 */
@RunWith(RobolectricTestRunner.class)
public class BSMessageManagerTest {
    /**
     * Every send and every injected message targets this single room id.
     */
    private static final String ROOM = "@TGS#room1";

    private BSMessageManager manager;
    /**
     * Filled only by the receive listener; fresh for each test since JUnit makes a new instance
     * each time.
     */
    private final List<String> texts = new ArrayList<>();
    private final List<String> customs = new ArrayList<>();

    @Before
    public void setUp() {
        // Makes sure the Application exists before its bsMessageManager field is read.
        RuntimeEnvironment.getApplication();
        manager = TelderoMyApplication.getApplication().bsMessageManager;
        // A one-element array lets the anonymous listener set a flag the enclosing method can
        // read.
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
        // Login completes through the main looper; without idling, loggedIn would still be false
        // here.
        idle();
        assertTrue(loggedIn[0]);
        // Installed after login, so only messages arriving once logged in are recorded.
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

    /**
     * Builds the message payload; customtype is left empty in one test to have a message dropped,
     * and text is what the lists record.
     */
    private static BSReceiveMessageBaseBody body(String customtype, String text) {
        BSReceiveMessageBaseBody body = new BSReceiveMessageBaseBody();
        body.setCustomtype(customtype);
        body.setText(text);
        return body;
    }

    private static void fromOtherUser(BSReceiveMessageBaseBody body, boolean custom) throws InterruptedException {
        TelderoVisitorsVerticalActivityTest.sendAsAnotherUser(body, ROOM, custom);
    }

    /**
     * Keeps the message handed back on a successful send; any send error fails the test at once.
     */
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
    public void aSentTextIsReportedSentOnlyAndAnotherUsersReachesTheReceiveListener() throws Exception {
        // The Application's static flag is expected true once setUp's login has succeeded.
        assertTrue(TelderoMyApplication.LoginBsMessageSuccess);
        Sent sent = new Sent();
        manager.sendIMMessage(body("chat", "hello"), ROOM, sent);
        idle();
        assertEquals("hello", sent.echo.getText());
        // The sender's own text comes back only through the send callback, never through the
        // receive listener.
        assertTrue(texts.isEmpty());
        fromOtherUser(body("chat", "hi"), false);
        assertTrue(texts.contains("hi"));
        assertTrue(customs.isEmpty());
    }

    @Test
    public void customMessageReachesTheCustomListenerAndTextWithoutTypeIsDropped() throws Exception {
        Sent sent = new Sent();
        manager.sendCustomMessage(body("gift", "rose"), ROOM, sent);
        idle();
        assertEquals("rose", sent.echo.getText());
        fromOtherUser(body("gift", "rose"), true);
        // A text message with empty customtype must reach neither list.
        fromOtherUser(body("", "untyped"), false);
        assertTrue(customs.contains("rose"));
        // Stays empty even though two messages arrived: one went to customs, the untyped one was
        // dropped.
        assertTrue(texts.isEmpty());
    }

    @Test
    public void leavingTheRoomStopsDelivery() throws Exception {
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
        // Lets the quit callback run before another user's message is injected.
        idle();
        fromOtherUser(body("chat", "after"), false);
        assertTrue(left[0]);
        // After leaving, a message sent to the room is no longer delivered to the listener.
        assertFalse(texts.contains("after"));
    }
}
