/*
 * Declares a MutableLiveData of FeedbackCancellation values whose only constructor is private.
 */
package com.tordalia.apps.dravoria.hearingaid.livedata;

import androidx.lifecycle.MutableLiveData;

import com.realsil.sdk.dravoria.hearingaid.algorithm.FeedbackCancellation;

public class FeedbackCancellationLiveData extends MutableLiveData<FeedbackCancellation> {

    private FeedbackCancellationLiveData() {
    }
}
