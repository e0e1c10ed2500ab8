/*
 * Checks that search history saved in shared preferences is shown as chips in a wrapping flow
 * layout. The test seeds six comma-separated entries, opens the search screen, and then compares
 * child view bounds to see that chips sit side by side, wrap to a new row and stay inside the
 * layout's width.
 */
package com.teldero.main.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** The live goods search shows the earlier searches as chips that wrap into rows (lankton FlowLayout), newest first. */
@RunWith(RobolectricTestRunner.class)
public class TelderoSearchGoodsActivityTest {

    /**
     * The server is shared by the whole class, started once before the test and stopped once after
     * it.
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
    public void earlierSearchesAreChipsInRows() throws Exception {
        // The history is stored as one comma-joined string with a trailing comma; the six entries
        // must become exactly six chips, so the empty piece after the last comma gives no chip.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_bs", Context.MODE_PRIVATE).edit()
                .putString("search_goods_history", "手机壳,蓝牙耳机,纯棉T恤,充电宝,运动鞋,保温杯,").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoSearchGoodsActivity.class).putExtra("type", "0");
        // visible() gives the flow layout a real width, without which no bounds could be compared.
        TelderoSearchGoodsActivity search = Robolectric.buildActivity(TelderoSearchGoodsActivity.class, intent).setup().visible().get();
        JobTestSupport.settle();

        ViewGroup history = search.findViewById(R.id.fl_history);
        assertEquals(6, history.getChildCount());
        // The first stored entry comes out as the first chip, so the stored order is the order
        // shown.
        assertEquals("手机壳", ((TextView) JobTestSupport.shown(history.getChildAt(0))).getText().toString());
        View first = history.getChildAt(0);
        View second = history.getChildAt(1);
        View last = history.getChildAt(5);
        // The same top for chips 0 and 1 means they share the first row, and a left edge past chip
        // 0's right edge means a gap or margin between them.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getRight());
        // The last chip starting at or below the first chip's bottom proves that six chips did not
        // fit in one row and wrapped.
        assertTrue(last.getTop() >= first.getBottom());
        // No chip may extend past the layout's right edge, which is what wrapping must guarantee.
        for (int i = 0; i < 6; i++) {
            assertTrue(history.getChildAt(i).getRight() <= history.getWidth());
        }
    }
}
