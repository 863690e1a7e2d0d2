/*
 * Builds PermissionActivity with system state set through Robolectric shadows. Location is off,
 * notifications are on, and all-files access is allowed through its app-op. The test checks which
 * rows are shown and what status each row reads. It then turns location on, broadcasts the mode
 * change and expects the location row to update. Last, it taps that row and expects the location
 * settings screen to open.
 */
package com.realsil.sdk.support.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.realsil.sdk.support.databinding.RtkSupportActivityPermissionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void showsEachStatusAndFollowsLocationChanges() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(false);
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        // All-files access granted through its app-op.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:manage_external_storage", context.getApplicationInfo().uid, context.getPackageName(),
                AppOpsManager.MODE_ALLOWED);

        // The indicator value is passed as given; the visibility assertions below fix which rows
        // it shows.
        Intent intent = new Intent(context, PermissionActivity.class).putExtra("indicator", 0x13);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        // The view binding lets the test reach the rows directly instead of looking them up by id.
        RtkSupportActivityPermissionBinding binding = activity.getBinding();

        assertEquals(View.VISIBLE, binding.storageLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.bluetoothLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.locationLayout.getVisibility());
        // "On" follows from the app-op set to MODE_ALLOWED above; the location row reads "Off"
        // because location was disabled before setup.
        assertEquals("On", binding.storageStatus.getText().toString());
        assertEquals("Off", binding.locationStatus.getText().toString());
        assertEquals("On", binding.notificationStatus.getText().toString());

        // Turning location on while the screen shows it switches the row to On.
        shadowOf(locationManager).setLocationEnabled(true);
        // Only the broadcast makes the activity re-read the state; idling delivers it on the main
        // looper before the text is checked.
        context.sendBroadcast(new Intent(LocationManager.MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("On", binding.locationStatus.getText().toString());

        binding.locationStatus.performClick();
        // The click should start an intent with the location-source settings action; the shadow
        // returns the next started intent.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
