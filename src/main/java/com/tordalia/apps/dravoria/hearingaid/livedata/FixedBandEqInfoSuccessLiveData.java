package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import com.realsil.bbpro.ui.CompensationBandEqInfo;

/**
 * A separate singleton from FixedBandEqInfoLiveData, so observers of one never get values posted
 * to the other, though both carry CompensationBandEqInfo.
 */
public class FixedBandEqInfoSuccessLiveData extends MutableLiveData<CompensationBandEqInfo> {

    public static volatile FixedBandEqInfoSuccessLiveData instance = null;

    private FixedBandEqInfoSuccessLiveData() {
    }

    public static FixedBandEqInfoSuccessLiveData getInstance() {
        if (instance == null) {
            synchronized (FixedBandEqInfoSuccessLiveData.class) {
                if (instance == null) {
                    instance = new FixedBandEqInfoSuccessLiveData();
                }
            }
        }
        return instance;
    }
}
