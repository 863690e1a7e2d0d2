/*
 * Exposes two XML resource ids, both copied from R.xml when the static block runs at class
 * initialization, so neither is a compile-time constant.
 */
package app.res;

import com.realsil.bbpro.R;

public abstract class XmlIds {
    public static final int rtk_support_pref_bt_le_scanner_filter;
    public static final int rtk_support_pref_bt_scanner_filter;

    static {
        rtk_support_pref_bt_le_scanner_filter = R.xml.rtk_support_pref_bt_le_scanner_filter;
        rtk_support_pref_bt_scanner_filter = R.xml.rtk_support_pref_bt_scanner_filter;
    }
}
