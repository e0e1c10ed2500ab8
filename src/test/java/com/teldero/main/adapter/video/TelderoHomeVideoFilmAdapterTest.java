/*
 * Walks from a signed-in personal page to the film screen and watches the watch-progress ring,
 * found by searching the film screen's view tree for a DonutProgress whose max is 2000. The server
 * is started once for the whole class through JobTestSupport. The test polls with real sleeps and
 * looper idling until the ring exists and has begun to fill, checks it is partly full with its
 * row's group_fa visible, then advances the clock past two seconds and checks the ring is full and
 * the group hidden.
 */
package com.teldero.main.adapter.video;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;
import com.teldero.main.ui.video.TelderoFilmActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ApiServer;

/** A video that pays for watching fills its ring (DonutProgress) over the seconds to watch, then hides it. */
@RunWith(RobolectricTestRunner.class)
public class TelderoHomeVideoFilmAdapterTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** The ring the app has set to count the video's 2 seconds (2000 ms), or null. */
    private static DonutProgress ring(View view) {
        // Matching on max 2000 picks the watch ring out from any other DonutProgress in the
        // layout.
        if (view instanceof DonutProgress && ((DonutProgress) view).getMax() == 2000) {
            return (DonutProgress) view;
        }
        // Depth-first in child order, returning the first match; for a non-group view the loop
        // condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DonutProgress found = ring(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theRingFillsWhileTheVideoIsWatchedThenHides() throws Exception {
        // waitForStart below returns the Intent this call started, which buildActivity uses so the
        // page gets the same extras.
        TelderoPersonalPageActivity.startPersonalPageActivity(TelderoPersonalPageActivityTest.signedInScreen(), "", TelderoPersonalPageActivity.FLAG_SMALL_VIDEO);
        TelderoPersonalPageActivity page = Robolectric.buildActivity(TelderoPersonalPageActivity.class, waitForStart()).setup().get();
        settle();
        // Tapping item 1 of rv_content starts TelderoFilmActivity, whose Intent the next
        // waitForStart returns.
        TelderoPersonalPageActivityTest.tap(page.findViewById(R.id.rv_content), 1);
        TelderoFilmActivity film = Robolectric.buildActivity(TelderoFilmActivity.class, waitForStart()).setup().get();
        DonutProgress ring = null;
        // At most 250 rounds of 20 ms, about 5 seconds: the sleep gives background threads real
        // time while idleFor runs main-thread work, and the loop stops as soon as the ring exists
        // with nonzero progress.
        for (int i = 0; i < 250 && (ring == null || ring.getProgress() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ring = ring(film.getWindow().getDecorView());
        }
        JobTestSupport.shown(ring);
        // Strictly between 0 and 2000, so the check has to land mid-fill, which is why polling
        // stops at the first nonzero progress.
        assertTrue(ring.getProgress() > 0 && ring.getProgress() < 2000);
        View rowOfRing = (View) ring.getParent();
        assertEquals(View.VISIBLE, rowOfRing.findViewById(R.id.group_fa).getVisibility());

        // Three simulated seconds exceed the 2000 ms count, so the ring reaches its max and the
        // group is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2000, (int) ring.getProgress());
        assertEquals(View.GONE, rowOfRing.findViewById(R.id.group_fa).getVisibility());
    }
}
