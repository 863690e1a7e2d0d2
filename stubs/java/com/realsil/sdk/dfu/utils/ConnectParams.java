// Stand-in for the maker's DFU SDK com.realsil.sdk.dfu.utils.ConnectParams: the address an
// adapter connects to.
package com.realsil.sdk.dfu.utils;

public final class ConnectParams {
    private final String address;

    private ConnectParams(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public static final class Builder {
        private String address;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(address);
        }
    }
}
