/* Stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): no camera, encoder or decoder here; written from the app's callers. */
package com.tencent.ugc;

import android.graphics.Bitmap;

/** Reads nothing: there is no decoder here, so no frame and no info is ever returned. */
public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;

    public static synchronized TXVideoInfoReader getInstance() {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    public Bitmap getSampleImage(long time, String videoPath) {
        return null;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String videoPath) {
        return null;
    }
}
