/*
 * Uploads a list of images one at a time and reports each outcome, then a final summary, to a
 * listener. The list passed in is the queue itself: its head is uploaded, then removed and
 * recorded as succeeded or failed before the next head starts. It must therefore be mutable, and
 * it is empty when the run finishes. Calling stop marks the run stopped and bumps generation so
 * late responses are dropped. A later start resumes with the images still queued and keeps earlier
 * results.
 */
package com.teldero.main.util;

import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.live.TelderoUpload;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件上传管理 先将文件按队列依次上传 然后回调list（上传失败的文件位置也回调） 自己添加到对应的list中 然后上传至自己接口
 *
 */

public class TelderoUploadFileUtil {

    /**
     * Only STARTED_STATE blocks start, and only STOP_STATE blocks result handling.
     */
    private static final int INITIAL_STATE = 0;
    private static final int STARTED_STATE = 1;
    private static final int STOP_STATE = 2;
    private static final int FINISHED_STATE = 3;

    private int state = INITIAL_STATE;

    // Bumped on stop so that results of requests issued before it are ignored.
    private int generation;

    private List<Image> images;
    private List<Image> imageUploadSuccess;
    private List<Image> imageUploadFailed;
    private Listener listener;

    public interface Listener {

        void onUploadFilesStart();

        void onUploadFileSuccess(Image image);

        void onUploadFileFailed(Image image);

        void onUploadFilesFinished(List<Image> imageUploadSuccess, List<Image> imageUploadFailed);
    }

    /**
     * The path is the local file or remote address to send. The url comes from the server
     * response, or is copied from a remote path.
     */
    public static class Image {
        private String path;
        private String url;//上传成功后会有url 所有定义url

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public TelderoUploadFileUtil(List<Image> images, Listener listener) {
        this.images = images;
        this.listener = listener;
        this.imageUploadSuccess = new ArrayList<>();
        this.imageUploadFailed = new ArrayList<>();

    }

    /**
     * Does nothing while a run is active, or when nothing is queued, including a null list.
     */
    @MainThread
    public void start() {
        if (state == STARTED_STATE)
            return;
        if (getImageSize() <= 0)
            return;

        state = STARTED_STATE;
        listener.onUploadFilesStart();

        uploadFirstImage();

    }

    @MainThread
    public void stop() {
        state = STOP_STATE;
        generation++;
    }

    private void uploadFirstImage() {
        // The queue is not empty here, because start and both result handlers check it before
        // calling.
        final Image first = images.get(0);
        final int uploadGeneration = generation;
        //如果是网络图片则直接成功
        if (first.getPath().startsWith("http") || first.getPath().startsWith("https")) {
            first.setUrl(first.getPath());
            onUploadImageSuccess(first);
            return;
        }
        // Posts the file under the form field "file" with the upload parameters. A response counts
        // as success only when the entity reports it, and then carries the url.
        postFileRequest(TelderoParams.upLoad(), "file", first.getPath(), TelderoUpload.class, new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity resultEntity, String message) {
                // A request sent before a stop carries an older generation and is ignored.
                if (uploadGeneration != generation)
                    return;

                if (resultEntity.isSuccesses()) {
                    TelderoUpload tmp = (TelderoUpload) resultEntity;
                    first.setUrl(tmp.getUrl());
                    onUploadImageSuccess(first);
                } else {
                    onUploadImageFailed(first);
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                if (uploadGeneration != generation)
                    return;

                onUploadImageFailed(first);

            }

        });
    }

    private void onUploadImageSuccess(Image image) {
        // Ignores results arriving while stopped and leaves the queue untouched.
        if (state == STOP_STATE)
            return;
        imageUploadSuccess.add(image);
        images.remove(image);
        listener.onUploadFileSuccess(image);
        // onUploadFilesFinished fires once, when the last queued image has been handled.
        if (images.isEmpty()) {
            state = FINISHED_STATE;
            listener.onUploadFilesFinished(imageUploadSuccess, imageUploadFailed);
        } else {
            uploadFirstImage();
        }
    }

    private void onUploadImageFailed(Image image) {
        if (state == STOP_STATE)
            return;
        imageUploadFailed.add(image);
        images.remove(image);
        listener.onUploadFileFailed(image);
        if (images.isEmpty()) {
            state = FINISHED_STATE;
            listener.onUploadFilesFinished(imageUploadSuccess, imageUploadFailed);
        } else {
            uploadFirstImage();
        }
    }

    private void postFileRequest(Map<String, String> params, String fileName, String filePath, Type resultType, RequestCallback requestCallback) {
        HttpRequestEngine.getInstance().postFileRequest(TelderoMyApplication.getApplication(), params, fileName, filePath, resultType, requestCallback);
    }

    public int getImageSize() {
        return images == null ? 0 : images.size();
    }

    /**
     * Returns the non-empty urls of succeeded images in upload order, so the result can be shorter
     * than the success list.
     */
    public List<String> getUploadImageUrls() {
        List<String> urls = new ArrayList<>();
        if (imageUploadSuccess == null || imageUploadSuccess.isEmpty())
            return urls;
        for (Image image : imageUploadSuccess) {
            if (!TextUtils.isEmpty(image.getUrl()))
                urls.add(image.getUrl());
        }
        return urls;
    }
}
