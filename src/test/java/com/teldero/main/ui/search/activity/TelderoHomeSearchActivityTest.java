/*
 * Drives the home search activity in Robolectric against an ApiServer shared by the class. Most
 * tests start from open(type), which asks a bare host activity to launch the search and then
 * builds the search from the intent the host recorded. searchFor then types words into the box,
 * marks it focused and sends Enter, as a keyboard would. Results are found by their text, and the
 * tests walk up the view tree to a known id (the sort bar, the item card, the list row or the
 * RecyclerView) before checking layout or tapping. The tests cover goods, group-buying and video
 * results, the price sort, hot words, the empty-keyword toast and the mall tab's search icon.
 */
package com.teldero.main.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.google.gson.Gson;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.TelderoPreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiServer;

/** A keyword search shows the goods whose names hold it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoHomeSearchActivityTest {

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
    public void aKeywordShowsTheMatchingGoods() throws Exception {
        TelderoHomeSearchActivity activity = searchFor("耳机");
        List<String> names = new ArrayList<>();
        // Gathers every textViewName text under the whole window, visible or not, so a wrong match
        // anywhere in the results is caught.
        collectNames(activity.getWindow().getDecorView(), names);
        assertTrue(names.toString(), names.contains("无线耳机"));
        // The phone's name does not hold 耳机, so it must be absent from the results.
        assertFalse(names.toString(), names.contains("示例手机 X1"));
        TextView row = JobTestSupport.shown(CityViews.text(activity, "无线耳机"));
        // the sort bar of the page holding the row sits above the rows
        View page = row;
        // Climbs until an ancestor contains the sort bar, which gives the page holding both this
        // row and its own bar rather than another page's bar.
        while (page.findViewById(R.id.searchGoodsSequence) == null) {
            page = (View) page.getParent();
        }
        View sort = JobTestSupport.shown(page.findViewById(R.id.searchGoodsSequence));
        // Compares screen tops: the row must start at or below the bar's bottom edge, so the bar
        // does not cover the first row.
        assertTrue(top(row) >= top(sort) + sort.getHeight());
        // the row's whole card (picture, title, price) opens its goods
        View cell = row;
        // Climbs to the whole card, so the test proves the card, not just the title, opens the
        // goods.
        while (cell.getId() != R.id.linearLayoutItem) {
            cell = (View) cell.getParent();
        }
        JobTestSupport.shown(cell).performClick();
        android.content.Intent goods = JobTestSupport.waitForStart();
        assertEquals(TelderoShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The goods are named in the started intent by a string goodsid extra.
        assertEquals("3", goods.getStringExtra("goodsid"));
    }

    /** The search's 价格 sorts the goods found, cheapest first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePriceSortPutsTheCheapestGoodsFirst() throws Exception {
        // 机 matches both goods, so the sort has two rows to reorder.
        TelderoHomeSearchActivity activity = searchFor("机");
        View page = CityViews.text(activity, "无线耳机");
        // Climbs to the searchGoods list so names are collected from the goods list alone.
        while (page.getId() != R.id.searchGoods) {
            page = (View) page.getParent();
        }
        List<String> names = new ArrayList<>();
        collectNames(page, names);
        // The phone comes first before sorting, so the reversed order checked after the tap can
        // only come from the price sort.
        assertEquals("[示例手机 X1, 无线耳机]", names.toString());
        View price = null;
        // Climbs from the list until an ancestor contains the sort bar and takes the price control
        // inside that bar, rather than any textViewPrice within the rows.
        for (View at = page; price == null; at = (View) at.getParent()) {
            View bar = at.findViewById(R.id.searchGoodsSequence);
            price = bar == null ? null : bar.findViewById(R.id.textViewPrice);
        }
        JobTestSupport.shown(price).performClick();
        JobTestSupport.settle();
        names.clear();
        collectNames(page, names);
        assertEquals("[无线耳机, 示例手机 X1]", names.toString());
        // the sort's arrow beside 价格 shows the chosen order
        JobTestSupport.save(activity, "search_goods_by_price");
        // The arrow is looked up in the price control's own parent and must be selected after one
        // tap.
        assertTrue(JobTestSupport.shown(((View) price.getParent()).findViewById(R.id.imageViewPriceUp)).isSelected());
    }

    /** Under 拼单 a keyword finds the group goods whose names hold it, which opens that group goods. */
    @Test
    public void aSearchUnderGroupBuyingFindsAGroupGoodsAndOpensIt() throws Exception {
        TelderoHomeSearchActivity activity = searchFor("手机");
        // Switching to the 拼单 tab keeps the keyword already searched, so no new search is sent
        // before the group row is looked for.
        JobTestSupport.shown(CityViews.text(activity, "拼单")).performClick();
        JobTestSupport.settle();
        CityViews.draw(activity);
        // the cell of the group goods (the list's row) is tapped where its linearLayoutItem takes the tap
        View row = JobTestSupport.shown(CityViews.text(activity, "示例手机 X1 两人团"));
        // Climbs to the RecyclerView's direct child, which is the row, and then clicks the row's
        // linearLayoutItem, the view that takes the tap.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        JobTestSupport.shown(row).findViewById(R.id.linearLayoutItem).performClick();
        Intent goods = JobTestSupport.waitForStart();
        assertEquals(TelderoGroupShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // Group goods open the group details activity with goodsid "1", not the plain goods page.
        assertEquals("1", goods.getStringExtra("goodsid"));
    }

    /** After turning to 拼单, a new keyword is still searched: the tab shows the group goods it finds. */
    @Test
    public void aNewKeywordUnderGroupBuyingFindsItsGroupGoods() throws Exception {
        TelderoHomeSearchActivity activity = searchFor("手机");
        JobTestSupport.shown(CityViews.text(activity, "拼单")).performClick();
        JobTestSupport.settle();
        // The second keyword goes to the same activity while the 拼单 tab is still selected, and the
        // tab's list must then show what T恤 finds.
        searchFor(activity, "T恤");
        CityViews.draw(activity);
        JobTestSupport.shown(CityViews.text(activity, "印花T恤 三人团"));
    }

    /** The mall tab's search icon shows and opens the goods search. */
    @Test
    public void theMallsSearchIconOpensTheSearch() throws Exception {
        JobTestSupport.logIn();
        TelderoMainActivity main = Robolectric.buildActivity(TelderoMainActivity.class).setup().get();
        JobTestSupport.settle();
        // Moves the main activity to the mall tab by sending the home-shop click event; the mall
        // fragment is then found by its tag.
        TelderoClickEvent.conversionToActivity(main, "0", TelderoClickEvent.CLICK_ENENT_HOME_SHOP, "", false);
        JobTestSupport.settle();
        View mall = main.getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_SHOP).getView();
        JobTestSupport.shown(mall.findViewById(R.id.iv_mine_collapsing_1)).performClick();
        assertEquals(TelderoHomeSearchActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
    }

    /**
     * Returns the view's y position on screen, so views in different parents can be compared.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void aVideoSearchShowsTheMatchingVideos() throws Exception {
        TelderoHomeSearchActivity activity = open(TelderoHomeSearchActivity.SEARCH_TYPE_VIDEO);
        EditText box = JobTestSupport.shown(activity, R.id.editTextContent);
        // This hint confirms the video type reached the screen before any search is sent.
        assertEquals("搜索商品、视频", box.getHint().toString());
        searchFor(activity, "开箱");

        // Video results appear under the 小视频 tab, which must be tapped after the search.
        JobTestSupport.shown(CityViews.text(activity, "小视频")).performClick();
        JobTestSupport.settle();
        CityViews.draw(activity);
        JobTestSupport.shown(CityViews.text(activity, "开箱：示例手机 X1"));
    }

    /** A short result is followed by recommendations; the last one tapped is in the list its film screen gets. */
    @Test
    public void theLastRecommendedVideoOpensWithinItsList() throws Exception {
        TelderoHomeSearchActivity activity = searchFor(open(TelderoHomeSearchActivity.SEARCH_TYPE_VIDEO), "开箱");
        JobTestSupport.shown(CityViews.text(activity, "小视频")).performClick();
        JobTestSupport.settle();
        CityViews.draw(activity);
        // the recommendations lie below the tip row, as the user scrolls to them
        View row = CityViews.text(activity, "开箱：示例手机 X1");
        // Climbs from the matching row to the RecyclerView that holds the result and the
        // recommendations.
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView grid = (RecyclerView) row;
        // The adapter's last position is the last recommendation, below the screen until scrolled
        // to.
        int last = grid.getAdapter().getItemCount() - 1;
        // Scrolling one screen height brings the last item into view; before that its view holder
        // could be null.
        grid.scrollBy(0, grid.getHeight());
        JobTestSupport.shown(grid.findViewHolderForAdapterPosition(last).itemView).performClick();

        Intent film = JobTestSupport.waitForStart();
        // The film screen gets the request map of the recommended-list service, so it can load
        // that same list.
        assertEquals("Home.GetRecommendSmallVideoList", ((Map<?, ?>) film.getSerializableExtra("data")).get("service"));
        String id = film.getStringExtra("selectionId");
        TelderoHomePageVideoBean.Video[] videos = new Gson().fromJson(
                TelderoPreferencesUtils.getString(activity, "key_videos", "[]"), TelderoHomePageVideoBean.Video[].class);
        // The stored list holds just the tapped video, and its id must match the selectionId
        // passed to the film screen.
        assertEquals(1, videos.length);
        assertEquals(id, videos[0].getId());
    }

    @Test
    public void anEmptyKeywordAsksForOne() throws Exception {
        TelderoHomeSearchActivity activity = open();
        EditText box = activity.findViewById(R.id.editTextContent);
        focus(activity, box);
        // Enter is sent with the box still empty, so the search should refuse and toast instead.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    private static TelderoHomeSearchActivity open() throws Exception {
        return open(TelderoHomeSearchActivity.SEARCH_TYPE_GOODS);
    }

    private static TelderoHomeSearchActivity open(int type) throws Exception {
        // A bare Activity only hosts the start call; Robolectric records the intent instead of
        // starting it, and getNextStartedActivity hands it over to build the search.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoHomeSearchActivity.startHomeSearchActivity(host, type);
        TelderoHomeSearchActivity activity = Robolectric.buildActivity(TelderoHomeSearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        return activity;
    }

    /** The goods search with the words typed in and sent from the keyboard. */
    private static TelderoHomeSearchActivity searchFor(String words) throws Exception {
        return searchFor(open(), words);
    }

    /** The words typed into the search box and sent from the keyboard. */
    private static TelderoHomeSearchActivity searchFor(TelderoHomeSearchActivity activity, String words) throws Exception {
        EditText box = JobTestSupport.shown(activity, R.id.editTextContent);
        box.setText(words);
        focus(activity, box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        JobTestSupport.settle();
        return activity;
    }

    /** The user taps into the box (Robolectric keeps the activity's focus apart from the views'). */
    private static void focus(Activity activity, EditText box) {
        box.requestFocus();
        shadowOf(activity).setCurrentFocus(box);
    }

    private static void collectNames(View view, List<String> into) {
        // Visits views depth first in child order, so names come out in the view tree's order;
        // matching views from every list in the tree are included.
        if (view.getId() == R.id.textViewName && view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The hot words (Member.getHotSearchList) show under their title when the search opens. */
    @Test
    public void theHotWordsShowWhenTheSearchOpens() throws Exception {
        View hot = open().findViewById(R.id.searchHot);
        ArrayList<View> words = new ArrayList<>();
        // Exactly one view under searchHot holds 手机, and it must be shown.
        hot.findViewsWithText(words, "手机", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        JobTestSupport.shown(words.get(0));
    }
}
