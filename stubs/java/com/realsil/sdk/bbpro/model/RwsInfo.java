// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.RwsInfo: which buds of the pair are
// linked and their battery levels.
package com.realsil.sdk.bbpro.model;

public final class RwsInfo {
    public final boolean isRws;
    public final boolean leftConnected;
    public final boolean rightConnected;
    /** Both buds of the pair are linked to each other. */
    public final boolean isRwsEngaged;
    public final int leftBatteryValue;
    public final int rightBatteryValue;
    /** The level of the bud the phone talks to (the left one while it is linked). */
    public final int activeBatteryValue;

    public RwsInfo(boolean isRws, boolean leftConnected, boolean rightConnected, int leftBatteryValue, int rightBatteryValue) {
        this.isRws = isRws;
        this.leftConnected = leftConnected;
        this.rightConnected = rightConnected;
        this.isRwsEngaged = isRws && leftConnected && rightConnected;
        this.leftBatteryValue = leftBatteryValue;
        this.rightBatteryValue = rightBatteryValue;
        this.activeBatteryValue = leftConnected ? leftBatteryValue : rightBatteryValue;
    }
}
