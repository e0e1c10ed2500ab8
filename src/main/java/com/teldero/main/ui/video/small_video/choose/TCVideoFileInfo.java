package com.teldero.main.ui.video.small_video.choose;

import java.io.Serializable;

/**
 * A video file on the device, as listed by TCVideoEditerMgr for the gallery.
 */
public class TCVideoFileInfo implements Serializable {

    private String filePath;
    private String fileName;
    private long duration;

    public TCVideoFileInfo(String filePath, String fileName, long duration) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /** Duration in milliseconds. */
    public long getDuration() {
        return duration;
    }
}
