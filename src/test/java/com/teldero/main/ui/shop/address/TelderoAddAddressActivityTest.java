/*
 * Fills the add-address form through its region picker, checks that saving without a name is
 * refused with a toast, then saves and reads the address list back from the server to find the new
 * entry. A second test adds two addresses by request, deletes one on the manage screen and opens
 * the list anew to confirm it is gone. The class sets `future.api.url` to its own server before
 * the tests and clears it afterwards. `post` and `waitFor` send requests through the app's engine
 * and poll the main looper until an answer comes.
 */
package com.teldero.main.ui.shop.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.shop.TelderoMyAddressList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.Map;

import server.ApiServer;

/** A new address is checked on the screen, then saved on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoAddAddressActivityTest {

    /**
     * Shared by both tests, so addresses saved by one are still on the server when the other runs.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        // Set after `start` so the property holds the running server's real url.
        System.setProperty("future.api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so the property never points at a stopped server.
        System.clearProperty("future.api.url");
        server.stop();
    }

    /**
     * Returns the entity handed to the success callback. A failed request leaves the slot null, so
     * once `waitFor` gives up this returns null and the caller's next dereference fails.
     */
    private static BaseEntity post(Map<String, String> params, Type type) throws InterruptedException {
        // A one-element array lets the anonymous callback store its result, since it can only
        // capture effectively final locals.
        BaseEntity[] answer = new BaseEntity[1];
        HttpRequestEngine.getInstance().postRequest(RuntimeEnvironment.getApplication(), params, type, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String s) {
                answer[0] = entity;
            }

            @Override
            public void onRequestFailed(String message) {
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Runs at most 250 rounds. Each sleeps 20 ms of real time for the network thread, then
     * advances the main looper 100 ms of simulated time so posted callbacks run. That is about 5 s
     * real and 25 s simulated at worst. On timeout it returns quietly, leaving the caller's
     * assertion to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Taps the row with the text on the picker's shown page. */
    private static void pick(View picker, String text) throws InterruptedException {
        ViewPager pager = picker.findViewById(R.id.viewPager_address);
        // Pending layout runs first, so the root view has a size for the bitmap below.
        shadowOf(Looper.getMainLooper()).idle();
        // the pager scrolls to the next level as its window is drawn
        picker.getRootView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                picker.getRootView().getWidth(), picker.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // This runs the work posted while drawing, including the pager's scroll.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        // The pager keeps several pages alive, so only a page visible in the window that holds the
        // text is chosen. Picking 上海市 for the city therefore taps the city page, not the province
        // page beside it.
        for (int i = 0; i < pager.getChildCount() && list == null; i++) {
            ListView page = pager.getChildAt(i).findViewById(R.id.listview_select_address);
            if (page.getGlobalVisibleRect(new android.graphics.Rect()) && com.teldero.main.ui.shop.order.OrderJobs.text(page, text) != null) {
                list = page;
            }
        }
        // The row height is then checked against 48dp. With the xhdpi qualifier the density is 2,
        // so the row must be at least 96 px.
        View row = JobTestSupport.shown(com.teldero.main.ui.shop.order.OrderJobs.text(list, text));
        // each row is a finger high
        assertTrue(text + " row is " + row.getHeight() + "px", row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
        // `performItemClick` gets the adapter position and item id that a real tap would pass,
        // both derived from the row view itself.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        JobTestSupport.settle();
    }

    @Test
    public void anAddressWithoutANameIsRefusedAndAFullOneIsSaved() throws Exception {
        JobTestSupport.logInWithUserInfo();
        Activity activity = Robolectric.buildActivity(TelderoAddAddressActivity.class).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(activity, "shop_add_address");
        // the region row opens the picker: province, city and district, then 确定
        JobTestSupport.shown(activity, R.id.tv_selsect_address).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The same name is picked twice: first as the province, then as the city on the next page.
        pick(picker, "上海市");
        pick(picker, "上海市");
        pick(picker, "浦东新区");
        JobTestSupport.<TextView>shown(picker.findViewById(R.id.tv_determine_provincial_city)).performClick();
        // Confirming writes the three picked levels, joined by single spaces, into the region row.
        assertEquals("上海市 上海市 浦东新区", JobTestSupport.<TextView>shown(activity, R.id.tv_selsect_address).getText().toString());
        JobTestSupport.<TextView>shown(activity, R.id.et_addaddress_phone).setText("13800001111");
        JobTestSupport.<TextView>shown(activity, R.id.edt_addaddress_detailed_address).setText("世纪大道88号");
        // This turns on the default flag, which the server check below expects as `isdefault` "1".
        JobTestSupport.shown(activity, R.id.iv_Set_As_Default).performClick();
        JobTestSupport.shown(activity, R.id.teldero_common_menu).performClick();
        assertEquals(activity.getString(R.string.string_name_cannot_be_empty), JobTestSupport.toast());

        JobTestSupport.<TextView>shown(activity, R.id.et_addaddress_name).setText("王五");
        JobTestSupport.shown(activity, R.id.teldero_common_menu).performClick();
        // Saving finishes the activity only after the request completes, so the test polls for
        // that. The assertion after it catches a timeout.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // Page "1" of the list is read back. The loop ORs every row's match, so one row with the
        // right name, area, mobile and default flag passes whatever other addresses exist.
        TelderoMyAddressList list = (TelderoMyAddressList) post(TelderoParams.getMemberAddressListParams("1"), TelderoMyAddressList.class);
        boolean saved = false;
        for (TelderoMyAddressList.DataBean.InfoBean.ListBean a : list.getData().getInfo().getList()) {
            saved |= "王五".equals(a.getRealname()) && "浦东新区".equals(a.getArea()) && "13800001111".equals(a.getMobile()) && "1".equals(a.getIsdefault());
        }
        assertTrue(saved);
    }

    @Test
    public void aDeletedAddressIsGoneWhenTheListIsOpenedAgain() throws Exception {
        JobTestSupport.logIn();
        // Both addresses go straight to the server before the manage screen is built, so the list
        // it fetches already holds them.
        JobTestSupport.request(TelderoParams.METHOD_MEMBER_ADDRESS_SUBMIT("李四", "13800002222", "上海市", "上海市", "浦东新区", "世纪大道100号", "-1", false), TelderoBaseBean.class);
        JobTestSupport.request(TelderoParams.METHOD_MEMBER_ADDRESS_SUBMIT("赵六", "13800003333", "广东省", "广州市", "天河区", "体育西路1号", "-1", false), TelderoBaseBean.class);
        Activity manage = Robolectric.buildActivity(TelderoManageAddressActivity.class).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(manage, "shop_address_list");
        // the list fills the screen from under the title: the third address shows whole, above 新增收货地址
        JobTestSupport.shown(com.teldero.main.ui.shop.order.OrderJobs.text(manage.getWindow().getDecorView(), "赵六"));
        assertEquals("新增收货地址", JobTestSupport.<TextView>shown(manage, R.id.tv_add_address).getText().toString());
        // The row is found by its name text, and `inRow` climbs from that text to the buttons in
        // the same row.
        TextView row = JobTestSupport.shown(com.teldero.main.ui.shop.order.OrderJobs.text(manage.getWindow().getDecorView(), "张三"));
        JobTestSupport.shown(com.teldero.main.ui.shop.order.OrderJobs.inRow(row, R.id.btn_edit));
        JobTestSupport.shown(com.teldero.main.ui.shop.order.OrderJobs.inRow(row, R.id.btn_delete)).performClick();
        // The delete runs only after the confirm dialog's positive button is tapped.
        JobTestSupport.shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        JobTestSupport.settle();
        assertEquals(manage.getString(R.string.string_delete_success), JobTestSupport.toast());

        // A new activity fetches the list again, so the name being absent shows the server dropped
        // it, not just the old screen's adapter.
        Activity again = Robolectric.buildActivity(TelderoManageAddressActivity.class).setup().get();
        JobTestSupport.settle();
        assertEquals(null, com.teldero.main.ui.shop.order.OrderJobs.text(again.getWindow().getDecorView(), "张三"));
    }
}
