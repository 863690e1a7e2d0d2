/*
 * Shares one MutableLiveData of NoiseReductionEffect values among all getInstance callers, created
 * only when first requested.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import com.realsil.sdk.dravoria.hearingaid.algorithm.NoiseReductionEffect;

public class NoiseReductionEffectLiveData extends MutableLiveData<NoiseReductionEffect> {

    public static volatile NoiseReductionEffectLiveData instance = null;

    private NoiseReductionEffectLiveData() {
    }

    public static NoiseReductionEffectLiveData getInstance() {
        if (instance == null) {
            synchronized (NoiseReductionEffectLiveData.class) {
                // Rechecked inside the lock, since a thread that waited there may find the
                // instance already built.
                if (instance == null) {
                    instance = new NoiseReductionEffectLiveData();
                }
            }
        }
        return instance;
    }
}
