/*
 * Runs an interactive pure-tone hearing test on a background worker thread, for one ear or both,
 * and reports progress and results through a callback. start() stops any running test and then
 * launches a HearingTestThread. The thread copies its settings from the options once, creates an
 * audio track per ear through HearingAidModelClient, and for each test frequency ramps the tone
 * level every volumeChangeRate ms. Caller threads steer the ramp through hearingNo() and
 * hearingYes(); enough "not heard" answers at one level fix that frequency's threshold. Callbacks
 * are posted to a separate HandlerThread, which stop() shuts down after joining the worker.
 */
package com.realsil.sdk.dravoria.hearingaid.hearing;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 听力测试执行器
 */
public class HearingTestExecutor {
    /**
     * Log tag shared by every message from the executor and its worker thread.
     */
    public static final String TAG = "HearingTest";

    /**
     * Gates most diagnostic logging. It is a mutable static, so changing it also affects a test
     * that is already running.
     */
    public static boolean DEBUG = true;

    /**
     * Ear ids. They are also passed as the channel byte to the audio-track calls, and they select
     * the left or right threshold and speaker-response tables.
     */
    public static final int LEFT_EAR = 0;
    public static final int RIGHT_EAR = 1;

    /**
     * Test types accepted by start(); any other value is logged and ignored. TEST_BOTH_EAR tests
     * the left ear first, then the right.
     */
    public static final int TEST_LEFT_ONLY = 0;
    public static final int TEST_RIGHT_ONLY = 1;
    public static final int TEST_BOTH_EAR = 2;

    /**
     * Settings for the next test. The worker reads them only once, at the start of run(), so
     * replacing them mid-test has no effect on that test.
     */
    public HearingTestOptions options;

    /**
     * Callback delivery thread and its handler. stop() quits and clears them, and start() builds a
     * fresh pair for each test.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Current worker, or null after stop(). A worker that has finished stays referenced until the
     * next start() or stop().
     */
    public HearingTestThread thread;

    /**
     * Listener for test events. Its methods run on handlerThread, not on the worker or the
     * caller's thread.
     */
    public HearingTestCallback callback;

    /**
     * start() sets this to local time as "yyyy-MM-dd HH:mm:ss". lastTestDuration is cleared when a
     * worker begins and is set only on the completion path, so a run that returns early on cancel
     * leaves it null.
     */
    public String lastTestDate;
    public String lastTestDuration;

    /**
     * Volatile so that the double-checked lock in getInstance() publishes a fully built instance.
     */
    public static volatile HearingTestExecutor instance;

