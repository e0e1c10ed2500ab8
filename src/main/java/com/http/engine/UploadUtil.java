/*
 * Uploads one local file with extra form fields as a multipart POST and reports progress and
 * outcome to a listener. A single shared instance holds the listener; uploadFile captures it at
 * call time and calls initUpload with the file size. It then enqueues the request through
 * OkHttpUtil and ends with onUploadDone carrying one of the three result codes. Callbacks for the
 * network result run on OkHttp's thread, not the main thread.
 */
package com.http.engine;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 单文件上传（multipart/form-data），结果通过 OnUploadProcessListener 回调
 */
public class UploadUtil {

    /** 上传成功 */
    public static final int UPLOAD_SUCCESS_CODE = 1;
    /** 文件不存在 */
    public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    /** 服务器出错 */
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;

    /**
     * Created on the first getInstance call and shared by all callers, so the listener set on it
     * applies to every later upload.
     */
    private static UploadUtil uploadUtil;

    /**
     * Replacing the listener does not affect uploads already started, because uploadFile copies it
     * into a local.
     */
    private OnUploadProcessListener onUploadProcessListener;

    private UploadUtil() {
    }

    public static UploadUtil getInstance() {
        if (uploadUtil == null) {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /**
     * @param filePath   本地文件
     * @param fileKey    表单里文件的字段名
     * @param requestURL 上传地址
     * @param param      其它表单字段
     */
    public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> param) {
        final OnUploadProcessListener listener = onUploadProcessListener;
        File file = filePath == null ? null : new File(filePath);
        // A null path or a missing file reports UPLOAD_FILE_NOT_EXISTS_CODE on the caller's
        // thread, and no request is made.
        if (file == null || !file.exists()) {
            sendMessage(listener, UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
            return;
        }
        if (listener != null) {
            // Called with the size in bytes as an int before any bytes are sent.
            listener.initUpload((int) file.length());
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (param != null) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                // Null or empty values are left out of the form.
                if (!HttpTools.isEmpty(entry.getValue())) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        // The file part follows the other fields and is sent as generic binary data whatever the
        // file's real type.
        builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        final int fileSize = (int) file.length();
        Request request = new Request.Builder().url(requestURL).post(builder.build()).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    if (listener != null) {
                        // Progress is reported once, as the whole size, only after a successful
                        // status; there are no intermediate updates.
                        listener.onUploadProcess(fileSize);
                    }
                    sendMessage(listener, UPLOAD_SUCCESS_CODE, body);
                } else {
                    // A non-2xx status reports UPLOAD_SERVER_ERROR_CODE with the HTTP code, the
                    // same code that onFailure uses with the exception message.
                    sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + response.code());
                }
            }
        });
    }

    private void sendMessage(OnUploadProcessListener listener, int responseCode, String message) {
        if (listener != null) {
            listener.onUploadDone(responseCode, message);
        }
    }

    public interface OnUploadProcessListener {
        /** 上传响应 */
        void onUploadDone(int responseCode, String message);

        /** 上传中 */
        void onUploadProcess(int uploadSize);

        /** 准备上传 */
        void initUpload(int fileSize);
    }
}
