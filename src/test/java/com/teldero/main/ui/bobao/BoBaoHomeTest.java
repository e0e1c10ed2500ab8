package com.teldero.main.ui.bobao;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoGoodsListActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoHomeActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoShopListActivity;
import com.teldero.main.ui.bobao.holder.TelderoBoBaoHomeHotGoodHolder;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import java.util.ArrayList;
import java.util.List;

/** Bobao life shopping: the bobao home the app's "/bobao" link opens, its bobao goods, and a goods cell to its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoBaoHomeTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBobaoHomeShowsTheServersGoodsAndShopsAndOpensAGoods() throws Exception {
        JobTestSupport.logIn();
        TelderoClickEvent.conversionToActivity(RuntimeEnvironment.getApplication(), "0", TelderoClickEvent.CLICK_ENENT_BOBAO_AREA, "", true);
        Intent open = waitForStart();
        assertEquals(TelderoBoBaoHomeActivity.class.getName(), open.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(TelderoBoBaoHomeActivity.class, open).setup().get();
        settle();
        // one title bar: 返回 at the left, 播宝店铺 in the middle, on one row
        TextView back = JobTestSupport.shown(home, R.id.tv_back);
        TextView title = JobTestSupport.shown(home, R.id.textviewTitleName);
        assertEquals("播宝店铺", title.getText().toString());
        assertTrue(back.getTop() == title.getTop() && back.getRight() <= title.getLeft());
        // the user scrolls to the hot goods if the banner above them is tall
        TextView hot = CityViews.text(home, "示例手机 X1");
        hot.requestRectangleOnScreen(new android.graphics.Rect(0, 0, hot.getWidth(), hot.getHeight()), true);
        JobTestSupport.shown(hot);
        View cell = hot;
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        JobTestSupport.save(home, "bobao-home-hot-goods");
        // the price with the 币 mark beside it
        JobTestSupport.shown(cell.findViewById(R.id.iv_bi));
        JobTestSupport.shown(cell).performClick();
        Intent goods = waitForStart();
        assertEquals(TelderoTCShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodsid"));

        // the hot goods (the first run of goods rows) are the bobao goods only: the same-city 无线耳机 is not among them
        assertTrue(CityViews.shows(home, "示例自营店"));
        RecyclerView list = home.findViewById(R.id.rcv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof TelderoBoBaoHomeHotGoodHolder) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_desc)).getText().toString());
            } else if (!titles.isEmpty()) {
                break;
            }
        }
        assertTrue(titles.toString(), titles.contains("示例手机 X1") && !titles.contains("无线耳机"));
    }

    /** The home's 更多商品 opens the 热卖推荐 list under one bar (返回, its title, the cart) with the search box and the list's goods. */
    @Test
    public void theMoreGoodsOfTheBobaoHomeOpenTheirListUnderOneTitleBar() throws Exception {
        JobTestSupport.logIn();
        TelderoClickEvent.conversionToActivity(RuntimeEnvironment.getApplication(), "0", TelderoClickEvent.CLICK_ENENT_BOBAO_AREA, "", true);
        Activity home = Robolectric.buildActivity(TelderoBoBaoHomeActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(CityViews.text(home, "更多商品")).performClick();
        Intent more = waitForStart();
        assertEquals(TelderoBoBaoGoodsListActivity.class.getName(), more.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TelderoBoBaoGoodsListActivity.class, more).setup().get();
        settle();
        TextView back = JobTestSupport.shown(list, R.id.tv_back);
        TextView title = JobTestSupport.shown(list, R.id.textviewTitleName);
        assertEquals("热卖推荐", title.getText().toString());
        assertTrue(back.getTop() == title.getTop() && back.getRight() <= title.getLeft());
        JobTestSupport.shown(list, R.id.iv_cart_num);
        assertTrue(JobTestSupport.shown(list, R.id.cl_center).getTop() >= back.getBottom());
        JobTestSupport.shown(CityViews.text(list, "示例手机 X1"));
        JobTestSupport.shown(back).performClick();
        assertTrue(list.isFinishing());
    }

    /** The list's 筛选 with a lone "." as lowest price confirms and keeps the list (no crash). */
    @Test
    public void aSiftWithADotAsLowestPriceKeepsTheList() throws Exception {
        JobTestSupport.logIn();
        TelderoClickEvent.conversionToActivity(RuntimeEnvironment.getApplication(), "0", TelderoClickEvent.CLICK_ENENT_BOBAO_AREA, "", true);
        Activity home = Robolectric.buildActivity(TelderoBoBaoHomeActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(CityViews.text(home, "更多商品")).performClick();
        Activity list = Robolectric.buildActivity(TelderoBoBaoGoodsListActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(list, R.id.relativeLayoutSift).performClick();
        settle();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) panel.findViewById(R.id.editTextMin)).setText(".");
        ((TextView) panel.findViewById(R.id.editTextMax)).setText("5000");
        JobTestSupport.shown(panel.findViewById(R.id.textViewConfirm)).performClick();
        settle();
        JobTestSupport.shown(CityViews.text(list, "示例手机 X1"));
    }

    /** The home's 更多店铺 opens the shop list, whose 销量 sorts the shops by their sales, the fewest first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShopListsSalesSortPutsTheShopsInOrderOfSales() throws Exception {
        JobTestSupport.logIn();
        TelderoClickEvent.conversionToActivity(RuntimeEnvironment.getApplication(), "0", TelderoClickEvent.CLICK_ENENT_BOBAO_AREA, "", true);
        Activity home = Robolectric.buildActivity(TelderoBoBaoHomeActivity.class, waitForStart()).setup().get();
        settle();
        // the user scrolls down to the shops' 更多店铺
        RecyclerView rows = home.findViewById(R.id.rcv);
        while (CityViews.text(home, "更多店铺") == null && rows.canScrollVertically(1)) {
            rows.scrollBy(0, rows.getHeight() / 2);
            settle();
        }
        JobTestSupport.shown(CityViews.text(home, "更多店铺")).performClick();
        Intent open = waitForStart();
        assertEquals(TelderoBoBaoShopListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TelderoBoBaoShopListActivity.class, open).setup().get();
        settle();
        JobTestSupport.shown(list, R.id.relativeLayoutSale).performClick();
        settle();
        JobTestSupport.save(list, "bobao-shops-by-sales");
        // 播宝服饰店 (60 sold) above 示例自营店 (120 sold); the same-city 同城数码店 is not a bobao shop
        assertTrue(top(JobTestSupport.shown(CityViews.text(list, "播宝服饰店"))) < top(JobTestSupport.shown(CityViews.text(list, "示例自营店"))));
        assertNull(CityViews.text(list, "同城数码店"));
    }

    /** Where the view's top lies on the screen. */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
