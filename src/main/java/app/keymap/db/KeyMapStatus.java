/*
 * Holds, for one device address, the supported call statuses, click types and MMI values as raw
 * byte arrays, matching one row of the status table. Equality and hashing compare array contents,
 * so two instances with equal bytes are equal even when they hold different array objects.
 */
package app.keymap.db;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class KeyMapStatus {
    public final String address;

    /**
     * The three arrays are mutable and reassignable, so changing one after storing the object in a
     * hash-based collection changes its hashCode.
     */
    public byte[] supportedCallStatus;

    public byte[] supportedClickType;

    public byte[] supportedMmi;

    public KeyMapStatus(
            String address,
            byte[] supportedCallStatus,
            byte[] supportedClickType,
            byte[] supportedMmi
    ) {
        // Any null argument is rejected with an exception before a field is set.
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(supportedCallStatus, "supportedCallStatus");
        Intrinsics.checkNotNullParameter(supportedClickType, "supportedClickType");
        Intrinsics.checkNotNullParameter(supportedMmi, "supportedMmi");
        this.address = address;
        this.supportedCallStatus = supportedCallStatus;
        this.supportedClickType = supportedClickType;
        this.supportedMmi = supportedMmi;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyMapStatus)) return false;
        final KeyMapStatus o = (KeyMapStatus) other;
        // The arrays are compared element by element rather than by reference.
        return Intrinsics.areEqual(address, o.address) &&
                Arrays.equals(supportedCallStatus, o.supportedCallStatus) &&
                Arrays.equals(supportedClickType, o.supportedClickType) &&
                Arrays.equals(supportedMmi, o.supportedMmi);
    }

    @Override
    public int hashCode() {
        int result = address.hashCode();
        result = 31 * result + Arrays.hashCode(supportedCallStatus);
        result = 31 * result + Arrays.hashCode(supportedClickType);
        result = 31 * result + Arrays.hashCode(supportedMmi);
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints element values, for example [1, 2], instead of an array identity.
        final String supportedCallStatus = Arrays.toString(this.supportedCallStatus);
        final String supportedClickType = Arrays.toString(this.supportedClickType);
        final String supportedMmi = Arrays.toString(this.supportedMmi);
        return "KeyMapStatus(address=" + address +
                ", supportedCallStatus=" + supportedCallStatus +
                ", supportedClickType=" + supportedClickType +
                ", supportedMmi=" + supportedMmi + ")";
    }
}
