/*
 * Gathers stateless static helpers: a permission-denied relay, position-to-Gravity mapping and
 * matching, StringBuilder helpers that append and then return or log the builder's full text
 * through ZLogger, and converters from small 1-based codes to constant names. The builder helpers
 * change the builder they are given, so its earlier contents appear in every result.
 */
package app.fragment.util;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import app.permission.PermissionCallback;

public abstract class MiscUtils {
    public static void notifyDenied(ArrayList permissions, boolean permanent, PermissionCallback permissionCallback) {
        // A missing callback makes the denial a silent no-op instead of a NullPointerException.
        if (permissionCallback == null) {
            return;
        }
        permissionCallback.onDenied(permissions, permanent);
    }

    // true when either the horizontal or the vertical part of gravity equals the mapped value
    public static boolean matchesGravity(int position, int gravity) {
        // The mask 7 keeps the horizontal bits and 0x70 the vertical ones, so each axis is
        // compared on its own. For example, position 4 maps to 5, and gravity 0x35 (48 | 5) masks
        // to 5 with 7, so it matches; gravity 0x30 gives 0 and 48, so it does not.
        int expected = MiscUtils.toGravity(position);
        if ((gravity & 7) == expected || (gravity & 0x70) == expected) {
            return true;
        }
        return false;
    }

    // maps a position index (1..8) to the matching Gravity flags
    public static int toGravity(int position) {
        // Results follow the Gravity constants: 1 none (0), 2 LEFT, 3 TOP, 4 RIGHT, 5 BOTTOM, 6
        // CENTER, 7 CENTER_HORIZONTAL, 8 CENTER_VERTICAL.
        if (position != 1) {
            if (position != 2) {
                if (position != 3) {
                    if (position != 4) {
                        if (position != 5) {
                            if (position != 6) {
                                if (position != 7) {
                                    if (position != 8) {
                                        // Any position outside 1..8 ends here, and throwing null
                                        // raises a NullPointerException.
                                        throw null;
                                    }
                                    return 16;
                                }
                                return 1;
                            }
                            return 17;
                        }
                        return 80;
                    }
                    return 5;
                }
                return 48;
            }
            return 3;
        }
        return 0;
    }

    /**
     * The appended part starts with a space and lists the view, its adapter, its layout manager
     * and its context; the returned string also includes whatever the builder held before.
     */
    public static String appendViewLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Formats with the default locale, so number output can vary by device; the builder keeps the
     * appended text after return.
     */
    public static String appendFormatted(String format, Object[] args, StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(String.format(format, args));
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    /**
     * Same as appendFormatted but with an explicit locale, so formatted numbers do not depend on
     * the device setting.
     */
    public static String appendFormattedLocale(Locale locale, String format, Object[] args, StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(String.format(locale, format, args));
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    /**
     * Returns the open builder rather than a string so callers can keep appending, e.g. ("a", 1,
     * "b", 2, "c") gives a1b2c.
     */
    public static StringBuilder buildMessage(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void doNothing() {
    }

    /**
     * Throws NullPointerException for every value; the argument is ignored.
     */
    public static void failUnreachable(int value) {
        throw null;
    }

    /**
     * Each log helper appends its value to the given builder, then logs the builder's whole text
     * at the level its name shows.
     */
    public static void logDebugInt(StringBuilder stringBuilder, int value) {
        stringBuilder.append(value);
        ZLogger.d(stringBuilder.toString());
    }

    public static void logWarnString(StringBuilder stringBuilder, String text) {
        stringBuilder.append(text);
        ZLogger.w(stringBuilder.toString());
    }

    public static void logWarnUuid(UUID uuid, StringBuilder stringBuilder) {
        stringBuilder.append(uuid.toString());
        ZLogger.w(stringBuilder.toString());
    }

    public static void logVerboseInt(StringBuilder stringBuilder, int value) {
        stringBuilder.append(value);
        ZLogger.v(stringBuilder.toString());
    }

    /**
     * Codes 1, 2 and 3 give SOURCE, TRANSFORMED and NONE; any other code gives the four-letter
     * string null, not a null reference.
     */
    public static String nameOfDataSource(int value) {
        if (value != 1) {
            if (value != 2) {
                return value != 3 ? "null" : "NONE";
            }
            return "TRANSFORMED";
        }
        return "SOURCE";
    }

    /**
     * Same pattern: 1 INITIALIZE, 2 SWITCH_TO_SOURCE_SERVICE, 3 DECODE_DATA, and anything else the
     * string null.
     */
    public static String nameOfDecodeStep(int value) {
        if (value != 1) {
            if (value != 2) {
                return value != 3 ? "null" : "DECODE_DATA";
            }
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        return "INITIALIZE";
    }

    /**
     * Codes run from 1 INITIALIZE to 6 FINISHED; 0, negatives and larger codes fall through to the
     * string null.
     */
    public static String nameOfStage(int value) {
        switch (value) {
            case 6: {
                return "FINISHED";
            }
            case 5: {
                return "ENCODE";
            }
            case 4: {
                return "SOURCE";
            }
            case 3: {
                return "DATA_CACHE";
            }
            case 2: {
                return "RESOURCE_CACHE";
            }
            case 1: {
                return "INITIALIZE";
            }
        }
        return "null";
    }

    /**
     * Codes 1 to 10 map in order from BEGIN_ARRAY to END_DOCUMENT, e.g. 5 gives NAME; any other
     * code gives the string null.
     */
    public static String nameOfJsonToken(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    if (value != 4) {
                        if (value != 5) {
                            if (value != 6) {
                                if (value != 7) {
                                    if (value != 8) {
                                        if (value != 9) {
                                            if (value != 10) {
                                                return "null";
                                            }
                                            return "END_DOCUMENT";
                                        }
                                        return "NULL";
                                    }
                                    return "BOOLEAN";
                                }
                                return "NUMBER";
                            }
                            return "STRING";
                        }
                        return "NAME";
                    }
                    return "END_OBJECT";
                }
                return "BEGIN_OBJECT";
            }
            return "END_ARRAY";
        }
        return "BEGIN_ARRAY";
    }
}
