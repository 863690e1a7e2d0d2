/*
 * One Parcelable.Creator whose type code, fixed at construction, selects which SDK class is
 * rebuilt from a Parcel and which array type is allocated. createFromParcel and newArray use the
 * same mapping, so an instance always pairs objects with arrays of their own class: 0 TtsInfo, 1
 * AncScenarioGroupInfo, 2 AptVolumeInfo, 3 AptVolumeStatus, 4 LlAptBasicInfo, 5
 * LlAptBrightnessInfo, 6 LlAptBrightnessStatus, 7 LlAptScenarioGroupInfo, 8 MultilinkInfo, and
 * anything else VpVolumeInfo.
 */
package app.tts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.realsil.sdk.audioconnect.tts.TtsInfo;
import com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo;
import com.realsil.sdk.bbpro.apt.AptVolumeInfo;
import com.realsil.sdk.bbpro.apt.AptVolumeStatus;
import com.realsil.sdk.bbpro.llapt.LlAptBasicInfo;
import com.realsil.sdk.bbpro.llapt.LlAptBrightnessInfo;
import com.realsil.sdk.bbpro.llapt.LlAptBrightnessStatus;
import com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo;
import com.realsil.sdk.bbpro.multilink.MultilinkInfo;
import com.realsil.sdk.bbpro.vp.VpVolumeInfo;

public final class TtsInfoCreator implements Parcelable.Creator {
    /**
     * Codes outside 0 to 8 are not rejected; they fall through to VpVolumeInfo.
     */
    public final int type;
    public TtsInfoCreator(int i){
        type = i;
    }
    /**
     * Each branch hands the Parcel to that class's Parcel constructor, which has to read fields in
     * the same order the class wrote them.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type){
            case 0:
                return new TtsInfo(parcel);
            case 1:
                return new AncScenarioGroupInfo(parcel);
            case 2:
                return new AptVolumeInfo(parcel);
            case 3:
                return new AptVolumeStatus(parcel);
            case 4:
                return new LlAptBasicInfo(parcel);
            case 5:
                return new LlAptBrightnessInfo(parcel);
            case 6:
                return  new LlAptBrightnessStatus(parcel);
            case 7:
                return new LlAptScenarioGroupInfo(parcel);
            case 8:
                return new MultilinkInfo(parcel);
            default:
                return new VpVolumeInfo(parcel);
        }
    }

    @Override
    public Object[] newArray(int i) {
        switch (type){
            case 0:
                return new TtsInfo[i];
            case 1:
                return new AncScenarioGroupInfo[i];
            case 2:
                return new AptVolumeInfo[i];
            case 3:
                return new AptVolumeStatus[i];
            case 4:
                return new LlAptBasicInfo[i];
            case 5:
                return new LlAptBrightnessInfo[i];
            case 6:
                return  new LlAptBrightnessStatus[i];
            case 7:
                return new LlAptScenarioGroupInfo[i];
            case 8:
                return new MultilinkInfo[i];
            default:
                return new VpVolumeInfo[i];
        }
    }
}
