/*
 * Turns hearing-test levels into 16-value EQ parameter arrays and extracts a manufacturer-specific
 * field from a BLE advertising record. Both EQ builders map each input level onto one or more of
 * the 16 slots, set some slots 5 lower than their input, and clamp every slot at 0.
 */
package com.realsil.bbpro.utils;

import android.util.SparseIntArray;

/**
 * get audio parameters
 */
public class HearingUtil {

    /**
     * Keys missing from dbMap read as 0 through SparseIntArray.get. For example, 1000 Hz at 20
     * gives slot 3 = 15 and slot 4 = 20, while 1000 Hz at 3 gives slot 3 = 0 after the clamp.
     */
    public static int[] getFineEqParam(SparseIntArray dbMap) {
        int eqParam[] = new int[16];

        for (int i = 0; i < eqParam.length; i++) {
            eqParam[i] = 0;
        }

        eqParam[0] = Math.max(dbMap.get(125), 0);
        eqParam[1] = Math.max(dbMap.get(250), 0);
        eqParam[2] = Math.max(dbMap.get(500), 0);
        eqParam[3] = Math.max(dbMap.get(1000) - 5, 0);
        eqParam[4] = Math.max(dbMap.get(1000), 0);
        eqParam[5] = Math.max(dbMap.get(2000) - 5, 0);
        eqParam[6] = Math.max(dbMap.get(2000), 0);
        eqParam[7] = Math.max(dbMap.get(4000) - 5, 0);
        eqParam[8] = Math.max(dbMap.get(4000) - 5, 0);
        eqParam[9] = Math.max(dbMap.get(4000) - 5, 0);
        eqParam[10] = Math.max(dbMap.get(4000), 0);
        eqParam[11] = Math.max(dbMap.get(8000) - 5, 0);
        eqParam[12] = Math.max(dbMap.get(8000) - 5, 0);
        eqParam[13] = Math.max(dbMap.get(8000) - 5, 0);
        eqParam[14] = Math.max(dbMap.get(8000), 0);
        eqParam[15] = Math.max(dbMap.get(8000) - 5, 0);

        return eqParam;
    }

    /**
     * Works like getFineEqParam but takes six levels directly and shifts them to earlier slots:
     * 500 Hz fills slots 0–1, 1000 Hz slot 2, 2000 Hz slots 3–4 and 3000 Hz slots 5–6, while 4000
     * and 8000 Hz keep slots 7–10 and 11–15.
     */
    public static int[] getFittingEqParam(int hz500, int hz1000, int hz2000, int hz3000, int hz4000, int hz8000) {
        int eqParam[] = new int[16];
        for (int i = 0; i < eqParam.length; i++) {
            eqParam[i] = 0;
        }

        eqParam[0] = Math.max(hz500 - 5, 0);
        eqParam[1] = Math.max(hz500, 0);
        eqParam[2] = Math.max(hz1000, 0);
        eqParam[3] = Math.max(hz2000 - 5, 0);
        eqParam[4] = Math.max(hz2000, 0);
        eqParam[5] = Math.max(hz3000 - 5, 0);
        eqParam[6] = Math.max(hz3000, 0);
        eqParam[7] = Math.max(hz4000 - 5, 0);
        eqParam[8] = Math.max(hz4000 - 5, 0);
        eqParam[9] = Math.max(hz4000 - 5, 0);
        eqParam[10] = Math.max(hz4000, 0);
        eqParam[11] = Math.max(hz8000 - 5, 0);
        eqParam[12] = Math.max(hz8000 - 5, 0);
        eqParam[13] = Math.max(hz8000 - 5, 0);
        eqParam[14] = Math.max(hz8000, 0);
        eqParam[15] = Math.max(hz8000 - 5, 0);

        return eqParam;
    }

    /**
     * Walks the length-type-data entries of an advertising record, where each entry starts with a
     * length byte that counts the type byte plus the data. For type 0xFF it copies length bytes
     * starting at the type byte, so 0xFF is the first byte of the returned String, which is
     * decoded with the default charset. A later 0xFF entry replaces an earlier one, and a record
     * with none gives an empty string.
     */
    public static String parseScanRecord(byte[] scanRecord) {
        int index = 0;
        byte[] bt = null;
        String recordmac = "";
        while (index < scanRecord.length) {
            int size = scanRecord[index] & 0xFF;//number of length
            if (size != 0) {
                // A length that runs past the end of the array stops parsing and keeps whatever
                // was found so far.
                if (size > scanRecord.length - index - 1) {
                    break;
                }
                int datatype = (scanRecord[index + 1] & 0xFF);//transfer byte to int
                switch (datatype) {
                    case 0xFF:
                        bt = new byte[size];
                        System.arraycopy(scanRecord, index + 1, bt, 0, size);
                        recordmac = new String(bt);
                        break;
                    default:
                        break;
                }
            }
            // A zero length byte advances the index by one, so zero padding is skipped one byte at
            // a time. For example, the bytes 03 FF 41 42 give size 3, copy FF 41 42, and move the
            // index to 4.
            index += size + 1;
        }
        return recordmac;
    }
}
