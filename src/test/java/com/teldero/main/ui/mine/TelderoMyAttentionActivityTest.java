package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.mine.TelderoFavoriteBean;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.shop.order.OrderJobs;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The followed shops and the favourite goods, and removing them from their lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoMyAttentionActivityTest {

    private ApiServer server;

    /** Each test starts from the sample records, none favoured yet. */
    @Before
    public void logIn() throws Exception {
        server = OrderJobs.startServer();
        JobTestSupport.logInWithUserInfo();
    }

    @After
    public void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void aFollowedShopIsListedAndCanBeUnfollowed() throws Exception {
        // the follow as a shop's or live room's page sends it
        JobTestSupport.request(TelderoParams.getMerchTogglemerchData("2", "1"), TelderoCommonDataEntity.class);

        ActivityController<TelderoMyAttentionActivity> first = Robolectric.buildActivity(TelderoMyAttentionActivity.class).setup();
        Activity screen = first.get();
        JobTestSupport.settle();
        View name = JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "同城数码店"));

        // 取消关注 fits its button whole
        Button unfollow = JobTestSupport.shown(((View) name.getParent()).findViewById(R.id.btn_switch));
        assertEquals("取消关注", unfollow.getText().toString());
        assertTrue(unfollow.getLayout().getHeight() <= unfollow.getHeight() - unfollow.getCompoundPaddingTop() - unfollow.getCompoundPaddingBottom());
        unfollow.performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        JobTestSupport.settle();
        JobTestSupport.shown(screen, R.id.tv_empty);
        // left before it opens again: the page's tab fragments are shared by its instances
        first.pause().stop().destroy();

        ActivityController<TelderoMyAttentionActivity> second = Robolectric.buildActivity(TelderoMyAttentionActivity.class).setup();
        JobTestSupport.settle();
        assertNull(MineTestSupport.findText(second.get().getWindow().getDecorView(), "同城数码店"));
        second.pause().stop().destroy();
    }

    @Test
    public void aFollowedShopsRowOpensTheShop() throws Exception {
        // the follows as a same-city shop's and a bobao shop's pages send them
        JobTestSupport.request(TelderoParams.favoriteShop("2", "0"), TelderoCommonDataEntity.class);
        JobTestSupport.request(TelderoParams.favoriteShop("1", "0"), TelderoCommonDataEntity.class);

        ActivityController<TelderoMyAttentionActivity> page = Robolectric.buildActivity(TelderoMyAttentionActivity.class).setup();
        Activity screen = page.get();
        JobTestSupport.settle();
        JobTestSupport.shown(screen, R.id.tv_title_content_2).performClick();
        JobTestSupport.settle();
        JobTestSupport.save(screen, "mine_attention_shops");
        View root = screen.getWindow().getDecorView();
        // 同城 lists the same-city shop only, 波宝 the bobao shop (示例自营店 sells bobao goods) only
        assertFalse(onScreen(root, "示例自营店"));
        JobTestSupport.shown(screen, R.id.radioButtonBB).performClick();
        JobTestSupport.settle();
        CityViews.draw(screen);
        JobTestSupport.shown(MineTestSupport.findText(root, "示例自营店"));
        assertFalse(onScreen(root, "同城数码店"));
        JobTestSupport.shown(screen, R.id.radioButtonTC).performClick();
        JobTestSupport.settle();
        CityViews.draw(screen);
        View row = JobTestSupport.shown(MineTestSupport.findText(root, "同城数码店"));
        while (row.getId() != R.id.ll_attention_shop_item_click) {
            row = (View) row.getParent();
        }
        JobTestSupport.shown(row).performClick();
        Intent open = JobTestSupport.waitForStart();
        assertEquals(TelderoTCStoreDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        page.pause().stop().destroy();
    }

    @Test
    public void aFavouriteGoodIsListedAndCanBeRemoved() throws Exception {
        // the favourite as the goods page sends it
        JobTestSupport.request(TelderoParams.getCollectionGoodsDeleteParams("3", "0", "1"), TelderoFavoriteBean.class);

        Activity screen = Robolectric.buildActivity(TelderoMyCollectionActivity.class).setup().get();
        JobTestSupport.settle();
        View item = JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "无线耳机"));
        while (item.getId() != R.id.linearLayoutItem) {
            item = (View) item.getParent();
        }
        JobTestSupport.shown(item.findViewById(R.id.textViewDelete)).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        JobTestSupport.settle();

        Activity again = Robolectric.buildActivity(TelderoMyCollectionActivity.class).setup().get();
        JobTestSupport.settle();
        assertNull(MineTestSupport.findText(again.getWindow().getDecorView(), "无线耳机"));
    }

    /** The mall's, the same-city's and the bobao's favourite goods each under their own tab of 我的收藏. */
    @Test
    public void eachFavouritesTabListsItsOwnKind() throws Exception {
        // as the mall goods page favours 纯棉T恤, the same-city goods page 无线耳机 and the bobao goods page 示例手机 X1
        JobTestSupport.request(TelderoParams.getCollectionGoodsDeleteParams("2", "0", "1"), TelderoFavoriteBean.class);
        JobTestSupport.request(TelderoParams.CityToggleFavoriteGoods("3", "1"), TelderoFavoriteBean.class);
        JobTestSupport.request(TelderoParams.CityToggleFavoriteGoods("1", "1"), TelderoFavoriteBean.class);

        Activity screen = Robolectric.buildActivity(TelderoMyCollectionActivity.class).setup().get();
        JobTestSupport.settle();
        View root = screen.getWindow().getDecorView();
        JobTestSupport.shown(MineTestSupport.findText(root, "纯棉T恤"));
        assertFalse(onScreen(root, "无线耳机") || onScreen(root, "示例手机 X1"));

        JobTestSupport.shown(MineTestSupport.findText(root, "同城")).performClick();
        JobTestSupport.settle();
        // the pager scrolls to the tab's page as the window is drawn
        CityViews.draw(screen);
        JobTestSupport.shown(MineTestSupport.findText(root, "无线耳机"));
        assertFalse(onScreen(root, "纯棉T恤") || onScreen(root, "示例手机 X1"));

        JobTestSupport.shown(MineTestSupport.findText(root, "波宝")).performClick();
        JobTestSupport.settle();
        // the pager scrolls to the tab's page as the window is drawn
        CityViews.draw(screen);
        JobTestSupport.shown(MineTestSupport.findText(root, "示例手机 X1"));
        assertFalse(onScreen(root, "纯棉T恤") || onScreen(root, "无线耳机"));
    }

    /** Whether a view with exactly this text lies inside the window (a pager's other pages lie beside it). */
    private static boolean onScreen(View root, String text) {
        View v = MineTestSupport.findText(root, text);
        return v != null && v.getGlobalVisibleRect(new Rect());
    }
}
