/*
 * Confirm handler shared by the activity's OTA dialog and its prompt dialog. The action code
 * decides which dialog field is dismissed before the activity finishes.
 */
package app.ota.listeners;

import com.realsil.bbpro.ui.dialog.AppPromptDialog;
import com.realsil.bbpro.ui.dialog.BaseOtaDialog;
import com.realsil.bbpro.ui.main.MainNewActivity;
import com.realsil.bbpro.ui.mine.BaseOtaActivity;
import com.realsil.bbpro.utils.RunActivityManager;

public final class DialogConfirmListener implements BaseOtaDialog.OnConfirmListener, AppPromptDialog.OnConfirmListener {
    public final int action;
    public final BaseOtaActivity activity;

    public DialogConfirmListener(BaseOtaActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    public final void onConfirm() {
        int i = this.action;
        BaseOtaActivity baseOtaActivity = this.activity;
        // Action 0 closes otaDialog only. Any other value closes promptDialog, finishes the
        // activity, and then calls RunActivityManager.finishAllActivityExceptOne2 with
        // MainNewActivity.
        switch (i) {
            case 0:
                baseOtaActivity.otaDialog.dismiss();
                baseOtaActivity.finish();
                return;
            default:
                baseOtaActivity.promptDialog.dismiss();
                baseOtaActivity.finish();
                RunActivityManager.getInstance().finishAllActivityExceptOne2(MainNewActivity.class);
                return;
        }
    }
}
