package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.mine.TelderoFavoriteBean;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** J43: the followed shops and the favourite goods, and removing them from their lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoMyAttentionActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    @Before
    public void logIn() throws Exception {
        JobTestSupport.logInWithUserInfo();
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
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive).performClick();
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
        // the follow as a same-city shop's page sends it
        JobTestSupport.request(TelderoParams.favoriteShop("2", "0"), TelderoCommonDataEntity.class);

        ActivityController<TelderoMyAttentionActivity> page = Robolectric.buildActivity(TelderoMyAttentionActivity.class).setup();
        Activity screen = page.get();
        JobTestSupport.settle();
        JobTestSupport.shown(screen, R.id.tv_title_content_2).performClick();
        JobTestSupport.settle();
        JobTestSupport.save(screen, "mine_attention_shops");
        View row = JobTestSupport.shown(MineTestSupport.findText(screen.getWindow().getDecorView(), "同城数码店"));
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
        item.findViewById(R.id.textViewDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive).performClick();
        JobTestSupport.settle();

        Activity again = Robolectric.buildActivity(TelderoMyCollectionActivity.class).setup().get();
        JobTestSupport.settle();
        assertNull(MineTestSupport.findText(again.getWindow().getDecorView(), "无线耳机"));
    }
}
