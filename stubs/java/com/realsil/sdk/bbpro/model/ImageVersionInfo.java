// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.ImageVersionInfo: the version of one
// firmware image (major.minor.build in its three low bytes).
package com.realsil.sdk.bbpro.model;

public final class ImageVersionInfo {
    public final int version;

    public ImageVersionInfo(int version) {
        this.version = version;
    }

    public String getFormattedVersion() {
        return ((version >> 16) & 0xFF) + "." + ((version >> 8) & 0xFF) + "." + (version & 0xFF);
    }
}
