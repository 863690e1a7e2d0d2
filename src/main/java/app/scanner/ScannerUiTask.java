/*
 * Runs a screen refresh for a BaseBluetoothScannerActivity, posted to the UI thread. caseId picks
 * between refreshing the device list and rebuilding the menu plus redrawing the device adapter.
 */
package app.scanner;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.scanner.BaseBluetoothScannerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerUiTask implements Runnable {

    // 0: refresh the device list; any other value: refresh the menu and the device adapter
    public final int caseId;
    public final BaseBluetoothScannerActivity activity;

    public ScannerUiTask(final BaseBluetoothScannerActivity activity, final int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void run() {
        final int caseId = this.caseId;
        final BaseBluetoothScannerActivity activity = this.activity;
        switch (caseId) {
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Marks the options menu for rebuilding, then redraws every row of the device
                // adapter.
                activity.invalidateOptionsMenu();
                final RecyclerView.Adapter deviceAdapter = activity.deviceAdapter;
                // deviceAdapter must be set before this task runs, or this throws
                // NullPointerException.
                Intrinsics.checkNotNull(deviceAdapter);
                deviceAdapter.notifyDataSetChanged();
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.refreshDeviceList();
                break;
            }
        }
    }
}
