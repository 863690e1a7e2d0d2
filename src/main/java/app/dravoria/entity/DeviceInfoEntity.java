/*
 * Holds one device record: address, name, sync and OTA flags, an OTA channel, device and
 * per-channel ids, four hearing-curve arrays and a compensation flag. The constructor refuses null
 * for every reference argument. equals, hashCode and toString cover all thirteen fields. They
 * handle the arrays through java.util.Arrays, so two records with equal array contents are equal
 * even when the arrays are different objects. The first eight fields can be reassigned after
 * construction. The arrays have final references, but their elements stay writable.
 */
package app.dravoria.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class DeviceInfoEntity {
    /**
     * Non-final, so reassigning any of these after the record is used as a hash key changes its
     * hashCode.
     */
    public String deviceAddress;
    public String deviceName;
    public boolean dataSyncCompleted;
    public boolean otaSupported;
    public int otaChannel;
    public String deviceId;
    public String singleDeviceIdLch;
    public String singleDeviceIdRch;
    /**
     * The reference is final but the elements are not. Changing an element changes equals and
     * hashCode just as reassigning a field would.
     */
    public final double[] lchHearingFreq;
    public final double[] lchHearingLoss;
    public final double[] rchHearingFreq;
    public final double[] rchHearingLoss;
    public final int hearingCompensationUpdateFlag;

    /**
     * Each reference parameter is checked in turn, and the first null one throws with its
     * parameter name. The primitive parameters need no check. The arrays are stored as passed, so
     * later changes the caller makes to them show through this record.
     */
    public DeviceInfoEntity(String deviceAddress, String deviceName, boolean dataSyncCompleted, boolean otaSupported, int otaChannel, String deviceId, String singleDeviceIdLch, String singleDeviceIdRch, double[] lchHearingFreq, double[] lchHearingLoss, double[] rchHearingFreq, double[] rchHearingLoss, int hearingCompensationUpdateFlag) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(singleDeviceIdLch, "singleDeviceIdLch");
        Intrinsics.checkNotNullParameter(singleDeviceIdRch, "singleDeviceIdRch");
        Intrinsics.checkNotNullParameter(lchHearingFreq, "lchHearingFreq");
        Intrinsics.checkNotNullParameter(lchHearingLoss, "lchHearingLoss");
        Intrinsics.checkNotNullParameter(rchHearingFreq, "rchHearingFreq");
        Intrinsics.checkNotNullParameter(rchHearingLoss, "rchHearingLoss");
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
        this.dataSyncCompleted = dataSyncCompleted;
        this.otaSupported = otaSupported;
        this.otaChannel = otaChannel;
        this.deviceId = deviceId;
        this.singleDeviceIdLch = singleDeviceIdLch;
        this.singleDeviceIdRch = singleDeviceIdRch;
        this.lchHearingFreq = lchHearingFreq;
        this.lchHearingLoss = lchHearingLoss;
        this.rchHearingFreq = rchHearingFreq;
        this.rchHearingLoss = rchHearingLoss;
        this.hearingCompensationUpdateFlag = hearingCompensationUpdateFlag;
    }

    /**
     * Fields are compared in declaration order and the method stops at the first difference.
     * Intrinsics.areEqual is a null-tolerant equals. Arrays.equals on double arrays compares
     * element bits, so NaN matches NaN while 0.0 and -0.0 differ.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceInfoEntity)) {
            return false;
        }
        DeviceInfoEntity deviceInfoEntity = (DeviceInfoEntity) other;
        if (!Intrinsics.areEqual(this.deviceAddress, deviceInfoEntity.deviceAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, deviceInfoEntity.deviceName)) {
            return false;
        }
        if (this.dataSyncCompleted != deviceInfoEntity.dataSyncCompleted) {
            return false;
        }
        if (this.otaSupported != deviceInfoEntity.otaSupported) {
            return false;
        }
        if (this.otaChannel != deviceInfoEntity.otaChannel) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, deviceInfoEntity.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.singleDeviceIdLch, deviceInfoEntity.singleDeviceIdLch)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.singleDeviceIdRch, deviceInfoEntity.singleDeviceIdRch)) {
            return false;
        }
        if (!Arrays.equals(this.lchHearingFreq, deviceInfoEntity.lchHearingFreq)) {
            return false;
        }
        if (!Arrays.equals(this.lchHearingLoss, deviceInfoEntity.lchHearingLoss)) {
            return false;
        }
        if (!Arrays.equals(this.rchHearingFreq, deviceInfoEntity.rchHearingFreq)) {
            return false;
        }
        if (!Arrays.equals(this.rchHearingLoss, deviceInfoEntity.rchHearingLoss)) {
            return false;
        }
        return this.hearingCompensationUpdateFlag == deviceInfoEntity.hearingCompensationUpdateFlag;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the same fields equals compares, so equal
        // records get equal hashes. int arithmetic wraps silently on overflow.
        int result = this.deviceAddress.hashCode() * 31;
        result = (this.deviceName.hashCode() + result) * 31;
        // Booleans contribute 1 or 0. For example, with result 10 and dataSyncCompleted true, this
        // step gives (10 + 1) * 31 = 341.
        result = (result + (this.dataSyncCompleted ? 1 : 0)) * 31;
        // Folds two fields in one line: first otaSupported as 1 or 0, then otaChannel, each
        // followed by a multiply by 31.
        result = ((result + (this.otaSupported ? 1 : 0)) * 31 + this.otaChannel) * 31;
        result = (this.deviceId.hashCode() + result) * 31;
        result = (this.singleDeviceIdLch.hashCode() + result) * 31;
        result = (this.singleDeviceIdRch.hashCode() + result) * 31;
        // Arrays.hashCode hashes by element, which matches the content comparison in equals.
        result = (Arrays.hashCode(this.lchHearingFreq) + result) * 31;
        result = (Arrays.hashCode(this.lchHearingLoss) + result) * 31;
        result = (Arrays.hashCode(this.rchHearingFreq) + result) * 31;
        return (Arrays.hashCode(this.rchHearingLoss) + result) * 31 + this.hearingCompensationUpdateFlag;
    }

    @Override
    public final String toString() {
        String address = this.deviceAddress;
        String name = this.deviceName;
        boolean syncCompleted = this.dataSyncCompleted;
        boolean supported = this.otaSupported;
        int channel = this.otaChannel;
        String id = this.deviceId;
        String idLch = this.singleDeviceIdLch;
        String idRch = this.singleDeviceIdRch;
        String lchFreq = Arrays.toString(this.lchHearingFreq);
        String lchLoss = Arrays.toString(this.lchHearingLoss);
        String rchFreq = Arrays.toString(this.rchHearingFreq);
        String rchLoss = Arrays.toString(this.rchHearingLoss);
        int updateFlag = this.hearingCompensationUpdateFlag;
        StringBuilder sb = new StringBuilder("DeviceInfoEntity(deviceAddress=");
        sb.append(address);
        sb.append(", deviceName=");
        sb.append(name);
        sb.append(", dataSyncCompleted=");
        sb.append(syncCompleted);
        sb.append(", otaSupported=");
        sb.append(supported);
        sb.append(", otaChannel=");
        sb.append(channel);
        sb.append(", deviceId=");
        sb.append(id);
        sb.append(", singleDeviceIdLch=");
        sb.append(idLch);
        sb.append(", singleDeviceIdRch=");
        sb.append(idRch);
        sb.append(", lchHearingFreq=");
        sb.append(lchFreq);
        sb.append(", lchHearingLoss=");
        sb.append(lchLoss);
        sb.append(", rchHearingFreq=");
        sb.append(rchFreq);
        sb.append(", rchHearingLoss=");
        sb.append(rchLoss);
        sb.append(", hearingCompensationUpdateFlag=");
        sb.append(updateFlag);
        sb.append(")");
        return sb.toString();
    }
}
