// Replaces SVGADrawable of SVGAPlayer-Android 2.x (com.opensource.svgaplayer), which no registry serves.
// Draws one frame of an SVGAVideoEntity, its canvas fitted into the drawable's bounds; nothing once cleared.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the current frame's bitmap sprites, each with its layout, transform and alpha, fitted and
 * centred in the bounds. Unlike the library's drawable, it draws no vector shapes or clip masks,
 * only images.
 */
public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int currentFrame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setCurrentFrame(int frame) {
        int next = Math.max(0, Math.min(frame, videoItem.frames - 1));
        if (next != currentFrame || cleared) {
            currentFrame = next;
            cleared = false;
            invalidateSelf();
        }
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        Rect bounds = getBounds();
        if (bounds.isEmpty() || videoItem.width <= 0 || videoItem.height <= 0) {
            return;
        }
        float scale = Math.min(bounds.width() / videoItem.width, bounds.height() / videoItem.height);
        int save = canvas.save();
        canvas.translate(bounds.left + (bounds.width() - videoItem.width * scale) / 2,
                bounds.top + (bounds.height() - videoItem.height * scale) / 2);
        canvas.scale(scale, scale);
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            if (currentFrame >= sprite.frames.size()) {
                continue;
            }
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            Bitmap bitmap = videoItem.images.get(sprite.imageKey);
            if (frame.alpha <= 0 || bitmap == null || frame.layout.isEmpty()) {
                continue;
            }
            int spriteSave = canvas.save();
            canvas.concat(frame.transform);
            paint.setAlpha((int) (frame.alpha * 255));
            canvas.drawBitmap(bitmap, null, frame.layout, paint);
            canvas.restoreToCount(spriteSave);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
