/*
 * Holds one row of the ANC info table: a device address, scenario group counts, an active group
 * index and text info. equals compares all six fields, hashCode mixes them with the usual
 * multiply-by-31 scheme, and toString prints each field by name.
 */
package app.anc.database;

import kotlin.jvm.internal.Intrinsics;

public final class AncInfoEntity {
    public final String address;
    /**
     * scenarioGroupNum and scenarioGroupInfo can change after construction and both take part in
     * equals and hashCode, so changing them while the entity sits in a hash-based set or map makes
     * it unfindable there.
     */
    public int scenarioGroupNum;
    public String scenarioGroupInfo;
    public final int activeScenarioGroupIndex;
    public final int activeScenarioGroupNum;
    public final String activeScenarioGroupInfo;

    public AncInfoEntity(final String address, final int scenarioGroupNum, final String scenarioGroupInfo,
                         final int activeScenarioGroupIndex, final int activeScenarioGroupNum,
                         final String activeScenarioGroupInfo) {
        this.address = address;
        this.scenarioGroupNum = scenarioGroupNum;
        this.scenarioGroupInfo = scenarioGroupInfo;
        this.activeScenarioGroupIndex = activeScenarioGroupIndex;
        this.activeScenarioGroupNum = activeScenarioGroupNum;
        this.activeScenarioGroupInfo = activeScenarioGroupInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AncInfoEntity)) {
            return false;
        }
        final AncInfoEntity other = (AncInfoEntity) o;
        // Strings are compared with Intrinsics.areEqual, so two null values count as equal.
        if (!Intrinsics.areEqual(this.address, other.address)) return false;
        if (this.scenarioGroupNum != other.scenarioGroupNum) return false;
        if (!Intrinsics.areEqual(this.scenarioGroupInfo, other.scenarioGroupInfo)) return false;
        if (this.activeScenarioGroupIndex != other.activeScenarioGroupIndex) return false;
        if (this.activeScenarioGroupNum != other.activeScenarioGroupNum) return false;
        if (!Intrinsics.areEqual(this.activeScenarioGroupInfo, other.activeScenarioGroupInfo))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each string directly, so all three strings must be non-null here,
        // matching the table's NOT NULL columns. Example: with address hash h and scenarioGroupNum
        // 2, the first two steps give 31*h + 2.
        int result = this.address.hashCode();
        result = 31 * result + this.scenarioGroupNum;
        result = 31 * result + this.scenarioGroupInfo.hashCode();
        result = 31 * result + this.activeScenarioGroupIndex;
        result = 31 * result + this.activeScenarioGroupNum;
        result = 31 * result + this.activeScenarioGroupInfo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AncInfoEntity(address=" + this.address + ", scenarioGroupNum=" + this.scenarioGroupNum + ", scenarioGroupInfo=" + this.scenarioGroupInfo + ", activeScenarioGroupIndex=" + this.activeScenarioGroupIndex + ", activeScenarioGroupNum=" + this.activeScenarioGroupNum + ", activeScenarioGroupInfo=" + this.activeScenarioGroupInfo + ")";
    }
}
