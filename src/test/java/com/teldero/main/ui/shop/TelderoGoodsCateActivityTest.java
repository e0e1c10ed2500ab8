package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** A mall class's page: one tab and page per sub-class, and no empty picture over them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGoodsCateActivityTest {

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
    public void aClassShowsItsSubClassPages() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoGoodsCateActivity.startGoodsCateActivity(host, "1", "0");
        TelderoGoodsCateActivity page = Robolectric.buildActivity(TelderoGoodsCateActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(page, "shop_goods_cate");
        ViewPager pages = JobTestSupport.shown(page, R.id.viewPager);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.swipeRefreshLayoutCompatEmpty).getVisibility());
        // the page's sort bar in one row, the goods under it
        for (int id : new int[]{R.id.textViewMultiple, R.id.textViewPrice, R.id.textViewKeep, R.id.textViewSale, R.id.textViewName}) {
            JobTestSupport.shown(page, id);
        }
    }
}
