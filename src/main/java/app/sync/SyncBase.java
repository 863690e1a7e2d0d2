package app.sync;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

import app.json.SyncThread;

/**
 * Base for a sync task driven by a state machine. Subclasses supply processSyncProcedure(); sync()
 * runs it and records the final state.
 */
public abstract class SyncBase {
    /**
     * Sync Process State definition
     * <table><tr><th>State</th><th>Value</th><th>Description</th></tr>
     * <tr><td>STATE_IDLE_MASK</td><td>0x100</td><td>Bit Mask for idle states</td></tr>
     * <tr><td>STATE_INIT</td><td>(0x100 | 0x0001)</td><td>Initial state</td></tr>
     * <tr><td>STATE_DISCONNECTED</td><td>(0x100 | 0x0002)</td><td>Disconnected</td></tr>
     * <tr><td>STATE_CONNECTED</td><td>(0x100 | 0x0003)</td><td>Connected</td></tr>
     * <tr><td>STATE_SYNC_COMPLETED</td><td>(0x100 | 0X0004)</td><td>The task is Sync Completed.</td></tr>
     * <tr><td>STATE_DATA_SYNC_FAILED</td><td>(0x100 | 0X0005)</td><td>The task is Sync Failed.</td></tr>
     * <tr><td>STATE_DATA_SYNC_ABORTED</td><td>(0x100 | 0X0006)</td><td>The task is Sync Aborted.</td></tr>
     * <tr><td>STATE_BUSY_MASK</td><td>0x200</td><td>Bit Mask for Cannot Reentrant</td></tr>
     * <tr><td>STATE_DATA_SYNC_PROCESSING</td><td>(0x200 | 0X0001)</td><td>The task is already executing</td></tr>
     * </table>
     */
    public static final int STATE_IDLE_MASK = 0x100;
    public static final int STATE_INIT = 0x0101;
    public static final int STATE_DISCONNECTED = 0x0102;
    public static final int STATE_CONNECTED = 0x0103;
    public static final int STATE_SYNC_COMPLETED = 0x0104;
    public static final int STATE_DATA_SYNC_FAILED = 0x0105;
    /**
     * Same value as 0x0106, so it carries the idle bit like the other end states.
     */
    public static final int STATE_DATA_SYNC_ABORTED = 0x106;
    public static final int STATE_BUSY_MASK = 0x200;
    public static final int STATE_DATA_SYNC_PROCESSING = 0x0201;

    public static final SyncCompanion Companion = new SyncCompanion();

    /** The Kotlin companion of the sync base; its constants are inlined above. */
    public static final class SyncCompanion {
    }

    public final Object stateLock = new Object();
    public Context context;
    public BeeProManager garbeTraManager;

    public int syncState;
    public final Object waitLock = new Object();
    public boolean waiting;
    public boolean aborted;

    public SyncThread syncThread;
    public SyncCallback callback;

    public SyncBase() {
        syncState = STATE_INIT;
    }

    public abstract String getTag();

    /**
     * Stops before unregistering, so a registered callback still receives the aborted state.
     */
    public void destroy() {
        ZLogger.v(getTag() + " destroy");
        stopSync();

        unregisterCallback();
    }

    /**
     * Description: set sync state
     *
     * @param state sync state
     */
    public final void setState(int state) {
        synchronized (stateLock) {
            if (state != syncState) {
                ZLogger.v(String.format("%s-syncState 0x%04X > 0x%04X", getTag(), syncState, state));
                syncState = state;
            }
        }

        // Copying to a local keeps a concurrent unregisterCallback() from nulling it between the
        // check and the call. Listeners are told on every call, even when the state did not
        // change.
        SyncCallback callback = this.callback;
        if (callback != null) {
            callback.onStateChanged(syncState);
        }
    }

    public final void notifyDataChanged() {
        SyncCallback callback = this.callback;
        if (callback != null) {
            callback.onDataChanged();
        }
    }

    /**
     * Description: register sync callback to listen for the sync process
     *
     * @param callback SyncCallback
     */
    public final void registerCallback(SyncCallback callback) {
        this.callback = callback;
    }

    public final void unregisterCallback() {
        this.callback = null;
    }

