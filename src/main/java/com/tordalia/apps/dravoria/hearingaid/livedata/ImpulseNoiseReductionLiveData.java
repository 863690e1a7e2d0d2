/*
 * Shares one MutableLiveData of ImpulseNoiseReduction values among callers of getInstance, created
 * on first use.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import com.realsil.sdk.dravoria.hearingaid.algorithm.ImpulseNoiseReduction;

public class ImpulseNoiseReductionLiveData extends MutableLiveData<ImpulseNoiseReduction> {

    /**
     * The outer unlocked check reads this field, and volatile makes that read see a fully
     * constructed object.
     */
    public static volatile ImpulseNoiseReductionLiveData instance = null;

    private ImpulseNoiseReductionLiveData() {
    }

    public static ImpulseNoiseReductionLiveData getInstance() {
        if (instance == null) {
            synchronized (ImpulseNoiseReductionLiveData.class) {
                if (instance == null) {
                    instance = new ImpulseNoiseReductionLiveData();
                }
            }
        }
        return instance;
    }
}
