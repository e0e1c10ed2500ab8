package com.teldero.main.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.group.activity.TelderoGroupCategoryGoodsActivity;
import com.teldero.main.ui.group.activity.TelderoGroupGoodSearchActivity;
import com.teldero.main.ui.samecity.CityViews;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** The group category screen's first tab lists its goods; the group search, opened from its 搜索, lists the goods whose title holds the word and follows the sort bar's 价格. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGroupGoodSearchActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    /** Taps into the search box (Robolectric keeps the activity's focus apart from the views'), types the word and taps the search icon. */
    private static void search(TelderoGroupGoodSearchActivity search, String word) throws Exception {
        TextView box = JobTestSupport.shown(search, R.id.autoCompleteTextViewContent);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        box.setText(word);
        JobTestSupport.settle();
        JobTestSupport.shown(search, R.id.imageViewSearch).performClick();
        JobTestSupport.settle();
    }

    /** The titles and prices of the result cells, in the grid's order, each seen by the user. */
    private static List<String> results(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.rcv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                rows.add(JobTestSupport.<TextView>shown(name).getText() + " "
                        + JobTestSupport.<TextView>shown(grid.getChildAt(i).<TextView>findViewById(R.id.tv_price_now)).getText());
            }
        }
        return rows;
    }

    @Test
    public void theSearchListsTheWordsGoodsAndSortsThemByPrice() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupCategoryGoodsActivity.startActivity(host);
        TelderoGroupCategoryGoodsActivity category = Robolectric.buildActivity(TelderoGroupCategoryGoodsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        CityViews.draw(category);
        JobTestSupport.save(category, "group_category");
        // the first tab, 数码, lists its own category's group goods
        assertEquals(List.of("示例手机 X1 两人团 1799.00"), results(category));
        JobTestSupport.shown(category, R.id.iv_search).performClick();
        TelderoGroupGoodSearchActivity search = Robolectric.buildActivity(TelderoGroupGoodSearchActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();

        search(search, "T恤");
        assertEquals(List.of("印花T恤 三人团 69.00"), results(search));
        JobTestSupport.save(search, "group_search_word");

        // both titles hold 团; 价格 sorts them by price, its up arrow lit: cheapest first
        search(search, "团");
        JobTestSupport.shown(search, R.id.textViewPrice).performClick();
        JobTestSupport.settle();
        assertTrue(search.findViewById(R.id.imageViewPriceUp).isSelected());
        assertEquals(List.of("印花T恤 三人团 69.00", "示例手机 X1 两人团 1799.00"), results(search));
        JobTestSupport.save(search, "group_search_by_price");
    }

    /** A word searched before shows in the search's history as the search opens; tapped there, with the box untouched, it lists its group goods. */
    @Test
    public void aWordOfTheHistoryListsItsGroupGoods() throws Exception {
        JobTestSupport.logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TelderoGroupGoodSearchActivity.class);
        TelderoGroupGoodSearchActivity first = Robolectric.buildActivity(TelderoGroupGoodSearchActivity.class, open).setup().get();
        JobTestSupport.settle();
        search(first, "T恤");
        first.finish();

        TelderoGroupGoodSearchActivity search = Robolectric.buildActivity(TelderoGroupGoodSearchActivity.class, open).setup().get();
        JobTestSupport.settle();
        TextView word = JobTestSupport.shown(CityViews.text(search, "T恤"));
        assertEquals(R.id.textViewSearchRecord, word.getId());
        word.performClick();
        JobTestSupport.settle();
        assertEquals(List.of("印花T恤 三人团 69.00"), results(search));
    }
}
