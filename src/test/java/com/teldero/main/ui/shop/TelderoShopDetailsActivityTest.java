/*
 * Robolectric tests of two goods detail screens: the mall one, with its
 * TelderoShopDetailsFragment, and the credit-goods page that the start method opens for type 2.
 * Mall tests open goods 1 while logged in and drive the fragment's popupWindow sheets for spec
 * choice and delivery area. They also cover the share dialog and the cart badge, checking the
 * toast, the clipboard, the sheet state and the checkout Intent. Credit tests read the content
 * rows, the favourite icon, the comments, and the spec and exchange dialogs found by fragment tag.
 * Waits of 900 ms keep each tap clear of the screen's 800 ms double-tap guard, and one ApiServer
 * serves the whole class.
 */
package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.BaseEntity;
import com.teldero.main.common.TelderoParams;
import com.dialogs.Dialogs;
import com.teldero.main.ui.evaluate.activity.TelderoGoodEvaluateActivity;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The mall goods detail shows the server's goods; buy now with a spec leads to the checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoShopDetailsActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    /** Goods 1's detail, logged in, as the mall opens it. */
    /** Taps the tag at {@code tag} in each of the sheet's two spec rows. */
    private static void chooseSpecs(View sheet, int tag) {
        // recycler_specs holds one row per spec group, and each row's fl_specs holds that group's
        // tags, so tag picks the same position in both groups.
        RecyclerView rows = sheet.findViewById(R.id.recycler_specs);
        // Two rows are assumed; if fewer are laid out, getChildAt returns null and the lookup
        // throws.
        for (int i = 0; i < 2; i++) {
            ViewGroup tags = rows.getChildAt(i).findViewById(R.id.fl_specs);
            JobTestSupport.shown(tags.getChildAt(tag)).performClick();
        }
    }

    private static TelderoShopDetailsActivity openGoods1() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // The Intent is made by hand with type 0 and goodsid "1", so this screen is built directly
        // rather than through the start method that goodPage uses for type 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoShopDetailsActivity.class)
                .putExtra("type", 0).putExtra("goodsid", "1");
        TelderoShopDetailsActivity activity = Robolectric.buildActivity(TelderoShopDetailsActivity.class, intent).setup().get();
        // Settling here lets the server's goods fill the page before any test reads it.
        JobTestSupport.settle();
        return activity;
    }

    /**
     * The tests read the fragment's popupWindow field directly. That one field serves the spec
     * sheet and the delivery-area sheet, so it is read again after each tap that opens a sheet.
     */
    private static TelderoShopDetailsFragment detail(TelderoShopDetailsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TelderoShopDetailsFragment) {
                return (TelderoShopDetailsFragment) f;
            }
        }
        // An AssertionError fails the test with a clear message instead of a null dereference
        // further on.
        throw new AssertionError("no goods page");
    }

    @Test
    public void buyNowWithASpecOpensTheCheckout() throws Exception {
        TelderoShopDetailsActivity activity = openGoods1();
        JobTestSupport.save(activity, "shop_goods_detail");
        assertEquals("示例手机 X1", JobTestSupport.<TextView>shown(activity, R.id.tv_goods_title).getText().toString());
        // The price shows the currency sign and two decimals.
        assertEquals("¥1999.00", JobTestSupport.<TextView>shown(activity, R.id.tv_goods_price).getText().toString());
        JobTestSupport.shown(activity, R.id.tv_add_shop_car);
        JobTestSupport.shown(activity, R.id.tv_goods_buy).performClick();
        // Idling the main looper runs the posted work that shows the sheet before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // the spec sheet's 关闭 closes it; buy now opens it again
        JobTestSupport.shown(detail(activity).popupWindow.getContentView().findViewById(R.id.iv_close)).performClick();
        assertFalse(detail(activity).popupWindow.isShowing());
        // Waits out the 800 ms guard before the second buy tap; a tap inside it would be ignored
        // and the sheet would not reopen.
        Thread.sleep(900);
        JobTestSupport.shown(activity, R.id.tv_goods_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = detail(activity).popupWindow.getContentView();
        // Tag 1 in both groups; other tests take tag 0.
        chooseSpecs(sheet, 1);
        // the screen ignores a tap within 800 ms of the last one (TelderoTools.isFastDoubleClick)
        Thread.sleep(900);
        TextView sure = JobTestSupport.shown(sheet.findViewById(R.id.tv_goods_buy));
        // A sheet opened from buy now labels its buy button 确定, unlike the 立即购买 of the sheet
        // opened from the spec row in the next test.
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        Intent checkout = JobTestSupport.waitForStart();
        assertEquals(TeldeRoPlaceOrderActivity.class.getName(), checkout.getComponent().getClassName());
    }

    @Test
    public void theSpecRowsSheetPutsTheChosenSpecInTheCart() throws Exception {
        TelderoShopDetailsActivity activity = openGoods1();
        // Waits out the guard before the first tap as well.
        Thread.sleep(900);
        JobTestSupport.shown(activity, R.id.rl_goods_specs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = detail(activity).popupWindow.getContentView();
        chooseSpecs(sheet, 0);
        // Opened from the spec row, the sheet offers both 立即购买 and 加入购物车.
        assertEquals("立即购买", JobTestSupport.<TextView>shown(sheet.findViewById(R.id.tv_goods_buy)).getText().toString());
        TextView add = JobTestSupport.shown(sheet.findViewById(R.id.tv_add_shop_car));
        assertEquals("加入购物车", add.getText().toString());
        Thread.sleep(900);
        add.performClick();
        JobTestSupport.settle();
        assertEquals("加入购物车成功", JobTestSupport.toast());
        // A successful add both toasts and closes the sheet.
        assertFalse(detail(activity).popupWindow.isShowing());
        // the cart badge over the detail's cart shows the server's count: the cart held nothing before
        ViewGroup cart = (ViewGroup) activity.findViewById(R.id.iv_cart_num).getParent();
        assertEquals("1", JobTestSupport.shown((TextView) cart.getChildAt(cart.getChildCount() - 1)).getText().toString());
    }

    /**
     * Goods 1 on a low phone turned sideways: the sheet's spec list scrolls with the quantity row below its
     * end, and a tag chosen in its last shown row keeps the other row's tag and completes the choice.
     */
    @Test
    @Config(qualifiers = "w640dp-h240dp-land-xhdpi")
    public void aChoiceInTheScrolledSpecListsLastShownRowKeepsTheOtherRows() throws Exception {
        // This method's own Config replaces the class qualifiers with a 640 by 240 dp landscape
        // screen, which makes the sheet short.
        TelderoShopDetailsActivity activity = openGoods1();
        Thread.sleep(900);
        JobTestSupport.shown(activity, R.id.tv_goods_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = detail(activity).popupWindow.getContentView();
        RecyclerView rows = sheet.findViewById(R.id.recycler_specs);
        for (int i = 0; i < 2; i++) {
            ViewGroup tags = rows.getChildAt(i).findViewById(R.id.fl_specs);
            JobTestSupport.shown(tags.getChildAt(0)).performClick();
        }
        // the list is held to three fifths of the screen: the quantity row lies below its end
        assertEquals(2, rows.getChildCount());
        // Both rows are read again after both taps: the tap in the second row must not have
        // cleared the first row's check.
        for (int i = 0; i < 2; i++) {
            ViewGroup tags = rows.getChildAt(i).findViewById(R.id.fl_specs);
            assertTrue(((Checkable) JobTestSupport.shown(tags.getChildAt(0))).isChecked());
        }
        String title = JobTestSupport.<TextView>shown(sheet.findViewById(R.id.tv_specs_title)).getText().toString();
        // contains leaves the order and separator of the two picks free, and the title is passed
        // as the failure message.
        assertTrue(title, title.startsWith("已选择: ") && title.contains("黑色") && title.contains("64G"));
    }

    @Test
    public void shareCopiesTheServersUrlAndTheShareIsCancelled() throws Exception {
        TelderoShopDetailsActivity activity = openGoods1();
        JobTestSupport.shown(activity, R.id.iv_share).performClick();
        // textViewUrl copies the goods' link to the clipboard; the primary clip's first item is
        // then checked.
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewUrl)).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // the copied link is the goods' link: the stand-in's page of goods 1
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/goods/1.html"));
        JobTestSupport.shown(activity.findViewById(R.id.iv_share)).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewSina)).performClick();
        // Checked straight after the tap: the waiting dialog is up before the looper is idled to
        // deliver the share's result.
        assertTrue(Dialogs.getInstance().isLoading());
        shadowOf(Looper.getMainLooper()).idle();
        // the share stand-in reports the share cancelled: the app's callback closes its waiting dialog
        assertTrue(!Dialogs.getInstance().isLoading());
    }

    @Test
    public void deliveryAreaSheetShowsAndClosesByItsCloseButton() throws Exception {
        TelderoShopDetailsActivity activity = openGoods1();
        Thread.sleep(900);
        JobTestSupport.shown(activity, R.id.rl_goods_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = detail(activity).popupWindow.getContentView();
        // The area rows are read from recycler_coupon inside the area sheet.
        RecyclerView rows = sheet.findViewById(R.id.recycler_coupon);
        assertEquals("配送范围说明", JobTestSupport.<TextView>shown(sheet.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("北京市内配送", JobTestSupport.<TextView>shown(rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // the sheet keeps the page's 客服 / 收藏 / 加入购物车 / 立即购买 under its rows
        for (int id : new int[]{R.id.rl_contract_customer, R.id.rl_favorite, R.id.tv_add_shop_car, R.id.tv_goods_buy}) {
            // top gives screen coordinates, so each button's top must be at or below the rows'
            // bottom edge on screen, with equal counted as below.
            assertTrue(top(JobTestSupport.shown(sheet.findViewById(id))) >= top(rows) + rows.getHeight());
        }
        JobTestSupport.shown(sheet.findViewById(R.id.iv_close)).performClick();
        assertFalse(detail(activity).popupWindow.isShowing());
    }

    /** A spec chosen on 加入购物车's sheet, then the delivery-area sheet's 立即购买 buys it (it added to the cart). */
    @Test
    public void deliveryAreaSheetsBuyNowBuysTheChosenSpec() throws Exception {
        TelderoShopDetailsActivity activity = openGoods1();
        Thread.sleep(900);
        JobTestSupport.shown(activity, R.id.tv_add_shop_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = detail(activity).popupWindow.getContentView();
        chooseSpecs(sheet, 0);
        // The sheet is closed without adding, leaving only the chosen spec behind.
        JobTestSupport.shown(sheet.findViewById(R.id.iv_close)).performClick();
        JobTestSupport.shown(activity, R.id.rl_goods_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // popupWindow now holds the area sheet, and its 立即购买 must use the spec chosen on the sheet
        // closed above.
        TextView buy = JobTestSupport.shown(detail(activity).popupWindow.getContentView().findViewById(R.id.tv_goods_buy));
        assertEquals("立即购买", buy.getText().toString());
        Thread.sleep(900);
        buy.performClick();
        Intent checkout = JobTestSupport.waitForStart();
        assertEquals(TeldeRoPlaceOrderActivity.class.getName(), checkout.getComponent().getClassName());
    }

    /** The same-city goods page's shop row: 进店逛逛 shows its whole word and opens the goods' shop. */
    @Test
    public void theSameCityGoodsPagesShopButtonOpensTheShop() throws Exception {
        // Built directly from an Intent carrying goodsid "3", with no type extra.
        Activity goods = Robolectric.buildActivity(TelderoTCShopDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TelderoTCShopDetailsActivity.class).putExtra("goodsid", "3")).setup().get();
        JobTestSupport.settle();
        TextView enter = JobTestSupport.shown(goods, R.id.btn_tc_shopdetail_city);
        assertEquals("进店逛逛", enter.getText().toString());
        // A text layout no taller than the box inside its padding means the word fits in full,
        // while a clipped word would need more height.
        assertTrue(enter.getLayout().getHeight() <= enter.getHeight() - enter.getTotalPaddingTop() - enter.getTotalPaddingBottom());
        enter.performClick();
        Intent shop = JobTestSupport.waitForStart();
        assertEquals(TelderoTCStoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
    }

    /** Credit goods (type 2) open the new goods page, the way the goods cells start it. */
    private static TelderoGoodDetailActivity goodPage(String goodsId) throws Exception {
        // Called with the application context, type 2 and the goods id; the Intent it sends is
        // then used to build TelderoGoodDetailActivity.
        TelderoShopDetailsActivity.startShopDetailsActivity(RuntimeEnvironment.getApplication(), 2, goodsId);
        Intent intent = JobTestSupport.waitForStart();
        TelderoGoodDetailActivity activity = Robolectric.buildActivity(TelderoGoodDetailActivity.class, intent).setup().get();
        JobTestSupport.settle();
        return activity;
    }

    @Test
    public void goodPageShowsTheServersContentRows() throws Exception {
        // Each credit test waits before goodPage, since its start call meets the same 800 ms guard
        // as the taps.
        Thread.sleep(900);
        TelderoGoodDetailActivity activity = goodPage("1");
        RecyclerView list = activity.findViewById(R.id.rcv);
        // the header's picture under the see-through top bar, the price below the picture
        View picture = JobTestSupport.shown(activity, R.id.vp);
        // Child 1 of the content list is taken as the info row, and price, unit, name, freight and
        // sold count are all read from it.
        TextView price = JobTestSupport.shown((TextView) list.getChildAt(1).findViewById(R.id.tv_price));
        // The price view holds the digits alone; the ¥ sits in a separate unit view.
        assertEquals("1999.00", price.getText().toString());
        JobTestSupport.save(activity, "credit_goods_detail");
        View info = list.getChildAt(1);
        assertEquals("¥", JobTestSupport.<TextView>shown(info.findViewById(R.id.tv_price_unit)).getText().toString());
        assertEquals("示例手机 X1", JobTestSupport.<TextView>shown(info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("运费：包邮", JobTestSupport.<TextView>shown(info.findViewById(R.id.tv_express)).getText().toString());
        assertEquals("已售12件", JobTestSupport.<TextView>shown(info.findViewById(R.id.tv_saled)).getText().toString());
        View bar = activity.findViewById(R.id.cl_tab);
        // The picture's bottom lies below the bar's bottom, so the bar overlaps the picture
        // instead of pushing it down, and the price starts no higher than the picture's bottom.
        assertTrue(top(picture) + picture.getHeight() > top(bar) + bar.getHeight() && top(price) >= top(picture) + picture.getHeight());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling after the scroll lays out the later rows, such as the video, before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // scrolled down, the top bar shows its tabs and its 首页 in the tab bar's colour
        JobTestSupport.save(activity, "credit_goods_detail_tabs");
        // the goods' video shows its cover and 播放
        assertEquals(R.drawable.teldero_video_play_pause, shadowOf(JobTestSupport.<ImageView>shown(list.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());
        JobTestSupport.shown(activity, R.id.iv_home);
        StringBuilder shown = new StringBuilder();
        // Only laid-out children that hold a tv view are read, and each text is followed by |, so
        // two content rows leave a trailing |.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv);
            if (tv != null) {
                shown.append(tv.getText()).append('|');
            }
        }
        assertEquals("6.5 英寸全面屏，长续航|双卡双待，支持快充|", shown.toString());
    }

    /** A goods the user keeps as a favourite shows the filled favourite icon when its page opens. */
    @Test
    public void goodPageShowsAFavouriteGoodsAsOne() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // The finally block sends the same request with "0" in place of the middle "1", undoing
        // the favourite even if the assertion fails, because the server is shared across the
        // class.
        JobTestSupport.request(TelderoParams.ToggleFavoriteGoods("1", "1", "1"), BaseEntity.class);
        try {
            Thread.sleep(900);
            ImageView icon = goodPage("1").findViewById(R.id.iv_favorite);
            assertEquals(R.mipmap.good_favorite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        } finally {
            JobTestSupport.request(TelderoParams.ToggleFavoriteGoods("1", "0", "1"), BaseEntity.class);
        }
    }

    @Test
    public void goodPageShowsTheGoodsCommentsAndOpensAllOfThem() throws Exception {
        Thread.sleep(900);
        TelderoGoodDetailActivity activity = goodPage("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_evaluate).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rcv);
        // Child 2 is the comment box, and its nested rcv is found through box so it is not
        // confused with the outer list of the same id.
        View box = list.getChildAt(2);
        assertEquals("(1)", ((TextView) box.findViewById(R.id.tv_commont_number_total)).getText().toString());
        View comment = ((RecyclerView) box.findViewById(R.id.rcv)).getChildAt(0);
        assertEquals("质量不错，穿着舒服", ((TextView) comment.findViewById(R.id.tv_comment)).getText().toString());
        // all comments: the goods' comment page, by the server's tags
        JobTestSupport.shown(box.findViewById(R.id.tv_comment_all)).performClick();
        Intent all = JobTestSupport.waitForStart();
        TelderoGoodEvaluateActivity page = Robolectric.buildActivity(TelderoGoodEvaluateActivity.class, all).setup().get();
        JobTestSupport.settle();
        // shows searches the whole window, because the tag and the comment sit in different parts
        // of the evaluate page.
        assertTrue(shows(page.getWindow().getDecorView(), "全部 (1)"));
        assertTrue(shows(page.getWindow().getDecorView(), "质量不错，穿着舒服"));
    }

    /**
     * Index 1 of the location pair is the y value; screen tops let views in different parents be
     * compared.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * A depth-first search for a TextView whose whole text equals text. contentEquals compares
     * against any CharSequence, spans included, and a substring does not match.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void goodPageSpecSheetShowsTheGoodsPriceThenTheOptionsAndExchanges() throws Exception {
        JobTestSupport.logInWithUserInfo();
        Thread.sleep(900);
        TelderoGoodDetailActivity activity = goodPage("1");
        JobTestSupport.shown(activity, R.id.tv_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The spec sheet is a DialogFragment tagged spec; its price is read inside the info block,
        // apart from other tv_price views.
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("spec")).getView();
        TextView price = sheet.findViewById(R.id.info).findViewById(R.id.tv_price);
        assertEquals("1999.00", price.getText().toString());
        RecyclerView specs = sheet.findViewById(R.id.rcv);
        for (int i = 0; i < 2; i++) {
            RecyclerView items = specs.getChildAt(i).findViewById(R.id.rcv);
            // Item 1 in each of the two spec lists, with an idle after each tap so the price
            // updates before the next pick.
            JobTestSupport.shown(items.getChildAt(1).findViewById(R.id.tv_name)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 白色 + 128G
        assertEquals("2299.00", price.getText().toString());
        JobTestSupport.shown(sheet.findViewById(R.id.tv_exchange)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sure = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yinbei-exchange")).getView();
        // The exchange dialog shows one decimal, 2299.0, while the sheet shows 2299.00; each is
        // checked in its own form.
        assertEquals("2299.0", ((TextView) sure.findViewById(R.id.tv_price)).getText().toString());
        JobTestSupport.shown(sure.findViewById(R.id.tv_sure)).performClick();
        Intent checkout = JobTestSupport.waitForStart();
        assertEquals(TeldeRoPlaceOrderActivity.class.getName(), checkout.getComponent().getClassName());
    }
}
