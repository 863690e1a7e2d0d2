/*
 * Declares the public surface of a RelativeLayout-based vertical seek bar: progress, maximum and
 * minimum, top and bottom labels, a gain value and listener registration, with a deprecated
 * listener setter kept beside the correctly spelled one.
 */
package com.realsil.sdk.support.view;

import android.os.Build;
import android.widget.RelativeLayout;

import app.fragment.util.MiscUtils;

import listener.SeekBarListener;

public class AdvVeriticalSeekBar extends RelativeLayout {
    public int getProgress() {
        throw null;
    }

    public void setProgress(int progress) {
        throw null;
    }

    public void setMax(int max) {
        throw null;
    }

    public void setBottomText(String text) {
        throw null;
    }

    public void setTopText(String text) {
        throw null;
    }

    public double getGain() {
        throw null;
    }


    public void setSeekBarListener(SeekBarListener listener) {
    }

    public void setAdvVerticalSeekBarListener(SeekBarListener listener) {
    }

    @Deprecated
    public void setAdvVeriticalSeekBarListener(SeekBarListener listener) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        throw null;
    }

    public void setMin(int min) {
        // setMin acts only from API 26 (Android O) on; on older platforms the call returns with no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiscUtils.failUnreachable(min);
            throw null;
        }
    }

    protected AdvVeriticalSeekBar() {
        super(null);
    }
}
