/*
 * Exercises local-video choice, the preprocess and clip screens and the recorder under
 * Robolectric, with a local API server for the class and runtime permissions granted before each
 * test. A chosen video passes from TCVideoPreprocessActivity to TelderoVideoClipActivity, and each
 * next screen is built from the Intent its predecessor started, fetched with waitForStart. The
 * clip tests check the TelderoFinalData duration limits, the handling of a vanished or unreadable
 * file, and the hand-off to the editor. The recorder tests destroy their record activity at the
 * end so the next screen can have the recorder.
 */
package com.teldero.main.ui.video.small_video;

import static com.bf.get.future.JobTestSupport.toast;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.ui.main.TelderoOpenLiveFragment;
import com.teldero.main.ui.main.TelderoOpenLiveFragmentTest;
import com.teldero.main.ui.video.small_video.choose.TCVideoFileInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.ApiServer;

/** Choosing and clipping a small video: the record screen's local videos, the preprocess step, the cutter and its limits; and the recorder the "拍视频" entry opens. */
@RunWith(RobolectricTestRunner.class)
public class TelderoVideoClipActivityTest {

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
    public void grantPermissions() {
        // Granted before each test so that permission checks made by the record and preprocess
        // screens pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** A tap as the user makes it: the record screens ignore one within 800 ms of the last (TelderoTools.isFastDoubleClick). */
    private static void tap(View view) throws InterruptedException {
        // Waiting the full 800 ms first puts every tap outside that window, so back-to-back taps
        // in one test all take effect.
        Thread.sleep(800);
        view.performClick();
    }

    /** The clip screen for a local video, opened through the preprocess step as the gallery opens it. */
    private static TelderoVideoClipActivity clipScreen(File video) throws Exception {
        // A bare Activity is enough to start from, since only the Intent it records is used
        // afterwards.
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        TCVideoPreprocessActivity.startActivityFromLocalVideoChoose(gallery, new TCVideoFileInfo(video.getPath(), video.getName(), 0));
        // The preprocess activity is built only so that it starts the clip screen, and its
        // instance is not kept.
        Robolectric.buildActivity(TCVideoPreprocessActivity.class, waitForStart()).setup();
        return Robolectric.buildActivity(TelderoVideoClipActivity.class, waitForStart()).setup().get();
    }

    @Test
    public void aChosenVideoIsClippedAndHandedToTheEditor() throws Exception {
        // A 10-second video at 720 by 1280.
        File video = JobTestSupport.video("choose.mp4", 10_000, 720, 1280);
        // the video in the device's media store (Robolectric's FakeMediaProvider names a file of its own; the row is pointed at the video)
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
        row.put(MediaStore.Video.Media.DURATION, 10_000L);
        // The row is inserted without DATA and only then updated with the real path, so the path
        // the provider assigns on insert is replaced.
        Uri uri = media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        row.clear();
        row.put(MediaStore.Video.Media.DATA, video.getPath());
        media.update(uri, row, null, null);

        TelderoSmallVideoRecordActivity record = Robolectric.buildActivity(TelderoSmallVideoRecordActivity.class).setup().get();
        // tv_local opens the gallery of local videos.
        tap(JobTestSupport.shown((View) record.findViewById(R.id.tv_local)));
        // Idling lets the gallery show and its list fill before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery is a dialog fragment tagged local_video, nested in the record screen's first
        // fragment, and its list lives in that dialog's view.
        TelderoSmallVideoGalleryFragment gallery = (TelderoSmallVideoGalleryFragment) record.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("local_video");
        RecyclerView list = gallery.getDialog().findViewById(R.id.rcv_video);
        // The 10 000 ms stored in the media-store row is shown as 00:10.
        assertEquals("00:10", ((TextView) JobTestSupport.shown(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_duration))).getText().toString());
        JobTestSupport.shown(list.findViewHolderForAdapterPosition(0).itemView).performClick();
        Robolectric.buildActivity(TCVideoPreprocessActivity.class, waitForStart()).setup();
        TelderoVideoClipActivity clip = Robolectric.buildActivity(TelderoVideoClipActivity.class, waitForStart()).setup().get();

        assertFalse(clip.isFinishing());
        // The tip is formatted from the same min and max constants the clip screen uses, so the
        // check holds whatever their values are.
        assertEquals(clip.getString(R.string.video_clip_duration_tip, TelderoFinalData.VIDEO_RECORD_MIN_DURATION, TelderoFinalData.VIDEO_RECORD_MAX_DURATION),
                ((TextView) JobTestSupport.shown(clip, R.id.tv_cutter_tip)).getText().toString());
        // Normal speed is selected at the start, and clicking tv_slow moves the selection to slow.
        assertTrue(clip.findViewById(R.id.tv_normal).isSelected());
        JobTestSupport.shown(clip.findViewById(R.id.tv_slow)).performClick();
        assertTrue(clip.findViewById(R.id.tv_slow).isSelected());

        // tv_next writes the clip and starts the preprocess step again, with the clipped file in
        // the path extra.
        JobTestSupport.shown(clip.findViewById(R.id.tv_next)).performClick();
        Intent intent = waitForStart();
        assertEquals(TCVideoPreprocessActivity.class.getName(), intent.getComponent().getClassName());
        String clipped = intent.getStringExtra("path");
        assertTrue(new File(clipped).isFile());
        // the copy is the same video; Robolectric's retriever knows a file's metadata by its path only
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clipped), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        Robolectric.buildActivity(TCVideoPreprocessActivity.class, intent).setup();
        intent = waitForStart();
        assertEquals(TelderoEditSmallVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The editor gets the clipped file, not the original video.
        assertEquals(clipped, intent.getStringExtra("path"));
    }