    /**
     * @return HearingTestExecutor 单例
     */
    public static HearingTestExecutor getInstance() {
        // Creates the single executor lazily. The second null check inside the lock stops two
        // racing callers from each building one.
        if (instance == null) {
            synchronized (HearingTestExecutor.class) {
                if (instance == null) {
                    instance = new HearingTestExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * 时分秒
     *
     * @param duration 持续时间（毫秒）
     * @return 格式化后的时长
     */
    public static String formatDuration(long duration) {
        // Truncates to whole seconds and then splits them. For example, 3,725,000 ms gives 3725 s:
        // 3725 / 3600 = 1 h, (3725 / 60) % 60 = 2 min and 3725 % 60 = 5 s, giving "1 h 02 min 05
        // s". 125,000 ms gives "02 min 05 s", with no hour part.
        long totalSeconds = duration / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // 有小时
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d h %02d min %02d s", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d min %02d s", minutes, seconds);
        }
    }

    public HearingTestOptions getHearingTestOptions() {
        // Stores the default options on first access, so later callers and the worker share the
        // same object.
        if (options == null) {
            Log.w(TAG, "local hearing test options is null, create default...");
            options = new HearingTestOptions.Builder().build();
        }
        return options;
    }

    public String getLastTestDate() {
        return lastTestDate;
    }

    public String getLastTestDuration() {
        return lastTestDuration;
    }

    /**
     * 响应回调（没听到）
     * 调用后会增加音量，并记录当前音量的响应次数
     */
    public void hearingNo() {
        // Does nothing when no test is running. Otherwise the next ramp step raises the level, the
        // inactivity timer restarts, and the answer is counted at the level now playing, which may
        // end the current frequency.
        if (thread != null && !thread.finished) {
            thread.volumeRising = true;
            thread.updateLastInteraction();
            thread.recordResponse();
        }
    }

    /**
     * 响应回调（听到）
     * 调用后会降低音量
     */
    public void hearingYes() {
        // Makes the next ramp step lower the level. Unlike hearingNo(), nothing is counted, so
        // "heard" answers alone never finish a frequency.
        if (thread != null && !thread.finished) {
            thread.volumeRising = false;
            thread.updateLastInteraction();
        }
    }

    /**
     * 检查当前是否有正在测试
     *
     * @return 有正在测试返回true
     */
    public synchronized boolean isTesting() {
        // Synchronized with start() and stop(), so it sees the worker reference they set.
        return thread != null && !thread.isFinished();
    }

    public synchronized void setHearingTestOptions(HearingTestOptions options) {
        // A null argument is logged, and the previous options are kept.
        if (options != null) {
            this.options = options;
        } else {
            Log.e(TAG, "hearing test options can not be null");
        }
    }

    /**
     * 设置测试回调
     *
     * @param callback 回调
     */
    public void setTestCallback(HearingTestCallback callback) {
        // The worker reads this field at every event, so a new callback also applies to the later
        // events of a running test.
        this.callback = callback;
    }

    /**
     * 听力测试
     *
     * @param type 测试类型
     *             <br/>
     *             {@link HearingTestExecutor#TEST_LEFT_ONLY}
     *             {@link HearingTestExecutor#TEST_RIGHT_ONLY}
     *             {@link HearingTestExecutor#TEST_BOTH_EAR}
     */
    public synchronized void start(int type) {
        if (type == TEST_LEFT_ONLY || type == TEST_RIGHT_ONLY || type == TEST_BOTH_EAR) {
            // Stopping first cancels and joins any running worker, so only one worker drives the
            // audio tracks at a time.
            stop();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date curDate = new Date(System.currentTimeMillis());
            lastTestDate = formatter.format(curDate);
            // 初始化HearingHelper线程
            if (handlerThread == null) {
                handlerThread = new HandlerThread("HearingHelperTh");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            // Each test gets a fresh worker, so its response counts and threshold tables start
            // empty.
            thread = new HearingTestThread(type);
            thread.start();
        } else {
            Log.e(TAG, "start failed, un-support test type: " + type);
        }
    }

    /**
     * 停止听力测试
     */
    public synchronized void stop() {
        // cancel() only sets a flag. The worker notices it at the top of its ramp loop, so join()
        // can wait up to one volumeChangeRate sleep plus the worker's teardown calls.
        if (thread != null && !thread.isFinished()) {
            Log.w(TAG, "stop hearing test, th id: " + thread.getId());
            thread.cancel();
            try {
                // Wait for the worker to release its audio track before a new test can create one.
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller. The worker reference is still
                // cleared, even if the join was cut short.
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (handlerThread != null) {
            // The joined worker has already posted its last callbacks (the cancel among them);
            // they are delivered before the thread ends.
            handlerThread.quitSafely();
            // Clearing handler makes later notify calls from any worker skip posting, instead of
            // posting to a looper that has quit.
            handlerThread = null;
            handler = null;
        }
    }

    /**
     * 更新用户交互状态
     */
    public void updateInteractionalState() {
        // Only restarts the inactivity timer. It neither changes the ramp direction nor counts a
        // response.
        if (thread != null && !thread.finished) {
            thread.updateLastInteraction();
        }
    }

    /**
     * Worker that plays the tones and walks through ears and frequencies. Its fields are public,
     * and caller threads also write them through the executor's hearingNo(), hearingYes() and
     * updateInteractionalState().
     */
    public class HearingTestThread extends Thread {
        /**
         * recordResponse() sets this on a caller thread, and testFrequency() polls it to move on
         * to the next frequency.
         */
        public boolean frequencyDone = false; // 该频率是否测完
        /**
         * Guards lastInteractionTime, userActive, frequencyDone and volumeResponseCounts, which
         * the worker and caller threads both touch.
         */
        public final Object lock = new Object(); // 线程锁
        // 状态标记
        public volatile boolean finished = false; // 是否完成

        // 基础信息
        public final int testType;
        public boolean testCompleted;

        // 计时相关
        public long lastInteractionTime; // 上次用户交互时间

        // 状态相关
        public boolean userActive;
        /**
         * Frequency and ear under test. recordResponse() uses them to choose where a found
         * threshold is stored.
         */
        public int currentFrequency;
        public int currentEar;
        /**
         * Volatile because caller threads flip it, and the worker reads it on every ramp step.
         */
        public volatile boolean volumeRising; // true-音量增加, false-音量减少

        // 听力测试选项配置
        public int startVolume;
        /**
         * Ramp settings copied from the options in run(). Ramp steps move by volumeChangeAmplitude
         * and are clamped to minVolume..maxVolume, with one step every volumeChangeRate ms.
         */
        public int maxVolume;
        public int minVolume;
        public int volumeChangeAmplitude;
        public int volumeChangeRate;
        /**
         * When the check is on, more than inActiveStateCheckTime ms without any interaction
         * freezes the ramp.
         */
        public boolean inActiveStateCheck;
        public int inActiveStateCheckTime;
        /**
         * Number of "not heard" answers at a single level needed to fix a threshold.
         */
        public int responseCountRequired;
        public int maxMeasureThreshold;
        /**
         * Passed unchanged as the timeout argument of every setAudioTrackParam call.
         */
        public int forceInterruptTime;

        /**
         * Per-frequency offsets that convertToHearingLevel() adds to the dBFS thresholds.
         */
        public SparseIntArray leftEarSpkResponse;
        public SparseIntArray rightEarSpkResponse;

        public int[] testFrequencies;

        public int leftEarCalibrationValue;
        public int rightEarCalibrationValue;
        public SparseIntArray hearingZeroLevel;

        /**
         * The level last sent to the track. recordResponse() counts answers against it.
         */
        public int currentVolume;            // 音量
        /**
         * Start level for each frequency. It resets to startVolume for each ear and is replaced by
         * each threshold found, so later frequencies begin at the previous result.
         */
        public int thresholdVolume;          // 阈值音量
        /**
         * Cleared at the start of each frequency, so counts never carry over between frequencies.
         */
        public final SparseIntArray volumeResponseCounts; // 每个音量值的响应次数
        /**
         * A frequency with no threshold found has no entry here.
         */
        public final SparseIntArray leftEarThresholds;    // 左耳阈值（频率→音量）
        public final SparseIntArray rightEarThresholds;   // 右耳阈值（频率→音量）

        public HearingTestThread(int type) {
            this.testType = type;
            volumeResponseCounts = new SparseIntArray();
            leftEarThresholds = new SparseIntArray();
            rightEarThresholds = new SparseIntArray();
        }

        /**
         * Reads the volatile flag, so other threads see cancel() and completion.
         */
        public final boolean isFinished() {
            return finished;
        }

        public final void updateLastInteraction() {
            // Called from caller threads. Setting userActive back to true ends a detected inactive
            // period, so the ramp resumes on the worker's next pass.
            synchronized (lock) {
                lastInteractionTime = System.currentTimeMillis();
                userActive = true;
            }
        }

        @Override
        public void run() {
            super.run();
            // Cleared up front, so a run that ends early does not keep the duration of an earlier
            // test.
            HearingTestExecutor.this.lastTestDuration = null;
            long testStartTime = System.currentTimeMillis();
            Log.i(TAG, "start hearing test, th id: " + getId());
            finished = false;
            if (DEBUG) {
                Log.i(TAG, "hearing test has been start, test type: " + testType);
            }
            // The defaults are also stored on the executor, so getHearingTestOptions() later
            // returns the same settings.
            if (options == null) {
                Log.i(TAG, "use default test options");
                options = new HearingTestOptions.Builder().build();
            }
            // 输出测试选项
            if (DEBUG) {
                Log.d(TAG, "test options: " + options);
            }

            // 从options中获取参数
            this.startVolume = options.getStartVolume();
            // Settings are copied once here; the loops below use only these copies.
            this.maxVolume = options.getMaxVolume();
            this.minVolume = options.getMinVolume();
            inActiveStateCheck = options.isInActiveStateCheck();
            inActiveStateCheckTime = options.getInActiveStateCheckTime();
            volumeChangeAmplitude = options.getVolumeChangeAmplitude();

            testFrequencies = options.getTestFrequency();
            responseCountRequired = options.getHearingThresholdResponseTime();
            this.maxMeasureThreshold = options.getMaxMeasureHearingThreshold();
            leftEarSpkResponse = options.getLeftEarSpkResponse();
            rightEarSpkResponse = options.getRightEarSpkResponse();
            hearingZeroLevel = options.getHearingZeroLevel();
            leftEarCalibrationValue = options.getLeftEarSignalCalibrationValue();
            rightEarCalibrationValue = options.getRightEarSignalCalibrationValue();
            volumeChangeRate = options.getVolumeChangeRate();
            forceInterruptTime = options.getForceInterruptTime();

            // Posted before any audio setup, so listeners get the start event before the first
            // orientation and frequency events.
            notifyTestStarted();
            // Two passes for both ears. Pass 0 takes the left ear, or the right ear for
            // TEST_RIGHT_ONLY; pass 1 always takes the right ear.
            int count = testType == TEST_BOTH_EAR ? 2 : 1;

            for (int i = 0; i < count; i++) {
                // A cancel seen between ears stops and destroys the current ear's track before the
                // cancel event is posted.
                if (finished) {
                    if (HearingTestExecutor.DEBUG) {
                        Log.w(TAG, "hearing test canceled in select test type. id: " + getId());
                    }
                    stopAudioTrack2(currentEar);
                    destroyAudioTrack2(currentEar);
                    notifyTestCanceled();
                    return;
                }
                if (i == 0) {
                    if (testType == TEST_RIGHT_ONLY) {
                        if (DEBUG) {
                            Log.w(TAG, "prepare [Right Ear] testing ...");
                        }
                        currentEar = RIGHT_EAR;
                    } else {
                        if (DEBUG) {
                            Log.w(TAG, "prepare [Left Ear] testing ...");
                        }
                        currentEar = LEFT_EAR;
                    }
                    createAudioTrack2(currentEar);
                } else {
                    if (DEBUG) {
                        Log.w(TAG, "prepare [Right Ear] testing ...");
                    }
                    currentEar = RIGHT_EAR;
                    // The left track is torn down before the right one is created, so only one
                    // ear's track exists at a time.
                    stopAudioTrack2(LEFT_EAR);
                    destroyAudioTrack2(LEFT_EAR);
                    createAudioTrack2(currentEar);
                }
                // 提示用户耳朵方向
                notifyOrientationChanged(currentEar);
                // Each ear starts from startVolume, not from the other ear's last threshold.
                this.thresholdVolume = this.startVolume;
                for (int server : testFrequencies) {
                    currentFrequency = server;
                    // Checked before every frequency, so a cancel that ends testFrequency() is
                    // reported here, at the next frequency.
                    if (finished) {
                        if (DEBUG) {
                            Log.w(TAG, "hearing test canceled in select freq. id: " + getId());
                        }
                        stopAudioTrack2(currentEar);
                        destroyAudioTrack2(currentEar);
                        notifyTestCanceled();
                        return;
                    }
                    notifyFrequencyChanged(currentEar, server);
                    // Blocks until this frequency gets a threshold or the flag is set.
                    testFrequency(currentEar, server, thresholdVolume);
                }
            }

            // Reached after the last frequency of the last ear. The current track is released
            // before the results are computed.
            stopAudioTrack2(currentEar);
            destroyAudioTrack2(currentEar);

            if (DEBUG) {
                Log.i(TAG, "left ear threshold(dBFS): " + leftEarThresholds);
                Log.i(TAG, "right ear threshold(dBFS): " + rightEarThresholds);
            }

            // An ear with no thresholds, such as the untested ear in a one-ear test, yields null
            // here and a loss of 0 below.
            SparseIntArray leftEarHearingLevels = convertToHearingLevel(LEFT_EAR, leftEarThresholds);
            SparseIntArray rightEarHearingLevels = convertToHearingLevel(RIGHT_EAR, rightEarThresholds);
            int leftHearingLoss = calculateHearingLoss(leftEarHearingLevels);
            int rightHearingLoss = calculateHearingLoss(rightEarHearingLevels);
            // Wall-clock time from the start of run(), formatted by formatDuration(); for example,
            // 125,000 ms becomes "02 min 05 s".
            long testCost = System.currentTimeMillis() - testStartTime;
            HearingTestExecutor.this.lastTestDuration = formatDuration(testCost);

            notifyTestCompleted(leftHearingLoss, rightHearingLoss, leftEarHearingLevels, rightEarHearingLevels);

            // Set only after the completion event is posted, so isTesting() stays true until that
            // point.
            finished = true;

            if (DEBUG) {
                Log.i(TAG, "hearing test has completed");
            }
        }

        public final void cancel() {
            // Only sets the flag. The worker checks it at the top of its ramp loop and before each
            // ear and frequency.
            finished = true;
            if (DEBUG) {
                Log.w(TAG, "cancel hearing test");
            }
        }

        public final void testFrequency(int type, int freq, int volume) {
            synchronized (lock) {
                // Reset under lock because caller threads write these fields through
                // recordResponse() and updateLastInteraction(). Each frequency starts ramping
                // upward with a fresh inactivity timer.
                volumeResponseCounts.clear();
                volumeRising = true; // true-音量增加;false-音量减少
                lastInteractionTime = System.currentTimeMillis();
                userActive = true;
                frequencyDone = false; // 标记该频率测试未完成
            }

            // The first tone of a frequency plays at the given start level, without clamping to
            // minVolume or maxVolume.
            currentVolume = volume; // 更新全局音量
            setAudioTrackParam2(type, freq, volume, forceInterruptTime);
            // 第一个测试频率时开始播放
            if (testFrequencies[0] == freq) {
                if (DEBUG) {
                Log.i(TAG, "start audio track on chal: " + type + ", freq: " + freq);
                }
                startAudioTrack2(type);
            }
            if (DEBUG) {
                Log.i(TAG, String.format(Locale.getDefault(),
                        ">>>>> hearing test, type:%d, freq: %d, vol: %d <<<<<", type, freq, volume));
            }
            // Each pass adjusts or resends the level once and then sleeps volumeChangeRate ms. The
            // ramp therefore moves by volumeChangeAmplitude per volumeChangeRate ms.
            while (!finished) {
                if (frequencyDone) {
                    Log.i(TAG, "test next freq...");
                    return;
                }
                long currentTime = System.currentTimeMillis();
                long inactiveTime = currentTime - lastInteractionTime;
                // While the user is inactive, the ramp is frozen and the current level is resent
                // on each pass. The inactive event fires only once, when userActive first turns
                // false.
                if (inActiveStateCheck && inactiveTime > inActiveStateCheckTime) {
                    if (userActive) {
                        if (DEBUG) {
                            Log.w(TAG, "user is inactive state");
                        }
                        synchronized (lock) {
                            userActive = false;
                        }
                        notifyUserInactive();
                    }
                    // 如果用户不在交互状态,则用当前音量重新播放,检查是否用户在交互状态
                    setAudioTrackParam2(type, freq, currentVolume, forceInterruptTime);
                } else {
                    // 音量增加
                    if (volumeRising) {
                        // Rising example: start 20, step 5, max 60 gives 25, 30, and so on up to
                        // 60. After that, 60 is resent on each pass.
                        if (volume >= maxVolume) {
                            currentVolume = maxVolume;
                            setAudioTrackParam2(type, freq, maxVolume, forceInterruptTime);
                        } else {
                            volume = Math.min(volume + volumeChangeAmplitude, maxVolume);
                            currentVolume = volume;
                            setAudioTrackParam2(type, freq, currentVolume, forceInterruptTime);
                        }
                    } else {
                        // Falling mirrors rising and stops at minVolume, which is then resent on
                        // each pass.
                        if (volume > minVolume) {
                            volume = Math.max(volume - volumeChangeAmplitude, minVolume);
                            currentVolume = volume;
                            setAudioTrackParam2(type, freq, currentVolume, forceInterruptTime);
                        } else {
                            currentVolume = minVolume;
                            setAudioTrackParam2(type, freq, minVolume, forceInterruptTime);
                        }
                    }
                    // Reports the ramp's local level, which matches the currentVolume set just
                    // above.
                    notifyVolumeChanged(volume);
                }
                try {
                    sleep(volumeChangeRate);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            if (DEBUG) {
                Log.w(TAG, "hearing test will exit, th id: " + this.getId());
            }
        }

        public final void recordResponse() {
            // Runs on the caller's thread through hearingNo(). Answers given after a cancel are
            // dropped.
            if (finished) {
                return;
            }
            // The worker may change currentVolume right after this read, so the answer counts at
            // the level playing when the call is made.
            int vol = currentVolume; // 使用当前实际音量
            int count;
            synchronized (lock) {
                // SparseIntArray.get returns 0 for a level not seen before, so the first answer at
                // a level stores 1.
                count = volumeResponseCounts.get(vol);
                volumeResponseCounts.put(vol, ++count);
            }
            if (DEBUG) {
                Log.i(TAG, String.format(Locale.getDefault(), "[%dHz]: volume = %d, times = %d",
                        currentFrequency, vol, count));
            }
            if (count >= responseCountRequired) {
                // The threshold is one step above the level that was not heard. For example, with
                // step 5 and two required answers, a second "no" at 30 stores 35 for the current
                // ear and frequency, and 35 becomes the next frequency's start level.
                int threshold = vol + volumeChangeAmplitude;
                if (currentEar == LEFT_EAR) {
                    leftEarThresholds.put(currentFrequency, threshold);
                } else {
                    rightEarThresholds.put(currentFrequency, threshold);
                }
                thresholdVolume = threshold;
                // frequencyDone makes the worker's loop return on its next pass.
                synchronized (lock) {
                    frequencyDone = true; // 标记测试完成
                }
                // Posted from the caller's thread, not from the worker.
                notifySingleFrequencyCompleted(currentFrequency);
                if (DEBUG) {
                    Log.i(TAG, String.format(Locale.getDefault(),
                            "[%dHz]: has found hearing threshold: %d", currentFrequency, threshold));
                }
            }
        }

        /**
         * 计算听力损失
         *
         * @param result 测试结果
         * @return 听力损失
         */
        public final int calculateHearingLoss(SparseIntArray result) {
            // Null or empty input, meaning an ear with no thresholds, gives 0.
            if (result == null || result.size() == 0) {
                Log.e(TAG, "calculate hearing loss fail, input hearing threshold is null");
                return 0;
            }
            // Averages the four fixed frequencies with integer division; a frequency with no
            // threshold counts as 0. For example, 20, 25, 30 and 45 give 120 / 4 = 30.
            int threshold500Hz = result.get(500);
            int threshold1KHz = result.get(1000);
            int threshold2KHz = result.get(2000);
            int threshold4KHz = result.get(4000);
            return (threshold500Hz + threshold1KHz + threshold2KHz + threshold4KHz) / 4;
        }

        /**
         * 转化为听力级dbHL
         *
         * @param type           0: Left Ear, 1: Right Ear
         * @param hearingThresh dBFS
         * @return dBHL，输入为空时返回null
         */
        public final SparseIntArray convertToHearingLevel(int type, SparseIntArray hearingThresh) {
            // For example, a dBFS threshold of 35 at 1000 Hz with a table entry of 10 gives 45
            // dBHL. A frequency missing from the table adds 0.
            SparseIntArray spkRes = type == LEFT_EAR ? leftEarSpkResponse : rightEarSpkResponse;
            if (hearingThresh != null && hearingThresh.size() > 0) {
                SparseIntArray result = new SparseIntArray();
                // The output keeps the input's keys, so only frequencies that found a threshold
                // appear.
                for (int i = 0; i < hearingThresh.size(); i++) {
                    int key = hearingThresh.keyAt(i);
                    int dbFs = hearingThresh.valueAt(i);                  // dbFs
                    int hearingRes = spkRes.get(key);                     // 听力校准表
                    int dbHl = dbFs + hearingRes;
                    Log.d(TAG, String.format(Locale.getDefault(),
                            "freq: %d, dbFS: %d, spkRes: %d, dbHL: %d", key, dbFs, hearingRes, dbHl));
                    result.put(key, dbHl);
                }
                return result;
            } else {
                Log.w(TAG, "input threshold is null, type: " + type);
                return null;
            }
        }

        public final void notifyFrequencyChanged(int type, int frequency) {
            if (callback != null) {
                // The handler is read once into a local because stop() may clear the field from
                // another thread. With no handler, the event is dropped.
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback field is read again when the task runs on
                            // handlerThread.
                            callback.onTestFrequencyChanged(type, frequency);
                        }
                    });
                }
            }
        }

        public final void notifyTestStarted() {
            // 在HearingHelper线程执行
            if (callback != null) {
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted once per run, before the first ear is set up.
                            callback.onHearingTestStarted();
                        }
                    });
                }
            }
        }

