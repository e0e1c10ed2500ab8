// Replaces ImagePicker of the WangYi ImagePicker library (me.wangyi.imagepicker), which no registry serves.
// Written from the app's callers: a builder that opens the gallery picker (ui.ImagePickerActivity) for a result. The
// result (RESULT_OK) holds the picked images under EXTRA_IMAGE_LIST. Mode 1 picks up to selectLimit images, mode 0
// one. The image loader is shared by the picker and ui.ImagePreViewActivity.
package me.wangyi.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import me.wangyi.imagepicker.model.Image;
import me.wangyi.imagepicker.ui.ImagePickerActivity;

public class ImagePicker {

    public static final String EXTRA_IMAGE_LIST = "extra_image_list";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTIPLE = 1;

    /** Shows an image in a cell of the picker or the preview; null shows the file itself. */
    public static ImageLoader imageLoader;

    private int mode = MODE_MULTIPLE;
    private int selectLimit = 9;
    private int requestCode;

    public interface ImageLoader {
        void displayImage(ImageView imageView, Image image);
    }

    public ImagePicker mode(int mode) {
        this.mode = mode;
        return this;
    }

    public ImagePicker imageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public ImagePicker selectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
        return this;
    }

    public ImagePicker requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_MODE, mode);
        intent.putExtra(ImagePickerActivity.EXTRA_SELECT_LIMIT, mode == MODE_SINGLE ? 1 : selectLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows image in imageView through the shared loader. */
    public static void display(ImageView imageView, Image image) {
        if (imageLoader != null) {
            imageLoader.displayImage(imageView, image);
        } else {
            imageView.setImageURI(android.net.Uri.fromFile(new java.io.File(image.getPath())));
        }
    }
}
