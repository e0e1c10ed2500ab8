/*
 * Checks that confirming a square crop writes only the centred square of a wide picture, and that
 * confirming with no loaded picture finishes with an error result. Each test builds the launch
 * intent with input and output file URIs in the app cache, runs the activity under Robolectric,
 * clicks the menu view and then reads the result code. The first test also decodes the written
 * file and checks its size and a corner pixel.
 */
package com.teldero.main.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The crop screen (SimpleCropView's CropImageView): "确定" writes the framed square of the picture to the output the caller gave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TelderoCropActivityTest {

    @Test
    public void confirmingWritesTheSquareFromTheMiddleOfThePicture() throws Exception {
        // The cache directory is writable under Robolectric, so the input and output files can
        // live there without any permission.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File in = new File(dir, "picture.png");
        File out = new File(dir, "cropped.jpg");
        // a wide picture: blue with a red left edge, so only the middle square is all blue
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        // The clip limits the second fill to x 0..99, so only a 100 px strip on the left becomes
        // red and the rest of the 400x200 picture stays blue.
        canvas.clipRect(0, 0, 100, 200);
        canvas.drawColor(Color.RED);
        // The picture is saved as a PNG so the activity reads it from a file URI, like a picture a
        // caller would pass.
        try (FileOutputStream stream = new FileOutputStream(in)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // The crop type and both URIs go in as extras under the keys the activity reads; the
        // output URI is where the cropped JPEG must appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoCropActivity.class)
                .putExtra("cropType", TelderoCropActivity.CROP_SQUARE)
                .putExtra("com.kevin.crop.InputUri", Uri.fromFile(in))
                .putExtra("com.kevin.crop.OutputUri", Uri.fromFile(out));
        // visible() attaches the window so the crop view is laid out with a real size before it
        // frames the picture.
        Activity crop = Robolectric.buildActivity(TelderoCropActivity.class, intent).setup().visible().get();
        // Fifty rounds of 20 ms sleep followed by idling the main looper, about one second in all,
        // let work done off the main thread post back its results before the assertions.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JobTestSupport.shown(crop, R.id.cropImageView);
        // Clicking the menu view is the confirm action that triggers the write and the finish.
        JobTestSupport.shown(crop, R.id.teldero_common_menu).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        Bitmap cropped = BitmapFactory.decodeFile(out.getPath());
        // The square side equals the shorter side of the 400x200 picture, so the expected size is
        // 200x200.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // If the square is centred it spans x 100..299 of the source, which is all blue; a square
        // taken from x 0 would make pixel (5,5) red.
        int corner = cropped.getPixel(5, 5);
        // The tolerances allow for JPEG compression shifting the colour slightly.
        assertTrue(Color.blue(corner) > 200 && Color.red(corner) < 60);
    }

    @Test
    public void confirmingWithoutAPictureFinishesWithTheErrorResult() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoCropActivity.class)
                .putExtra("com.kevin.crop.InputUri", Uri.fromFile(new File(dir, "missing.png")))
                .putExtra("com.kevin.crop.OutputUri", Uri.fromFile(new File(dir, "none.jpg")));
        Activity crop = Robolectric.buildActivity(TelderoCropActivity.class, intent).setup().visible().get();
        // The missing input file fails to load, so a single idle is enough before confirming.
        shadowOf(Looper.getMainLooper()).idle();

        JobTestSupport.shown(crop, R.id.teldero_common_menu).performClick();

        // The activity finishes with result code 96 rather than RESULT_OK when no picture was
        // loaded.
        assertEquals(96, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }
}
