// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.KeyMmiSettings: one key-map entry
// (which bud, in which scenario, which click, which MMI action).
package com.realsil.sdk.bbpro.model;

public final class KeyMmiSettings {
    private final int bud;
    private final int scenario;
    private final int clickType;
    private final int mmiIndex;

    public KeyMmiSettings(int bud, int scenario, int clickType, int mmiIndex) {
        this.bud = bud;
        this.scenario = scenario;
        this.clickType = clickType;
        this.mmiIndex = mmiIndex;
    }

    public int getBud() { return bud; }
    public int getScenario() { return scenario; }
    public int getClickType() { return clickType; }
    public int getMmiIndex() { return mmiIndex; }
}
