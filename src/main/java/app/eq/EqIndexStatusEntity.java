/*
 * Mutable holder for one row of table_eq_index_status, which EqIndexDao2 reads by address and
 * writes through its adapters. It carries the address, an eqState byte, a fixed supported sample
 * rate and seventeen further int fields. equals, hashCode and toString each cover all twenty
 * fields in declaration order.
 */
package app.eq;

import kotlin.jvm.internal.Intrinsics;

/**
 * Per-address EQ index state. Only address goes through Intrinsics.checkNotNullParameter at construction; the other fields
 * are primitives with no range check.
 */
public final class EqIndexStatusEntity {
    /**
     * Non-null once built and final; hashCode calls address.hashCode() directly and relies on
     * that.
     */
    public final String address;
    /**
     * Signed byte: EqIndexDao2 narrows the stored short into it, so a stored 255 reads back as -1
     * and prints and hashes as -1.
     */
    public byte eqState;
    /**
     * Final, so it stays fixed for this entity once built.
     */
    public final int supportedSampleRate;
    /**
     * Reassignable but read by equals and hashCode; change it, or any later field, only while the
     * entity is not a key in a hash-based collection, or lookups use the old hash.
     */
    public int spkEqSaveNumber;
    public int eqEntryNumber;
    public int spkNormalIndexMap;
    public int eqEntryIndex;
    public int gamingModeEqEntryNumber;
    public int spkGamingIndexMap;
    public int gamingModeEqEntryIndex;
    public int spkAncEqEntryNumber;
    public int spkAncIndexMap;
    public int spkAncEqEntryIndex;
    public int spkVoiceEqEntryNumber;
    public int spkVoiceIndexMap;
    public int spkVoiceEqEntryIndex;
    public int micEqSaveNumber;
    public int micAptModeEqEntryNumber;
    public int micAptIndexMap;
    public int micAptModeEqEntryIndex;

