// Stand-in for the maker's DFU SDK com.realsil.sdk.dfu.model.Throughput: the transfer rate
// reported with a process state (bytes sent and the milliseconds they took).
package com.realsil.sdk.dfu.model;

public final class Throughput {
    public final long bytes;
    public final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }
}
