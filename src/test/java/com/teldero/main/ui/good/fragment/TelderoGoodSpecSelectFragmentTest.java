/*
 * Checks the spec picker on goods 1 against the test server, which is started once for the class
 * and stopped after it. The goods' specs are fetched first and handed to the picker, which is
 * shown as a dialog on a bare FragmentActivity. Two colour items must sit side by side in one row.
 * Tapping 白色 and then 128G must make the listener report both as the chosen specs.
 */
package com.teldero.main.ui.good.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.JobTestSupport;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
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

/** The spec picker of a goods detail: each spec's items flow in a row (FlowLayoutManager); the items tapped are the goods' chosen specs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGoodSpecSelectFragmentTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** The list row (a child of the items' RecyclerView) that holds view. */
    private static View item(View view) {
        // The view must lie inside a RecyclerView, or the climb runs past the root and fails. The
        // loop stops at the ancestor whose parent is the list, so it returns the row, not the text
        // inside it.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theTappedItemsOfEachSpecAreChosen() throws Exception {
        TelderoGoodsSpecs specs = (TelderoGoodsSpecs) JobTestSupport.request(TelderoParams.getGoodsSpecs("1", 0), TelderoGoodsSpecs.class);
        // A one-element array lets the anonymous listener write the latest selection where the
        // test can read it.
        String[] chosen = new String[1];
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The picker is built from the fetched specs' info. setListener returns the fragment
        // itself, so the chained call can be shown directly.
        TelderoGoodSpecSelectFragment picker = TelderoGoodSpecSelectFragment.newInstance(specs.getData().getInfo())
                .setListener(new TelderoGoodSpecSelectFragment.Listener() {
                    @Override
                    public void onSelectSpecItemsChanged(TelderoGoodsSpecs.DataBean.InfoBean selectedSpecInfo) {
                        chosen[0] = selectedSpecInfo.getSelectedSpecItemsString();
                    }

                    @Override
                    public void onClickBuyInSpecSelectDialog() {
                    }
                });
        picker.show(host.getSupportFragmentManager(), "spec");
        // The dialog exists only after the show transaction has run, so the test settles before
        // calling getDialog.
        JobTestSupport.settle();
        // The items live in the dialog's own window, so they are searched from its decor view and
        // not from the host activity.
        View root = picker.getDialog().getWindow().getDecorView();

        View black = item(OrderJobs.text(root, "黑色"));
        View white = item(OrderJobs.text(root, "白色"));
        // Equal tops, with 白色 starting at or after 黑色's right edge, mean the flow layout put both
        // items on one line.
        assertEquals(black.getTop(), white.getTop());
        assertTrue(white.getLeft() >= black.getRight());

        JobTestSupport.shown(OrderJobs.text(root, "白色")).performClick();
        JobTestSupport.shown(OrderJobs.text(root, "128G")).performClick();
        // The listener's last call carries both taps, joined with a space: the colour first, then
        // the storage.
        assertEquals("白色 128G", chosen[0]);
    }
}
