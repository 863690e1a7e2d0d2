// Stand-in for the maker's SDK com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo: the ANC scenario groups the device
// reports (group count, then one scenario byte per entry).
package com.realsil.sdk.bbpro.anc;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class AncScenarioGroupInfo implements Parcelable {
    public static final Creator<AncScenarioGroupInfo> CREATOR = new TtsInfoCreator(1);
    public final int groupNum;
    public final byte[] groupScenario;

    public AncScenarioGroupInfo(int groupNum, byte[] groupScenario) {
        this.groupNum = groupNum;
        this.groupScenario = groupScenario;
    }

    public AncScenarioGroupInfo(Parcel parcel) {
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
