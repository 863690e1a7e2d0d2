/*
 * Click handler for the OTA screen: action 0 finishes the activity, and any other action calls
 * initialize on it, but only while garbeTraManager reports a connection.
 */
package app.ota.listeners;

import android.view.View;

import com.realsil.bbpro.ui.mine.OtaActivity;

public final class OtaClickListener implements View.OnClickListener {
    public final int action;
    public final OtaActivity activity;

    public OtaClickListener(OtaActivity otaActivity, int i) {
        this.action = i;
        this.activity = otaActivity;
    }

    public final void onClick(View view) {
        int i = this.action;
        OtaActivity otaActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = OtaActivity.DEFAULT_VALUE;
                otaActivity.finish();
                return;
            default:
                int i3 = OtaActivity.DEFAULT_VALUE;
                // With no connection the click is dropped without any message to the user.
                if (otaActivity.garbeTraManager.isConnected()) {
                    otaActivity.initialize();
                }
                return;
        }
    }
}
