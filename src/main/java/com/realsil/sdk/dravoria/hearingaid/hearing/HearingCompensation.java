/*
 * Plain data holder for one set of compensation settings: three flags saying whether volume,
 * balance and graphic EQ apply, plus the volume, balance and EQ values. It can be passed through
 * an Android Parcel. The getters and setters only read and write the public fields. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.realsil.sdk.dravoria.hearingaid.hearing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class HearingCompensation implements Parcelable {
    /**
     * Flags travel through the parcel as one byte each, 1 for true and 0 for false.
     */
    public boolean mNeedAdjustVolume;
    public boolean mNeedAdjustBalance;
    public boolean mNeedAdjustGraphicEQ;

    public int mVolume;
    public int mBalance;
    /**
     * May be null; Arrays.toString then prints "null", and the parcel carries a null array back as
     * null.
     */
    public int[] mGraphicEQ;

    /**
     * Leaves every flag false, both ints 0 and the EQ array null until the setters run.
     */
    public HearingCompensation() {
    }

    public int getBalance() {
        return mBalance;
    }

    public int[] getGraphicEQ() {
        return mGraphicEQ;
    }

    public int getVolume() {
        return mVolume;
    }

    public boolean isNeedAdjustBalance() {
        return mNeedAdjustBalance;
    }

    public boolean isNeedAdjustGraphicEQ() {
        return mNeedAdjustGraphicEQ;
    }

    public boolean isNeedAdjustVolume() {
        return mNeedAdjustVolume;
    }

    public void setBalance(int balance) {
        this.mBalance = balance;
    }

    public void setGraphicEQ(int[] graphicEQ) {
        this.mGraphicEQ = graphicEQ;
    }

    public void setNeedAdjustBalance(boolean needAdjustBalance) {
        this.mNeedAdjustBalance = needAdjustBalance;
    }

    public void setNeedAdjustGraphicEQ(boolean needAdjustGraphicEQ) {
        this.mNeedAdjustGraphicEQ = needAdjustGraphicEQ;
    }

    public void setNeedAdjustVolume(boolean needAdjustVolume) {
        this.mNeedAdjustVolume = needAdjustVolume;
    }

    public void setVolume(int volume) {
        this.mVolume = volume;
    }

    @NonNull
    @Override
    public String toString() {
        return "HearingCompensation{" +
                "\n, mNeedAdjustVolume=" + mNeedAdjustVolume +
                "\n, mNeedAdjustBalance=" + mNeedAdjustBalance +
                "\n, mNeedAdjustGraphicEQ=" + mNeedAdjustGraphicEQ +
                "\n, mVolume=" + mVolume +
                "\n, mBalance=" + mBalance +
                "\n, mGraphicEQ=" + Arrays.toString(mGraphicEQ) +
                "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; swapping volume and balance on
        // one side would silently exchange their values on read.
        dest.writeByte((byte) (mNeedAdjustVolume ? 1 : 0));
        dest.writeByte((byte) (mNeedAdjustBalance ? 1 : 0));
        dest.writeByte((byte) (mNeedAdjustGraphicEQ ? 1 : 0));
        dest.writeInt(mVolume);
        dest.writeInt(mBalance);
        dest.writeIntArray(mGraphicEQ);
    }

    public HearingCompensation(Parcel in) {
        // Any nonzero byte reads back as true, not only 1.
        mNeedAdjustVolume = in.readByte() != 0;
        mNeedAdjustBalance = in.readByte() != 0;
        mNeedAdjustGraphicEQ = in.readByte() != 0;
        mVolume = in.readInt();
        mBalance = in.readInt();
        mGraphicEQ = in.createIntArray();
    }

    /**
     * Android uses this to rebuild instances and arrays of instances from a parcel.
     */
    public static final Creator<HearingCompensation> CREATOR = new Creator<HearingCompensation>() {
        @Override
        public HearingCompensation createFromParcel(Parcel in) {
            return new HearingCompensation(in);
        }

        @Override
        public HearingCompensation[] newArray(int size) {
            return new HearingCompensation[size];
        }
    };
}
