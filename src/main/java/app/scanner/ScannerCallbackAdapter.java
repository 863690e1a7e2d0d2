/*
 * Receives scanner events for either a BaseBluetoothScannerActivity or a ScannerDialogFragment,
 * chosen by kind, and pushes the resulting UI work onto the main thread. For the activity, each
 * event is acted on only while deviceFound is false: new devices during a scan, and scan state
 * changes or auto-scan triggers that refresh the screen through ScannerUiTask. For the dialog, new
 * devices are posted through DispatchRunnable and the scan button label follows the scan state.
 */
package app.scanner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.support.scanner.BaseBluetoothScannerActivity;
import com.realsil.sdk.support.scanner.ScannerDialogFragment;

import app.res.StringIds;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.DispatchRunnable;

public final class ScannerCallbackAdapter extends ScannerCallback {
    // 0: owner is a BaseBluetoothScannerActivity; any other value: owner is a ScannerDialogFragment
    public final int kind;
    /**
     * Cast to the type that kind selects; a mismatched owner throws ClassCastException on the
     * first event.
     */
    public final Object owner;

    public ScannerCallbackAdapter(final int kind, final Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onNewDevice(final ExtendedBluetoothDevice device) {
        final int kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(device, "device");
                super.onNewDevice(device);
                final BaseBluetoothScannerActivity activity = (BaseBluetoothScannerActivity) owner;
                // Posts the device only while scanning and before a device has been found.
                // Otherwise the event is dropped after the base class handles it.
                if (!activity.deviceFound && activity.isScanning()) {
                    activity.runOnUiThread(new DispatchRunnable(11, activity, device));
                    return;
                }
                return;
            }
            default: {
                super.onNewDevice(device);
                final Fragment fragment = (ScannerDialogFragment) owner;
                // A fragment that is no longer attached has no activity, so the device is dropped
                // instead of posted.
                if (fragment.getActivity() != null) {
                    final FragmentActivity activity = fragment.getActivity();
                    final DispatchRunnable dispatchRunnable = new DispatchRunnable(12, this, device);
                    activity.runOnUiThread(dispatchRunnable);
                }
            }
        }
    }

    @Override
    public void onScanStateChanged(final int state) {
        final int kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            default: {
                super.onScanStateChanged(state);
                final ScannerDialogFragment scannerDialogFragment = (ScannerDialogFragment) owner;
                // State 2 shows the cancel label and every other state shows scan. The text is set
                // directly, without runOnUiThread.
                if (state == 2) {
                    scannerDialogFragment.scanButton.setText(StringIds.rtksdk_action_cancel);
                }
                else {
                    scannerDialogFragment.scanButton.setText(StringIds.rtksdk_action_scan);
                }
                return;
            }
            case 0: {
                super.onScanStateChanged(state);
                final BaseBluetoothScannerActivity baseBluetoothScannerActivity = (BaseBluetoothScannerActivity) owner;
                if (!baseBluetoothScannerActivity.deviceFound) {
                    // Task 1 rebuilds the options menu and refreshes the device adapter.
                    final ScannerUiTask scannerUiTask = new ScannerUiTask(baseBluetoothScannerActivity, 1);
                    baseBluetoothScannerActivity.runOnUiThread(scannerUiTask);
                }
            }
        }
    }

    @Override
    public void onAutoScanTrigger() {
        switch (kind) {
            default: {
                super.onAutoScanTrigger();
                break;
            }
            case 0: {
                super.onAutoScanTrigger();
                final BaseBluetoothScannerActivity activity = (BaseBluetoothScannerActivity) owner;
                if (!activity.deviceFound) {
                    // Task 0 refreshes the device list.
                    activity.runOnUiThread(new ScannerUiTask(activity, 0));
                }
            }
        }
    }
}
