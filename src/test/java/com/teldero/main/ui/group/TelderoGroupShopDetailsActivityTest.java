package com.teldero.main.ui.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.group.TelderoGroupHostCreateTeam;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.group.activity.TelderoGroupHomeActivity;
import com.teldero.main.ui.group.fragment.TelderoGroupIngtFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupRankingListtFragment;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** A group-buy goods page loads the goods with its group price and offers to start a team. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGroupShopDetailsActivityTest {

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
    public void theGroupGoodsPageShowsTheGoodsAndItsGroupPrice() throws Exception {
        JobTestSupport.logIn();
        keepUserInfo();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoGroupShopDetailsActivity.startShopDetailsActivity(host, "1");
        TelderoGroupShopDetailsActivity activity = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();

        // the page holds the goods the server sent, and offers to start a team
        assertEquals("示例手机 X1 两人团", activity.infoData.getGoods().getTitle());
        assertEquals("1799.00", activity.infoData.getGoods().getGroupsprice());
        // the bottom bar's team button with the group price (the goods page inside holds views with the same ids)
        View bar = activity.findViewById(R.id.l_bottom_view);
        JobTestSupport.shown(bar.findViewById(R.id.l_group_buy));
        assertEquals("1799.00", JobTestSupport.<TextView>shown(bar.findViewById(R.id.tv_group_price)).getText().toString());
        // the goods page: its picture, price, title and group rules row show on the first screen
        for (int id : new int[]{R.id.vp_imgs, R.id.tv_goods_price, R.id.tv_goods_title, R.id.l_ptwf}) {
            JobTestSupport.shown(activity, id);
        }
        JobTestSupport.save(activity, "group_goods");
    }

    /** Goods whose group stock the server sends empty still open, counted as none in stock. */
    @Test
    public void goodsWithAnEmptyGroupStockStillOpen() throws Exception {
        JobTestSupport.logIn();
        server.setRecordField("groupgoods", "1", "groupstock", "");
        try {
            Activity host = Robolectric.setupActivity(Activity.class);
            TelderoGroupShopDetailsActivity.startShopDetailsActivity(host, "1");
            TelderoGroupShopDetailsActivity activity = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            JobTestSupport.settle();
            assertEquals("示例手机 X1 两人团", JobTestSupport.<TextView>shown(activity, R.id.tv_goods_title).getText().toString());
            assertEquals(0, activity.total);
        } finally {
            server.setRecordField("groupgoods", "1", "groupstock", "20");
        }
    }

    /** The channel's ranking tab: the most sold group goods is the first row, and it says how many have been bought in groups. */
    @Test
    public void theChannelsRankingRowShowsHowManyWereBoughtInGroups() throws Exception {
        // group goods 2 (印花T恤, stored second) outsells group goods 1 (sales 5) until put back to its sample 2 at the end
        server.setRecordField("groupgoods", "2", "sales", "9");
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupHomeActivity.startTelderoGroupHomeActivity(host);
        ActivityController<TelderoGroupHomeActivity> channel = Robolectric.buildActivity(TelderoGroupHomeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        JobTestSupport.settle();
        ((ViewPager) channel.get().findViewById(R.id.viewPager_group_home)).setCurrentItem(3);
        JobTestSupport.settle();
        CityViews.draw(channel.get());
        View ranking = null;
        for (Fragment f : channel.get().getSupportFragmentManager().getFragments()) {
            ranking = f instanceof TelderoGroupRankingListtFragment ? f.getView() : ranking;
        }
        // the first goods row
        View row = ((TelderoRecyclerViewWithEmpty) ranking.findViewById(R.id.erv_order_content)).getRecyclerView().findViewById(R.id.ctl_group_goods_item);
        assertEquals("印花T恤 三人团", JobTestSupport.<TextView>shown(scrolledTo(row.findViewById(R.id.tv_ranking_title))).getText().toString());
        assertEquals("已拼9件", JobTestSupport.<TextView>shown(row.findViewById(R.id.tv_already_group)).getText().toString());
        JobTestSupport.save(channel.get(), "group_channel_ranking");
        // the whole row is the goods' tap target: it opens the group goods (a second tap within 800 ms is dropped)
        Thread.sleep(900);
        JobTestSupport.shown(row).performClick();
        Intent goods = JobTestSupport.waitForStart();
        assertEquals(TelderoGroupShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("goodsid"));
        channel.destroy();
        server.setRecordField("groupgoods", "2", "sales", "2");
    }

    /** The channel's 精选 tab: the 印花T恤 三人团 row (group goods 2, made of mall goods 5) opens its own group goods. */
    @Test
    public void aChannelGoodsRowOpensItsOwnGroupGoods() throws Exception {
        JobTestSupport.logInWithUserInfo();
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupHomeActivity.startTelderoGroupHomeActivity(host);
        ActivityController<TelderoGroupHomeActivity> channel = Robolectric.buildActivity(TelderoGroupHomeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        JobTestSupport.settle();
        CityViews.draw(channel.get());
        View row = scrolledTo(CityViews.text(channel.get(), "印花T恤 三人团"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        JobTestSupport.save(channel.get(), "group_channel_selected");
        Thread.sleep(900);
        JobTestSupport.shown(row).performClick();
        TelderoGroupShopDetailsActivity goods = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        assertEquals("印花T恤 三人团", JobTestSupport.<TextView>shown(goods, R.id.tv_goods_title).getText().toString());
        JobTestSupport.save(goods, "group_goods_from_channel");
        channel.destroy();
    }

    /** A team's page counts down what is left of the team's day from when it was opened: a team opened now has about 24 hours. */
    @Test
    public void aTeamsCountdownFollowsWhenItWasOpened() throws Exception {
        JobTestSupport.logIn();
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupShopDetailsActivity.startShopDetailsActivity(host, "1");
        TelderoGroupShopDetailsActivity goods = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.settle();
        String opened = ((TelderoGroupHostCreateTeam) JobTestSupport.request(TelderoParams.hostCreateTeam("1", "2"), TelderoGroupHostCreateTeam.class))
                .getData().getInfo().getTeamid();
        assertEquals("23", countdownHours(goods, opened));
    }

    /** The channel's 正在拼单 tab: a host's new team is a row with its member count, and the row opens the team's page. */
    @Test
    public void aChannelTeamRowOpensTheTeam() throws Exception {
        JobTestSupport.logIn();
        String opened = ((TelderoGroupHostCreateTeam) JobTestSupport.request(TelderoParams.hostCreateTeam("1", "2"), TelderoGroupHostCreateTeam.class))
                .getData().getInfo().getTeamid();
        Activity host = Robolectric.setupActivity(Activity.class);
        TelderoGroupHomeActivity.startTelderoGroupHomeActivity(host);
        ActivityController<TelderoGroupHomeActivity> channel = Robolectric.buildActivity(TelderoGroupHomeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        JobTestSupport.settle();
        ((ViewPager) channel.get().findViewById(R.id.viewPager_group_home)).setCurrentItem(2);
        JobTestSupport.settle();
        CityViews.draw(channel.get());
        View ing = null;
        for (Fragment f : channel.get().getSupportFragmentManager().getFragments()) {
            ing = f instanceof TelderoGroupIngtFragment ? f.getView() : ing;
        }
        // the newest open team is the last row
        RecyclerView rows = ((TelderoRecyclerViewWithEmpty) ing.findViewById(R.id.erv_order_content)).getRecyclerView();
        View row = scrolledTo(rows.getChildAt(rows.getChildCount() - 1));
        assertEquals("拼团中，已有 0 人，还差 2 人", JobTestSupport.<TextView>shown(row.findViewById(R.id.tv_neednumber)).getText().toString());
        JobTestSupport.save(channel.get(), "group_channel_teams");
        Thread.sleep(900);
        JobTestSupport.shown(row.findViewById(R.id.ctl_group_goods_item)).performClick();
        assertEquals(opened, JobTestSupport.waitForStart().getStringExtra("teamid"));
        channel.destroy();
    }

    /** The hours of the countdown on the page the team's link opens. */
    private static String countdownHours(TelderoGroupShopDetailsActivity from, String teamid) throws Exception {
        Thread.sleep(900);
        TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity(from, teamid);
        TelderoGroupShopDetailsActivity team = Robolectric.buildActivity(TelderoGroupShopDetailsActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        // the team's own countdown, beside "N人拼单，还差M人" (the page's list of other teams has its own)
        View teaminfo = (View) team.findViewById(R.id.tv_teaminfo_number2).getParent();
        return JobTestSupport.shown(scrolledTo((TextView) teaminfo.findViewById(R.id.tv_hour))).getText().toString();
    }

    /** The view once the user has scrolled it into sight. */
    private static <T extends View> T scrolledTo(T view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** What the app does after log-in: the user's info is fetched and kept. */
    private static void keepUserInfo() throws Exception {
        HttpRequestEngine.getInstance().postRequest(RuntimeEnvironment.getApplication(), TelderoParams.getLatestUserInfoParams(),
                TelderoUserLoginEntity.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity entity, String s) {
                        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(),
                                ((TelderoUserLoginEntity) entity).getData().getInfo());
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        throw new AssertionError(message);
                    }
                });
        JobTestSupport.settle();
    }

    /** A shared team's page asks by teamid alone (1): it gets the team's goods, the team (two, one missing) and the group sales. */
    @Test
    public void aTeamsPageGetsTheTeamAndTheGoodsSales() throws Exception {
        TelderoShopDetails page = (TelderoShopDetails) JobTestSupport.request(TelderoParams.getGroupGoodsDetails("1", "1", "1"), TelderoShopDetails.class);
        TelderoShopDetails.DataBean.Info info = page.getData().getInfo();
        assertEquals("2人拼单，还差1人，已拼5件", info.getTeaminfo().getNumber() + "人拼单，还差" + info.getTeaminfo().getNeednum() + "人，已拼" + info.getGoods().getSales() + "件");
    }
}
