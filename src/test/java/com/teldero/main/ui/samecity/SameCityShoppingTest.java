/*
 * Drives the same-city and bobao shopping screens under Robolectric against a local API server
 * that is started once for the class. The tests build each screen with Robolectric, let pending
 * work finish with settle(), then find shown views and tap them. They check either the Intent the
 * app starts next, taken with waitForStart(), or the text the screen shows. Orders for the
 * order-list tests are placed straight through the API with request() before the list is built, so
 * the list loads them when it opens. Private helpers climb or walk the view tree to reach cells
 * and titles, and scan(Activity) reads a QR code back off a drawn window.
 */
package com.teldero.main.ui.samecity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.shop.TelderoOrderSubmit;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.ui.city.TelderoBobaoCardActivity;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityHomeActivity;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderListActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;
import com.teldero.main.ui.shop.TelderoLocalShopIntroductionActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.ui.shop.TelderoShopShareQrcodeActivity;
import com.teldero.main.ui.shop.address.TelderoManageAddressActivity;
import com.teldero.main.ui.shop.order.OrderJobs;
import com.teldero.main.ui.shop.store.TelderoTCPayResultActivity;
import com.teldero.main.ui.shop.store.TelderoTCPlaceOrderActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreCategoryActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreShopSearchActivity;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.view.TelderoRatingBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.ApiServer;

import java.util.ArrayList;
import java.util.List;

