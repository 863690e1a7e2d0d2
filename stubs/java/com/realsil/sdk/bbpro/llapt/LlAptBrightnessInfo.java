// Stand-in for the maker's SDK com.realsil.sdk.bbpro.llapt.LlAptBrightnessInfo: the LL-APT brightness range.
package com.realsil.sdk.bbpro.llapt;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class LlAptBrightnessInfo implements Parcelable {
    public static final Creator<LlAptBrightnessInfo> CREATOR = new TtsInfoCreator(5);
    public final int maxLevel;
    public final int stepCount;

    public LlAptBrightnessInfo(Parcel parcel) {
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
