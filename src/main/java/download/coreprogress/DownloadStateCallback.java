package download.coreprogress;

/**
 * 下载进度回调，都在主线程
 */
public interface DownloadStateCallback {
    /** 开始下载，totalBytes 未知时为 -1 */
    void onUIProgressStart(long totalBytes);

    /** 进度 0-100 */
    void onUIProgressChanged(int progress);

    /** 下载完成 */
    void onUIProgressFinish();

    /** 下载失败或被取消 */
    void onUIProgressFailed();
}
