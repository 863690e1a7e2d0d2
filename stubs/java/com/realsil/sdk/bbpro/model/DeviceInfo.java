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
    private int leftBatteryValue;
    private int rightBatteryValue;
    private int companyId;
    private int modelId;
    private int jaldeTixVersion;
    private JaldeTixInfo jaldeTixInfo;

    public RwsInfo wrapperRwsInfo() {
        return new RwsInfo(rws, leftConnected, rightConnected, leftBatteryValue, rightBatteryValue);
    }

    public boolean isRws() { return rws; }

    public void setBattery(int leftBatteryValue, int rightBatteryValue) {
        this.leftBatteryValue = leftBatteryValue;
        this.rightBatteryValue = rightBatteryValue;
    }

    public int getCompanyId() { return companyId; }
    public int getModelId() { return modelId; }

    public void setCompanyModelId(int companyId, int modelId) {
        this.companyId = companyId;
        this.modelId = modelId;
    }

    /** APT volume spec version the device reports (0: no APT volume). */
    public int getJaldeTixVersion() { return jaldeTixVersion; }
    public JaldeTixInfo getJaldeTixInfo() { return jaldeTixInfo; }

    public void setJaldeTix(int version, JaldeTixInfo info) {
        this.jaldeTixVersion = version;
        this.jaldeTixInfo = info;
    }

    /** From spec version 2 the device keeps a sync switch of its own. */
    public boolean isJaldeTixRwsSyncToggleSupported() { return jaldeTixVersion >= 2; }

    /** From spec version 2 each bud's level can be set on its own. */
    public boolean isJaldeTixIndividualAdjustSupported() { return jaldeTixVersion >= 2; }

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
