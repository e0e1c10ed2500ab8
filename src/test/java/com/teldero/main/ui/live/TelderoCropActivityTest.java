package com.teldero.main.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.bf.get.future.R;
import com.isseiaoki.simplecropview.CropImageView;
import com.kevin.crop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Cropping a picture (cover of a live room, avatar): the crop screen with SimpleCropView and the crop extras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TelderoCropActivityTest {

    @Test
    public void aCircleCropWritesTheSquareMiddleOfThePictureToTheOutputUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File input = new File(app.getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(input)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File output = new File(app.getCacheDir(), "crop.jpg");
        Intent intent = new Intent(app, TelderoCropActivity.class)
                .putExtra("cropType", TelderoCropActivity.CROP_CIRCLE)
                .putExtra(UCrop.EXTRA_INPUT_URI, Uri.fromFile(input))
                .putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(output));
        TelderoCropActivity activity = Robolectric.buildActivity(TelderoCropActivity.class, intent).setup().get();
        CropImageView cropView = activity.findViewById(R.id.cropImageView);
        // the picture is read on a worker thread and shown on the main thread
        for (int i = 0; i < 200 && cropView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.onCommonMenuClicked();

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(Uri.fromFile(output), UCrop.getOutput(result.getResultIntent()));
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }
}
