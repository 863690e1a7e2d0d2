// Stand-in for the maker's SDK com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo: the low-latency APT scenario
// groups the device reports (group count, then one scenario byte per entry).
package com.realsil.sdk.bbpro.llapt;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class LlAptScenarioGroupInfo implements Parcelable {
    public static final Creator<LlAptScenarioGroupInfo> CREATOR = new TtsInfoCreator(7);
    public final int groupNum;
    public final byte[] groupScenario;

    public LlAptScenarioGroupInfo(int groupNum, byte[] groupScenario) {
        this.groupNum = groupNum;
        this.groupScenario = groupScenario;
    }

    public LlAptScenarioGroupInfo(Parcel parcel) {
        groupNum = parcel.readInt();
        groupScenario = parcel.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(groupNum);
        parcel.writeByteArray(groupScenario);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
