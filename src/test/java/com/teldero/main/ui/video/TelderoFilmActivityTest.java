package com.teldero.main.ui.video;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.dialogs.Dialogs;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

/** J09 and S2, a small video opened from a creator's page: like it, read and write its comments, share it. */
@RunWith(RobolectricTestRunner.class)
public class TelderoFilmActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    private static TelderoFilmActivity openFirstVideo() throws Exception {
        TelderoPersonalPageActivity.startPersonalPageActivity(TelderoPersonalPageActivityTest.signedInScreen(), "", TelderoPersonalPageActivity.FLAG_SMALL_VIDEO);
        TelderoPersonalPageActivity page = Robolectric.buildActivity(TelderoPersonalPageActivity.class, waitForStart()).setup().get();
        settle();
        TelderoPersonalPageActivityTest.tap(page.findViewById(R.id.rv_content), 0);
        TelderoFilmActivity film = Robolectric.buildActivity(TelderoFilmActivity.class, waitForStart()).setup().get();
        settle();
        return film;
    }

    @Test
    public void aVideoCanBeLikedAndCommented() throws Exception {
        TelderoFilmActivity film = openFirstVideo();
        View video = TelderoPersonalPageActivityTest.row(film.findViewById(R.id.recyclerViewContent), 0);
        assertEquals("开箱：示例手机 X1", ((TextView) shown(video.findViewById(R.id.textViewTitle))).getText().toString());
        for (int id : new int[]{R.id.imageViewHeader, R.id.imageViewCollect, R.id.textViewCollect, R.id.imageViewComment, R.id.textViewComment, R.id.linearLayoutShare, R.id.textViewShare}) {
            shown(video.findViewById(id));
        }

        video.findViewById(R.id.imageViewCollect).performClick();
        settle();
        assertEquals("16", ((TextView) video.findViewById(R.id.textViewCollect)).getText().toString());

        video.findViewById(R.id.imageViewComment).performClick();
        settle();
        View sheet = ((DialogFragment) film.getSupportFragmentManager().findFragmentByTag("film_comment")).getDialog().findViewById(R.id.tv_comment);
        sheet.performClick();
        settle();
        DialogFragment input = (DialogFragment) film.getSupportFragmentManager().findFragmentByTag("comment_input");
        ((EditText) input.getDialog().findViewById(R.id.et_comment)).setText("好看");
        input.getDialog().findViewById(R.id.img_send).performClick();
        settle();
        assertEquals("1", ((TextView) video.findViewById(R.id.textViewComment)).getText().toString());

        // the server keeps it: the sheet opened again lists it
        film.getSupportFragmentManager().beginTransaction().remove(film.getSupportFragmentManager().findFragmentByTag("film_comment")).commitNow();
        video.findViewById(R.id.imageViewComment).performClick();
        settle();
        Dialog sheetDialog = ((DialogFragment) film.getSupportFragmentManager().findFragmentByTag("film_comment")).getDialog();
        RecyclerView comments = sheetDialog.findViewById(R.id.rv_comment);
        assertEquals(1, comments.getAdapter().getItemCount());
        shown(sheetDialog.findViewById(R.id.tv_commentnum));
        assertEquals("好看", ((TextView) shown(comments.getChildAt(0).findViewById(R.id.tv_content))).getText().toString());
    }

    @Test
    public void sharingHandsTheServersLinkToTheShareSdkAndACancelCountsNoShare() throws Exception {
        TelderoFilmActivity film = openFirstVideo();
        View video = TelderoPersonalPageActivityTest.row(film.findViewById(R.id.recyclerViewContent), 0);
        String shares = ((TextView) video.findViewById(R.id.textViewShare)).getText().toString();

        video.findViewById(R.id.linearLayoutShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewSina).performClick();
        settle();

        // the share SDK was asked to share the server's link, and answered cancelled
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        assertEquals(1, shared.size());
        assertTrue(shared.get(0).msg.contains("开箱：示例手机 X1 https://www.example.invalid/smallvideo/detail?id=1"));
        // on cancel the app closes its loading dialog, counts no share and says nothing
        assertFalse(Dialogs.getInstance().isLoading());
        assertEquals(shares, ((TextView) video.findViewById(R.id.textViewShare)).getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }
}
