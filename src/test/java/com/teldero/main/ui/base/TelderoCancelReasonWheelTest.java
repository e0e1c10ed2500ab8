package com.teldero.main.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.mine.TelderoMyOrderActivity;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** The order screens' cancel-reason picker (WheelPicker): the reason turned to on the wheel is the one handed on. */
@RunWith(RobolectricTestRunner.class)
public class TelderoCancelReasonWheelTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = OrderJobs.startServer();
        OrderJobs.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void theReasonTurnedToOnTheWheelIsHandedOn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoMyOrderActivity.startMyOrderActivity(host, TelderoMyOrderActivity.ORDER_BOBI);
        TelderoMyOrderActivity orders = Robolectric.buildActivity(TelderoMyOrderActivity.class, JobTestSupport.waitForStart()).setup().get();
        Object order = new Object();
        String[] picked = new String[1];
        orders.showCancelOrderDialog(order, (item, reason) -> picked[0] = item == order ? reason : null);
        View root = orders.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);

        // the wheel starts on the second reason; the user turns it up by one row
        WheelPicker wheel = root.findViewById(R.id.cancel_reason_wheel);
        float rowHeight = wheel.getMeasuredHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200 - rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200 - rowHeight, 0));
        root.findViewById(R.id.picker_commit).performClick();

        assertEquals("卖家缺货", picked[0]);
        assertNull(root.findViewById(R.id.cancel_reason_wheel));
    }
}
