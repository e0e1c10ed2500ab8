/*
 * Exercises paging in the XRecyclerView inside TelderoRecyclerContentLayout. Rows fills it with
 * fixed-height text rows, and a listener records every page request. Scrolling to the end of the
 * loaded rows must ask for the next page only while the current page is below the total given to
 * setPage. The main looper is idled after each step so layout and scroll callbacks run.
 */
package com.teldero.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xrecyclerview.XRecyclerView;

/** The paged pull-to-refresh list of the brand, shop and group screens. */
@RunWith(RobolectricTestRunner.class)
public class TelderoRecyclerContentLayoutTest {

    /** Rows as the screens' adapters make them: one text row per item of the inherited data list. */
    private static class Rows extends RecyclerAdapter<String, RecyclerView.ViewHolder> {
        Rows(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows 120 px high make the 20-row page taller than the window, so loading it alone
            // does not reach the end of the list.
            TextView row = new TextView(context);
            row.setHeight(120);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
        }
    }

    /**
     * Runs main-looper tasks due within the next 100 ms, enough for the layout and scroll passes
     * the list posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theEndOfAPageAsksForTheNextPageUntilTheLastOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoRecyclerContentLayout layout = new TelderoRecyclerContentLayout(activity);
        activity.setContentView(layout);
        Rows rows = new Rows(activity);
        layout.getRecyclerView().verticalLayoutManager(activity).setAdapter(rows);
        final List<String> asked = new ArrayList<>();
        layout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                asked.add("page 1");
            }

            @Override
            public void onLoadMore(int page) {
                asked.add("page " + page);
            }
        });
        List<String> page = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            page.add("row " + i);
        }
        rows.setData(page);
        // Page 1 of 2 is loaded, so one more page remains to be asked for.
        layout.getRecyclerView().setPage(1, 2);
        idle();
        // Loading data alone must trigger no request, neither refresh nor load more.
        assertTrue(asked.toString(), asked.isEmpty());

        // Reaching the last position is the end of the list, which must ask for page 2 through
        // onLoadMore.
        layout.getRecyclerView().scrollToPosition(rows.getItemCount());
        idle();
        assertEquals("[page 2]", asked.toString());
        rows.addData(page);
        // Now the current page equals the total, so reaching the end again must add nothing.
        layout.getRecyclerView().setPage(2, 2);
        layout.getRecyclerView().scrollToPosition(2 * rows.getItemCount());
        idle();
        assertEquals("the last page asks for no more", "[page 2]", asked.toString());
    }
}
