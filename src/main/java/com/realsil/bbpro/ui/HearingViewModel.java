/*
 * Connects hearing-aid device requests and reports to the LiveData singletons the UI observes.
 * Each request method builds a callback, registers it in the manager's CallbackRegistry under a
 * numeric key, and then sends the command through the manager's client. On success the callback
 * posts the confirmed value to the matching LiveData; on failure it posts a text to
 * mFailedLiveData. As a ProgramListener added in init, the model also forwards unsolicited device
 * reports, and destroy removes it again. publishProgramInfo spreads one ProgramConfigInfo over
 * several LiveData.
 */
package com.realsil.bbpro.ui;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.dravoria.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.bbpro.model.DeviceStatusInfo;
import com.realsil.sdk.core.logger.ZLogger;
import com.tordalia.apps.dravoria.hearingaid.livedata.BalanceLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.BeamformingEffectLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.DeviceStatusInfoLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.EnvironmentVolumeLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoSuccessLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandResetEqInfoSuccessLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandSetEqInfoSuccessLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.ImpulseNoiseReductionLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.InitStateLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.ListeningModeLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.MuteStateInfoLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.NoiseReductionEffectLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.ProgramConfigInfoLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.ProgramIndexLiveData;

import mute.MuteStateInfo;

import java.util.ArrayList;
import java.util.Arrays;

import registry.CallbackRegistry;

import app.hearingaid.BaseCallback;
import app.hearingaid.HearingAidManager;
import app.hearingaid.ProgramListener;
import app.hearingaid.ResultCallback;
import app.hearingaid.VoidCallback;


public class HearingViewModel implements ProgramListener {

    public MutableLiveData<String> mSuccessLiveData;
    public MutableLiveData<String> mWarningLiveData;
    /**
     * Receives every failure text through postFailedMessage; until init creates it, failures are
     * dropped rather than posted.
     */
    public MutableLiveData<String> mFailedLiveData;

    /**
     * Safe to call repeatedly: fields and manager state are created only while null. It must run
     * before any other method, since they all dereference the manager's callbacks and
     * client.
     */
    public void init() {

        // Each field is created only while null, so observers attached after an earlier init keep
        // their LiveData when init runs again.
        if (mSuccessLiveData == null) {
            mSuccessLiveData = new MutableLiveData<>();
        }
        if (mWarningLiveData == null) {
            mWarningLiveData = new MutableLiveData<>();
        }
        if (mFailedLiveData == null) {
            mFailedLiveData = new MutableLiveData<>();
        }

        // set up the shared manager once, then register this model as a listener
        HearingAidManager manager = HearingAidManager.getInstance();
        HearingAidModelClient modelClient = HearingAidModelClient.getInstance();
        // Guarding on the manager's client means modelCallback and deviceCallback are
        // registered once, however many view models call init.
        if (manager.client == null) {
            manager.client = modelClient;
            modelClient.registerCallback(manager.modelCallback);
            manager.client.getVendorClient().registerVendorModelCallback(manager.deviceCallback);
        }
        // The registry and listener list belong to the shared manager, so every view model
        // registers into the same objects.
        if (manager.callbacks == null) {
            manager.callbacks = new CallbackRegistry();
        }
        if (manager.listeners == null) {
            manager.listeners = new ArrayList<>();
        }
        // The contains check keeps this model from being listed twice, so each report reaches it
        // once.
        ArrayList listeners = manager.listeners;
        if (listeners != null && !listeners.contains(this)) {
            manager.listeners.add(this);
        }
    }

    @Override
    public void onVolumeBalanceLevelChangedReport(int volumeLevel2, int balanceLevel2) {
        // postValue hands the values to the main thread, so reports arriving on a background
        // thread still reach observers; volume and balance go to two separate LiveData.
        ZLogger.w("receive new notification: [Volume&Balance CHANGED]");
        int envVolume = volumeLevel2;
        EnvironmentVolumeLiveData.getInstance().postValue(envVolume);
        int balanceVolume = balanceLevel2;
        BalanceLiveData.getInstance().postValue(balanceVolume);
    }

    @Override
    public void onProgramIdChangedReport(byte programId) {
        ZLogger.w("receive new notification: [PROGRAM CHANGED]");
        // A program change is not published directly: it starts a fresh parameter read whose
        // result ends in publishProgramInfo.
        getProgramParam(programId);
    }

    @Override
    public void onBudInfoChangedReport(DeviceStatusInfo deviceInfo) {
        ZLogger.w("receive new notification: [DeviceStatusInfo CHANGED]");
        DeviceStatusInfoLiveData.getInstance().postValue(deviceInfo);
    }

