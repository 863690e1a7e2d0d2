// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqWrapper: the device payload of an
// EQ for one sample rate.
package com.realsil.sdk.bbpro.equalizer;

public final class EqWrapper {
    public final byte sampleRate;
    public final byte[] eqData;

    public EqWrapper(byte sampleRate, byte[] eqData) {
        this.sampleRate = sampleRate;
        this.eqData = eqData;
    }
}
