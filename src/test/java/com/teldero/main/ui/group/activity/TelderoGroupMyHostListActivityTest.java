/*
 * Robolectric tests of the host's team list screen, run against a local API server that is started
 * once for the class. Each test logs in, builds the activity, lets it settle, then reads the
 * per-status lists through the helpers at the end. tab picks a tab view by its index in the tab
 * strip. list finds a list by the "item" argument of its fragment, so a later tab must be clicked
 * and settled before its list can be found.
 */
package com.teldero.main.ui.group.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupHostOrderListAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** The group-buy host's teams, by tab. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGroupMyHostListActivityTest {

    /**
     * Shared by both tests: started in start and stopped in stop.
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
    public void theHostsTeamIsListed() throws Exception {
        JobTestSupport.logIn();
        TelderoGroupMyHostListActivity activity = Robolectric.buildActivity(TelderoGroupMyHostListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TelderoGroupMyHostListActivity.class)).setup().get();
        JobTestSupport.settle();
        assertEquals("我是团长", ((TextView) JobTestSupport.shown(activity, R.id.teldero_common_title)).getText().toString());
        JobTestSupport.shown(activity, R.id.teldero_common_back);

        // The list whose fragment carries item 99 is read right after setup, with no tab click, so
        // its fragment exists from the start.
        assertEquals(1, rows(activity, 99));
        // team 2: one member of two
        TextView joined = list(activity, 99).getChildAt(0).findViewById(R.id.tv_order_group);
        // Scrolls the row's text onto the screen before shown is asked about it.
        joined.requestRectangleOnScreen(new Rect(0, 0, joined.getWidth(), joined.getHeight()), true);
        assertEquals("已拼 1 人，还差 1 人", JobTestSupport.shown(joined).getText().toString());
        JobTestSupport.save(activity, "group_my_host_teams");
    }

    @Test
    public void aLaterTabLoadsOnlyTheTeamsOfItsStateWhenShown() throws Exception {
        JobTestSupport.logIn();
        TelderoGroupMyHostListActivity activity = Robolectric.buildActivity(TelderoGroupMyHostListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TelderoGroupMyHostListActivity.class)).setup().get();
        JobTestSupport.settle();
        // the host's one team was opened on 2026-12-02: its day is past, so it is under 拼单失败, not 拼单中
        JobTestSupport.shown(tab(activity, 1)).performClick();
        JobTestSupport.settle();
        assertEquals(0, rows(activity, 0));

        JobTestSupport.shown(tab(activity, 3)).performClick();
        JobTestSupport.settle();
        assertEquals(1, rows(activity, 2));
    }

    /**
     * The tab cells are the children of the strip's first child, counted from 0.
     */
    private static View tab(TelderoGroupMyHostListActivity activity, int index) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index);
    }

    /** The rows the tab for the given status shows. */
    private static int rows(TelderoGroupMyHostListActivity activity, int item) {
        // Counts the adapter's items rather than the laid-out children, so rows off screen are
        // counted too.
        return ((TelderoGroupHostOrderListAdapter) list(activity, item).getAdapter()).getItemCount();
    }

    private static RecyclerView list(TelderoGroupMyHostListActivity activity, int item) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The -1 default keeps a fragment without an "item" key from matching any status.
            if (f.getArguments() != null && f.getArguments().getInt("item", -1) == item) {
                return f.getView().findViewById(R.id.teldero_recyle_view);
            }
        }
        // Reached when the tab for that item has not yet created its fragment.
        throw new AssertionError("no tab for " + item);
    }
}