    @Test
    public void aClipTooLongOrTooShortIsRefusedWithItsMessageAndNothingIsGenerated() throws Exception {
        int min = TelderoFinalData.VIDEO_RECORD_MIN_DURATION, max = TelderoFinalData.VIDEO_RECORD_MAX_DURATION;
        // One second past the limit, in milliseconds: for a maximum of M seconds the video lasts
        // (M + 1) * 1000 ms.
        long duration = (max + 1) * 1000L;
        TelderoVideoClipActivity clip = clipScreen(JobTestSupport.video("long.mp4", duration, 720, 1280));
        String tip = clip.getString(R.string.video_clip_duration_tip, min, max);

        // too long: the whole video, one second past the limit
        JobTestSupport.shown(clip.findViewById(R.id.tv_next)).performClick();
        assertEquals(tip, toast());

        // too short: the cutter's end pulled back to a second under the minimum
        SeekBar end = clip.findViewById(R.id.seekbar_cutter_end);
        // The end bar is assumed to run from 0 to 1000 across the whole video, so min - 1 seconds
        // maps to (min - 1) * 1000 * 1000 / duration. If max were 15 and min were 5, that would be
        // 4 000 000 / 16 000 = 250.
        end.setProgress((int) ((min - 1) * 1000L * 1000 / duration));
        // setProgress from code reports fromUser as false, so the listener is called again with
        // true, the way a drag by the user would call it.
        shadowOf(end).getOnSeekBarChangeListener().onProgressChanged(end, end.getProgress(), true);
        // Clears the first refusal's toast so that the check below sees only the new one.
        ShadowToast.reset();
        JobTestSupport.shown(clip.findViewById(R.id.tv_next)).performClick();
        assertEquals(tip, toast());

        shadowOf(Looper.getMainLooper()).idle();
        // After both refusals nothing has started, no progress dialog is left, and tv_next stays
        // enabled for another try.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(clip.getSupportFragmentManager().findFragmentByTag("progress_dialog"));
        assertTrue(clip.findViewById(R.id.tv_next).isEnabled());
    }

