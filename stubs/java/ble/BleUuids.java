// Stand-in for the maker's SDK UUID constants (decompiled under ble, app.ble and transport;
// callers point here).
package ble;

import java.util.UUID;

public final class BleUuids {
    /** The vendor SPP service. */
    public static final UUID DEFAULT_UUID = UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F");
}
