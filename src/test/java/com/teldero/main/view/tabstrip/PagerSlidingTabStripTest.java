/*
 * Tests PagerSlidingTabStrip two ways. First it runs alone, against a three-page ViewPager whose
 * adapter supplies the titles, to check that one tab per page is built and that a tap moves the
 * pager. Then it runs inside TelderoMyCouponActivity against a local order server. A coupon is
 * claimed first, and the unused tab must show its count of 1 once the list answers.
 */
package com.teldero.main.view.tabstrip;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.teldero.main.ui.shop.order.OrderJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.ui.mine.voucher_center.TelderoMyCouponActivity;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PagerSlidingTabStripTest {

    @Test
    public void eachPageGetsATabAndATapShowsItsPage() {
        Context context = RuntimeEnvironment.getApplication();
        final String[] titles = {"全部", "待付款", "待发货"};
        ViewPager pager = new ViewPager(context);
        // A minimal adapter: each page is an empty View, and only getPageTitle matters to the
        // strip.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        PagerSlidingTabStrip tabs = new PagerSlidingTabStrip(context);
        tabs.setViewPager(pager);

        // The strip's first child is the row holding one tab per page, in page order, each showing
        // its page title.
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals("待发货", ((TextView) row.getChildAt(2)).getText().toString());

        // the strip is built alone, in no window (a unit test of the widget): shown cannot apply
        row.getChildAt(2).performClick();
        // Tapping the third tab must switch the pager to page 2 and mark that tab selected.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(row.getChildAt(2).isSelected());
    }

    /** The coupon tabs are built before the list answers; the counts it brings show once the adapter reports them. */
    @Test
    public void theCouponTabsShowTheCountsTheListBringsLater() throws Exception {
        // Stopped in the finally block, so a failed assertion does not leave the server running
        // for later tests.
        ApiServer server = OrderJobs.startServer();
        try {
            JobTestSupport.logIn();
            // Claims a coupon with goodstype 4 before the screen opens, so the list the screen
            // loads holds one unused coupon.
            Map<String, String> claim = TelderoParams.getSaleCouponPay("1");
            claim.put("goodstype", "4");
            JobTestSupport.request(claim, TelderoBaseBeanNoInfo.class);
            // The static total_user1 is reset to 0 so a value left by an earlier run cannot show;
            // the count must come from the list.
            TelderoMyCouponActivity.total_user1 = "0";

            Activity coupons = Robolectric.buildActivity(TelderoMyCouponActivity.class).setup().get();
            // Lets the list request finish; the tab text only reaches its count after the adapter
            // reports it.
            settle();
            shown(text(coupons.getWindow().getDecorView(), "未使用 1"));
        } finally {
            JobTestSupport.stopServer(server);
        }
    }
}
