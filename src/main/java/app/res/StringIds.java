/*
 * Supplies string resource ids as int constants, which callers turn into text through the Android
 * resource lookup. Most fields are literal constant variables that javac inlines into callers, so
 * a change to one needs those callers recompiled. The rest are filled from R.string in the static
 * block when the class first initializes. Some names here also appear in other id classes with
 * other values, such as menu_scan, menu_stop, rtksdk_menu_scan_mode and rtksdk_scanner_empty.
 */
package app.res;

import com.realsil.bbpro.R;

public abstract class StringIds {
    /**
     * A literal id is a plain number to the compiler, so any value compiles. An id that no string
     * resource owns makes the Android string lookup throw Resources.NotFoundException at run time.
     */
    public static final int app_name = 2131886115;
    /**
     * cancel and ok sit alongside rtk_cancel, rtk_ok, rtksdk_action_cancel and
     * rtksdk_permission_cancel. Each is a separate resource with its own id, so choosing one over
     * another changes which text is shown.
     */
    public static final int cancel = 2131886164;
    /**
     * menu_scan and menu_stop here are string ids. ViewIds has fields with the same names that
     * hold view ids, and the two pairs are not interchangeable.
     */
    public static final int menu_scan = 2131886342;
    public static final int menu_stop = 2131886343;
    public static final int ok = 2131886416;
    public static final int rtk_action_bt_scan_filter = 2131886468;
    public static final int rtk_action_bt_unbond_alldevices = 2131886469;
    public static final int rtk_alert_no_download_view_find_please_download_one = 2131886470;
    public static final int rtk_alert_no_filebrowser_message = 2131886471;
    public static final int rtk_alert_no_filebrowser_title = 2131886472;
    public static final int rtk_button_privacy_agree = 2131886478;
    public static final int rtk_button_privacy_disagree = 2131886479;
    public static final int rtk_button_privacy_reject = 2131886480;
    /**
     * rtk_cancel, rtk_message_exit_app and rtk_ok take their values from R.string at class
     * initialization rather than from a literal.
     */
    public static final int rtk_cancel;
    public static final int rtk_message_exit_app;
    public static final int rtk_ok;
    public static final int rtk_pref_category_title_bt_scan_filter_device_name = 2131886516;
    public static final int rtk_pref_title_background_run = 2131886517;
    public static final int rtk_pref_title_bt_scan_filter_addr = 2131886518;
    public static final int rtk_pref_title_bt_scan_filter_connectable = 2131886519;
    public static final int rtk_pref_title_bt_scan_filter_name = 2131886520;
    public static final int rtk_pref_title_bt_scan_filter_name_fuzz_match = 2131886521;
    public static final int rtk_pref_title_bt_scan_filter_name_nullable = 2131886522;
    public static final int rtk_pref_title_bt_scan_filter_rssi = 2131886523;
    public static final int rtk_pref_title_bt_scan_filter_service_uuid = 2131886524;
    public static final int rtk_pref_title_bt_scan_filter_service_uuid_hogp = 2131886525;
    public static final int rtk_pref_title_bt_scan_filter_service_uuid_hogp_summary = 2131886526;
    public static final int rtk_pref_title_bt_scan_filter_sort = 2131886527;
    public static final int rtk_pref_title_bt_scan_mechanism = 2131886528;
    public static final int rtk_pref_title_bt_scan_mode = 2131886529;
    public static final int rtk_pref_title_category_quick_start = 2131886530;
    public static final int rtk_pref_title_scan_filter = 2131886531;
    public static final int rtk_pref_title_upgrade = 2131886532;
    /**
     * rtk_summaryOff, rtk_summaryOn and rtk_summaryOn_upgrade are literals, while the nearby
     * rtk_switchTextOff and rtk_switchTextOn are read from R.string.
     */
    public static final int rtk_summaryOff = 2131886533;
    public static final int rtk_summaryOn = 2131886534;
    public static final int rtk_summaryOn_upgrade = 2131886535;
    public static final int rtk_support_formated_log_time = 2131886536;
    public static final int rtk_support_location_off_tip = 2131886537;
    public static final int rtk_support_permission_button_set = 2131886538;
    public static final int rtk_support_permission_subtitle_background_running = 2131886539;
    public static final int rtk_support_permission_subtitle_battery_optimize = 2131886540;
    public static final int rtk_support_permission_subtitle_location = 2131886541;
    public static final int rtk_support_permission_subtitle_notiifcation = 2131886542;
    public static final int rtk_support_permission_subtitle_storage = 2131886543;
    public static final int rtk_support_permission_title_background_running = 2131886544;
    public static final int rtk_support_permission_title_battery_optimize = 2131886545;
    public static final int rtk_support_permission_title_location = 2131886546;
    public static final int rtk_support_permission_title_notification = 2131886547;
    public static final int rtk_support_permission_title_storage = 2131886548;
    public static final int rtk_support_title_permission = 2131886549;
    /**
     * These two are assigned in the static block, so they are not compile-time constants. Unlike
     * the literal fields, they cannot serve as case labels in a switch.
     */
    public static final int rtk_switchTextOff;
    public static final int rtk_switchTextOn;
    public static final int rtk_text_help = 2131886552;
    public static final int rtk_text_privacy_not_show_again = 2131886553;
    public static final int rtk_text_version = 2131886554;
    public static final int rtk_title_about = 2131886555;
    public static final int rtk_title_bt_scan_filter;
    public static final int rtk_title_device_info = 2131886557;
    public static final int rtk_title_help;
    public static final int rtk_title_loading;
    public static final int rtk_title_privacy_policy;
    public static final int rtk_title_privacy_user_agreement;
    public static final int rtk_title_settigns_developer_optoins = 2131886562;
    public static final int rtk_title_settings;
    public static final int rtk_title_support = 2131886564;
    public static final int rtk_title_user_agreement = 2131886565;
    public static final int rtk_toast_app_conflict;
    public static final int rtksdk_action_cancel;
    public static final int rtksdk_action_scan;
    public static final int rtksdk_button_checkupdate = 2131886569;
    public static final int rtksdk_button_clear = 2131886570;
    public static final int rtksdk_button_submit = 2131886571;
    public static final int rtksdk_copyright = 2131886572;
    public static final int rtksdk_device_bluetooth_address = 2131886573;
    /**
     * Same name as MenuIds.rtksdk_menu_scan_mode, but this is a string id with a different value.
     * Passing it where a menu id is expected asks for the wrong resource type.
     */
    public static final int rtksdk_menu_scan_mode = 2131886574;
    public static final int rtksdk_permission_cancel;
    public static final int rtksdk_permission_denied;
    public static final int rtksdk_permission_ok;
    /**
     * The five rtksdk_scan_mode_ string ids share their suffixes with the ViewIds
     * action_scan_mode_ fields, which are view ids. Nothing in this class links the two sets.
     */
    public static final int rtksdk_scan_mode_dual = 2131886578;
    public static final int rtksdk_scan_mode_gatt = 2131886579;
    public static final int rtksdk_scan_mode_gatt_strict = 2131886580;
    public static final int rtksdk_scan_mode_spp = 2131886581;
    public static final int rtksdk_scan_mode_spp_strict = 2131886582;
    /**
     * A literal string id. LayoutIds.rtksdk_scanner_empty, despite the same name, is a layout id
     * read from R.layout.
     */
    public static final int rtksdk_scanner_empty = 2131886583;
    public static final int rtksdk_scanner_subtitle_available_devices;
    public static final int rtksdk_scanner_subtitle_bonded_devices;
    public static final int rtksdk_title_scanner;
    public static final int rtksdk_title_select_file;
    public static final int rtksdk_toast_bt_enable;
    public static final int rtksdk_toast_bt_not_enable;
    public static final int unknown_device;

