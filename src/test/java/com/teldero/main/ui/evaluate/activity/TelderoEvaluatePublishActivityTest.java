/*
 * Tests the evaluation flow against an order test server, which is started and logged into fresh
 * before each test and stopped after it. openPublish goes from the evaluation centre to the
 * publish screen for the T-shirt row. From there the tests rate and comment, follow the share
 * screen, and read the result back. The published evaluation is checked three ways: through the
 * copied link's page, a direct call to the evaluation list, and the detail screen. A comment sent
 * without text must be refused in place.
 */
package com.teldero.main.ui.evaluate.activity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static com.teldero.main.ui.shop.order.OrderJobs.inRow;
import static com.teldero.main.ui.shop.order.OrderJobs.post;
import static com.teldero.main.ui.shop.order.OrderJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.google.gson.reflect.TypeToken;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.evaluate.TelderoEvaluate;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ApiServer;

/** Evaluating a goods of a finished order from the evaluation centre, and reading an evaluation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoEvaluatePublishActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = OrderJobs.startServer();
        OrderJobs.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer(server);
    }

    /**
     * The centre opens at tab 0, and the T-shirt row's tv_do button starts the publish screen.
     * Each screen is built from the intent that waitForStart returns, because Robolectric only
     * records the starts.
     */
    private static Activity openPublish() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoEvaluateCenterActivity.startActivity(host, 0);
        Activity centre = Robolectric.buildActivity(TelderoEvaluateCenterActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(inRow(text(centre.getWindow().getDecorView(), "纯棉T恤"), R.id.tv_do)).performClick();
        return Robolectric.buildActivity(TelderoEvaluatePublishActivity.class, waitForStart()).setup().get();
    }

    @Test
    public void aRatedCommentIsPublishedAndThenListedAsEvaluated() throws Exception {
        Activity publish = openPublish();
        JobTestSupport.save(publish, "evaluate_publish");
        // the three rating rows, five stars each, inside the screen
        for (int id : new int[]{R.id.rb_desc, R.id.rb_logistics, R.id.rb_service}) {
            // Each rating bar must be visible and offer exactly five stars before it is set.
            assertEquals(5, JobTestSupport.<RatingBar>shown(publish, id).getNumStars());
        }
        ((RatingBar) publish.findViewById(R.id.rb_desc)).setRating(5);
        ((RatingBar) publish.findViewById(R.id.rb_logistics)).setRating(4);
        ((RatingBar) publish.findViewById(R.id.rb_service)).setRating(5);
        ((EditText) publish.findViewById(R.id.et_content)).setText("面料很舒服");
        // A rated comment with text should start the share screen, so the next started intent is
        // expected to name TelderoEvaluateShareActivity.
        JobTestSupport.shown(publish, R.id.tv_submit).performClick();
        Intent shareIntent = waitForStart();
        assertEquals(TelderoEvaluateShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        // the share screen opens on the published evaluation; its link button copies the evaluation's link
        Activity share = Robolectric.buildActivity(TelderoEvaluateShareActivity.class, shareIntent).setup().get();
        // 微信, 朋友圈 and 微博 share through the share SDK, 复制链接 copies the link
        for (int id : new int[]{R.id.iv_wechat, R.id.iv_friend, R.id.iv_wb}) {
            JobTestSupport.shown(share, id);
        }
        JobTestSupport.shown(share, R.id.iv_link).performClick();
        settle();
        // The toast is read after settle, because it appears only once the copy has run.
        assertEquals(share.getString(R.string.string_order_copy_already), JobTestSupport.toast());
        // the copied link opens the evaluation's page
        String link = ((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The link is fetched for real from the test server. The page must contain the typed
        // comment, which shows the link points to this evaluation.
        try (InputStream page = new URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("面料很舒服"));
        }

        // post returns an untyped result, hence the cast. The TypeToken subclass keeps the full
        // nested generic type so Gson can build each level of the response.
        TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluate>>> done = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluate>>>)
                post(TelderoParams.getOrderEvaluateParams(0, 1, 1),
                        new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoEvaluate>>>>() { }.getType());
        // The first entry of the list returned for these parameters must be goods "2", the goods
        // just evaluated through the T-shirt row.
        assertEquals("2", done.getData().getInfo().getList().get(0).getGoodsid());
    }

    @Test
    public void anEvaluationIsReadWithItsText() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoEvaluateDetailActivity.startActivity(host, "1");
        // The detail screen for evaluation "1" is built from the intent its starter recorded and
        // must show that evaluation's text.
        Activity detail = Robolectric.buildActivity(TelderoEvaluateDetailActivity.class, waitForStart()).setup().get();
        settle();
        JobTestSupport.shown(text(detail.getWindow().getDecorView(), "质量不错，穿着舒服"));
    }

    @Test
    public void aCommentWithoutTextIsNotSent() throws Exception {
        Activity publish = openPublish();
        ((RatingBar) publish.findViewById(R.id.rb_desc)).setRating(5);
        ((RatingBar) publish.findViewById(R.id.rb_logistics)).setRating(5);
        ((RatingBar) publish.findViewById(R.id.rb_service)).setRating(5);
        JobTestSupport.shown(publish.findViewById(R.id.tv_submit)).performClick();
        settle();
        // With all three ratings set but no text, the screen shows the comment tip toast.
        assertEquals(publish.getString(R.string.string_evaluate_comment_tip), JobTestSupport.toast());
        // The screen does not finish, so the user stays on it to add text.
        assertFalse(publish.isFinishing());
    }
}
