/*
 * Provides a single lazily created MutableLiveData of DeviceStatusInfo, so every getInstance
 * caller observes and posts to the same holder.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import com.realsil.sdk.bbpro.model.DeviceStatusInfo;

public class DeviceStatusInfoLiveData extends MutableLiveData<DeviceStatusInfo> {

    public static volatile DeviceStatusInfoLiveData instance = null;

    /**
     * Private, so getInstance is the way to obtain an instance.
     */
    private DeviceStatusInfoLiveData() {
    }

    public static DeviceStatusInfoLiveData getInstance() {
        if (instance == null) {
            synchronized (DeviceStatusInfoLiveData.class) {
                if (instance == null) {
                    instance = new DeviceStatusInfoLiveData();
                }
            }
        }
        return instance;
    }
}
