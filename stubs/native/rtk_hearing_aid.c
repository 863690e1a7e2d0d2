/*
 * Stand-in for the maker's native DSP library librtk-hearing-aid.so (not served): the JNI
 * functions of H2dParamGenerator, Type3/8/9/10/13/16PayloadGenerator, WdrcPayloadGenerator and
 * HearingCompensationUtil. It does no DSP tuning; it packs its inputs into the frames the
 * simulated device (stubs/java/com/realsil/sdk/simulator/SimulatedHearingAid) reads from the
 * reassembled [0x0209] payload, all values little-endian:
 *
 *   type u8 | param length u16 | param | config length u16 | program config object
 *
 * type: the H2D data type (0..16) of a setting, 0x30 the DSP (DAC) gain, 0x40 + cmd a
 * hearing-test audio-track command, 0x7E vendor data, 0x7F the audio volume request. The
 * program config object is ProgramConfigInfo.convert2Payload() of the program after the change.
 * The compensation functions use the half-gain rule, interpolated over log frequency.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <string.h>

#define PKG(cls, name) Java_com_realsil_sdk_dravoria_hearingaid_algorithm_##cls##_##name
#define HEARING(name) Java_com_realsil_sdk_dravoria_hearingaid_hearing_HearingCompensationUtil_##name

#define FRAME_DSP_GAIN 0x30
#define FRAME_HEARING_TEST 0x40
#define FRAME_VENDOR_DATA 0x7E
#define FRAME_VOLUME_REQUEST 0x7F

static void put16(uint8_t *p, int v) {
    p[0] = (uint8_t) (v & 0xFF);
    p[1] = (uint8_t) ((v >> 8) & 0xFF);
}

/* Writes one frame into out (capacity cap); returns its length, or -1 when it does not fit. */
static int pack_frame(uint8_t *out, int cap, int type, const uint8_t *param, int paramLen,
                      const uint8_t *config, int configLen) {
    int len = 1 + 2 + paramLen + 2 + configLen;
    if (len > cap) {
        return -1;
    }
    out[0] = (uint8_t) type;
    put16(out + 1, paramLen);
    if (paramLen > 0) {
        memcpy(out + 3, param, (size_t) paramLen);
    }
    put16(out + 3 + paramLen, configLen);
    if (configLen > 0) {
        memcpy(out + 5 + paramLen, config, (size_t) configLen);
    }
    return len;
}

/* Packs the two Java arrays (either may be null) into the output array; returns the length. */
static jint frame_into(JNIEnv *env, jbyteArray output, int type, jbyteArray param, jbyteArray config) {
    if (output == NULL) {
        return -1;
    }
    jsize cap = (*env)->GetArrayLength(env, output);
    jsize paramLen = param == NULL ? 0 : (*env)->GetArrayLength(env, param);
    jsize configLen = config == NULL ? 0 : (*env)->GetArrayLength(env, config);
    jbyte *p = param == NULL ? NULL : (*env)->GetByteArrayElements(env, param, NULL);
    jbyte *c = config == NULL ? NULL : (*env)->GetByteArrayElements(env, config, NULL);
    jbyte *o = (*env)->GetByteArrayElements(env, output, NULL);
    int len = pack_frame((uint8_t *) o, cap, type, (uint8_t *) p, paramLen, (uint8_t *) c, configLen);
    (*env)->ReleaseByteArrayElements(env, output, o, 0);
    if (p != NULL) {
        (*env)->ReleaseByteArrayElements(env, param, p, JNI_ABORT);
    }
    if (c != NULL) {
        (*env)->ReleaseByteArrayElements(env, config, c, JNI_ABORT);
    }
    return len;
}

static jbyteArray to_java(JNIEnv *env, const uint8_t *data, int len) {
    jbyteArray array = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, array, 0, len, (const jbyte *) data);
    return array;
}

static int int_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, name, "I"));
}

static int bool_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetBooleanField(env, obj, (*env)->GetFieldID(env, cls, name, "Z")) ? 1 : 0;
}

static float float_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetFloatField(env, obj, (*env)->GetFieldID(env, cls, name, "F"));
}

/* ---- H2dParamGenerator ---- */

JNIEXPORT jbyteArray JNICALL PKG(H2dParamGenerator, native_1generate_1h2d_1volume_1request_1data)(JNIEnv *env, jclass cls) {
    uint8_t out[5];
    int len = pack_frame(out, sizeof(out), FRAME_VOLUME_REQUEST, NULL, 0, NULL, 0);
    return to_java(env, out, len);
}

JNIEXPORT jint JNICALL PKG(H2dParamGenerator, native_1generate_1h2d_1payload_1data)(JNIEnv *env, jclass cls,
        jbyteArray input, jint legacyCmd, jbyteArray output) {
    return frame_into(env, output, legacyCmd, input, NULL);
}

JNIEXPORT jint JNICALL PKG(H2dParamGenerator, native_1generate_1ha_1effect_1params)(JNIEnv *env, jclass cls,
        jint type, jbyteArray param, jbyteArray sameParam, jbyteArray config, jbyteArray output) {
    return frame_into(env, output, type, param, config);
}

