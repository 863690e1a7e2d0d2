/*
 * Base for settings screens that keep each preference's summary showing its current value. Between
 * onStart and onStop the fragment is registered on the screen's shared preferences, so the
 * subclass must supply onSharedPreferenceChanged. Each SummaryListener built for a key keeps that
 * preference's declared summary as a template and fills "{v}" with the current value at
 * construction. It then handles every later change of that preference. acceptPreferenceChange is
 * consulted on each change, at construction too, and can veto it.
 */
package com.realsil.sdk.support.settings;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.realsil.sdk.core.logger.ZLogger;

public abstract class BasePreferenceFragment
        extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public Toast toast;

    /**
     * Final so subclasses cannot skip registration; getPreferenceScreen() must already be set,
     * normally in onCreatePreferences, or this throws.
     */
    @Override
    public final void onStart()
    {
        super.onStart();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Default accepts everything; returning false makes onPreferenceChange return false, so the
     * preference library keeps the old value and the summary is left as it was.
     */
    public boolean acceptPreferenceChange(Preference preference, Object value)
    {
        return true;
    }

    public class SummaryListener
            implements Preference.OnPreferenceChangeListener
    {
        // Summary text in which "{v}" is replaced by the current value.
        public String summaryTemplate = null;

        /**
         * A key with no matching preference leaves the template null and attaches no listener.
         */
        public SummaryListener(final String key)
        {
            Preference preference = findPreference(key);
            if (preference == null)
            {
                return;
            }

            // The preference must declare a summary; a null summary makes this line throw.
            summaryTemplate = preference.getSummary().toString();
            if (EditTextPreference.class.isInstance(preference))
            {
                // Running the change handler here renders the stored value into the summary before
                // any user edit.
                onPreferenceChange(preference, ((EditTextPreference) preference).getText());
            }
            else if (ListPreference.class.isInstance(preference))
            {
                onPreferenceChange(preference, ((ListPreference) preference).getValue());
            }
            else if (MultiSelectListPreference.class.isInstance(preference))
            {
                onPreferenceChange(preference, ((MultiSelectListPreference) preference).getValues());
            }
            else
            {
                // Other preference types still get the listener below but no initial fill, so
                // their raw template shows until the first change.
                ZLogger.d("不支持的Preference类型");
            }
            preference.setOnPreferenceChangeListener(this);
        }

        @Override
        public final boolean onPreferenceChange(Preference preference, Object newValue)
        {
            String newSummary;
            ZLogger.v("onPreferenceChange >>" + (newValue == null ? "" : newValue.toString()));
            if (!acceptPreferenceChange(preference, newValue))
            {
                return false;
            }

            // For a list, the stored value is mapped to its visible entry: entryValues {"0","1"},
            // entries {"Low","High"}, new value "1" gives index 1, so template "Mode: {v}" becomes
            // "Mode: High". A multi-select set shows its toString, like "[a, b]".
            newSummary = (newValue != null) ? newValue.toString() : "";
            if (ListPreference.class.isInstance(preference) && newValue != null)
            {
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(newSummary);
                if (index >= 0 && listPreference.getEntries() != null)
                {
                    // An unknown value (index -1) or missing entries keep the raw value text.
                    newSummary = listPreference.getEntries()[index].toString();
                }
            }
            preference.setSummary(summaryTemplate.replace("{v}", newSummary));
            return true;
        }
    }
}
