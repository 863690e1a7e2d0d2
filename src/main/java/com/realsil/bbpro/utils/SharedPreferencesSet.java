/*
 * Holds the preference key names used with the inherited read and write helpers, so callers can
 * reach the keys and the helpers through one class.
 */
package com.realsil.bbpro.utils;

public class SharedPreferencesSet extends SharedPreferencesUtils {

    /**
     * These key fields are static but not final, so reassigning one changes which entry later
     * reads and writes use.
     */
    public static  String USER_ID="user_id";

    public static  String DEVICE_NAME="device_name";

    public static String RIGHT_COMPENSATION_EQ = "right_compensation_eq";

    public static String LEFT_COMPENSATION_EQ = "left_compensation_eq";

    public static String COMPANY_ID="company_id";

    public static String BLE_MAC="ble_mac";

    public static String IS_LEFT="is_left";

    public static String IS_OLDER = "is_older";

    public static String IS_FIRST_REQUEST_PERMISSIONS = "is_first_request_permissions";

    public static String AGREE_PRIVACY_PROTOCOL = "agree_privacy_protocol";

    // 是否使用跟随系统的语言设置
    public static String IS_SYSTEM_LANGUAGE = "is_system_language";
}
