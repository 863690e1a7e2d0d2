/*
 * Holds the left and right EQ parameter arrays as one value; the constructor keeps the given array
 * references, so later changes to those arrays show through.
 */
package com.realsil.bbpro.ui;

public final class CompensationBandEqInfo {
    public final int[] leftParam;
    public final int[] rightParam;

    public CompensationBandEqInfo(int[] leftParam, int[] rightParam) {
        this.leftParam = leftParam;
        this.rightParam = rightParam;
    }

    public final int[] getLeftParam() {
        return leftParam;
    }

    public final int[] getRightParam() {
        return rightParam;
    }
}
