/*
 * Builds the runtime permission names to request from boolean group flags, skipping the groups the
 * running SDK level does not use. filterNotGranted then narrows such a list to the permissions
 * still missing. listMediaPermissions builds on listPermissions with only its record, post and
 * phone flags, then adds either the media permissions or the storage pair.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions the support screens ask for, by group, for the running Android release.
 */
public final class CoroutineScopeFactory {

    private CoroutineScopeFactory() {
    }

    public static ArrayList<String> listPermissions(Context context, boolean storage, boolean bluetooth,
            boolean location, boolean record, boolean post, boolean phone, boolean contacts,
            boolean camera, boolean audio) {
        ArrayList<String> list = new ArrayList<>();
        // The storage pair is added only below API 33 (TIRAMISU); from API 33 on, the storage flag
        // adds nothing here.
        if (storage && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The Bluetooth runtime pair is added only from API 31 (S); on older releases this flag
        // adds nothing.
        if (bluetooth && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        // Fine and coarse location are always added together, with no SDK check.
        if (location) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (record) {
            list.add(Manifest.permission.RECORD_AUDIO);
        }
        // Like READ_MEDIA_AUDIO below, this is added only from API 33; on older releases the post
        // and audio flags add nothing.
        if (post && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        if (phone) {
            list.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (contacts) {
            list.add(Manifest.permission.READ_CONTACTS);
        }
        if (camera) {
            list.add(Manifest.permission.CAMERA);
        }
        if (audio && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.READ_MEDIA_AUDIO);
        }
        // The order follows the checks above: for example, on API 34 with only bluetooth and
        // location set, the result is [BLUETOOTH_SCAN, BLUETOOTH_CONNECT, ACCESS_FINE_LOCATION,
        // ACCESS_COARSE_LOCATION].
        return list;
    }

    /**
     * Files, videos and images: the media permissions from Android 13, external storage before.
     */
    public static ArrayList<String> listMediaPermissions(Context context, boolean file, boolean video,
            boolean image, boolean record, boolean post, boolean phone) {
        // Only record, post and phone pass through; every other group of listPermissions is off
        // here.
        ArrayList<String> list = listPermissions(context, false, false, false, record, post, phone,
                false, false, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (video) {
                list.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            // From API 33 a file request maps to READ_MEDIA_IMAGES, the same as image, so file and
            // image together still add it only once.
            if (image || file) {
                list.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else if (file || video || image) {
            // Below API 33, any mix of file, video and image adds the storage pair once.
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list;
    }

    /**
     * Each permission is checked on its own against the context. The result keeps input order and
     * is empty when all are granted.
     */
    public static String[] filterNotGranted(Context context, List<String> permissions) {
        ArrayList<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        return needed.toArray(new String[0]);
    }
}
