// Stand-in for the maker's SDK com.realsil.sdk.bbpro.multilink.MultilinkInfo: how many phones
// the device is linked to.
package com.realsil.sdk.bbpro.multilink;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class MultilinkInfo implements Parcelable {
    public static final Creator<MultilinkInfo> CREATOR = new TtsInfoCreator(8);
    private final int connNum;

    public MultilinkInfo(int connNum) {
        this.connNum = connNum;
    }

    public MultilinkInfo(Parcel parcel) {
        connNum = parcel.readInt();
    }

    public int getConnNum() {
        return connNum;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(connNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
