/*
 * Builds a timestamped .mp4 path for an edited video, in the app's external movies folder or, when
 * that is unavailable, in a movies folder under internal files, creating the folder if needed.
 */
package com.teldero.main.util.smallvideo;

import android.os.Environment;

import com.teldero.main.application.TelderoMyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TCEditerUtil {

    /**
     * A new path for an edited video: TXUGC_yyyyMMdd_HHmmss.mp4 in the app's movies folder.
     */
    public static String generateVideoPath() {
        File dir = TelderoMyApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is not available.
        if (dir == null) {
            dir = new File(TelderoMyApplication.getApplication().getFilesDir(), "movies");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Second resolution, so two calls within the same second return the same path.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, "TXUGC_" + time + ".mp4").getAbsolutePath();
    }
}
