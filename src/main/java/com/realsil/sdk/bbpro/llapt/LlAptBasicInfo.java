/*
 * Parses and carries a basic-info record made of a type, a status, an active group index, a group
 * count and a per-group scenario byte array. fromBytes splits a raw payload into these fields.
 * Both the byte-based constructor and clampActiveGroupIndex keep the active index inside the span
 * of usable scenario entries. The object can be written to and rebuilt from an Android Parcel,
 * with the field order fixed by writeToParcel and the Parcel constructor.
 */
package com.realsil.sdk.bbpro.llapt;

import android.os.Parcel;
import android.os.Parcelable;

import com.realsil.sdk.core.utility.DataConverter;

import app.tts.model.TtsInfoCreator;

public final class LlAptBasicInfo implements Parcelable {
    public static final Creator<LlAptBasicInfo> CREATOR = new TtsInfoCreator(4);
    /**
     * This is the only mutable field, so clampActiveGroupIndex can rewrite it after construction.
     */
    public int activeGroupIndex;
    public final byte[] groupScenario;
    public final int groupNum;
    public final byte status;
    public final byte type;

    public static LlAptBasicInfo fromBytes(byte[] data) {
        byte[] scenario = null;
        // Payloads shorter than the four header bytes yield null rather than an object.
        if (data.length < 4) {
            return null;
        }
        byte type = data[0];
        byte status = data[1];
        // Masking with 255 reads the index and count bytes as unsigned values from 0 to 255.
        int activeIndex = data[2] & 255;
        int groupCount = data[3] & 255;
        int scenarioLength = data.length - 4;
        // Bytes after the header become the scenario; with exactly four bytes it stays null.
        // Example: 01 00 02 03 10 11 gives type 1, status 0, index 2, count 3 and scenario 10 11,
        // and the constructor then resets index 2 to 0 because only positions 0 and 1 are valid.
        if (scenarioLength > 0) {
            scenario = new byte[scenarioLength];
            System.arraycopy(data, 4, scenario, 0, scenarioLength);
        }
        return new LlAptBasicInfo(type, status, activeIndex, groupCount, scenario);
    }

    public LlAptBasicInfo(byte type, byte status, int activeGroupIndex, int groupNum, byte[] groupScenario) {
        this.type = type;
        this.status = status;
        this.groupNum = groupNum;
        this.groupScenario = groupScenario;
        // A low byte of 0xFF marks no active index: the field keeps its default 0 and is clamped
        // only when scenario entries exist.
        if (((byte) (activeGroupIndex & 255)) == -1) {
            if (groupScenario != null && groupScenario.length > 0) {
                clampActiveGroupIndex();
            }
        } else {
            this.activeGroupIndex = activeGroupIndex;
            clampActiveGroupIndex();
        }
    }

    /**
     * Resets the active group index to the first valid group when it lies outside the
     * range of valid groups. Entries of -1 are skipped, entries of -2 occupy an index
     * but are not valid groups.
     */
    public final void clampActiveGroupIndex() {
        byte[] scenario = this.groupScenario;
        if (scenario != null && scenario.length > 0) {
            int first = -1;
            int last = -1;
            int index = 0;
            for (byte entry : scenario) {
                if (entry != -1) {
                    if (entry == -2) {
                        index++;
                    } else {
                        if (first < 0) {
                            first = index;
                        }
                        last = index;
                        index++;
                    }
                }
            }
            int current = this.activeGroupIndex;
            // Example: scenario FF FE 05 07 skips FF and counts FE as position 0, so first is 1
            // and last is 2, and an index of 0 becomes 1. If no valid entry exists, first stays -1
            // and any other index becomes -1.
            if (current < first || current > last) {
                this.activeGroupIndex = first;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("type=");
        sb.append(this.type);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", activeGroupIndex=");
        sb.append(this.activeGroupIndex);
        sb.append(", groupNum=");
        sb.append(this.groupNum);
        sb.append(", groupScenario=");
        sb.append(DataConverter.bytes2Hex(this.groupScenario));
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.type);
        parcel.writeByte(this.status);
        // Writes must stay in the same order as the reads in the Parcel constructor.
        parcel.writeInt(this.activeGroupIndex);
        parcel.writeInt(this.groupNum);
        parcel.writeByteArray(this.groupScenario);
    }

    public LlAptBasicInfo(Parcel parcel) {
        this.type = parcel.readByte();
        this.status = parcel.readByte();
        this.activeGroupIndex = parcel.readInt();
        this.groupNum = parcel.readInt();
        // Unlike the byte constructor, this one applies no clamping to the parcelled index.
        this.groupScenario = parcel.createByteArray();
    }
}
