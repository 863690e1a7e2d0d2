/*
 * Shares one MutableLiveData of CompensationBandEqInfo values, built lazily by getInstance under a
 * class lock.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import com.realsil.bbpro.ui.CompensationBandEqInfo;

public class FixedBandEqInfoLiveData extends MutableLiveData<CompensationBandEqInfo> {

    /**
     * volatile lets the unlocked first check see a fully built instance.
     */
    public static volatile FixedBandEqInfoLiveData instance = null;

    private FixedBandEqInfoLiveData() {
    }

    public static FixedBandEqInfoLiveData getInstance() {
        if (instance == null) {
            synchronized (FixedBandEqInfoLiveData.class) {
                if (instance == null) {
                    instance = new FixedBandEqInfoLiveData();
                }
            }
        }
        return instance;
    }
}
