/*
 * Handles a dialog being cancelled by reporting result -1 (Activity.RESULT_OK) to the launching
 * activity and then finishing the activity.
 */
package app.ota.listeners;

import android.content.DialogInterface;

import com.realsil.bbpro.ui.mine.BaseOtaActivity;
import com.realsil.bbpro.ui.mine.OtaActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BaseOtaActivity activity;

    public DialogCancelListener(OtaActivity otaActivity) {
        this.activity = otaActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        BaseOtaActivity baseOtaActivity = this.activity;
        // The result is set before finish so that the caller receives it.
        baseOtaActivity.setResult(-1);
        baseOtaActivity.finish();
    }
}
