package com.teldero.main.ui.video.small_video;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.ApiServer;

/** J14, publishing an edited small video: the upload (its stand-in) and the server's new video on the creator's page; a lost file is offered again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoSmallVideoPublishActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    private static TelderoSmallVideoPublishActivity publish(String filmUrl) throws Exception {
        // what the centre panel's small-video check saved for this merchant (a city merchant, up to 2 goods)
        TelderoShareData.saveString("goods_count", "2");
        TelderoShareData.saveString("is_city_merch", "1");
        TelderoSmallVideoPublishActivity.startSmallVideoPublishActivity(TelderoPersonalPageActivityTest.signedInScreen(), "1", filmUrl, "");
        TelderoSmallVideoPublishActivity screen = Robolectric.buildActivity(TelderoSmallVideoPublishActivity.class, waitForStart()).setup().get();
        assertEquals("发布视频", ((TextView) shown(screen, R.id.teldero_common_title)).getText().toString());
        ((EditText) shown(screen, R.id.editTextHead)).setText("新品开箱");
        for (int id : new int[]{R.id.teldero_common_back, R.id.editTextText, R.id.tv_small_video_goods, R.id.textViewPermission, R.id.shareViewMode, R.id.buttonConfirm}) {
            shown(screen, id);
        }
        JobTestSupport.shown(screen.findViewById(R.id.buttonConfirm)).performClick();
        settle();
        return screen;
    }

    @Test
    public void aPublishedVideoShowsOnTheCreatorsPage() throws Exception {
        File film = File.createTempFile("film", ".mp4");
        Files.write(film.toPath(), new byte[2048]);
        publish(film.getPath());
        Intent next = waitForStart();
        assertEquals(TelderoPersonalPageActivity.class.getName(), next.getComponent().getClassName());
        TelderoPersonalPageActivity page = Robolectric.buildActivity(TelderoPersonalPageActivity.class, next).setup().get();
        settle();
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        film.delete();
    }

    @Test
    public void aFileThatIsGoneIsOfferedForPublishingAgain() throws Exception {
        TelderoSmallVideoPublishActivity screen = publish(new File("no-such-film.mp4").getAbsolutePath());
        assertEquals("video file not found: " + new File("no-such-film.mp4").getAbsolutePath(),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals("视频上传失败，是否重新上传？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewTitle)).getText().toString());
    }
}
