package app.callback;

import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.core.logger.ZLogger;

import app.sync.SyncBase;

/**
 * Manager-state listener of a sync task. Type 1 serves a DurianSync, 2 a KeyMapManager and 3 a
 * HearingSyncManager; all three follow the manager alike: 260 (link lost) stops a running sync
 * unless it was aborted and moves it to 258, 263 moves it to 259 and 264 to 260.
 */
public final class ManagerCallback extends BumblebeeCallback {
    public final int type;
    public final Object target;

    public ManagerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        SyncBase sync = (SyncBase) target;
        if (state == 260) {
            if (!sync.aborted) {
                ZLogger.v("auto stop " + sync.getTag() + " sync ...");
                sync.stopSync();
            }
            sync.setState(258);
        } else if (state == 263) {
            sync.setState(259);
        } else if (state == 264) {
            sync.setState(260);
        }
    }
}
