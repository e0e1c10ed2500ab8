package com.teldero.main.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bf.get.future.R;
import com.jauker.widget.BadgeView;
import com.teldero.main.ui.live.TelderoCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The base screen's message badge and cancel-reason picker. */
@RunWith(RobolectricTestRunner.class)
public class TelderoBaseActivityWidgetsTest {

    @Test
    public void theMessageBadgeShowsItsCountOverTheTargetAndHidesAtZero() {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayout bar = new LinearLayout(app);
        TextView target = new TextView(app);
        bar.addView(target);
        BadgeView badge = new BadgeView(app);

        TelderoBaseActivity.messageBadgeView(badge, target, app, 16, 5, 2, 3, "#ff0000");

        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        FrameLayout holder = (FrameLayout) badge.getParent();
        assertSame(holder, target.getParent());
        assertSame(holder, bar.getChildAt(0));

        TelderoBaseActivity.messageBadgeView(badge, target, app, 16, 0, 2, 3, "#ff0000");
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void theCancelReasonPickerReturnsTheReasonTurnedTo() {
        TelderoCropActivity activity = Robolectric.buildActivity(TelderoCropActivity.class).setup().get();
        final List<String> picked = new ArrayList<>();
        activity.showCancelOrderDialog("order-1", (item, note) -> picked.add(item + ":" + note));
        WheelPicker wheel = activity.findViewById(R.id.cancel_reason_wheel);
        assertEquals(1, wheel.getCurrentItemPosition());

        // drag the wheel up by one row
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float row = wheel.getMeasuredHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 200 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 300, 200 - row, 0));
        activity.findViewById(R.id.picker_commit).performClick();

        assertEquals(1, picked.size());
        assertTrue(picked.get(0), picked.get(0).equals("order-1:卖家缺货"));
    }
}
