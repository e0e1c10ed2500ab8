/*
 * Checks that TelderoRefreshTool ends a page refresh only after every registered section has
 * reported. Two TelderoCustomView sections share one SwipeRefreshLayout, and the spinner must stay
 * on after the first doRefreshTask. After the second it must stop, with the completion callback
 * run exactly once.
 */
package com.teldero.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.teldero.main.view.TelderoCustomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelderoRefreshToolTest {

    @Test
    public void thePageRefreshEndsWhenEverySectionHasReported() {
        Context context = RuntimeEnvironment.getApplication();
        TelderoCustomView banner = new TelderoCustomView(context);
        TelderoCustomView goods = new TelderoCustomView(context);
        TelderoCustomView[] sections = {banner, goods};
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(context);
        // The spinner is turned on by hand, as a pull would, so the test can see the tool turn it
        // off.
        swipe.setRefreshing(true);
        final int[] completions = new int[1];
        TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(sections), sections, null, swipe,
                new TelderoRefreshTool.RefreshCompleteCallback() {
                    @Override
                    public void onComplete() {
                        completions[0]++;
                    }
                });

        // One of two sections done is not enough to end the refresh.
        banner.doRefreshTask(banner);
        assertTrue(swipe.isRefreshing());
        goods.doRefreshTask(goods);
        assertFalse(swipe.isRefreshing());
        assertEquals(1, completions[0]);
    }
}
