/*
 * Handles button clicks on the scan screen's connection dialogs, with the action fixed at
 * construction. Action 0 closes the failure dialog, 1 retries the selected device and replaces the
 * failure dialog with the connecting one, 2 closes the success dialog and then the screen, and any
 * other value only closes the screen.
 */
package app.fitting.click;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.realsil.bbpro.ui.main.ScanActivity;

public final class ScanDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ScanActivity activity;

    public ScanDialogClickListener(ScanActivity scanActivity, int action) {
        this.action = action;
        this.activity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Dialog dialog = this.activity.connectFailDialog;
                dialog.dismiss();
                return;
            case 1:
                BluetoothDevice device = this.activity.selectedDevice;
                // The connect call runs before the dialogs change, and it uses whatever device
                // selectedDevice holds at click time.
                this.activity.connectDevice(device);
                Dialog connectDialog = this.activity.connectFailDialog;
                connectDialog.dismiss();
                this.activity.showConnectingDialog();
                return;
            case 2:
                Dialog exitDialog = this.activity.connectSuccessDialog;
                exitDialog.dismiss();
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
