/*
 * Exposes two menu resource ids: one literal, and one read from R.menu at class initialization.
 */
package app.res;

import com.realsil.bbpro.R;

public abstract class MenuIds {
    public static final int rtksdk_menu_scan_mode = 2131623936;
    public static final int rtksdk_menu_scanner;

    static {
        rtksdk_menu_scanner = R.menu.rtksdk_menu_scanner;
    }
}