    static {
        // Runs once, on the first read of a field that is not a compile-time constant. Code that
        // reads only the literal fields never runs this block.
        rtk_cancel = R.string.rtk_cancel;
        rtk_message_exit_app = R.string.rtk_message_exit_app;
        rtk_ok = R.string.rtk_ok;
        rtk_switchTextOff = R.string.rtk_switchTextOff;
        rtk_switchTextOn = R.string.rtk_switchTextOn;
        rtk_title_bt_scan_filter = R.string.rtk_title_bt_scan_filter;
        rtk_title_help = R.string.rtk_title_help;
        rtk_title_loading = R.string.rtk_title_loading;
        rtk_title_privacy_policy = R.string.rtk_title_privacy_policy;
        rtk_title_privacy_user_agreement = R.string.rtk_title_privacy_user_agreement;
        rtk_title_settings = R.string.rtk_title_settings;
        rtk_toast_app_conflict = R.string.rtk_toast_app_conflict;
        rtksdk_action_cancel = R.string.rtksdk_action_cancel;
        rtksdk_action_scan = R.string.rtksdk_action_scan;
        rtksdk_permission_cancel = R.string.rtksdk_permission_cancel;
        rtksdk_permission_denied = R.string.rtksdk_permission_denied;
        rtksdk_permission_ok = R.string.rtksdk_permission_ok;
        rtksdk_scanner_subtitle_available_devices = R.string.rtksdk_scanner_subtitle_available_devices;
        rtksdk_scanner_subtitle_bonded_devices = R.string.rtksdk_scanner_subtitle_bonded_devices;
        rtksdk_title_scanner = R.string.rtksdk_title_scanner;
        rtksdk_title_select_file = R.string.rtksdk_title_select_file;
        rtksdk_toast_bt_enable = R.string.rtksdk_toast_bt_enable;
        rtksdk_toast_bt_not_enable = R.string.rtksdk_toast_bt_not_enable;
        // Each assignment here names an R.string field of the same name, so removing or renaming
        // that string resource breaks compilation here rather than at run time.
        unknown_device = R.string.unknown_device;
    }
}
