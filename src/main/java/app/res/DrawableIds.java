/*
 * Holds image resource ids as static int constants. Fields with a literal value are compile-time
 * constants that javac copies into every class that reads them, so changing one means recompiling
 * those callers. The fields declared without a value get theirs from the generated R class when
 * the static block runs at class initialization.
 */
package app.res;

import com.realsil.bbpro.R;

public abstract class DrawableIds {
    public static final int arrow_single_choice_blue = 2131689472;
    /**
     * Declared without a value, so Java requires the static block to assign it exactly once;
     * dropping its assignment there stops compilation.
     */
    public static final int device_type_av;
    public static final int ic_bt_headphones_a2dp;
    public static final int ic_bt_headset_hfp;
    public static final int ic_bt_misc_hid;
    public static final int device_type_computer;
    public static final int device_type_health;
    public static final int device_type_imaging;
    public static final int device_type_network;
    public static final int device_type_phone;
    /**
     * device_type_remote_control, device_type_tv and device_type_usb are literals, while the other
     * device_type_ fields come from R.mipmap, so a change to this group means checking where each
     * field's value comes from.
     */
    public static final int device_type_remote_control = 2131689481;
    public static final int device_type_toy;
    public static final int device_type_tv = 2131689483;
    public static final int device_type_unknown;
    public static final int device_type_usb = 2131689485;
    public static final int device_type_wear;
    public static final int ic_launcher = 2131689533;
    public static final int ic_launcher_round = 2131689534;
    public static final int rtk_support_ic_arrow_right = 2131689596;
    public static final int rtk_support_ic_phone = 2131689597;
    public static final int rtk_support_ic_rssi_0_bar = 2131689598;
    public static final int rtk_support_ic_rssi_1_bar = 2131689599;
    public static final int rtk_support_ic_rssi_2_bar = 2131689600;
    public static final int rtk_support_ic_rssi_3_bar = 2131689601;

    static {
        // The first three assignments read R.drawable and the rest read R.mipmap; the field names
        // do not show which resource type an id belongs to.
        ic_bt_headphones_a2dp = R.drawable.ic_bt_headphones_a2dp;
        ic_bt_headset_hfp = R.drawable.ic_bt_headset_hfp;
        ic_bt_misc_hid = R.drawable.ic_bt_misc_hid;
        device_type_av = R.mipmap.device_type_av;
        device_type_computer = R.mipmap.device_type_computer;
        device_type_health = R.mipmap.device_type_health;
        device_type_imaging = R.mipmap.device_type_imaging;
        device_type_network = R.mipmap.device_type_network;
        device_type_phone = R.mipmap.device_type_phone;
        device_type_toy = R.mipmap.device_type_toy;
        device_type_unknown = R.mipmap.device_type_unknown;
        device_type_wear = R.mipmap.device_type_wear;
    }
}
