/*
 * Shows ScannerDialogFragment over a plain host with Bluetooth enabled, and advances one simulated
 * second so the scan can report. The simulated device must then be the first available device, and
 * the scan button must read "Cancel" while scanning. Tapping the device row must stop the
 * presenter's scan and dismiss the dialog.
 */
package com.realsil.sdk.support.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.simulator.SimulatedDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ScannerDialogFragmentTest {

    @Test
    public void listsTheSimulatedDeviceAndClosesOnTap() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ScannerDialogFragment dialog = new ScannerDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "scanner");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(SimulatedDevice.INSTANCE.address,
                ((ExtendedBluetoothDevice) dialog.adapter.availableDevices.get(0)).getDevice().getAddress());
        // The button label reflects that a scan is still running at this point.
        assertEquals("Cancel", dialog.scanButton.getText().toString());

        RecyclerView list = dialog.dialog.findViewById(ViewIds.devices_list);
        // A manual layout pass is needed before any view holder can be found.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling lets the tap's stop and dismiss steps run before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.presenter.isScanning());
        assertFalse(dialog.dialog.isShowing());
    }
}
