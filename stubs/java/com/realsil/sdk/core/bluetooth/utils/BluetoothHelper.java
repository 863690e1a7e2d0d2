// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.utils.BluetoothHelper.
package com.realsil.sdk.core.bluetooth.utils;

public final class BluetoothHelper {
    /** The address as is, or masked to its last two bytes ("**:**:**:**:EE:FF") when {@code mask}. */
    public static String formatAddress(String address, boolean mask) {
        if (!mask || address == null || address.length() < 17) {
            return address;
        }
        return "**:**:**:**" + address.substring(11);
    }
}
