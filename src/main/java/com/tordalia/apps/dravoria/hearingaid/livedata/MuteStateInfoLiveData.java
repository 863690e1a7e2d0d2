/*
 * Shares one MutableLiveData of MuteStateInfo values, lazily created by getInstance.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import mute.MuteStateInfo;

public class MuteStateInfoLiveData extends MutableLiveData<MuteStateInfo> {

    public static volatile MuteStateInfoLiveData instance = null;

    private MuteStateInfoLiveData() {
    }

    public static MuteStateInfoLiveData getInstance() {
        if (instance == null) {
            // Locking on the class object and rechecking null keeps two threads from each creating
            // an instance on the first call.
            synchronized (MuteStateInfoLiveData.class) {
                if (instance == null) {
                    instance = new MuteStateInfoLiveData();
                }
            }
        }
        return instance;
    }
}
