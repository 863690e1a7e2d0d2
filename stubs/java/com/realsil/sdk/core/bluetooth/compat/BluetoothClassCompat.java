// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.compat.BluetoothClassCompat:
// the hidden BluetoothClass.doesClassMatch(profile).
package com.realsil.sdk.core.bluetooth.compat;

import android.bluetooth.BluetoothClass;

public final class BluetoothClassCompat {
    /** profile 0 headset, 1 A2DP, 3 HID. */
    public static boolean doesClassMatch(BluetoothClass bluetoothClass, int profile) {
        if (bluetoothClass == null) {
            return false;
        }
        int device = bluetoothClass.getDeviceClass();
        switch (profile) {
            case 0:
                return bluetoothClass.hasService(BluetoothClass.Service.AUDIO)
                        || device == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                        || device == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                        || device == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO;
            case 1:
                return bluetoothClass.hasService(BluetoothClass.Service.RENDER)
                        || device == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                        || device == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER
                        || device == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO
                        || device == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO;
            case 3:
                return bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.PERIPHERAL;
            // Any other profile gives false in this stub, while Android's hidden doesClassMatch
            // also matches object push (2), PANU (4) and NAP (5).
            default:
                return false;
        }
    }
}
