package app.keymap.db;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of key_map_table_001: the MMI a click of one bud does in one scenario (call status),
 * for the single or the RWS key map of a device.
 */
public final class KeyMapEntity {
    public final String address;
    public final boolean rws;
    public final byte bud;
    public final byte scenario;
    public final byte clickType;
    public byte mmi;
    public String description;

    public KeyMapEntity(String address, boolean rws, byte bud, byte scenario, byte clickType, byte mmi, String description) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(description, "description");
        this.address = address;
        this.rws = rws;
        this.bud = bud;
        this.scenario = scenario;
        this.clickType = clickType;
        this.mmi = mmi;
        this.description = description;
    }

    @Override
    public String toString() {
        return "KeyMapEntity(address=" + address + ", rws=" + rws + ", bud=" + bud + ", scenario=" + scenario
                + ", clickType=" + clickType + ", mmi=" + mmi + ", description=" + description + ")";
    }
}
