/*
 * Copies bundled firmware images from the app assets to OTA paths given by FileUtils. A copy
 * happens only when the target file is missing, or when its MD5 differs from the expected digest,
 * in which case the stale file is deleted first. The class also matches device names, picks a
 * number from the stored device name, tests debuggable flags, and builds text where chosen words
 * are coloured and clickable.
 */
package com.realsil.bbpro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.io.File;

/***
 *@Describe 定制需求工具类
 */

public class YootinAppUtils {

    /**
     * @param context
     *@Describe 复制f_aid_ota.bin文件
     */
    public static void copyFAidOtaFile(Context context) {
        // The name only sets the target path; the file copied in comes from a differently named
        // asset.
        String fileName = "f_aid_ota.bin";
        String targetPath = FileUtils.getOtaFile(fileName);
        // If the file is missing it is copied; otherwise it is hashed and compared with the digest
        // below.
        if (!FileUtils.isFileExist(targetPath)) {
            AssetsUtil.putAssetsToSDCard(context, "f_aid_ota_combined.bin", targetPath);
        } else {
            File file = new File(targetPath);
            String firmWareMd5 = FileMD5Utils.getFileMD5(file);
            // The comparison ignores case, so upper- or lower-case hex digests both match.
            if (!firmWareMd5.equalsIgnoreCase("4a822308d1eee5ffbf1e12c7e59b961e")) {
                // A copy is made only if the delete succeeds; when deletion fails, the old file is
                // left in place.
                if (file.delete()) {
                    AssetsUtil.putAssetsToSDCard(context, "f_aid_ota_combined.bin", targetPath);
                }
            }
        }
    }

    /**
     * @param context
     * @param deviceId
     *@Describe 复制f_aid_ota.bin文件
     */
    public static void copyFAidOtaFile(Context context, int deviceId) {
        // Any deviceId without its own branch falls back to the default asset and digest set here.
        String targetFileMd5 = "4a822308d1eee5ffbf1e12c7e59b961e";
        String fileName = "f_aid_ota_combined.bin";
        // Example: 0x2002 selects the id-2002 asset and its digest; the target path below is the
        // same for every id, so calling with a different id later replaces the file, because its
        // hash no longer matches.
        if (deviceId == 0x2001) {
            fileName = "f_aid_ota_combined_id2001.bin";
            targetFileMd5 = "79ff46eb8ec3aa192e191c682c8662f3";
        } else if (deviceId == 0x2002) {
            fileName = "f_aid_ota_combined_id2002.bin";
            targetFileMd5 = "b681c190dc4b6c8c8eaba83895985705";
        } else if (deviceId == 0x2004) {
            fileName = "f_aid_ota_combined_id2004.bin";
            targetFileMd5 = "304e8e01ba8769b68853463bb7a84a64";
        } else if (deviceId == 0x2014) {
            fileName = "f_aid_ota_combined_id2014.bin";
            targetFileMd5 = "1798aaf1768cf855b718d0d1d2e43cd1";
        }

        String targetPath = FileUtils.getOtaFile("f_aid_ota.bin");
        if (!FileUtils.isFileExist(targetPath)) {
            AssetsUtil.putAssetsToSDCard(context, fileName, targetPath);
        } else {
            File file = new File(targetPath);
            String firmWareMd5 = FileMD5Utils.getFileMD5(file);
            if (!firmWareMd5.equalsIgnoreCase(targetFileMd5)) {
                if (file.delete()) {
                    AssetsUtil.putAssetsToSDCard(context, fileName, targetPath);
                }
            }
        }
    }

    /**
     * @param context
     *@Describe 复制f_aid5_ota.bin文件
     */
    public static void copyFAid5OtaFile(Context context) {
        // Same check-and-copy scheme, with its own asset, target name and digest.
        String fileName = "f_aid5_ota.bin";
        String targetPath = FileUtils.getOtaFile(fileName);
        if (!FileUtils.isFileExist(targetPath)) {
            AssetsUtil.putAssetsToSDCard(context, "f_aid5_ota_combined.bin", targetPath);
        } else {
            File file = new File(targetPath);
            String firmWareMd5 = FileMD5Utils.getFileMD5(file);
            if (!firmWareMd5.equalsIgnoreCase("8824ce95bac0b0e77dd3c9babcb860e0")) {
                if (file.delete()) {
                    AssetsUtil.putAssetsToSDCard(context, "f_aid5_ota_combined.bin", targetPath);
                }
            }
        }
    }

