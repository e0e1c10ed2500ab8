/*
 * Robolectric tests of the brand screens against one ApiServer that is shared by the whole class.
 * Each test builds a brand screen, either directly or from the intent the previous screen started,
 * settles its server loads, then finds views by id or by their text and checks their text, their
 * place and the next started intent. Places are compared in screen coordinates through top, and
 * several lookups climb from a text to the nearest parent with a click listener, the view a finger
 * taps. The filter tests act on the panel shown as ShadowDialog's latest dialog, which
 * openBrandGoodsFilter opens first.
 */
package com.teldero.main.ui.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.brand.activity.TelderoBrandDetailActivity;
import com.teldero.main.ui.brand.activity.TelderoBrandListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import server.ApiServer;

/** The brand embassy lists the brands by letter; a brand opens its detail page; the more-brands and museum screens list the server's brands. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoBrandListActivityTest {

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
    public void aBrandOfTheListOpensItsDetail() throws Exception {
        TelderoBrandListActivity list = Robolectric.buildActivity(TelderoBrandListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TelderoBrandListActivity.class)).setup().get();
        JobTestSupport.settle();

        // rowShowing checks only rows laid out now, so the brand must be on the list's first
        // screen.
        View row = rowShowing(list.findViewById(R.id.rcv), "示例品牌");
        assertNotNull("no row for the brand", row);
        JobTestSupport.shown(row).performClick();
        Intent next = JobTestSupport.waitForStart();
        assertEquals(TelderoBrandDetailActivity.class.getName(), next.getComponent().getClassName());

        TelderoBrandDetailActivity detail = Robolectric.buildActivity(TelderoBrandDetailActivity.class, next).setup().get();
        JobTestSupport.settle();
        // The detail must show the name of the brand that was tapped.
        assertEquals("示例品牌", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMoreBrandsScreenAndTheMuseumListTheServersBrands() throws Exception {
        // The same checks run for each of the two screens in turn.
        for (Class<? extends Activity> screen : Arrays.asList(TelderoBrandListMoreActivity.class, TelderoBrandMuseumActivity.class)) {
            Activity brands = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
            JobTestSupport.settle();
            JobTestSupport.save(brands, "brands_" + screen.getSimpleName());
            // a name of the three-column grid reads whole
            TextView name = JobTestSupport.shown(CityViews.text(brands, "示例品牌"));
            // An ellipsis count of 0 on the last line means the name was not cut short with an
            // ellipsis.
            assertEquals(0, name.getLayout().getEllipsisCount(name.getLineCount() - 1));
            JobTestSupport.shown(CityViews.text(brands, "棉の语"));
            // the row holding the brand's name is what a finger taps: it opens the brand's goods
            View row = (View) CityViews.text(brands, "棉の语").getParent();
            assertEquals(R.id.ll_brand_item, JobTestSupport.shown(row).getId());
            row.performClick();
            Intent next = JobTestSupport.waitForStart();
            assertEquals(TelderoBrandGoodsShowActivity.class.getName(), next.getComponent().getClassName());
            // 棉の语 is brand id "2" on the server, and the row sends that as brand_id.
            assertEquals("2", next.getStringExtra("brand_id"));
        }
        // a level's page of the more-brands screen: its brands under a small 顶部 button at the bottom right
        Activity more = Robolectric.buildActivity(TelderoBrandListMoreActivity.class).setup().get();
        JobTestSupport.settle();
        View level = CityViews.text(more, "数码");
        // Climbs from the level's text to the parent with a click listener, the tab a finger taps.
        while (!level.hasOnClickListeners()) {
            level = (View) level.getParent();
        }
        JobTestSupport.shown(level).performClick();
        JobTestSupport.settle();
        CityViews.draw(more);
        JobTestSupport.save(more, "brands_more_level");
        // Several item fragments can be attached at once; only one whose user-visible hint is set
        // is taken, the last such if there is more than one.
        View page = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) more).getSupportFragmentManager().getFragments()) {
            if (f instanceof TelderoBrandMoreItemFragment && f.getUserVisibleHint()) {
                page = f.getView();
            }
        }
        TextView toTop = JobTestSupport.shown(page.findViewById(R.id.tv_brand_top));
        assertEquals("顶部", toTop.getText().toString());
        ArrayList<View> brands = new ArrayList<>();
        page.findViewsWithText(brands, "示例品牌", View.FIND_VIEWS_WITH_TEXT);
        View brand = JobTestSupport.shown(brands.get(0));
        // The 顶部 button's top must lie below the first brand's bottom edge, so it does not cover
        // the brands at the top of the page.
        assertTrue(top(toTop) > top(brand) + brand.getHeight());
    }

    /** A brand's goods page: its name as title, one sort row above the goods, cells with the titles of that brand's goods only. */
    @Test
    public void theBrandsGoodsPageListsItsOwnGoodsUnderOneSortRow() throws Exception {
        // Logs in with user info before the museum and goods screens load.
        JobTestSupport.logInWithUserInfo();
        Activity brands = Robolectric.buildActivity(TelderoBrandMuseumActivity.class).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown((View) CityViews.text(brands, "示例品牌").getParent()).performClick();
        Activity goods = Robolectric.buildActivity(TelderoBrandGoodsShowActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        assertEquals("示例品牌", JobTestSupport.<TextView>shown(goods, R.id.teldero_common_title).getText().toString());
        View multiple = JobTestSupport.shown(goods, R.id.relativeLayoutMultiple);
        View screen = JobTestSupport.shown(goods, R.id.relativeLayoutScreen);
        // The same top for both sort cells means they sit on one row.
        assertEquals(multiple.getTop(), screen.getTop());
        TextView phone = JobTestSupport.shown(CityViews.text(goods, "示例手机 X1"));
        JobTestSupport.shown(CityViews.text(goods, "无线耳机"));
        // 纯棉T恤 belongs to another brand, so it must not appear.
        assertNull(CityViews.text(goods, "纯棉T恤"));
        // The goods start below the sort row's bottom, not under it.
        assertTrue(top(phone) >= top(screen) + screen.getHeight());
    }

    /** Opens 示例品牌's goods page, logged in, and taps its 筛选 so that the filter panel is the latest dialog. */
    private static Activity openBrandGoodsFilter() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // Starts the goods page straight from an intent with brand_id "1" and its name, without
        // going through the museum screen.
        Activity goods = Robolectric.buildActivity(TelderoBrandGoodsShowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TelderoBrandGoodsShowActivity.class).putExtra("brand_id", "1").putExtra("brand_name", "示例品牌")).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(goods, R.id.relativeLayoutScreen).performClick();
        JobTestSupport.settle();
        return goods;
    }

    /** On a brand's goods page the filter panel's category narrows the brand's goods (and keeps the brand: not the mall's goods of that category). */
    @Test
    public void theBrandsFilterNarrowsItsGoods() throws Exception {
        Activity goods = openBrandGoodsFilter();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> chips = new ArrayList<>();
        // findViewsWithText matches the chip's label; the climb below reaches the parent that
        // takes the tap.
        panel.findViewsWithText(chips, "服饰", View.FIND_VIEWS_WITH_TEXT);
        View chip = chips.get(0);
        while (!chip.hasOnClickListeners()) {
            chip = (View) chip.getParent();
        }
        JobTestSupport.shown(chip).performClick();
        JobTestSupport.settle();
        JobTestSupport.shown(panel.findViewById(R.id.tv_brand_goods_sift_confirm)).performClick();
        JobTestSupport.settle();
        // 积分抱枕 shows while 示例手机 X1 and 纯棉T恤 do not, so the category narrowed brand 1's goods
        // instead of listing the mall's goods of that category.
        JobTestSupport.shown(CityViews.text(goods, "积分抱枕"));
        assertFalse(CityViews.shows(goods, "示例手机 X1"));
        assertFalse(CityViews.shows(goods, "纯棉T恤"));
    }

    /** A price bound the number keys allow but that is no number (a lone ".") is sent as typed, the panel closing. */
    @Test
    public void theBrandsFilterTakesALonePointAsPrice() throws Exception {
        Activity goods = openBrandGoodsFilter();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) panel.findViewById(R.id.et_brand_goods_sift_price_min)).setText(".");
        ((TextView) panel.findViewById(R.id.et_brand_goods_sift_price_max)).setText("5");
        JobTestSupport.shown(panel.findViewById(R.id.tv_brand_goods_sift_confirm)).performClick();
        JobTestSupport.settle();
        // Confirming with "." as the lowest price must still close the panel.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Screen y of the view's top edge, so views under different parents can be compared.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The brand area's recommend page: each brand with its shop and how many of its goods are on sale. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBrandAreaShowsEachBrandWithItsGoods() throws Exception {
        Activity area = Robolectric.buildActivity(TelderoBrandListAreaActivity.class).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(area, "brand_area");
        // 顶部: a small back-to-top button at the bottom right, over the list
        TextView toTop = JobTestSupport.shown(area, R.id.tv_brand_top);
        assertEquals("顶部", toTop.getText().toString());
        // The button must lie more than its own height below the list's top, i.e. not at the top
        // of the list.
        assertTrue(top(toTop) > top(area.findViewById(R.id.xrcl_brand_list)) + toTop.getHeight());
        assertEquals("示例自营店", JobTestSupport.<TextView>shown(area, R.id.tv_brand_name).getText().toString());
        // The first card's shop is 示例自营店 with three goods on sale; the 棉の语 card below, of the same
        // shop, must show only its own one.
        assertEquals("3 件相关商品", JobTestSupport.<TextView>shown(area, R.id.tv_brand_count).getText().toString());
        // each brand counts its own goods, though both are of the one shop
        View cotton = JobTestSupport.shown(com.teldero.main.ui.shop.order.OrderJobs.text(area.getWindow().getDecorView(), "棉の语"));
        assertEquals("1 件相关商品", ((TextView) JobTestSupport.shown(com.teldero.main.ui.shop.order.OrderJobs.inRow(cotton, R.id.tv_brand_count))).getText().toString());
        // a goods cell: its picture and price (the area binds no title), the whole cell opens the goods
        View cell = (View) JobTestSupport.shown(com.teldero.main.ui.shop.order.OrderJobs.text(area.getWindow().getDecorView(), "1999.00")).getParent();
        assertEquals(R.id.ll_brand_item, cell.getId());
        JobTestSupport.shown(cell.findViewById(R.id.iv_brand_thumb));
        assertEquals(View.GONE, cell.findViewById(R.id.tv_brand_goods_title).getVisibility());
        JobTestSupport.shown(cell).performClick();
        // Tapping the cell starts the goods with goodsid "1".
        assertEquals("1", JobTestSupport.waitForStart().getStringExtra("goodsid"));
        // a card's 进店 opens the brand's shop, whose search box opens the search in that shop
        JobTestSupport.shown(area, R.id.tv_brand_enter).performClick();
        // The shop screen is built from the intent 进店 started.
        Activity shop = Robolectric.buildActivity(TelderoBrandShopDetailActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        assertEquals("示例自营店", JobTestSupport.<TextView>shown(shop, R.id.tv_brand_name).getText().toString());
        JobTestSupport.save(shop, "brand_shop");
        // its goods list has the small 顶部 button too
        JobTestSupport.shown(shop, R.id.tv_brand_top);
        JobTestSupport.shown(shop, R.id.ll_brand_search).performClick();
        // The shop's search box must start the brand goods search screen.
        assertEquals(TeldeRoBrandGoodsSearchActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
    }

    /** A brand's goods list: a goods cell, tapped once the user sees it, opens the goods. */
    @Test
    public void aBrandGoodsCellOpensTheGoods() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // Opens the list through its static starter, which only records the intent that
        // waitForStart returns.
        TeldeRoBrandGoodsListActivity.startBrandGoodsListActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1", "示例品牌");
        Activity goods = Robolectric.buildActivity(TeldeRoBrandGoodsListActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        assertEquals("示例品牌", JobTestSupport.<TextView>shown(goods, R.id.teldero_common_title).getText().toString());
        JobTestSupport.shown(goods, R.id.teldero_common_back);
        View cell = (View) JobTestSupport.shown(CityViews.text(goods, "积分抱枕")).getParent();
        assertEquals(R.id.cl_brand_item, cell.getId());
        // Waits 900 ms so this goods start is not dropped as a fast repeat click.
        Thread.sleep(900);
        JobTestSupport.shown(cell).performClick();
        Intent detail = JobTestSupport.waitForStart();
        assertEquals(com.teldero.main.ui.shop.TelderoShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // 积分抱枕 is goods "4", sent as goodsid to the mall's goods detail screen.
        assertEquals("4", detail.getStringExtra("goodsid"));
    }

    @Test
    public void theBrandGoodsFilterShowsItsTitleAboveItsList() throws Exception {
        JobTestSupport.logInWithUserInfo();
        TeldeRoBrandGoodsListActivity.startBrandGoodsListActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1", "示例品牌");
        Activity goods = Robolectric.buildActivity(TeldeRoBrandGoodsListActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(goods, R.id.textViewScreen);
        JobTestSupport.shown(goods.findViewById(R.id.relativeLayoutScreen)).performClick();
        JobTestSupport.settle();
        // The panel's root viewpopTypeSearch is looked up inside the latest dialog.
        View panel = ShadowDialog.getLatestDialog().findViewById(R.id.viewpopTypeSearch);
        TextView title = JobTestSupport.shown(panel.findViewById(R.id.textviewPopTitle));
        assertEquals("分类", title.getText().toString());
        View list = panel.findViewById(R.id.recycler_brand_screen);
        // The first row of the category list must read 服饰.
        TextView first = JobTestSupport.shown(((RecyclerView) list).getChildAt(0).findViewById(R.id.textViewSearchRecord));
        assertEquals("服饰", first.getText().toString());
        // The category list starts below the title's bottom edge.
        assertTrue(list.getTop() >= title.getBottom());
    }

    /**
     * Returns the first laid-out child whose tv_name text equals title, or null; children without
     * tv_name are skipped, and rows scrolled off are not children, so they never match.
     */
    private static View rowShowing(RecyclerView rcv, String title) {
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView name = rcv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && title.contentEquals(name.getText())) {
                return rcv.getChildAt(i);
            }
        }
        return null;
    }
}
