// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqIndex: the stored parameters of
// one EQ entry of one bud, as the device reports them.
package com.realsil.sdk.bbpro.equalizer;

public final class EqIndex {
    public final int eqType;
    public final int mode;
    public final int index;
    public final int bud;
    public final byte sampleRate;
    public final byte[] eqData;
    public final AudioEq audioEq;
    /** The entry's name; the device reports none. */
    public String nickName = "";

    public EqIndex(int eqType, int mode, int index, int bud, byte sampleRate, byte[] eqData, AudioEq audioEq) {
        this.eqType = eqType;
        this.mode = mode;
        this.index = index;
        this.bud = bud;
        this.sampleRate = sampleRate;
        this.eqData = eqData;
        this.audioEq = audioEq;
    }

    public int getEqMode() { return mode; }
    public int getEqBud() { return bud; }
}
