// Stand-in for the maker's SDK com.realsil.sdk.core.utility.FileUtils: file name suffix and the
// app's save folders on external storage.
package com.realsil.sdk.core.utility;

import android.os.Environment;

import java.io.File;

public final class FileUtils {
    /** Extension after the last dot, or null when the name has none. */
    public static String getSuffix(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? null : fileName.substring(dot + 1);
    }

    public static String getSuffix(File file) {
        return file == null ? null : getSuffix(file.getName());
    }

    /** The folder {@code dir} under external storage, created when missing. */
    public static File getSaveFolder(String dir) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir == null ? "" : dir);
        folder.mkdirs();
        return folder;
    }
}
