// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqEntryIndex: which EQ entry is
// active for one EQ type (0 speaker, 1 mic) and mode (speaker: 0 normal, 1 gaming, 2 ANC, 4 voice).
package com.realsil.sdk.bbpro.equalizer;

public final class EqEntryIndex {
    public final int eqType;
    public final int eqMode;
    public final int index;

    public EqEntryIndex(int eqType, int eqMode, int index) {
        this.eqType = eqType;
        this.eqMode = eqMode;
        this.index = index;
    }

    public int getEqType() { return eqType; }
    public int getEqMode() { return eqMode; }
    public int getIndex() { return index; }
    public int getEqIndex() { return index; }
    public boolean isSpkEq() { return eqType == 0; }
    public boolean isMicEq() { return eqType == 1; }

    /** The scene the entry serves: the speaker mode, or 5 for the mic (APT) EQ. */
    public int getScene() {
        return eqType == 1 ? 5 : eqMode;
    }

    @Override
    public String toString() {
        return "EqEntryIndex{eqType=" + eqType + ", eqMode=" + eqMode + ", index=" + index + "}";
    }
}
