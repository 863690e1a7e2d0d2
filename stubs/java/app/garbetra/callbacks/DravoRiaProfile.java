// Stand-in for the maker's SDK model-profile base (decompiled as
// app.garbetra.callbacks.DravoRiaProfile): a model client bound to the manager; it sends vendor
// packets through it, gets the device's acks and events back (processAckPacket /
// processEventPacket) on the manager's thread, runs ClientTasks on its own worker and tells its
// listeners. The hearing-aid requests HearingAidModelClient overrides are declared here as "not
// supported" for the other models.
package app.garbetra.callbacks;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.SparseIntArray;

import app.event.codec.EventEncoder;
import app.vendor.VendorResponse;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.dravoria.hearingaid.algorithm.AlgorithmConfig;
import com.realsil.sdk.dravoria.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.DeHowling;
import com.realsil.sdk.dravoria.hearingaid.algorithm.FeedbackCancellation;
import com.realsil.sdk.dravoria.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.dravoria.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.dravoria.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.WindNoiseReduction;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l5.AckPacket;
import l5.CommandPacket;
import l5.EventPacket;

public class DravoRiaProfile {
    public static boolean DBG = true;
    public static boolean VDBG = false;
    public static final UUID UUID_TTS_REGISTER_MODEL = UUID.fromString("0000a001-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_QUERY_LISTENING_MODE_INFO = UUID.fromString("0000a002-0000-1000-8000-00805f9b34fb");

    public final Context mContext;
    public List<ModelEventListener> mCallbacks = new CopyOnWriteArrayList<>();
    private BeeProManager manager;
    private final List<ClientTask> tasks = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public DravoRiaProfile(Context context) {
        this.mContext = context;
    }

    /** Binds this model to the manager, which then hands it every ack and event. */
    public void setup(BeeProManager manager) {
        this.manager = manager;
        manager.registerProfile(this);
    }

    public void close() {
        if (manager != null) {
            manager.unregisterProfile(this);
        }
        mCallbacks.clear();
    }

    /** The manager this model talks through (bound on first use). */
    public BeeProManager getVendorClient() {
        if (manager == null) {
            setup(BeeProManager.getInstance(mContext));
        }
        return manager;
    }

    public DeviceInfo getVendorDeviceInfo() {
        return getVendorClient().getDeviceInfo();
    }

    public int getCmdSetVersion() {
        return getVendorDeviceInfo().getCmdSetVersion();
    }

    public void registerCallback(ModelEventListener callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(ModelEventListener callback) {
        mCallbacks.remove(callback);
    }

    public VendorResponse sendVendorData(CommandPacket packet) {
        return getVendorClient().sendVendorData(packet);
    }

    /** Sends a vendor request: the command id, little-endian, then the parameters. */
    public VendorResponse request(short id, byte... params) {
        byte[] payload = new byte[2 + params.length];
        payload[0] = (byte) id;
        payload[1] = (byte) (id >> 8);
        System.arraycopy(params, 0, payload, 2, params.length);
        return sendVendorData(new CommandPacket(2, id, id, payload));
    }

    /** Sends an app request (an EventEncoder of the tree), encoded for the device's command set. */
    public VendorResponse sendAppReq(EventEncoder req) {
        return sendVendorData(req.encode(getCmdSetVersion()));
    }

    /** Base registration of the model with the device: the link must be up. */
    public VendorResponse registerModel() {
        return new VendorResponse(getVendorClient().isConnected() ? VendorResponse.SUCCESS : VendorResponse.NOT_CONNECTED);
    }

    /** Runs the task on this model's worker; the result comes through the listeners. */
    public VendorResponse execute(ClientTask task) {
        if (!getVendorClient().isConnected()) {
            return new VendorResponse(VendorResponse.NOT_CONNECTED);
        }
        tasks.add(task);
        worker.execute(task);
        return new VendorResponse(VendorResponse.SUCCESS);
    }

    public void removeTask(ClientTask task) {
        tasks.remove(task);
    }

    /** Ends the open step of every task waiting on {@code uuid}. */
    public void updateUserTasks(UUID uuid, byte status) {
        for (ClientTask task : tasks) {
            if (uuid.equals(task.uuid)) {
                task.completeSubTask(status);
            }
        }
    }

    public void notifyOperationComplete(int operation, byte status) {
        for (ModelEventListener callback : mCallbacks) {
            callback.onOperationComplete(operation, status);
        }
    }

    /** Returns true when the ack was this model's. */
    public boolean processAckPacket(AckPacket ackPacket) {
        return false;
    }

    /** Returns true when the event was this model's. */
    public boolean processEventPacket(EventPacket eventPacket) {
        return false;
    }

    public void processConnectionStateChanged(BluetoothDevice device, int state) {
        for (ModelEventListener callback : mCallbacks) {
            callback.onStateChanged(state);
        }
    }

    public VendorResponse setHearingAidAlgorithmConfigParam(AlgorithmConfig config) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setSoundEffectParam(SoundEffect effect) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse removeHearingCompensationParam(SparseIntArray left, SparseIntArray right) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setNoiseReductionParam(NoiseReductionEffect effect) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setNoiseReductionOnOffState(boolean on) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setNoiseReductionLevel(int level) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setImpulseNoiseReductionOnOffState(boolean on) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setImpulseNoiseReductionIntensityLevel(int level) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setImpulseNoiseReductionSensitivityLevel(int level) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setWindNoiseReductionOnOffState(boolean on) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setOwnVoiceProcessingParam(OwnVoiceReduction ovp) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setOwnVoiceProcessingOnOffState(boolean on) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setOwnVoiceProcessingLevel(int level) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setRealNaturalSoundEnableState(boolean on) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setOutputLimiterParam(OutputLimiter limiter) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setBeamformingEffectOnOffState(boolean on) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setImpulseNoiseReductionParam(ImpulseNoiseReduction reduction) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setWindNoiseReductionParam(WindNoiseReduction reduction) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setRealNaturalSoundParam(RealNaturalSound ens) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setBeamformingEffectParam(BeamformingEffect effect) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setFeedbackCancellationParam(FeedbackCancellation fbc) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setDeHowlingParam(DeHowling deh) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setDspDacGain(int gainValue) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse getAudioPlayVolume() {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setHearingAidVolumeParam(int volume) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setHearingAidBalanceParam(int balance) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public boolean isSupportSpeechEnhancement() {
        return false;
    }

    public boolean isSupportOutputLimiter() {
        return false;
    }

    public boolean isSupportOwnVoiceProcessing() {
        return false;
    }

    public VendorResponse startVolumeCalibration(int leftGainValue, int leftDspGainValue) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse createAudioTrack(byte speaker) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setAudioTrackParam(byte speaker, int rate, int channel, int bit) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse startAudioTrack(byte speaker) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse stopAudioTrack(byte speaker) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse destroyAudioTrack(byte speaker) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setEnvironmentVolumeParam(int environmentVolume, int mode) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setAudioEqIndex(int index) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse getAudioEqIndex() {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setListeningMode(byte mode) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse getListeningMode() {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse getBudInfo() {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse getProgramParam(byte programId) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse initHearingAidParam() {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse initHearingAssessmentParam() {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setCurrentProgramId(byte id) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse setProgramName(byte id, String name) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse getVolumeSpeakResponse(int speakType) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse getAudioPlayVolume(int speakType) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }

    public VendorResponse sendDebugCommand(short commandId, short commandFlag, byte[] param) {
        return new VendorResponse(VendorResponse.NOT_SUPPORTED);
    }
}
