// Stand-in for the maker's DFU SDK com.realsil.sdk.dfu.model.OtaDeviceInfo: what the adapter read
// from the connected device before an update (protocol and the running image's version).
package com.realsil.sdk.dfu.model;

import com.realsil.sdk.bbpro.model.ImageVersionInfo;

public final class OtaDeviceInfo {
    private final int protocolType;
    private final int appVersion;

    public OtaDeviceInfo(int protocolType, int appVersion) {
        this.protocolType = protocolType;
        this.appVersion = appVersion;
    }

    public int getProtocolType() {
        return protocolType;
    }

    /** The image version, major.minor.build from its three low bytes, e.g. 0x010005 = "1.0.5". */
    public String getAppVersionName() {
        return new ImageVersionInfo(appVersion).getFormattedVersion();
    }
}
