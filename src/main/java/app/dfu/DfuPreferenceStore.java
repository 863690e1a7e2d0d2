/*
 * Reads the firmware-update check settings (version check, check mode, chip check, battery check
 * and battery threshold) from the preference store. Any key that is missing is written with its
 * default on first read, so later reads find a stored value. One shared instance is created lazily
 * by initialize with double-checked locking. The constructor reads every setting once and logs a
 * one-line summary.
 */
package app.dfu;

import android.content.Context;
import android.text.TextUtils;

import app.fragment.util.MiscUtils;
import app.prefs.BasePreferenceStore;

public final class DfuPreferenceStore
        extends BasePreferenceStore
{

    /**
     * Volatile is required for the double-checked locking in initialize, so that another thread
     * never sees a partly built instance.
     */
    public static volatile DfuPreferenceStore instance;

    /**
     * Only the first call creates the store. Later calls, and the contexts passed to them, are
     * ignored.
     */
    public static void initialize(Context context)
    {
        if(instance == null)
        {
            synchronized(DfuPreferenceStore.class)
            {
                if(instance == null)
                {
                    instance = new DfuPreferenceStore( context );
                }
            }
        }
    }

    public DfuPreferenceStore(Context context)
    {
        super(context);
        boolean isVersionCheckEnabled = isVersionCheckEnabled();
        int loadVersionCheckMode = loadVersionCheckMode();
        boolean isChipCheckEnabled = isChipCheckEnabled();
        Object message;
        boolean batteryCheckEnabled;
        String thresholdText;
        int batteryThreshold;
        // When the key is absent, true is stored and used. Otherwise the stored boolean is read.
        if(!contains("switch_dfu_battery_check"))
        {
            set( "switch_dfu_battery_check", true );
            batteryCheckEnabled = true;
        } else
        {
            batteryCheckEnabled = getBoolean( "switch_dfu_battery_check", true );
        }
        // A missing or empty value stores "30" and uses 30. Text that is not numeric makes
        // parseInt throw NumberFormatException, which escapes the constructor.
        if(TextUtils.isEmpty( thresholdText = getString( "dfu_battery_low_threshold", null ) ))
        {
            set( "dfu_battery_low_threshold", "30" );
            batteryThreshold = 30;
        } else
        {
            batteryThreshold = Integer.parseInt( thresholdText );
        }
        // The summary ends with "BatteryThreshold:", and the threshold number is passed to
        // logVerboseInt separately.
        message = new StringBuilder();
        message = ( (StringBuilder) message ).append( "Dfu: VersionCheck=(" )
                .append( isVersionCheckEnabled )
                .append( ",mode=" )
                .append( loadVersionCheckMode );
        message = ( (StringBuilder) message ).append( "), ChipTypeCheck=" )
                .append( isChipCheckEnabled );
        Object batteryMessage = ( (StringBuilder) message ).append( ",BatteryCheckEnabled:" )
                .append( batteryCheckEnabled );
        message = ( (StringBuilder) batteryMessage ).append( ", BatteryThreshold:" );
        MiscUtils.logVerboseInt( (StringBuilder) message, batteryThreshold );
        return;
    }

    /**
     * The mode is stored as a string. A missing or empty value stores "0" and returns 0, while a
     * stored "2" returns 2. Text that is not numeric throws.
     */
    public final int loadVersionCheckMode()
    {
        String modeText;
        int idx = 0;
        if(TextUtils.isEmpty( modeText = this.getString( "dfu_version_check_mode", null ) ))
        {
            this.set( "dfu_version_check_mode", "0" );
        } else
        {
            idx = Integer.parseInt( modeText );
        }
        return idx;
    }

    /**
     * Defaults to true, and writes that true back the first time the key is missing.
     */
    public final boolean isChipCheckEnabled()
    {
        boolean ref;
        if(this.contains( "switch_dfu_config_chip_check" ))
        {
            ref = this.getBoolean( "switch_dfu_config_chip_check", true );
        } else
        {
            this.set( "switch_dfu_config_chip_check", true );
            ref = true;
        }
        return ref;
    }

    /**
     * Same stored-default pattern as the chip check: an absent key becomes true.
     */
    public final boolean isVersionCheckEnabled()
    {
        boolean ref;
        if(this.contains( "switch_dfu_version_check" ))
        {
            ref = this.getBoolean( "switch_dfu_version_check", true );
        } else
        {
            this.set( "switch_dfu_version_check", true );
            ref = true;
        }
        return ref;
    }
}
