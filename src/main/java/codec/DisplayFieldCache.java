package codec;

import android.content.Context;

import com.realsil.bbpro.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Two things left under one name: the DisplayMetrics fields DisplayMetricsFixer found on the
 * system resources, and the text of a firmware-update error that has no entry in
 * R.array.connection_error_code.
 */
public final class DisplayFieldCache {
    public static ArrayList<Field> fields;

    public static String getErrorMessage(Context context, int errorCode) {
        return context.getString(R.string.rtk_dfu_error_message, errorCode);
    }
}
