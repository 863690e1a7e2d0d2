// Stand-in for the maker's DFU SDK com.realsil.sdk.dfu.model.DfuProgressInfo: how far the
// transfer of the OTA file(s) has come.
package com.realsil.sdk.dfu.model;

public final class DfuProgressInfo {
    private final int currentFileIndex;
    private final int maxFileCount;
    private final long bytesSent;
    private final long totalBytes;

    public DfuProgressInfo(int currentFileIndex, int maxFileCount, long bytesSent, long totalBytes) {
        this.currentFileIndex = currentFileIndex;
        this.maxFileCount = maxFileCount;
        this.bytesSent = bytesSent;
        this.totalBytes = totalBytes;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    /** Percent of all bytes sent, 0..100. */
    public int getTotalProgress() {
        return totalBytes <= 0 ? 0 : (int) (bytesSent * 100 / totalBytes);
    }
}
