/*
 * A single shared instance queries external video media for path, display name and duration,
 * sorted by DATE_ADDED descending, and turns each row into a TCVideoFileInfo. Column indices 0 to
 * 2 follow the projection order, so the two must change together. A SecurityException or a null
 * cursor yields an empty list instead of an error, and the finally block closes any cursor that
 * was opened.
 */
package com.teldero.main.ui.video.small_video.choose;

import android.database.Cursor;
import android.provider.MediaStore;

import com.teldero.main.application.TelderoMyApplication;

import java.util.ArrayList;

/**
 * Lists the device's videos (MediaStore) for the small-video gallery, newest first.
 */
public class TCVideoEditerMgr {

    private static final TCVideoEditerMgr instance = new TCVideoEditerMgr();

    public static TCVideoEditerMgr getInstance() {
        return instance;
    }

    public ArrayList<TCVideoFileInfo> getAllVideo() {
        ArrayList<TCVideoFileInfo> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        Cursor cursor = null;
        try {
            cursor = TelderoMyApplication.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                videos.add(new TCVideoFileInfo(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return videos;
    }
}
