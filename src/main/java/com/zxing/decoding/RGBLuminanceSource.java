/*
 * Converts a bitmap once, at construction, into one grey byte per pixel, row after row, which the
 * decoder reads through getRow and getMatrix.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The grey levels of a bitmap, for decoding a code from a picture.
 */
public final class RGBLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        // Alpha is ignored; only the red, green and blue bytes count.
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Example: white gives (255 + 510 + 255) / 4 = 255 and pure green gives 510 / 4 = 127;
            // values are stored as signed bytes, so 255 becomes -1 in the array.
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            // green counts twice, as the eye sees it
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // Reuses the caller's array when it is long enough; otherwise it allocates one exactly as
        // long as the width.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y starts at y * width, because the pixels were read with a stride equal to the
        // width.
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, not a copy.
        return luminances;
    }
}
