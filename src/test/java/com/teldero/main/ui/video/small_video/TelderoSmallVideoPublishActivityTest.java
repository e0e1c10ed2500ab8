/*
 * Drives the small-video publish screen under Robolectric against a local API server, started once
 * for the class and stopped after all its tests. The publish helper saves the merchant flags the
 * screen reads and launches it from a signed-in page. It then fills the head text, clicks any pick
 * views, confirms, and lets the queued work settle before returning the screen. One test follows a
 * published video onto the creator's page and into the used-music list, one checks which drafts
 * survive a save, and one publishes a missing file and expects a retry dialog.
 */
package com.teldero.main.ui.video.small_video;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.dao.crud.TelderoSmallVideoDraftDao;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/** Publishing an edited small video: the upload (its stand-in) and the server's new video on the creator's page, its music among the used music; a lost file is offered again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoSmallVideoPublishActivityTest {

    /**
     * Shared by every test in the class; it is static because JUnit's class-level hooks can only
     * reach static state.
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

    /**
     * picks are view ids clicked in order after the form is filled, such as R.id.textViewWeChat to
     * choose a share target; with none, the video is published without one. The screen is returned
     * after settle so callers can inspect the toasts, dialogs and activity starts the publish
     * caused.
     */
    private static TelderoSmallVideoPublishActivity publish(String filmUrl, String thumbUrl, int... picks) throws Exception {
        // what the centre panel's small-video check saved for this merchant (a city merchant, up to 2 goods)
        TelderoShareData.saveString("goods_count", "2");
        TelderoShareData.saveString("is_city_merch", "1");
        // The static starter records an Intent on the signed-in screen, and waitForStart on the
        // next line fetches that Intent so Robolectric can build the activity from it.
        TelderoSmallVideoPublishActivity.startSmallVideoPublishActivity(TelderoPersonalPageActivityTest.signedInScreen(), "1", filmUrl, thumbUrl);
        TelderoSmallVideoPublishActivity screen = Robolectric.buildActivity(TelderoSmallVideoPublishActivity.class, waitForStart()).setup().get();
        // The title is checked before any input, so a wrong screen fails here rather than at a
        // later click.
        assertEquals("发布视频", ((TextView) shown(screen, R.id.teldero_common_title)).getText().toString());
        ((EditText) shown(screen, R.id.editTextHead)).setText("新品开箱");
        // shown is called here only for its check that each control is visible; the view it
        // returns is dropped.
        for (int id : new int[]{R.id.teldero_common_back, R.id.editTextText, R.id.tv_small_video_goods, R.id.textViewPermission, R.id.shareViewMode, R.id.buttonConfirm}) {
            shown(screen, id);
        }
        for (int id : picks) {
            shown(screen, id).performClick();
        }
        // Confirm is clicked after the picks so the chosen share target is part of the publish,
        // and settle then runs the work the click queued.
        JobTestSupport.shown(screen.findViewById(R.id.buttonConfirm)).performClick();
        settle();
        return screen;
    }

    /** The published video's music (轻快节奏) joins the user's 常用音乐 beside 舒缓钢琴; a deleted one stays away on reopening. 微信 picked, its page is shared. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPublishedVideoShowsOnTheCreatorsPageAndItsMusicAmongTheUsedMusic() throws Exception {
        // The film gets 2048 zero bytes so it exists with content, while the cover file is left
        // empty.
        File film = File.createTempFile("film", ".mp4");
        Files.write(film.toPath(), new byte[2048]);
        File cover = File.createTempFile("cover", ".jpg");
        JobTestSupport.save(publish(film.getPath(), cover.getPath(), R.id.textViewWeChat), "small_video_publish_wechat");
        // The share is observed through the log: the last entry under the ShareAction tag holds
        // the target and the text sent.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        String message = shared.get(shared.size() - 1).msg;
        // The shared text must carry the typed head followed by a link, and the link must point at
        // /smallvideo/4.html on the server.
        assertTrue(message, message.contains("share to WEIXIN: 新品开箱 http") && message.contains("/smallvideo/4.html"));
        // Once publishing finishes, the screen starts the creator's personal page.
        Intent next = waitForStart();
        assertEquals(TelderoPersonalPageActivity.class.getName(), next.getComponent().getClassName());
        TelderoPersonalPageActivity page = Robolectric.buildActivity(TelderoPersonalPageActivity.class, next).setup().get();
        settle();
        // The creator's page lists three items once the server holds the new video.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        // The film is removed only after the page check, since the music steps below do not read
        // it.
        film.delete();

        // the music picker's 常用 opens the used music
        TelderoSmallVideoSelectMusicListActivity.startVideoSelectMusicListActivity(page, "music_from_record");
        TelderoSmallVideoSelectMusicListActivity picker = Robolectric.buildActivity(TelderoSmallVideoSelectMusicListActivity.class, waitForStart()).setup().get();
        settle();
        shown(picker, R.id.teldero_common_menu).performClick();
        // The picker's menu button starts the used-music list.
        Intent used = waitForStart();
        assertEquals(TelderoSmallVideoSelectCommonlyMusicListActivity.class.getName(), used.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TelderoSmallVideoSelectCommonlyMusicListActivity.class, used).setup().get();
        settle();
        JobTestSupport.save(list, "small_video_used_music");
        assertEquals(Arrays.asList("轻快节奏", "舒缓钢琴"), titles(list));
        // 删除 on 轻快节奏, confirmed
        shown(row(list, 0).findViewById(R.id.textViewDelete)).performClick();
        // Deletion goes through a confirmation dialog, and the row goes away only after its
        // positive button is clicked.
        shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        settle();
        assertEquals("删除成功", JobTestSupport.toast());
        assertEquals(Arrays.asList("舒缓钢琴"), titles(list));
        // A fresh activity built from the same Intent loads the list again, so the deletion must
        // outlast the first screen's adapter.
        Activity reopened = Robolectric.buildActivity(TelderoSmallVideoSelectCommonlyMusicListActivity.class, used).setup().get();
        settle();
        JobTestSupport.save(reopened, "small_video_used_music_deleted");
        assertEquals(Arrays.asList("舒缓钢琴"), titles(reopened));
    }

    /**
     * Returns row i of the used-music list, which sits inside TelderoRecyclerViewWithEmpty's own
     * RecyclerView.
     */
    private static View row(Activity list, int i) {
        return TelderoPersonalPageActivityTest.row(((TelderoRecyclerViewWithEmpty) list.findViewById(R.id.recyclerViewWithEmpty)).getRecyclerView(), i);
    }

    /** The titles the used-music rows show. */
    private static List<String> titles(Activity list) {
        List<String> out = new ArrayList<>();
        // The row count comes from the adapter, so an empty list yields an empty result, and each
        // title must be visible to be collected.
        RecyclerView rows = ((TelderoRecyclerViewWithEmpty) list.findViewById(R.id.recyclerViewWithEmpty)).getRecyclerView();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            out.add(((TextView) shown(row(list, i).findViewById(R.id.tv_title))).getText().toString());
        }
        return out;
    }

    /** 存草稿 after an earlier draft was deleted: the new draft is stored beside the kept one, which stays as it was. */
    @Test
    public void aDraftSavedAfterAnEarlierOneWasDeletedKeepsTheOtherDrafts() throws Exception {
        // Two drafts are stored and then the first is deleted, so only 草稿二 is left before the
        // screen opens.
        Long first = TelderoSmallVideoDraftDao.insertDraft(new TelderoSmallVideoDraftBean(null, "草稿一", "", "1", "/sdcard/a.mp4", "/sdcard/a.jpg", "", null, true, 1, 0));
        TelderoSmallVideoDraftDao.insertDraft(new TelderoSmallVideoDraftBean(null, "草稿二", "", "1", "/sdcard/b.mp4", "/sdcard/b.jpg", "", null, true, 1, 0));
        TelderoSmallVideoDraftDao.deleteDraft(first);
        TelderoSmallVideoPublishActivity.startSmallVideoPublishActivity(TelderoPersonalPageActivityTest.signedInScreen(), "1", "/sdcard/c.mp4", "/sdcard/c.jpg");
        TelderoSmallVideoPublishActivity screen = Robolectric.buildActivity(TelderoSmallVideoPublishActivity.class, waitForStart()).setup().get();
        ((EditText) shown(screen, R.id.editTextHead)).setText("新品开箱");
        // textViewDraft saves the current form as a draft instead of publishing it.
        shown(screen, R.id.textViewDraft).performClick();
        assertEquals("保存草稿成功", JobTestSupport.toast());
        List<String> heads = new ArrayList<>();
        for (TelderoSmallVideoDraftBean draft : TelderoSmallVideoDraftDao.queryDraftAll()) {
            heads.add(draft.getHead());
        }
        // The surviving old draft comes first, followed by the new one under the typed head.
        assertEquals(Arrays.asList("草稿二", "新品开箱"), heads);
    }

    @Test
    public void aFileThatIsGoneIsOfferedForPublishingAgain() throws Exception {
        // The path is absolute and names no existing file, the cover path is empty, and with no
        // picks the publish is confirmed at once.
        TelderoSmallVideoPublishActivity screen = publish(new File("no-such-film.mp4").getAbsolutePath(), "");
        // The toast uses a custom layout, so its text is read from the tv_custom_toast view, and
        // that text must name the absolute path.
        assertEquals("video file not found: " + new File("no-such-film.mp4").getAbsolutePath(),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        // The screen stays open so that the retry dialog can act on it.
        assertFalse(screen.isFinishing());
        assertEquals("视频上传失败，是否重新上传？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewTitle)).getText().toString());
    }
}
