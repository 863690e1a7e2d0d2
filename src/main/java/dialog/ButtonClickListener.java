package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Dialog button handler of a screen. Action 3 (the location prompt's settings button) opens the
 * system location settings.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int action;

    public ButtonClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (action == 3) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
