/*
 * Robolectric tests of the after-sale flow against a local ApiServer that setUp starts, with a
 * logged-in user, before each test and tearDown stops after it. The request helper opens
 * TelderoRequestAfterSaleActivity from a bare host activity, checks the count stepper, picks
 * refund-and-return and a reason and submits. Tests then follow the started records, detail and
 * parcel-number screens by building each from the intent the previous screen started. Server state
 * is read back directly through OrderJobs.post with Gson type tokens, to check what the screens
 * sent, and screenshots are saved at key steps.
 */
package com.teldero.main.ui.aftersale.activity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static com.teldero.main.ui.shop.order.OrderJobs.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.aftersale.TelderoRecord;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.aftersale.TelderoAfterSaleAction;
import com.teldero.main.ui.mine.MineTestSupport;
import com.teldero.main.ui.shop.order.OrderJobs;
import com.teldero.main.view.TelderoRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/** Asking for a refund and return of an order's goods, and rating the after-sale service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoRequestAfterSaleActivityTest {

    /**
     * Not static: setUp starts a new server for each test.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = OrderJobs.startServer();
        // Logs in after the server is up; the screens below post as this user.
        OrderJobs.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    /** The request screen for one goods of an order, filled in as the user does, then sent. */
    private static TelderoRequestAfterSaleActivity request(String orderId, String orderGoodsId) throws Exception {
        // Type 1 is what the mall order screen's flow uses here; the 果果 tab test calls the
        // three-argument form with 2.
        return request(1, orderId, orderGoodsId);
    }

    /** type: the refund type the order screen sends, 2 from 果果订单 */
    private static TelderoRequestAfterSaleActivity request(int type, String orderId, String orderGoodsId) throws Exception {
        // startActivityForAdd only records an intent under Robolectric; waitForStart returns it
        // and the screen is built from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoRequestAfterSaleActivity.startActivityForAdd(host, type, orderId, orderGoodsId);
        TelderoRequestAfterSaleActivity screen = Robolectric.buildActivity(TelderoRequestAfterSaleActivity.class, waitForStart()).setup().get();
        // Waits for the screen's server load so the stepper and buttons are bound before they are
        // checked.
        settle();
        JobTestSupport.save(screen, "shop_request_aftersale");
        // the count stepper's 减 / count / 加 cells are each wide enough to tap
        ViewGroup stepper = JobTestSupport.shown(screen, R.id.nam_num);
        // Each child of the stepper must be at least 24 dp wide; with the class's xhdpi qualifier
        // the density is 2, so the bound is 48 px.
        for (int i = 0; i < stepper.getChildCount(); i++) {
            assertTrue(JobTestSupport.shown(stepper.getChildAt(i)).getWidth() >= 24 * screen.getResources().getDisplayMetrics().density);
        }
        // Taps the refund-and-return option, sets the reason through the activity's callback
        // instead of its picker, then submits; callers check whether the records screen opened or
        // a toast was shown.
        JobTestSupport.shown(screen, R.id.tv_refund_returngood).performClick();
        screen.onSelectReason("尺码不合适");
        JobTestSupport.shown(screen, R.id.tv_submit).performClick();
        return screen;
    }

    /** The view, the list holding it scrolled as the user scrolls it, its row at the list's top. */
    private static View scrolledTo(View view) throws InterruptedException {
        // Climbs from the view to the RecyclerView's direct child, its row; the view must sit
        // inside a RecyclerView.
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row.getParent()).scrollBy(0, row.getTop());
        // The scrollBy above moves the list by the row's top, e.g. a row at 500 px is scrolled 500
        // px to reach the list's top edge; settle lets that layout pass run before the view is
        // checked as shown.
        settle();
        return view;
    }

    /** A sent request is listed in the records, waiting for the merchant; 撤销申请 withdraws it and its row says so. */
    @Test
    public void aSentRequestOpensTheRecordsAndIsWithdrawnThere() throws Exception {
        request("1", "1");
        // A submit the server accepted starts the records screen.
        Intent recordsIntent = waitForStart();
        assertEquals(TelderoAfterSaleRecordActivity.class.getName(), recordsIntent.getComponent().getClassName());
        // Status 0 and order type 0 list every state of mall orders: the new request for order 1
        // and the refused one for order 2 that the tab test finds under status 2, hence two rows.
        TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>> list = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>>)
                post(TelderoParams.getAfterSaleRecords("OrderAftersale.Getlist", 0, 1, 10, 0),
                        new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>>>() { }.getType());
        assertEquals(2, list.getData().getInfo().getList().size());

        Activity records = Robolectric.buildActivity(TelderoAfterSaleRecordActivity.class, recordsIntent).setup().get();
        settle();
        View decor = records.getWindow().getDecorView();
        JobTestSupport.shown(OrderJobs.text(decor, "等待商家处理"));
        // The withdraw button can lie below the list's fold, so its row is scrolled to the top
        // before the click.
        JobTestSupport.shown(scrolledTo(MineTestSupport.findText(decor, records.getString(R.string.string_cancel_request)))).performClick();
        settle();
        JobTestSupport.save(records, "shop_aftersale_withdrawn");
        JobTestSupport.shown(OrderJobs.text(decor, "已撤销"));
        JobTestSupport.shown(OrderJobs.text(decor, "您已撤销本次售后申请"));
        // After withdrawing, no row on screen may still show the waiting state.
        assertNull(OrderJobs.text(decor, "等待商家处理"));
    }

    @Test
    public void theServiceIsRatedFromTheAfterSaleDetail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoAfterSaleDetailActivity.startActivity(host, 1, "1");
        TelderoAfterSaleDetailActivity detail = Robolectric.buildActivity(TelderoAfterSaleDetailActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(detail, "shop_aftersale_detail");
        JobTestSupport.shown(detail, R.id.tv_evaluate).performClick();
        settle();
        // The rating dialog is a support DialogFragment tagged "evaluate"; its views live in the
        // dialog's own window, so that window's decor view is searched.
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("evaluate")).getDialog().getWindow().getDecorView();
        // its title on the top picture, the stars and what to do with them
        JobTestSupport.shown(dialog.findViewById(R.id.iv_top));
        JobTestSupport.shown(MineTestSupport.findText(dialog, "服务评价"));
        assertEquals("请为本次售后服务打分", ((TextView) JobTestSupport.shown(dialog.findViewById(R.id.tv_star_tip))).getText().toString());
        ((TelderoRatingBar) JobTestSupport.shown(dialog.findViewById(R.id.rb_star))).setStar(4);
        TextView submit = JobTestSupport.shown(dialog.findViewById(R.id.tv_submit));
        assertEquals(detail.getString(R.string.string_submit), submit.getText().toString());
        submit.performClick();
        settle();
        // Reads record "1" back through OrderAftersale.Detail: comment_level must be "4", the star
        // count the dialog sent.
        TelderoBaseResponseT<TelderoBaseData<JsonObject>> record = (TelderoBaseResponseT<TelderoBaseData<JsonObject>>)
                post(TelderoParams.getAfterSaleDetal("OrderAftersale.Detail", "1"),
                        new TypeToken<TelderoBaseResponseT<TelderoBaseData<JsonObject>>>() { }.getType());
        assertEquals("4", record.getData().getInfo().get("comment_level").getAsString());
    }

    /** A modified request reloads the open detail: its history lists each step once. */
    @Test
    public void aReloadedDetailListsItsHistoryOnce() throws Exception {
        TelderoAfterSaleDetailActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), 1, "1");
        TelderoAfterSaleDetailActivity detail = Robolectric.buildActivity(TelderoAfterSaleDetailActivity.class, waitForStart()).setup().get();
        settle();
        RecyclerView history = detail.findViewById(R.id.rcv_history_request);
        // History rows after the first load; there must be at least one for the check below to
        // mean anything.
        int steps = history.getAdapter().getItemCount();
        assertTrue(steps > 0);
        // Firing ACTION_AFTERSALE_MODIFY for record "1" reloads the open detail; the row count
        // must stay the same, so the reload replaces the history instead of adding to it.
        TelderoDataChangeManager.getInstance().notifyDataChanged(TelderoAfterSaleAction.ACTION_AFTERSALE_MODIFY, "1", null);
        settle();
        assertEquals(steps, history.getAdapter().getItemCount());
    }

    /** A return the merchant agreed to: the record offers 填写物流单号; the parcel's company, number and photo sent, it waits for the merchant. */
    @Test
    public void anAgreedReturnIsSentBackWithItsParcelNumber() throws Exception {
        request("1", "1");
        Intent recordsIntent = waitForStart();
        // The server agrees to the first record being dealt with (status 1), which is what makes
        // its row offer 填写物流单号.
        server.agreeAfterSale(records("OrderAftersale.Getlist", 1).get(0).getId());
        Activity records = Robolectric.buildActivity(TelderoAfterSaleRecordActivity.class, recordsIntent).setup().get();
        settle();
        JobTestSupport.save(records, "shop_aftersale_records");
        // the row's button, not its tip that also names it
        JobTestSupport.shown(scrolledTo(MineTestSupport.findText(records.getWindow().getDecorView(), "填写物流单号"))).performClick();
        TelderoAfterSaleUploadExpressNoActivity parcel = Robolectric.buildActivity(TelderoAfterSaleUploadExpressNoActivity.class, waitForStart()).setup().get();
        settle();
        // 提交 stays grey until the company, the number and a photo are in
        TextView submit = JobTestSupport.shown(parcel, R.id.tv_submit);
        assertEquals(parcel.getString(R.string.string_submit), submit.getText().toString());
        // Submit starts disabled, with no company, number or photo yet.
        assertFalse(submit.isEnabled());
        JobTestSupport.shown(parcel, R.id.tv_express_company).performClick();
        Intent pick = waitForStart();
        // The company picker is built from the intent the parcel screen started; tapping a company
        // row's parent sets its result.
        Activity companies = Robolectric.buildActivity(TelderoAfterSaleSelectExpressCompanyActivity.class, pick).setup().get();
        settle();
        ((View) JobTestSupport.shown(OrderJobs.text(companies.getWindow().getDecorView(), "顺丰速运")).getParent()).performClick();
        // Results are not passed between separately built activities, so the picker's result code
        // and intent are handed back to the parcel screen by hand.
        shadowOf(parcel).receiveResult(pick, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        JobTestSupport.<TextView>shown(parcel, R.id.et_express_no).setText("SF1234567890");
        // Writes a real 40x40 JPEG into the cache dir, so the photo callback gets a path to a
        // readable image file.
        File photo = new File(parcel.getCacheDir(), "parcel.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // onPhotoCamera takes the path as the camera flow would; with company, number and photo
        // all set, submit must turn enabled.
        parcel.onPhotoCamera(photo.getPath());
        assertTrue(JobTestSupport.shown(submit).isEnabled());
        submit.performClick();
        settle();
        // A successful submit finishes the parcel screen.
        assertTrue(parcel.isFinishing());
        // the list is read afresh (as when the user comes back to it)
        TelderoAfterSaleRecordActivity.startActivity(parcel);
        Activity again = Robolectric.buildActivity(TelderoAfterSaleRecordActivity.class, waitForStart()).setup().get();
        settle();
        View decor = again.getWindow().getDecorView();
        JobTestSupport.shown(OrderJobs.text(decor, "待商家收货"));
        // The row now shows the company name and the parcel number joined by one space, and offers
        // the hurry button instead of 填写物流单号.
        JobTestSupport.shown(scrolledTo(OrderJobs.text(decor, "顺丰速运 SF1234567890")));
        JobTestSupport.shown(OrderJobs.text(decor, again.getString(R.string.string_hurry_order)));
        assertEquals(null, OrderJobs.text(decor, "填写物流单号"));
    }

    @Test
    public void aSecondRequestForTheSameGoodsShowsTheServersRefusal() throws Exception {
        // Order 2 already has a request on the server, so this submit is refused: the server's
        // message comes up as a toast and the screen stays open.
        TelderoRequestAfterSaleActivity screen = request("2", "2");
        settle();
        assertEquals("该商品已申请售后", JobTestSupport.toast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void modifyingARequestOffersOnlyTheTypesTheOrdersStatusAllows() throws Exception {
        request("1", "1");
        waitForStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the request screen through its modify entry, after the request above has put a
        // record on the server.
        TelderoRequestAfterSaleActivity.startActivityForModity(host, 1, "2");
        TelderoRequestAfterSaleActivity screen = Robolectric.buildActivity(TelderoRequestAfterSaleActivity.class, waitForStart()).setup().get();
        settle();
        // order 1 is received (status 3): a refund without the goods going back is not offered
        JobTestSupport.shown(screen.findViewById(R.id.tv_refund)).performClick();
        // The refused type shows a toast made of two string resources joined: the order tip
        // followed by the only-refund text.
        assertEquals(screen.getString(R.string.string_aftersale_order_tip) + screen.getString(R.string.string_only_refund), JobTestSupport.toast());
    }

    /** The records' tabs list by state (1 being dealt with: the new request; 2 finished: the refused one) and by order kind (no group order's). */
    @Test
    public void theRecordTabsListByStateAndOrderKind() throws Exception {
        request("1", "1");
        waitForStart(); // the records screen opens once the server has taken the request
        // Status 1 holds the new request for order 1, status 2 only the refused request for order
        // 2, and the group-buy service lists none at all.
        assertEquals("1", records("OrderAftersale.Getlist", 1).get(0).getOrderid());
        assertEquals("2", records("OrderAftersale.Getlist", 2).get(0).getOrderid());
        assertEquals(1, records("OrderAftersale.Getlist", 2).size());
        assertEquals(0, records("GroupBuyAftersale.Getlist", 0).size());
        // a 果果 order's request is in the 果果订单 tab (ordertype 1) and not in the 商城订单 one
        request(2, "5", "6");
        waitForStart();
        // With ordertype 1 only order 5's request is listed, while ordertype 0 still counts the
        // two mall records, so the 果果 request stays out of the mall tab.
        assertEquals("5", records("OrderAftersale.Getlist", 0, 1).get(0).getOrderid());
        assertEquals(1, records("OrderAftersale.Getlist", 0, 1).size());
        assertEquals(2, records("OrderAftersale.Getlist", 0).size());
    }

    /**
     * Ordertype 0 is the 商城订单 side.
     */
    private static java.util.List<TelderoRecord> records(String service, int status) throws Exception {
        return records(service, status, 0);
    }

    private static java.util.List<TelderoRecord> records(String service, int status, int ordertype) throws Exception {
        // Posts the list query straight to the server and unwraps data.info.list; the unchecked
        // cast matches the TypeToken given to post.
        TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>> list = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>>)
                post(TelderoParams.getAfterSaleRecords(service, status, 1, 10, ordertype),
                        new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>>>() { }.getType());
        return list.getData().getInfo().getList();
    }
}
