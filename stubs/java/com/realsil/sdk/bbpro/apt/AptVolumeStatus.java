// Stand-in for the maker's SDK com.realsil.sdk.bbpro.apt.AptVolumeStatus: the APT volume levels of the two buds.
package com.realsil.sdk.bbpro.apt;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class AptVolumeStatus implements Parcelable {
    public static final Creator<AptVolumeStatus> CREATOR = new TtsInfoCreator(3);
    public final int leftLevel;
    public final int rightLevel;

    public AptVolumeStatus(Parcel parcel) {
        leftLevel = parcel.readInt();
        rightLevel = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(leftLevel);
        parcel.writeInt(rightLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
