/*
 * Walks the same-city place picker end to end. The home's location title opens the choice screen,
 * and a city tap writes the city name back to the still-open home. tv_change on the choice screen
 * leads to a district tap, which sets the title and finishes the choice screen. After each place,
 * nearby reads the shop cells under 附近店铺 with their distances, so the test proves the distances
 * follow the place picked.
 */
package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.mine.MineTestSupport;
import com.teldero.main.ui.samecity.activity.TelderoSameCityCityChoicActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/** Same-city city choice: from the same-city home, a city of the server's A to Z list and one of its districts. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    /**
     * Shared by every test of the class: started once in start and stopped once in stop.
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
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choosingACityAndADistrictSetsTheHomesPlace() throws Exception {
        JobTestSupport.logIn();
        Activity home = Robolectric.buildActivity(TelderoSameCityHomeActivity.class).setup().get();
        settle();
        JobTestSupport.shown(home.findViewById(R.id.tv_location_title)).performClick();
        // The click only asks for the choice screen; the test checks the intent's target and then
        // builds that activity from the intent itself.
        Intent open = waitForStart();
        assertEquals(TelderoSameCityCityChoicActivity.class.getName(), open.getComponent().getClassName());
        Activity choice = Robolectric.buildActivity(TelderoSameCityCityChoicActivity.class, open).setup().get();
        settle();
        assertEquals("选择城市", JobTestSupport.<TextView>shown(choice, R.id.teldero_common_title).getText().toString());
        JobTestSupport.shown(choice, R.id.teldero_common_back);

        CityViews.tap(choice, "上海");
        // Tapping 上海 shows 上海市 on the home at once, with no settle in between.
        assertEquals("上海市", ((TextView) JobTestSupport.shown(home, R.id.tv_location_title)).getText().toString());
        settle();
        // settle first lets the city tap's work finish; the tap that follows picks a district of
        // that city.
        JobTestSupport.shown(choice.findViewById(R.id.tv_change)).performClick();
        CityViews.tap(choice, "浦东新区");
        assertEquals("浦东新区", ((TextView) JobTestSupport.shown(home, R.id.tv_location_title)).getText().toString());
        // A district, unlike a city, ends the choice, so the screen is finishing.
        assertTrue(choice.isFinishing());
        // the same-city shops' distances are from the place picked, the nearest first (示例自营店 sells bobao goods: not listed)
        settle();
        // 浦东服饰店 is 2.98 km from the district picked and comes first; after 海淀区 below, the same two
        // shops swap places.
        assertEquals(Arrays.asList("浦东服饰店 2.98km", "同城数码店 1082.33km"), nearby(home));

        JobTestSupport.shown(home.findViewById(R.id.tv_location_title)).performClick();
        // A fresh choice screen is built from the new intent, since the first one has finished.
        choice = Robolectric.buildActivity(TelderoSameCityCityChoicActivity.class, waitForStart()).setup().get();
        settle();
        CityViews.tap(choice, "北京");
        settle();
        JobTestSupport.shown(choice.findViewById(R.id.tv_change)).performClick();
        CityViews.tap(choice, "海淀区");
        settle();
        assertEquals(Arrays.asList("同城数码店 3.04km", "浦东服饰店 1078.67km"), nearby(home));
        JobTestSupport.save(home, "city_home_haidian");
    }

    /** The cells under the home's 附近店铺, in order, each as its shop's name and distance. */
    private static List<String> nearby(Activity home) {
        // the list scrolled to put 附近店铺 at its top, in the 360x640 window
        CityViews.shows(home, "附近店铺");
        // The 附近店铺 header cell is scrolled to the list's top. The window is then laid out at
        // 720x1280 px, which is 360x640 dp at xhdpi, so the cells after the header are bound.
        RecyclerView list = home.findViewById(R.id.rcv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (MineTestSupport.findText(list.getChildAt(i), "附近店铺") != null) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(list.getChildAdapterPosition(list.getChildAt(i)), 0);
            }
        }
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        List<String> cells = new ArrayList<>();
        // after turns true at the header cell and stays true through |=. Because the flag is set
        // only after the check, the header's own cell is skipped and only the cells below it
        // count.
        boolean after = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // Cells without tv_name are not shop cells and are left out.
            if (after && cell.findViewById(R.id.tv_name) != null) {
                cells.add(((TextView) cell.findViewById(R.id.tv_name)).getText() + " "
                        + JobTestSupport.<TextView>shown(cell.findViewById(R.id.tv_distance)).getText());
            }
            after |= MineTestSupport.findText(cell, "附近店铺") != null;
        }
        return cells;
    }
}
