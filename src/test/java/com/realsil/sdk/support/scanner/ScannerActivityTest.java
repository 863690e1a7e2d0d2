/*
 * Drives ScannerActivity against an enabled Bluetooth adapter and the simulated device. Setup must
 * already have started a scan. One simulated second lets the result reach the list. The list is
 * then laid out by hand so its rows exist. Tapping the device row must finish the activity with
 * RESULT_OK and return the chosen BluetoothDevice under "device".
 */
package com.realsil.sdk.support.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.realsil.sdk.simulator.SimulatedDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    @Test
    public void listsTheSimulatedDeviceAndReturnsTheTappedOne() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Enabled before setup(), which is where the scan asserted below is expected to begin.
        shadowOf(adapter).setEnabled(true);

        Intent intent = new Intent(context, ScannerActivity.class).putExtra("title", "Scan");
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class, intent).setup();
        ScannerActivity activity = controller.get();
        assertTrue(activity.isScanning());
        // Runs main-looper tasks due within one second of simulated time, giving the scan time to
        // report the simulated device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView list = activity.findViewById(ViewIds.mRecyclerView);
        // Without a measure and layout pass, RecyclerView binds no rows and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the "available devices" header, row 1 the simulated device.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        String address = SimulatedDevice.INSTANCE.address;
        assertEquals(address, ((TextView) row.itemView.findViewById(ViewIds.textview_address)).getText().toString());

        row.itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the tapped device as a parcelable; its address must match the
        // simulated one shown in the row.
        BluetoothDevice device = shadowOf(activity).getResultIntent().getParcelableExtra("device");
        assertEquals(address, device.getAddress());
    }
}
