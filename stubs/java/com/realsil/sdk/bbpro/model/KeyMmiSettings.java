// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.KeyMmiSettings: one key-map entry
// (which bud, in which scenario, which click, which MMI action).
package com.realsil.sdk.bbpro.model;

public final class KeyMmiSettings {
    private final byte bud;
    private final byte scenario;
    private final byte clickType;
    private final byte mmiIndex;

    public KeyMmiSettings(byte bud, byte scenario, byte clickType, byte mmiIndex) {
        this.bud = bud;
        this.scenario = scenario;
        this.clickType = clickType;
        this.mmiIndex = mmiIndex;
    }

    public byte getBud() { return bud; }
    public byte getScenario() { return scenario; }
    public byte getClickType() { return clickType; }
    public byte getMmiIndex() { return mmiIndex; }
}
