/*
 * Tests of the coupon centre against a per-test server with a logged-in user. The first test
 * checks that a claimed coupon shows up under my coupons, then follows it to the goods it applies
 * to, building each screen from the Intent the previous one started. The second taps a category
 * tab and finds the page fragment that holds that category's coupons. The static starter methods
 * are driven from a bare host Activity, so their Intents are checked too.
 */
package com.teldero.main.ui.mine.voucher_center;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static com.teldero.main.ui.shop.order.OrderJobs.inRow;
import static com.teldero.main.ui.shop.order.OrderJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** A coupon claimed in the coupon centre is among my coupons and leads to the goods list for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoVoucherCenterActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = OrderJobs.startServer();
        // Logs in after the server starts so the claim and the coupon list belong to a user.
        OrderJobs.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void aClaimedCouponIsAmongMyCouponsAndShowsItsGoods() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoMyCouponActivity.startTelderoMyCouponActivity(host);
        Activity mine = Robolectric.buildActivity(TelderoMyCouponActivity.class, waitForStart()).setup().get();
        settle();
        // Before claiming, my coupons must not list the coupon, so its later presence proves the
        // claim.
        assertNull(text(mine.getWindow().getDecorView(), "满100减10"));

        TelderoVoucherCenterActivity.startVoucherCenterActivity(host, "2");
        Activity centre = Robolectric.buildActivity(TelderoVoucherCenterActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(centre, "shop_coupon_centre");
        View coupon = text(centre.getWindow().getDecorView(), "满100减10");
        // inRow finds the claim button within the coupon's own row, so the right coupon is claimed
        // when several are listed.
        JobTestSupport.shown(inRow(coupon, R.id.textviewGetCoupon)).performClick();
        settle();
        assertEquals("领取成功", JobTestSupport.toast());

        // The wallet link in the centre leads to my coupons, whose Intent builds the second
        // my-coupons screen.
        JobTestSupport.shown(centre.findViewById(R.id.textviewWallet)).performClick();
        mine = Robolectric.buildActivity(TelderoMyCouponActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(mine, "shop_my_coupons");
        View mineCoupon = text(mine.getWindow().getDecorView(), "满100减10");
        JobTestSupport.shown(inRow(mineCoupon, R.id.textviewToGoods)).performClick();
        Intent goods = waitForStart();
        assertEquals(TelderoCouponGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // The coupon's id travels as the "couponid" extra.
        assertEquals("1", goods.getStringExtra("couponid"));
        // the goods it applies to: the balance (credit2) goods of every category, no points goods
        Activity applies = Robolectric.buildActivity(TelderoCouponGoodsListActivity.class, goods).setup().get();
        settle();
        JobTestSupport.shown(text(applies.getWindow().getDecorView(), "纯棉T恤"));
        // text returns null when nothing shows the string, which is how an absent item is checked.
        assertNull(text(applies.getWindow().getDecorView(), "积分抱枕"));
    }

    @Test
    public void eachCategoryOfTheCentresCouponsHasATabListingOnlyItsCoupons() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoVoucherCenterActivity.startVoucherCenterActivity(host, "2");
        TelderoVoucherCenterActivity centre = Robolectric.buildActivity(TelderoVoucherCenterActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(text(centre.findViewById(R.id.tabs), "数码")).performClick();
        settle();
        // the pager scrolls to the tapped page as the screen is drawn
        JobTestSupport.save(centre, "shop_coupon_centre_category");

        for (android.support.v4.app.Fragment page : centre.getSupportFragmentManager().getFragments()) {
            // Of all the pages, only a category page carries the hasCateid argument, so the first
            // one found is taken.
            if (page.getArguments() != null && page.getArguments().getBoolean("hasCateid")) {
                JobTestSupport.shown(text(page.getView(), "手机立减50"));
                assertNull(text(page.getView(), "满100减10"));
                // Returning here skips the failure below, which only fires when no page had the
                // argument.
                return;
            }
        }
        throw new AssertionError("no page for the category");
    }
}
