/*
 * Declares static native methods, implemented in the rtk-hearing-aid library, that take
 * caller-supplied byte arrays and indexes. It also holds the data-type codes and a payload size
 * constant used alongside them.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

public class H2dParamGenerator {
    /**
     * DATA_TYPE_DEFAULT and DATA_TYPE_H2D_CMD_WITH_TYPE0_PAYLOAD share the value 0, so once passed
     * as an int the two cannot be told apart.
     */
    public final static int DATA_TYPE_DEFAULT = 0;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE0_PAYLOAD = 0x00;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE3_PAYLOAD = 0x03;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE4_PAYLOAD = 0x04;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE5_PAYLOAD = 0x05;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE6_PAYLOAD = 0x06;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE7_PAYLOAD = 0x07;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE8_PAYLOAD = 0x08;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE9_PAYLOAD = 0x09;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE10_PAYLOAD = 0x0A;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE11_PAYLOAD = 0x0B;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE12_PAYLOAD = 0x0C;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE13_PAYLOAD = 0x0D;
    public final static int DATA_TYPE_H2D_CMD_WITH_TYPE14_PAYLOAD = 0x0E;

    public static native byte[] native_generate_h2d_volume_request_data();

    public static native int native_generate_h2d_payload_data(byte[] inputData, int index, byte[] outputData);

    public static native int native_generate_ha_effect_params(int index, byte[] effectValuesToSend, byte[] dataValue, byte[] outputDataLength, byte[] extraData);

    public static native int native_generate_vendor_payload_data(byte[] outputData, byte[] extra);

    public static native int native_generate_ha_data_params(int index, byte[] inputData, byte[] outputData, byte[] outputDataLength, byte[] extra);

    public static native int native_generate_ha_hearing_test_cmd(byte cmd, byte[] extra, byte[] outputData);

    static {
        // The library loads when the class is first initialized, before any native method can be
        // called. If it cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the
        // class fails to initialize.
        System.loadLibrary("rtk-hearing-aid");
    }

    public static final int HA_EFFECT_PAYLOAD_MAX_SIZE = 1024;
}
