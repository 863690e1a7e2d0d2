/*
 * Holds the 16-bit command and event ids that HearingAidModel switches on. Several event ids reuse
 * the value of a command id: for example, 0x2000 serves both program access and program info, and
 * 0x0c47 serves mute set.
 */
package com.realsil.sdk.audioconnect.hearingaid;

interface HearingAidProfile {
    short CMD_APT_VOLUME_MUTE_SET = (short) 0x0c47;

    short CMD_APT_VOLUME_MUTE_STATUS = (short) 0x0c48;

    short CMD_HA_ACCESS_PROGRAM = (short) 0x2000;
    short CMD_HA_SPK_RESPONSE = (short) 0x2001;
    short CMD_HA_UI_GAIN = (short) 0x2002;
    short CMD_HA_AUDIO_VOLUME = (short) 0x2003;

    short CMD_SEND_RAW_PAYLOAD = (short) 0x0209;

    short CMD_DSP_DEBUG_SIGNAL_IN = (short) 0x020d;

    short EVENT_APT_VOLUME_MUTE_SET = (short) 0x0c47;
    short EVENT_APT_VOLUME_MUTE_STATUS = (short) 0x0c48;
    short EVENT_HA_PROGRAM_INFO = (short) 0x2000;
    short EVENT_HA_SPK_RESPONSE_INFO = (short) 0x2001;
    short EVENT_HA_UI_GAIN_INFO = (short) 0x2002;
    short EVENT_HA_AUDIO_VOLUME_INFO = (short) 0x2003;

    short EVENT_AUDIO_PLAY_VOLUME_INFO = (short) 0x0214;

    short EVENT_HA_ADJUST_VOLUME_INFO = (short) 0x2004;
}
