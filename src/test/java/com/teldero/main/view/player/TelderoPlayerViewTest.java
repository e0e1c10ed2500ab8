/*
 * Checks TelderoPlayerView on a live stream. A listener collects every state code, and a cover is
 * set before playback. After setPlayerUrl and startPlayer, the first reported state must be 2004
 * and the cover must be gone.
 */
package com.teldero.main.view.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Watching a live room: the room's player view against the LiteAV player stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TelderoPlayerViewTest {

    @Test
    public void startingALiveStreamReportsPlayBeginAndHidesTheCover() {
        TelderoPlayerView view = new TelderoPlayerView(RuntimeEnvironment.getApplication());
        final List<Integer> events = new ArrayList<>();
        view.setOnPlayerStateChangeListener(new TelderoPlayerListener() {
            @Override
            public void onPlayerStateChange(int i) {
                events.add(i);
            }

            @Override
            public void onNetStateChange(Bundle bundle) {
            }

            @Override
            public void onPlayerProgressListener(int totalTime, int nowTime) {
            }
        });
        // Once set, the cover is the view's last child and stays visible until playback begins.
        view.setDisplayCover("/sdcard/room1_cover.jpg");
        View cover = view.getChildAt(view.getChildCount() - 1);
        assertTrue(cover instanceof ImageView);
        assertEquals(View.VISIBLE, cover.getVisibility());

        view.setPlayerUrl("rtmp://localhost/live/room1", true);
        view.startPlayer();
        // Idling the main looper delivers the player's posted state events before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the first event is checked, so later states may follow without breaking the test.
        assertEquals(2004, (int) events.get(0));
        assertEquals(View.GONE, cover.getVisibility());
    }
}
