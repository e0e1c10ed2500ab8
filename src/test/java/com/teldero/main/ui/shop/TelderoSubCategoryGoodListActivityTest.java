/*
 * Opens category "3" through the activity's own starter, builds the screen from the intent that
 * `waitForStart` hands back, and reads the goods titles straight from the list's expandable
 * adapter. Then it checks that one of them is really drawn on screen.
 */
package com.teldero.main.ui.shop;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bf.get.future.JobTestSupport;
import com.teldero.main.ui.shop.order.OrderJobs;
import com.bf.get.future.R;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.common.activity.TelderoSubCategoryGoodListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** A grid category's goods list (category 3, 手机 under 数码): the server's goods of that category, no other. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoSubCategoryGoodListActivityTest {

    /**
     * One server serves every test in the class: it is started before the first test and stopped
     * after the last.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void theCategoryListsItsOwnGoods() throws Exception {
        // The starter only fires an intent. Building the activity from that same intent keeps the
        // extras that carry the category id.
        TelderoSubCategoryGoodListActivity.startActivity(RuntimeEnvironment.getApplication(), "3");
        TelderoSubCategoryGoodListActivity screen = Robolectric.buildActivity(TelderoSubCategoryGoodListActivity.class, waitForStart()).setup().get();
        settle();
        // Settling a second time gives work posted during the first pass a chance to finish before
        // the adapter is read.
        settle();
        ExpandableAdapter goods = (ExpandableAdapter) ((RecyclerView) screen.findViewById(R.id.rcv)).getAdapter();
        List<String> titles = new ArrayList<>();
        // Each child is cast to `Goods`, so a row of another type fails the test with a
        // `ClassCastException` rather than being skipped.
        for (Object g : goods.getChilds()) {
            titles.add(((TelderoHomePageGoodsBean.Goods) g).getTitle());
        }
        // Comparing the list's string form checks both count and order, so an extra good or a
        // swapped pair fails.
        assertEquals("[示例手机 X1, 无线耳机]", titles.toString());
        JobTestSupport.shown(OrderJobs.text(screen.getWindow().getDecorView(), "示例手机 X1"));
    }
}
