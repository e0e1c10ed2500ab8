// Replaces SVGAParser of SVGAPlayer-Android 2.x (com.opensource.svgaplayer), which no registry serves.
// Reads an SVGA file from the app's assets on a worker thread and reports the result on the main thread. Handles
// the zip form of the format (movie.spec JSON + PNG images); any other content (e.g. the protobuf-only form) is
// reported as an error.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips an asset on a new thread into an SVGAVideoEntity and posts it, or onError, to the main
 * thread. Unlike the library, it keeps only each frame's alpha, layout and transform, so the
 * spec's vector shapes and clip paths are dropped.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void parse(final String assetsName, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    InputStream in = context.getAssets().open(assetsName);
                    try {
                        entity = decode(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    entity = null;
                }
                final SVGAVideoEntity result = entity;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onComplete(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }, "SVGAParser").start();
    }

    static SVGAVideoEntity decode(InputStream in) throws Exception {
        String spec = null;
        Map<String, Bitmap> bitmaps = new HashMap<>();
        ZipInputStream zip = new ZipInputStream(in);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            String name = entry.getName();
            if (entry.isDirectory() || name.contains("..")) {
                continue;
            }
            byte[] bytes = readAll(zip);
            if (name.equals("movie.spec")) {
                spec = new String(bytes, "UTF-8");
            } else if (name.endsWith(".png")) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    bitmaps.put(name.substring(name.lastIndexOf('/') + 1, name.length() - 4), bitmap);
                }
            }
        }
        if (spec == null) {
            throw new IOException("no movie.spec");
        }
        JSONObject json = new JSONObject(spec);
        JSONObject movie = json.getJSONObject("movie");
        JSONObject viewBox = movie.getJSONObject("viewBox");
        SVGAVideoEntity entity = new SVGAVideoEntity((float) viewBox.getDouble("width"),
                (float) viewBox.getDouble("height"), movie.optInt("fps", 20), movie.optInt("frames", 1));
        JSONObject images = json.optJSONObject("images");
        if (images != null) {
            Iterator<String> keys = images.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Bitmap bitmap = bitmaps.get(images.getString(key));
                if (bitmap == null) {
                    bitmap = bitmaps.get(key);
                }
                if (bitmap != null) {
                    entity.images.put(key, bitmap);
                }
            }
        }
        JSONArray sprites = json.optJSONArray("sprites");
        for (int i = 0; sprites != null && i < sprites.length(); i++) {
            JSONObject s = sprites.getJSONObject(i);
            SVGAVideoEntity.Sprite sprite = new SVGAVideoEntity.Sprite(s.optString("imageKey"));
            JSONArray frames = s.optJSONArray("frames");
            for (int f = 0; frames != null && f < frames.length(); f++) {
                JSONObject frame = frames.getJSONObject(f);
                JSONObject layout = frame.optJSONObject("layout");
                RectF rect = layout == null ? new RectF() : new RectF((float) layout.optDouble("x", 0),
                        (float) layout.optDouble("y", 0),
                        (float) (layout.optDouble("x", 0) + layout.optDouble("width", 0)),
                        (float) (layout.optDouble("y", 0) + layout.optDouble("height", 0)));
                Matrix matrix = new Matrix();
                JSONObject t = frame.optJSONObject("transform");
                if (t != null) {
                    matrix.setValues(new float[]{
                            (float) t.optDouble("a", 1), (float) t.optDouble("c", 0), (float) t.optDouble("tx", 0),
                            (float) t.optDouble("b", 0), (float) t.optDouble("d", 1), (float) t.optDouble("ty", 0),
                            0, 0, 1});
                }
                sprite.frames.add(new SVGAVideoEntity.Frame((float) frame.optDouble("alpha", 0), rect, matrix));
            }
            entity.sprites.add(sprite);
        }
        return entity;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
