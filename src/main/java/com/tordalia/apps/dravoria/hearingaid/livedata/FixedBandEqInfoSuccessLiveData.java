package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import eq.FixedBandEqParams;

/**
 * A separate singleton from FixedBandEqInfoLiveData, so observers of one never get values posted
 * to the other, though both carry FixedBandEqParams.
 */
public class FixedBandEqInfoSuccessLiveData extends MutableLiveData<FixedBandEqParams> {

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
