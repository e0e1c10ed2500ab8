package com.teldero.main.ui.common.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        View root = sheet.getDialog().getWindow().getDecorView();

        View phones = chip(OrderJobs.text(root, "手机"));
        View shirts = chip(OrderJobs.text(root, "T恤"));
        assertEquals(phones.getParent(), shirts.getParent());
        JobTestSupport.shown(phones);
        JobTestSupport.shown(shirts);
        assertEquals(phones.getTop(), shirts.getTop());
        assertTrue(shirts.getLeft() >= phones.getRight());
    }
}