    @Override
    public void onListeningModeChangedReport(byte listeningMode) {
        ZLogger.w("receive new notification: [ListeningMode CHANGED]");
        ListeningModeLiveData.getInstance().postValue(listeningMode);
    }

    /**
     * The LiveData is updated only after the device confirms, so observers see the confirmed
     * effect rather than the requested one.
     */
    public void setNoiseReductionParam(NoiseReductionEffect param) {
        HearingAidManager manager = HearingAidManager.getInstance();
        VoidCallback callback = new VoidCallback() {
            @Override
            public void onExecuteSuccess() {
                NoiseReductionEffectLiveData.getInstance().postValue(param);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                postFailedMessage(HearingViewModel.this, "reset nr failed");
            }
        };
        // Key 14 pairs this callback with the response to this command; each request method uses
        // its own key, and setEqVolume and the three-argument setEqParam both use 44.
        manager.callbacks.addCallback(14, callback);
        manager.client.setNoiseReductionParam(param);
    }

    public void setImpulseNoiseReductionParam(ImpulseNoiseReduction param) {
        HearingAidManager manager = HearingAidManager.getInstance();
        VoidCallback callback = new VoidCallback() {
            @Override
            public void onExecuteSuccess() {
                ImpulseNoiseReductionLiveData.getInstance().postValue(param);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                postFailedMessage(HearingViewModel.this, "set inr failed");
            }
        };
        manager.callbacks.addCallback(33, callback);
        manager.client.setImpulseNoiseReductionParam(param);
    }

    public void setNrOnOff(boolean onOff) {
        // Works on a clone of the stored effect, so the stored config object is not changed here;
        // only the on flag differs from what is currently stored.
        NoiseReductionEffect nrEffect = (NoiseReductionEffect) HearingAidDeviceInfo.getInstance()
                .getProgramConfigInfo().getNrEffect().clone();
        nrEffect.setOn(onOff);
        setNoiseReductionParam(nrEffect);
    }

    public void setImpulseNrOnOff(boolean onOff) {
        // Same clone-and-change pattern as setNrOnOff, applied to impulse noise reduction and sent
        // with key 33.
        ImpulseNoiseReduction inrEffect = (ImpulseNoiseReduction) HearingAidDeviceInfo.getInstance()
                .getProgramConfigInfo().getImpulseNoiseReduction().clone();
        inrEffect.setOn(onOff);
        setImpulseNoiseReductionParam(inrEffect);
    }

    public void setNrLevel(int level) {
        // Only the level changes; the on flag and other settings are sent as currently stored.
        NoiseReductionEffect nrEffect = (NoiseReductionEffect) HearingAidDeviceInfo.getInstance()
                .getProgramConfigInfo().getNrEffect().clone();
        nrEffect.setLevel(level);
        setNoiseReductionParam(nrEffect);
    }


    /**
     * 设置均衡器
     */
    public void setEqParam(int[] leftParam, int[] rightParam) {
        HearingAidManager manager = HearingAidManager.getInstance();
        VoidCallback callback = new VoidCallback() {
            @Override
            public void onExecuteSuccess() {
                // The same array references passed in are wrapped, so the posted value shows
                // whatever the caller's arrays hold later.
                CompensationBandEqInfo eqInfo = new CompensationBandEqInfo(leftParam, rightParam);
                FixedBandEqInfoSuccessLiveData.getInstance().postValue(eqInfo);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                postFailedMessage(HearingViewModel.this, "set parameter failed");
            }
        };
        // Unlike the three-argument version, this path posts no 0/1 result to
        // FixedBandSetEqInfoSuccessLiveData.
        manager.callbacks.addCallback(3, callback);
        manager.client.setGraphicEqParam(leftParam, rightParam);
    }

