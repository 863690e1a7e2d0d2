/*
 * Holds permission names as String constants, each equal to the platform's android.permission.*
 * string of the same name, plus SDK checks for the newer ones. Each supports method compares
 * Build.VERSION.SDK_INT with one version code, so its result depends only on the device the app
 * runs on, never on what was granted.
 */
package permissions;

import android.os.Build;

/**
 * The runtime permissions the permission request knows by name (its debug check reads these
 * String constants), and the Android versions that bring the newer ones.
 */
public final class CoroutineScopeFactory {
    public static final String ACCEPT_HANDOVER = "android.permission.ACCEPT_HANDOVER";
    /**
     * A separate permission from the two foreground location ones, so it is not covered when those
     * are requested.
     */
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";
    /**
     * Pairs with supportsActivityRecognition (API 29, Q).
     */
    public static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    public static final String BIND_NOTIFICATION_LISTENER_SERVICE = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
    public static final String BIND_VPN_SERVICE = "android.permission.BIND_VPN_SERVICE";
    /**
     * BLUETOOTH and BLUETOOTH_ADMIN are the older names; BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT
     * and BLUETOOTH_SCAN are runtime permissions from API 31.
     */
    public static final String BLUETOOTH = "android.permission.BLUETOOTH";
    public static final String BLUETOOTH_ADMIN = "android.permission.BLUETOOTH_ADMIN";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";
    /**
     * Pairs with supportsManageExternalStorage (API 30, R); it is granted in a settings screen,
     * not through the runtime permission dialog.
     */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES";
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    /**
     * Pairs with supportsReadPhoneNumbers (API 26, O).
     */
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    public static final String SCHEDULE_EXACT_ALARM = "android.permission.SCHEDULE_EXACT_ALARM";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /** POST_NOTIFICATIONS, NEARBY_WIFI_DEVICES and READ_MEDIA_* exist from Android 13. */
    public static boolean supportsTiramisuPermissions() {
        // For example, SDK_INT 32 gives false and 33 gives true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean supportsManageExternalStorage() {
        // True from API 30 (R), the same level at which PermissionClickListener switches to the
        // all-files access screen.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean supportsActivityRecognition() {
        // True from API 29 (Q).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean supportsReadPhoneNumbers() {
        // True from API 26 (O).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
