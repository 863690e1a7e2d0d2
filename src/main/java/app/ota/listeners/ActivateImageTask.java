/*
 * Wraps one activeImage call on the activity's DFU helper as a Runnable, so it can run off the UI
 * thread; DialogClickListener starts it on a new Thread.
 */
package app.ota.listeners;

import com.realsil.bbpro.ui.mine.BaseOtaActivity;

public final class ActivateImageTask implements Runnable {

    public final BaseOtaActivity activity;
    public final int action;

    public ActivateImageTask(BaseOtaActivity baseOtaActivity, int i) {
        this.action = i;
        this.activity = baseOtaActivity;
    }

    public final void run() {
        int i = this.action;
        BaseOtaActivity baseOtaActivity = this.activity;
        // Action 0 passes true; every other code, including the 1 sent by DialogClickListener,
        // passes false.
        switch (i) {
            case 0:
                String str = BaseOtaActivity.EXTRA_KEY_BT_DEVICE_NAME;
                baseOtaActivity.getDfuHelper().activeImage(true);
                return;
            default:
                String str2 = BaseOtaActivity.EXTRA_KEY_BT_DEVICE_NAME;
                baseOtaActivity.getDfuHelper().activeImage(false);
                return;
        }
    }
}
