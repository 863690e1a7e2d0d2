// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.AudioEq: an EQ as parameters
// (global gain and per stage: filter type, gain, centre frequency, Q).
package com.realsil.sdk.bbpro.equalizer;

import java.util.Arrays;

public final class AudioEq {
    public byte sampleRate;
    public double globalGain;
    public int stageNum;
    public double[] gains = new double[0];
    public double[] freq = new double[0];
    public double[] q = new double[0];
    public byte[] biquadType = new byte[0];

    public AudioEq() {
    }

    public AudioEq(byte sampleRate, double globalGain, int stageNum, double[] gains, double[] freq, double[] q, byte[] biquadType) {
        this.sampleRate = sampleRate;
        this.globalGain = globalGain;
        this.stageNum = stageNum;
        this.gains = gains;
        this.freq = freq;
        this.q = q;
        this.biquadType = biquadType;
    }

    @Override
    public String toString() {
        return "AudioEq{sampleRate=" + sampleRate + ", globalGain=" + globalGain + ", stageNum=" + stageNum
                + ", gains=" + Arrays.toString(gains) + ", freq=" + Arrays.toString(freq) + ", q=" + Arrays.toString(q) + "}";
    }
}
