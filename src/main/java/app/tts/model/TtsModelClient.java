/*
 * Singleton TTS profile client that consumes vendor ACK and event packets, runs a session state
 * machine held in the state field, and turns caller-ID events into names posted to a handler
 * thread. Event 5 flows through onCallerIdPacket, handleCallerId and then saveCallerId or
 * saveContact into postContactSave. Event 14, event 15 and ACKs for command 11 move state between
 * idle 257 and the 514 to 516 session values and notify waiters on sessionLock, resumeLock or
 * ackLock. Event 23 refreshes the cached TtsInfo language fields for registered TtsCallback
 * listeners. initialize must run before getInstance returns non-null, and abortTts, also reached
 * through close, puts state back to 257.
 */
package app.tts.model;

import android.content.Context;
import android.media.AudioManager;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.realsil.sdk.audioconnect.tts.TtsInfo;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.garbetra.callbacks.DravoRiaProfile;
import app.json.ServiceMessageHandler;
import app.language.LanguageInfo;
import app.language.TtsPacketParser;
import app.util.AudioEqCodec;
import app.log.LogUtil;
import app.vendor.VendorResponse;
import l5.AckPacket;
import l5.CommandPacket;
import l5.EventPacket;
import app.command.RegisterModelCommand;

public final class TtsModelClient extends DravoRiaProfile {
    /**
     * Published through double-checked locking in initialize; volatile makes a fully constructed
     * client visible to other threads.
     */
    public static volatile TtsModelClient instance = null;
    /**
     * Dedicated looper thread behind handler; it is quit in close.
     */
    public final HandlerThread handlerThread;
    public final AudioManager audioManager;
    /**
     * Receives the what-1 contact messages from postContactSave and runs them on handlerThread's
     * looper.
     */
    public final ServiceMessageHandler handler;
    /**
     * Used here only for notifyAll: ackLock around ACK arrival, resumeLock around resume, and
     * sessionLock around session state changes. abortTts notifies all three.
     */
    public final Object ackLock;
    public final Object resumeLock;
    public final Object sessionLock;

    /**
     * State codes: 257 is idle, 258 to 260 are closed, aborted and open failed, and 513 to 516 are
     * synthesize, open, prepared and sending. The 0x200 bit marks an active TTS phase, so (state &
     * 512) == 512 is true for each of 513 to 516.
     */
    public volatile int state;

    /**
     * One core thread and one maximum thread, so submitted tasks run one at a time in order; with
     * the unbounded queue, AbortPolicy only rejects after shutdown.
     */
    public final ThreadPoolExecutor executor;
    /**
     * Created lazily by getTtsInfo; read it through that method so it is never null.
     */
    public TtsInfo ttsInfo;

    /**
     * Counts caller-ID events since the last reset. saveCallerId acts only when the count is 1,
     * and saveContact acts only while it is at most 2 and then resets it to 0.
     */
    public int callerIdCount;
    public String callerId;
    public final boolean socPlayEnable;

