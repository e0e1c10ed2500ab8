// Replaces SVGAVideoEntity of SVGAPlayer-Android 2.x (com.opensource.svgaplayer), which no registry serves.
// A parsed SVGA animation: its canvas size, frame rate and frame count, its images, and its sprites - an image with
// a layout rectangle, transform and alpha for every frame.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {

    final float width;
    final float height;
    final int fps;
    final int frames;
    final Map<String, Bitmap> images = new HashMap<>();
    final List<Sprite> sprites = new ArrayList<>();

    SVGAVideoEntity(float width, float height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 1);
    }

    static final class Sprite {
        final String imageKey;
        final List<Frame> frames = new ArrayList<>();

        Sprite(String imageKey) {
            this.imageKey = imageKey;
        }
    }

    static final class Frame {
        final float alpha;
        final RectF layout;
        final Matrix transform;

        Frame(float alpha, RectF layout, Matrix transform) {
            this.alpha = alpha;
            this.layout = layout;
            this.transform = transform;
        }
    }
}
