/*
 * One listener class serves the buttons of PermissionActivity, chosen by kind. Kind 0 finishes the
 * activity; every other kind builds a settings Intent and starts it from the activity. Any kind
 * above 4, not only 5, falls to the notification settings.
 */
package permissionui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.realsil.sdk.support.permission.PermissionActivity;

/**
 * The clicks of the permission screen: 0 closes it, the others open the system settings of their
 * row (1 storage, 2 Bluetooth, 3 battery optimisation, 4 location, 5 notifications).
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int kind;

    public PermissionClickListener(PermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The package: uri makes the storage and battery screens open for this app rather than for
        // a list of apps.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Opens all-files access from API 30; before that, the app's details page, since
                // that screen does not exist.
                intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri)
                        : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                break;
            case 2:
                intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                break;
            case 3:
                // Asks the system directly to exempt this app, instead of opening the list of
                // optimised apps.
                intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri);
                break;
            case 4:
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
            default:
                // Here the app is named through EXTRA_APP_PACKAGE, not through the uri.
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                break;
        }
        activity.startActivity(intent);
    }
}
