// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.DeviceStatusInfo: the battery levels
// the device reports for its two buds and the case (percent).
package com.realsil.sdk.bbpro.model;

public final class DeviceStatusInfo {
    public int leftBatteryValue;
    public int rightBatteryValue;
    public int caseBatteryValue;

    public void set(int left, int right, int caseValue) {
        leftBatteryValue = left;
        rightBatteryValue = right;
        caseBatteryValue = caseValue;
    }

    @Override
    public String toString() {
        return "battery L=" + leftBatteryValue + " R=" + rightBatteryValue + " case=" + caseBatteryValue;
    }
}
