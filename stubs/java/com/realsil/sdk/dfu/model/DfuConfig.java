// Stand-in for the maker's DFU SDK com.realsil.sdk.dfu.model.DfuConfig: the settings of one OTA
// run (device address, file, transfer and check options).
package com.realsil.sdk.dfu.model;

public final class DfuConfig {
    private String address;
    private BinParameters binParameters;
    private int protocolType;
    private int channelType;
    private int maxPacketSize = 20;
    private boolean icCheckEnabled = true;
    private boolean versionCheckEnabled = true;
    private int versionCheckMode;
    private boolean batteryCheckEnabled = true;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public BinParameters getBinParameters() { return binParameters; }
    public void setBinParameters(BinParameters binParameters) { this.binParameters = binParameters; }

    public int getProtocolType() { return protocolType; }
    public void setProtocolType(int protocolType) { this.protocolType = protocolType; }

    public int getChannelType() { return channelType; }
    public void setChannelType(int channelType) { this.channelType = channelType; }

    public int getMaxPacketSize() { return maxPacketSize; }
    public void setMaxPacketSize(int maxPacketSize) { this.maxPacketSize = maxPacketSize; }

    public boolean isIcCheckEnabled() { return icCheckEnabled; }
    public void setIcCheckEnabled(boolean icCheckEnabled) { this.icCheckEnabled = icCheckEnabled; }

    public boolean isVersionCheckEnabled() { return versionCheckEnabled; }
    public void setVersionCheckEnabled(boolean versionCheckEnabled) { this.versionCheckEnabled = versionCheckEnabled; }

    public int getVersionCheckMode() { return versionCheckMode; }
    public void setVersionCheckMode(int versionCheckMode) { this.versionCheckMode = versionCheckMode; }

    public boolean isBatteryCheckEnabled() { return batteryCheckEnabled; }
    public void setBatteryCheckEnabled(boolean batteryCheckEnabled) { this.batteryCheckEnabled = batteryCheckEnabled; }
}