    /**
     * 设置EQ的参数和环境音量
     */
    public void setEqParam(int[] leftParam, int[] rightParam, int envVolume) {
        HearingAidManager manager = HearingAidManager.getInstance();
        VoidCallback volumeCallback = new VoidCallback() {
            @Override
            public void onExecuteSuccess() {
                // the EQ is sent only after the volume has been set
                HearingAidManager eqManager = HearingAidManager.getInstance();
                VoidCallback eqCallback = new VoidCallback() {
                    @Override
                    public void onExecuteSuccess() {
                        CompensationBandEqInfo eqInfo = new CompensationBandEqInfo(leftParam, rightParam);
                        FixedBandEqInfoSuccessLiveData.getInstance().postValue(eqInfo);
                        // Observers of FixedBandSetEqInfoSuccessLiveData get 0 when both steps
                        // succeed and 1 when the EQ step fails.
                        FixedBandSetEqInfoSuccessLiveData.getInstance().postValue(0);
                    }

                    @Override
                    public void onExecuteFailed(int errCode) {
                        postFailedMessage(HearingViewModel.this, "set parameter failed");
                        FixedBandSetEqInfoSuccessLiveData.getInstance().postValue(1);
                    }
                };
                // eqManager is the same singleton as manager, so this second registration goes
                // into the same registry under key 3.
                eqManager.callbacks.addCallback(3, eqCallback);
                eqManager.client.setGraphicEqParam(leftParam, rightParam);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                // When the volume step fails, the EQ is never sent and
                // FixedBandSetEqInfoSuccessLiveData gets neither 0 nor 1.
                postFailedMessage(HearingViewModel.this, "set environment volume failed");
            }
        };
        manager.callbacks.addCallback(44, volumeCallback);
        manager.client.setHearingAidVolumeParam(envVolume);
    }


    /**
     * Uses key 6 and ends in publishProgramInfo; getProgramParam does the same through key 47,
     * with a different failure text.
     */
    public void getProgramConfigInfo(byte programId) {
        HearingAidManager manager = HearingAidManager.getInstance();
        ResultCallback<ProgramConfigInfo> callback = new ResultCallback<ProgramConfigInfo>() {
            @Override
            public void onExecuteSuccess(ProgramConfigInfo programConfigInfo) {
                publishProgramInfo(programConfigInfo);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                postFailedMessage(HearingViewModel.this, "get tool extend info failed");
            }
        };
        // the callback is registered before the request so that the response finds it
        manager.callbacks.addCallback(6, callback);
        manager.client.getProgramConfigInfo(programId);
    }

    public void getProgram3ConfigInfo() {
        // Requests the config of program id 3 specifically, whatever program is current.
        getProgramConfigInfo((byte) 3);
    }

    public void getCurrentProgramID() {
        // Here the manager takes the callback directly instead of the caller adding it to the
        // registry.
        HearingAidManager.getInstance().sendProgramIdRequest(
                new ResultCallback<Byte>() {
                    @Override
                    public void onExecuteSuccess(Byte integer) {
                        ZLogger.w("current program id: " + integer);
                        // byteValue keeps the sign, so a reported byte of -1 is posted as -1
                        // rather than 255.
                        ProgramIndexLiveData.getInstance().postValue((int) integer.byteValue());
                    }

                    @Override
                    public void onExecuteFailed(int errCode) {

                        String errMessage = "get program id failed: " + errCode;
                        postFailedMessage(HearingViewModel.this, errMessage);
                    }
                });
    }

    public void setCurrentProgramId(byte programID) {
        HearingAidManager manager = HearingAidManager.getInstance();
        VoidCallback callback = new VoidCallback() {
            // Success posts nothing; ProgramIndexLiveData changes only in getCurrentProgramID and
            // publishProgramInfo.
            @Override
            public void onExecuteSuccess() {
            }

            @Override
            public void onExecuteFailed(int errCode) {
                postFailedMessage(HearingViewModel.this, "set program id failed");
            }
        };
        manager.callbacks.addCallback(8, callback);
        manager.client.setCurrentProgramId(programID);
    }


    public void getProgramParam(byte programId) {
        HearingAidManager manager = HearingAidManager.getInstance();
        ResultCallback<ProgramConfigInfo> callback = new ResultCallback<ProgramConfigInfo>() {
            @Override
            public void onExecuteSuccess(ProgramConfigInfo programConfigInfo) {
                publishProgramInfo(programConfigInfo);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                postFailedMessage(HearingViewModel.this, "get timeout");
            }
        };
        manager.callbacks.addCallback(47, callback);
        manager.client.getProgramParam(programId);
    }

    /**
     * Sends only the volume with key 44; nothing is posted on success, so
     * EnvironmentVolumeLiveData changes only through onVolumeBalanceLevelChangedReport.
     */
    public void setEqVolume(int envVolume) {
        HearingAidManager manager = HearingAidManager.getInstance();
        VoidCallback callback = new VoidCallback() {
            @Override
            public void onExecuteSuccess() {
            }

            @Override
            public void onExecuteFailed(int errCode) {
                postFailedMessage(HearingViewModel.this, "set environment volume failed");
            }
        };
        manager.callbacks.addCallback(44, callback);
        manager.client.setHearingAidVolumeParam(envVolume);
    }

