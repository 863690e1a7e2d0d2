package com.realsil.sdk.audioconnect.hearingaid.entity;

/**
 * One program of the device: its id and its name.
 */
public class ProgramInfo {
    public final byte id;
    public final String name;

    public ProgramInfo(byte id, String name) {
        this.id = id;
        this.name = name;
    }
}
