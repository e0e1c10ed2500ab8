/*
 * Tests the small-video edit screen as reached from a stored draft. A helper writes a test video
 * file, stores a draft pointing at it, opens the drafts list, taps the row, and follows the
 * Intents through the preprocess screen into the editor. The tests then check the editor's panels
 * and its word-editor and music-list entries. They check that the cover choice and generation hand
 * the film, thumbnail and draft to the publish screen, and that the back key discards in two
 * steps. The last tests cover a generation that fails on a deleted file and the music list with no
 * network.
 */
package com.teldero.main.ui.video.small_video;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.dao.crud.TelderoSmallVideoDraftDao;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;
import com.teldero.main.ui.video.small_video.editor.bubble.TCWordEditActivity;
import com.teldero.main.ui.video.small_video.editor.cover.TelderoChooseCoverActivity;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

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

import java.io.File;

import server.ApiServer;

/** The edit step: a stored draft opened from the drafts list, a chosen cover, the generated video handed to publishing. */
@RunWith(RobolectricTestRunner.class)
public class TelderoEditSmallVideoActivityTest {

    private static ApiServer server;
    /**
     * Set by editDraft(): the source video the draft points at. The tests compare it with the
     * generated file, and the failure test deletes it.
     */
    private File film;
    /**
     * The id the DAO returned for the inserted draft; the draft on the publish Intent must carry
     * the same id.
     */
    private Long draftId;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** The edit screen as a tap on a stored draft opens it: drafts list, preprocess, editor. */
    private TelderoEditSmallVideoActivity editDraft() throws Exception {
        // The file that JobTestSupport.video writes is the draft's film; its path goes into the
        // stored draft below.
        film = JobTestSupport.video("draft.mp4", 15000, 540, 960);
        draftId = TelderoSmallVideoDraftDao.insertDraft(new TelderoSmallVideoDraftBean(null, "开箱", "", "0", film.getPath(), "", "", null, true, 1, 0));
        // The drafts screen's starter only needs some Activity to start from, so a bare one is
        // built here.
        TelderoSmallVideoDraftActivity.startSmallVideoDraftActivity(Robolectric.buildActivity(Activity.class).setup().get());
        TelderoSmallVideoDraftActivity drafts = Robolectric.buildActivity(TelderoSmallVideoDraftActivity.class, waitForStart()).setup().get();
        TelderoRecyclerViewWithEmpty list = drafts.findViewById(R.id.recyclerViewWithEmptyDraft);
        // The tap on the first row starts the preprocess screen. Building that screen alone then
        // starts the editor, with no click in between.
        JobTestSupport.shown(TelderoPersonalPageActivityTest.row(list.getRecyclerView(), 0)).performClick();
        Intent preprocess = waitForStart();
        assertEquals(TCVideoPreprocessActivity.class.getName(), preprocess.getComponent().getClassName());
        Robolectric.buildActivity(TCVideoPreprocessActivity.class, preprocess).setup();
        Intent edit = waitForStart();
        assertEquals(TelderoEditSmallVideoActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(TelderoEditSmallVideoActivity.class, edit).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDraftOpensInTheEditorWhoseMusicEntryOpensTheMusicList() throws Exception {
        TelderoEditSmallVideoActivity edit = editDraft();
        assertFalse(edit.isFinishing());
        // The home panel shows its five entries, while the effects panel stays GONE until
        // tv_special is clicked, as the back-key test shows.
        JobTestSupport.shown(edit, R.id.lin_edit_smallvideo_home);
        for (int id : new int[]{R.id.tv_special, R.id.tv_word, R.id.tv_editvideo_cover, R.id.lin_music, R.id.tv_start_generate}) {
            JobTestSupport.shown(edit, id);
        }
        assertEquals(View.GONE, edit.findViewById(R.id.lin_edit_smallvideo_special).getVisibility());
        // 字幕 opens the word editor, its 完成 shown
        JobTestSupport.shown(edit.findViewById(R.id.tv_word)).performClick();
        Activity words = Robolectric.buildActivity(TCWordEditActivity.class, waitForStart()).setup().get();
        assertEquals("完成", JobTestSupport.<TextView>shown(words, R.id.textViewWordDone).getText().toString());
        JobTestSupport.shown(edit.findViewById(R.id.lin_music)).performClick();
        Intent music = waitForStart();
        assertEquals(TelderoSmallVideoSelectMusicListActivity.class.getName(), music.getComponent().getClassName());
        // The editor opens the list with key_music_from set to music_from_edit, the same value the
        // no-network test passes to the starter.
        assertEquals("music_from_edit", music.getStringExtra("key_music_from"));
        // the list's tracks (the server's, for the signed-in user) read 播放 until one is tapped (none is loading)
        JobTestSupport.logIn();
        Activity list = Robolectric.buildActivity(TelderoSmallVideoSelectMusicListActivity.class, music).setup().get();
        settle();
        JobTestSupport.save(list, "small_video_music_list");
        assertEquals("选择音乐", JobTestSupport.<TextView>shown(list, R.id.teldero_common_title).getText().toString());
        assertEquals("常用", JobTestSupport.<TextView>shown(list, R.id.teldero_common_menu).getText().toString());
        JobTestSupport.shown(list, R.id.teldero_common_back);
        RecyclerView tracks = list.findViewById(R.id.rv_content);
        assertTrue(tracks.getChildCount() > 0);
        // Drawables loaded from the same resource share a ConstantState, so each row's icon is
        // compared with the play icon without comparing pixels.
        Drawable.ConstantState play = list.getDrawable(R.mipmap.teldero_list_icon_bofang1).getConstantState();
        for (int i = 0; i < tracks.getChildCount(); i++) {
            assertEquals(play, JobTestSupport.<ImageView>shown(tracks.getChildAt(i).findViewById(R.id.iv_play)).getDrawable().getConstantState());
        }
    }

    @Test
    public void theChosenCoverAndTheGeneratedVideoGoToPublishingWithTheDraft() throws Exception {
        TelderoEditSmallVideoActivity edit = editDraft();
        JobTestSupport.shown(edit.findViewById(R.id.tv_editvideo_cover)).performClick();
        TelderoChooseCoverActivity cover = Robolectric.buildActivity(TelderoChooseCoverActivity.class, waitForStart()).setup().get();
        // editer_iv_done confirms the cover and closes the cover screen; the chosen thumbnail is
        // checked later on the publish Intent.
        JobTestSupport.shown(cover.findViewById(R.id.editer_iv_done)).performClick();
        settle();
        assertTrue(cover.isFinishing());

        JobTestSupport.shown(edit.findViewById(R.id.tv_start_generate)).performClick();
        Intent publish = waitForStart();
        assertEquals(TelderoSmallVideoPublishActivity.class.getName(), publish.getComponent().getClassName());
        File generated = new File(publish.getStringExtra("film_url"));
        // film_url names a file that exists and is not the draft's source, so generation wrote its
        // own output.
        assertTrue(generated.exists() && !generated.equals(film));
        File chosen = new File(publish.getStringExtra("thumb_url"));
        // The thumbnail path must end with the source path, where .mp4 is replaced by a directory
        // holding thumbnail.jpg. For example, .../draft.mp4 gives .../draft/thumbnail.jpg.
        assertTrue(chosen.exists() && chosen.getPath().endsWith(film.getPath().replace(".mp4", File.separator + "thumbnail.jpg")));
        TelderoSmallVideoDraftBean draft = (TelderoSmallVideoDraftBean) publish.getSerializableExtra("draft");
        assertEquals(draftId, draft.getId());
        // The draft travels as a Serializable extra and now carries the generated path as its film
        // URL.
        assertEquals(generated.getPath(), draft.getFilmUrl());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void backInTheEffectsDropsTheNewEffectThenAsksBeforeDiscardingAndADraftDoesNotReopenTheRecorder() throws Exception {
        TelderoEditSmallVideoActivity edit = editDraft();
        JobTestSupport.shown(edit.findViewById(R.id.tv_special)).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lin_edit_smallvideo_special).getVisibility());
        JobTestSupport.shown(edit.findViewById(R.id.textViewMotionAdd)).performClick();
        assertEquals("1", ((TextView) JobTestSupport.shown(edit, R.id.textViewMotionCount)).getText().toString());
        // The first back press comes with the effects panel open and one effect added, and a
        // dialog appears. Its positive button drops the effect, so the count returns to 0 and the
        // home panel is shown again.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        assertEquals("0", ((TextView) edit.findViewById(R.id.textViewMotionCount)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lin_edit_smallvideo_home).getVisibility());

        // A second back press on the home panel is consumed, as the true result shows, and only
        // asks whether to discard; the screen finishes only after the positive button.
        assertTrue(edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(edit.isFinishing());
        assertEquals("您确定要放弃当前编辑？", ((TextView) JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewTitle))).getText().toString());
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        assertTrue(edit.isFinishing());
        // Discarding starts no activity, so the recorder is not reopened for an edit that began
        // from a draft.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedGenerationShowsTheEditorsMessageAndStays() throws Exception {
        TelderoEditSmallVideoActivity edit = editDraft();
        // Deleting the source file makes generation fail, and the toast then carries the missing
        // file's path.
        assertTrue(film.delete());
        JobTestSupport.shown(edit.findViewById(R.id.tv_start_generate)).performClick();
        settle();
        assertTrue(JobTestSupport.toast().contains(film.getPath()));
        assertFalse(edit.isFinishing());
        // After the failure the generate button is enabled, no progress_dialog fragment remains,
        // and nothing is started.
        assertTrue(edit.findViewById(R.id.tv_start_generate).isEnabled());
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("progress_dialog"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The music list opened on a phone with no network stops its spinner and says so. */
    @Test
    public void theMusicListOpenedWithoutANetworkStopsItsSpinnerAndSaysSo() throws Exception {
        // With the active network info set to null, ConnectivityManager reports no connection for
        // the rest of this test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TelderoSmallVideoSelectMusicListActivity.startVideoSelectMusicListActivity(Robolectric.buildActivity(Activity.class).setup().get(), "music_from_edit");
        Activity list = Robolectric.buildActivity(TelderoSmallVideoSelectMusicListActivity.class, waitForStart()).setup().get();
        settle();
        assertEquals("网络异常,请检查网络", JobTestSupport.toast());
        // The refresh spinner must be stopped even though the load could not run.
        assertFalse(JobTestSupport.<SwipeRefreshLayout>shown(list, R.id.srl_refresh).isRefreshing());
    }
}
