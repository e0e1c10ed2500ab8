/*
 * Drives the year-month picker with real touch events and checks what it hands to its listener.
 * The picker is opened with type 7 and years 2019 to 2039. A drag of two rows on the year wheel is
 * followed by the OK button. The listener copies its three arguments into an array that the
 * assertions then read.
 */
package com.teldero.main.ui.common.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.util.TelderoTimeUtil;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The year-month picker of the record lists (two LoopViews): the year turned to and the month shown are handed on. */
@RunWith(RobolectricTestRunner.class)
public class TelderoYearMonthSelectDialogFragmentTest {

    @Test
    public void theYearTurnedToAndTheCurrentMonthAreHandedOn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An array is used because the anonymous listener can only capture effectively final
        // locals. Its slots hold type, year and month in that order.
        int[] picked = new int[3];
        TelderoYearMonthSelectDialogFragment dialog = TelderoYearMonthSelectDialogFragment.newInstance(7, 2019, 2039, 0)
                .setListener(new TelderoYearMonthSelectDialogFragment.Listener() {
                    @Override
                    public void onYearMonthSelectSure(int type, int year, int month) {
                        picked[0] = type;
                        picked[1] = year;
                        picked[2] = month;
                    }

                    @Override
                    public void onYearMonthSelectCancel(int type) {
                    }
                });
        dialog.show(host.getSupportFragmentManager(), "date");
        // Running the main looper completes the fragment transaction, so getDialog() returns a
        // dialog with laid-out views.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getDialog().getWindow().getDecorView();

        // the year wheel starts on 2019; the user turns it up by two rows
        LoopView years = JobTestSupport.shown(root.<LoopView>findViewById(R.id.lv_year));
        // The row height is taken as a fifth of the wheel's height. This holds only if the wheel
        // shows five rows, and it is what makes each move of one row turn the wheel by one item.
        float row = years.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=300 and moves up two rows in 50 ms steps, then lifts. This
        // turns 2019 into 2021.
        years.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - row, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 300 - 2 * row, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 300 - 2 * row, 0));
        JobTestSupport.shown(root.findViewById(R.id.tv_ok)).performClick();

        assertEquals(7, picked[0]);
        assertEquals(2021, picked[1]);
        // The month wheel is never touched, so the month handed on is the current month from
        // TelderoTimeUtil.
        assertEquals(TelderoTimeUtil.getCurrentYMD()[1], picked[2]);
    }
}
