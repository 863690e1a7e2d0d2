/*
 * Provides layout resource ids as int constants, for code that inflates views. Literal fields are
 * constant variables that javac inlines into callers at compile time, while the others are read
 * from R.layout when the class initializes. Reading a literal field does not trigger that
 * initialization. Reading any other field does, and that runs the whole static block once.
 */
package app.res;

import com.realsil.bbpro.R;

public abstract class LayoutIds {
    public static final int actionbar_indeterminate_progress;
    public static final int rtk_activity_asset_html;
    /**
     * A literal must equal the id the resource build assigns to this layout. The fields copied
     * from R follow the build on their own.
     */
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
    public static final int rtk_support_toolbar = 2131493050;
    public static final int rtk_support_view_log = 2131493051;
    public static final int rtk_timeout_dialog;
    public static final int rtk_toolbar = 2131493053;
    public static final int rtksdk_activity_about = 2131493054;
    /**
     * rtksdk_dialog_scanner comes from R.layout, while rtksdk_dialog_scanner_settings just below
     * is a literal, so neighbouring names can get their values in different ways.
     */
    public static final int rtksdk_dialog_scanner;
    public static final int rtksdk_dialog_scanner_settings = 2131493056;
    public static final int rtksdk_file_item;
    public static final int rtksdk_fragment_select_file;
    public static final int rtksdk_scanner_category;
    public static final int rtksdk_scanner_device;
    /**
     * Shares its name with StringIds.rtksdk_scanner_empty, which is a string id with a different
     * value. The class name in front of the field decides which resource a caller gets.
     */
    public static final int rtksdk_scanner_empty;
    public static final int rtksdk_toolbar = 2131493062;
    public static final int view_adv_ver_seekbar = 2131493068;
    public static final int view_settings_item = 2131493069;

    static {
        // Each assignment here fills a field declared above without a value. Java's
        // definite-assignment rule makes the compiler reject a missing or repeated assignment, and
        // every R.layout field named here has to exist for the class to compile.
        actionbar_indeterminate_progress = R.layout.actionbar_indeterminate_progress;
        rtk_activity_asset_html = R.layout.rtk_activity_asset_html;
        rtk_activity_settings = R.layout.rtk_activity_settings;
        rtk_horizontal_progress_dialog = R.layout.rtk_horizontal_progress_dialog;
        rtk_support_activity_permission = R.layout.rtk_support_activity_permission;
        rtk_support_activity_scanner = R.layout.rtk_support_activity_scanner;
        rtk_support_fragment_single_choice = R.layout.rtk_support_fragment_single_choice;
        rtk_support_itemview_menu = R.layout.rtk_support_itemview_menu;
        rtk_support_itemview_single_choice = R.layout.rtk_support_itemview_single_choice;
        rtk_support_itemview_usb_device = R.layout.rtk_support_itemview_usb_device;
        rtk_support_privacy_dialogview = R.layout.rtk_support_privacy_dialogview;
        rtk_timeout_dialog = R.layout.rtk_timeout_dialog;
        rtksdk_dialog_scanner = R.layout.rtksdk_dialog_scanner;
        rtksdk_file_item = R.layout.rtksdk_file_item;
        rtksdk_fragment_select_file = R.layout.rtksdk_fragment_select_file;
        rtksdk_scanner_category = R.layout.rtksdk_scanner_category;
        rtksdk_scanner_device = R.layout.rtksdk_scanner_device;
        rtksdk_scanner_empty = R.layout.rtksdk_scanner_empty;
    }
}
