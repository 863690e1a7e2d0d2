/*
 * Keeps a set of device settings in a preference store behind one process-wide instance: three
 * integers saved as decimal strings, five boolean switches, and the last active device address and
 * name. Each integer and boolean getter writes its default back when its key is missing, so the
 * first read also fills the store. The constructor reads all of those values once for its log
 * line, which seeds every missing key except the two last-active-device strings.
 * Companion.initialize(Context) must run before Companion.getInstance() returns anything but null.
 */
package com.realsil.bbpro.fastpair;

import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.core.logger.ZLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.prefs.BasePreferenceStore;

public final class FastPairSettingsHelper extends BasePreferenceStore {
    /**
     * Created in the static initializer and holds the singleton accessors.
     */
    public static final Companion Companion;
    public static final int PREF_MASK = 0;
    public static final String KEY_ENGAGED_ADV = "switch_engaged_adv";
    public static final String KEY_HFP = "switch_hfp";
    public static final String KEY_CASE = "switch_case";
    public static final String KEY_TOGGLE_FASTPAIR = "switch_toggle_fastpair";
    public static final String KEY_FASTPAIR_PRODUCT = "KEY_FASTPAIR_PRODUCT";
    public static final String KEY_FASTPAIR_CHIP_TYPE = "KEY_FASTPAIR_CHIP_TYPE";
    public static final String KEY_FASTPAIR_SCAN_FILTER_RSSI = "KEY_FASTPAIR_SCAN_FILTER_RSSI";
    public static final String KEY_FASTPAIR_LAST_ACTIVE_DEVICE = "KEY_FASTPAIR_LAST_ACTIVE_DEVICE";
    public static final String KEY_FASTPAIR_LAST_ACTIVE_DEVICE_NAME = "KEY_FASTPAIR_LAST_ACTIVE_DEVICE_NAME";
    public static final String KEY_A2DP = "switch_a2dp";
    /**
     * Set only inside Companion.initialize under the class lock; volatile so the unlocked null
     * checks there and in getInstance() see a fully built instance.
     */
    public static volatile FastPairSettingsHelper instance;

    static {
        Companion = new FastPairSettingsHelper.Companion(null);
    }

    public FastPairSettingsHelper(Context context, DefaultConstructorMarker marker) {
        super(context);
        // Each getter called here persists its default when its key is absent, so this log line
        // also writes defaults on first run. It comes after super(context) because the getters
        // read through the base store.
        ZLogger.v("isEngagedAdv:" + this.isEngagedAdv() + "\nisA2dpEnabled:" + this.isA2dpEnabled() + "\nisHfpEnabled:" + this.isHfpEnabled() + "\nisCaseEnabled:" + this.isCaseEnabled() + "\nisFastpairEnabled:" + this.isFastpairEnabled() + "\nproductType:" + this.getProductType() + "\nchipType:" + this.getChipType() + "\nscanRssiFilter:" + this.getScanRssiFilter() + "lastActiveDevice:" + this.getLastActiveDevice() + "/" + this.getLastActiveDeviceName());
    }

    /**
     * An absent or empty value stores "1" and returns 1, so a fresh store yields 1 and then holds
     * "1". A stored string that is not a decimal integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public final int getProductType() {
        String value = this.getString(KEY_FASTPAIR_PRODUCT, null);
        int resType;
        if(TextUtils.isEmpty(value)) {
            resType = 1;
            this.set("KEY_FASTPAIR_PRODUCT", String.valueOf(resType));
            return resType;
        } else {
            return Integer.parseInt(value);
        }
    }

    /**
     * Same scheme as getProductType(), with default 3.
     */
    public final int getChipType() {
        String value = this.getString(KEY_FASTPAIR_CHIP_TYPE, null);
        int resType;
        if(TextUtils.isEmpty(value)) {
            resType = 3;
            this.set("KEY_FASTPAIR_CHIP_TYPE", String.valueOf(resType));
            return resType;
        } else {
            return Integer.parseInt(value);
        }
    }

    /**
     * Same scheme, with default -1000; for example, a stored "-70" returns -70.
     */
    public final int getScanRssiFilter() {
        String value = this.getString(KEY_FASTPAIR_SCAN_FILTER_RSSI, null);
        int rssiFilter;
        if(TextUtils.isEmpty(value)) {
            rssiFilter = -1000;
            this.set("KEY_FASTPAIR_SCAN_FILTER_RSSI", String.valueOf(rssiFilter));
            return -1000;
        } else {
            return Integer.parseInt(value);
        }
    }

    /**
     * An absent key stores and returns false; a present key returns the stored boolean. The HFP,
     * case and engaged-advertising switches below follow the same scheme with default true, and
     * KEY_TOGGLE_FASTPAIR with false.
     */
    public final boolean isA2dpEnabled() {
        if (!this.contains(KEY_A2DP)) {
            this.set(KEY_A2DP, false);
            return false;
        }
        return this.getBoolean(KEY_A2DP, false);
    }

    public final boolean isHfpEnabled() {
        if (!this.contains(KEY_HFP)) {
            this.set(KEY_HFP, true);
            return true;
        }
        return this.getBoolean(KEY_HFP, true);
    }

    public final boolean isCaseEnabled() {
        if (!this.contains(KEY_CASE)) {
            this.set(KEY_CASE, true);
            return true;
        }
        return this.getBoolean(KEY_CASE, true);
    }

    public final boolean isEngagedAdv() {
        if (!this.contains(KEY_ENGAGED_ADV)) {
            this.set(KEY_ENGAGED_ADV, true);
            return true;
        }
        return this.getBoolean(KEY_ENGAGED_ADV, true);
    }

    public final boolean isFastpairEnabled() {
        if (!this.contains(KEY_TOGGLE_FASTPAIR)) {
            this.set(KEY_TOGGLE_FASTPAIR, false);
            return false;
        }
        return this.getBoolean(KEY_TOGGLE_FASTPAIR, false);
    }

    /**
     * Unlike the other getters, a missing address or name returns "" without writing anything.
     */
    public final String getLastActiveDevice() {
        String result = this.getString(KEY_FASTPAIR_LAST_ACTIVE_DEVICE, "");
        return result;
    }
    public final String getLastActiveDeviceName() {
        String result = this.getString(KEY_FASTPAIR_LAST_ACTIVE_DEVICE_NAME, "");
        return result;
    }
    public final void setLastActiveDevice(String address) {
        this.set(KEY_FASTPAIR_LAST_ACTIVE_DEVICE, address);
    }
    public final void setLastActiveDeviceName(String name) {
        this.set(KEY_FASTPAIR_LAST_ACTIVE_DEVICE_NAME, name);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Logs a warning and returns null until initialize(Context) has run.
         */
        public final FastPairSettingsHelper getInstance() {
            if(FastPairSettingsHelper.instance == null) {
                ZLogger.w("not initialized, please call initialize(Context context) first");
            }

            return FastPairSettingsHelper.instance;
        }

        /**
         * Double-checked creation under the class lock: only the first call builds the instance
         * and later contexts are ignored. The application context is stored, not the caller's.
         */
        public final void initialize(Context context) {
            if(FastPairSettingsHelper.instance == null) {
                synchronized(FastPairSettingsHelper.class) {
                    if(FastPairSettingsHelper.instance == null) {
                        Context applicationContext = context.getApplicationContext();
                        FastPairSettingsHelper.instance = new FastPairSettingsHelper(applicationContext, null);
                    }
                }
            }

        }
    }
}
