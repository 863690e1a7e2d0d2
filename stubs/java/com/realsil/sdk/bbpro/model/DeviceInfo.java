// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.DeviceInfo: what the manager knows of
// the connected device, filled from the device's reports.
package com.realsil.sdk.bbpro.model;

public final class DeviceInfo {
    private boolean rws;
    private boolean leftConnected;
    private boolean rightConnected;
    private int cmdSetVersion;
    private int chipId;
    private int listeningModeState;
    private String brEdrName;

    public RwsInfo wrapperRwsInfo() {
        return new RwsInfo(rws, leftConnected, rightConnected);
    }

    public void setRwsState(boolean rws, boolean leftConnected, boolean rightConnected) {
        this.rws = rws;
        this.leftConnected = leftConnected;
        this.rightConnected = rightConnected;
    }

    public int getCmdSetVersion() { return cmdSetVersion; }
    public void setCmdSetVersion(int cmdSetVersion) { this.cmdSetVersion = cmdSetVersion; }
    public int getChipId() { return chipId; }
    public void setChipId(int chipId) { this.chipId = chipId; }
    /** 0 off, 1 ANC, 2 APT. */
    public int getListeningModeState() { return listeningModeState; }
    public void setListeningModeState(int state) { this.listeningModeState = state; }
    public String getBrEdrName() { return brEdrName; }
    public void setBrEdrName(String brEdrName) { this.brEdrName = brEdrName; }
}
