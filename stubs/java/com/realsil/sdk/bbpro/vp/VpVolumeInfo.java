// Stand-in for the maker's SDK com.realsil.sdk.bbpro.vp.VpVolumeInfo: the voice-prompt volume (level and
// maximum).
package com.realsil.sdk.bbpro.vp;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class VpVolumeInfo implements Parcelable {
    public static final Creator<VpVolumeInfo> CREATOR = new TtsInfoCreator(9);
    public final int level;
    public final int maxLevel;

    public VpVolumeInfo(Parcel parcel) {
        level = parcel.readInt();
        maxLevel = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(level);
        parcel.writeInt(maxLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
