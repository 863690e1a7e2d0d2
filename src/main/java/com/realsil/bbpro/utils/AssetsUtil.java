/*
 * Copies one asset into a file at a given path, creating missing parent folders, and on a read or
 * write failure logs it and deletes the target.
 */
package com.realsil.bbpro.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file of the app's assets to a path on the device's storage.
 */
public class AssetsUtil {

    public static void putAssetsToSDCard(Context context, String assetName, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // Writes only the bytes just read, since the last chunk is usually shorter than the
            // 8192-byte buffer.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            LoggerUtil.e("AssetsUtil", "putAssetsToSDCard: " + assetName + " " + e);
            // The asset is opened before the target, so a missing asset also deletes a file left
            // at the target by an earlier copy.
            if (target.exists() && !target.delete()) {
                LoggerUtil.e("AssetsUtil", "putAssetsToSDCard: cannot delete " + targetPath);
            }
        }
    }
}
