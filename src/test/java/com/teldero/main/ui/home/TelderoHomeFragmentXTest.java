package com.teldero.main.ui.home;

import static com.bf.get.future.JobTestSupport.save;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.group.activity.TelderoGroupHomeActivity;
import com.teldero.main.ui.home.adapter.TelderoHomeViewType;
import com.teldero.main.ui.home.fragment.TelderoHomeBoxFragment;
import com.teldero.main.ui.home.fragment.TelderoHomeFragmentX;
import com.teldero.main.ui.home.fragment.TelderoHomeTabFragment;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.samecity.activity.TelderoSameCityCityChoicActivity;
import com.teldero.main.ui.samecity.fragment.TelderoSameCityHomeFragment;
import com.teldero.main.ui.samecity.view.TelderoPageIndicator;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.ui.web.TelderoWebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** The mall home feed ("未来淘", page 2 of the home tab): the server's banners, icons, anchors and recommended goods; the live banner, an anchor, an icon and a goods cell open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TelderoHomeFragmentXTest {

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
    public void theFeedShowsTheServersCellsAndAGoodsCellOpensItsDetail() throws Exception {
        JobTestSupport.logIn();
        ActivityController<TelderoMainActivity> controller = Robolectric.buildActivity(TelderoMainActivity.class).setup();
        settle();
        TelderoHomeBoxFragment box = (TelderoHomeBoxFragment) controller.get().getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_HOME);
        box.setCurrentPage(2);
        settle();
        TelderoHomeFragmentX home = child(controller.get().getSupportFragmentManager(), TelderoHomeFragmentX.class);
        RecyclerView header = home.getView().findViewById(R.id.rcv);
        // a drawn frame lets the home pager finish turning to the page
        save(controller.get(), "home-mall");
        // the banner cell pages through the server's two home banners, the icon cell shows its three icons
        assertEquals(2, shown((TelderoPageIndicator) cell(header, TelderoHomeViewType.VT_HOME_BANNER).findViewById(R.id.indicator)).getPageNum());
        // the front banner is the server's live room: its shop's name over the cover; a finger on it opens the room
        RecyclerView banners = shown((RecyclerView) cell(header, TelderoHomeViewType.VT_HOME_BANNER).findViewById(R.id.rcv));
        // they turn every five seconds: the live room's banner, standing still in front
        View live = null;
        for (int i = 0; i < 40 && (live == null || live.findViewById(R.id.tv_name).getVisibility() != View.VISIBLE
                || banners.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            live = banners.findChildViewUnder(banners.getWidth() / 2f, banners.getHeight() / 2f);
        }
        assertEquals("示例自营店", ((TextView) shown(live.findViewById(R.id.tv_name))).getText().toString());
        tap(controller.get(), shown(live.findViewById(R.id.player)));
        Intent room = JobTestSupport.waitForStart();
        assertEquals(TelderoVisitorsVerticalActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1", room.getStringExtra("roomid"));
        // the 服务达人 strip (four shops with rooms): three portraits turning beside 直播 and 更多, then the fourth
        // anchor's portrait with its shop's name and live state; a finger on it opens its room
        View strip = cell(header, TelderoHomeViewType.VT_ANCHOR_USER_BOX);
        save(controller.get(), "home-mall-anchors");
        shown(strip.findViewById(R.id.v_anchor));
        shown(strip.findViewById(R.id.iv_right));
        ArrayList<View> names = new ArrayList<>();
        strip.findViewsWithText(names, "浦东服饰店", View.FIND_VIEWS_WITH_TEXT);
        View anchor = (View) shown(names.get(0)).getParent();
        assertEquals("直播中", ((TextView) shown(anchor.findViewById(R.id.tv_live))).getText().toString());
        tap(controller.get(), shown(anchor));
        Intent anchorRoom = JobTestSupport.waitForStart();
        assertEquals(TelderoVisitorsVerticalActivity.class.getName(), anchorRoom.getComponent().getClassName());
        assertEquals("5", anchorRoom.getStringExtra("roomid"));
        GridView icons = shown((GridView) cell(header, TelderoHomeViewType.VT_HOME_CATEGORY).findViewById(R.id.gv_category));
        assertEquals(3, icons.getAdapter().getCount());
        // the first icon (拼团) opens the group-buy home
        shown(icons.getChildAt(0)).performClick();
        Intent group = JobTestSupport.waitForStart();
        assertEquals(TelderoGroupHomeActivity.class.getName(), group.getComponent().getClassName());
        // the group-buy home's 搜索 opens the search
        ActivityController<TelderoGroupHomeActivity> groupHome = Robolectric.buildActivity(TelderoGroupHomeActivity.class, group).setup();
        settle();
        assertEquals("拼团专区", ((TextView) shown(groupHome.get(), R.id.teldero_common_title)).getText().toString());
        shown(groupHome.get(), R.id.teldero_common_back);
        shown(groupHome.get(), R.id.iv_pindan_shop_cart);
        shown(groupHome.get(), R.id.iv_pindan_search).performClick();
        assertEquals(TelderoHomeSearchActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
        groupHome.destroy();

        // the first tab's cells are the server's recommended goods
        RecyclerView goods = child(home.getChildFragmentManager(), TelderoHomeTabFragment.class).getView().findViewById(R.id.rcv);
        List<String> cells = texts(cell(goods, TelderoHomeViewType.VT_GOOD_CATEGORY_GROUP_ITEM), new ArrayList<>());
        assertTrue(cells.contains("示例手机 X1"));
        assertTrue(cells.contains("¥1999.00"));

        // the page scrolls up past its header cells to the goods
        ((AppBarLayout) home.getView().findViewById(R.id.appbar)).setExpanded(false, false);
        settle();
        save(controller.get(), "home-mall-goods");
        shown(cell(goods, TelderoHomeViewType.VT_GOOD_CATEGORY_GROUP_ITEM)).performClick();
        Intent detail = JobTestSupport.waitForStart();
        assertEquals(TelderoShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goodsid"));
        controller.pause().stop().destroy();
    }

    /**
     * The 同城购 page of the home box: its header sits below the tab strip, so a finger on the place title opens the city
     * picker; a goods section's 更多 stands on its title's row and opens the section's web page.
     */
    @Test
    public void theSameCityPagesPlaceTitleOpensTheCityPicker() throws Exception {
        JobTestSupport.logIn();
        ActivityController<TelderoMainActivity> controller = Robolectric.buildActivity(TelderoMainActivity.class).setup();
        settle();
        ((TelderoHomeBoxFragment) controller.get().getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_HOME)).setCurrentPage(1);
        settle();
        CityViews.draw(controller.get());
        View page = child(controller.get().getSupportFragmentManager(), TelderoSameCityHomeFragment.class).getView();
        View title = shown((View) page.findViewById(R.id.tv_location_title));
        // one 返回, the word alone
        save(controller.get(), "home-samecity");
        assertEquals("返回", ((TextView) shown((View) page.findViewById(R.id.tv_back))).getText().toString());
        View strip = shown((View) controller.get().findViewById(R.id.stl));
        assertTrue(top(title) >= top(strip) + strip.getHeight());
        tap(controller.get(), title);
        assertEquals(TelderoSameCityCityChoicActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
        TextView section = shown(CityViews.text(controller.get(), "热门爆品"));
        // 热门 the most sold first (示例手机 5 sold, 印花T恤 2), 最新 the newest first
        assertTrue(texts(shown(first(section)), new ArrayList<>()).contains("示例手机 X1 两人团"));
        assertTrue(texts(first(CityViews.text(controller.get(), "最新爆品")), new ArrayList<>()).contains("印花T恤 三人团"));
        View more = shown((View) ((View) section.getParent()).findViewById(R.id.tv_more));
        assertTrue(Math.abs(top(more) - top(section)) <= 4);
        tap(controller.get(), more);
        Intent web = JobTestSupport.waitForStart();
        assertEquals(TelderoWebActivity.class.getName(), web.getComponent().getClassName());
        // the web page opens with the url that the 热门爆品 block's answer gave: the stand-in's page of that block
        assertTrue(web.getStringExtra("url").endsWith("/samecity/goods-0.html"));
        // a goods row opens its own page
        tap(controller.get(), shown(first(section)));
        assertTrue(JobTestSupport.waitForStart().getStringExtra("url").endsWith("/samecity/group-1.html"));
        controller.pause().stop().destroy();
    }

    /**
     * The feed's 同城 tab lists the popular shops; a shop cell opens its store, which shows its goods. Its 视频 tab
     * shows each video's cover with its title, its first goods over the cover, and the viewer count beside its icon.
     */
    @Test
    public void aSameCityShopCellOfTheFeedOpensItsStoreWithItsGoods() throws Exception {
        JobTestSupport.logIn();
        ActivityController<TelderoMainActivity> controller = Robolectric.buildActivity(TelderoMainActivity.class).setup();
        settle();
        ((TelderoHomeBoxFragment) controller.get().getSupportFragmentManager().findFragmentByTag(TelderoMainActivity.TAG_HOME)).setCurrentPage(2);
        settle();
        CityViews.draw(controller.get());
        // the feed scrolled up (its header collapsed) brings the tab row into the window
        ((AppBarLayout) child(controller.get().getSupportFragmentManager(), TelderoHomeFragmentX.class).getView().findViewById(R.id.appbar)).setExpanded(false, false);
        settle();
        CityViews.draw(controller.get());
        // the tab as the window lays it out (CityViews.tap lays the window out tall, which moves the pager off its page)
        View cityTabCell = CityViews.text(controller.get(), "同城");
        while (!cityTabCell.hasOnClickListeners()) {
            cityTabCell = (View) cityTabCell.getParent();
        }
        shown(cityTabCell).performClick();
        settle();
        CityViews.draw(controller.get());
        TelderoHomeFragmentX home = child(controller.get().getSupportFragmentManager(), TelderoHomeFragmentX.class);
        ((AppBarLayout) home.getView().findViewById(R.id.appbar)).setExpanded(false, false);
        settle();
        CityViews.draw(controller.get());
        save(controller.get(), "home-mall-city-tab");
        // the tapped tab takes the highlight from 精选
        TextView cityTab = shown(CityViews.text(controller.get(), "同城"));
        assertTrue(cityTab.isSelected());
        shown((View) ((View) cityTab.getParent()).findViewById(R.id.iv_flag));
        assertFalse(shown(CityViews.text(controller.get(), "精选")).isSelected());
        View cells = child(home.getChildFragmentManager(), TelderoHomeTabFragment.class).getView().findViewById(R.id.rcv);
        ArrayList<View> found = new ArrayList<>();
        cells.findViewsWithText(found, "同城数码店", View.FIND_VIEWS_WITH_TEXT);
        View cell = shown(found.get(0));
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        JobTestSupport.shown(cell).performClick();
        Intent open = JobTestSupport.waitForStart();
        assertEquals(TelderoTCStoreDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        Activity store = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class, open).setup().get();
        settle();
        shown(CityViews.text(store, "无线耳机"));

        // the 视频 tab: each video's cover above its title, its first goods over the cover, the viewer count beside its icon
        View videoTab = CityViews.text(controller.get(), "视频");
        while (!videoTab.hasOnClickListeners()) {
            videoTab = (View) videoTab.getParent();
        }
        shown(videoTab).performClick();
        settle();
        CityViews.draw(controller.get());
        save(controller.get(), "home-mall-video-tab");
        found.clear();
        child(home.getChildFragmentManager(), TelderoHomeTabFragment.class).getView().findViewById(R.id.rcv)
                .findViewsWithText(found, "开箱：示例手机 X1", View.FIND_VIEWS_WITH_TEXT);
        View title = shown(found.get(0));
        View video = title;
        while (video.findViewById(R.id.iv_people) == null) {
            video = (View) video.getParent();
        }
        View cover = shown(video.findViewById(R.id.iv_thumb));
        assertTrue(top(cover) + cover.getHeight() <= top(title));
        // the goods strip: picture, title, price and former price
        View good = shown(video.findViewById(R.id.iv_good));
        assertTrue(top(good) >= top(cover) && top(good) + good.getHeight() <= top(cover) + cover.getHeight());
        assertEquals("示例手机 X1", ((TextView) shown(video.findViewById(R.id.tv_desc))).getText().toString());
        assertEquals("¥1999.00", ((TextView) shown(video.findViewById(R.id.tv_price_now))).getText().toString());
        assertEquals("¥2299.00", ((TextView) shown(video.findViewById(R.id.tv_price_old))).getText().toString());
        assertEquals("300", ((TextView) shown(video.findViewById(R.id.tv_people_num))).getText().toString());
        shown(video.findViewById(R.id.iv_people));
        controller.pause().stop().destroy();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static <T extends Fragment> T child(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + fm.getFragments());
    }

    /** The cell of this view type, scrolled into view, waiting for a late answer to be laid out. */
    private static View cell(RecyclerView list, int viewType) throws InterruptedException {
        for (int tries = 0; tries < 5; tries++) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (list.getAdapter().getItemViewType(i) == viewType) {
                    if (holder != null) {
                        return holder.itemView;
                    }
                    // a header answered after the cells below it is inserted above the shown ones: scroll up to it
                    list.scrollToPosition(i);
                }
            }
            settle();
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.append(list.getAdapter().getItemViewType(i)).append(list.findViewHolderForAdapterPosition(i) != null ? "+ " : "- ");
        }
        throw new AssertionError("no cell of type " + viewType + " in " + shown + " h=" + list.getHeight());
    }

    /** The first goods of a same-city goods block, by its title. */
    private static View first(View title) {
        return ((RecyclerView) ((View) title.getParent()).findViewById(R.id.rcv)).getChildAt(0);
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** A finger on the view's middle. */
    private static void tap(Activity activity, View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
