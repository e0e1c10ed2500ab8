/*
 * Checks that the badge beside the coupon centre's cart icon counts goods added through the API.
 * setUp starts the test server and logs in. The test posts a cart line with a count of 3, then
 * opens the centre through a plain host activity whose start intent it reuses. It finds the
 * BadgeView among the cart icon's siblings, and tearDown stops the server after each test.
 */
package com.teldero.main.ui.mine.voucher_center;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.jauker.widget.BadgeView;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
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

/** The cart badge (BadgeView) on the coupon centre's cart icon shows the count of goods in the user's carts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoVoucherCenterCartBadgeTest {

    /**
     * Set in setUp and stopped in tearDown, so each test gets its own server.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = OrderJobs.startServer();
        OrderJobs.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void theCartIconShowsTheCountOfGoodsInTheCart() throws Exception {
        OrderJobs.post(TelderoParams.addShopmemberCart("1", "101", "3", "", "", ""), TelderoCommonDataEntity.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoVoucherCenterActivity.startVoucherCenterActivity(host, "2");
        // The intent that startVoucherCenterActivity fired from the host builds the real centre,
        // so the centre gets whatever extras the starter put in.
        Activity centre = Robolectric.buildActivity(TelderoVoucherCenterActivity.class, waitForStart()).setup().get();
        settle();

        // The badge has no id to look up, so it is searched among the children of the cart icon's
        // parent; if several were there, the last BadgeView would win.
        ViewGroup around = (ViewGroup) centre.findViewById(R.id.iv_cart_num).getParent();
        BadgeView badge = null;
        for (int i = 0; i < around.getChildCount(); i++) {
            if (around.getChildAt(i) instanceof BadgeView) {
                badge = (BadgeView) around.getChildAt(i);
            }
        }
        // 3 is the count posted above; if no BadgeView were found, badge stays null and this line
        // throws NullPointerException instead of failing the assertion.
        assertEquals("3", badge.getText().toString());
        JobTestSupport.shown(badge);
    }
}
