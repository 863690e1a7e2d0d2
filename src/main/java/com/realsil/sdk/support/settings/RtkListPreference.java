/*
 * ListPreference whose summary shows the chosen entry's text in place of "{v}" and redraws
 * whenever a value is set.
 */
package com.realsil.sdk.support.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

public class RtkListPreference
        extends ListPreference
{
    public RtkListPreference(final Context context)
    {
        super(context);
    }

    public RtkListPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final CharSequence getSummary()
    {
        CharSequence entry = getEntry();
        CharSequence summary = super.getSummary();
        // With no summary or no selected entry the summary is null; "Speed: {v}" with entry "Fast"
        // gives "Speed: Fast".
        return ((summary != null) && (entry != null)) ? summary.toString().replace("{v}", entry) : null;
    }

    @Override
    public final void setValue(final String value)
    {
        super.setValue(value);
        // Forces a redraw so the summary tracks values set from code as well.
        notifyChanged();
    }
}
