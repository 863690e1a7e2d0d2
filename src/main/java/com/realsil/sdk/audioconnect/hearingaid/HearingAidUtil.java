/*
 * Static helpers that convert between hearing aid byte layouts and app values. They cover a hex
 * dump of bytes, the program name block of 12-byte slots in both directions, speaker response and
 * UI gain payloads, dB offsets, and EQ levels estimated from hearing thresholds. Multi-byte fields
 * are read and written little-endian through ByteBuffer, and the parsers check lengths and give
 * null or partial results for short input. The helpers keep no state; calculateHearingCompensation
 * is the only one that reads the EQ channel count from HearingAidDeviceInfo.
 */
package com.realsil.sdk.audioconnect.hearingaid;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.realsil.sdk.dravoria.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.dravoria.hearingaid.hearing.HearingCompensation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * You can use this util to format your hearing aid data
 */
public class HearingAidUtil {
    public static final String TAG = "HAUtil";

    /**
     * convert byte array to string
     *
     * @param data byte[] data
     * @return string data
     */
    public static String convertHexByteArrToStr(byte[] data) {
        // Each byte becomes two upper-case hex digits, separated by spaces. Example: {0x0A, 0xFF}
        // gives "0A FF". A null or empty array gives an empty string.
        if (data == null) {
            return "";
        }

        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (byte datum : data) {
            stmp = Integer.toHexString(datum & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp).append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }

    /**
     * parsing all program name from user obj
     *
     * @param programNames all program name byte[]
     * @return all program name list
     */
    public static SparseArray<String> parsingAllProgramName(byte[] programNames) {
        if (programNames == null || programNames.length == 0) {
            return null;
        }

        // Each slot is 12 bytes: a little-endian length followed by up to 10 name bytes. Trailing
        // bytes that do not fill a whole slot are dropped, so 30 bytes give two names.
        int programNum = programNames.length / 12;
        ByteBuffer data = ByteBuffer.wrap(programNames);
        data.order(ByteOrder.LITTLE_ENDIAN);

        SparseArray<String> programName = new SparseArray<>();
        for (int i = 0; i < programNum; i++) {
            int offset = i * 12;
            int size = data.getShort(offset) & 0xFFFF;
            // A zero length, or a length that runs past the end of the array, stores null at that
            // index. Example: in a 24-byte block, the second slot at offset 12 accepts lengths up
            // to 10.
            if (size == 0 || size > programNames.length - offset - 2) {
                programName.put(i, null);
            } else {
                byte[] value = new byte[size];
                offset += 2;
                System.arraycopy(programNames, offset, value, 0, size);
                programName.put(i, new String(value, HearingAidConstants.PROGRAM_NAME_DEFAULT_CHARSET));
            }
        }
        return programName;
    }

    /**
     * serialize program name
     *
     * @param programNames all program name
     * @return all program name byte[]
     */
    public static byte[] serializeProgramName(SparseArray<String> programNames) {
        if (programNames == null || programNames.size() == 0) {
            return null;
        }

        byte[] data = new byte[12 * programNames.size()];
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Looks names up with get(i), so names are expected under keys 0 to size-1; a missing key
        // reads as null and is written as length 0. Names longer than 10 encoded bytes are cut to
        // 10, and unused slot bytes stay zero.
        for (int i = 0; i < programNames.size(); i++) {
            int offset = i * 12;
            String programName = programNames.get(i);
            if (TextUtils.isEmpty(programName)) {
                buffer.putShort(offset, (short) 0);
            } else {
                byte[] value = programName.getBytes(HearingAidConstants.PROGRAM_NAME_DEFAULT_CHARSET);
                int length = Math.min(value.length, 10);
                buffer.putShort(offset, (short) length);
                offset += 2;
                System.arraycopy(value, 0, data, offset, length);
            }
        }
        return data;
    }

    /**
     * parsing speak response
     *
     * @param payload speak response byte[]
     * @return speak response list, freq -> db HL
     */
    public static SparseIntArray parsingSpeakResponse(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return null;
        }

        ByteBuffer data = ByteBuffer.wrap(payload);
        data.order(ByteOrder.LITTLE_ENDIAN);

        SparseIntArray responses = new SparseIntArray();

        // Bytes 0-1 hold the entry count and bytes 2-3 are skipped. Each entry is a 2-byte
        // frequency followed by a 1-byte unsigned level. Example: a count of 2 needs 10 bytes, and
        // with only 8 bytes the loop stops after one entry. A one-byte payload gives count 0 and
        // an empty result.
        short freqCount = payload.length >= 2 ? data.getShort() : 0;
        int offset = 4;
        for (int i = 0; i < freqCount && offset + 3 <= payload.length; i++) {
            int freq = data.getShort(offset) & 0xFFFF;
            offset = offset + 2;
            int dbHL = data.get(offset) & 0xFF;
            offset++;

            responses.put(freq, dbHL);
        }

        return responses;
    }

    /**
     * db HL to db SPL
     *
     * @param dbHL       db HL
     * @param correction correction value
     * @return db SPL
     */
    public static int dbHL2dbSPL(int dbHL, int correction) {
        // Example: 30 dB HL with a correction of 7 gives 37.
        return dbHL + correction;
    }