/** The same-city home (its location) and shop page, same-city goods to an unpaid order and the order list, the bobao shop page, its 推荐 goods and its card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SameCityShoppingTest {

    /**
     * One server shared by every test in the class; the poster test also takes its url() to build
     * the link the QR code must hold.
     */
    private static ApiServer server;

    /**
     * Runs once before any test, so all tests talk to the same server rather than one per test.
     */
    @BeforeClass
    public static void start() throws Exception {
        // Each test's requests go to this server.
        server = JobTestSupport.startServer();
    }

    /**
     * Runs once after the last test.
     */
    @AfterClass
    public static void stop() {
        // Stops the server that start() made.
        JobTestSupport.stopServer(server);
    }

    /**
     * Runs before each test, so every test starts logged in with the default account.
     */
    @Before
    public void logIn() throws Exception {
        // A test that needs another account, such as the one without an address, logs in again
        // after this.
        JobTestSupport.logIn();
        // the main screen has fetched and kept the user's info before any shop is opened
        TelderoShareData.saveUserInfo(RuntimeEnvironment.getApplication(), new TelderoUserLoginEntity.DataBean.UserInfo());
    }

    /**
     * Runs after each test. Only openHomeInHaidian sets a device fix, and this clears it so a
     * later test does not start located.
     */
    @After
    public void noFix() {
        // A null location leaves the fake client with no fix for the next test.
        LocationClient.setDeviceLocation(null);
    }

    /** The same-city home opened with the device located in 北京市海淀区. */
    private static Activity openHomeInHaidian() throws Exception {
        // The order of the steps matters: the fix is set, the manager is reset, and a request is
        // made and settled, all before the home is built, so the home finds a location when it is
        // created.
        BDLocation here = new BDLocation();
        here.setLatitude(39.983);
        here.setLongitude(116.316);
        // The third value is the district the home's title later shows.
        here.setAddress("北京市", "北京市", "海淀区");
        // The location client in the test classpath hands out this fix when asked.
        LocationClient.setDeviceLocation(here);
        // Done before the request below, so the request is served from the fix just set.
        JobTestSupport.resetLocationManager();
        TelderoLocationManager.getInstance().startRequestLocation();
        // Lets the location answer arrive before the home screen is created.
        settle();
        Activity home = Robolectric.buildActivity(TelderoSameCityHomeActivity.class).setup().get();
        // Lets the home's own requests, such as its shop list, complete before its views are
        // checked.
        settle();
        return home;
    }

    /**
     * Builds an Intent aimed at the given screen with one string extra; the tests pass shop and
     * goods ids as strings such as "1" or "2".
     */
    private static Intent intent(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    @Test
    public void theSameCityHomeShowsTheDistrictTheDeviceIsIn() throws Exception {
        Activity home = openHomeInHaidian();
        assertEquals("海淀区", JobTestSupport.<TextView>shown(home, R.id.tv_location_title).getText().toString());
        assertEquals("返回", JobTestSupport.<TextView>shown(home, R.id.tv_back).getText().toString());
        JobTestSupport.shown(home, R.id.iv_scan);
        JobTestSupport.shown(home, R.id.iv_quan);
    }

    /** The cell of 同城数码店 on the same-city home, the list scrolled to it as the user scrolls to it. */
    private static View shopCellInView(Activity home) throws Exception {
        // Asserting first gives a clear failure if the shop never shows; CityViews.text is then
        // known to find the text.
        assertTrue(CityViews.shows(home, "同城数码店"));
        View cell = CityViews.text(home, "同城数码店");
        // Climbs from the name text to the first ancestor that holds a rating bar, which is the
        // cell's root. The loop relies on such an ancestor existing.
        while (cell.findViewById(R.id.rb_star) == null) {
            cell = (View) cell.getParent();
        }
        RecyclerView list = home.findViewById(R.id.rcv);
        // The adapter position is taken before scrolling, because after a scroll the old cell view
        // may be recycled for another row.
        int position = list.getChildAdapterPosition(cell);
        // A fresh layout pass gives the list a size to scroll within.
        home.getWindow().getDecorView().requestLayout();
        settle();
        // Scrolls by adapter position, not by child index, because the list only holds views for
        // the rows near the screen.
        list.scrollToPosition(position);
        settle();
        // Drawing the window lets the scroll settle into place before the holder is looked up.
        CityViews.draw(home);
        // Returns the view that is now bound to that position, not the cell found before the
        // scroll.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A shop cell: its name with the shop's score as stars and as a figure. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShopCellOfTheSameCityHomeShowsTheShopsScore() throws Exception {
        Activity home = openHomeInHaidian();
        View cell = shopCellInView(home);
        JobTestSupport.save(home, "samecity-home-shops");
        assertEquals("同城数码店", JobTestSupport.<TextView>shown(cell.findViewById(R.id.tv_name)).getText().toString());
        // The star step is a float, so it is compared within 0.001 of 4.8.
        assertEquals(4.8f, JobTestSupport.<TelderoRatingBar>shown(cell.findViewById(R.id.rb_star)).getStarStep(), 0.001f);
        assertEquals("4.8", JobTestSupport.<TextView>shown(cell.findViewById(R.id.tv_star)).getText().toString());
    }

    @Test
    public void aShopCellOfTheSameCityHomeOpensItsShopWithItsGoods() throws Exception {
        Activity home = openHomeInHaidian();
        View target = shopCellInView(home).findViewById(R.id.tv_name);
        // Climbs from the name to the nearest ancestor with a click listener, the view a user's
        // tap on the name would reach.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        JobTestSupport.shown(target).performClick();
        // waitForStart hands back the Intent of the screen the click started; the shop is then
        // built from that same Intent.
        Intent open = waitForStart();
        assertEquals(TelderoTCStoreDetailsActivity.class.getName(), open.getComponent().getClassName());

        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class, open).setup().get();
        settle();
        assertEquals("同城数码店", JobTestSupport.<TextView>shown(shop, R.id.tv_company).getText().toString());
        // The goods come from the shop's own list, so finding one shows that the shop's goods
        // loaded, not only its header.
        JobTestSupport.shown(CityViews.text(shop, "无线耳机"));
    }

    /** A category of the shop's 分类 page opens the search in that shop: one bar of 返回, the box with its hint and 搜索, which finds the shop's goods. */
    @Test
    public void theShopsSearchBarFindsItsGoods() throws Exception {
        // Shop 2 has the 数码 category the test taps.
        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class,
                intent(TelderoTCStoreDetailsActivity.class, "id", "2")).setup().get();
        settle();
        JobTestSupport.shown(shop, R.id.tv_shop_category).performClick();
        Activity categories = Robolectric.buildActivity(TelderoTCStoreCategoryActivity.class, waitForStart()).setup().get();
        settle();
        // The category row is found by its text and then climbed to its clickable ancestor, as
        // with the shop cell.
        View row = JobTestSupport.shown(CityViews.text(categories, "数码"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        JobTestSupport.shown(row).performClick();
        // The search screen is built from the Intent the category row started, so it carries that
        // shop and category.
        Activity search = Robolectric.buildActivity(TelderoTCStoreShopSearchActivity.class, waitForStart()).setup().get();
        settle();
        View back = JobTestSupport.shown(search, R.id.imageViewBack);
        TextView box = JobTestSupport.shown(search, R.id.autoCompleteTextViewContent);
        View go = JobTestSupport.shown(search, R.id.imageViewSearch);
        assertEquals("搜索店内商品", box.getHint().toString());
        // one row: 返回, the box, 搜索 side by side
        assertTrue(back.getParent() == go.getParent() && back.getRight() <= box.getLeft() && box.getRight() <= go.getLeft());
        // the user has tapped into the box: it holds the focus the search hides the keyboard from
        box.requestFocus();
        // requestFocus alone does not make the activity report a current focus here; the shadow is
        // told the box holds it.
        shadowOf(search).setCurrentFocus(box);
        box.setText("耳机");
        // The query in the box is sent by the 搜索 tap, and settle lets the server's answer fill the
        // list.
        go.performClick();
        settle();
        JobTestSupport.shown(CityViews.text(search, "无线耳机"));
    }

    /** The shop page shows the shop the server sent; its 视频 tab the shop's rooms, each cover with its viewer count over it, a cell opening its room. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShopPageShowsTheShopTheServerSent() throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class,
                intent(TelderoTCStoreDetailsActivity.class, "id", "1")).setup().get();
        settle();
        // Read straight from the views, without shown(), because only the server's text is under
        // test here.
        assertEquals("示例自营店", ((TextView) shop.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("北京市朝阳区建国路1号", ((TextView) shop.findViewById(R.id.tv_address)).getText().toString());
        // Opening the 视频 tab starts a page change in the pager. The draw and the second settle
        // after it let the page arrive and its rooms load.
        JobTestSupport.shown(shop, R.id.tv_store_video).performClick();
        settle();
        CityViews.draw(shop);
        settle();
        JobTestSupport.save(shop, "samecity-shop-video-tab");
        // 128 is the viewer count text. The people icon is looked up under that text's parent, so
        // it is found beside the count and not anywhere on the page.
        JobTestSupport.shown(((View) OrderJobs.text(shop.getWindow().getDecorView(), "128").getParent()).findViewById(R.id.iv_people));
        // room 1 is on air
        JobTestSupport.shown(OrderJobs.text(shop.getWindow().getDecorView(), "直播中"));
        // a cell opens its room
        View cell = JobTestSupport.shown(OrderJobs.text(shop.getWindow().getDecorView(), "示例直播间：新品手机"));
        // Climbs to the list's direct child, the cell, because tap() takes the cell's index among
        // the list's children.
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        RecyclerView rooms = (RecyclerView) cell.getParent();
        // indexOfChild counts the attached children only, so the index is valid just while the
        // cell is on screen, and shown() checks that first.
        TelderoPersonalPageActivityTest.tap(rooms, rooms.indexOfChild(JobTestSupport.shown(cell)));
        Intent room = waitForStart();
        assertEquals(TelderoVisitorsVerticalActivity.class.getName(), room.getComponent().getClassName());
        // The room is passed to the next screen as a string extra.
        assertEquals("1", room.getStringExtra("roomid"));
    }

    /** The shop's share poster shows the code the server made of the shop's link, whole (a scanner reads the link off the screen), and Weibo takes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShopsSharePosterShowsItsCodeAndSharesIt() throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class,
                intent(TelderoTCStoreDetailsActivity.class, "id", "1")).setup().get();
        settle();
        JobTestSupport.shown(shop, R.id.iv_share).performClick();
        Intent open = waitForStart();
        assertEquals(TelderoShopShareQrcodeActivity.class.getName(), open.getComponent().getClassName());
        Activity poster = Robolectric.buildActivity(TelderoShopShareQrcodeActivity.class, open).setup().get();
        settle();
        // The code image is set, checked before reading the code off the screen.
        assertNotNull(JobTestSupport.<ImageView>shown(poster, R.id.iv_share_qrcode).getDrawable());
        JobTestSupport.save(poster, "samecity-share-poster");
        // The expected link is the server's base url with its API path swapped for the shop page
        // path. Decoding the drawn window, not the image's bitmap, proves that the code is drawn
        // whole and large enough to scan.
        assertEquals(server.url().replace(ApiServer.PATH, "/shop/1.html"), scan(poster));
        // The share is tapped only after the poster's code has loaded.
        JobTestSupport.shown(poster, R.id.tv_share_shop_sina).performClick();
        settle();
        // no Weibo app here: the share starts and is called off, instead of being refused for want of a code
        assertEquals("分享取消了", JobTestSupport.toast());
    }

    /** The shop page's 小视频 tab lists the shop's small videos; a tap on one opens it. */
    @Test
    public void aSmallVideoCellOfTheShopPageOpensTheVideo() throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class,
                intent(TelderoTCStoreDetailsActivity.class, "id", "1")).setup().get();
        settle();
        // The small-video tab also moves the pager to another page, which needs a draw to finish.
        JobTestSupport.shown(shop, R.id.tv_store_small_video).performClick();
        settle();
        // the pager's page change scrolls into place as the window is drawn
        CityViews.draw(shop);
        settle();
        // the 店铺视频 page beside it lists the same video: the cell the user sees
        View cell = JobTestSupport.shown(OrderJobs.text(shop.getWindow().getDecorView(), "开箱：示例手机 X1"));
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        RecyclerView videos = (RecyclerView) cell.getParent();
        TelderoPersonalPageActivityTest.tap(videos, videos.indexOfChild(JobTestSupport.shown(cell)));
        // Only the screen class is checked; the video's id is not.
        assertEquals(TelderoFilmActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    /** The shop page's 店铺详情 shows the shop's introduction, whose 店铺二维码 row opens the shop's poster. */
    @Test
    public void theShopsIntroductionOpensItsQrCode() throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class,
                intent(TelderoTCStoreDetailsActivity.class, "id", "1")).setup().get();
        settle();
        // Opens the introduction from the shop's 店铺详情 tab.
        JobTestSupport.shown(shop, R.id.tv_store_details).performClick();
        Activity intro = Robolectric.buildActivity(TelderoLocalShopIntroductionActivity.class, waitForStart()).setup().get();
        settle();
        // The introduction shows the same address the shop page showed for shop 1.
        assertEquals("北京市朝阳区建国路1号", JobTestSupport.<TextView>shown(intro, R.id.tv_shop_introduction_area).getText().toString());
        // The card row's tap is expected to start the poster screen at once, without a settle.
        JobTestSupport.shown(intro, R.id.ll_shop_introduction_card).performClick();
        assertEquals(TelderoShopShareQrcodeActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    /** What a QR scanner reads off the screen's picture. */
    private static String scan(Activity activity) throws Exception {
        // The decor view must already be laid out: Bitmap.createBitmap throws on a width or height
        // of zero. The callers run in native graphics mode, so the draw yields real pixels.
        View decor = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the whole window, dialogs aside, into the bitmap.
        decor.draw(new Canvas(picture));
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        // Copies the ARGB pixels row by row, with a stride of one full row width, the layout
        // RGBLuminanceSource expects.
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // The pixels are turned into luminance and binarized by local thresholds, then decoded.
        // QRCodeReader throws when it finds no code, so a missing or clipped code fails the test
        // with that exception.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
    }

    /** Buy now on the goods page of goods 3: the place-order screen it opens. */
    private static Activity buyNow() throws Exception {
        // Goods 3 is the same-city 无线耳机 the order tests buy.
        Activity goods = Robolectric.buildActivity(TelderoTCShopDetailsActivity.class,
                intent(TelderoTCShopDetailsActivity.class, "goodsid", "3")).setup().get();
        settle();
        // Buy now must go straight to the place-order screen; the assert below fails if any other
        // screen is started first.
        JobTestSupport.shown(goods.findViewById(R.id.tv_goods_buy)).performClick();
        Intent next = waitForStart();
        assertEquals(TelderoTCPlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        // Returned right after creation; the callers check or wait for its views themselves.
        return Robolectric.buildActivity(TelderoTCPlaceOrderActivity.class, next).setup().get();
    }

    @Test
    public void buyingSameCityGoodsPlacesAnUnpaidOrder() throws Exception {
        Activity order = buyNow();
        // the receiver above the shop's goods, 合计 and 付款 in the bar under them
        JobTestSupport.shown(order, R.id.tv_name);
        JobTestSupport.shown(CityViews.text(order, "同城数码店"));
        JobTestSupport.shown(CityViews.text(order, "无线耳机"));
        JobTestSupport.shown(CityViews.text(order, "合计："));
        // One unit of the earphones, so the total equals the goods' price of 199.00.
        assertEquals("¥199.00", JobTestSupport.<TextView>shown(order, R.id.tv_firmOrder_totalprice).getText().toString());

        assertEquals("付款", JobTestSupport.<TextView>shown(order, R.id.tv_firmOrder_submit).getText().toString());
        JobTestSupport.shown(order.findViewById(R.id.tv_firmOrder_submit)).performClick();
        settle();
        // The pay ways sheet is a PopupWindow, not a dialog, so it is read through the latest
        // popup.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Alipay, an outside channel (the balance row would pay from the balance)
        JobTestSupport.shown(((RecyclerView) pay.findViewById(R.id.rv_pay_type)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.relativeLayoutPay)).performClick();
        JobTestSupport.shown(pay.findViewById(R.id.tv_confirmation_of_payment)).performClick();
        settle();
        // The outside channel reports the order as still unpaid, and the app shows that as a
        // toast.
        assertEquals("订单未支付", JobTestSupport.toast());

        // Closing the sheet of an unpaid order starts the order list.
        JobTestSupport.shown(pay.findViewById(R.id.iv_cancel)).performClick();
        Intent orders = waitForStart();
        assertEquals(TelderoTCOrderListActivity.class.getName(), orders.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TelderoTCOrderListActivity.class, orders).setup().get();
        settle();
        // The order placed above appears there waiting for payment.
        assertTrue(CityViews.shows(list, "订单状态: 待付款"));
    }

    /** The earphones paid from the balance: the pay result offers 返回首页 and 查看订单, which opens the orders. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payingFromTheBalanceShowsThePayResult() throws Exception {
        Activity order = buyNow();
        JobTestSupport.save(order, "tc_place_order");
        JobTestSupport.shown(CityViews.text(order, "无线耳机"));
        JobTestSupport.shown(order, R.id.tv_firmOrder_submit).performClick();
        settle();
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 0 is the balance row, which pays inside the app, so the confirmation leads to
        // the result screen and not to an unpaid toast.
        JobTestSupport.shown(((RecyclerView) pay.findViewById(R.id.rv_pay_type)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relativeLayoutPay)).performClick();
        JobTestSupport.shown(pay.findViewById(R.id.tv_confirmation_of_payment)).performClick();
        settle();
        // The result screen is started by the payment's answer, which is why the settle comes
        // first.
        Intent paid = waitForStart();
        assertEquals(TelderoTCPayResultActivity.class.getName(), paid.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(TelderoTCPayResultActivity.class, paid).setup().get();
        settle();
        assertEquals("返回首页", JobTestSupport.<TextView>shown(result, R.id.btn_result_home).getText().toString());
        assertEquals("查看订单", JobTestSupport.<TextView>shown(result, R.id.btn_result_order).getText().toString());
        JobTestSupport.save(result, "tc_pay_result");
        // 查看订单 leads to the same order list as in the unpaid case.
        JobTestSupport.shown(result.findViewById(R.id.btn_result_order)).performClick();
        assertEquals(TelderoTCOrderListActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void choosingPickUpRecalculatesTheOrderAndShowsTheShopsAddress() throws Exception {
        Activity order = buyNow();
        JobTestSupport.shown(CityViews.text(order, "无线耳机"));
        // With delivery, the default, the shop address block stays hidden.
        assertEquals(View.GONE, order.findViewById(R.id.l_address).getVisibility());
        // Picking 自提 makes the order be recalculated by the server, and settle waits for that
        // answer.
        JobTestSupport.shown(order, R.id.l_zt).performClick();
        settle();
        CityViews.shows(order, "无线耳机");
        assertEquals(View.VISIBLE, order.findViewById(R.id.l_address).getVisibility());
        // The shop's own address, not the buyer's, is shown for pick-up.
        assertTrue(CityViews.shows(order, "北京市海淀区中关村大街2号"));
    }

    @Test
    public void aBuyerWithoutAnAddressIsAskedForOneInsteadOfAnOrder() throws Exception {
        // This account has no saved address and replaces the login made before the test.
        JobTestSupport.logIn("13900000000", "654321");
        Activity order = buyNow();
        // The place-order screen offers to add an address where the receiver would be.
        JobTestSupport.shown(order, R.id.ll_add_address);
        JobTestSupport.shown(order, R.id.tv_firmOrder_submit).performClick();
        // Submitting without an address opens a confirm dialog instead of placing the order.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("还未设置收货地址，现在去添加？", ((TextView) ask.findViewById(R.id.textViewMessage)).getText().toString());
        JobTestSupport.shown(ask.findViewById(R.id.textViewPositive)).performClick();
        // The address screen is started for a result, so it is read from the order activity's
        // shadow and not from the application's list of started activities.
        assertEquals(TelderoManageAddressActivity.class.getName(),
                shadowOf(order).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void cancellingASameCityOrderShowsItCancelled() throws Exception {
        // Two orders are placed through the API before the list opens: two units first, then one.
        // In the list, the one-unit order, 199.00, is the newer, and the two-unit one is 398.00.
        JobTestSupport.request(TelderoParams.getCityOrderOrderSubmitData("[{\"goodsid\":\"3\",\"total\":\"2\"}]",
                "1", "0", "buy", "{}", 0), TelderoOrderSubmit.class);
        JobTestSupport.request(TelderoParams.getCityOrderOrderSubmitData("[{\"goodsid\":\"3\",\"total\":\"1\"}]",
                "1", "0", "buy", "{}", 0), TelderoOrderSubmit.class);
        Activity list = Robolectric.buildActivity(TelderoTCOrderListActivity.class,
                intent(TelderoTCOrderListActivity.class, "shoptype", "0")).setup().get();
        settle();
        assertEquals("同城订单", JobTestSupport.<TextView>shown(list, R.id.teldero_common_title).getText().toString());
        assertEquals("评价", JobTestSupport.<TextView>shown(list, R.id.teldero_common_menu).getText().toString());
        JobTestSupport.shown(list, R.id.teldero_common_back);
        // At least one order waits for payment before any cancel.
        assertTrue(CityViews.shows(list, "订单状态: 待付款"));
        // the newer order above the earlier one
        int[] newer = new int[2];
        int[] older = new int[2];
        // getLocationInWindow writes x and y into the array; index 1 is y, and a smaller y is
        // higher on screen.
        CityViews.text(list, "订单金额: 199.00").getLocationInWindow(newer);
        CityViews.text(list, "订单金额: 398.00").getLocationInWindow(older);
        assertTrue(newer[1] < older[1]);
        // findViewById returns the first cancel button in the view tree. The confirm tap that
        // follows commits the cancel, and settle waits for the server before the state is read.
        JobTestSupport.shown(list.findViewById(R.id.btn_order_cancel)).performClick();
        JobTestSupport.shown(list.findViewById(R.id.picker_commit)).performClick();
        settle();
        // The cancelled order shows its new state without the list being reopened.
        assertTrue(CityViews.shows(list, "订单状态: 已取消"));
    }

    /** An order paid from the balance in the order list shows its new state there. */
    @Test
    public void payingAnOrderInTheListShowsItPaid() throws Exception {
        // A single unpaid order, so tv_order_state and btn_order_pay below belong to it.
        JobTestSupport.request(TelderoParams.getCityOrderOrderSubmitData("[{\"goodsid\":\"3\",\"total\":\"1\"}]",
                "1", "0", "buy", "{}", 0), TelderoOrderSubmit.class);
        Activity list = Robolectric.buildActivity(TelderoTCOrderListActivity.class,
                intent(TelderoTCOrderListActivity.class, "shoptype", "0")).setup().get();
        settle();
        // The state view is read twice, before and after paying, so the list must update it in
        // place.
        assertEquals("订单状态: 待付款", JobTestSupport.<TextView>shown(list, R.id.tv_order_state).getText().toString());
        JobTestSupport.shown(list.findViewById(R.id.btn_order_pay)).performClick();
        settle();
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 0 is the balance, which pays at once, with no outside channel.
        JobTestSupport.shown(((RecyclerView) pay.findViewById(R.id.rv_pay_type)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relativeLayoutPay)).performClick();
        JobTestSupport.shown(pay.findViewById(R.id.tv_confirmation_of_payment)).performClick();
        settle();
        // Once paid from the balance, the order goes from waiting for payment to waiting for
        // shipment.
        assertEquals("订单状态: 待发货", JobTestSupport.<TextView>shown(list, R.id.tv_order_state).getText().toString());
    }

    /** A finished bobao order (the user's own shop sends it) waits for its evaluation: the dot beside 播宝订单's 评价. */
    @Test
    public void aFinishedBobaoOrderLightsTheEvaluationDotOfTheBobaoOrders() throws Exception {
        // An order for a bobao goods with its size option, placed through the API. request()
        // returns an untyped result, hence the cast.
        TelderoOrderSubmit placed = (TelderoOrderSubmit) JobTestSupport.request(TelderoParams.getCityOrderOrderSubmitData("[{\"goodsid\":\"2\",\"optionid\":\"201\",\"total\":\"1\"}]",
                "1", "0", "buy", "{}", 1), TelderoOrderSubmit.class);
        // The server's message is the failure text when the order has no info.
        assertNotNull(placed.getData().getMsg(), placed.getData().getInfo());
        // The calls below must come in this order, pay from the balance, ship, then confirm
        // receipt, to bring the order to its finished state before the list is opened.
        String id = placed.getData().getInfo().getOrderid();
        JobTestSupport.request(TelderoParams.getTCOrderDoneOrderData(id, "credit", ""), TelderoOrderSubmit.class);
        JobTestSupport.request(TelderoParams.getBoBaoSendGoodParams(id, "SF1001", "顺丰", "2", "1"), TelderoOrderSubmit.class);
        JobTestSupport.request(TelderoParams.getTCOrderReceiptParams(id), TelderoOrderSubmit.class);
        Activity list = Robolectric.buildActivity(TelderoTCOrderListActivity.class,
                intent(TelderoTCOrderListActivity.class, "shoptype", "1")).setup().get();
        settle();
        // shoptype "1" opens the bobao list, titled 播宝订单.
        assertEquals("播宝订单", JobTestSupport.<TextView>shown(list, R.id.teldero_common_title).getText().toString());
        // The dot beside the menu shows that an order waits for its evaluation.
        JobTestSupport.shown(list, R.id.teldero_common_menu_dot);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBobaoShopShowsItsName() throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoBobaoShopActivity.class,
                intent(TelderoBobaoShopActivity.class, "shop_id", "1")).setup().get();
        settle();
        JobTestSupport.save(shop, "bobao-shop");
        // Read without shown(), as the name check alone; the loop below checks that each part
        // shows.
        assertEquals("示例自营店", ((TextView) shop.findViewById(R.id.textViewName)).getText().toString());
        // the shop's header on top, its goods in the pager, the tabs under them
        for (int id : new int[]{R.id.imageViewBack, R.id.linearLayoutSearch, R.id.imageViewMenu, R.id.imageViewLogo, R.id.textViewName,
                R.id.textViewFans, R.id.imageViewLicence, R.id.imageViewFocus, R.id.navigationViewPager, R.id.navigationBar}) {
            JobTestSupport.shown(shop, id);
        }
        // Only the prefix is checked, so any fan count passes.
        assertTrue(((TextView) shop.findViewById(R.id.textViewFans)).getText().toString().startsWith("粉丝 : "));
        // its 推荐 block holds the shop's bobao goods only (无线耳机 is same-city); a cell opens its goods
        RecyclerView sell = shop.findViewById(R.id.recyclerViewSell);
        // The first child of the 推荐 list is the bobao phone.
        assertEquals("示例手机 X1", ((TextView) JobTestSupport.shown(sell.getChildAt(0).findViewById(R.id.textViewTitle))).getText().toString());
        // CityViews.text returns null when no view holds the text, so this checks the same-city
        // goods is absent from the page.
        assertTrue(CityViews.text(shop, "无线耳机") == null);
        JobTestSupport.shown(sell.getChildAt(0).findViewById(R.id.linearLayoutItem)).performClick();
        Intent goods = waitForStart();
        assertEquals(TelderoTCShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The cell opens the goods page with the goods' id as a string extra.
        assertEquals("1", goods.getStringExtra("goodsid"));
        // the menu holds the shortcuts the page does not
        assertTrue(CityViews.text(shop, "购物车") == null);
        JobTestSupport.shown(shop.findViewById(R.id.imageViewMenu)).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JobTestSupport.shown(menu.findViewById(R.id.textViewShopcart)).performClick();
        assertEquals(TelderoShopCartActivity.class.getName(), waitForStart().getComponent().getClassName());
        // its 分享 opens the shop's card with the places to share it to
        JobTestSupport.shown(shop.findViewById(R.id.imageViewMenu)).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JobTestSupport.shown(menu.findViewById(R.id.textViewShare)).performClick();
        // 分享 starts the card screen, built from that Intent.
        Activity card = Robolectric.buildActivity(TelderoBobaoCardActivity.class, waitForStart()).setup().get();
        settle();
        assertEquals("店铺二维码", JobTestSupport.<TextView>shown(card, R.id.teldero_common_title).getText().toString());
        JobTestSupport.shown(card, R.id.teldero_common_back);
        // the card's QR picture of the shop's link, and the shop's name and link handed to the share
        assertNotNull(JobTestSupport.<ImageView>shown(card, R.id.imageViewCode).getDrawable());
        JobTestSupport.save(card, "bobao-card");
        TextView moments = JobTestSupport.shown(card, R.id.textViewSharePalCircle);
        assertEquals("朋友圈", moments.getText().toString());
        moments.performClick();
        // The share is checked through the log lines under the ShareAction tag. The last item is
        // the share just tapped, and the list must not be empty.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        String message = shared.get(shared.size() - 1).msg;
        // The message is the failure text, so a wrong share shows what was sent.
        assertTrue(message, message.contains("示例自营店 http") && message.contains("/shop/1.html"));
    }

    /** The bobao shop's 商品 tab sorts its goods from its sort bar: 价格 puts the cheapest first, a second tap the dearest. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBobaoShopsGoodsTabSortsByPrice() throws Exception {
        Activity shop = bobaoShopTab("商品");
        // The parent of the goods list holds both the sort bar and the list, so titles() and the
        // price row are both found under it.
        View page = (View) shop.findViewById(R.id.recyclerContentLayoutGoods).getParent();
        // The order the server lists the goods in before any sort.
        assertEquals("[示例手机 X1, 纯棉T恤, 积分抱枕]", titles(page, new ArrayList<>()).toString());
        View price = JobTestSupport.shown(page.findViewById(R.id.relativeLayoutPrice));
        price.performClick();
        settle();
        JobTestSupport.save(shop, "bobao-shop-goods-by-price");
        // 价格 with its small arrow over it, both inside the sort row
        TextView word = JobTestSupport.shown(page.findViewById(R.id.textViewPrice));
        assertEquals("价格", word.getText().toString());
        // The word is shorter than the row that holds it, with room for the arrow as well.
        assertTrue(word.getHeight() < price.getHeight());
        // Cheapest first after one tap.
        assertEquals("[积分抱枕, 纯棉T恤, 示例手机 X1]", titles(page, new ArrayList<>()).toString());
        JobTestSupport.shown(price).performClick();
        settle();
        // A second tap reverses the order, dearest first, which here matches the order the page
        // opened with.
        assertEquals("[示例手机 X1, 纯棉T恤, 积分抱枕]", titles(page, new ArrayList<>()).toString());
    }

    /** The bobao shop's 新品 tab (掌柜上新) shows its goods under the day each was added, newest day first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBobaoShopsNewTabShowsItsGoodsByDay() throws Exception {
        Activity shop = bobaoShopTab("新品");
        JobTestSupport.save(shop, "bobao-shop-new");
        // The parent of the day's header text is the block that holds that day's goods.
        View day = (View) JobTestSupport.shown(CityViews.text(shop, "2026-12-01掌柜上新")).getParent();
        // the day spans the list, its two columns side by side
        assertEquals(((View) day.getParent()).getWidth(), day.getWidth());
        // Only the goods under that day are collected, in tree order.
        assertEquals("[积分抱枕, 纯棉T恤]", titles(day, new ArrayList<>()).toString());
        JobTestSupport.shown(titleView(day, "积分抱枕"));
    }

    /** A cell of the bobao shop's 视频 tab (its cover, its goods' title and price) opens the video. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideoCellOfTheBobaoShopOpensTheVideo() throws Exception {
        Activity shop = bobaoShopTab("视频");
        JobTestSupport.save(shop, "bobao-shop-videos");
        // The video page is searched alone, so a title of the same goods on another tab is not
        // matched.
        View page = shop.findViewById(R.id.recyclerContentLayoutVideo);
        View cell = titleView(page, "纯棉T恤");
        // Climbs to the cell's root, the view that takes the tap; the loop relies on the title
        // sitting inside such a cell.
        while (cell.getId() != R.id.linearLayoutItem) {
            cell = (View) cell.getParent();
        }
        JobTestSupport.shown(cell).performClick();
        assertEquals(TelderoFilmActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    /** Bobao shop 1 on the given tab of its home page (推荐, 商品, 新品, 视频), as the user taps it. */
    private static Activity bobaoShopTab(String tab) throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoBobaoShopActivity.class,
                intent(TelderoBobaoShopActivity.class, "shop_id", "1")).setup().get();
        settle();
        // The tab is found by its text and tapped as the user would.
        JobTestSupport.shown(CityViews.text(shop, tab)).performClick();
        settle();
        // Drawing lets the pager's page change settle; the caller still reads views straight
        // after.
        CityViews.draw(shop);
        return shop;
    }

    /** The goods titles the page shows, in its order. */
    private static List<String> titles(View view, List<String> into) {
        // A depth-first walk in child order collects every view with the title id, visible or not.
        // Its order is the tree's order, which for these lists is the order on screen.
        if (view.getId() == R.id.textViewTitle) {
            into.add(((TextView) view).getText().toString());
        }
        // A leaf view skips the loop, because the instanceof check fails before any child is read.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            titles(((ViewGroup) view).getChildAt(i), into);
        }
        // Returns the list passed in, empty when no title is found.
        return into;
    }

    private static View titleView(View view, String title) {
        // contentEquals compares the string with the view's CharSequence without converting it.
        // The first match in depth-first order is returned, and null when none matches.
        if (view.getId() == R.id.textViewTitle && title.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titleView(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Following shop 2 from its page hides the follow button, and the page opened again shows it followed (is_favorite "0"). */
    @Test
    public void aFollowedShopStaysFollowedOnItsPage() throws Exception {
        Activity shop = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class, intent(TelderoTCStoreDetailsActivity.class, "id", "2")).setup().get();
        settle();
        // Following is a server call; settle waits for its answer before the button is checked.
        JobTestSupport.shown(shop, R.id.tv_is_favorite).performClick();
        settle();
        assertEquals(View.GONE, shop.findViewById(R.id.tv_is_favorite).getVisibility());
        // A second, fresh page for the same shop, so the followed state must come from the
        // server's shop data.
        Activity again = Robolectric.buildActivity(TelderoTCStoreDetailsActivity.class, intent(TelderoTCStoreDetailsActivity.class, "id", "2")).setup().get();
        settle();
        assertEquals(View.GONE, again.findViewById(R.id.tv_is_favorite).getVisibility());
    }

    /** Bobao goods 2 has a size: its 加入购物车 opens the spec sheet, and the sheet's 确定 puts the chosen size in the cart. */
    @Test
    public void theSpecSheetOfABobaoGoodsPutsTheChosenSizeInTheCart() throws Exception {
        Activity goods = Robolectric.buildActivity(TelderoTCShopDetailsActivity.class,
                intent(TelderoTCShopDetailsActivity.class, "goodsid", "2")).setup().get();
        settle();
        View sheet = specSheet(goods);
        RecyclerView rows = sheet.findViewById(R.id.recycler_specs);
        // The second chip of the first spec row is the size the cart later shows as L.
        JobTestSupport.shown(((android.view.ViewGroup) rows.getChildAt(0).findViewById(R.id.fl_specs)).getChildAt(1)).performClick();
        // The sheet's buy button is labelled 确定 here, and it is the one that adds to the cart.
        TextView sure = JobTestSupport.shown(sheet.findViewById(R.id.tv_goods_buy));
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        settle();
        assertEquals("加入购物车成功", JobTestSupport.toast());
        // trim drops the spaces around the chosen-size text before comparing.
        assertEquals("已选择: L", JobTestSupport.<TextView>shown(goods, R.id.tv_goods_specs).getText().toString().trim());
    }

    /** Taps the goods page's 加入购物车: the spec sheet it opens. */
    private static View specSheet(Activity goods) throws Exception {
        // The sheet is a PopupWindow; settle lets it open and fill before it is fetched.
        JobTestSupport.shown(goods, R.id.tv_add_shop_car).performClick();
        settle();
        // Returns the content of the latest popup, which is the sheet just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The spec sheet's 收藏 makes the goods a favourite. */
    @Test
    public void theSpecSheetsFavouriteButtonMakesTheGoodsAFavourite() throws Exception {
        Activity goods = Robolectric.buildActivity(TelderoTCShopDetailsActivity.class,
                intent(TelderoTCShopDetailsActivity.class, "goodsid", "2")).setup().get();
        settle();
        View sheet = specSheet(goods);
        // The favourite toggle is on the sheet, and settle waits for the server's answer before
        // the toast is read.
        JobTestSupport.shown(sheet.findViewById(R.id.rl_favorite)).performClick();
        settle();
        assertEquals("收藏成功", JobTestSupport.toast());
    }
}
