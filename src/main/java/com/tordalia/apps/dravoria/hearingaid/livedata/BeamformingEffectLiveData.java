/*
 * Shares one MutableLiveData of BeamformingEffect values, created lazily by getInstance with
 * double-checked locking.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import com.realsil.sdk.dravoria.hearingaid.algorithm.BeamformingEffect;

public class BeamformingEffectLiveData extends MutableLiveData<BeamformingEffect> {

    /**
     * volatile makes the fully built instance visible to threads that skip the lock on the outer
     * check.
     */
    public static volatile BeamformingEffectLiveData instance = null;

    private BeamformingEffectLiveData() {
    }

    public static BeamformingEffectLiveData getInstance() {
        if (instance == null) {
            synchronized (BeamformingEffectLiveData.class) {
                if (instance == null) {
                    instance = new BeamformingEffectLiveData();
                }
            }
        }
        return instance;
    }
}
