/*
 * Drives a portrait live room (room 1) against the local ApiServer: taking ticked coupons from the
 * room's coupon sheet, the shop info sheet and the goods list. Each test starts a fresh server and
 * logs in, opens the room through its intent and settles it, then clicks through the room's
 * buttons. Dialogs are found among the child fragments of the room's controller fragment. The
 * expected results are checked both on screen and by asking the server again which coupons remain
 * unreceived.
 */
package com.teldero.main.ui.live;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.toast;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.HttpConfig;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.live.TelderoLiveCouponBean;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.TelderoShopInfoDialogFragment;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** A portrait live room's coupons (taken from the room's coupon list) and its shop's info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoLiveCouponDialogFragmentTest {

    /**
     * The server is per test, because each coupon test changes which coupons the logged-in user
     * still holds.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // a fresh server a test (each takes coupons): the app, already created, is pointed at it again
        server = JobTestSupport.startServer();
        ((TelderoMyApplication) RuntimeEnvironment.getApplication()).initHttp(HttpConfig.IS_PUBLISH);
        JobTestSupport.logInWithUserInfo();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    /** Room 1 as its launcher opens it (TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity). */
    private static TelderoVisitorsVerticalActivity openRoom() throws Exception {
        // The extras match what the room's launcher puts in: room id "1", not from the anchor's
        // home page, and an empty thumbnail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoVisitorsVerticalActivity.class)
                .putExtra("roomid", "1").putExtra("isFromAnchorHome", false).putExtra("thumb", "");
        TelderoVisitorsVerticalActivity room = Robolectric.buildActivity(TelderoVisitorsVerticalActivity.class, intent).setup().get();
        settle();
        return room;
    }

    /** The dialog of the given type the room's controller shows, or null. */
    private static <T extends Fragment> T dialog(TelderoVisitorsVerticalActivity room, Class<T> type) {
        // Only the controller fragment's child fragment manager holds the coupon and shop dialogs,
        // so the search goes one level down into it.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof TelderoVisitorsVerticalControllerFragment) {
                for (Fragment d : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(d)) {
                        return type.cast(d);
                    }
                }
            }
        }
        // Null means the dialog has been dismissed or was never shown, which one test relies on
        // after confirming with nothing ticked.
        return null;
    }

    /** Opens the room's coupon list from its coupon button and ticks the coupons with the given titles (each row shown with its 券). */
    private static View couponList(TelderoVisitorsVerticalActivity room, String... titles) throws Exception {
        JobTestSupport.shown(room.findViewById(R.id.imageViewCoupon)).performClick();
        settle();
        // The coupon button is expected to have opened the dialog, so a null here fails the test
        // with a NullPointerException.
        View sheet = dialog(room, TelderoLiveCouponDialogFragment.class).getView();
        RecyclerView list = sheet.findViewById(R.id.teldero_recyle_view);
        // Only rows already laid out as children of the RecyclerView are checked, so the titles
        // passed in must be among the visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (String title : titles) {
                if (title.equals(((TextView) row.findViewById(R.id.textViewTitle)).getText().toString())) {
                    JobTestSupport.shown(row.findViewById(R.id.imageViewIcon));
                    // Each matching row also has its icon checked as shown before its checkbox is
                    // clicked; titles that match no row are left unticked without any error.
                    JobTestSupport.shown(row.findViewById(R.id.checkboxState)).performClick();
                }
            }
        }
        return sheet;
    }

    /**
     * Asks the server directly, outside the UI, for room 1's coupon list and returns the titles
     * the user has not yet received.
     */
    private static List<String> unreceived() throws Exception {
        TelderoLiveCouponBean bean = (TelderoLiveCouponBean) JobTestSupport.request(
                TelderoParams.getLiveCouponListParams("1", "1"), TelderoLiveCouponBean.class);
        List<String> titles = new ArrayList<>();
        // A null info or list means none are left, so the result is an empty list rather than an
        // exception.
        if (bean.getData().getInfo() == null || bean.getData().getInfo().getList() == null) {
            return titles; // the app's engine drops an empty list
        }
        for (TelderoLiveCouponBean.LiveCoupon coupon : bean.getData().getInfo().getList()) {
            titles.add(coupon.getCouponname());
        }
        return titles;
    }

    @Test
    public void aViewerTakesATickedCouponFromTheRoomsCouponList() throws Exception {
        TelderoVisitorsVerticalActivity room = openRoom();
        // Ticking one of the two coupons and confirming should take only that one.
        JobTestSupport.shown(couponList(room, "满100减10").findViewById(R.id.buttonCouponConfirm)).performClick();
        settle();

        assertEquals("领取成功", toast());
        // Afterwards only the other coupon is unreceived, and the coupon button stays visible
        // because one coupon remains.
        assertEquals(List.of("手机立减50"), unreceived());
        assertEquals(View.VISIBLE, room.findViewById(R.id.imageViewCoupon).getVisibility());
    }

    @Test
    public void takingTheLastCouponsHidesTheRoomsCouponButton() throws Exception {
        TelderoVisitorsVerticalActivity room = openRoom();
        // Both coupons are ticked, so nothing is left and the room hides its coupon button.
        JobTestSupport.shown(couponList(room, "满100减10", "手机立减50").findViewById(R.id.buttonCouponConfirm)).performClick();
        settle();

        assertEquals(List.of(), unreceived());
        assertEquals(View.GONE, room.findViewById(R.id.imageViewCoupon).getVisibility());
    }

    @Test
    public void confirmingWithNothingTickedTakesNoCouponAndACouponTakenElsewhereMeanwhileIsRefused() throws Exception {
        TelderoVisitorsVerticalActivity room = openRoom();
        // Confirming with no ticks closes the sheet (the dialog lookup returns null) and leaves
        // both coupons unreceived.
        JobTestSupport.shown(couponList(room).findViewById(R.id.buttonCouponConfirm)).performClick();
        settle();
        assertNull(dialog(room, TelderoLiveCouponDialogFragment.class));
        assertEquals(2, unreceived().size());

        // The sheet is reopened and one coupon ticked, then the same coupon is taken through a
        // separate request before confirming.
        View sheet = couponList(room, "满100减10");
        // the same coupon taken in the coupon centre while the room's list is open
        JobTestSupport.request(TelderoParams.getSaleCouponPay("1"), TelderoLiveCouponBean.class);
        JobTestSupport.shown(sheet.findViewById(R.id.buttonCouponConfirm)).performClick();
        settle();
        // The server refuses the duplicate, the toast reports it, and the other coupon is still
        // left, so the refusal took nothing more.
        assertEquals("您已领取过该优惠券", toast());
        assertEquals(List.of("手机立减50"), unreceived());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRoomsShopButtonShowsTheServersShopThatOpensItsPage() throws Exception {
        TelderoVisitorsVerticalActivity room = openRoom();
        // The shop sheet's fields must show exactly the shop data the server returns for room 1,
        // label prefixes included.
        JobTestSupport.shown(room, R.id.iv_room_shop).performClick();
        settle();
        View sheet = dialog(room, TelderoShopInfoDialogFragment.class).getView();

        assertEquals("示例自营店", ((TextView) sheet.findViewById(R.id.tv_shop_name_value)).getText().toString());
        assertEquals("联系人：王店长", ((TextView) sheet.findViewById(R.id.tv_shop_contract)).getText().toString());
        assertEquals("电话：010-80000001", ((TextView) sheet.findViewById(R.id.tv_shop_tel)).getText().toString());
        assertEquals("北京市朝阳区建国路1号", ((TextView) sheet.findViewById(R.id.tv_shop_address_value)).getText().toString());
        JobTestSupport.shown(sheet.findViewById(R.id.tv_go_shop)).performClick();
        // waitForStart returns the intent of the next activity started, here the store details
        // page opened from the sheet's button.
        Intent shop = waitForStart();
        assertEquals(TelderoTCStoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
    }

    @Test
    public void aRowOfTheRoomsGoodsListOpensTheGoodsDetail() throws Exception {
        TelderoVisitorsVerticalActivity room = openRoom();
        // The goods button opens the goods list inside the room, and row 0 is expected to be the
        // server's first goods item.
        JobTestSupport.shown(room.findViewById(R.id.iv_watchVerticalLiveShowGoods)).performClick();
        settle();
        RecyclerView goods = room.findViewById(R.id.recyclerViewLiveGoods);
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("示例手机 X1", ((TextView) JobTestSupport.shown(row.findViewById(R.id.textViewTitle))).getText().toString());

        // The add-to-cart view of the row opens the goods detail page rather than adding to a cart
        // in place.
        JobTestSupport.shown(row.findViewById(R.id.textViewAddToCart)).performClick();
        Intent detail = waitForStart();
        assertEquals(TelderoShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The goods id extra carries the id of the row's item, "1".
        assertEquals("1", detail.getStringExtra("goodsid"));
    }
}
