/*
 * Tests the goods filter sheet in two ways. The first test opens the sheet on its own and checks
 * by position that the category chips sit side by side. The second pair of tests opens it from a
 * brand's goods page and types a price range of 100 to 500. Confirming the range must drop goods
 * priced outside it, and leaving with back must leave the list unfiltered. One API server is
 * shared by all three tests, and every step is settled before its results are read.
 */
package com.teldero.main.ui.common.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.brand.activity.TelderoBrandDetailActivity;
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

/** The goods filter sheet lays out the server's categories as chips (ChipsLayoutManager), side by side in a row. */
@RunWith(RobolectricTestRunner.class)
public class TelderoGoodFilterDialogFragmentTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** The list row (a child of the chips' RecyclerView) that holds view. */
    private static View chip(View view) {
        // The view must have a RecyclerView ancestor. The walk stops at the direct child of that
        // RecyclerView, which is the chip's whole row item rather than the text inside it.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theCategoriesOfTheGoodsAreChipsInARow() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TelderoGoodFilterDialogFragment sheet = TelderoGoodFilterDialogFragment.newInstance("1", "", "", null);
        sheet.show(host.getSupportFragmentManager(), "filter");
        JobTestSupport.settle();
        // Text lookups search the dialog window's decor view, because the sheet's views are not in
        // the host activity's tree.
        View root = sheet.getDialog().getWindow().getDecorView();

        View phones = chip(OrderJobs.text(root, "手机"));
        View shirts = chip(OrderJobs.text(root, "T恤"));
        // Both chips have the same parent, so they belong to the same RecyclerView.
        assertEquals(phones.getParent(), shirts.getParent());
        JobTestSupport.shown(phones);
        JobTestSupport.shown(shirts);
        // An equal top means one row. A left at or past the other's right means no overlap: if the
        // phones chip ends at 120 px, the shirts chip starts at 120 px or later.
        assertEquals(phones.getTop(), shirts.getTop());
        assertTrue(shirts.getLeft() >= phones.getRight());
    }

    /** A brand's goods page narrowed by the sheet's price range 100-500: the 199.00 earphones stay, the 1999.00 phone goes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPriceRangeLeavesTheGoodsInsideIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The brand id "1" is passed on. waitForStart on the next line returns the intent this
        // call started, and the brand page is built from it.
        TelderoBrandDetailActivity.startActivity(host, "1");
        TelderoBrandDetailActivity brand = Robolectric.buildActivity(TelderoBrandDetailActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        // The phone must be listed before filtering, so its absence at the end can only come from
        // the price range.
        JobTestSupport.shown(OrderJobs.text(brand.getWindow().getDecorView(), "示例手机 X1"));
        JobTestSupport.shown(brand, R.id.relativeLayoutScreen).performClick();
        JobTestSupport.settle();
        // The brand page adds the sheet under the tag "filter", and its views live in the dialog's
        // window.
        View sheet = ((DialogFragment) brand.getSupportFragmentManager().findFragmentByTag("filter")).getDialog().getWindow().getDecorView();
        assertEquals("最少积分", JobTestSupport.<EditText>shown(sheet.findViewById(R.id.et_min)).getHint().toString());
        assertEquals("最多积分", JobTestSupport.<EditText>shown(sheet.findViewById(R.id.et_max)).getHint().toString());
        JobTestSupport.<EditText>shown(sheet.findViewById(R.id.et_min)).setText("100");
        JobTestSupport.<EditText>shown(sheet.findViewById(R.id.et_max)).setText("500");
        // Only this confirm button applies the typed range; the back test below depends on that
        // difference.
        JobTestSupport.shown(sheet.findViewById(R.id.tv_sure)).performClick();
        JobTestSupport.settle();
        JobTestSupport.save(brand, "brand_goods_price_range");
        JobTestSupport.shown(OrderJobs.text(brand.getWindow().getDecorView(), "无线耳机"));
        // text returns null when no view carries that text. The 1999.00 phone is above the 500
        // limit, while the 199.00 earphones fall inside 100 to 500.
        assertNull(OrderJobs.text(brand.getWindow().getDecorView(), "示例手机 X1"));
    }

    /** Prices typed on the sheet and then left with back do not narrow the brand's goods: sorting by price still lists the 1999.00 phone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pricesLeftWithBackDoNotNarrowTheGoods() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoBrandDetailActivity.startActivity(host, "1");
        TelderoBrandDetailActivity brand = Robolectric.buildActivity(TelderoBrandDetailActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(brand, R.id.relativeLayoutScreen).performClick();
        JobTestSupport.settle();
        Dialog sheet = ((DialogFragment) brand.getSupportFragmentManager().findFragmentByTag("filter")).getDialog();
        JobTestSupport.<EditText>shown(sheet.findViewById(R.id.et_min)).setText("100");
        JobTestSupport.<EditText>shown(sheet.findViewById(R.id.et_max)).setText("500");
        // Back closes the sheet without pressing the confirm button, so the typed 100 and 500 are
        // never applied.
        sheet.onBackPressed();
        JobTestSupport.settle();
        JobTestSupport.shown(brand, R.id.relativeLayoutPrice).performClick();
        JobTestSupport.settle();
        JobTestSupport.save(brand, "brand_goods_filter_left");
        // The phone at 1999.00 still shows after sorting by price, so no upper limit of 500
        // reached the list.
        JobTestSupport.shown(OrderJobs.text(brand.getWindow().getDecorView(), "示例手机 X1"));
    }
}
