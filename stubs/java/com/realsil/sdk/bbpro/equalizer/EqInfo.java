// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqInfo: the EQ layout the device
// reports (entries per mode, which slots are used, the active entry of each mode).
package com.realsil.sdk.bbpro.equalizer;

public final class EqInfo {
    public int supportedSampleRate;
    public int spkEqSaveNum;
    public int normalModeEntryNumber;
    public int spkNormalIndexMap;
    public int normalModeActiveIndex;
    public int gamingModeEntryNumber;
    public int spkGamingIndexMap;
    public int gamingModeActiveIndex;
    public int spkAncEqEntryNumber;
    public int spkAncIndexMap;
    public int spkAncEqActiveIndex;
    public int spkVoiceEqEntryNumber;
    public int spkVoiceIndexMap;
    public int spkVoiceActiveIndex;
    public int micEqSaveNum;
    public int micAptEqEntryNumber;
    public int micAptIndexMap;
    public int micAptEqActiveIndex;

    @Override
    public String toString() {
        return "EqInfo{normal=" + normalModeEntryNumber + "/" + normalModeActiveIndex + ", gaming=" + gamingModeEntryNumber
                + "/" + gamingModeActiveIndex + ", anc=" + spkAncEqEntryNumber + "/" + spkAncEqActiveIndex + ", voice="
                + spkVoiceEqEntryNumber + "/" + spkVoiceActiveIndex + ", micApt=" + micAptEqEntryNumber + "/" + micAptEqActiveIndex + "}";
    }
}