        public final void notifyVolumeChanged(int volume) {
            // 在HearingHelper线程执行
            if (callback != null) {
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The level is captured when the event is posted, so listeners see
                            // each step's value even if the ramp has moved on.
                            callback.onTestVolumeChanged(volume);
                        }
                    });
                }
            }
        }

        public final void notifyOrientationChanged(int channel) {
            // 在HearingHelper线程执行
            if (callback != null) {
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // channel is LEFT_EAR or RIGHT_EAR; this is posted once per ear,
                            // before its first frequency.
                            callback.onTestOrientationChanged(channel);
                        }
                    });
                }
            }
        }

        public final void notifySingleFrequencyCompleted(int frequency) {
            // 在HearingHelper线程执行
            if (callback != null) {
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The frequency is captured at post time, even though currentFrequency
                            // changes when the worker moves on.
                            callback.onSingleFrequencyTestCompleted(frequency);
                        }
                    });
                }
            }
        }

        public final void notifyTestCompleted(int leftHearingLoss, int rightHearingLoss, SparseIntArray leftEarHearingLevels, SparseIntArray rightEarHearingLevels) {
            // 在HearingHelper线程执行
            if (callback != null) {
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Either hearing-level table may be null for an ear with no
                            // thresholds.
                            callback.onHearingTestCompleted(leftHearingLoss, rightHearingLoss,
                                    leftEarHearingLevels, rightEarHearingLevels);
                        }
                    });
                }
            }
        }

        public final void notifyTestCanceled() {
            // 在HearingHelper线程执行
            if (callback != null) {
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted from run() only when the flag is seen between ears or
                            // frequencies.
                            callback.onHearingTestCanceled();
                        }
                    });
                }
            }
        }

        public final void notifyUserInactive() {
            if (callback != null) {
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted once per inactive period, when userActive first flips to
                            // false.
                            callback.onDetectUserInActive();
                        }
                    });
                }
            }
        }
    }

    public final void createAudioTrack2(int chnl) {
        if (DEBUG) {
            Log.w(TAG, "createAudioTrack: " + chnl);
        }
        // The ear id is narrowed to a byte, so LEFT_EAR and RIGHT_EAR go out as channels 0 and 1.
        HearingAidModelClient.getInstance().createAudioTrack((byte) chnl);
    }

    public final void destroyAudioTrack2(int chnl) {
        if (DEBUG) {
            Log.w(TAG, "destroyAudioTrack: " + chnl);
        }
        HearingAidModelClient.getInstance().destroyAudioTrack((byte) chnl);
    }

    public final void setAudioTrackParam2(int chnl, int frequency, int gain, int forcedResetTime) {
        if (DEBUG) {
            Log.w(TAG, "setAudioTrackParam: budType: " + chnl + ", freq: " + frequency + ", gain: " + gain + ", timeout: " + forcedResetTime);
        }
        // gain is the test level from the ramp, and forcedResetTime is the forceInterruptTime
        // option.
        HearingAidModelClient.getInstance().setAudioTrackParam((byte) chnl, frequency, gain, forcedResetTime);
    }

    public final void startAudioTrack2(int chnl) {
        if (DEBUG) {
            Log.w(TAG, "startAudioTrack: " + chnl);
        }
        // Called at most once per ear, at the first test frequency; later calls only change
        // parameters.
        HearingAidModelClient.getInstance().startAudioTrack((byte) chnl);
    }

    public final void stopAudioTrack2(int chnl) {
        if (DEBUG) {
            Log.w(TAG, "stopAudioTrack: " + chnl);
        }
        // Called before destroyAudioTrack2 on every teardown path shown here.
        HearingAidModelClient.getInstance().stopAudioTrack((byte) chnl);
    }

    /**
     * No-op implementation of every callback method, so a listener can subclass it and override
     * only the events it needs.
     */
    public static class SimpleHearingTestCallback implements HearingTestCallback {

        @Override
        public void onTestFrequencyChanged(int type, int frequency) {

        }

        @Override
        public void onTestVolumeChanged(int volume) {

        }

        @Override
        public void onTestOrientationChanged(int type) {

        }

        @Override
        public void onHearingTestStarted() {

        }

        @Override
        public void onSingleFrequencyTestCompleted(int frequency) {

        }

        @Override
        public void onHearingTestCompleted(int leftEarLoss, int rightEarLoss, SparseIntArray leftHearingLevel, SparseIntArray rightHearingLevel) {

        }

        @Override
        public void onHearingTestCanceled() {

        }

        @Override
        public void onDetectUserInActive() {

        }
    }
}
