/* Stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): no camera, encoder or decoder here; written from the app's callers. */
package com.tencent.ugc;

import android.widget.FrameLayout;

public class TXVideoEditConstants {
    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;

    public static class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static class TXSpeed {
        public int speedLevel;
        public long startTime;
        public long endTime;
    }

    public static class TXVideoInfo {
        public long duration;
        public int width;
        public int height;
    }
}
