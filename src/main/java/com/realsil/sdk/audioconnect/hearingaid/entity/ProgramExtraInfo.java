package com.realsil.sdk.audioconnect.hearingaid.entity;

import android.util.SparseArray;

/**
 * The programs the device offers: how many, and their names by program id.
 */
public class ProgramExtraInfo {
    public byte supportProgramNum;
    public SparseArray<String> allProgramName;

    public void setSupportProgramNum(byte supportProgramNum) {
        this.supportProgramNum = supportProgramNum;
    }

    public void setAllProgramName(SparseArray<String> allProgramName) {
        this.allProgramName = allProgramName;
    }
}
