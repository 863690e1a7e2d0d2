/*
 * Preference screen for classic Bluetooth scan filters by name, address and UUID, kept in the
 * "rtk_bluetooth_preference" shared preferences file. Each text field gets a summary listener from
 * the base class. acceptPreferenceChange refuses a non-empty address that fails the platform
 * Bluetooth address check and shows a toast.
 */
package com.realsil.sdk.support.scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.realsil.sdk.support.settings.BasePreferenceFragment;

import app.res.XmlIds;

public class ScannerFilterPreferenceFragment extends BasePreferenceFragment
{
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        PreferenceManager preferenceManager = getPreferenceManager();
        // Set before addPreferencesFromResource so the inflated preferences use this file, which
        // the LE filter screen shares.
        preferenceManager.setSharedPreferencesName("rtk_bluetooth_preference");
        addPreferencesFromResource(XmlIds.rtk_support_pref_bt_scanner_filter);
        new BasePreferenceFragment.SummaryListener("rtk_edittext_bt_scan_filter_name");
        new BasePreferenceFragment.SummaryListener("rtk_edittext_bt_scan_filter_address");
        new BasePreferenceFragment.SummaryListener("rtk_edittext_bt_scan_filter_uuid");
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key)
    {
    }

    @Override
    public final boolean acceptPreferenceChange(final Preference preference, Object newValue)
    {
        if(EditTextPreference.class.isInstance(preference) && "rtk_edittext_bt_scan_filter_address".equals(preference
                .getKey()) && newValue != null) {
            // Uppercased because BluetoothAdapter.checkBluetoothAddress only accepts uppercase hex
            // digits.
            String address=((String) newValue).toUpperCase();
            // An empty value is allowed, which clears the address filter.
            if (!TextUtils.isEmpty(address) && !BluetoothAdapter.checkBluetoothAddress(address))
            {
                String info="invalid device address "+address;
                // The toast is created once and reused, so a second rejection replaces the text of
                // the first.
                if(toast==null){
                    toast= Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT);
                }
                toast.setText(info);
                toast.show();
                // Returning false leaves the stored value unchanged.
                return false;
            }
        }
        return true;
    }
}
