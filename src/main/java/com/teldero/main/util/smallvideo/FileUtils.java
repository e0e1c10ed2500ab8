package com.teldero.main.util.smallvideo;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file at this path; false when there was none or it could not be deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
