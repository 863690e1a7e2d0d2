// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqModelCallback: the EQ model's
// reports (status 0 ok).
package com.realsil.sdk.bbpro.equalizer;

import app.garbetra.callbacks.ModelEventListener;

public abstract class EqModelCallback extends ModelEventListener {
    public void onAudioEqBasicInfoReport(byte status, int value, EqInfo info) {
    }

    public void onMicAudioEqBasicInfoReport(byte status, int value, EqInfo info) {
    }

    public void onAudioEqEntryIndexReport(byte status, EqEntryIndex index) {
    }

    public void onAudioEqIndexParamsReport(byte status, EqIndex eqIndex) {
    }

    public void onAudioEqIndexReport(byte status, int currentIndex, int supportedIndex) {
    }

    public void onAudioEqStateReport(byte status, byte state) {
    }

    public void onDspAudioEqReport(byte status, byte sampleRate, byte[] eqData) {
    }

    public void onGamingModeStatusChanged(boolean enabled) {
    }

    public void onSetAudioEqIndexParamsResponse(byte status, int eqMode, int eqIndex, int rst) {
    }
}
