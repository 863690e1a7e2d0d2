// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqParameterInfo: the parameters of
// an EQ sent with its payload, so the device can report them back.
package com.realsil.sdk.bbpro.equalizer;

public final class EqParameterInfo {
    public final AudioEq audioEq;

    private EqParameterInfo(AudioEq audioEq) {
        this.audioEq = audioEq;
    }

    public static EqParameterInfo parse(AudioEq audioEq) {
        return audioEq == null ? null : new EqParameterInfo(audioEq);
    }
}