    /**
     * @param context
     *@Describe 复制f_aid6_ota.bin文件
     */
    public static void copyFAid6OtaFile(Context context) {
        // Same check-and-copy scheme, with its own asset, target name and digest.
        String fileName = "f_aid6_ota.bin";
        String targetPath = FileUtils.getOtaFile(fileName);
        if (!FileUtils.isFileExist(targetPath)) {
            AssetsUtil.putAssetsToSDCard(context, "f_aid6_ota_combined.bin", targetPath);
        } else {
            File file = new File(targetPath);
            String firmWareMd5 = FileMD5Utils.getFileMD5(file);
            if (!firmWareMd5.equalsIgnoreCase("cb3ad8d0685e3ac97ceb21d7aea229da")) {
                if (file.delete()) {
                    AssetsUtil.putAssetsToSDCard(context, "f_aid6_ota_combined.bin", targetPath);
                }
            }
        }
    }

    /**
     *@Describe 复制ZT_G01.bin文件
     */
    public static void copyZTG01OtaFile(Context context) {
        // Same check-and-copy scheme, with its own asset, target name and digest.
        String fileName = "ZT_G01.bin";
        String targetPath = FileUtils.getOtaFile(fileName);
        if (!FileUtils.isFileExist(targetPath)) {
            AssetsUtil.putAssetsToSDCard(context, "zt_g01_ota_combined.bin", targetPath);
        } else {
            File file = new File(targetPath);
            String firmWareMd5 = FileMD5Utils.getFileMD5(file);
            if (!firmWareMd5.equalsIgnoreCase("a2031f20dde71c6fb19b79c84a59d84f")) {
                if (file.delete()) {
                    AssetsUtil.putAssetsToSDCard(context, "zt_g01_ota_combined.bin", targetPath);
                }
            }
        }
    }

    /**
     * @param context
     * @param deviceId
     *@Describe 复制ZT_G01.bin文件
     */
    public static void copyZTG01OtaFile(Context context, int deviceId) {
        // For id 0x1001 only the asset name changes; the expected digest is the same for every id.
        String targetFileMd5 = "a2031f20dde71c6fb19b79c84a59d84f";
        String fileName = "zt_g01_ota_combined.bin";
        if (deviceId == 0x1001) {
            fileName = "zt_g01_ota_combined_id1001.bin";
        }

        String fileName1 = "ZT_G01.bin";
        String targetPath = FileUtils.getOtaFile(fileName1);
        if (!FileUtils.isFileExist(targetPath)) {
            AssetsUtil.putAssetsToSDCard(context, fileName, targetPath);
        } else {
            File file = new File(targetPath);
            String firmWareMd5 = FileMD5Utils.getFileMD5(file);
            if (!firmWareMd5.equalsIgnoreCase(targetFileMd5)) {
                if (file.delete()) {
                    AssetsUtil.putAssetsToSDCard(context, fileName, targetPath);
                }
            }
        }
    }

    /**
     * @param context
     * @param deviceId
     *@Describe 复制zt_g01_single_ota.bin文件
     */
    public static void copyZTG01SingleOtaFile(Context context, int deviceId) {
        // The asset name and the target name differ, so the copy ends up under the name in
        // fileName1.
        String fileName = "zt_g01_ota_single.bin";
        String targetFileMd5 = "405d477a112f80065e01b9d3b7488bc6";
        String fileName1 = "zt_g01_single_ota.bin";
        String targetPath = FileUtils.getOtaFile(fileName1);
        if (!FileUtils.isFileExist(targetPath)) {
            AssetsUtil.putAssetsToSDCard(context, fileName, targetPath);
        } else {
            File file = new File(targetPath);
            String firmWareMd5 = FileMD5Utils.getFileMD5(file);
            if (!firmWareMd5.equalsIgnoreCase(targetFileMd5)) {
                if (file.delete()) {
                    AssetsUtil.putAssetsToSDCard(context, fileName, targetPath);
                }
            }
        }
    }

