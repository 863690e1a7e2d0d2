/*
 * Abstract sync callback for EQ events: subclasses must handle EQ index parameter and entry index
 * changes, while every other hook defaults to a no-op or false.
 */
package app.eq.session;

import app.sync.SyncCallback;

import com.realsil.sdk.bbpro.equalizer.EqIndex;

public abstract class EqEventCallback extends SyncCallback {
    public abstract void onAudioEqIndexParamsChanged(EqIndex eqIndex);

    public abstract void onEqEntryIndexChanged();

    public void onEqStateChanged() {
    }

    public void onGamingModeStateChanged() {
    }

    public boolean hasTempData() {
        return false;
    }

    public void onPending2SyncTempEQ() {
    }
}
