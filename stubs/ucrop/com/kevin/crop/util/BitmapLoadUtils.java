// Replaces BitmapLoadUtils of the kevin crop library (com.kevin.crop), which no registry serves.
// Only the member the app calls: closes a stream quietly.
package com.kevin.crop.util;

import java.io.Closeable;
import java.io.IOException;

public class BitmapLoadUtils {

    private BitmapLoadUtils() {
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more can be done with a stream that fails to close
            }
        }
    }
}
