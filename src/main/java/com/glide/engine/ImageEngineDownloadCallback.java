/*
 * Receives the result of ImageEngine.download: the loaded Drawable, or null when loading fails.
 */
package com.glide.engine;

import android.graphics.drawable.Drawable;

public interface ImageEngineDownloadCallback {
    /**
     * 下载结束回调
     *
     * @param drawable
     */
    void onImageEngineDownloaded(Drawable drawable);

}
