// Replaces CropImageView of SimpleCropView 1.1 (com.isseiaoki.simplecropview), which no registry serves.
// Written from the app's caller (TelderoCropActivity): shows an image fitted in the view with a crop frame of the
// chosen shape over it (the largest frame of that ratio, centred); a drag moves the frame within the image, and
// getCroppedBitmap cuts the framed part out of the image (masked to a circle in CIRCLE mode).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the loaded image fitted and centred, with the largest frame of the mode's ratio centred
 * over it. A drag inside the frame moves it within the image, and getCroppedBitmap cuts the framed
 * area out at the bitmap's resolution. Unlike SimpleCropView, a drag can only move the frame,
 * never resize it. No corner handles or guide lines are drawn.
 */
public class CropImageView extends ImageView {

    /**
     * Only five crop modes exist here; SimpleCropView also has others, such as FREE, SQUARE and
     * FIT_IMAGE.
     */
    public enum CropMode {
        RATIO_16_9(16, 9), RATIO_9_16(9, 16), CUSTOM(1, 1), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        private final int w;
        private final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.CIRCLE_SQUARE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        overlayPaint.setColor(0xBB000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        layoutFrame();
    }

    /** A frame of ratio x:y (CUSTOM mode). */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        customRatioX = ratioX;
        customRatioY = ratioY;
        cropMode = CropMode.CUSTOM;
        layoutFrame();
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    void loadAsync(final Uri uri, final boolean thumbnail, final LoadCallback callback) {
        final int maxSide = thumbnail ? Math.max(Math.max(getWidth(), getHeight()),
                getResources().getDisplayMetrics().widthPixels) : Integer.MAX_VALUE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                Throwable error = null;
                try {
                    decoded = decode(uri, maxSide);
                    if (decoded == null) {
                        error = new IOException("cannot decode " + uri);
                    }
                } catch (Throwable e) {
                    error = e;
                }
                final Bitmap result = decoded;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            setImageBitmap(result);
                        }
                        if (callback != null) {
                            if (failure != null) {
                                callback.onError(failure);
                            } else {
                                callback.onSuccess();
                            }
                        }
                    }
                });
            }
        }, "CropImageView-load").start();
    }

    private Bitmap decode(Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) in.close();
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) in.close();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /** Fits the image in the view and puts the largest frame of the mode's ratio in its centre. */
    private void layoutFrame() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0) {
            imageRect.setEmpty();
            frameRect.setEmpty();
            invalidate();
            return;
        }
        float scale = Math.min((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        float il = getPaddingLeft() + (vw - iw) / 2;
        float it = getPaddingTop() + (vh - ih) / 2;
        imageRect.set(il, it, il + iw, it + ih);
        float rx = cropMode == CropMode.CUSTOM ? customRatioX : cropMode.w;
        float ry = cropMode == CropMode.CUSTOM ? customRatioY : cropMode.h;
        float fw = iw;
        float fh = iw * ry / rx;
        if (fh > ih) {
            fh = ih;
            fw = ih * rx / ry;
        }
        frameRect.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || imageRect.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (isCircle()) {
            outside.addOval(frameRect, Path.Direction.CW);
        } else {
            outside.addRect(frameRect, Path.Direction.CW);
        }
        canvas.drawPath(outside, overlayPaint);
        if (isCircle()) {
            canvas.drawOval(frameRect, framePaint);
        } else {
            canvas.drawRect(frameRect, framePaint);
        }
    }

    private boolean isCircle() {
        return cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frameRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = frameRect.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveFrame(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the frame by (dx, dy), kept inside the image. */
    void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
        frameRect.offset(dx, dy);
        invalidate();
    }

    /** The framed part of the image, at the loaded image's resolution; null before an image is shown. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || frameRect.isEmpty()) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((frameRect.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((frameRect.top - imageRect.top) * scale));
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(frameRect.width() * scale)));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(frameRect.height() * scale)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
        if (cropped == bitmap) {
            // the caller may recycle the result: never hand out the shown image itself
            cropped = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, w, h), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, new Rect(0, 0, w, h), new Rect(0, 0, w, h), paint);
        cropped.recycle();
        return circle;
    }
}
