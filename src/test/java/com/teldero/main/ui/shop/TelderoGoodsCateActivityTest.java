/*
 * Robolectric tests that start the goods-class screen in two ways and check what it lays out. The
 * first test builds the screen from the Intent its static start method issues. It then checks for
 * one pager page, a hidden empty view and the five sort-bar labels. The second test logs in,
 * switches the main screen to its shop tab and picks the 数码 tab. It then taps the first cell of
 * the visible shop item page and expects the goods-class screen with levelId "3". Both tests share
 * one ApiServer, started before them and stopped after.
 */
package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** A mall class's page: one tab and page per sub-class, and no empty picture over them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGoodsCateActivityTest {

    /**
     * Static because JUnit's BeforeClass and AfterClass methods must be static; stop hands this
     * same instance back to stopServer.
     */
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
        // A bare host activity acts as the caller, so the next line can take the Intent this call
        // issues and build the screen from it, with whatever extras the start method derived from
        // "1" and "0".
        TelderoGoodsCateActivity.startGoodsCateActivity(host, "1", "0");
        TelderoGoodsCateActivity page = Robolectric.buildActivity(TelderoGoodsCateActivity.class, JobTestSupport.waitForStart()).setup().get();
        // Settling before any view is read lets the server's answer fill the pager; read earlier,
        // the adapter could still be empty.
        JobTestSupport.settle();
        JobTestSupport.save(page, "shop_goods_cate");
        ViewPager pages = JobTestSupport.shown(page, R.id.viewPager);
        // One page ties the pager to a single sub-class of class "1"; a second sub-class on the
        // server would make this 2.
        assertEquals(1, pages.getAdapter().getCount());
        // GONE rather than INVISIBLE: the empty view must take no room over the pages.
        assertEquals(View.GONE, page.findViewById(R.id.swipeRefreshLayoutCompatEmpty).getVisibility());
        // the page's sort bar in one row, the goods under it
        for (int id : new int[]{R.id.textViewMultiple, R.id.textViewPrice, R.id.textViewKeep, R.id.textViewSale, R.id.textViewName}) {
            // The return value is dropped; each call is made only for the check that shown applies
            // to the view.
            JobTestSupport.shown(page, id);
        }
    }

    /** The mall tab's 数码 page shows its sub-classes as cells; the 手机 cell, once shown, opens that class's goods page. */
    @Test
    public void aMallClassCellOpensItsGoodsClassPage() throws Exception {
        // Logged in before the main screen is built, so that screen starts in the logged-in state.
        JobTestSupport.logIn();
        TelderoMainActivity main = Robolectric.buildActivity(TelderoMainActivity.class).setup().get();
        JobTestSupport.settle();
        // Reaches the shop tab through the click-event path instead of tapping a tab view; the
        // settle after it lets the shop fragment attach before it is looked up by TAG_SHOP.
        TelderoClickEvent.conversionToActivity(main, "0", TelderoClickEvent.CLICK_ENENT_HOME_SHOP, "", false);
        JobTestSupport.settle();
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_SHOP);
        JobTestSupport.shown(OrderJobs.text(shop.getView().findViewById(R.id.tabs), "数码")).performClick();
        JobTestSupport.settle();
        JobTestSupport.save(main, "shop_mall_class");
        View page = null;
        // Several shop item fragments can live in the child manager at once, and the loop keeps
        // the last one whose user-visible hint is set. If none is set, page stays null and the
        // lookup below throws.
        for (Fragment f : shop.getChildFragmentManager().getFragments()) {
            page = f instanceof TelderoShopItemFragment && f.getUserVisibleHint() ? f.getView() : page;
        }
        // The outline block is found first so that the recycler taken is the one inside it and not
        // another view with the same id.
        RecyclerView cells = page.findViewById(R.id.homeShopOutline).findViewById(R.id.recyclerViewContent);
        // getChildAt(0) is the first laid-out cell, not adapter position 0; the two coincide here
        // because the list starts unscrolled.
        View cell = cells.getChildAt(0).findViewById(R.id.linearLayoutItem);
        assertEquals("手机", JobTestSupport.<TextView>shown(cell.findViewById(R.id.textViewTitle)).getText().toString());
        JobTestSupport.shown(cell).performClick();
        Intent open = JobTestSupport.waitForStart();
        assertEquals(TelderoGoodsCateActivity.class.getName(), open.getComponent().getClassName());
        // Unlike the first test, which opens class "1", the 手机 cell must hand on levelId "3".
        assertEquals("3", open.getStringExtra("levelId"));
    }
}
