// Stand-in for the maker's SDK APT (listening-through) volume info of a device: the level range
// and each bud's level.
package com.realsil.sdk.bbpro.model;

public final class JaldeTixInfo {
    public final int maxVolumeLevel;
    public final int leftVolumeLevel;
    public final int rightVolumeLevel;
    public final boolean volumeSyncEnabled;

    public JaldeTixInfo(int maxVolumeLevel, int leftVolumeLevel, int rightVolumeLevel, boolean volumeSyncEnabled) {
        this.maxVolumeLevel = maxVolumeLevel;
        this.leftVolumeLevel = leftVolumeLevel;
        this.rightVolumeLevel = rightVolumeLevel;
        this.volumeSyncEnabled = volumeSyncEnabled;
    }
}
