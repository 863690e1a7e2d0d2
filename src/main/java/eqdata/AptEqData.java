package eqdata;

import java.util.List;

import app.eq.EqIndexEntity;

/**
 * What the enhance screen shows of a device's APT EQ: whether it is on, the active entry (mode),
 * the number of entries and the stored entries (eqType 1, eqMode 0).
 */
public final class AptEqData {
    public final String address;
    public final boolean enabled;
    public final int mode;
    public final int entryNumber;
    public final List<EqIndexEntity> eqIndexList;

    public AptEqData(String address, boolean enabled, int mode, int entryNumber, List<EqIndexEntity> eqIndexList) {
        this.address = address;
        this.enabled = enabled;
        this.mode = mode;
        this.entryNumber = entryNumber;
        this.eqIndexList = eqIndexList;
    }
}
