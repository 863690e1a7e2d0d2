/*
 * List helpers for the permission request. Arrays are turned into ArrayLists, with null giving an
 * empty list, and groups of arrays are joined. Permission lookup ignores case, and the app's
 * compiled manifest can be opened as an XML parser.
 */
package permission;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List helpers of the permission request: permission names compare case-insensitively.
 */
public final class ArrayUtils {

    public static <T> ArrayList<T> asArrayList(T[] array) {
        ArrayList<T> list = new ArrayList<>();
        // A null array gives an empty, modifiable list rather than null, so callers can add to the
        // result.
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }

    /** All groups in one list, in order. */
    public static <T> ArrayList<T> flatten(T[][] arrays) {
        ArrayList<T> list = new ArrayList<>();
        if (arrays != null) {
            // A null inner array adds nothing, through asArrayList; for example {{a,b},null,{c}}
            // gives [a,b,c].
            for (T[] array : arrays) {
                list.addAll(asArrayList(array));
            }
        }
        return list;
    }

    public static boolean equalsPermission(String permission1, String permission2) {
        // permission1 must not be null; a null permission2 just gives false.
        return permission1.equalsIgnoreCase(permission2);
    }

    public static boolean containsPermission(Collection<String> permissions, String permission) {
        // A linear scan that stops at the first match; an empty collection gives false.
        for (String item : permissions) {
            if (equalsPermission(item, permission)) {
                return true;
            }
        }
        return false;
    }

    /** A parser over the app's own AndroidManifest.xml, or null when it cannot be opened. */
    public static XmlResourceParser getManifestParser(Context context) {
        AssetManager assets = context.getAssets();
        try {
            // The caller gets the open parser and is the one to close it.
            return assets.openXmlResourceParser("AndroidManifest.xml");
        } catch (IOException | RuntimeException e) {
            // I/O and runtime failures both become null, so callers must check for null before
            // parsing.
            return null;
        }
    }
}
