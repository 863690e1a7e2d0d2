// Stand-in for the maker's SDK com.realsil.sdk.bbpro.apt.AptVolumeInfo: the APT volume range (levels per side).
package com.realsil.sdk.bbpro.apt;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class AptVolumeInfo implements Parcelable {
    public static final Creator<AptVolumeInfo> CREATOR = new TtsInfoCreator(2);
    public final int maxLevel;
    public final int stepCount;

    public AptVolumeInfo(Parcel parcel) {
        maxLevel = parcel.readInt();
        stepCount = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(maxLevel);
        parcel.writeInt(stepCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
