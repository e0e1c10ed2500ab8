/*
 * Crops an image and hands the result back through the com.kevin.crop intent keys. The input and
 * output URIs arrive under InputUri and OutputUri. The result goes back as RESULT_OK with the
 * output URI, or as UCrop.RESULT_ERROR with the throwable. initView picks the crop frame from the
 * cropType extra and loads the image. Tapping the title menu (确定) runs cropAndSaveImage, which
 * compresses the cropped bitmap into the output URI and finishes.
 */
package com.teldero.main.ui.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.kevin.crop.UCrop;
import com.kevin.crop.util.BitmapLoadUtils;

import java.io.OutputStream;

public class TelderoCropActivity extends TelderoBaseActivity {

    /**
     * Values accepted in the cropType extra. Values 1 to 5 select a built-in CropMode; 6 to 9 set
     * a fixed width:height ratio.
     */
    public final static int CROP_9_16 = 1;
    public final static int CROP_16_9 = 2;
    public final static int CROP_SQUARE = 3;
    public final static int CROP_CIRCLE = 4;
    public final static int CROP_CUSTOM = 5;
    public final static int CROP_164_180 = 6;
    public final static int CROP_164_110 = 7;
    public final static int CROP_320_200 = 8;
    public final static int CROP_375_568 = 9;

    private CropImageView mCropView;
    /**
     * Destination supplied by the caller; both the JPEG write and the result intent use it.
     */
    private Uri mOutputUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_crop);
    }

    @Override
    public void initView() {
        mCropView = (CropImageView) findViewById(R.id.cropImageView);
        // A missing cropType defaults to 3, which is CROP_SQUARE.
        final int type = getIntent().getIntExtra("cropType", 3);
        // Sets a starting mode before the switch. Cases 6 to 9 only apply a custom ratio on top of
        // it, for example 320:200 for CROP_320_200.
        mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        Uri uri = getIntent().getParcelableExtra("com.kevin.crop.InputUri");
        mOutputUri = getIntent().getParcelableExtra("com.kevin.crop.OutputUri");
        switch (type) {
            case CROP_9_16:
                mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case CROP_16_9:
                mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case CROP_SQUARE:
                mCropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                break;
            case CROP_CIRCLE:
                mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case CROP_CUSTOM:
                mCropView.setCropMode(CropImageView.CropMode.CUSTOM);
                break;
            case CROP_164_180:
                mCropView.setCustomRatio(164, 180);
                break;
            case CROP_164_110:
                mCropView.setCustomRatio(164, 110);
                break;
            case CROP_320_200:
                mCropView.setCustomRatio(320, 200);
                break;
            case CROP_375_568:
                mCropView.setCustomRatio(375, 568);
                break;
            default:
                mCropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                break;
        }
        // Loads a thumbnail of the input. mLoadCallback ignores both outcomes, so a failed load
        // shows no message here.
        mCropView.load(uri)
                .useThumbnail(true)
                .execute(mLoadCallback);
        setCommonTitle("裁剪");
        setCommonMenuText("确定");
    }

    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    @Override
    public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        showProgressDialog(getResources().getString(R.string.waiting));
        cropAndSaveImage();
    }


    /**
     * Writes the crop as JPEG at quality 85 straight to the caller's output URI, then recycles the
     * bitmap once compressed. A null crop or any exception records an error result and finishes.
     */
    private void cropAndSaveImage() {
        OutputStream outputStream = null;
        try {
            final Bitmap croppedBitmap = mCropView.getCroppedBitmap();
            if (croppedBitmap != null) {
                outputStream = getContentResolver().openOutputStream(mOutputUri);
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                croppedBitmap.recycle();
                setResultUri(mOutputUri);
            } else {
                setResultException(new NullPointerException("CropImageView.cropImage() returned null."));
                closeProgressDialog();
                finish();
            }
        } catch (Exception e) {
            setResultException(e);
            finish();
        } finally {
            // Runs on every path, including after an exception.
            BitmapLoadUtils.close(outputStream);
        }
    }

    private void setResultUri(Uri uri) {
        // The OK result is set before finishing, so the caller gets the URI under the same key it
        // supplied.
        setResult(RESULT_OK, new Intent().putExtra("com.kevin.crop.OutputUri", uri));
        closeProgressDialog();
        finish();
    }

    private void setResultException(Throwable throwable) {
        // Only records the error result; the callers finish the activity themselves.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.kevin.crop.Error", throwable));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
