/*
 * Builds TelderoGroupBannerView from an attribute set with a 3000 ms delay and a 100 ms scroll
 * time, then gives it three images. It advances the main looper in steps to check that the
 * ViewPager turns one page, with the matching dot checked, only once the delay has passed.
 */
package com.teldero.main.view.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoGlideGroupImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The group-buying banner: pages that turn by themselves at the delay its attributes give. */
@RunWith(RobolectricTestRunner.class)
public class TelderoGroupBannerViewTest {

    @Test
    public void theBannerTurnsAfterTheDelayOfItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.delay_time, "3000")
                .addAttribute(R.attr.scroll_time, "100")
                .build();
        TelderoGroupBannerView banner = new TelderoGroupBannerView(activity, attrs);
        activity.setContentView(banner);
        banner.setImageLoader(new TelderoGlideGroupImageLoader())
                .setImages(new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")))
                .start();
        ViewPager pager = banner.findViewById(R.id.bannerViewPager);
        RadioGroup dots = banner.findViewById(R.id.radioGroup_group_area);
        // Right after start the pager sits at item 1, so the first turn leads to item 2.
        assertEquals(1, pager.getCurrentItem());

        // 2500 ms falls short of the 3000 ms delay; the next 1000 ms brings the total to 3500 ms,
        // past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("not before the delay of the attributes", 1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, pager.getCurrentItem());
        // Pager item 2 pairs with dot index 1, so dot indices run one below pager positions.
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
    }
}
