/*
 * Manages the app's files under the parent of the external cache directory plus "files/". It
 * builds and creates folders there, appends text or bytes to log and data files, saves, loads,
 * scales and renames images, copies streams to disk, and deletes files and folder trees. Paths are
 * joined by plain string concatenation, so getFolderPath and getImgFolderPath return strings
 * ending in "/", and subfolder arguments such as "LogData/" must end in one too. Appends go
 * through getRolledFile, which renames a file once it reaches 500,000,000 bytes so that writing
 * continues in a fresh file at the same path.
 */
package com.realsil.bbpro.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Returns a File for filePath + fileName, joined with no separator, after creating the file if
     * it is missing. The size comes from available(), which for a file stream is the byte count
     * left to read, here the whole length. At 500,000,000 bytes or more the file is renamed with
     * the current millisecond time put in front of the name, so "dir/" + "a.txt" becomes
     * "dir/<millis>a.txt" and the returned path no longer exists. On an IOException the error is
     * logged and the same path is still returned.
     */
    public static File getRolledFile(String filePath, String fileName) {
        File file = new File(filePath + fileName);

        try {
            if (!file.exists()) {
            	file.createNewFile();
            }
        	
            FileInputStream input = new FileInputStream(file);
            long size = input.available();
            input.close();
            
            if (size >= 500000000) {
                file.renameTo(new File(filePath + System.currentTimeMillis() + fileName));
            }
        } catch (IOException e) {

            e.printStackTrace();
            LoggerUtil.e("fileutils","fileName = "+filePath+fileName);
        }
        
        return new File(filePath + fileName);
    }

    /**
     * save image data to sd card
     * imgName image name including extension
     */
    public static void saveImageToFolder(Bitmap bm, String imgName, int quality, Bitmap.CompressFormat format) {
        // Writes bm into the image folder under imgName, replacing any file of that name. A
        // quality of 0 is taken as 90, and any other value goes to Bitmap.compress as it is.
        // Exceptions are printed and swallowed, so the method returns normally even when nothing
        // was saved.
        String path = getImgFolderPath();

        if (quality == 0)
            quality = 90;

        File imgFile = new File(path, imgName);
        try {
            FileOutputStream out = new FileOutputStream(imgFile);
            // The stream is closed in finally, so the file handle is released even when compress
            // or flush fails.
            try {
                bm.compress(format, quality, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * write message to end of file
     */
    public static void appendToFile(String folder, String file, String msg, boolean needRollTag, String enc) {

        // A null or empty encoding falls back to UTF-8. An unknown encoding name makes getBytes
        // throw UnsupportedEncodingException, which is an IOException, so the catch below prints
        // it and nothing is written.
        if (TextUtils.isEmpty(enc))
            enc = "utf-8";

        String folderPath = getFolderPath();
        isExist(folderPath);
        // folder is appended with no separator, so either it ends in "/" (as "LogData/" does) or
        // the file name starts with one, as in LoggerUtil.saveLogFile, which passes "a" and
        // "/b.txt".
        String dirPath = folderPath + folder;
        isExist(dirPath);
        // getRolledFile has already renamed a file that reached the 500,000,000-byte limit, so the
        // size read below reaches that limit only if that rename did not take place.
        File recordDir = getRolledFile(dirPath, file);
        try {
            FileOutputStream out;

            if (!recordDir.exists()) {
                recordDir.createNewFile();
            }

            FileInputStream input = new FileInputStream(recordDir);
            long size = input.available();
            input.close();

            // an oversized file is cleared and the message is not written
            if (needRollTag && size >= 500000000) {
                recordDir.delete();
                recordDir.createNewFile();
                return;
            }
            // Passing true opens the file in append mode. A newline is added to each message
            // before it is encoded, so a message that already ends in "\n" leaves a blank line.
            out = new FileOutputStream(recordDir, true);
            try {
                msg = msg + "\n";
                byte b[] = msg.getBytes(enc);
                out.write(b);
            } finally {
                out.close();
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Deletes dir and everything beneath it depth first, and returns false for null or missing
     * input. Results from deleting children are not checked; the return value says only whether
     * dir itself was deleted, which fails if any child is still there.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        if (dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }

        return dir.delete();
    }

    /**
     * Does the same depth-first removal as deleteDir, but only for existing directories and
     * without returning a result: files go first, then subfolders by recursion, then the emptied
     * directory.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    public static void deleteFile(String filename) {
        // filename is relative to getFolderPath(), and a missing file is skipped without error.
        File file = new File(getFolderPath() + filename);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void deleteImageFile(String filename) {
        // filename is relative to the image folder.
        File file = new File(getImgFolderPath() + filename);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * delete one single file
     */
    public static boolean deleteOneFile(String url) {

        // Returns true only when url names an existing regular file and the delete succeeds;
        // directories and missing paths give false.
        File file = new File(url);

        if (file.isFile() && file.exists()) {
            return file.delete();
        }

        return false;
    }

    /**
     * get app log file path
     * the file is cleared once it grows too large
     */
    public static String getAPPLogFilePath(String logFilename) {
        // Returns the full path of logFilename inside the LogData folder, creating the folders and
        // an empty file if needed. An existing file of 50,000,000 bytes or more is deleted and
        // recreated empty before the path is returned; this limit is a tenth of the one used by
        // appendToFile.
        String folderPath = getFolderPath();
        isExist(folderPath);
        String logFolder = folderPath + "LogData/";
        isExist(logFolder);

        File logFile = new File(logFolder + logFilename);

        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return logFolder + logFilename;
        } else {

            FileInputStream input = null;
            try {
                input = new FileInputStream(logFile);
                long size = input.available();
                input.close();

                if (size >= 50000000) {
                	logFile.delete();
                	logFile.createNewFile();

                	// logFolder is reused to hold the full file path returned below, and both
                	// branches set it to the same value.
                	logFolder = logFolder + logFilename;
                } else {
                	logFolder = logFolder + logFilename;
                }

            } catch (Exception e) {
                // If the size cannot be read, the path is still returned and the file is left as
                // it was.
                return logFolder + logFilename;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return logFolder;
        }

    }

    /**
     * get all files from specified folder
     */
    public static List<File> getAllFiles(String s) {


        // Collects only the regular files directly inside s; subfolders are not entered. A path
        // that is not a directory, or cannot be listed, makes listFiles return null, which gives
        // an empty list.
        List<File> files = new ArrayList<File>();
        File dir = new File(s);
        File[] fs = dir.listFiles();
        if (fs == null) {
            return files;
        }
        for (int i = 0; i < fs.length; i++) {
            if (fs[i].isFile()) {      //check whether it is a file
                files.add(fs[i]);
                fs[i].getName();
            }
            fs[i].isDirectory();
        }

        return files;
    }

    /**
     * download路径
     */
    public static String getDownLoadPath() {
        // Unlike getImgFolderPath, the download path has no trailing "/", so callers must add one
        // before a file name.
        String dirPath = getFolderPath() + "download";
        isExist(dirPath);
        return dirPath;
    }

    /**
     * root path
     */
    public static String getFolderPath() {
        // The base is the parent of the external cache directory plus "/files", so a cache
        // directory ".../cache" gives ".../files/". AppConfig.mContext must be set before these
        // path helpers run, because each of them reads it.
        File filePath = AppConfig.mContext.getExternalCacheDir();
        String path = filePath.getParent();
        isExist(path);
        path = path + "/files";
        isExist(path);
        return path + "/";
    }

    /**
     * get image
     */
    public static Bitmap getImageFromSDCard(String fileName) {
        // Returns null when the file is absent. BitmapFactory.decodeFile also returns null when
        // the data cannot be decoded.
        String path = getImgFolderPath() + fileName;
        File file = new File(path);
        if (file.exists()) {

            Bitmap bm = BitmapFactory.decodeFile(path);
            return bm;
        } else {
            return null;
        }
    }

    /***
     * get image root path
     */
    public static String getImgFolderPath() {
        String path = getFolderPath() + "image";
        isExist(path);
        return path + "/";
    }

    /**
     * get ota file
     */
    public static String getOtaFile(String filename) {
        // Builds the same base as getFolderPath, adds an "ota" folder, and returns the path of
        // filename inside it without creating the file.
        File filePath = AppConfig.mContext.getExternalCacheDir();
        String path = filePath.getParent();
        isExist(path);
        path = path + "/files";
        isExist(path);
        path = path + "/ota";
        isExist(path);
        path = path + "/" + filename;

        return path;
    }

    /**
     * judge whether file exist,no, create one
     */
    public static void isExist(String path) {
        // Creates path and any missing parent directories when the path does not exist, without
        // reporting whether mkdirs succeeded. The existence check runs outside the class lock, and
        // the lock only makes the mkdirs calls run one at a time.
        File file = new File(path);
        if (!file.exists()) {
            synchronized (FileUtils.class) {
                file.mkdirs();
            }
        }
    }

    public static boolean isFileExist(String dstPath) {
        File file = new File(dstPath);

        return file.exists();
    }

    public static String readInternal(Context context, String fileName) throws IOException {
        // Reads the whole file at fileName into memory in 1024-byte reads and decodes it with the
        // platform's default charset.
        StringBuilder sb = new StringBuilder("");
        int length = 0;
        FileInputStream fis = new FileInputStream(fileName);

        byte[] buffer = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // read returns -1 at end of file, which ends the loop.
        while ((length = fis.read(buffer)) > 0) {

            bos.write(buffer, 0, length);

        }

        fis.close();
        sb.append(new String(bos.toByteArray()));
        return sb.toString();
    }

    /**
     * update image name
     */
    public static void renameForImage(String oldImgName, String newImgName) {
        // Both names are resolved inside the image folder.
        String path = getImgFolderPath();

        File filefrom = new File(path + oldImgName);
        File fileto = new File(path + newImgName);
        filefrom.renameTo(fileto);

    }

    /**
     * save file
     */
    public static void saveFile(Context context, String fileName, InputStream inputStream) {
        // A null name or null stream ends the call early, though a non-null stream is still
        // closed. The finally block below also closes the stream on the normal path, so the stream
        // passed in is closed on every return and the caller must not reuse it.
        if (fileName == null || inputStream == null) {
        	if(inputStream != null) {
        		try {
					inputStream.close();
				} catch (Exception e) {
				}
        	}
        	
            return;
        }

        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            int buffSize = 1024;
            bis = new BufferedInputStream(inputStream, buffSize);

            // Writes to getFolderPath() + fileName, replacing any existing file, and copies in
            // 1024-byte chunks until read returns -1.
            fos = new FileOutputStream(getFolderPath() + fileName);

            byte[] buffer = new byte[buffSize];
            int len = -1;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            // A failure partway through is only printed, which can leave a partial file behind.
            e.printStackTrace();
        } finally {
        	try {
        		inputStream.close();
			} catch (Exception e2) {
			}
        	
        	if(fos != null) {
        		try {
        			fos.close();
				} catch (Exception e2) {
				}
        	}
        	
        	if(bis != null) {
        		try {
        			bis.close();
				} catch (Exception e2) {
				}
        	}
        }
    }

    // Jpg图片保存到sdcard上
    public static void saveJPGImageToSDCard(Bitmap map, String strDirPath, int quality) {
        // The second argument is used as the file name inside the image folder, not as a folder
        // path.
        saveImageToFolder(map, strDirPath, quality, Bitmap.CompressFormat.JPEG);
    }

    // PNG图片保存到sdcard上
    public static void savePNGImageToSDCard(Bitmap map, String strDirPath, int quality) {
        saveImageToFolder(map, strDirPath, quality, Bitmap.CompressFormat.PNG);
    }

    /**
     * Stretches bitmap to exactly width by height with filtering. Each axis gets its own factor,
     * so the aspect ratio is not kept; scaling 200x100 to 100x100 uses factors 0.5 and 1.0.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }

        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        float scale = (float) sourceWidth;
        Matrix m = new Matrix();
        m.postScale(((float) width) / scale, ((float) height) / sourceHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, m, true);
    }

    public static String uriToPath(Context context, Uri uri) {
        // Resolves a content URI through the MediaStore DATA column of its first row, and a file
        // URI through its path. Any other scheme, an empty result or an exception during the query
        // gives null.
        String[] projection = {MediaStore.Images.Media.DATA};

        if ("content".equalsIgnoreCase(uri.getScheme())) {

            Cursor cursor = null;
            try {
                // getColumnIndexOrThrow throws when the column is absent. That exception, or the
                // one from a null cursor, lands in the empty catch and leads to a null result.
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static void writeGsensorTOfile(String fileName, String data, boolean msgTag) {
        // The Gsensor, SportData and MapLogData writers each append one line to their own
        // subfolder. They pass false, so only getRolledFile's rename limits the file size.
        appendToFile("Gsensor/", fileName, data, false, "utf-8");
    }

    /**
     * auto-roll
     */
    public static void writeSportTOfile(String fileName, String data, boolean msgTag) {
        appendToFile("SportData/", fileName, data, false, "utf-8");
    }

    /**
     * write data to the end of file
     */
    public static void writeTOfile(String fileName, String data, boolean msgTag) {
        String path = "MapLogData/";
        appendToFile(path, fileName, data, false, "utf-8");
    }

    /**
     * write data to the end of file, clearing the file once it grows too large
     */
    public static void writeTOfileAndActiveClear(String fileName, String data, boolean msgTag) {
        String path = "LogData/";
        // Passing true lets appendToFile empty the LogData file, instead of writing to it, once
        // the file has reached 500,000,000 bytes.
        appendToFile(path, fileName, data, true, "utf-8");
    }

    /**
     * write data to end of file including newline
     */
    public static void writeToFileInRoot(String fileName, String data, boolean msgTag) {
        String path = "LogData/";
        // Delegates to the four-argument overload, which writes to LogData/ without the clearing
        // step used by writeTOfileAndActiveClear.
        writeToFileInRoot(path, fileName, data, msgTag);
    }

    /**
     * write byte data to end file, no newline
     */
    public static void writeToFileInRoot(String dirPath, String fileName, byte[] bytes) {
        // write into sdcard
        String folderPath = getFolderPath();
        // The bytes are appended exactly as given, with no newline and no encoding step; file size
        // is limited only by getRolledFile's rename.
        isExist(folderPath);
        String dirPaht = folderPath + dirPath;
        isExist(dirPaht);
        File recordDir = getRolledFile(dirPaht, fileName);
        try {
            FileOutputStream out;

            if (!recordDir.exists()) {
                recordDir.createNewFile();
            }

            out = new FileOutputStream(recordDir, true);

            byte b[] = bytes;
            try {
                out.write(b);
            } finally {
                out.close();
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    public static void writeToFileInRoot(String dirPath, String fileName, String data, boolean msgTag) {
        // dirPath is joined to the root and then to fileName with no separators, so one of them
        // must supply the "/".
        appendToFile(dirPath, fileName, data, false, "utf-8");
    }

    public static void writeToFileInRoot(String dirPath, String fileName, String data, String enc, boolean msgTag) {
        // Works like the overload above but with an encoding chosen by the caller; a null or empty
        // encoding falls back to UTF-8 in appendToFile.
        appendToFile(dirPath, fileName, data, false, enc);
    }
}
