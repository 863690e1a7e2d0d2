// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.RwsInfo: which buds of the pair are
// linked.
package com.realsil.sdk.bbpro.model;

public final class RwsInfo {
    public final boolean isRws;
    public final boolean leftConnected;
    public final boolean rightConnected;
    /** Battery of each bud in percent. */
    public final int leftBatteryValue;
    public final int rightBatteryValue;
    /** Battery of the bud the phone is linked to: the left one while it is connected. */
    public final int activeBatteryValue;
    /** Both buds of the pair linked to each other. */
    public final boolean isRwsEngaged;

    public RwsInfo(boolean isRws, boolean leftConnected, boolean rightConnected, int leftBatteryValue, int rightBatteryValue) {
        this.isRws = isRws;
        this.leftConnected = leftConnected;
        this.rightConnected = rightConnected;
        this.leftBatteryValue = leftBatteryValue;
        this.rightBatteryValue = rightBatteryValue;
        this.activeBatteryValue = leftConnected ? leftBatteryValue : rightBatteryValue;
        this.isRwsEngaged = isRws && leftConnected && rightConnected;
    }
}
