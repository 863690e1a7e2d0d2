// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.GlobalGatt: the process-wide GATT
// holder; the simulated device needs no GATT.
package com.realsil.sdk.core.bluetooth;

import android.content.Context;

public final class GlobalGatt {
    private static GlobalGatt instance;

    private GlobalGatt() {
    }

    public static synchronized void initial(Context context) {
        if (instance == null) {
            instance = new GlobalGatt();
        }
    }

    public static GlobalGatt getInstance() {
        return instance;
    }
}
