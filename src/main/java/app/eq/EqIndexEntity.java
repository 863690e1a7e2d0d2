/*
 * Value type for one EQ index record keyed by device address, carrying 22 fields: ints, a byte,
 * boolean flags, string payloads and two double gain arrays. The main constructor null-checks all
 * twelve reference arguments, and the shorter one fills defaults for the flag and gain fields.
 * equals, hashCode and toString each walk the 22 fields in declaration order, treating the arrays
 * by content through java.util.Arrays rather than by reference.
 */
package app.eq;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class EqIndexEntity {

    /**
     * The first ten fields are final; from defaultEqData on, every field except the two arrays can
     * be reassigned after construction.
     */
    public final String address;
    /**
     * eqBud through eqModeIndex are plain ints with no range check in this class.
     */
    public final int eqBud;
    public final int eqType;
    public final int eqMode;
    public final int eqGlobalIndex;
    public final int eqModeIndex;
    public final boolean indexShareEnabled;
    public final boolean socSaveEnabled;
    public final String nickName;
    /**
     * A byte, so it is compared, hashed and printed as a signed value.
     */
    public final byte sampleRate;
    /**
     * Reassignable, yet read by equals and hashCode: changing it while the entity is a key in a
     * hash-based collection leaves it filed under its old hash.
     */
    public String defaultEqData;
    public String defaultAudioEq;
    public String customizeEqData;
    public String customizeAudioEq;
    public String primaryUiAudioEq;
    public boolean primaryCompensationEnabled;
    /**
     * Final reference, but the constructor stores the caller's array as given, so element writes
     * through either reference change this entity's equality and hash.
     */
    public final double[] primaryCompensationGains;
    public String rightCustomizeEqData;
    public String rightCustomizeAudioEq;
    public String secondaryUiAudioEq;
    public boolean secondaryCompensationEnabled;
    public final double[] secondaryCompensationGains;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and objects of other classes fail this pattern test and give false.
        if (!(other instanceof EqIndexEntity otherEntity)) {
            return false;
        }
        String str = otherEntity.address;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so a
        // String field reassigned to null still compares without throwing.
        if (!Intrinsics.areEqual(this.address, str)) {
            return false;
        }
        if (this.eqBud != otherEntity.eqBud) {
            return false;
        }
        if (this.eqType != otherEntity.eqType) {
            return false;
        }
        if (this.eqMode != otherEntity.eqMode) {
            return false;
        }
        if (this.eqGlobalIndex != otherEntity.eqGlobalIndex) {
            return false;
        }
        if (this.eqModeIndex != otherEntity.eqModeIndex) {
            return false;
        }
        if (this.indexShareEnabled != otherEntity.indexShareEnabled) {
            return false;
        }
        if (this.socSaveEnabled != otherEntity.socSaveEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickName, otherEntity.nickName)) {
            return false;
        }
        if (this.sampleRate != otherEntity.sampleRate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultEqData, otherEntity.defaultEqData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultAudioEq, otherEntity.defaultAudioEq)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customizeEqData, otherEntity.customizeEqData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customizeAudioEq, otherEntity.customizeAudioEq)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryUiAudioEq, otherEntity.primaryUiAudioEq)) {
            return false;
        }
        if (this.primaryCompensationEnabled != otherEntity.primaryCompensationEnabled) {
            return false;
        }
        // Compares contents: two distinct arrays {1.0, 2.0} are equal, and since Arrays.equals
        // compares doubleToLongBits, NaN matches NaN while 0.0 does not match -0.0.
        if (!Arrays.equals(this.primaryCompensationGains, otherEntity.primaryCompensationGains)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rightCustomizeEqData, otherEntity.rightCustomizeEqData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rightCustomizeAudioEq, otherEntity.rightCustomizeAudioEq)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryUiAudioEq, otherEntity.secondaryUiAudioEq)) {
            return false;
        }
        if (this.secondaryCompensationEnabled != otherEntity.secondaryCompensationEnabled) {
            return false;
        }
        return Arrays.equals(this.secondaryCompensationGains, otherEntity.secondaryCompensationGains);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode() directly on each String, so it requires every String field to be
        // non-null, as the constructor enforces for the initial values.
        int result = (((((this.address.hashCode() * 31 + this.eqBud) * 31 + this.eqType) * 31 + this.eqMode) * 31 + this.eqGlobalIndex) * 31 + this.eqModeIndex) * 31;
        // Booleans contribute 1 for true and 0 for false before the next multiply by 31.
        result = (result + (this.indexShareEnabled ? 1 : 0)) * 31;
        result = (result + (this.socSaveEnabled ? 1 : 0)) * 31;
        // sampleRate is added as a sign-extended byte, so a value of -1 lowers the sum rather than
        // adding 255.
        result = ((this.nickName.hashCode() + result) * 31 + this.sampleRate) * 31;
        result = (this.defaultEqData.hashCode() + result) * 31;
        result = (this.defaultAudioEq.hashCode() + result) * 31;
        result = (this.customizeEqData.hashCode() + result) * 31;
        result = (this.customizeAudioEq.hashCode() + result) * 31;
        result = (this.primaryUiAudioEq.hashCode() + result) * 31;
        result = (result + (this.primaryCompensationEnabled ? 1 : 0)) * 31;
        // Arrays.hashCode hashes by content and gives 1 for an empty array, so entities from the
        // short constructor still hash consistently with each other.
        result = (Arrays.hashCode(this.primaryCompensationGains) + result) * 31;
        result = (this.rightCustomizeEqData.hashCode() + result) * 31;
        result = (this.rightCustomizeAudioEq.hashCode() + result) * 31;
        result = (this.secondaryUiAudioEq.hashCode() + result) * 31;
        result = (result + (this.secondaryCompensationEnabled ? 1 : 0)) * 31;
        // The last step adds without a trailing multiply, closing the same field order that equals
        // uses.
        return Arrays.hashCode(this.secondaryCompensationGains) + result;
    }

    @Override
    public final String toString() {
        String primaryGains = Arrays.toString(this.primaryCompensationGains);
        String secondaryGains = Arrays.toString(this.secondaryCompensationGains);
        return new StringBuilder("EqIndexEntity(address=").append(this.address).append(", eqBud=").append(this.eqBud)
                .append(", eqType=").append(this.eqType).append(", eqMode=").append(this.eqMode).append(", eqGlobalIndex=").append(this.eqGlobalIndex)
                .append(", eqModeIndex=").append(this.eqModeIndex).append(", indexShareEnabled=").append(this.indexShareEnabled).append(", socSaveEnabled=")
                .append(this.socSaveEnabled).append(", nickName=").append(this.nickName).append(", sampleRate=").append(this.sampleRate).append(", defaultEqData=")
                .append(this.defaultEqData).append(", defaultAudioEq=").append(this.defaultAudioEq).append(", customizeEqData=").append(this.customizeEqData)
                .append(", customizeAudioEq=").append(this.customizeAudioEq).append(", primaryUiAudioEq=").append(this.primaryUiAudioEq)
                .append(", primaryCompensationEnabled=").append(this.primaryCompensationEnabled).append(", primaryCompensationGains=").append(primaryGains)
                .append(", rightCustomizeEqData=").append(this.rightCustomizeEqData).append(", rightCustomizeAudioEq=").append(this.rightCustomizeAudioEq)
                .append(", secondaryUiAudioEq=").append(this.secondaryUiAudioEq).append(", secondaryCompensationEnabled=").append(this.secondaryCompensationEnabled)
                .append(", secondaryCompensationGains=").append(secondaryGains).append(")").toString();
    }

    /**
     * Every reference argument is null-checked before any field is set, so a null throws and
     * leaves no partly built entity.
     */
    public EqIndexEntity(String address, int eqBud, int eqType, int eqMode, int eqGlobalIndex, int eqModeIndex, boolean indexShareEnabled, boolean socSaveEnabled, String nickName, byte sampleRate, String defaultEqData, String defaultAudioEq, String customizeEqData, String customizeAudioEq, String primaryUiAudioEq, boolean primaryCompensationEnabled, double[] primaryCompensationGains, String rightCustomizeEqData, String rightCustomizeAudioEq, String secondaryUiAudioEq, boolean secondaryCompensationEnabled, double[] secondaryCompensationGains) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(nickName, "nickName");
        Intrinsics.checkNotNullParameter(defaultEqData, "defaultEqData");
        Intrinsics.checkNotNullParameter(defaultAudioEq, "defaultAudioEq");
        Intrinsics.checkNotNullParameter(customizeEqData, "customizeEqData");
        Intrinsics.checkNotNullParameter(customizeAudioEq, "customizeAudioEq");
        Intrinsics.checkNotNullParameter(primaryUiAudioEq, "primaryUiAudioEq");
        Intrinsics.checkNotNullParameter(primaryCompensationGains, "primaryCompensationGains");
        Intrinsics.checkNotNullParameter(rightCustomizeEqData, "rightCustomizeEqData");
        Intrinsics.checkNotNullParameter(rightCustomizeAudioEq, "rightCustomizeAudioEq");
        Intrinsics.checkNotNullParameter(secondaryUiAudioEq, "secondaryUiAudioEq");
        Intrinsics.checkNotNullParameter(secondaryCompensationGains, "secondaryCompensationGains");
        this.address = address;
        this.eqBud = eqBud;
        this.eqType = eqType;
        this.eqMode = eqMode;
        this.eqGlobalIndex = eqGlobalIndex;
        this.eqModeIndex = eqModeIndex;
        this.indexShareEnabled = indexShareEnabled;
        this.socSaveEnabled = socSaveEnabled;
        this.nickName = nickName;
        this.sampleRate = sampleRate;
        this.defaultEqData = defaultEqData;
        this.defaultAudioEq = defaultAudioEq;
        this.customizeEqData = customizeEqData;
        this.customizeAudioEq = customizeAudioEq;
        this.primaryUiAudioEq = primaryUiAudioEq;
        this.primaryCompensationEnabled = primaryCompensationEnabled;
        this.primaryCompensationGains = primaryCompensationGains;
        this.rightCustomizeEqData = rightCustomizeEqData;
        this.rightCustomizeAudioEq = rightCustomizeAudioEq;
        this.secondaryUiAudioEq = secondaryUiAudioEq;
        this.secondaryCompensationEnabled = secondaryCompensationEnabled;
        this.secondaryCompensationGains = secondaryCompensationGains;
    }

    /**
     * Shorter form for callers without share, SoC-save or compensation data. All four boolean
     * flags become false, and both gain arrays are empty.
     */
    public EqIndexEntity(String address, int eqBud, int eqType, int eqMode, int eqGlobalIndex, int eqModeIndex, String nickName, byte sampleRate, String defaultEqData, String defaultAudioEq, String customizeEqData, String customizeAudioEq, String primaryUiAudioEq, String rightCustomizeEqData, String rightCustomizeAudioEq, String secondaryUiAudioEq) {
        // Each call gets two new zero-length arrays, and since arrays compare by content, two
        // entities built this way with the same other values are equal.
        this(address, eqBud, eqType, eqMode, eqGlobalIndex, eqModeIndex, false, false, nickName, sampleRate, defaultEqData, defaultAudioEq, customizeEqData, customizeAudioEq, primaryUiAudioEq, false, new double[0], rightCustomizeEqData, rightCustomizeAudioEq, secondaryUiAudioEq, false, new double[0]);
    }
}
