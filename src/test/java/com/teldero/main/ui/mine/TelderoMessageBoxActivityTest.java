/*
 * Covers the message box and two screens that follow from it, against a local API server started
 * once for the class, with the sample user logged in before each test. The box shows the latest
 * system notice from the server. Tapping that notice starts the system message list, which is then
 * built from the started Intent. A service chat is deleted through the delete button of its own
 * row. The service question list is opened with the Intent the Mine screen builds, and it leads to
 * a question's detail.
 */
package com.teldero.main.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** The message box (system notices, service chats), the system message list and the service questions. */
@RunWith(RobolectricTestRunner.class)
public class TelderoMessageBoxActivityTest {

    /**
     * Static and shared by all tests, as the class-level hooks that set it require.
     */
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
    public void theBoxShowsTheLatestNoticeAndOpensTheSystemMessages() throws Exception {
        Activity box = Robolectric.buildActivity(TelderoMessageBoxActivity.class).setup().get();
        // Waits for the box's requests, so the notice text is filled in before it is read.
        JobTestSupport.settle();
        assertEquals("新用户专享优惠券已发放",
                JobTestSupport.<TextView>shown(box, R.id.tv_message_box_announcement_note).getText().toString());

        JobTestSupport.shown(box.findViewById(R.id.ll_message_box_announcement_item)).performClick();
        Intent next = JobTestSupport.waitForStart();
        // Built from the Intent the tap started, so the list gets whatever extras the box put in
        // it.
        Activity list = Robolectric.buildActivity(TelderoMsgActivity.class, next).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(MineTestSupport.findText(list.getWindow().getDecorView(), "欢迎使用本应用"));
    }

    @Test
    public void deletingAServiceChatRemovesItFromTheList() throws Exception {
        Activity box = Robolectric.buildActivity(TelderoMessageBoxActivity.class).setup().get();
        JobTestSupport.settle();
        View row = JobTestSupport.shown(MineTestSupport.findText(box.getWindow().getDecorView(), "示例客服"));

        // The delete button is looked up two levels above the chat's name text, inside that row,
        // because the window holds one such button per row.
        JobTestSupport.shown(((View) row.getParent().getParent()).findViewById(R.id.tv_message_box_delete)).performClick();
        JobTestSupport.settle();
        // After the delete, the name is gone from the whole window, not just hidden.
        assertNull(MineTestSupport.findText(box.getWindow().getDecorView(), "示例客服"));
    }

    @Test
    public void aServiceQuestionOpensItsDetail() throws Exception {
        // the Intent startConsultServiceActivity(context, 1) builds for the Mine screen's customer service
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoConsultServiceActivity.class).putExtra("type", 1);
        Activity list = Robolectric.buildActivity(TelderoConsultServiceActivity.class, intent).setup().get();
        JobTestSupport.settle();
        View row = MineTestSupport.findText(list.getWindow().getDecorView(), "如何申请售后？");
        // The tap goes to the parent of the question text, its row.
        JobTestSupport.shown((View) row.getParent()).performClick();

        Intent next = JobTestSupport.waitForStart();
        Activity detail = Robolectric.buildActivity(TelderoServiceDetailActivity.class, next).setup().get();
        // The detail screen shows the tapped question as its title, so the question travels in the
        // started Intent.
        assertEquals("如何申请售后？", JobTestSupport.<TextView>shown(detail, R.id.teldero_common_title).getText().toString());
    }
}