JNIEXPORT jint JNICALL PKG(H2dParamGenerator, native_1generate_1vendor_1payload_1data)(JNIEnv *env, jclass cls,
        jbyteArray input, jbyteArray output) {
    return frame_into(env, output, FRAME_VENDOR_DATA, input, NULL);
}

JNIEXPORT jint JNICALL PKG(H2dParamGenerator, native_1generate_1ha_1hearing_1test_1cmd)(JNIEnv *env, jclass cls,
        jbyte cmd, jbyteArray extra, jbyteArray output) {
    return frame_into(env, output, FRAME_HEARING_TEST + cmd, extra, NULL);
}

/* ---- Type3/8/9/13: the settings as plain bytes ---- */

JNIEXPORT jbyteArray JNICALL PKG(Type3PayloadGenerator, native_1generate_1type3_1payload)(JNIEnv *env, jclass cls, jobject e) {
    uint8_t out[5];
    out[0] = (uint8_t) (bool_field(env, e, "mNormalNrOnOff") | bool_field(env, e, "mWindNrOnOff") << 1
            | bool_field(env, e, "mImpulseNrOnOff") << 2 | bool_field(env, e, "mFbcOnOff") << 3
            | bool_field(env, e, "mDeHowlingOnOff") << 4 | bool_field(env, e, "mIsNormalMode") << 5);
    out[1] = (uint8_t) int_field(env, e, "mNormalNrLevel");
    out[2] = (uint8_t) int_field(env, e, "mWindNrLevel");
    out[3] = (uint8_t) int_field(env, e, "mImpulseNrLevel");
    out[4] = (uint8_t) int_field(env, e, "mDeHowlingLevel");
    return to_java(env, out, sizeof(out));
}

JNIEXPORT jbyteArray JNICALL PKG(Type8PayloadGenerator, native_1generate_1type8_1payload)(JNIEnv *env, jclass cls, jobject c) {
    uint8_t out[4];
    out[0] = (uint8_t) bool_field(env, c, "mHaTest");
    put16(out + 1, int_field(env, c, "mOutputGain"));
    out[3] = (uint8_t) int_field(env, c, "mSecMicSelect");
    return to_java(env, out, sizeof(out));
}

JNIEXPORT jbyteArray JNICALL PKG(Type9PayloadGenerator, native_1generate_1type9_1payload)(JNIEnv *env, jclass cls, jobject d) {
    uint8_t out[1] = {(uint8_t) bool_field(env, d, "mOn")};
    return to_java(env, out, sizeof(out));
}

JNIEXPORT jbyteArray JNICALL PKG(Type13PayloadGenerator, native_1generate_1type13_1payload)(JNIEnv *env, jclass cls, jobject f) {
    uint8_t out[2] = {(uint8_t) bool_field(env, f, "mOn"), (uint8_t) int_field(env, f, "mLevel")};
    return to_java(env, out, sizeof(out));
}

/* ---- Type10: output limiter, slopes in thousandths ---- */

JNIEXPORT jbyteArray JNICALL PKG(Type10PayloadGenerator, native_1generate_1type10_1payload)(JNIEnv *env, jclass cls, jobject l) {
    uint8_t out[13];
    out[0] = (uint8_t) int_field(env, l, "mNumberOfSet");
    put16(out + 1, int_field(env, l, "mThreshold_0"));
    put16(out + 3, (int) lroundf(float_field(env, l, "mSlope_0") * 1000));
    put16(out + 5, int_field(env, l, "mThreshold_1"));
    put16(out + 7, (int) lroundf(float_field(env, l, "mSlope_1") * 1000));
    put16(out + 9, int_field(env, l, "mAttackTime"));
    put16(out + 11, int_field(env, l, "mReleaseTime"));
    return to_java(env, out, sizeof(out));
}

/* ---- Type16: volume / balance level and the DSP gain ---- */

JNIEXPORT jbyteArray JNICALL PKG(Type16PayloadGenerator, native_1generate_1type16_1payload)(JNIEnv *env, jclass cls, jint value) {
    uint8_t out[2];
    put16(out, value);
    return to_java(env, out, sizeof(out));
}

JNIEXPORT jbyteArray JNICALL PKG(Type16PayloadGenerator, native_1generate_1dsp_1gain_1payload)(JNIEnv *env, jclass cls,
        jint channel, jint gain) {
    uint8_t param[3] = {(uint8_t) channel};
    put16(param + 1, gain);
    uint8_t out[8];
    int len = pack_frame(out, sizeof(out), FRAME_DSP_GAIN, param, sizeof(param), NULL, 0);
    return to_java(env, out, len);
}

/* ---- WDRC: one gain (tenths of dB) per channel from the 0..100 levels ---- */

static const double WDRC_INIT[] = {16000.0, 5.0, 50.0, 2.0}; /* sample rate, attack ms, release ms, ratio */

JNIEXPORT jdoubleArray JNICALL PKG(WdrcPayloadGenerator, native_1get_1init_1parameters)(JNIEnv *env, jclass cls) {
    jdoubleArray array = (*env)->NewDoubleArray(env, 4);
    (*env)->SetDoubleArrayRegion(env, array, 0, 4, WDRC_INIT);
    return array;
}

