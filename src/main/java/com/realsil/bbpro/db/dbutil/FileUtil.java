/*
 * Copies one file byte for byte to a new path, creating the target's folders first and overwriting
 * any file already there.
 */
package com.realsil.bbpro.db.dbutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {
    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：/sdcard/text.txt
     * @param newPath String 复制后路径 如：/mnt/sdcard/text.txt
     */
    public static void CopySingleFile(String oldPath, String newPath) {
        // Every failure is printed and swallowed, so callers cannot tell whether the copy
        // happened.
        try {
            File oldFile = new File(oldPath);
            File file1 = new File(newPath);
            File parentFile = file1.getParentFile();
            // Target folders are created even when the source is missing.
            if (!parentFile.exists()) {//如果文件夹不存在
                parentFile.mkdirs();//创建文件夹
            }
            // A missing source is not an error; nothing is copied.
            if (oldFile.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                byte[] buffer = new byte[1024];
                int byteread = 0; //读取的字节数
                // Only byteread bytes are written, so a final 300-byte read does not also write
                // the rest of the 1024-byte buffer.
                while ((byteread = inStream.read(buffer)) != -1) {

                    fs.write(buffer, 0, byteread);

                }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
