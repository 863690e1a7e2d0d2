/*
 * Shares one MutableLiveData of ProgramConfigInfo values, built lazily on the first getInstance
 * call.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;

public class ProgramConfigInfoLiveData extends MutableLiveData<ProgramConfigInfo> {

    /**
     * volatile pairs with the double check in getInstance, so unlocked readers see a complete
     * object.
     */
    public static volatile ProgramConfigInfoLiveData instance = null;

    private ProgramConfigInfoLiveData() {
    }

    public static ProgramConfigInfoLiveData getInstance() {
        if (instance == null) {
            synchronized (ProgramConfigInfoLiveData.class) {
                if (instance == null) {
                    instance = new ProgramConfigInfoLiveData();
                }
            }
        }
        return instance;
    }
}
