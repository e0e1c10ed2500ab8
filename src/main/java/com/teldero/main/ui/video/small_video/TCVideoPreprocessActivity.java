/*
 * Every start helper puts the source in extras under "path" or "draft", plus a "type". initData
 * runs the whole flow once: it picks the file, with the draft's film URL winning over "path", and
 * calls prepareEditer. prepareEditer loads the shared TCVideoEditerWrapper before the next screen
 * is started. Drafts also carry FROM_LOCAL, so the draft check must stay ahead of the type check
 * or drafts would go to the clip screen. The activity finishes itself in every branch.
 */
package com.teldero.main.ui.video.small_video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.bf.get.future.R;
import com.teldero.main.common.widget.smallvideo.TCVideoEditerWrapper;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.video.small_video.choose.TCVideoFileInfo;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

/**
 * 视频预处理: the step between a recorded, chosen, clipped or drafted video and the editor. It reads
 * the video, hands a fresh editor, the video's info and its thumbnails to TCVideoEditerWrapper, then
 * opens a chosen local video in TelderoVideoClipActivity and anything else in TelderoEditSmallVideoActivity.
 * A file that is no readable video ends here with a toast.
 */
public class TCVideoPreprocessActivity extends TelderoBaseActivity {

    /**
     * Type codes forwarded to the next screen; when no type is given, initData falls back to
     * FROM_LOCAL.
     */
    private static final int FROM_RECORD = 3;
    private static final int FROM_LOCAL = 4;
    /**
     * Thumbnails are sampled at i/10 of the duration for i = 0 to 9.
     */
    private static final int THUMBNAIL_COUNT = 10;

    public static void startActivityFromRecord(Context context, String videoPath, String coverPath, String musicId) {
        Intent intent = new Intent(context, TCVideoPreprocessActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("cover", coverPath);
        intent.putExtra("music", musicId);
        intent.putExtra("type", FROM_RECORD);
        context.startActivity(intent);
    }

    /**
     * Only the path is passed; name and duration are read again from the file in prepareEditer.
     */
    public static void startActivityFromLocalVideoChoose(Context context, TCVideoFileInfo info) {
        Intent intent = new Intent(context, TCVideoPreprocessActivity.class);
        intent.putExtra("path", info.getFilePath());
        intent.putExtra("type", FROM_LOCAL);
        context.startActivity(intent);
    }

    public static void startActivityFromDrafts(Context context, TelderoSmallVideoDraftBean draft) {
        Intent intent = new Intent(context, TCVideoPreprocessActivity.class);
        intent.putExtra("draft", draft);
        intent.putExtra("type", FROM_LOCAL);
        context.startActivity(intent);
    }

    /**
     * Lets the caller choose the type and a resolution; the other helpers leave "resolution"
     * unset, which initData reads as -1.
     */
    public static void startTCVideoPreprocessActivity(Context context, String videoPath, int type, String cover, int resolution) {
        Intent intent = new Intent(context, TCVideoPreprocessActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("cover", cover);
        intent.putExtra("type", type);
        intent.putExtra("resolution", resolution);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_video_preprocess);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", FROM_LOCAL);
        int resolution = intent.getIntExtra("resolution", -1);
        TelderoSmallVideoDraftBean draft = (TelderoSmallVideoDraftBean) intent.getSerializableExtra("draft");
        if (!prepareEditer(draft != null ? draft.getFilmUrl() : intent.getStringExtra("path"))) {
            Toast.makeText(this, "视频读取失败", Toast.LENGTH_SHORT).show();
        } else if (draft != null) {
            // A draft goes to the editor together with the draft itself, whatever its type.
            TelderoEditSmallVideoActivity.startEditSmallVideoActivity(this, type, resolution, draft);
        } else if (type == FROM_LOCAL) {
            TelderoVideoClipActivity.startVideoClipActivity(this, intent.getStringExtra("path"), type, resolution);
        } else {
            TelderoEditSmallVideoActivity.startEditSmallVideoActivity(this, intent.getStringExtra("path"),
                    intent.hasExtra("music") ? intent.getStringExtra("music") : "0", type, resolution);
        }
        // Finishing after the toast too means a failed read simply returns to the screen that
        // started this one.
        finish();
    }

    /**
     * Returns false when the file yields no info or setVideoPath returns non-zero, releasing the
     * new editer first. On success the wrapper is cleared before it is given the new editer, info
     * and thumbnails.
     */
    private boolean prepareEditer(String path) {
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(path);
        TXVideoEditer editer = new TXVideoEditer(this);
        if (info == null || editer.setVideoPath(path) != 0) {
            editer.release();
            return false;
        }
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        wrapper.clear();
        wrapper.setEditer(editer);
        wrapper.setTXVideoInfo(info);
        for (int i = 0; i < THUMBNAIL_COUNT; i++) {
            // With duration 20000 the samples are taken at 0, 2000, ..., 18000; null samples are
            // skipped, so the list may hold fewer than ten.
            Bitmap thumbnail = TXVideoInfoReader.getInstance().getSampleImage(info.duration * i / THUMBNAIL_COUNT, path);
            if (thumbnail != null) {
                wrapper.getAllThumbnails().add(thumbnail);
            }
        }
        return true;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
    }
}
