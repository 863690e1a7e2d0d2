/*
 * Shares one MutableLiveData of Integer values through getInstance, which builds it on the first
 * call under a class lock. The second null check inside the lock stops racing callers from
 * creating two.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

public class BalanceLiveData extends MutableLiveData<Integer> {

    public static volatile BalanceLiveData instance = null;

    private BalanceLiveData() {
    }

    public static BalanceLiveData getInstance() {
        if (instance == null) {
            synchronized (BalanceLiveData.class) {
                if (instance == null) {
                    instance = new BalanceLiveData();
                }
            }
        }
        return instance;
    }
}