JNIEXPORT jbyteArray JNICALL PKG(WdrcPayloadGenerator, native_1generate_1wdrc_1payload)(JNIEnv *env, jclass cls,
        jint mode, jint n, jint volume, jint exparam1, jdouble volUb, jdouble volLb, jdouble balance,
        jintArray levels, jdoubleArray freqs, jdoubleArray ubs, jdoubleArray lbs, jdoubleArray init) {
    if (n < 1 || n > 32) {
        return NULL;
    }
    jint level[32];
    jdouble freq[32], ub[32], lb[32];
    (*env)->GetIntArrayRegion(env, levels, 0, n, level);
    (*env)->GetDoubleArrayRegion(env, freqs, 0, n, freq);
    (*env)->GetDoubleArrayRegion(env, ubs, 0, n, ub);
    (*env)->GetDoubleArrayRegion(env, lbs, 0, n, lb);
    uint8_t out[6 + 4 * 32];
    double volumeGain = volLb + (volUb - volLb) * volume / 100.0;
    out[0] = (uint8_t) mode;
    out[1] = (uint8_t) n;
    put16(out + 2, (int) lround(volumeGain * 10));
    put16(out + 4, (int) lround(balance * 10));
    for (int i = 0; i < n; i++) {
        put16(out + 6 + 4 * i, (int) lround(freq[i]));
        put16(out + 8 + 4 * i, (int) lround((lb[i] + (ub[i] - lb[i]) * level[i] / 100.0 + volumeGain) * 10));
    }
    return to_java(env, out, 6 + 4 * n);
}

/* ---- HearingCompensationUtil: half-gain rule ---- */

/* Threshold at f, linear over log2 frequency between the measured points, held at the ends. */
static double threshold_at(const jdouble *freq, const jdouble *thr, int n, double f) {
    if (f <= freq[0]) {
        return thr[0];
    }
    for (int i = 1; i < n; i++) {
        if (f <= freq[i]) {
            double t = (log2(f) - log2(freq[i - 1])) / (log2(freq[i]) - log2(freq[i - 1]));
            return thr[i - 1] + t * (thr[i] - thr[i - 1]);
        }
    }
    return thr[n - 1];
}

static jdoubleArray half_gain(JNIEnv *env, jdoubleArray freqArray, jdoubleArray thrArray, jdoubleArray targetArray) {
    int n = (*env)->GetArrayLength(env, freqArray);
    int m = (*env)->GetArrayLength(env, targetArray);
    jdouble *freq = (*env)->GetDoubleArrayElements(env, freqArray, NULL);
    jdouble *thr = (*env)->GetDoubleArrayElements(env, thrArray, NULL);
    jdouble *target = (*env)->GetDoubleArrayElements(env, targetArray, NULL);
    jdoubleArray result = (*env)->NewDoubleArray(env, m);
    for (int i = 0; i < m; i++) {
        jdouble gain = threshold_at(freq, thr, n, target[i]) / 2.0;
        (*env)->SetDoubleArrayRegion(env, result, i, 1, &gain);
    }
    (*env)->ReleaseDoubleArrayElements(env, freqArray, freq, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, thrArray, thr, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, targetArray, target, JNI_ABORT);
    return result;
}

JNIEXPORT jdoubleArray JNICALL HEARING(nativeCalculateA2dpCompensationResult)(JNIEnv *env, jclass cls,
        jdoubleArray freq, jdoubleArray threshold, jdoubleArray a2dpFreq) {
    return half_gain(env, freq, threshold, a2dpFreq);
}

JNIEXPORT jdoubleArray JNICALL HEARING(nativeCalculateScoCompensationResult)(JNIEnv *env, jclass cls,
        jdoubleArray freq, jdoubleArray threshold, jdoubleArray scoFreq) {
    return half_gain(env, freq, threshold, scoFreq);
}

/* ear (0 right, 1 left) | count | per point: frequency u16, gain dB u8 */
JNIEXPORT jbyteArray JNICALL HEARING(nativeCalculateHaCompensationResult)(JNIEnv *env, jclass cls,
        jboolean isLeft, jdoubleArray freqArray, jdoubleArray thrArray) {
    int n = (*env)->GetArrayLength(env, freqArray);
    if (n > 64) {
        n = 64;
    }
    jdouble freq[64], thr[64];
    (*env)->GetDoubleArrayRegion(env, freqArray, 0, n, freq);
    (*env)->GetDoubleArrayRegion(env, thrArray, 0, n, thr);
    uint8_t out[2 + 3 * 64];
    out[0] = isLeft ? 1 : 0;
    out[1] = (uint8_t) n;
    for (int i = 0; i < n; i++) {
        double gain = thr[i] / 2.0;
        put16(out + 2 + 3 * i, (int) lround(freq[i]));
        out[4 + 3 * i] = (uint8_t) (gain < 0 ? 0 : lround(gain));
    }
    return to_java(env, out, 2 + 3 * n);
}
