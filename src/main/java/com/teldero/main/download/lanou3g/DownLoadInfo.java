/*
 * Holds the state of one download: the source address, set once, and the total and received byte
 * counts, the file name and the absolute path, which DownloadManager fills in and updates as bytes
 * arrive.
 */
package com.teldero.main.download.lanou3g;

/**
 * 一次下载的信息：地址、总长度、已下载长度、文件名和保存路径
 */
public class DownLoadInfo {
    private String url;
    /**
     * Byte count of the body; set to 1 when the length is unknown, then to the bytes received so
     * far.
     */
    private long total;
    private long progress;
    private String fileName;
    private String fileABSUrl;

    public DownLoadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileABSUrl() {
        return fileABSUrl;
    }

    public void setFileABSUrl(String fileABSUrl) {
        this.fileABSUrl = fileABSUrl;
    }
}
