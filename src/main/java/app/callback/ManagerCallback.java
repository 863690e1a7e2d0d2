package app.callback;

import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.core.logger.ZLogger;

import app.sync.SyncBase;

/**
 * Link listener of a sync task (type 1 DurianSync, 2 KeyMapManager, 3 HearingSyncManager): when the
 * link drops, the task's sync is stopped and the task reports itself disconnected.
 */
public final class ManagerCallback extends BumblebeeCallback {
    public final int type;
    public final Object target;

    public ManagerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onConnectionStateChanged(BluetoothDevice device, int physicalLink, int newState) {
        super.onConnectionStateChanged(device, physicalLink, newState);
        SyncBase sync = (SyncBase) target;
        // As the settings sync does: a sync that has not already aborted is stopped, then the
        // state moves to 258 (disconnected).
        if (newState == 0) {
            if (!sync.aborted) {
                ZLogger.v("auto stop " + sync.getTag() + " sync ...");
                sync.stopSync();
            }
            sync.setState(SyncBase.STATE_DISCONNECTED);
        }
    }
}
