// Stand-in for the maker's DFU SDK com.realsil.sdk.dfu.model.BinParameters: the OTA file to send.
package com.realsil.sdk.dfu.model;

public final class BinParameters {
    private final String filePath;

    private BinParameters(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public static final class Builder {
        private String filePath;

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public BinParameters build() {
            return new BinParameters(filePath);
        }
    }
}
