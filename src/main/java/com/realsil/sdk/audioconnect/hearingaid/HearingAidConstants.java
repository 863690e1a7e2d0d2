/*
 * Collects the hearing-aid numeric codes and sizes in one constants interface, all implicitly
 * static and final. These cover vendor-data, SPP packet and program-name limits, program object
 * and effect type codes with their sizes, program sub-opcodes, operation codes, hearing-test
 * opcodes, and mute, result, bud and EQ-index values. Related codes are grouped in nested
 * interfaces, and several groups reuse one numbering under a different type, so compare each value
 * with the group it came from.
 */
package com.realsil.sdk.audioconnect.hearingaid;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public interface HearingAidConstants {

    /**
     * A negative sentinel that cannot collide with an unsigned byte value in 0..255 or with the
     * 0/1 result codes.
     */
    int INVALID_VALUE = -10000;

    /**
     * max custom vendor data size.
     */
    int CUSTOM_VENDOR_DATA_SIZE = 0x800;

    /**
     * max custom spp packet size
     */
    int SINGLE_SPP_PACKET_MAX_SIZE = 500;

    /**
     * min custom spp packet size
     */
    int SINGLE_SPP_PACKET_MIN_SIZE = 6;

    /**
     * A 12-byte slot per program name against PROGRAM_NAME_MAX_BYTE_SIZE of 10, so a maximal UTF-8
     * name leaves 2 bytes spare. The value equals ProgramObjectSize.HA_PROG_OBJ_NAME_SIZE.
     */
    int SINGLE_PROGRAM_NAME_BUFF_SIZE = 12;

    /**
     * program name的最大长度（单位：byte）
     */
    int PROGRAM_NAME_MAX_BYTE_SIZE = 10;

    /**
     * program name的字符编码
     */
    Charset PROGRAM_NAME_DEFAULT_CHARSET = StandardCharsets.UTF_8;

    /**
     * 0: single packet
     * 1: start packet
     * 2: continue packet
     * 3: end packet
     */
    byte AUDIO_DSP_SET_TYPE_SINGLE = 0;
    byte AUDIO_DSP_SET_TYPE_START = 1;
    byte AUDIO_DSP_SET_TYPE_CONTINUE = 2;
    byte AUDIO_DSP_SET_TYPE_END = 3;

    /**
     * Every size here equals the same-named entry in ProgramObjectSize. For example, WDRC is 432
     * and graphic EQ 0x8c is 140, so a change to one group must be mirrored in the other.
     */
    interface EffectSize {
        int HA_EFFECT_WDRC_SIZE = 432;

        int HA_EFFECT_NR_SIZE = 12;

        int HA_EFFECT_BF_SIZE = 12;

        int HA_EFFECT_GRAPHIC_EQ_SIZE = 0x8c;

        int HA_EFFECT_RNS_SIZE = 12;

        int HA_EFFECT_INR_SIZE = 12;

        int HA_EFFECT_WNR_SIZE = 12;

        int HA_EFFECT_OVP_SIZE = 12;

        int HA_EFFECT_FBC_SIZE = 20;
    }

    /**
     * Paired by name with the ProgramObjectType codes. SELECTABLE and SUSTAIN have size 0, and the
     * fourteen sizes sum to 808: 432+12+12+140+12+0+4+0+12+12+12+12+20+128.
     */
    interface ProgramObjectSize {
        int HA_PROG_OBJ_WDRC_SIZE = 432;

        int HA_PROG_OBJ_NR_SIZE = 12;

        int HA_PROG_OBJ_BF_SIZE = 12;

        int HA_PROG_OBJ_GRAPHIC_EQ_SIZE = 0x8c;

        int HA_PROG_OBJ_NAME_SIZE = 12;

        int HA_PROG_OBJ_SELECTABLE_SIZE = 0;

        int HA_PROG_OBJ_VOLUME_LEVEL_SIZE = 4;

        int HA_PROG_OBJ_SUSTAIN_SIZE = 0;

        int HA_PROG_OBJ_RNS_SIZE = 12;

        int HA_PROG_OBJ_INR_SIZE = 12;

        int HA_PROG_OBJ_WNR_SIZE = 12;

        int HA_PROG_OBJ_OVP_SIZE = 12;

        int HA_PROG_OBJ_FBC_SIZE = 20;

        /**
         * Fixed at 128 here, while HearingAidDeviceInfo.appToolDataSize can be switched to the 64
         * listed in AppToolDataSize.
         */
        int HA_PROG_OBJ_TOOL_DATA_SIZE = 128;
    }

    /**
     * Control objects use 0x00..0x04 and effect objects use 0x20..0x28. The declaration order
     * differs from the code order: for example, FBC is 0x23 and BF is 0x25.
     */
    interface ProgramObjectType {
        byte HA_PROG_OBJ_WDRC = 0x20;

        byte HA_PROG_OBJ_NR = 0x21;

        byte HA_PROG_OBJ_BF = 0x25;

        byte HA_PROG_OBJ_GRAPHIC_EQ = 0x22;

        byte HA_PROG_OBJ_SUSTAIN = 0x00;

        byte HA_PROG_OBJ_SELECTABLE = 0x01;

        byte HA_PROG_OBJ_NAME = 0x02;

        byte HA_PROG_OBJ_TOOL_DATA = 0x03;

        byte HA_PROG_OBJ_VOLUME_LEVEL = 0x04;

        /**
         * Equals 5, the count of control codes 0x00 through 0x04.
         */
        byte HA_PROG_OBJ_CTRL_TOTAL = 0x05;

        byte HA_PROG_OBJ_RNS = 0x28;

        byte HA_PROG_OBJ_INR = 0x27;

        byte HA_PROG_OBJ_WNR = 0x26;

        byte HA_PROG_OBJ_OVP = 0x24;

        byte HA_PROG_OBJ_FBC = 0x23;
    }

    /**
     * HearingAid Service 中支持的Sub Opcode
     */
    interface ProgramSubOpcode {
        byte GET_PROGRAM_NUM = 0x00;
        byte GET_PROGRAM_ID = 0x01;
        byte SET_PROGRAM_ID = 0x02;
        byte GET_PROGRAM_OBJECT = 0x03;
        byte SET_PROGRAM_OBJECT = 0x04;
        byte GET_ALL_PROGRAM_OBJECT = 0x05;
        byte SET_ALL_PROGRAM_OBJECT = 0x06;
        byte RESET_CURRENT_PROGRAM_OBJECT = 0x07;
    }

    /**
     * Uses the same 0/1 numbering as the byte SET_TYPE_LEFT and SET_TYPE_RIGHT below, which add
     * BOTH as 2.
     */
    interface BudType {
        /**
         * 左耳
         */
        int LEFT = 0;
        /**
         * 右耳
         */
        int RIGHT = 1;

    }

    /**
     * Each code from 0x00 to 0x38 appears exactly once, but not always in declaration order. For
     * example, SET_LISTENING_MODE 0x12 comes before GET 0x13, and SET_HA_VOLUME_BALANCE_LEVEL is
     * 0x2c, so look values up rather than infer them from position.
     */
    interface Operation {
        int SET_HA_FEATURE_ON_OFF = 0x00;
        int GET_HA_FEATURE_ON_OFF = 0x01;
        int SEND_CUSTOM_VENDOR_DATA = 0x02;
        int SET_GRAPHICS_EQ_PARAMETER = 0x03;
        int GET_HA_EQ_EFFECT_INDEX = 0x04;
        int SET_HA_EQ_EFFECT_INDEX = 0x05;
        int GET_PROGRAM_CONFIG_INFO = 0x06;
        int GET_CURRENT_PROGRAM_ID = 0x07;
        int SET_CURRENT_PROGRAM_ID = 0x08;
        int GET_DEVICE_SUPPORT_PROGRAM_NUM = 0x09;
        int GET_ALL_PROGRAM_NAME = 0x0a;
        int SET_PROGRAM_NAME = 0x0b;
        int SEND_DSP_DEBUG_SIGNAL_PARAMS = 0x0c;
        int SEND_TYPE3_PAYLOAD = 0x0d;
        int SET_NOISE_REDUCTION_EFFECT = 0x0e;
        int SET_OWN_VOICE_PROCESSING_PARAM = 0x0f;
        int SET_BEAM_FORMING_PARAM = 0x10;
        int SEND_RTK_DEBUG_COMMAND = 0x11;
        int GET_LISTENING_MODE = 0x13;
        int SET_LISTENING_MODE = 0x12;
        int GET_AUDIO_EQ_INDEX = 0x14;
        int SET_AUDIO_EQ_INDEX = 0x15;
        int GET_APT_VOLUME_INFO = 0x17;
        int SET_APT_VOLUME_INFO = 0x16;
        int GET_BUD_INFO = 0x18;
        /**
         * 设置环境音volume
         */
        int SET_ENVIRONMENT_VOLUME = 0x19;
        /**
         * set left/right volume balance
         * 左右耳调整
         */
        int SET_BALANCE_VALUE = 0x1a;
        /**
         * 图形均衡器开关
         */
        int SET_GRAPHIC_EQ_GAIN_MODE = 0x1b;
        int SET_EQ_VOLUME_BALANCE = 0x1c;
        /**
         * 发送custom h2d数据
         */
        int SEND_CUSTOM_H2D_DATA = 0x1d;

        /**
         * 恢复出厂设置
         */
        int RESET_PROGRAM_CONFIG_INFO = 0x1e;

        /**
         * 获取音量
         */
        int GET_AUDIO_PLAY_VOLUME = 0x1f;

        int SET_WIND_NOISE_REDUCTION = 0x20;

        /**
         * 脉冲噪声抑制
         */
        int SET_IMPULSE_NOISE_REDUCTION = 0x21;
        int GET_VOLUME_SPEAK_RESPONSE = 0x22;
        int GET_HA_UI_GAIN_INFO = 0x23;
        /**
         * 获取音量详细信息
         */
        int GET_AUDIO_PLAY_VOLUME_INFO = 0x24;
        /**
         * set apt volume mute and unmute state
         */
        int SET_APT_VOLUME_MUTE_STATE = 0x25;
        /**
         * 获取 mute and unmute 状态
         */
        int GET_APT_VOLUME_MUTE_STATE = 0x26;
        int RESET_CURRENT_PROGRAM_PARAM = 0x27;
        int SET_DE_HOWLING = 0x28;
        /**
         * Feedback Cancellation功能函数
         */
        int SET_FEEDBACK_CANCELLATION = 0x29;
        /**
         * 各个音效的通用接口
         */
        int SET_HA_ALGORITHM_CONFIG_PARAM = 0x2a;
        /**
         * 实自然音效（Real Natural Sound） 开闭
         */
        int SET_REAL_NATURAL_SOUND = 0x2b;
        int INIT_HEARING_AID_PARAM = 0x2d;
        int GET_HA_VOLUME_BALANCE_LEVEL = 0x2e;
        int SET_HA_VOLUME_BALANCE_LEVEL = 0x2c;
        int APPLY_HEARING_COMPENSATION_PARAM = 0x31;
        int GET_PROGRAM_PARAM = 0x2f;
        int START_VOLUME_CALIBRATION = 0x30;
        int CREATE_AUDIO_TRACK = 0x32;
        int SET_AUDIO_TRACK = 0x33;
        int START_AUDIO_TRACK = 0x34;
        int STOP_AUDIO_TRACK = 0x35;
        int SET_DSP_DAC_GAIN = 0x36;
        int SET_OUTPUT_LIMITER_PARAM = 0x37;

        /**
         * 0x36 and 0x37 belong to the two SET entries above, so DESTROY follows at 0x38. Its
         * HearingTestOpcode namesake is 0x04, so the two audio-track groups cannot be swapped.
         */
        int DESTROY_AUDIO_TRACK = 0x38;
    }

    /**
     * Byte codes 0..4 for the same five audio-track steps that Operation numbers 0x32..0x35 and
     * 0x38.
     */
    interface HearingTestOpcode {
        byte CREATE_AUDIO_TRACK = 0x00;

        byte SET_AUDIO_TRACK = 0x01;

        byte START_AUDIO_TRACK = 0x02;

        byte STOP_AUDIO_TRACK = 0x03;

        byte DESTROY_AUDIO_TRACK = 0x04;
    }

    interface MuteAction {
        /**
         * unmute action
         */
        int UNMUTE = 0x00;

        /**
         * mute action
         */
        int MUTE = 0x01;

        /**
         * As an int this is 255. A byte read as 0xFF is -1 and will not equal it unless masked
         * with 0xff first.
         */
        int INVALID_STATE = 0xff;
    }

    /**
     * SUCCESS is 1 and FAILED is 0, so a zero result means failure.
     */
    interface Result {
        /**
         * operation success
         */
        int SUCCESS = 1;
        /**
         * operation failed
         */
        int FAILED = 0;
    }

    /**
     * HearingAidDeviceInfo.appToolDataSize starts at 128 and setAppToolDataSize can change it, for
     * example to 64.
     */
    interface AppToolDataSize {
        int TOOL_DATA_SIZE_128 = 128;

        int TOOL_DATA_SIZE_64 = 64;
    }

    /**
     * Byte counterparts of BudType, with 2 added to address both sides.
     */
    byte SET_TYPE_LEFT = 0;
    byte SET_TYPE_RIGHT = 1;
    byte SET_TYPE_BOTH = 2;


    byte BUD_NOT_ENGAGED = (byte) 0x00;
    /**
     * As a byte this is -1, so compare it with this constant, not with the int literal 0xFF, which
     * is 255.
     */
    byte BUD_UNDEFINE_ENGAGE_STATE = (byte) 0xFF;

    /**
     * GET_AUDIO_EQ_INDEX 的返回参数
     */
    byte AUDIO_EQ_INDEX_BASS = 0x00;
    byte AUDIO_EQ_INDEX_VOCAL = 0x01;
    byte AUDIO_EQ_INDEX_LOUDNESS = 0x02;
    byte AUDIO_EQ_INDEX_CLASSICAL = 0x03;
    byte AUDIO_EQ_INDEX_POP = 0x04;
    /**
     * DEFAULT is 0x05, the last index; 0x00 means BASS.
     */
    byte AUDIO_EQ_INDEX_DEFAULT = 0x05;
}
