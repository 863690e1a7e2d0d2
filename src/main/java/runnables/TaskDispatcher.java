/*
 * Runs one of several jobs, chosen by an integer task id, against a target object whose type that
 * id dictates. Id 7 walks an ordered chain of sync steps (launch, gaming mode, settings, listening
 * mode, speaker EQ, then optional mic EQ, ear detection, voice prompt/tone and key map). Between
 * steps it checks the shared interrupted flag on the GlobalSyncManager. When the device supports
 * it, id 7 also queues id 9 on a separate executor; id 9 syncs Durian state, refreshes the stored
 * device record and pushes saved key and noise settings back to the device. Other ids hide views,
 * show a connection-lost dialog or forward timeout and sync notifications.
 */
package runnables;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.realsil.bbpro.R;
import com.realsil.bbpro.sync.GlobalSyncManager;
import com.realsil.bbpro.sync.LaunchSyncManager;
import com.realsil.bbpro.sync.SettingsSyncManager;
import com.realsil.bbpro.ui.dialog.AppPromptDialog;
import com.realsil.bbpro.ui.main.BaseHearingActivity;
import com.realsil.bbpro.utils.PlayMedia;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.base.BaseFragment;

import app.callback.DurianSync;
import app.callback.SyncExecutorHolder;

import app.dravoria.entity.DeviceInfoEntity;

import factory.AptEqSyncManagerFactory;

import gaming.GamingModeController;

import hearing.HearingSyncManager;

import app.keymap.KeyMapManager;

import app.callback2.CallbackDispatcher;

import durian.protocol.DoubleClickKeyMapReq;
import durian.protocol.DurianCommandReq;
import durian.protocol.DurianDeviceInfo;
import durian.protocol.DurianStateManager;
import durian.protocol.LongPressKeyMapReq;

import app.durian.dao.DurianDeviceEntity;
import app.durian.dao.DurianDeviceRepository;

import app.sync.DeviceInfoSyncManager;
import app.sync.SyncBase;

