/*
 * Submits an appeal against a refused after-sale request and follows where it leads. The `appeal`
 * helper fills the description, attaches a small JPEG written to the cache dir as a chosen photo,
 * taps submit and takes the dialog's submit choice. The first test opens the success page, then
 * the dispute detail, checks the appeal's text and photo, closes the dispute and checks the
 * after-sale history. The second checks that an empty description is refused.
 */
package com.teldero.main.ui.shop.complaint;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/** Appealing a refused after-sale request to the platform. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoSubmitComplaintActivityTest {

    /**
     * Each test gets its own server, so a dispute closed in one test is open again in the next.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before login, because `OrderJobs.logIn` fetches the user info
        // from it.
        server = OrderJobs.startServer();
        OrderJobs.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    /**
     * Returns the complaint screen so callers can check its toast or whether it is finishing.
     */
    private static Activity appeal(String content) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoSubmitComplaintActivity.startSubmitComplaintActivity(host, 1, "1");
        Activity screen = Robolectric.buildActivity(TelderoSubmitComplaintActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.save(screen, "shop_submit_complaint");
        JobTestSupport.<EditText>shown(screen, R.id.et_content).setText(content);
        // a photo of the damage, as the photo chooser hands it over
        File photo = new File(screen.getCacheDir(), "damage.jpg");
        // The stream is closed before the path is handed over, so the JPEG file is complete when
        // the screen reads it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×40 bitmap at quality 90 is enough for the screen to count one photo.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ((TelderoSubmitComplaintActivity) screen).onPhotoCamera(photo.getPath());
        JobTestSupport.shown(screen, R.id.tv_submit).performClick();
        // "是否再次与商家联系？" -> the user chooses to submit the appeal
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewNegative)).performClick();
        settle();
        return screen;
    }

    /** The success page leads to the dispute's detail, which after 关闭纠纷 shows its history's steps once each. */
    @Test
    public void aSubmittedAppealOpensItsSuccessPageAndTheDisputeCanBeClosed() throws Exception {
        appeal("商家拒绝退货，但衣服有破损");
        // The intent started after submission is checked by class name before being built, so a
        // wrong target fails here.
        Intent done = waitForStart();
        assertEquals(TelderoComplaintSubmitSuccessActivity.class.getName(), done.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(TelderoComplaintSubmitSuccessActivity.class, done).setup().get();
        assertEquals("售后记录", JobTestSupport.<TextView>shown(success, R.id.order_function_btn_1).getText().toString());
        TextView toDetail = JobTestSupport.shown(success, R.id.order_function_btn_0);
        assertEquals("查看纠纷详情", toDetail.getText().toString());
        toDetail.performClick();

        Activity detail = Robolectric.buildActivity(TelderoDisputeDetailsActivity.class, waitForStart()).setup().get();
        settle();
        // the appeal as the buyer sent it, below the request: its text and its photo
        View appeal = ((ViewGroup) detail.findViewById(R.id.l_dispute_list)).getChildAt(0);
        // With immediate set to true, the appeal scrolls into view at once, so the saved image
        // shows it.
        appeal.requestRectangleOnScreen(new Rect(0, 0, appeal.getWidth(), appeal.getHeight()), true);
        JobTestSupport.save(detail, "shop_dispute_details");
        assertEquals("买家发起纠纷申请", JobTestSupport.<TextView>shown(appeal.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("商家拒绝退货，但衣服有破损", JobTestSupport.<TextView>shown(appeal.findViewById(R.id.tv_user_remark)).getText().toString());
        // One image in the grid means the single attached photo reached the detail.
        assertEquals(1, JobTestSupport.<GridView>shown(appeal.findViewById(R.id.gv_comment_append)).getAdapter().getCount());
        JobTestSupport.shown(detail, R.id.order_function_btn_0).performClick();
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        settle();
        assertEquals("纠纷已关闭", JobTestSupport.toast());
        ViewGroup steps = detail.findViewById(R.id.l_after_list);
        // After closing, the history must still hold exactly one step, so no step appears twice.
        assertEquals(1, steps.getChildCount());
        assertEquals("买家发起退货", JobTestSupport.<TextView>shown(steps.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // the refused request's step: the merchant's review did not pass
        assertEquals("卖家审核：不通过", JobTestSupport.<TextView>shown(steps.getChildAt(0).findViewById(R.id.tv_checked_status)).getText().toString());
    }

    @Test
    public void anAppealWithoutADescriptionIsNotSent() throws Exception {
        // Even with an empty description the dialog's submit choice is taken, so the refusal comes
        // from the screen's own check.
        Activity screen = appeal("");
        assertEquals("申诉问题描述不能为空", JobTestSupport.toast());
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
    }
}