    /**
     * Stores each argument as given; no field is derived or normalised.
     */
    public EqIndexStatusEntity(String address, byte eqState, int supportedSampleRate, int spkEqSaveNumber, int eqEntryNumber, int spkNormalIndexMap, int eqEntryIndex, int gamingModeEqEntryNumber, int spkGamingIndexMap, int gamingModeEqEntryIndex, int spkAncEqEntryNumber, int spkAncIndexMap, int spkAncEqEntryIndex, int spkVoiceEqEntryNumber, int spkVoiceIndexMap, int spkVoiceEqEntryIndex, int micEqSaveNumber, int micAptModeEqEntryNumber, int micAptIndexMap, int micAptModeEqEntryIndex) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
        this.eqState = eqState;
        this.supportedSampleRate = supportedSampleRate;
        this.spkEqSaveNumber = spkEqSaveNumber;
        this.eqEntryNumber = eqEntryNumber;
        this.spkNormalIndexMap = spkNormalIndexMap;
        this.eqEntryIndex = eqEntryIndex;
        this.gamingModeEqEntryNumber = gamingModeEqEntryNumber;
        this.spkGamingIndexMap = spkGamingIndexMap;
        this.gamingModeEqEntryIndex = gamingModeEqEntryIndex;
        this.spkAncEqEntryNumber = spkAncEqEntryNumber;
        this.spkAncIndexMap = spkAncIndexMap;
        this.spkAncEqEntryIndex = spkAncEqEntryIndex;
        this.spkVoiceEqEntryNumber = spkVoiceEqEntryNumber;
        this.spkVoiceIndexMap = spkVoiceIndexMap;
        this.spkVoiceEqEntryIndex = spkVoiceEqEntryIndex;
        this.micEqSaveNumber = micEqSaveNumber;
        this.micAptModeEqEntryNumber = micAptModeEqEntryNumber;
        this.micAptIndexMap = micAptIndexMap;
        this.micAptModeEqEntryIndex = micAptModeEqEntryIndex;
    }

    @Override
    public final boolean equals(Object other) {
        // A same-reference check short-circuits before any field comparison.
        if (this == other) {
            return true;
        }
        // Null and objects of other classes give false at the pattern test.
        if (!(other instanceof EqIndexStatusEntity otherEntity)) {
            return false;
        }
        // The other entity's address, compared with Intrinsics.areEqual even though the
        // constructor keeps it non-null.
        String str = otherEntity.address;
        // All 20 fields must match: address through Intrinsics.areEqual, the rest by value.
        if (!Intrinsics.areEqual(this.address, str) || this.eqState != otherEntity.eqState || this.supportedSampleRate != otherEntity.supportedSampleRate || this.spkEqSaveNumber != otherEntity.spkEqSaveNumber || this.eqEntryNumber != otherEntity.eqEntryNumber || this.spkNormalIndexMap != otherEntity.spkNormalIndexMap || this.eqEntryIndex != otherEntity.eqEntryIndex || this.gamingModeEqEntryNumber != otherEntity.gamingModeEqEntryNumber || this.spkGamingIndexMap != otherEntity.spkGamingIndexMap || this.gamingModeEqEntryIndex != otherEntity.gamingModeEqEntryIndex || this.spkAncEqEntryNumber != otherEntity.spkAncEqEntryNumber || this.spkAncIndexMap != otherEntity.spkAncIndexMap || this.spkAncEqEntryIndex != otherEntity.spkAncEqEntryIndex || this.spkVoiceEqEntryNumber != otherEntity.spkVoiceEqEntryNumber || this.spkVoiceIndexMap != otherEntity.spkVoiceIndexMap || this.spkVoiceEqEntryIndex != otherEntity.spkVoiceEqEntryIndex || this.micEqSaveNumber != otherEntity.micEqSaveNumber || this.micAptModeEqEntryNumber != otherEntity.micAptModeEqEntryNumber || this.micAptIndexMap != otherEntity.micAptIndexMap || this.micAptModeEqEntryIndex != otherEntity.micAptModeEqEntryIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A Horner-style fold with multiplier 31 in declaration order, with int overflow wrapping
        // silently; equal entities hash alike because equals checks the same fields. With an
        // address hash of 0 and every field 0 except micAptIndexMap = 1 and micAptModeEqEntryIndex
        // = 5, the result is 1 * 31 + 5 = 36.
        return ((((((((((((((((((this.address.hashCode() * 31 + this.eqState) * 31 + this.supportedSampleRate) * 31 + this.spkEqSaveNumber) * 31
                + this.eqEntryNumber) * 31 + this.spkNormalIndexMap) * 31 + this.eqEntryIndex) * 31 + this.gamingModeEqEntryNumber) * 31
                + this.spkGamingIndexMap) * 31 + this.gamingModeEqEntryIndex) * 31 + this.spkAncEqEntryNumber) * 31 + this.spkAncIndexMap) * 31
                + this.spkAncEqEntryIndex) * 31 + this.spkVoiceEqEntryNumber) * 31 + this.spkVoiceIndexMap) * 31 + this.spkVoiceEqEntryIndex) * 31
                + this.micEqSaveNumber) * 31 + this.micAptModeEqEntryNumber) * 31 + this.micAptIndexMap) * 31 + this.micAptModeEqEntryIndex;
    }

    @Override
    public final String toString() {
        // The (int) cast prints eqState as a signed decimal, so a byte of -56 shows as
        // eqState=-56.
        return "EqIndexStatusEntity(address=" + this.address + ", eqState=" + (int) this.eqState + ", supportedSampleRate=" + this.supportedSampleRate
                + ", spkEqSaveNumber=" + this.spkEqSaveNumber + ", eqEntryNumber=" + this.eqEntryNumber + ", spkNormalIndexMap=" + this.spkNormalIndexMap
                + ", eqEntryIndex=" + this.eqEntryIndex + ", gamingModeEqEntryNumber=" + this.gamingModeEqEntryNumber + ", spkGamingIndexMap=" + this.spkGamingIndexMap
                + ", gamingModeEqEntryIndex=" + this.gamingModeEqEntryIndex + ", spkAncEqEntryNumber=" + this.spkAncEqEntryNumber + ", spkAncIndexMap=" + this.spkAncIndexMap
                + ", spkAncEqEntryIndex=" + this.spkAncEqEntryIndex + ", spkVoiceEqEntryNumber=" + this.spkVoiceEqEntryNumber + ", spkVoiceIndexMap=" + this.spkVoiceIndexMap
                + ", spkVoiceEqEntryIndex=" + this.spkVoiceEqEntryIndex + ", micEqSaveNumber=" + this.micEqSaveNumber
                + ", micAptModeEqEntryNumber=" + this.micAptModeEqEntryNumber + ", micAptIndexMap=" + this.micAptIndexMap
                + ", micAptModeEqEntryIndex=" + this.micAptModeEqEntryIndex + ")";
    }
}
