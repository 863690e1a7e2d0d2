package app.res;

/**
 * Layout ids for inflating screens, dialogs and list items. As in the other id holders, fields
 * with a value on their declaration are inlined into callers, and the rest are read at runtime.
 */
public abstract class LayoutIds {
    public static final int actionbar_indeterminate_progress;
    public static final int rtk_activity_asset_html;
    public static final int rtk_activity_fragment = 2131493034;
    public static final int rtk_activity_settings;
    public static final int rtk_activity_splash = 2131493036;
    public static final int rtk_file_explorer_item = 2131493038;
    public static final int rtk_file_explorer_view = 2131493039;
    public static final int rtk_fragment_scanner = 2131493040;
    public static final int rtk_horizontal_progress_dialog;
    public static final int rtk_support_activity_fragment = 2131493042;
    public static final int rtk_support_activity_permission;
    public static final int rtk_support_activity_scanner;
    public static final int rtk_support_fragment_single_choice;
    public static final int rtk_support_itemview_menu;
    public static final int rtk_support_itemview_single_choice;
    public static final int rtk_support_itemview_usb_device;
    public static final int rtk_support_privacy_dialogview;
    /**
     * rtk_support_toolbar, rtk_toolbar and rtksdk_toolbar are three separate layouts with
     * different values. Swapping one for another inflates a different view tree.
     */
    public static final int rtk_support_toolbar = 2131493050;
    public static final int rtk_support_view_log = 2131493051;
    public static final int rtk_timeout_dialog;
    public static final int rtk_toolbar = 2131493053;
    public static final int rtksdk_activity_about = 2131493054;
    public static final int rtksdk_dialog_scanner;
    public static final int rtksdk_dialog_scanner_settings = 2131493056;
    public static final int rtksdk_file_item;
    public static final int rtksdk_fragment_select_file;
    public static final int rtksdk_scanner_category;
    public static final int rtksdk_scanner_device;
    public static final int rtksdk_scanner_empty;
    public static final int rtksdk_toolbar = 2131493062;
    public static final int view_adv_ver_seekbar = 2131493068;
    public static final int view_settings_item = 2131493069;

    static {
        // Runs once at class initialization. Every field declared above without a value must be
        // assigned here exactly once.
        actionbar_indeterminate_progress = 2131492892;
        rtk_activity_asset_html = 2131493033;
        rtk_activity_settings = 2131493035;
        rtk_horizontal_progress_dialog = 2131493041;
        rtk_support_activity_permission = 2131493043;
        rtk_support_activity_scanner = 2131493044;
        rtk_support_fragment_single_choice = 2131493045;
        rtk_support_itemview_menu = 2131493046;
        rtk_support_itemview_single_choice = 2131493047;
        rtk_support_itemview_usb_device = 2131493048;
        rtk_support_privacy_dialogview = 2131493049;
        rtk_timeout_dialog = 2131493052;
        rtksdk_dialog_scanner = 2131493055;
        rtksdk_file_item = 2131493057;
        rtksdk_fragment_select_file = 2131493058;
        rtksdk_scanner_category = 2131493059;
        rtksdk_scanner_device = 2131493060;
        rtksdk_scanner_empty = 2131493061;
    }
}