    /** The clip cannot be made (its video gone meanwhile): the progress closes and the clip screen stays for another try. */
    @Test
    public void aFailedClipClosesItsProgressAndTheScreenStays() throws Exception {
        File video = JobTestSupport.video("gone.mp4", 10_000, 720, 1280);
        TelderoVideoClipActivity clip = clipScreen(video);
        // The file is deleted after the clip screen is open, so it is the clip step that fails and
        // not the preprocess check.
        assertTrue(video.delete());
        JobTestSupport.shown(clip.findViewById(R.id.tv_next)).performClick();
        // Idling lets the failed clip be handled before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(clip.getSupportFragmentManager().findFragmentByTag("progress_dialog"));
        assertFalse(clip.isFinishing());
        assertTrue(JobTestSupport.shown(clip.findViewById(R.id.tv_next)).isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFileThatIsNoVideoIsRefusedAndNoEditorOpens() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.mp4");
        // Plain text under a .mp4 name, so only the content shows it is not a video.
        Files.write(notes.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        TCVideoPreprocessActivity.startActivityFromLocalVideoChoose(gallery, new TCVideoFileInfo(notes.getPath(), notes.getName(), 10_000));
        TCVideoPreprocessActivity preprocess = Robolectric.buildActivity(TCVideoPreprocessActivity.class, waitForStart()).setup().get();

        // The preprocess screen refuses the file as it is created: it shows the toast, finishes
        // itself and starts nothing.
        assertEquals("视频读取失败", toast());
        assertTrue(preprocess.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theShootEntryOpensTheRecorderWhichStartsAndPausesARecording() throws Exception {
        JobTestSupport.logIn();
        TelderoOpenLiveFragmentTest.Host main = Robolectric.buildActivity(TelderoOpenLiveFragmentTest.Host.class).setup().get();
        // The panel is shown as a dialog fragment on the host, and executePendingTransactions
        // gives it a view before the click.
        TelderoOpenLiveFragment panel = new TelderoOpenLiveFragment();
        panel.setArguments(new Bundle());
        panel.show(main.getSupportFragmentManager(), "opendialog");
        main.getSupportFragmentManager().executePendingTransactions();
        JobTestSupport.shown(panel.getView().findViewById(R.id.l_pat_video)).performClick();
        Intent intent = waitForStart();
        assertEquals(TelderoSmallVideoRecordActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<TelderoSmallVideoRecordActivity> controller = Robolectric.buildActivity(TelderoSmallVideoRecordActivity.class, intent).setup();
        TelderoSmallVideoRecordActivity record = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the record button waits a second for the preview
        // no idling from here on: the pulsing record button animates for as long as it records
        tap(JobTestSupport.shown((View) record.findViewById(R.id.img_record)));
        // The first tap starts recording, which hides the controls and shows the cover over the
        // record button.
        assertEquals(View.GONE, record.findViewById(R.id.cl_control).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.img_record_cover).getVisibility());

        // recording: its pulse animates without end, so shown (which idles the looper) cannot check the button here
        tap(record.findViewById(R.id.img_record));
        // The second tap pauses the recording, which brings the controls back and hides the cover.
        assertEquals(View.VISIBLE, record.findViewById(R.id.cl_control).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.img_record_cover).getVisibility());
        controller.pause().stop().destroy(); // releases the recorder (one per process) for the next screen
    }

    @Test
    public void theRecordersFilterPanelTurnsToItsBeautySliders() throws Exception {
        JobTestSupport.logIn();
        // Built without an Intent, the recorder opens straight onto its record screen.
        ActivityController<TelderoSmallVideoRecordActivity> controller = Robolectric.buildActivity(TelderoSmallVideoRecordActivity.class).setup();
        tap(JobTestSupport.shown((View) controller.get().findViewById(R.id.img_filter)));
        shadowOf(Looper.getMainLooper()).idle();
        // The filter panel is a dialog, and its filter tab starts out selected.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(JobTestSupport.shown((View) panel.findViewById(R.id.img_filter)).isSelected());

        // Tapping area_beauty moves the selection from img_filter to img_beauty and brings up the
        // sb_mopi slider.
        tap(JobTestSupport.shown((View) panel.findViewById(R.id.area_beauty)));
        assertTrue(JobTestSupport.shown((View) panel.findViewById(R.id.img_beauty)).isSelected());
        assertFalse(panel.findViewById(R.id.img_filter).isSelected());
        JobTestSupport.shown((View) panel.findViewById(R.id.sb_mopi));
        // Destroying the activity releases the recorder, just as the previous test does.
        controller.pause().stop().destroy();
    }
}
