/*
 * Holds the app-wide hearing-aid state: a client for sending commands, a registry of callbacks
 * queued per command key, and listeners for unsolicited reports. The two model callbacks built
 * here call takeCallback and dispatchResult to match replies to requests in arrival order.
 */
package app.hearingaid;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;

import java.util.ArrayList;

import registry.CallbackQueue;
import registry.CallbackRegistry;

public final class HearingAidManager {

    public static volatile HearingAidManager instance;

    public final DeviceInfoListener deviceCallback = new DeviceInfoListener(this);
    public HearingAidModelClient client;
    public CallbackRegistry callbacks;
    public ArrayList listeners;
    public final HearingAidCallbackAdapter modelCallback = new HearingAidCallbackAdapter(this);

    /**
     * A VoidCallback at the head is removed on any result: zero means success, otherwise the code
     * is passed as the failure. A ResultCallback is removed only on a non-zero result; on zero it
     * stays to receive its value.
     */
    public static void dispatchResult(HearingAidManager manager, int commandOpcode, int result) {
        CallbackRegistry registry = manager.callbacks;
        Integer key = commandOpcode;
        CallbackQueue queue = new CallbackQueue(registry, key);
        if (!queue.isEmpty()) {
            Object obj = (BaseCallback) queue.get(0);
            if (obj instanceof VoidCallback) {
                VoidCallback callback = (VoidCallback) obj;
                queue.remove(0);
                if (result == 0) {
                    callback.onExecuteSuccess();
                } else {
                    callback.onExecuteFailed(result);
                }
            } else if (result != 0) {
                queue.remove(0);
                ((BaseCallback) obj).onExecuteFailed(result);
            }
        }
    }

    /**
     * Removes and returns the oldest callback under the key, or null when none is queued.
     */
    public static BaseCallback takeCallback(HearingAidManager manager, int commandOpcode) {
        CallbackRegistry registry = manager.callbacks;
        Integer key = commandOpcode;
        CallbackQueue queue = new CallbackQueue(registry, key);
        if (!queue.isEmpty()) {
            Object obj = queue.get(0);
            queue.remove(0);
            return (BaseCallback) obj;
        }
        return null;
    }

    public static HearingAidManager getInstance() {
        if (instance == null) {
            // Double-checked locking; the volatile field makes the finished instance visible to
            // other threads.
            synchronized (HearingAidManager.class) {
                if (instance == null) {
                    instance = new HearingAidManager();
                }
            }
        }
        return instance;
    }

    /**
     * Queue first, then send, so the reply handled under key 7 finds the callback.
     */
    public final void sendProgramIdRequest(ResultCallback callback) {
        this.callbacks.addCallback(7, callback);
        this.client.getCurrentProgramId();
    }
}