    /**
     * Description: start sync process
     *
     * @return boolean - success
     */
    public final synchronized boolean startSync() {
        synchronized (stateLock) {
            // While a sync is processing, a second start is treated as success and no new thread
            // is started.
            if ((syncState & STATE_BUSY_MASK) == STATE_BUSY_MASK) {
                ZLogger.v(String.format("already STATE_BUSY_MASK, state=0x%04X", syncState));
                return true;
            }
        }

        try {
            if (syncThread == null) {
                syncThread = new SyncThread(this);
                syncThread.start();
            } else if (syncThread != null) {
                ZLogger.v(false, "sync thread isAlive:" + syncThread.isAlive());
                if (!syncThread.isAlive()) {
                    ZLogger.v(false, "restart sync thread when it's dead");
                    // If start() throws, the catch below replaces syncThread with a new instance
                    // and tries once more. Only a second failure returns false.
                    syncThread.start();
                } else {
                    ZLogger.v(false, "sync thread is already started");
                }
            }

            return true;
        } catch (Exception e) {
            ZLogger.w(e.toString());
            try {
                syncThread = new SyncThread(this);
                syncThread.start();
                return true;
            } catch (Exception me) {
                ZLogger.e(me.toString());
                return false;
            }
        }
    }

    public abstract boolean processSyncProcedure();

    /**
     * Description: wait at most 5 seconds while the waiting flag is set
     */
    public final void awaitSyncThread() {
        synchronized (waitLock) {
            if (waiting) {
                try {
                    // Waits at most 5000 ms. waiting is checked once, so clearWaiting(), any
                    // wakeup or the timeout ends the wait, and callers see no difference between
                    // them.
                    waitLock.wait(5000);
                } catch (InterruptedException e) {
                    ZLogger.w(e.getMessage());
                }
            }
        }
    }

    public final void stopSync() {
        ZLogger.d("stop Sync ...");
        // Set before interrupting, so the running procedure sees false from its next
        // isSyncAllowed() check.
        aborted = true;

        if (syncThread != null) {
            syncThread.interrupt();
            syncThread = null;
        }

        // Reported even when no thread was running.
        setState(STATE_DATA_SYNC_ABORTED);
    }

    /**
     * Description: clear the waiting flag and notify the wait monitor to signal the waiting thread
     */
    public final void clearWaiting() {
        synchronized (waitLock) {
            waiting = false;
            waitLock.notifyAll();
        }
    }

    /**
     * Description: if sync is not allowed(because of connection disconnected),set state to STATE_DISCONNECTED
     *
     * @return sync allowed
     */
    public boolean isSyncAllowed() {
        // Setting aborted makes sync() finish with STATE_DATA_SYNC_ABORTED. Inside a sync,
        // STATE_DISCONNECTED is therefore followed by the aborted state.
        if (garbeTraManager == null) {
            aborted = true;
            setState(STATE_DISCONNECTED);
            ZLogger.v("sync interrupted, mGarbeTraManager not initialized");
            return false;
        }

        if (!garbeTraManager.isConnected()) {
            aborted = true;
            setState(STATE_DISCONNECTED);
            ZLogger.v("sync interrupted, because of connection disconnected");
            return false;
        }

        if (aborted) {
            ZLogger.v(getTag() + "sync aborted");
            return false;
        }

        return true;
    }

    public final void sync() {
        setState(STATE_DATA_SYNC_PROCESSING);
        // Cleared after entering the busy state, so a stopSync() from an earlier run does not
        // cancel this one.
        aborted = false;
        // Its return value is ignored; the outcome depends only on aborted.
        processSyncProcedure();

        if (!aborted) {
            // After completion aborted stays true, so isSyncAllowed() returns false until the next
            // sync() starts.
            aborted = true;
            setState(STATE_SYNC_COMPLETED);
        } else {
            setState(STATE_DATA_SYNC_ABORTED);
        }
    }

    public final boolean isBusy(int state) {
        // True only while busy and syncState is at most the given state. With syncState 0x0201:
        // isBusy(0x0201) is true and isBusy(0x0200) is false.
        return ((syncState & STATE_BUSY_MASK) == STATE_BUSY_MASK) && syncState <= state;
    }

    public final boolean isBusy() {
        return (syncState & STATE_BUSY_MASK) == STATE_BUSY_MASK;
    }

    /**
     * Description: check if the connection state of the device's hfp or a2dp profile is connected
     *
     * @param device bluetooth device
     * @return boolean
     */
    public final boolean isProfileConnected(BluetoothDevice device) {
        int hfpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.HEADSET, device);
        int a2dpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, device);
        ZLogger.v(String.format(Locale.US, "%s, hfpState= %d,a2dpState= %d", device.getAddress(), hfpState, a2dpState));
        // Either HFP or A2DP being connected is enough.
        return BluetoothProfile.STATE_CONNECTED == hfpState || BluetoothProfile.STATE_CONNECTED == a2dpState;
    }
}
