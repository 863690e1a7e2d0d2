/*
 * Provides one MutableLiveData of Integer values through getInstance, separate from the reset
 * counterpart so values posted to either don't reach the other's observers.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

public class FixedBandSetEqInfoSuccessLiveData extends MutableLiveData<Integer> {

    public static volatile FixedBandSetEqInfoSuccessLiveData instance = null;

    private FixedBandSetEqInfoSuccessLiveData() {
    }

    public static FixedBandSetEqInfoSuccessLiveData getInstance() {
        if (instance == null) {
            synchronized (FixedBandSetEqInfoSuccessLiveData.class) {
                // Checked again inside the lock, since another thread may have created it
                // meanwhile.
                if (instance == null) {
                    instance = new FixedBandSetEqInfoSuccessLiveData();
                }
            }
        }
        return instance;
    }
}
