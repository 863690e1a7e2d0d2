package util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a Parcelable (an AudioEq kept in the EQ tables as hex) into bytes and back.
 */
public final class ParcelableUtils {
    private ParcelableUtils() {
    }

    public static byte[] toBytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** The value the bytes hold, or null for none. */
    public static Object fromBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readParcelable(ParcelableUtils.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
