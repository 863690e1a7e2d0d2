/*
 * Shares one MutableLiveData of Integer values through getInstance, which creates it lazily using
 * double-checked locking.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

public class InitStateLiveData extends MutableLiveData<Integer> {

    public static volatile InitStateLiveData instance = null;

    /**
     * Private, which routes all access through getInstance.
     */
    private InitStateLiveData() {
    }

    public static InitStateLiveData getInstance() {
        if (instance == null) {
            synchronized (InitStateLiveData.class) {
                if (instance == null) {
                    instance = new InitStateLiveData();
                }
            }
        }
        return instance;
    }
}