    /**
     *@Describe 将复制文件到sd卡中
     */
    public static void copyOtaFile(Context context) {
        // Runs four independent checks, one after another; each one copies only when its own
        // target is missing or its digest differs.
        copyFAidOtaFile(context);
        copyFAid5OtaFile(context);
        copyFAid6OtaFile(context);
        copyZTG01OtaFile(context);
    }

    /**
     * The first two names must match the whole string, ignoring case; the rest match as
     * case-sensitive substrings. The argument must not be null.
     */
    public static boolean isYootinDevice(String device_name) {
        return device_name.equalsIgnoreCase("F-Aid") ||
                device_name.equalsIgnoreCase("F Aid") ||
                device_name.contains("Aid5") ||
                device_name.contains("Aid6") ||
                device_name.contains("Aid8") ||
                device_name.contains("UFO5") ||
                device_name.contains("ZT-G01");
    }

    /**
     * The same test as the method above, minus one substring, so every name accepted here is also
     * accepted there.
     */
    public static boolean isYootinOtaDevice(String device_name) {
        return device_name.equalsIgnoreCase("F-Aid") ||
                device_name.equalsIgnoreCase("F Aid") ||
                device_name.contains("Aid5") ||
                device_name.contains("Aid6") ||
                device_name.contains("Aid8") ||
                device_name.contains("ZT-G01");
    }

    public static int getJaldeTix() {
        int volume;
        // Reads the saved device name from the default preferences file; a stored value must
        // exist, because a missing key gives null.
        String device_name = SharedPreferencesUtils.getSharedStringData(AppConfig.mContext, SharedPreferencesSet.DEVICE_NAME);
        // Gives 50 when the name contains either of these substrings, and 70 otherwise.
        if (device_name.contains("Aid5") || device_name.contains("Aid6")) {
            volume = 50;
        } else {
            volume = 70;
        }

        return volume;
    }

    /**
     * @param context
     *@Describe 获取app是否是debug模式，true-debug模式，false-非debug模式。
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the debuggable bit in this app's flags; any exception gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param context
     * @param mPackageName
     *@Describe 获取其他app是否是debug模式
     */
    public static boolean isApkDebugAble(Context context, String mPackageName) {
        try {
            PackageInfo pkginfo = context
                    .getPackageManager()
                    .getPackageInfo(mPackageName,
                            ApplicationInfo.FLAG_SYSTEM);
            // A package that cannot be found throws inside the try, and the method then returns
            // false.
            if (pkginfo != null) {
                ApplicationInfo info = pkginfo.applicationInfo;
                return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Immutable holder for one clickable word: the text to find, its colour and its click handler.
     */
    public static class ClickTarget {
        public final String text;
        public final int color;
        public final View.OnClickListener listener;

        public ClickTarget(String text, int color, @NonNull View.OnClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Marks only the first occurrence of each target's text and skips targets that do not appear.
     * Example: in "Read terms now", target "terms" covers indexes 5 to 10. A ClickableSpan only
     * receives taps when the TextView uses a movement method such as LinkMovementMethod.
     */
    public static SpannableString createClickableSpan(Context context, String originalText, ClickTarget... targets) {
        SpannableString spannable = new SpannableString(originalText);

        for (ClickTarget target : targets) {
            String segment = target.text;
            int index = originalText.indexOf(segment);
            if (index < 0) continue;
            int end = index + segment.length();
            // The colour span and the clickable span cover the same range, so the word keeps its
            // colour and still responds to taps.
            spannable.setSpan(new ForegroundColorSpan(target.color),
                    index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    target.listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The default draw state applies the link colour and underline; the target
                    // colour then replaces that link colour.
                    super.updateDrawState(ds);
                    ds.setColor(target.color);
                    ds.setUnderlineText(true);
                }
            }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }
}
