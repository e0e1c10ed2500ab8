/*
 * Resolves a picture Uri to a file path: file URIs give their path, media and download document
 * URIs are mapped to their content rows, any other URI is queried directly for its DATA column,
 * and other document providers or failed lookups give null.
 */
package com.zxing.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path of a picture the gallery returned; null when it has none.
 */
public class UriUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme check ignores case, and the path is returned as it is.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id such as "image:42" yields 42 from the part after the colon,
                // which is the row _ID in the images table; an id without a colon is used whole.
                String[] split = docId.split(":");
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split.length > 1 ? split[1] : docId});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // A download document id must be a number, which is appended to the public
                    // downloads URI; an id that is not a number gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryData(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            // Document URIs from any other provider are not resolved.
            return null;
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Asks for the DATA column only, so getString(0) below reads it.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row counts; an empty result gives null.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // no DATA column for this uri
        } finally {
            // The cursor is closed on every path, including a return from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
