package com.teldero.main.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A shop class's list marks the shops that are live now with the live badge, a tap on a shop opens it, and the all-classes popup turns the pages to the class picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoLocalShopClassActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void onlyTheLiveShopShowsTheLiveBadgeAndATapOpensTheShop() throws Exception {
        JobTestSupport.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoLocalShopClassActivity.startLocalShopClassActivity(host, "1");
        TelderoLocalShopClassActivity list = Robolectric.buildActivity(TelderoLocalShopClassActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        // a drawn frame lets the pager scroll to the class's page
        CityViews.draw(list);
        View root = list.getWindow().getDecorView();
        JobTestSupport.shown(OrderJobs.inRow(JobTestSupport.shown(OrderJobs.text(root, "同城数码店")), R.id.iv_live));
        assertEquals(View.GONE, OrderJobs.inRow(JobTestSupport.shown(OrderJobs.text(root, "示例自营店")), R.id.iv_live).getVisibility());

        JobTestSupport.shown(OrderJobs.inRow(OrderJobs.text(root, "同城数码店"), R.id.cl_item)).performClick();
        Intent store = JobTestSupport.waitForStart();
        assertEquals(TelderoTCStoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("id"));

        // the arrow beside the tabs opens every class; picking one turns the pages to it
        JobTestSupport.shown(list, R.id.iv_class_state).performClick();
        JobTestSupport.settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JobTestSupport.shown(OrderJobs.inRow(JobTestSupport.shown(OrderJobs.text(popup, "服饰")), R.id.rl_item)).performClick();
        ViewPager pages = list.findViewById(R.id.vp_class_content);
        assertEquals("服饰", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
    }
}
