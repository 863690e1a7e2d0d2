/*
 * Holds view ids as int constants, the kind used with findViewById or to match a menu item by id.
 * Literal fields are constant variables copied into callers at compile time, so they can be switch
 * case labels. The others are taken from R.id when the static block runs at class initialization,
 * and they cannot be case labels. Some names here repeat names in other id classes, such as
 * menu_scan and menu_stop in StringIds, but hold view ids with separate values.
 */
package app.res;

import com.realsil.bbpro.R;

public abstract class ViewIds {
    /**
     * action_scan comes from R.id, while the five action_scan_mode_ fields below are literals. A
     * switch over menu ids can use the literal ones as case labels but not this one.
     */
    public static final int action_scan;
    public static final int action_scan_mode_dual = 2131296330;
    public static final int action_scan_mode_gatt = 2131296331;
    public static final int action_scan_mode_gatt_strict = 2131296332;
    public static final int action_scan_mode_spp = 2131296333;
    public static final int action_scan_mode_spp_strict = 2131296334;
    public static final int backgroundRunningCardView;
    public static final int batteryOptimizationCardView;
    /**
     * bottom, center, end, start and top, like gone, invisible, visible, none and single further
     * down, are literal ints in this class. Nothing here groups them apart from the other view
     * ids.
     */
    public static final int bottom = 2131296368;
    public static final int btnEnableStorage;
    public static final int btnReject;
    public static final int btnSetBackgroundRunning;
    public static final int btnSetBatteryOptimize;
    public static final int btnSetLocation;
    public static final int btnSetNotification;
    public static final int btnSubmit;
    /**
     * button_positive and btnSubmit are read from R.id, while button_submit is a literal. These
     * are three distinct ids, so a lookup with the wrong one finds a different view.
     */
    public static final int button_positive;
    public static final int button_submit = 2131296394;
    public static final int center = 2131296401;
    public static final int checkbox;
    public static final int devices_list;
    public static final int end = 2131296512;
    public static final int file_name;
    public static final int file_size;
    public static final int fragment_content;
    public static final int gone = 2131296548;
    public static final int invisible = 2131296583;
    public static final int ivDeviceType;
    public static final int ivHeader;
    public static final int iv_app = 2131296604;
    public static final int iv_arrow_right = 2131296605;
    public static final int iv_logo = 2131296608;
    public static final int iv_new_version = 2131296609;
    /**
     * listview, mRecyclerView and devices_list are separate R.id values. Looking up a view with an
     * id that its layout lacks makes findViewById return null.
     */
    public static final int listview;
    public static final int ll_bottom = 2131296649;
    public static final int ll_content = 2131296652;
    public static final int locationCardView;
    public static final int mRecyclerView;
    public static final int menu_refresh;
    public static final int menu_scan;
    public static final int menu_scan_filter;
    public static final int menu_stop;
    public static final int message;
    public static final int name;
    public static final int none = 2131296769;
    public static final int notificationCardView;
    public static final int progress;
    public static final int progress_number;
    public static final int rl_version = 2131296844;
    public static final int rootView = 2131296845;
    public static final int rssi;
    public static final int seekbar = 2131296876;
    public static final int separate_bottom = 2131296885;
    public static final int separate_middle = 2131296886;
    public static final int separate_top = 2131296887;
    public static final int set_name_tv = 2131296888;
    public static final int single = 2131296897;
    public static final int start = 2131296923;
    public static final int storageCardView;
    public static final int swipe_refresh_layout = 2131296944;
    public static final int text_scan_mode = 2131296971;
    public static final int textview_address;
    public static final int textview_device_class;
    public static final int textview_manufacturer_name;
    public static final int textview_name;
    public static final int textview_type;
    public static final int toolbar;
    public static final int toolbar_actionbar;
    public static final int top = 2131296997;
    public static final int tvAppName = 2131297009;
    public static final int tvDesc;
    public static final int tvLocationTip;
    public static final int tvLog = 2131297020;
    public static final int tvName;
    public static final int tvVersion = 2131297027;
    public static final int tv_bottom = 2131297029;
    public static final int tv_copyright = 2131297033;
    public static final int tv_device_bluetooth_address;
    public static final int tv_second_title = 2131297069;
    public static final int tv_sub_title = 2131297070;
    public static final int tv_title;
    public static final int tv_top = 2131297077;
    public static final int tv_version = 2131297082;
    public static final int tv_version_code = 2131297083;
    public static final int visible = 2131297104;
    /**
     * webView and webview are two fields, distinct because Java names are case-sensitive, and each
     * is read from its own same-spelled R.id entry. Swapping them selects a different view id.
     */
    public static final int webView;
    public static final int webview;
    /**
     * CW90 and CW270 sit after the other fields, out of alphabetical order. Declaration order has
     * no effect on their literal values.
     */
    public static final int CW90 = 2131296265;
    public static final int CW270 = 2131296264;

    static {
        // Runs once, when ViewIds is first initialized by a read of a field that is not a literal.
        // Each R.id field named here has to exist, or this class does not compile.
        action_scan = R.id.action_scan;
        backgroundRunningCardView = R.id.backgroundRunningCardView;
        batteryOptimizationCardView = R.id.batteryOptimizationCardView;
        btnEnableStorage = R.id.btnEnableStorage;
        btnReject = R.id.btnReject;
        btnSetBackgroundRunning = R.id.btnSetBackgroundRunning;
        btnSetBatteryOptimize = R.id.btnSetBatteryOptimize;
        btnSetLocation = R.id.btnSetLocation;
        btnSetNotification = R.id.btnSetNotification;
        btnSubmit = R.id.btnSubmit;
        button_positive = R.id.button_positive;
        checkbox = R.id.checkbox;
        devices_list = R.id.devices_list;
        file_name = R.id.file_name;
        file_size = R.id.file_size;
        fragment_content = R.id.fragment_content;
        ivDeviceType = R.id.ivDeviceType;
        ivHeader = R.id.ivHeader;
        listview = R.id.listview;
        locationCardView = R.id.locationCardView;
        mRecyclerView = R.id.mRecyclerView;
        menu_refresh = R.id.menu_refresh;
        menu_scan = R.id.menu_scan;
        menu_scan_filter = R.id.menu_scan_filter;
        menu_stop = R.id.menu_stop;
        message = R.id.message;
        name = R.id.name;
        notificationCardView = R.id.notificationCardView;
        progress = R.id.progress;
        progress_number = R.id.progress_number;
        rssi = R.id.rssi;
        storageCardView = R.id.storageCardView;
        textview_address = R.id.textview_address;
        textview_device_class = R.id.textview_device_class;
        textview_manufacturer_name = R.id.textview_manufacturer_name;
        textview_name = R.id.textview_name;
        textview_type = R.id.textview_type;
        toolbar = R.id.toolbar;
        toolbar_actionbar = R.id.toolbar_actionbar;
        tvDesc = R.id.tvDesc;
        tvLocationTip = R.id.tvLocationTip;
        tvName = R.id.tvName;
        tv_device_bluetooth_address = R.id.tv_device_bluetooth_address;
        tv_title = R.id.tv_title;
        webView = R.id.webView;
        webview = R.id.webview;
    }
}
