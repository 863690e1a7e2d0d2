/*
 * Preference screen for LE scan filters by name, address and UUID, kept in the
 * "rtk_bluetooth_preference" shared preferences file. Each text field gets a summary listener from
 * the base class. acceptPreferenceChange rejects a non-empty address that is not a valid Bluetooth
 * address and shows a toast.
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

public class LeScannerFilterPreferenceFragment extends BasePreferenceFragment
{
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        PreferenceManager preferenceManager = getPreferenceManager();
        // The file name is set before addPreferencesFromResource so the inflated preferences read
        // and write this file, which the classic filter screen also uses.
        preferenceManager.setSharedPreferencesName("rtk_bluetooth_preference");
        addPreferencesFromResource(XmlIds.rtk_support_pref_bt_le_scanner_filter);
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
                .getKey()) && newValue != null)
        {
            // Uppercased first because BluetoothAdapter.checkBluetoothAddress accepts only
            // uppercase hex digits, so lowercase input would otherwise be rejected.
            String address=((String) newValue).toUpperCase();
            // An empty value passes, which leaves the address filter blank.
            if (!TextUtils.isEmpty(address) && !BluetoothAdapter.checkBluetoothAddress(address))
            {
                String info="invalid device address "+address;
                // One toast is created lazily and reused, so repeated rejections replace its text
                // instead of queueing new toasts.
                if(toast==null){
                    toast= Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT);
                }
                toast.setText(info);
                toast.show();
                // Returning false keeps the previously stored value.
                return false;
            }
        }
        return true;
    }
}
