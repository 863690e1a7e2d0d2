/*
 * Holds one equalizer state: volume and balance levels with their dB bounds, plus four parallel
 * per-channel arrays. The arrays hold gain level, center frequency in Hz, and upper and lower gain
 * bounds in dB. Every field is public and also reachable through plain getters and setters, none
 * of which check ranges or that the arrays share a length.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

public class EqualizationEffect implements Cloneable {

    /**
     * Volume level
     */
    public int volume;

    /**
     * Balance level
     */
    public int balance;
    /**
     * Volume high-bound setting, the unit is dB
     */
    public double volumeGainUbDb;
    /**
     * Volume low-bound setting, the unit is dB
     */
    public double volumeGainLbDb;
    /**
     * Balance gain lower bound, the unit is dB
     */
    public double balanceGainLbDb;

    /**
     * Equalizer each channel gain level
     */
    public int[] eqChGainLevel;

    /**
     * equalizer each channel center frequency. the unit is hz
     */
    public double[] eqChCenterFreqHz;

    /**
     * equalizer each channel gain upper bound, the unit is db
     */
    public double[] eqChGainUbDb;

    /**
     * equalizer each channel gain lower bound, the unit is db
     */
    public double[] eqChGainLbDb;

    /**
     * Leaves the ints and doubles at 0 and all four arrays null, so callers must set the arrays
     * before indexing them.
     */
    public EqualizationEffect() {
    }

    /**
     * Stores the four arrays by reference, so later writes to the caller's arrays show through
     * this object.
     */
    public EqualizationEffect(int volume, int balance, double volumeGainUbDb, double volumeGainLbDb,
                              double balanceGainLbDb, int[] eqChGainLevel, double[] eqChCenterFreqHz, double[] eqChGainUbDb, double[] eqChGainLbDb) {
        this.volume = volume;
        this.balance = balance;
        this.volumeGainUbDb = volumeGainUbDb;
        this.volumeGainLbDb = volumeGainLbDb;
        this.balanceGainLbDb = balanceGainLbDb;
        this.eqChGainLevel = eqChGainLevel;
        this.eqChCenterFreqHz = eqChCenterFreqHz;
        this.eqChGainUbDb = eqChGainUbDb;
        this.eqChGainLbDb = eqChGainLbDb;
    }

    /**
     * Object.clone is shallow: scalar fields are copied, but the clone and the original share the
     * same four array objects. Changing eqChGainLevel[i] on one therefore changes it on the other;
     * replace an array through its setter to separate them.
     */
    @NonNull
    @Override
    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

    public int getBalance() {
        return balance;
    }

    public double getBalanceGainLbDb() {
        return balanceGainLbDb;
    }

    public double[] getEqChCenterFreqHz() {
        return eqChCenterFreqHz;
    }

    public double[] getEqChGainLbDb() {
        return eqChGainLbDb;
    }

    /**
     * Array getters return the stored array itself, not a copy, so writes by the caller change
     * this effect.
     */
    public int[] getEqChGainLevel() {
        return eqChGainLevel;
    }

    public double[] getEqChGainUbDb() {
        return eqChGainUbDb;
    }

    public int getVolume() {
        return volume;
    }

    public double getVolumeGainLbDb() {
        return volumeGainLbDb;
    }

    public double getVolumeGainUbDb() {
        return volumeGainUbDb;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBalanceGainLbDb(double balanceGainLbDb) {
        this.balanceGainLbDb = balanceGainLbDb;
    }

    public void setEqChCenterFreqHz(double[] eqChCenterFreqHz) {
        this.eqChCenterFreqHz = eqChCenterFreqHz;
    }

    public void setEqChGainLbDb(double[] eqChGainLbDb) {
        this.eqChGainLbDb = eqChGainLbDb;
    }

    public void setEqChGainLevel(int[] eqChGainLevel) {
        this.eqChGainLevel = eqChGainLevel;
    }

    public void setEqChGainUbDb(double[] eqChGainUbDb) {
        this.eqChGainUbDb = eqChGainUbDb;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setVolumeGainLbDb(double volumeGainLbDb) {
        this.volumeGainLbDb = volumeGainLbDb;
    }

    public void setVolumeGainUbDb(double volumeGainUbDb) {
        this.volumeGainUbDb = volumeGainUbDb;
    }
}
