/*
 * Shares one MutableLiveData of Byte values; getInstance constructs it on the first call and hands
 * back the same object afterwards.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

public class ListeningModeLiveData extends MutableLiveData<Byte> {

    public static volatile ListeningModeLiveData instance = null;

    private ListeningModeLiveData() {
    }

    public static ListeningModeLiveData getInstance() {
        // The lock is taken only while the field is still null, so later calls read it without
        // locking.
        if (instance == null) {
            synchronized (ListeningModeLiveData.class) {
                if (instance == null) {
                    instance = new ListeningModeLiveData();
                }
            }
        }
        return instance;
    }
}
