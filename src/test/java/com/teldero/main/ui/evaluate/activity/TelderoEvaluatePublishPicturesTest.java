package com.teldero.main.ui.evaluate.activity;

import static com.bf.get.future.JobTestSupport.settle;
import static com.bf.get.future.JobTestSupport.shown;
import static com.bf.get.future.JobTestSupport.waitForStart;
import static com.teldero.main.ui.shop.order.OrderJobs.inRow;
import static com.teldero.main.ui.shop.order.OrderJobs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.common.TelderoPhotoChooseDialogFragment;
import com.teldero.main.ui.common.holder.TelderoAddPicHolder;
import com.teldero.main.ui.shop.order.OrderJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import me.wangyi.imagepicker.ui.ImagePickerActivity;
import server.ApiServer;

/** The evaluation's add-picture cell opens the photo chooser; a picture picked from the gallery (ImagePicker) joins the evaluation's pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoEvaluatePublishPicturesTest {

    /** The phone's media store with one picture in it. */
    public static class Gallery extends JobTestSupport.QueryProvider {
        /**
         * Static, because Robolectric creates the provider instance. The test sets the path before
         * the provider is built.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI, projection, selection or order, returns a single DATA
            // column with one row: the prepared file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
    }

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

    @Test
    public void aPictureChosenInTheGalleryJoinsTheEvaluation() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 40 JPEG at quality 90 is written, so the path in the media row points
            // to a decodable image file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = picture.getPath();
        // The provider is registered under the authority "media", which is MediaStore's authority,
        // so the picker's image queries reach Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelderoEvaluateCenterActivity.startActivity(host, 0);
        Activity centre = Robolectric.buildActivity(TelderoEvaluateCenterActivity.class, waitForStart()).setup().get();
        settle();
        shown(inRow(text(centre.getWindow().getDecorView(), "纯棉T恤"), R.id.tv_do)).performClick();
        TelderoEvaluatePublishActivity publish = Robolectric.buildActivity(TelderoEvaluatePublishActivity.class, waitForStart()).setup().get();
        RecyclerView pictures = publish.findViewById(R.id.rcv_pic);
        // The count is taken before any picture is added, as the baseline for the final check.
        int before = pictures.getAdapter().getItemCount();

        // the add-picture cell opens the photo chooser, whose gallery button opens the picker
        View addCell = null;
        // The add-picture cell is found by its view holder type among the laid-out children. If
        // several match, the last one wins; if none match, addCell stays null.
        for (int i = 0; i < pictures.getChildCount(); i++) {
            if (pictures.getChildViewHolder(pictures.getChildAt(i)) instanceof TelderoAddPicHolder) {
                addCell = pictures.getChildAt(i);
            }
        }
        shown(addCell).performClick();
        settle();
        // The chooser is added under the tag "photo", and its buttons live in the dialog's own
        // window.
        TelderoPhotoChooseDialogFragment chooser = (TelderoPhotoChooseDialogFragment) publish.getSupportFragmentManager().findFragmentByTag("photo");
        View sheet = chooser.getDialog().getWindow().getDecorView();
        shown(sheet.findViewById(R.id.btn_open_camera));
        shown(sheet.findViewById(R.id.btn_cancel));
        shown(sheet.findViewById(R.id.btn_choose_img)).performClick();
        // The gallery button's start is only recorded, so the intent is taken from the publish
        // screen and the picker is built from it by hand.
        Intent pick = shadowOf(publish).getNextStartedActivity();
        ImagePickerActivity gallery = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        // The grid is found by position as the content root's second child. Its first item is the
        // single picture from Gallery.
        GridView grid = (GridView) screen.getChildAt(1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The root's first child is clicked after the pick, which gives the picker a result code
        // and intent.
        shown(screen.getChildAt(0)).performClick();
        // The picker's result is passed to the publish screen as the answer to the same pick
        // intent, which is the path a real return would take.
        shadowOf(publish).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        assertEquals(before + 1, pictures.getAdapter().getItemCount());
    }
}
