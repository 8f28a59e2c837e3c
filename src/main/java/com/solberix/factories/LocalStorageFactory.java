/*
 * Turns a shared Uri into a file path: a file Uri gives its path directly, and a content Uri asks
 * the provider for the _data column.
 */
package com.solberix.factories;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.solberix.utils.Logger;

public class LocalStorageFactory {

    /** The file path behind a file:// or content:// Uri, or null when it has none. */
    public static String getFilePathFromIntent(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            try {
                // The projection has one column, so column 0 is _data.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            return cursor.getString(0);
                        }
                    } finally {
                        // Closed in finally so the cursor is released even on the early return.
                        cursor.close();
                    }
                }
            } catch (RuntimeException e) {
                // a provider without a _data column has no file path
                Logger.error("getFilePathFromIntent: " + e);
            }
        }
        // Also reached for other schemes and for an empty cursor.
        return null;
    }
}
