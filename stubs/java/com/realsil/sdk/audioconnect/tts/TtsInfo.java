// Stand-in for the maker's SDK com.realsil.sdk.audioconnect.tts.TtsInfo: the voice-prompt
// language state TtsModelClient fills from the device's language report.
package com.realsil.sdk.audioconnect.tts;

import android.os.Parcel;
import android.os.Parcelable;

import app.tts.model.TtsInfoCreator;

public final class TtsInfo implements Parcelable {
    public static final Creator<TtsInfo> CREATOR = new TtsInfoCreator(0);
    /** Bit set of the languages the device offers. */
    public int supportedLanguage;
    /** The language as the device reported it. */
    public byte reportedLanguage;
    /** The language as the app numbers it (1..4, 0 unknown). */
    public byte currentLanguage;

    public TtsInfo() {
    }

    public TtsInfo(Parcel parcel) {
        supportedLanguage = parcel.readInt();
        reportedLanguage = parcel.readByte();
        currentLanguage = parcel.readByte();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(supportedLanguage);
        parcel.writeByte(reportedLanguage);
        parcel.writeByte(currentLanguage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TtsInfo{supportedLanguage=" + supportedLanguage + ", reportedLanguage=" + reportedLanguage
                + ", currentLanguage=" + currentLanguage + "}";
    }
}
