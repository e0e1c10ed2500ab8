/*
 * Robolectric tests of the cart screen's mall, city and bobao carts, plus the goods-number input
 * filter. Goods go in through TelderoParams cart requests to the shared ApiServer. The screen is
 * then built from the Intent a start method issues, or directly, and the cart fragment of the
 * wanted class is taken from its fragment manager. The mall test walks rows through ＋, the number
 * dialog and a confirmed delete, then settles to the checkout. The city and bobao test checks that
 * each cart and its 猜你喜欢 list keep to their own goods. Small lookup helpers find the first shop
 * group's rows and a row's text.
 */
package com.teldero.main.ui.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.inputfilter.TelderoInputNumberFilter;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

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

/** Two goods in the mall cart show as two rows; a quantity changes, a row is removed, and settling opens the checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoShopCartActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    /** The goods rows of the cart's first shop group. */
    private static ViewGroup rows(View mall) {
        // swipe_target's first child is the first shop group, and lin_cart_goods inside it holds
        // one child per goods row, so its child count is the row count. With no group,
        // getChildAt(0) is null and the lookup throws.
        ViewGroup group = ((ViewGroup) mall.findViewById(R.id.swipe_target)).getChildAt(0).findViewById(R.id.lin_cart_goods);
        return JobTestSupport.shown(group);
    }

    private static String text(View row, int id) {
        return JobTestSupport.shown((TextView) row.findViewById(id)).getText().toString();
    }

    /** The page of the cart opened by the start method, once it has loaded. */
    private static View page(Consumer<Activity> start, Class<? extends Fragment> kind) throws Exception {
        // A plain set-up Activity acts as the caller, so the screen built below comes from the
        // exact Intent the start method made.
        Activity host = Robolectric.setupActivity(Activity.class);
        start.accept(host);
        TelderoShopCartActivity activity = Robolectric.buildActivity(TelderoShopCartActivity.class, JobTestSupport.waitForStart()).setup().get();
        JobTestSupport.settle();
        View page = null;
        // Keeps the last fragment of the wanted class. If none matches, page stays null and the
        // caller's first findViewById throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            page = kind.isInstance(f) ? f.getView() : page;
        }
        return page;
    }

    @Test
    public void theSameCityAndBobaoCartsEachListTheirOwnLine() throws Exception {
        // Logged in first so that the add requests and the screens that follow act for the same
        // user.
        JobTestSupport.logInWithUserInfo();
        // same-city goods (无线耳机) and bobao goods (纯棉T恤) go into the city cart service
        JobTestSupport.request(TelderoParams.addCityShopmemberCart("3", "0", "1", "0", "", ""), TelderoBaseBean.class);
        // Both goods go in before either screen is built, so each cart loads with both present and
        // must show only its own kind.
        JobTestSupport.request(TelderoParams.addCityShopmemberCart("2", "201", "1", "0", "", ""), TelderoBaseBean.class);

        View city = page(TelderoShopCartActivity::startShopCartActivityCity, TelderoSameCityShoppingCartFragment.class);
        // One child of swipe_target is one shop group; with one row in it, the cart shows just its
        // own goods.
        assertEquals(1, ((ViewGroup) city.findViewById(R.id.swipe_target)).getChildCount());
        assertEquals(1, rows(city).getChildCount());
        assertEquals("无线耳机", text(rows(city).getChildAt(0), R.id.item_shoppingcart_tv1));

        // A fresh screen is built for the bobao cart, while city still holds the first screen's
        // views, which are checked again below.
        View bobao = page(TelderoShopCartActivity::startShopCartActivityBoBao, TelderoBoBaoShoppingCartFragment.class);
        assertEquals(1, ((ViewGroup) bobao.findViewById(R.id.swipe_target)).getChildCount());
        assertEquals(1, rows(bobao).getChildCount());
        assertEquals("纯棉T恤", text(rows(bobao).getChildAt(0), R.id.item_shoppingcart_tv1));

        // each cart's 猜你喜欢 offers goods of its own kind only
        assertEquals(Arrays.asList(true, false), offers(city, "无线耳机", "示例手机 X1"));
        assertEquals(Arrays.asList(false, true), offers(bobao, "无线耳机", "示例手机 X1"));
    }

    @Test
    public void theCartTabsStartMethodOpensTheCartScreen() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Only the target class of the Intent is checked here, not its extras.
        TelderoShopCartFragment.startShopCartActivityCity(host);
        assertEquals(TelderoShopCartActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
    }

    /** Whether the cart page's 猜你喜欢 list holds a cell with each title. */
    private static List<Boolean> offers(View cart, String... titles) {
        // The search starts at the 猜你喜欢 view, so a title that appears only in the cart rows does
        // not count.
        View like = cart.findViewById(R.id.view_guess_you_like_goods_list);
        List<Boolean> out = new ArrayList<>();
        for (String title : titles) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches when a view's text contains the title, ignoring case,
            // so a longer title holding the given one would also count.
            like.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            out.add(!found.isEmpty());
        }
        return out;
    }

    @Test
    public void twoGoodsShowAsTwoRowsThatChangeAndSettle() throws Exception {
        JobTestSupport.logInWithUserInfo();
        // The first row is expected to show quantity 2, the third argument of this first request.
        JobTestSupport.request(TelderoParams.addShopmemberCart("1", "101", "2", "0", "", ""), TelderoBaseBean.class);
        JobTestSupport.request(TelderoParams.addShopmemberCart("2", "201", "1", "0", "", ""), TelderoBaseBean.class);
        // Built without an Intent; the loop below expects this default screen to hold the mall
        // cart fragment.
        TelderoShopCartActivity activity = Robolectric.buildActivity(TelderoShopCartActivity.class).setup().get();
        JobTestSupport.settle();
        View mall = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            mall = f instanceof TelderoMallShoppingCartFragment ? f.getView() : mall;
        }
        JobTestSupport.save(activity, "shop_cart");
        assertEquals(2, rows(mall).getChildCount());
        assertEquals("示例手机 X1", text(rows(mall).getChildAt(0), R.id.item_shoppingcart_tv1));
        assertEquals("纯棉T恤", text(rows(mall).getChildAt(1), R.id.item_shoppingcart_tv1));
        assertEquals("2", text(rows(mall).getChildAt(0), R.id.shoppingcompile_nm_tv));

        // One tap on the add control steps 2 to 3; settle lets the change finish before the number
        // is read again.
        JobTestSupport.shown(rows(mall).getChildAt(0).findViewById(R.id.rlv_shoppingcartcompile_addiv)).performClick();
        JobTestSupport.settle();
        assertEquals("3", text(rows(mall).getChildAt(0), R.id.shoppingcompile_nm_tv));

        // the number opens the goods-number dialog, whose ＋ and － step the number that OK sets
        JobTestSupport.shown(rows(mall).getChildAt(0).findViewById(R.id.shoppingcompile_nm_tv)).performClick();
        JobTestSupport.settle();
        // The number dialog is a DialogFragment added under the tag edit_good, and its view holds
        // ＋, － and the field.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit_good")).getView();
        JobTestSupport.shown(dialog.findViewById(R.id.iv_up)).performClick();
        JobTestSupport.shown(dialog.findViewById(R.id.iv_up)).performClick();
        JobTestSupport.shown(dialog.findViewById(R.id.iv_down)).performClick();
        // Starting from the row's 3: 3 + 1 + 1 − 1 = 4.
        assertEquals("4", ((TextView) dialog.findViewById(R.id.et_good_num)).getText().toString());
        JobTestSupport.shown(dialog.findViewById(R.id.tv_sure)).performClick();
        JobTestSupport.settle();
        // The row matching the dialog's 4 after OK shows that the dialog's number is the one kept.
        assertEquals("4", text(rows(mall).getChildAt(0), R.id.shoppingcompile_nm_tv));

        JobTestSupport.shown(rows(mall).getChildAt(1).findViewById(R.id.tvDelete)).performClick();
        // tvDelete only asks; the row goes once the confirm dialog's positive button is pressed,
        // and settle lets the removal finish before counting.
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        JobTestSupport.settle();
        assertEquals(1, rows(mall).getChildCount());

        // The one row left is settled, and the checkout screen must be the next start.
        JobTestSupport.shown(mall.findViewById(R.id.tv_firmOrder_submit)).performClick();
        assertEquals(TeldeRoPlaceOrderActivity.class.getName(), JobTestSupport.waitForStart().getComponent().getClassName());
    }

    @Test
    public void aSelectedNumberTypedOverWithinTheLimitIsKept() {
        // the goods-number field: the whole "50" selected and typed over with "9", the limit 60
        EditText number = new EditText(RuntimeEnvironment.getApplication());
        number.setText("50");
        // 60 is the filter's upper limit; the second argument is passed as null.
        number.setFilters(new InputFilter[]{new TelderoInputNumberFilter(60, null)});
        // Replacing the range 0 to 2 swaps the whole "50" for "9". The filter judges the resulting
        // "9" against 60 and keeps it instead of rejecting the edit.
        number.getText().replace(0, 2, "9");
        assertEquals("9", number.getText().toString());
    }
}
