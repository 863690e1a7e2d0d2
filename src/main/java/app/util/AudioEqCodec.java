package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.realsil.sdk.core.logger.ZLogger;

/**
 * Looks a caller's number up in the phone's contacts.
 */
public final class AudioEqCodec {
    private AudioEqCodec() {
    }

    /** The display name of the contact with this number, or null (none, or no permission). */
    public static String getContactName(Context context, String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            ZLogger.w(e.toString());
        }
        return null;
    }
}
