package com.teldero.main.util.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.teldero.main.util.TelderoGenericFileProvider;
import com.teldero.main.util.TelderoImageUtil;

import java.io.File;

/**
 * Takes a photo with the camera app: getPhotoFromCamera starts it, the screen passes its
 * onActivityResult here, and the callback gets the photo's path (or a cancel or a failure).
 */
public class TelderoPhotoUtil {

    public static final int REQUEST_CODE_CAMERA = 0x5101;

    private static CallBack sCallBack;
    private static String sPhotoPath;

    public interface CallBack {
        void onPhotoCamera(String path);

        void onPhotoCrop(String path);

        void onPhotoGallery(String path);

        void onPhotoCancel();

        void onPhotoFailed();
    }

    public static void getPhotoFromCamera(Activity activity, CallBack callBack) {
        sCallBack = callBack;
        File dir = new File(TelderoImageUtil.getDirPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        sPhotoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = TelderoGenericFileProvider.getUriForFile(activity, activity.getPackageName(), photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            callBack.onPhotoFailed();
        }
    }

    /**
     * Handles the camera's result; other request codes are left to the screen.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CAMERA || sCallBack == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            sCallBack.onPhotoCancel();
        } else if (sPhotoPath != null && new File(sPhotoPath).exists()) {
            sCallBack.onPhotoCamera(sPhotoPath);
        } else {
            sCallBack.onPhotoFailed();
        }
    }

    /**
     * Forgets the screen's callback.
     */
    public static void onDestroy() {
        sCallBack = null;
        sPhotoPath = null;
    }
}
