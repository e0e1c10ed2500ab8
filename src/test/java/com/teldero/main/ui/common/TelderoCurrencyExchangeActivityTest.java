/*
 * Checks the point transfer-in screen against the test API server. The server is started once for
 * the class and stopped after it. The test logs in and asks the screen's static starter to open it
 * with the transfer-in type and a held amount of "20". It then builds the screen from the intent
 * that was recorded. Each exchange is typed and confirmed through the screen's own dialog, and the
 * shown balance is read back after it.
 */
package com.teldero.main.ui.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Points in (积分转入, Cityreception.Changepoints type 0): the amount typed moves from the user's 20 points; more than is held is refused. */
@RunWith(RobolectricTestRunner.class)
public class TelderoCurrencyExchangeActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void theAmountTypedMovesAndMoreThanHeldIsRefused() throws Exception {
        JobTestSupport.logInWithUserInfo();
        Activity host = Robolectric.setupActivity(Activity.class);
        // Under Robolectric this start is only recorded on the host, so the next line can pick up
        // the intent and the screen gets the type and "20" as its extras.
        TelderoCurrencyExchangeActivity.startCurrencyExchangeActivity(host, TelderoCurrencyExchangeActivity.TYPE_INTEGRAL_IN, "20");
        Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        TelderoCurrencyExchangeActivity screen = Robolectric.buildActivity(TelderoCurrencyExchangeActivity.class, intent).setup().get();
        JobTestSupport.settle();

        exchange(screen, "5");
        // 20 held minus 5 moved leaves 15.
        assertEquals("15", JobTestSupport.shown((TextView) screen.findViewById(R.id.textViewRechargeNumber)).getText().toString());

        Thread.sleep(1100);
        // 50 is more than the 15 now held, so the request is refused.
        exchange(screen, "50");
        assertEquals("可兑换数量不足", JobTestSupport.toast());
        // A refused exchange leaves the balance where the first exchange put it.
        assertEquals("15", ((TextView) screen.findViewById(R.id.textViewRechargeNumber)).getText().toString());
    }

    private static void exchange(Activity screen, String amount) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.editTextRechargeCount)).setText(amount);
        // The confirm button opens a dialog, so this click has to come before the dialog is looked
        // up on the next line.
        JobTestSupport.shown(screen.findViewById(R.id.textViewRechargeConfirm)).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        // The screen is settled before returning, so the caller reads the balance or toast only
        // after the exchange's work has run.
        JobTestSupport.settle();
    }
}