import app.tone.VpToneTask;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runnable that runs one of several tasks, selected by the task id, on the given target.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run(); it is fixed at construction, so one instance always performs
     * the same job.
     */
    public final int taskId;
    /**
     * Its required runtime type depends on taskId; a mismatched object fails with
     * ClassCastException at the cast in run().
     */
    public final Object target;

    /**
     * Example from this class: the sync chain builds new TaskDispatcher(9, syncExecutorHolder), so
     * branch 9 casts the target to SyncExecutorHolder.
     */
    public TaskDispatcher(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // The task id picks a branch, and the target must be of the type that branch casts to. Id
        // 5, and any id without a case, fall through to default and are treated as a BaseFragment.
        // Ids 0, 2, 3 and 4 were the Runnables of Carousel (its delayed transition), Fragment (view
        // state restore), ProcessLifecycleOwner (delayed pause/stop) and Room's InvalidationTracker
        // (auto-close reset): each works on private or internal state with no public call, the
        // served libraries run their own, and nothing here posts those ids.
        switch (this.taskId) {
            // The target must be an ArrayList whose every element is a View, since each element is
            // cast before use.
            case 1: {
                // The fragment transition hides its transitioning views until it starts.
                ArrayList views = (ArrayList) this.target;
                // Each view becomes INVISIBLE rather than GONE, so it keeps its place in the
                // layout; an empty list does nothing.
                for (int i = views.size() - 1; i >= 0; i--) {
                    ((View) views.get(i)).setVisibility(View.INVISIBLE);
                }
                return;
            }
            // The target must be a MaterialBackOrchestrator; the branch only starts its
            // back-callback listening with the priority overlay.
            case 6:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 7:
                // The whole chain runs synchronously on the calling thread, so it should be posted
                // to a background executor rather than run on the UI thread.
                GlobalSyncManager globalSync = (GlobalSyncManager) this.target;
                // Cleared first because a completed run leaves the flag true; without this reset
                // the check right after the launch sync would stop every later run.
                globalSync.interrupted = false;
                // Reports the start state before any step runs, so observers see start, then
                // either done or interrupted.
                globalSync.updateState(globalSync.stateStart);
                ZLogger.i("pending to sync base info");
                LaunchSyncManager.getInstance(globalSync.context).sync();
                // Checked after each group of steps: if the flag became true while a step ran, the
                // state becomes stateInterrupted and the rest of the chain is skipped.
                if (globalSync.interrupted) {
                    globalSync.updateState(globalSync.stateInterrupted);
                    return;
                }
                ZLogger.i("pending to sync gaming mode info");
                Context context = globalSync.context;
                SyncBase gamingModeController;
                // Double-checked locking: the unsynchronized test avoids taking the class lock
                // once the singleton exists, and the second test inside the lock stops two threads
                // from both creating it.
                if (context != null) {
                    if (GamingModeController.instance == null) {
                        synchronized (GamingModeController.class) {
                            if (GamingModeController.instance == null) {
                                GamingModeController.instance = new GamingModeController(context);
                            }
                        }
                    }
                    gamingModeController = GamingModeController.instance;
                } else {
                    gamingModeController = null;
                }
                gamingModeController.sync();
                ZLogger.i("pending to sync settings info");
                SettingsSyncManager.getInstance(globalSync.context).sync();
                // Device capabilities are read once here, and the flags decide which optional
                // steps below run.
                DeviceInfo deviceInfo = globalSync.getManager().getDeviceInfo();
                boolean durianSupported = deviceInfo.isDurianSupported();
                // The Durian sync is handed to its own executor as task 9, so this chain goes on
                // without waiting for it.
                if (durianSupported) {
                    Context context2 = globalSync.context;
                    SyncExecutorHolder syncExecutorHolder = AptEqSyncManagerFactory.getSyncExecutorHolder(context2);
                    ThreadPoolExecutor threadPoolExecutor = syncExecutorHolder.syncExecutor;
                    // With no executor the Durian sync is skipped and only logged; the rest of the
                    // chain still runs.
                    if (threadPoolExecutor == null) {
                        ZLogger.d("durian syncExecutor is null");
                    } else {
                        try {
                            threadPoolExecutor.execute(new TaskDispatcher(9, syncExecutorHolder));
                        } catch (Exception e3) {
                            // ThreadPoolExecutor.execute throws RejectedExecutionException when
                            // the executor is shut down or saturated; it is logged here so the
                            // remaining steps still run.
                            ZLogger.w(e3.toString());
                        }
                    }
                }
                if (globalSync.interrupted) {
                    globalSync.updateState(globalSync.stateInterrupted);
                    return;
                }
                ZLogger.i("pending to sync listening mode info");
                Context context3 = globalSync.context;
                // Same lazy double-checked singleton pattern as the gaming mode controller, but
                // created unconditionally with whatever context is present.
                if (HearingSyncManager.instance == null) {
                    synchronized (HearingSyncManager.class) {
                        if (HearingSyncManager.instance == null) {
                            HearingSyncManager.instance = new HearingSyncManager(context3);
                        }
                    }
                }
                HearingSyncManager.instance.sync();
                if (globalSync.interrupted) {
                    globalSync.updateState(globalSync.stateInterrupted);
                    return;
                }
                // Selects one speaker EQ sync: mechanism 1 uses the versioned sync, 2 the speaker
                // sync, and any other value, for example 0 or 3, the default sync.
                EqModelClient eqModelClient = EqModelClient.getInstance();
                ZLogger.i("pending to sync spk eq:" + eqModelClient.getEqMechanism());
                if (eqModelClient.getEqMechanism() == 1) {
                    SyncBase versionedEqSync = AptEqSyncManagerFactory.getVersionedEqSync(globalSync.context);
                    versionedEqSync.sync();
                } else if (eqModelClient.getEqMechanism() == 2) {
                    SyncBase spkEqSync = AptEqSyncManagerFactory.getSpkEqSync(globalSync.context);
                    spkEqSync.sync();
                } else {
                    SyncBase defaultEqSync = AptEqSyncManagerFactory.getDefaultEqSync(globalSync.context);
                    defaultEqSync.sync();
                }
                // Each optional step below runs only when its capability flag is set. The
                // interruption check sits inside each guard, so it is tested only before a step
                // that will actually run.
                if (deviceInfo.isAptEqSupported()) {
                    if (globalSync.interrupted) {
                        globalSync.updateState(globalSync.stateInterrupted);
                        return;
                    }
                    ZLogger.i("pending to sync mic eq");
                    SyncBase aptEqSync = AptEqSyncManagerFactory.getAptEqSync(globalSync.context);
                    aptEqSync.sync();
                }
                if (deviceInfo.isEarDetectionSupported()) {
                    if (globalSync.interrupted) {
                        globalSync.updateState(globalSync.stateInterrupted);
                        return;
                    }
                    ZLogger.i("pending to sync ear detection");
                    SyncBase earDetectionSync = AptEqSyncManagerFactory.getEarDetectionSync(globalSync.context);
                    earDetectionSync.sync();
                }
                if (deviceInfo.isVpRingtoneSupported()) {
                    if (globalSync.interrupted) {
                        globalSync.updateState(globalSync.stateInterrupted);
                        return;
                    }
                    ZLogger.i("pending to sync vp/tone info");
                    Context context4 = globalSync.context;
                    if (VpToneTask.instance == null) {
                        synchronized (VpToneTask.class) {
                            if (VpToneTask.instance == null) {
                                VpToneTask.instance = new VpToneTask(context4);
                            }
                        }
                    }
                    SyncBase vpToneTask = VpToneTask.instance;
                    vpToneTask.sync();
                }
                if (deviceInfo.isKeyMapSupported()) {
                    if (globalSync.interrupted) {
                        globalSync.updateState(globalSync.stateInterrupted);
                        return;
                    }
                    ZLogger.i("pending to sync key-remap info");
                    Context context5 = globalSync.context;
                    if (KeyMapManager.instance == null) {
                        synchronized (KeyMapManager.class) {
                            if (KeyMapManager.instance == null) {
                                KeyMapManager.instance = new KeyMapManager(context5);
                            }
                        }
                    }
                    SyncBase keyMapManager = KeyMapManager.instance;
                    keyMapManager.sync();
                }
                // Left true after completion, which is why the start of this branch resets it.
                globalSync.interrupted = true;
                // Done is reported before the completion flag is saved, so an observer reacting to
                // done may still read the old stored value.
                globalSync.updateState(globalSync.stateDone);
                DeviceInfoSyncManager deviceInfoSyncManager = globalSync.deviceInfoSyncManager;
                BluetoothDevice curDevice2 = globalSync.getManager().getCurDevice();
                // Without a current device nothing is saved, though the state has already moved to
                // done.
                if (curDevice2 != null) {
                    DeviceInfoEntity deviceInfoEntity = deviceInfoSyncManager.getDeviceInfoEntity(curDevice2);
                    ZLogger.v("updateSyncOtaData from " + deviceInfoEntity.dataSyncCompleted + " to true");
                    // Marks the current device's stored record as fully synced and writes it back
                    // through the DAO.
                    deviceInfoEntity.dataSyncCompleted = true;
                    deviceInfoSyncManager.deviceInfoDao.saveDeviceInfo(deviceInfoEntity);
                }
                return;
            case 8:
                // The target must be a BaseHearingActivity. Media playback is stopped before the
                // connection-loss prompt appears.
                BaseHearingActivity baseHearingActivity = (BaseHearingActivity) this.target;
                PlayMedia.Companion.get().stop();
                // The dialog is built once and cached on the activity, so repeat calls reuse it.
                // Being non-cancelable by touch or back, it closes only through its confirm
                // button, handled by CallbackDispatcher with id 7.
                if (baseHearingActivity.promptDialog == null) {
                    baseHearingActivity.promptDialog = new AppPromptDialog(baseHearingActivity);
                    baseHearingActivity.promptDialog.setCanceledOnTouchOutside(false);
                    baseHearingActivity.promptDialog.setCancelable(false);
                    baseHearingActivity.promptDialog.setOnConfirmListener(new CallbackDispatcher(7, baseHearingActivity));
                }
                // Returning when the dialog is already visible avoids stacking a second show on
                // the same dialog.
                if (baseHearingActivity.promptDialog.isShowing()) {
                    return;
                }
                // Text and buttons are set after show(), on the already displayed dialog.
                baseHearingActivity.promptDialog.show();
                baseHearingActivity.promptDialog.setSingleButton();
                baseHearingActivity.promptDialog.setStatusText(R.string.app_connection_loss);
                baseHearingActivity.promptDialog.setConfirmText(R.string.app_confirm);
                return;
            case 9:
                // Runs on the executor supplied by the sync chain. Every return in this branch
                // reports the same state code 260 through the holder, whether it stops early or
                // finishes.
                SyncExecutorHolder syncExecutorHolder2 = (SyncExecutorHolder) this.target;
                ZLogger.i("durian pending to sync base info");
                Context context6 = syncExecutorHolder2.context;
                if (DurianSync.instance == null) {
                    synchronized (DurianSync.class) {
                        if (DurianSync.instance == null) {
                            DurianSync.instance = new DurianSync(context6);
                        }
                    }
                }
                // The base Durian sync always runs first, even when there is no current device.
                DurianSync.instance.sync();
                if (syncExecutorHolder2.getManager().getCurDevice() == null) {
                    syncExecutorHolder2.updateState(260);
                    return;
                }
                // The state manager singleton must already be set up; if it is not, the branch
                // logs a warning and ends with the same state code.
                if (DurianStateManager.instance == null) {
                    ZLogger.w("please call setup(Context, GarbeTraManager) first");
                    syncExecutorHolder2.updateState(260);
                    return;
                }
                DurianDeviceInfo sessionDurianDeviceInfo = DurianStateManager.instance.getDeviceInfo2();
                BluetoothDevice curDevice3 = syncExecutorHolder2.getManager().getCurDevice();
                DeviceInfo deviceInfo2 = syncExecutorHolder2.getManager().getDeviceInfo();
                DurianDeviceRepository durianDeviceRepository = syncExecutorHolder2.deviceRepository;
                // The stored record is refreshed only when the repository, current device, SDK
                // device info and Durian session info are all present; otherwise this block is
                // skipped.
                if (durianDeviceRepository != null && curDevice3 != null && deviceInfo2 != null && sessionDurianDeviceInfo != null) {
                    ZLogger.v("updateDurianDevice deviceInfo:" + deviceInfo2);
                    ZLogger.v("updateDurianDevice duringDeviceInfo:" + sessionDurianDeviceInfo);
                    DurianDeviceEntity findOrCreateDevice = durianDeviceRepository.findOrCreateDevice(curDevice3);
                    String address = curDevice3.getAddress();
                    findOrCreateDevice.address = address;
                    findOrCreateDevice.type = sessionDurianDeviceInfo.deviceVersion;
                    findOrCreateDevice.specVersion = sessionDurianDeviceInfo.softwareVersion;
                    findOrCreateDevice.multiLinkEnabled = sessionDurianDeviceInfo.multiLinkEnabled;
                    findOrCreateDevice.noiseControlSupported = sessionDurianDeviceInfo.isNoiseControlSupported();
                    // The noise control mode is copied only from a session with software version
                    // above 0 that supports noise control. For example, at software version 0 the
                    // stored mode is kept.
                    if (sessionDurianDeviceInfo.softwareVersion > 0 && sessionDurianDeviceInfo.isNoiseControlSupported()) {
                        findOrCreateDevice.noiseControlMode = sessionDurianDeviceInfo.listeningMode;
                    }
                    findOrCreateDevice.earDetectionSupported = deviceInfo2.isEarDetectionSupported();
                    findOrCreateDevice.multiLinkSupported = deviceInfo2.isMultiLinkSupported();
                    byte deviceVersion = sessionDurianDeviceInfo.deviceVersion;
                    // Worked example: device version 2 gives double-click support and no
                    // long-click support; versions 3, 6, 7 and 8 give long-click only; any other
                    // version gives neither.
                    findOrCreateDevice.doubleClickSupported = deviceVersion == 2;
                    findOrCreateDevice.longClickSupported = deviceVersion == 3 || deviceVersion == 6 || deviceVersion == 7 || deviceVersion == 8;
                    // Long-press actions offered, chosen by spec version and device version
                    String longPressActions = DataConverter.bytes2Hex(sessionDurianDeviceInfo.softwareVersion <= 1 ? new byte[]{0, 1}
                            : deviceVersion == 2 ? new byte[]{1, 2, 3, 4}
                            : deviceVersion == 3 ? new byte[]{0, 1}
                            : deviceVersion != 7 && deviceVersion != 8 ? new byte[]{0, 1} : new byte[]{0, 1, 2, 3});
                    // Worked example: software version 1 or lower always gives {0, 1}. With a
                    // higher software version, device version 2 gives {1, 2, 3, 4}, versions 7 and
                    // 8 give {0, 1, 2, 3}, and every other version gives {0, 1}.
                    findOrCreateDevice.longPressSupportedActions = longPressActions;
                    findOrCreateDevice.deviceIdSupported = deviceInfo2.isDeviceIdSupported();
                    durianDeviceRepository.mDurianDeviceDao.update(findOrCreateDevice);
                }
                // Unless the session reports iosConnected, the device record is fetched again from
                // the repository and its stored settings are sent back to the device.
                if (!sessionDurianDeviceInfo.iosConnected) {
                    BluetoothDevice curDevice4 = syncExecutorHolder2.getManager().getCurDevice();
                    DurianDeviceRepository durianDeviceRepository2 = syncExecutorHolder2.deviceRepository;
                    DurianDeviceEntity findOrCreateDevice2 = durianDeviceRepository2.findOrCreateDevice(curDevice4);
                    // Left and right double-click assignments are sent together in one request.
                    if (findOrCreateDevice2.doubleClickSupported) {
                        syncExecutorHolder2.getManager().getVendorClient().sendAppReq(new DoubleClickKeyMapReq(findOrCreateDevice2.lchDoubleClickMmi, findOrCreateDevice2.rchDoubleClickMmi));
                    }
                    if (findOrCreateDevice2.longClickSupported) {
                        // The long-press request also carries the stored type and spec version
                        // alongside the left and right assignments.
                        syncExecutorHolder2.getManager().getVendorClient().sendAppReq(new LongPressKeyMapReq(findOrCreateDevice2.type, findOrCreateDevice2.specVersion, findOrCreateDevice2.lchLongClickMmi, findOrCreateDevice2.rchLongClickMmi));
                    }
                    // Noise control and ear detection commands are sent only for spec version 0;
                    // each is also gated by its own stored support flag.
                    if (findOrCreateDevice2.specVersion == 0) {
                        if (findOrCreateDevice2.noiseControlSupported) {
                            syncExecutorHolder2.getManager().getVendorClient().sendAppReq(new DurianCommandReq(findOrCreateDevice2.noiseControlMode, 0));
                        }
                        if (findOrCreateDevice2.earDetectionSupported) {
                            // The ear detection setting is sent as byte 1 when enabled and 0 when
                            // disabled, with 1 as the request's second argument, where the noise
                            // control request above uses 0.
                            syncExecutorHolder2.getManager().getVendorClient().sendAppReq(new DurianCommandReq(findOrCreateDevice2.earDetectionEnabled ? (byte) 1 : (byte) 0, 1));
                        }
                    }
                }
                syncExecutorHolder2.updateState(260);
                return;
            case 10:
                // The target must be a BluetoothDevice, which is passed to the static data-sync
                // notification.
                BaseGarbeTraManager.notifyDataSyncState((BluetoothDevice) this.target);
                return;
            case 11:
                // The target must be a BaseActivity, which is handed to the static
                // progress-timeout handler.
                BaseActivity.notifyProgressTimeout((BaseActivity) this.target);
                return;
            // Catches id 5 and every unmatched id, so a stray id with a non-fragment target fails
            // here at the cast.
            default:
                ((BaseFragment) this.target).onProgressBarTimeout();
                return;
        }
    }
}
