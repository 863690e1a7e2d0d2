/*
 * Holds one set of sound-effect settings: five on/off flags, four integer levels and a normal-mode
 * flag. The fields are public and each one also has a plain getter and setter, so both paths read
 * and write the same state, with no range checks on any level. The nine-argument constructor sets
 * normal mode to true while the no-argument one leaves it false, and clone gives an independent
 * copy.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

public class SoundEffect implements Cloneable {

    public boolean mNormalNrOnOff;
    public boolean mWindNrOnOff;
    public boolean mImpulseNrOnOff;
    public boolean mFbcOnOff;
    public boolean mDeHowlingOnOff;

    public int mNormalNrLevel;
    public int mWindNrLevel;
    public int mImpulseNrLevel;
    public int mDeHowlingLevel;
    /**
     * Set to true by the nine-argument constructor but left false by the no-argument constructor,
     * so the two ways of building an object start in different modes.
     */
    public boolean mIsNormalMode;

    public SoundEffect() {
    }

    public SoundEffect(
            boolean normalNrOnOff, boolean windNrOnOff,
            boolean impulseNrOnOff, boolean fbcOnOff, boolean deHowlingOnOff,
            int normalNrLevel, int windNrLevel, int impulseNrLevel, int deHowlingLevel) {
        // Delegates to the full constructor with isNormalMode fixed to true.
        this(normalNrOnOff, windNrOnOff, impulseNrOnOff, fbcOnOff, deHowlingOnOff,
                normalNrLevel, windNrLevel, impulseNrLevel, deHowlingLevel, true);
    }

    public SoundEffect(
            boolean normalNrOnOff, boolean windNrOnOff,
            boolean impulseNrOnOff, boolean fbcOnOff, boolean deHowlingOnOff,
            int normalNrLevel, int windNrLevel, int impulseNrLevel, int deHowlingLevel,
            boolean isNormalMode) {
        // Each argument is stored as given; levels are not clamped or validated here, so any range
        // rule must be applied by callers.
        this.mNormalNrOnOff = normalNrOnOff;
        this.mWindNrOnOff = windNrOnOff;
        this.mImpulseNrOnOff = impulseNrOnOff;
        this.mFbcOnOff = fbcOnOff;
        this.mDeHowlingOnOff = deHowlingOnOff;

        this.mNormalNrLevel = normalNrLevel;
        this.mWindNrLevel = windNrLevel;
        this.mImpulseNrLevel = impulseNrLevel;
        this.mDeHowlingLevel = deHowlingLevel;
        this.mIsNormalMode = isNormalMode;
    }

    public int getDeHowlingLevel() {
        return mDeHowlingLevel;
    }

    public int getImpulseNrLevel() {
        return mImpulseNrLevel;
    }

    public int getNormalNrLevel() {
        return mNormalNrLevel;
    }

    public int getWindNrLevel() {
        return mWindNrLevel;
    }

    public boolean isDeHowlingOnOff() {
        return mDeHowlingOnOff;
    }

    public boolean isFbcOnOff() {
        return mFbcOnOff;
    }

    public boolean isImpulseNrOnOff() {
        return mImpulseNrOnOff;
    }

    public boolean isNormalMode() {
        return mIsNormalMode;
    }

    public boolean isNormalNrOnOff() {
        return mNormalNrOnOff;
    }

    public boolean isWindNrOnOff() {
        return mWindNrOnOff;
    }

    public void setDeHowlingLevel(int deHowlingLevel) {
        this.mDeHowlingLevel = deHowlingLevel;
    }

    public void setDeHowlingOnOff(boolean deHowlingOnOff) {
        this.mDeHowlingOnOff = deHowlingOnOff;
    }

    public void setFbcOnOff(boolean fbcOnOff) {
        this.mFbcOnOff = fbcOnOff;
    }

    public void setImpulseNrLevel(int impulseNrLevel) {
        this.mImpulseNrLevel = impulseNrLevel;
    }

    public void setImpulseNrOnOff(boolean impulseNrOnOff) {
        this.mImpulseNrOnOff = impulseNrOnOff;
    }

    public void setNormalMode(boolean normalMode) {
        this.mIsNormalMode = normalMode;
    }

    public void setNormalNrLevel(int normalNrLevel) {
        this.mNormalNrLevel = normalNrLevel;
    }

    public void setNormalNrOnOff(boolean normalNrOnOff) {
        this.mNormalNrOnOff = normalNrOnOff;
    }

    public void setWindNrLevel(int windNrLevel) {
        this.mWindNrLevel = windNrLevel;
    }

    public void setWindNrOnOff(boolean windNrOnOff) {
        this.mWindNrOnOff = windNrOnOff;
    }

    @Override
    public @NonNull Object clone() {
        Object soundEffect = null;
        try {
            // Because the class implements Cloneable, Object.clone does not throw here; it copies
            // every field, and since all fields are primitives the copy shares no state with the
            // original.
            soundEffect = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Declared to return Object, so callers must cast the copy to SoundEffect.
        return soundEffect;
    }
}
