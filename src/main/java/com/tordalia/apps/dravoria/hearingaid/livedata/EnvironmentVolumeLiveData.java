/*
 * Shares one MutableLiveData of Integer values; getInstance builds it on the first call and
 * returns the stored field after that.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

public class EnvironmentVolumeLiveData extends MutableLiveData<Integer> {

    public static volatile EnvironmentVolumeLiveData instance = null;

    private EnvironmentVolumeLiveData() {
    }

    public static EnvironmentVolumeLiveData getInstance() {
        if (instance == null) {
            synchronized (EnvironmentVolumeLiveData.class) {
                // Rechecked under the lock, because another thread may have created it while this
                // one waited.
                if (instance == null) {
                    instance = new EnvironmentVolumeLiveData();
                }
            }
        }
        return instance;
    }
}
