/*
 * Turns a dialog button press into an image activation: it starts a new thread running
 * ActivateImageTask and then dismisses the dialog. The action code stored at construction picks
 * the task's argument, and the dialog's own button index is not consulted.
 */
package app.ota.listeners;

import android.content.DialogInterface;

import com.realsil.bbpro.ui.mine.BaseOtaActivity;
import com.realsil.bbpro.ui.mine.OtaActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseOtaActivity activity;

    public DialogClickListener(OtaActivity otaActivity, int i) {
        this.action = i;
        this.activity = otaActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        BaseOtaActivity baseOtaActivity = this.activity;
        // Action 0 maps to task code 0, which calls activeImage(true); any other action maps to
        // task code 1, which calls activeImage(false).
        switch (i2) {
            case 0:
                String str = BaseOtaActivity.EXTRA_KEY_BT_DEVICE_NAME;
                new Thread(new ActivateImageTask(baseOtaActivity, 0)).start();
                dialogInterface.dismiss();
                return;
            default:
                String str2 = BaseOtaActivity.EXTRA_KEY_BT_DEVICE_NAME;
                new Thread(new ActivateImageTask(baseOtaActivity, 1)).start();
                dialogInterface.dismiss();
                return;
        }
    }
}
