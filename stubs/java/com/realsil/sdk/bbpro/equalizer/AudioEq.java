// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.AudioEq: an EQ as parameters
// (global gain and per stage: filter type, gain, centre frequency, Q).
package com.realsil.sdk.bbpro.equalizer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** Parcelable: the EQ tables keep it as the hex of its parcel (util.ParcelableUtils). */
public final class AudioEq implements Parcelable {
    public static final Creator<AudioEq> CREATOR = new Creator<AudioEq>() {
        @Override
        public AudioEq createFromParcel(Parcel in) {
            return new AudioEq(in.readByte(), in.readDouble(), in.readInt(), in.createDoubleArray(), in.createDoubleArray(),
                    in.createDoubleArray(), in.createByteArray());
        }

        @Override
        public AudioEq[] newArray(int size) {
            return new AudioEq[size];
        }
    };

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(sampleRate);
        dest.writeDouble(globalGain);
        dest.writeInt(stageNum);
        dest.writeDoubleArray(gains);
        dest.writeDoubleArray(freq);
        dest.writeDoubleArray(q);
        dest.writeByteArray(biquadType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AudioEq{sampleRate=" + sampleRate + ", globalGain=" + globalGain + ", stageNum=" + stageNum
                + ", gains=" + Arrays.toString(gains) + ", freq=" + Arrays.toString(freq) + ", q=" + Arrays.toString(q) + "}";
    }
}