    public void setBeamformingEffectParam(BeamformingEffect param) {
        HearingAidManager manager = HearingAidManager.getInstance();
        VoidCallback callback = new VoidCallback() {
            @Override
            public void onExecuteSuccess() {
                BeamformingEffectLiveData.getInstance().postValue(param);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                postFailedMessage(HearingViewModel.this, "set beam-forming failed");
            }
        };
        manager.callbacks.addCallback(16, callback);
        manager.client.setBeamformingEffectParam(param);
    }

    /**
     * Static and taking the instance so that every anonymous callback can reach the model's
     * failure LiveData.
     */
    public static void postFailedMessage(HearingViewModel instance, String message) {
        MutableLiveData<String> failedLiveData = instance.mFailedLiveData;
        if (failedLiveData != null) {
            failedLiveData.postValue(message);
        }
    }

    public static void publishProgramInfo(ProgramConfigInfo programConfigInfo) {

        // The posted index comes from the device info's current program, not from the config
        // passed in: after getProgram3ConfigInfo while program 1 is current, ProgramIndexLiveData
        // still gets 1.
        byte programId = HearingAidDeviceInfo.getInstance().getCurrentProgramID();
        ProgramIndexLiveData.getInstance().postValue((int) programId);
        NoiseReductionEffectLiveData.getInstance().postValue(programConfigInfo.getNrEffect());
        ImpulseNoiseReductionLiveData.getInstance().postValue(programConfigInfo.getImpulseNoiseReduction());
        BeamformingEffectLiveData.getInstance().postValue(programConfigInfo.getBfEffect());
        ProgramConfigInfoLiveData.getInstance().postValue(programConfigInfo);

        // The arrays are logged at error level before being wrapped into the fixed-band EQ value.
        int[] leftParam = programConfigInfo.getLeftParam();
        int[] rightParam = programConfigInfo.getRightParam();
        ZLogger.e("leftParam: " + Arrays.toString(leftParam));
        ZLogger.e("rightParam: " + Arrays.toString(rightParam));
        CompensationBandEqInfo eqInfo = new CompensationBandEqInfo(programConfigInfo.getLeftParam(), programConfigInfo.getRightParam());
        FixedBandEqInfoLiveData.getInstance().postValue(eqInfo);
    }

    public void initHearingAidParam() {
        // Key 45; on success it publishes the program info, then the device status, init state 1
        // and both mute states, while a failure posts only init state 0.
        HearingAidManager manager = HearingAidManager.getInstance();
        ResultCallback<ProgramConfigInfo> callback = new ResultCallback<ProgramConfigInfo>() {
            @Override
            public void onExecuteSuccess(ProgramConfigInfo programConfigInfo) {
                publishProgramInfo(programConfigInfo);
                // Device status is read from the client's vendor device info once the init
                // response has arrived.
                DeviceStatusInfo deviceStatusInfo = HearingAidModelClient.getInstance().getVendorDeviceInfo().getDeviceStatusInfo();
                DeviceStatusInfoLiveData.getInstance().postValue(deviceStatusInfo);
                InitStateLiveData.getInstance().postValue(1);
                int leftMuteState = HearingAidDeviceInfo.getInstance().getLeftMuteState();
                int rightMuteState = HearingAidDeviceInfo.getInstance().getRightMuteState();

                MuteStateInfo muteStateInfo = new MuteStateInfo(leftMuteState, rightMuteState);
                MuteStateInfoLiveData.getInstance().postValue(muteStateInfo);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                InitStateLiveData.getInstance().postValue(0);
            }
        };
        manager.callbacks.addCallback(45, callback);
        manager.client.initHearingAidParam();
    }

    public void resetCurrentProgramParam() {
        HearingAidManager manager = HearingAidManager.getInstance();
        // Key 39; the reset program's parameters are republished, and
        // FixedBandResetEqInfoSuccessLiveData gets 0 on success or 1 on failure.
        ResultCallback<ProgramConfigInfo> callback = new ResultCallback<ProgramConfigInfo>() {
            @Override
            public void onExecuteSuccess(ProgramConfigInfo programConfigInfo) {
                Log.i(BaseCallback.TAG, "onClick: reset--\u300b" + System.currentTimeMillis());
                publishProgramInfo(programConfigInfo);
                FixedBandResetEqInfoSuccessLiveData.getInstance().postValue(0);
            }

            @Override
            public void onExecuteFailed(int errCode) {
                FixedBandResetEqInfoSuccessLiveData.getInstance().postValue(1);
            }
        };
        manager.callbacks.addCallback(39, callback);
        manager.client.resetCurrentProgram();
    }


    /**
     * Only detaches this model from the report list; the manager's client, registry and the
     * LiveData fields stay, so a later init adds the model again.
     */
    public void destroy() {
        ArrayList listeners = HearingAidManager.getInstance().listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
    }
}
