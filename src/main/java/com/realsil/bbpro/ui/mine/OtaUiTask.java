package com.realsil.bbpro.ui.mine;

/**
 * Work of the firmware update screen off the main thread. Action 1, after the new image is
 * active: the device restarts into it, so the app's link to it is dropped.
 */
public final class OtaUiTask implements Runnable {
    public final int action;
    public final BaseOtaActivity<?> activity;

    public OtaUiTask(int action, BaseOtaActivity<?> activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action == 1 && activity.garbeTraManager != null) {
            activity.garbeTraManager.disconnect();
        }
    }
}
