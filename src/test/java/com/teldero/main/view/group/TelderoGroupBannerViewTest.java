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
import java.util.List;

/** The group-buying banner: pages that turn by themselves at the delay its attributes give, and report a tap. */
@RunWith(RobolectricTestRunner.class)
public class TelderoGroupBannerViewTest {

    @Test
    public void theBannerTurnsAfterItsDelayAndReportsTheTappedImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.delay_time, "3000")
                .addAttribute(R.attr.scroll_time, "100")
                .build();
        TelderoGroupBannerView banner = new TelderoGroupBannerView(activity, attrs);
        activity.setContentView(banner);
        final List<Integer> tapped = new ArrayList<>();
        banner.setImageLoader(new TelderoGlideGroupImageLoader())
                .setImages(new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")))
                .setOnBannerListener(tapped::add)
                .start();
        ViewPager pager = banner.findViewById(R.id.bannerViewPager);
        RadioGroup dots = banner.findViewById(R.id.radioGroup_group_area);
        assertEquals(1, pager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("not before the delay of the attributes", 1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());

        // the page on screen is the pager's child at its scroll position, once the scroll has run
        pager.computeScroll();
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals("[1]", tapped.toString());

        banner.releaseBanner();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, pager.getCurrentItem());
    }
}
