package uriutil;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The file path behind a uri: a file uri's path, a content uri's "_data" column, else its last
 * path segment.
 */
public final class FilePathResolver {
    private FilePathResolver() {
    }

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0
                        && cursor.getString(cursor.getColumnIndex("_data")) != null) {
                    return cursor.getString(cursor.getColumnIndex("_data"));
                }
            } catch (RuntimeException e) {
                // providers without a "_data" column fall back to the last segment
            }
        }
        return uri.getLastPathSegment();
    }
}
