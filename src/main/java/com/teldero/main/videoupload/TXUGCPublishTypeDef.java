package com.teldero.main.videoupload;

/**
 * Stand-in for the types of Tencent's cloud VOD upload (TXUGCPublishTypeDef), which cannot be had
 * here: only the members the app uses. See TXUGCPublish.
 */
public class TXUGCPublishTypeDef {

    /** retCode of a finished publish. */
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_FILE_NOT_FOUND = 1003;

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static final class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static final class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
