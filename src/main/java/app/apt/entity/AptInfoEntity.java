/*
 * Holds one row of apt_info_table_001 as a value object keyed by address. Its equality, hashing
 * and text form cover all six columns. The scenario group count and info can be reassigned after
 * construction, while the address and the three active-group fields are fixed once built.
 */
package app.apt.entity;

import androidx.annotation.NonNull;

public final class AptInfoEntity {
    /**
     * This is the table's primary key, and the DAO's lookup matches rows on it.
     */
    @NonNull public final String address;

    /**
     * This field is mutable, unlike most others, so it can be changed in place. Changing it alters
     * equals and hashCode, which matters while the entity sits in a hash-based collection.
     */
    public int scenarioGroupNum;
    @NonNull public String scenarioGroupInfo;


    public final int activeScenarioGroupIndex;
    public final int activeScenarioGroupNum;
    @NonNull public final String activeScenarioGroupInfo;

    public AptInfoEntity(@NonNull String address, int scenarioGroupNum, @NonNull String scenarioGroupInfo, int activeScenarioGroupIndex, int activeScenarioGroupNum, @NonNull String activeScenarioGroupInfo) {
        this.address = address;
        this.scenarioGroupNum = scenarioGroupNum;
        this.scenarioGroupInfo = scenarioGroupInfo;
        this.activeScenarioGroupIndex = activeScenarioGroupIndex;
        this.activeScenarioGroupNum = activeScenarioGroupNum;
        this.activeScenarioGroupInfo = activeScenarioGroupInfo;
    }

    //------------------------------------Override Function---------------------------------//
    @Override public boolean equals(Object o) {
        if (this == o) return true; if (!(o instanceof AptInfoEntity)) return false;
        AptInfoEntity entity = (AptInfoEntity) o;
        // Every field is compared, so two entities with the same address but different scenario
        // data are not equal. hashCode, which follows, folds the same six fields with multiplier
        // 31 to stay consistent with this.
        return this.address.equals(entity.address) && this.scenarioGroupNum == entity.scenarioGroupNum && this.scenarioGroupInfo.equals(entity.scenarioGroupInfo) && this.activeScenarioGroupIndex == entity.activeScenarioGroupIndex && this.activeScenarioGroupNum == entity.activeScenarioGroupNum && this.activeScenarioGroupInfo.equals(entity.activeScenarioGroupInfo);
    } @Override public int hashCode() { return (31 * (31 * (31 * (31 * (31 * this.address.hashCode() + this.scenarioGroupNum) + this.scenarioGroupInfo.hashCode()) + this.activeScenarioGroupIndex) + this.activeScenarioGroupNum) + this.activeScenarioGroupInfo.hashCode()); }
    @Override @NonNull public String toString() { return "AptInfoEntity(address=" + address + ", scenarioGroupNum=" + scenarioGroupNum + ", scenarioGroupInfo=" + scenarioGroupInfo + ", activeScenarioGroupIndex=" + activeScenarioGroupIndex + ", activeScenarioGroupNum=" + activeScenarioGroupNum + ", activeScenarioGroupInfo=" + activeScenarioGroupInfo + ")"; }
}
