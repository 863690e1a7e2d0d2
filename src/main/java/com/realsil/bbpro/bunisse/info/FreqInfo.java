/*
 * Holds one record of the tb_all_frequency_point table, bound to it by the DbTable annotation: six
 * int values for the left side, six for the right, and the bt_time inherited from BaseInfo. The
 * fields are public and mirrored by plain getters and setters. FreqDao fills instances from
 * cursors and writes them back through insertOrReplace. toString lists all twelve values and then
 * bt_time, under the label FreqDataInfo rather than the class name.
 */
package com.realsil.bbpro.bunisse.info;

import com.realsil.bbpro.db.annotion.DbTable;

@DbTable("tb_all_frequency_point")
public class FreqInfo extends BaseInfo {
    /**
     * Left-side values one through six; each is 0 on a new instance until it is set or read from a
     * row.
     */
    public int LeftFreqPointOne;
    public int LeftFreqPointTwo;
    public int LeftFreqPointThree;
    public int LeftFreqPointFour;
    public int LeftFreqPointFive;
    public int LeftFreqPointSix;
    /**
     * Right-side values, numbered the same way as the left ones.
     */
    public int RightFreqPointOne;
    public int RightFreqPointTwo;
    public int RightFreqPointThree;
    public int RightFreqPointFour;
    public int RightFreqPointFive;
    public int RightFreqPointSix;

    /**
     * The getters and setters pass values through unchanged with no range check, so any int can be
     * stored.
     */
    public int getLeftFreqPointOne() {
        return LeftFreqPointOne;
    }

    public void setLeftFreqPointOne(int leftFreqPointOne) {
        LeftFreqPointOne = leftFreqPointOne;
    }

    public int getLeftFreqPointTwo() {
        return LeftFreqPointTwo;
    }

    public void setLeftFreqPointTwo(int leftFreqPointTwo) {
        LeftFreqPointTwo = leftFreqPointTwo;
    }

    public int getLeftFreqPointThree() {
        return LeftFreqPointThree;
    }

    public void setLeftFreqPointThree(int leftFreqPointThree) {
        LeftFreqPointThree = leftFreqPointThree;
    }

    public int getLeftFreqPointFour() {
        return LeftFreqPointFour;
    }

    public void setLeftFreqPointFour(int leftFreqPointFour) {
        LeftFreqPointFour = leftFreqPointFour;
    }

    public int getLeftFreqPointFive() {
        return LeftFreqPointFive;
    }

    public void setLeftFreqPointFive(int leftFreqPointFive) {
        LeftFreqPointFive = leftFreqPointFive;
    }

    public int getLeftFreqPointSix() {
        return LeftFreqPointSix;
    }

    public void setLeftFreqPointSix(int leftFreqPointSix) {
        LeftFreqPointSix = leftFreqPointSix;
    }

    public int getRightFreqPointOne() {
        return RightFreqPointOne;
    }

    public void setRightFreqPointOne(int rightFreqPointOne) {
        RightFreqPointOne = rightFreqPointOne;
    }

    public int getRightFreqPointTwo() {
        return RightFreqPointTwo;
    }

    public void setRightFreqPointTwo(int rightFreqPointTwo) {
        RightFreqPointTwo = rightFreqPointTwo;
    }

    public int getRightFreqPointThree() {
        return RightFreqPointThree;
    }

    public void setRightFreqPointThree(int rightFreqPointThree) {
        RightFreqPointThree = rightFreqPointThree;
    }

    public int getRightFreqPointFour() {
        return RightFreqPointFour;
    }

    public void setRightFreqPointFour(int rightFreqPointFour) {
        RightFreqPointFour = rightFreqPointFour;
    }

    public int getRightFreqPointFive() {
        return RightFreqPointFive;
    }

    public void setRightFreqPointFive(int rightFreqPointFive) {
        RightFreqPointFive = rightFreqPointFive;
    }

    public int getRightFreqPointSix() {
        return RightFreqPointSix;
    }

    public void setRightFreqPointSix(int rightFreqPointSix) {
        RightFreqPointSix = rightFreqPointSix;
    }

    /**
     * Used for log output; the label differs from the class name, which matters when searching
     * logs.
     */
    @Override
    public String toString() {
        return "FreqDataInfo{" +
                "LeftFreqPointOne=" + LeftFreqPointOne +
                ", LeftFreqPointTwo=" + LeftFreqPointTwo +
                ", LeftFreqPointThree=" + LeftFreqPointThree +
                ", LeftFreqPointFour=" + LeftFreqPointFour +
                ", LeftFreqPointFive=" + LeftFreqPointFive +
                ", LeftFreqPointSix=" + LeftFreqPointSix +
                ", RightFreqPointOne=" + RightFreqPointOne +
                ", RightFreqPointTwo=" + RightFreqPointTwo +
                ", RightFreqPointThree=" + RightFreqPointThree +
                ", RightFreqPointFour=" + RightFreqPointFour +
                ", RightFreqPointFive=" + RightFreqPointFive +
                ", RightFreqPointSix=" + RightFreqPointSix +
                ", bt_time="+getBt_time()+
                '}';
    }
}
