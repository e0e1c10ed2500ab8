package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.ui.main.TelderoMainActivity;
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

/** The mall tab ("/bobishop" opens TAG_SHOP): its first page shows the server's categories and 专题, and its arrow opens the popup of all its categories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoShopFragmentTest {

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
    public void theMallTabShowsItsCategories() throws Exception {
        JobTestSupport.logIn();
        TelderoMainActivity activity = Robolectric.buildActivity(TelderoMainActivity.class).setup().get();
        JobTestSupport.settle();
        // a "/bobishop" link turns the running main screen to its mall tab
        TelderoClickEvent.conversionToActivity(activity, "0", TelderoClickEvent.CLICK_ENENT_HOME_SHOP, "", false);
        JobTestSupport.settle();
        JobTestSupport.settle();
        JobTestSupport.save(activity, "shop_mall_tab");
        View mall = null;
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_SHOP).getChildFragmentManager().getFragments()) {
            mall = f instanceof TelderoShopShowFragment ? f.getView() : mall;
        }
        GridView categories = JobTestSupport.shown((GridView) mall.findViewById(R.id.gv_category));
        assertEquals(true, categories.getAdapter().getCount() > 0);
        JobTestSupport.shown(categories.getChildAt(0));

        // further down, the 专题 card shows its topic's name above its words
        View topic = ((RecyclerView) mall.findViewById(R.id.homePageTopic).findViewById(R.id.recyclerViewContent)).getChildAt(0);
        int[] at = new int[2];
        topic.getLocationInWindow(at);
        mall.findViewById(R.id.nestedScrollView).scrollBy(0, at[1] - 400);
        JobTestSupport.settle();
        JobTestSupport.save(activity, "shop_mall_topic");
        assertEquals("数码专题", JobTestSupport.<TextView>shown(topic.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("精选数码好物", JobTestSupport.<TextView>shown(topic.findViewById(R.id.textViewContent)).getText().toString());

        // 优选好物: the 印花T恤 三人团 row (team of 3) says how many were sold in groups, its sales (2)
        View optimal = ((RecyclerView) mall.findViewById(R.id.rcv_groups)).getChildAt(1);
        optimal.getLocationInWindow(at);
        mall.findViewById(R.id.nestedScrollView).scrollBy(0, at[1] - 400);
        JobTestSupport.save(activity, "shop_mall_optimal");
        assertEquals("印花T恤 三人团", JobTestSupport.<TextView>shown(optimal.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已拼2件", JobTestSupport.<TextView>shown(optimal.findViewById(R.id.tv_already_group)).getText().toString());

        // the arrow beside the tabs opens the popup of every category
        View tab = activity.getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_SHOP).getView();
        JobTestSupport.shown(tab.findViewById(R.id.imageViewState)).performClick();
        JobTestSupport.settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JobTestSupport.shown(OrderJobs.text(popup, "服饰"));
        JobTestSupport.shown(tab.findViewById(R.id.textViewAll));
    }

    /** The mall's 更多热卖 list: its new-goods sort (the sort bar's KEEP, sent as order createtime) puts the goods in the order they were added. */
    @Test
    public void theHotGoodsListsNewSortOrdersTheGoodsByTheirTimeAdded() throws Exception {
        JobTestSupport.logIn();
        TelderoMoreHotActivity.startMoreHotActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "0");
        TelderoMoreHotActivity list = Robolectric.buildActivity(TelderoMoreHotActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(list, R.id.textViewKeep).performClick();
        JobTestSupport.settle();
        JobTestSupport.save(list, "shop_more_hot_by_time");
        // 无线耳机 (added 2026-11-30) comes before 纯棉T恤 (2026-12-01), though it is stored after it
        int[] earphones = new int[2];
        int[] shirt = new int[2];
        JobTestSupport.shown(OrderJobs.text(list.getWindow().getDecorView(), "无线耳机")).getLocationOnScreen(earphones);
        JobTestSupport.shown(OrderJobs.text(list.getWindow().getDecorView(), "纯棉T恤")).getLocationOnScreen(shirt);
        assertTrue(earphones[1] < shirt[1] || earphones[1] == shirt[1] && earphones[0] < shirt[0]);
    }
}
