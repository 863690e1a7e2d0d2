/*
 * Shares one MutableLiveData of Integer values through getInstance, kept as its own singleton so
 * its observers receive only values set on it.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

public class ProgramIndexLiveData extends MutableLiveData<Integer> {

    public static volatile ProgramIndexLiveData instance = null;

    private ProgramIndexLiveData() {
    }

    public static ProgramIndexLiveData getInstance() {
        if (instance == null) {
            synchronized (ProgramIndexLiveData.class) {
                if (instance == null) {
                    instance = new ProgramIndexLiveData();
                }
            }
        }
        return instance;
    }
}