    /**
     * Sets state 257, starts handlerThread before building handler on its looper, and calls setup
     * with the BeeProManager last, once every field is assigned.
     */
    public TtsModelClient(Context context) {
        super(context);
        state = 257;
        ackLock = new Object();
        resumeLock = new Object();
        sessionLock = new Object();
        callerIdCount = 0;
        callerId = null;
        socPlayEnable = true;
        if (DBG) {
            ZLogger.v("init TtsModelClient");
        }
        applyState(257);
        audioManager = (AudioManager) ((DravoRiaProfile) this).mContext.getSystemService(Context.AUDIO_SERVICE);
        StringBuilder append = new StringBuilder().append((Object) ((DravoRiaProfile) this).mContext.getExternalFilesDir(null)).append("/tts/");
        handlerThread = new HandlerThread("tts-thread");
        handlerThread.start();
        handler = new ServiceMessageHandler(this, handlerThread.getLooper());
        LinkedBlockingQueue blockingQueue = new LinkedBlockingQueue();
        executor = new ThreadPoolExecutor(1, 1, 1000, TimeUnit.MILLISECONDS, blockingQueue, new ThreadPoolExecutor.AbortPolicy());
        setup(BeeProManager.getInstance(((DravoRiaProfile) this).mContext));
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both passed the first check from each constructing one. The application context
     * is passed, so the singleton holds no Activity reference.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TtsModelClient.class) {
                if (instance == null) {
                    instance = new TtsModelClient(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * Returns null, after logging a warning, until initialize has run.
     */
    public static TtsModelClient getInstance() {
        if (instance == null) {
            ZLogger.w("please call setup(Context, BeeProManager) first");
        }
        return instance;
    }
    /**
     * Drops the event when a TTS phase is active (0x200 bit) or the number is empty; otherwise it
     * bumps callerIdCount and routes type 0 to saveCallerId and any other type to saveContact.
     * Example: a first type-0 event makes the count 1, so saveCallerId saves it; a second type-0
     * event makes the count 2 and saveCallerId ignores it.
     */
    public void handleCallerId(byte b, String str) {
        if (!socPlayEnable) {
            ZLogger.w("ignore caller id, socPlayEnable=" + socPlayEnable);
        } else if ((state & 512) == 512) {
            if (DBG) {
                ZLogger.d(String.format("is STA_TTS_MASK, ignore: 0x%04X", state));
            }
        } else if (TextUtils.isEmpty(str)) {
            ZLogger.d("caller id can't not be null");
        } else {
            callerIdCount = callerIdCount + 1;
            if (DBG) {
                ZLogger.d(String.format(Locale.US, "(%d) 0x%02X : phone=%s", Integer.valueOf(this.callerIdCount), Byte.valueOf(b), str));
            }
            if (b == 0) {
                saveCallerId(str);
            } else {
                saveContact(str);
            }
        }
    }

    /**
     * Message what 1 carries the string in obj, with arg1 and arg2 set to -1; if handler is
     * missing, the string is dropped.
     */
    public void postContactSave(String str) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(1, -1, -1, str));
        } else if (DravoRiaProfile.DBG) {
            ZLogger.d("handler is null, can't send message");
        }
    }

    /**
     * Closes the base profile first, then abortTts clears pending handler messages and resets
     * state before the looper quits. executor.shutdown still lets already queued tasks finish.
     */
    @Override
    public void close() {
        if (DBG) {
            ZLogger.d("close");
        }
        super.close();
        abortTts();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }
    /**
     * Synchronized, so caller-ID packets from different threads are handled one at a time;
     * payloads that TtsPacketParser.parse returns null for are dropped.
     */
    public synchronized void onCallerIdPacket(byte[] bArr) {
        TtsPacketParser packet;
        if ((packet = TtsPacketParser.parse(bArr)) != null) {
            handleCallerId(packet.type, packet.number);
        }
    }

