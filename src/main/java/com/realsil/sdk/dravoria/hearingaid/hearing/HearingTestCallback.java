package com.realsil.sdk.dravoria.hearingaid.hearing;

import android.util.SparseIntArray;

/**
 * Progress and result of a test run by HearingTestExecutor, called on the executor's handler
 * thread.
 */
public interface HearingTestCallback {
    void onTestFrequencyChanged(int type, int frequency);

    void onTestVolumeChanged(int volume);

    void onTestOrientationChanged(int type);

    void onHearingTestStarted();

    void onSingleFrequencyTestCompleted(int frequency);

    /**
     * @param leftHearingLevel  dB HL per frequency, null when the ear was not tested
     * @param rightHearingLevel dB HL per frequency, null when the ear was not tested
     */
    void onHearingTestCompleted(int leftEarLoss, int rightEarLoss, SparseIntArray leftHearingLevel,
                                SparseIntArray rightHearingLevel);

    void onHearingTestCanceled();

    void onDetectUserInActive();
}