    /**
     * parsing ui gain info
     *
     * @param payload byte[]
     * @return GraphicEqConfiguration or null
     */
    public static GraphicEqConfiguration parsingUiGainInfo(byte[] payload) {
        if (payload == null || payload.length == 0) {
            Log.e(TAG, "parsing ui gain info failed, info is null or length = 0");
            return null;
        }

        int offset;
        ByteBuffer data = ByteBuffer.wrap(payload);
        data.order(ByteOrder.LITTLE_ENDIAN);

        if (payload.length < 4) {
            Log.e(TAG, "parsing ui gain info failed, length = " + payload.length);
            return null;
        }

        byte volumeMaxGain = data.get(0);
        byte volumeMinGain = data.get(1);
        byte balanceDefaultGain = data.get(2);
        int eqChannelNumber = data.get(3) & 0xFF;

        // Frequencies start at byte 4, maximum EQ gains at byte 68, and minimum gains at byte 100.
        // The payload must therefore reach past both the frequency table and the last minimum
        // gain. Example: 10 channels need at least 110 bytes.
        if (payload.length < Math.max(4 + 2 * eqChannelNumber, 100 + eqChannelNumber)) {
            Log.e(TAG, "parsing ui gain info failed, channel number = " + eqChannelNumber
                    + ", length = " + payload.length);
            return null;
        }

        double channelFreq[] = new double[eqChannelNumber];
        double channelMaxGain[] = new double[eqChannelNumber];
        double channelMinGain[] = new double[eqChannelNumber];

        offset = 4;
        for (int i = 0; i < eqChannelNumber; i++) {
            channelFreq[i] = data.getShort(offset) & 0xFFFF;
            offset = offset + 2;
        }

        offset = 68;
        for (int i = 0; i < eqChannelNumber; i++) {
            // Gains are read as signed bytes, so 0xF6 becomes -10.
            channelMaxGain[i] = data.get(offset);
            offset++;
        }

        offset = 100;
        for (int i = 0; i < eqChannelNumber; i++) {
            channelMinGain[i] = data.get(offset);
            offset++;
        }

        return new GraphicEqConfiguration.Builder()
                .setMode(0)
                .setMaxVolumeGain(volumeMaxGain)
                .setMinVolumeGain(volumeMinGain)
                .setBalanceGain(balanceDefaultGain)
                .setEqChannelNumber(eqChannelNumber)
                .setEqChannelCenterFrequency(channelFreq)
                .setMaxEqLevelGain(channelMaxGain)
                .setMinEqLevelGain(channelMinGain)
                .build();
    }

    /**
     * 计算DSP 需要调校声压偏移值
     *
     * @param dbVlaue       db 值
     * @param correctFactor 要调整的值
     */
    public static int calculateDspSignalCalibrationValue(int dbVlaue, int correctFactor) {
        // Example: 90 with a correction factor of 12 gives 78.
        return dbVlaue - correctFactor;
    }

    /**
     * @param leftThreshold thresholds by frequency (500, 1000, 2000, 4000 Hz)
     */
    public static HearingCompensation calculateHearingCompensation(SparseIntArray leftThreshold) {
        HearingCompensation compensation = new HearingCompensation();

        // A null or empty threshold array returns a compensation with no GraphicEQ set.
        if (leftThreshold == null || leftThreshold.size() == 0) {
            return compensation;
        }

        // Every EQ band starts at level 50, and only the first four are set from the 500, 1000,
        // 2000 and 4000 Hz thresholds. A frequency missing from the array reads as 0, and its band
        // stays at 50.
        int equalizerSize = HearingAidDeviceInfo.getInstance()
                .getGraphicEqConfiguration().getEqChannelNumber();
        int[] leftEq = new int[equalizerSize];
        Arrays.fill(leftEq, 50);

        int threshold500 = leftThreshold.get(500);
        int threshold1000 = leftThreshold.get(1000);
        int threshold2000 = leftThreshold.get(2000);
        int threshold4000 = leftThreshold.get(4000);

        // a third of each threshold, expressed in 0.5 steps above level 50, capped at 100
        int gain500 = Math.round(threshold500 / 3.0F);
        int gain1000 = Math.round(threshold1000 / 3.0F);
        int gain2000 = Math.round(threshold2000 / 3.0F);
        int gain4000 = Math.round(threshold4000 / 3.0F);
        // Example: a 40 dB threshold gives gain 13 and level 76, while 90 dB gives gain 30 and
        // level 110, which is then capped to 100.
        int level500 = Math.round(gain500 / 0.5F) + 50;
        int level1000 = Math.round(gain1000 / 0.5F) + 50;
        int level2000 = Math.round(gain2000 / 0.5F) + 50;
        int level4000 = Math.round(gain4000 / 0.5F) + 50;

        leftEq[0] = Math.min(level500, 100);
        leftEq[1] = Math.min(level1000, 100);
        leftEq[2] = Math.min(level2000, 100);
        leftEq[3] = Math.min(level4000, 100);

        compensation.setNeedAdjustGraphicEQ(true);
        compensation.setGraphicEQ(leftEq);
        return compensation;
    }

}
