package com.teldero.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.JobTestSupport;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.teldero.main.view.animator.TelderoSVGAImageView;
import com.teldero.main.view.animator.TelderoZuanShiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A live room's gift animation: an SVGA gift (SVGAPlayer) plays in the room's animation area, then leaves it and reports it is done. */
@RunWith(RobolectricTestRunner.class)
public class TelderoAnimatorShowTest {
    private final int[] done = new int[1];
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        done[0]++;
        return true;
    });
    private Activity room;
    private LinearLayout area;

    @Before
    public void openRoom() {
        room = Robolectric.buildActivity(Activity.class).setup().get();
        area = new LinearLayout(room);
        room.setContentView(area);
    }

    @Test
    public void anSvgaGiftPlaysOnceThenLeavesTheAreaAndReportsDone() throws Exception {
        TelderoAnimatorShow.startAnimatorDisplay(room, area, 46, handler);
        SVGAImageView player = ((TelderoSVGAImageView) area.getChildAt(0)).getSVGAImageView();
        assertEquals(0, done[0]);
        // the gift file is read in the background, then played (one loop of 20 frames at 20 fps)
        for (int i = 0; i < 100 && done[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(player.getDrawable() instanceof SVGADrawable);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, area.getChildCount());
        assertEquals(1, done[0]);
    }

    @Test
    public void theDiamondGiftLeavesTheAreaAndReportsDoneOnce() throws Exception {
        TelderoAnimatorShow.startAnimatorDisplay(room, area, 36, handler);
        View diamond = area.getChildAt(0);
        assertTrue(diamond instanceof TelderoZuanShiView);
        assertEquals(0, done[0]);
        // a picture of the room draws the gift, as a frame on screen does
        JobTestSupport.save(room, "diamond-gift");
        // the diamond shows for 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(diamond.getParent());
        assertEquals(0, area.getChildCount());
        assertEquals(1, done[0]);
    }
}
