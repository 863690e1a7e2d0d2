// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat.
package com.realsil.sdk.core.bluetooth.compat;

import android.os.ParcelUuid;

import java.util.UUID;

public final class BluetoothUuidCompat {
    /** HID over GATT service (0x1812). */
    public static final ParcelUuid HOGP = new ParcelUuid(fromShortValue(0x1812));

    /** The 16-bit value in the Bluetooth base UUID. */
    public static UUID fromShortValue(int value) {
        return new UUID(((long) (value & 0xFFFF) << 32) | 0x1000L, 0x800000805F9B34FBL);
    }
}
