package com.teldero.main.ui.aftersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The after-sale records: one tab per order kind over the pages of records. */
@RunWith(RobolectricTestRunner.class)
public class TelderoAfterSaleRecordActivityTest {

    @Test
    public void aTappedTabShowsItsPageAndTheTabsFollowASwipe() {
        TelderoAfterSaleRecordActivity activity = Robolectric.buildActivity(TelderoAfterSaleRecordActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.stl);
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());

        tabs.getTitleView(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getTitleView(2).isSelected());

        pager.setCurrentItem(3, false);
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(tabs.getTitleView(3).isSelected());
    }
}
