/*
 * Computes a file's MD5 as lower-case hex by streaming it in 8 KB blocks; it returns null for a
 * null or missing file or on any error.
 */
package com.realsil.bbpro.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileMD5Utils {

    public static String getFileMD5(File file) {
        if (file == null ||!file.exists()) return null;
        // try-with-resources closes the stream on both success and failure.
        try (InputStream fis = new FileInputStream(file)) {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[8192];
            int byteCount;
            while ((byteCount = fis.read(bytes)) != -1) {
                digester.update(bytes, 0, byteCount);
            }
            byte[] digest = digester.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a negative byte as its unsigned value, so -1 becomes "ff" and the
                // result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
