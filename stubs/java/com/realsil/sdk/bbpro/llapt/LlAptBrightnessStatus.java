// Stand-in for the maker's SDK com.realsil.sdk.bbpro.llapt.LlAptBrightnessStatus: the LL-APT brightness levels of the two buds.
package com.realsil.sdk.bbpro.llapt;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class LlAptBrightnessStatus implements Parcelable {
    public static final Creator<LlAptBrightnessStatus> CREATOR = new TtsInfoCreator(6);
    public final int leftLevel;
    public final int rightLevel;

    public LlAptBrightnessStatus(Parcel parcel) {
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
