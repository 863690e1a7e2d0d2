/*
 * Shares one MutableLiveData of Integer values, kept as its own singleton so its observers see
 * only values set on it.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

public class FixedBandResetEqInfoSuccessLiveData extends MutableLiveData<Integer> {

    public static volatile FixedBandResetEqInfoSuccessLiveData instance = null;

    private FixedBandResetEqInfoSuccessLiveData() {
    }

    public static FixedBandResetEqInfoSuccessLiveData getInstance() {
        if (instance == null) {
            // The class lock with the inner null check makes racing first calls create a single
            // instance.
            synchronized (FixedBandResetEqInfoSuccessLiveData.class) {
                if (instance == null) {
                    instance = new FixedBandResetEqInfoSuccessLiveData();
                }
            }
        }
        return instance;
    }
}
