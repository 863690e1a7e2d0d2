// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.BluetoothProfileManager: the
// HFP/A2DP connection states; the simulated device (com.realsil.sdk.simulator) reports its
// audio links here.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BluetoothProfileManager {
    private static final BluetoothProfileManager INSTANCE = new BluetoothProfileManager();

    private final Map<String, Integer> states = new HashMap<>();
    private final List<BluetoothProfileCallback> callbacks = new CopyOnWriteArrayList<>();

    public static BluetoothProfileManager getInstance() {
        return INSTANCE;
    }

    /** Starts following the HFP and A2DP profiles: here the links are the simulated device's. */
    public void registerProfiles() {
    }

    public void addManagerCallback(BluetoothProfileCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeManagerCallback(BluetoothProfileCallback callback) {
        callbacks.remove(callback);
    }

    /** BluetoothProfile.STATE_* of the profile's link to the device. */
    public synchronized int getConnectionState(int profile, BluetoothDevice device) {
        Integer state = device == null ? null : states.get(profile + "/" + device.getAddress());
        return state == null ? BluetoothProfile.STATE_DISCONNECTED : state;
    }

    /** Records a profile link change and tells the callbacks. */
    public void setConnectionState(int profile, BluetoothDevice device, int state) {
        synchronized (this) {
            states.put(profile + "/" + device.getAddress(), state);
        }
        for (BluetoothProfileCallback callback : callbacks) {
            if (profile == BluetoothProfile.A2DP) {
                callback.onA2dpStateChanged(device, state);
            } else if (profile == BluetoothProfile.HEADSET) {
                callback.onHfpConnectionStateChanged(device, state);
            }
        }
    }
}