    /**
     * Resets in a fixed order: it drops pending handler messages, sets state 257 and clears the
     * caller-ID tracking, then notifies every waiter on all three locks so they observe the idle
     * state. Finally it returns audio to MODE_NORMAL and turns Bluetooth SCO off if it was on.
     */
    public void abortTts() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        updateState(257);
        this.callerIdCount = 0;
        this.callerId = null;
        synchronized (this.sessionLock) {
            this.sessionLock.notifyAll();
        }
        synchronized (this.resumeLock) {
            this.resumeLock.notifyAll();
        }
        signalAckWaiters();
        this.audioManager.setMode(AudioManager.MODE_NORMAL);
        if (this.audioManager.isBluetoothScoOn()) {
            this.audioManager.setBluetoothScoOn(false);
            this.audioManager.stopBluetoothSco();
        }
    }

    /**
     * Failures are logged instead of propagated; notifyAll is called while holding ackLock, as
     * Object.notifyAll requires.
     */
    public void signalAckWaiters() {
        try {
            synchronized (this.ackLock) {
                this.ackLock.notifyAll();
            }
        } catch (Exception e) {
            ZLogger.w(e.toString());
        }
    }

    public void updateState(int i) {
        applyState(i);
    }

    /**
     * Handler for event 14 on command set versions below 256, where payload byte 0 is the type.
     * Type 0 moves an open session to 515 and notifies sessionLock waiters, type 1 aborts, and
     * other types are only logged. A null or empty payload is ignored.
     */
    public void handleSendTtsPacket(byte[] bArr) {
        if (bArr != null && bArr.length >= 1) {
            switch (bArr[0]) {
                case 0:
                    if (DBG) {
                        ZLogger.d("TYPE_SEND_TTS");
                    }
                    // (state & 514) == 514 holds only for 514 (0x202) and 515 (0x203); 513 (0x201)
                    // and 516 (0x204) lack the 0x002 bit, and the 25x states lack 0x200.
                    if ((state & 514) == 514) {
                        updateState(515);
                        try {
                            synchronized (this.sessionLock) {
                                this.sessionLock.notifyAll();
                            }
                            return;
                        } catch (Exception e) {
                            ZLogger.w(e.toString());
                            return;
                        }
                    } else if (DBG) {
                        ZLogger.d(String.format("ignore TYPE_SEND_TTS: 0x%04X", state));
                        return;
                    } else {
                        return;
                    }
                case 1:
                    if (DBG) {
                        ZLogger.d("TYPE_ABORT_TTS");
                    }
                    abortTts();
                    return;
                default:
                    if (DBG) {
                        LogUtil.v("invalid type : ", bArr[0]);
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Synchronized writer for state. The switch only builds a log label when DBG is on, and the
     * assignment happens either way. Example log for idle to open: "0x0101 >
     * 0x0202(STATE_TTS_OPEN_SESSION)".
     */
    public synchronized void applyState(int i) {
        String str;
        if (DBG){
            Object[] objArr = new Object[3];
            objArr[0] = state;
            objArr[1] = i;
            // label of the new state
            switch (i) {
                case 257:
                    str = "STA_ORIGIN_STATE";
                    break;
                case 258:
                    str = "STATE_TTS_SESSION_CLOSED";
                    break;
                case 259:
                    str = "STATE_TTS_SESSION_ABORTED";
                    break;
                case 260:
                    str = "STATE_TTS_OPEN_SESSION_FAILED";
                    break;
                case 513:
                    str = "STATE_SYNTHESIZE_TTS";
                    break;
                case 514:
                    str = "STATE_TTS_OPEN_SESSION";
                    break;
                case 515:
                    str = "STATE_TTS_SESSION_PREPARED";
                    break;
                case 516:
                    str = "STATE_TTS_SEND_ENCODED_DATA";
                    break;
                default:
                    str = "Unknown";
                    break;
            }
            objArr[2] = str;
            ZLogger.v(String.format("[TTS] 0x%04X > 0x%04x(%s)", objArr));
        }
        this.state = i;
    }

    /**
     * Acts only while callerIdCount is at most 2, and resets it to 0 so the next event starts a
     * new count. The characters [ / \ : * " < > | ? ] are stripped, so "Ann/Lee?" becomes
     * "AnnLee". A name left empty after stripping is not posted.
     */
    public synchronized void saveContact(String str) {
        if (this.callerIdCount <= 2) {
            this.callerIdCount = 0;
            ZLogger.v(DravoRiaProfile.VDBG, "mCallerIdCount: " + this.callerIdCount);
            StringBuilder stringBuilder = new StringBuilder();
            for (char c : str.toCharArray()) {
                if ("[/\\:*\"<>|?]".indexOf(String.valueOf(c)) == -1) {
                    stringBuilder.append(c);
                }
            }
            String stringBuilder2 = stringBuilder.toString();
            if (!TextUtils.isEmpty(stringBuilder2)) {
                if (DravoRiaProfile.VDBG) {
                    ZLogger.d("save contact : " + stringBuilder2);
                }
                postContactSave(stringBuilder2);
            }
        }
    }

    /**
     * Only the first event of a count (callerIdCount == 1) is saved. Plus signs are removed, so
     * "+123" becomes "123", and AudioEqCodec.getContactName looks that up. The matching name is
     * posted if one is found, otherwise the bare number.
     */
    public synchronized void saveCallerId(String phoneNumber) {
        String matchContactName;
        if (this.callerIdCount != 1) {
            ZLogger.v("ignore callerId: " + this.callerId + ", getCallerIdNum =" + this.callerIdCount);
        } else {
            callerId = phoneNumber.replace("+", "");
            ZLogger.v("save callerId: " + callerId);
            matchContactName = AudioEqCodec.getContactName(mContext, callerId);
            if (matchContactName != null) {
                postContactSave(matchContactName);
            } else {
                postContactSave(callerId);
            }
        }
    }

    /**
     * processAckPacket calls this after a successful ACK for command 22.
     */
    public VendorResponse queryModelInfo() {
        return sendVendorData(new CommandPacket(2, (short) 21, (short) 23, new byte[]{(byte) 21, (byte) 0}));
    }

    /**
     * Returns true when the ACK's command id is 11, 21 or 22, and false for any other id.
     */
    public boolean processAckPacket(AckPacket ackPacket) {
        int i = 1;
        short s = ackPacket.commandId;
        byte b = ackPacket.status;
        int i2;
        switch (s) {
            // In idle state 257, the ACK status is forwarded to every TtsCallback.onTtsResponse.
            // In any other state the session logic consumes it and no callback is called.
            case 11:
                int i3;
                if (state != 257) {
                    // While opening (514), status 0 only notifies ackLock waiters. Any other
                    // status moves to 260 (open failed) and notifies sessionLock waiters before
                    // ackLock waiters.
                    if (state == 514) {
                        if (b == (byte) 0) {
                            i3 = 1;
                        } else if ((state & 514) == 514) {
                            updateState(260);
                            try {
                                synchronized (sessionLock) {
                                    sessionLock.notifyAll();
                                }
                                i3 = 1;
                            } catch (Exception e) {
                                ZLogger.w(e.toString());
                                i3 = 1;
                            }
                        } else {
                            i2 = 1;
                            updateState(260);
                            i3 = i2;
                        }
                        signalAckWaiters();
                    } else if (state == 515 || state == 516) {
                        i2 = 1;
                        if (b == (byte) 0) {
                            if (DBG) {
                                ZLogger.v("ACK_SUCCESS");
                            }
                            signalAckWaiters();
                        } else if (b == (byte) 4) {
                            if (DBG) {
                                ZLogger.d("ACK_STATUS_BUSY, wait to resume");
                            }
                            pauseSession();
                            signalAckWaiters();
                        } else if (b == (byte) 5) {
                            if (DBG) {
                                ZLogger.d("ACK_ERROR");
                            }
                            signalAckWaiters();
                        } else {
                            if (DBG) {
                                ZLogger.d("ack status=" + b);
                            }
                            signalAckWaiters();
                        }
                        i3 = i2;
                    } else {
                        if (DBG) {
                            ZLogger.d(String.format("ignore ack when state：0x%04X", state));
                        }
                        i3 = 1;
                    }
                } else {
                    i3 = 0;
                }
                if (i3 != 0) {
                    return true;
                }
                List list = mCallbacks;
                if (mCallbacks == null || mCallbacks.size() <= 0) {
                    if (VDBG) {
                        ZLogger.v("no Tts callback registered");
                    }
                } else {
                    list = mCallbacks;
                    for(Object anC : list) {
                        ((TtsCallback) anC).onTtsResponse(b);
                    }
                }
                return true;
            // Register-model ACK: on a failed status, the UUID_TTS_REGISTER_MODEL task is updated
            // with 0; completion is reported as operation 2 in both cases.
            case 21:
                if (b != (byte) 0) {
                    updateUserTasks(DravoRiaProfile.UUID_TTS_REGISTER_MODEL, (byte) 0);
                }
                notifyOperationComplete(2, b);
                break;
            // On success it follows up with queryModelInfo; completion is reported as operation 1
            // in both cases.
            case 22:
                if (b == (byte) 0) {
                    queryModelInfo();
                }
                notifyOperationComplete(1, b);
                break;
            default:
                i = 0;
                break;
        }
        if (i != 0) {
            return true;
        }
        return false;
    }
    /**
     * Returns true for events 5, 14, 15 and 23 and false for any other id. Events 5 and 14 read
     * payload, while events 15 and 23 read rawData.
     */
    public boolean processEventPacket(EventPacket eventPacket) {
        int i = 3;
        int i2 = 1;
        short s = eventPacket.eventId;
        byte[] bArr = eventPacket.payload;
        byte[] bArr2 = eventPacket.rawData;
        LanguageInfo languageInfo;
        switch (s) {
            case (byte) 5:
                if (VDBG) {
                    ZLogger.v("EVENT_CALLER_ID");
                }
                onCallerIdPacket(bArr);
                break;
            case (byte) 14:
                // Below command set version 256, event 14 uses the two-type layout in
                // handleSendTtsPacket. Newer versions send the session-control type byte handled
                // below.
                if (getCmdSetVersion() < 256) {
                    handleSendTtsPacket(bArr);
                } else if (bArr != null && bArr.length >= 1) {
                    // Types 0 and 4 are only logged, 1 pauses, 2 resumes and 3 aborts. Type 5
                    // moves 514 or 515 to 515 and notifies sessionLock waiters, the same rule as
                    // legacy type 0.
                    switch (bArr[0]) {
                        case (byte) 0:
                            if (DBG) {
                                ZLogger.d("TYPE_OPEN_SESSION");
                                break;
                            }
                            break;
                        case (byte) 1:
                            if (DBG) {
                                ZLogger.d("TYPE_PAUSE_SESSION");
                            }
                            pauseSession();
                            break;
                        case (byte) 2:
                            if (DBG) {
                                ZLogger.d("TYPE_RESUME_SESSION");
                            }
                            resumeSession();
                            break;
                        case (byte) 3:
                            if (DBG) {
                                ZLogger.d("TYPE_ABORT_TTS");
                            }
                            abortTts();
                            break;
                        case (byte) 4:
                            if (DBG) {
                                ZLogger.d("TYPE_CLOSE_SESSION");
                                break;
                            }
                            break;
                        case (byte) 5:
                            if (DBG) {
                                ZLogger.d("TYPE_SEND_ENCODED_DATA");
                            }
                            if ((state & 514) == 514) {
                                updateState(515);
                                try {
                                    synchronized (sessionLock) {
                                        sessionLock.notifyAll();
                                    }
                                    break;
                                } catch (Exception e) {
                                    ZLogger.w(e.toString());
                                    break;
                                }
                            } else if (DBG) {
                                ZLogger.d(String.format("ignore TYPE_SEND_ENCODED_DATA: 0x%04X", state));
                                break;
                            }
                            break;

                        default:
                            if (DBG) {
                                LogUtil.v("invalid type : ", bArr[0]);
                            }
                            break;
                    }
                }
                break;
            case (byte) 15:
                if (DBG) {
                    ZLogger.v(">> EVENT_RESUME_TTS");
                }
                i2 = 0;
                // Resumes only if the first two raw bytes, read low byte first, equal 15; {0x0F,
                // 0x00} gives 15. Raw data shorter than two bytes is ignored.
                if (bArr2.length >= 2 && ((bArr2[0] & 255) | (bArr2[1] << 8)) == 15) {
                    i2 = 1;
                }
                if (i2 != 0) {
                    resumeSession();
                    break;
                }
                break;
            case (byte) 23:
                if (VDBG) {
                    ZLogger.v(">> EVENT_REPORT_PROMPT_LANGUAGE");
                }
                languageInfo = LanguageInfo.fromBytes(bArr2);
                if (languageInfo != null) {
                    TtsInfo  ttsInfo = getTtsInfo();
                    int  s1 = getCmdSetVersion();
                    // reportedLanguage keeps the raw byte, while currentLanguage gets the
                    // normalized 1 to 4 value. Because i starts at 3, the branch that assigns
                    // nothing yields 3. Example: raw 2 becomes 3 on other versions but stays 2 on
                    // 256 and 257, and out-of-range values store 0.
                    i2 = languageInfo.currentLanguage;
                    ttsInfo.reportedLanguage = (byte) i2;
                    ttsInfo.supportedLanguage = languageInfo.supportedLanguage;
                    // command set versions 256 and 257 report the language one-based
                    if (!(s1 == 256 || s1 == 257)) {
                        if (i2 == 0) {
                            i = 1;
                        } else if (i2 == 1) {
                            i = 2;
                        } else if (i2 != 2) {
                            i = i2 == 3 ? 4 : 0;
                        }
                    } else if (i2 == 1) {
                        i = 1;
                    } else if (i2 == 2) {
                        i = 2;
                    } else if (i2 != 3) {
                        i = i2 == 4 ? 4 : 0;
                    }
                    ttsInfo.currentLanguage = (byte) i;
                    ZLogger.v(getTtsInfo().toString());
                    byte language = getTtsInfo().currentLanguage;
                    // After the update, the register-model task is updated with 0, and each
                    // TtsCallback receives onDeviceInfoChanged with type 1 and the cached TtsInfo.
                    updateUserTasks(DravoRiaProfile.UUID_TTS_REGISTER_MODEL, (byte) 0);
                    List list = mCallbacks;
                    if (list == null || list.size() <= 0) {
                        ZLogger.v(DravoRiaProfile.VDBG, "no callback registered");
                        break;
                    }
                    for (Object ModelEventListener :list) {
                        ((TtsCallback)ModelEventListener).onDeviceInfoChanged(1, getTtsInfo());
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Unsynchronized lazy creation; once created, the same instance is returned on every call.
     */
    public TtsInfo getTtsInfo() {
        if (ttsInfo == null) {
            ttsInfo = new TtsInfo();
        }
        return ttsInfo;
    }

    /**
     * Only sending state 516 is accepted; any other state is logged and ignored.
     */
    public void pauseSession() {
        if (state == 516) {
            synchronized (resumeLock) {
            }
        } else if (DBG) {
            ZLogger.v(String.format("ignore pause cmd when tts state: 0x%04X", state));
        }
    }

    /**
     * Runs the base registration first, then executes a RegisterModelCommand for
     * UUID_TTS_REGISTER_MODEL with value 2.
     */
    public VendorResponse registerModel() {
        super.registerModel();
        return execute(new RegisterModelCommand(this, DravoRiaProfile.UUID_TTS_REGISTER_MODEL, 2));
    }

    /**
     * Only in sending state 516 does it notify resumeLock waiters and then ackLock waiters; any
     * other state is logged and ignored.
     */
    public void resumeSession() {
        if (state == 516) {
            synchronized (this.resumeLock) {
                this.resumeLock.notifyAll();
            }
            synchronized (this.ackLock) {
                this.ackLock.notifyAll();
            }
            return;
        }
        ZLogger.v(String.format("ignore pause cmd when tts state: 0x%04X", state));
    }
}
