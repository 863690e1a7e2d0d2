// Stand-in for the maker's SDK com.realsil.sdk.bbpro.multilink.MultilinkInfo: how many phones
// the device is linked to.
package com.realsil.sdk.bbpro.multilink;

public final class MultilinkInfo {
    private final int connNum;

    public MultilinkInfo(int connNum) {
        this.connNum = connNum;
    }

    public int getConnNum() {
        return connNum;
    }
}
