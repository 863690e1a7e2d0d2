/*
 * Routes Bluetooth device callbacks from the vendor SDK to one of several sync helpers. The helper
 * is chosen once at construction by an integer type and an untyped target. Each branch runs the
 * DeviceEventListener base handler, then casts the target and reads the opcode or indicator
 * together with the target's current syncState. When a report or a failed request answers the step
 * the target is waiting in, the code calls clearWaiting(); type 6 and the fallback call
 * notifyResponse() on a BaseGarbeTraManager instead. Some branches also write what the device
 * reported into Room-backed stores keyed by the current Bluetooth address: ear detection, device
 * ids, key-map tables, and ANC and LLAPT scenario groups.
 */
package app.callback;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.Resources;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.anc.database.AncInfoDao;
import app.anc.database.AncInfoEntity;
import app.apt.entity.AptInfoDao;
import app.apt.entity.AptInfoEntity;
import app.durian.dao.DurianDeviceEntity;
import app.durian.dao.DurianDeviceRepository;
import ear.EarDetectionSync;
import app.dravoria.entity.DeviceInfoEntity;
import gaming.GamingModeController;
import hearing.HearingSyncManager;
import app.keymap.KeyMapManager;
import app.keymap.db.KeyMapDao;
import app.keymap.db.KeyMapEntity;
import app.keymap.db.KeyMapStatus;
import app.keymap.db.KeyMapStatusDao;
import app.sync.DeviceInfoSyncManager;
import app.sync.SyncBase;
import app.tone.VpToneTask;
import kotlin.jvm.internal.Intrinsics;
import vendor.DeviceEventListener;
import app.vendor.VendorClient;

import com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.KeyMmiSettings;
import com.realsil.sdk.core.bluetooth.utils.BluetoothHelper;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.util.Arrays;
import java.util.List;

/**
 * Device event listener that forwards callbacks to the target object selected by {@code type}.
 */
public final class ProxyCallback extends DeviceEventListener {

    /**
     * Selects which handler branch runs in each callback and what target is cast to. Type 0
     * expects a DurianSync, 1 an EarDetectionSync, 2 a GamingModeController, 3 a KeyMapManager, 4
     * a HearingSyncManager and 5 a VpToneTask. In onDeviceInfoChanged every other type, 6
     * included, is cast to BaseGarbeTraManager. A target that does not match its type throws
     * ClassCastException on the first callback that casts it.
     */
    public final int type;

    /**
     * The object that receives the routed callbacks. It is final, so one ProxyCallback serves one
     * helper for its whole life, and every branch reads the helper's syncState, stores and DAOs
     * through this reference.
     */
    public final Object target;

    /**
     * Any int is accepted and nothing here checks that the target fits it. Type values with no
     * case in a callback reach only that callback's default branch.
     */
    public ProxyCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Only type 5 reacts to state changes; every other type runs just the base handler. The
     * VpToneTask branch maps three SDK states to task states: 260 moves the task to 258, 263 to
     * 259 and 264 to 260. Any other state leaves the task untouched.
     */
    @Override
    public final void onStateChanged(int state) {
        switch (type) {
            case 5: {
                super.onStateChanged(state);
                VpToneTask vpToneTask = (VpToneTask) target;
                if (state != 260) {
                    if (state == 263) {
                        vpToneTask.setState(259);
                    } else if (state == 264) {
                        vpToneTask.setState(260);
                    }
                } else {
                    // When aborted is already true, stopSync() is skipped. setState(258) below
                    // runs either way, so state 260 always ends with the task in 258.
                    if (!vpToneTask.aborted) {
                        ZLogger.v("auto stop VP/Tone sync ...");
                        vpToneTask.stopSync();
                    }
                    vpToneTask.setState(258);
                }
                break;
            }
            default:
                super.onStateChanged(state);
                break;
        }
    }

    /**
     * Reports the outcome of a request the app sent, identified by requestOpCode; errCode 0 means
     * success. In these branches a success is mostly left to the matching onDeviceInfoChanged or
     * key-map report. A failure clears the target's wait only while the target is still in the
     * state tied to that request. A failure that arrives while the target waits in another state
     * changes nothing.
     */
    @Override
    public final void onOperationComplete(int requestOpCode, byte errCode) {
        switch (type) {
            case 0: {
                DurianSync durianSync = (DurianSync) target;
                super.onOperationComplete(requestOpCode, errCode);
                // DurianSync opcodes: a failed 24 clears the wait whatever the state, and a
                // successful 26 only logs. A failed 31 clears only in state 523. A failed 35
                // clears only in state 518, the same state that an indicator 55 report can release
                // in onDeviceInfoChanged. Any other opcode, and any success on 24, 31 or 35, does
                // nothing beyond the base handler.
                if (requestOpCode != 24) {
                    if (requestOpCode != 26) {
                        if (requestOpCode != 31) {
                            if (requestOpCode == 35 && errCode != 0) {
                                int state = durianSync.syncState;
                                if (state != 518) {
                                    return;
                                }
                                durianSync.clearWaiting();
                            }
                        } else if (errCode != 0) {
                            int state2 = durianSync.syncState;
                            if (state2 != 523) {
                                return;
                            }
                            durianSync.clearWaiting();
                        }
                    } else {
                        if (errCode == 0) {
                            ZLogger.v("reload:loadlag=$loadFlag");
                            ZLogger.v("reload finish");
                        }
                    }
                } else {
                    // Unlike opcodes 31 and 35, opcode 24 has no state guard, so a failure clears
                    // whichever wait is pending at that moment.
                    if (errCode != 0) {
                        durianSync.clearWaiting();
                        return;
                    }
                    return;
                }
                break;
            }
            // Opcode 35 is the only one handled for EarDetectionSync. A failure in state 514
            // releases the wait that an indicator 55 report would otherwise release in
            // onDeviceInfoChanged. Success returns here and leaves that to the report.
            case 1: {
                super.onOperationComplete(requestOpCode, errCode);
                EarDetectionSync earDetectionSync = (EarDetectionSync) target;
                if (requestOpCode != 35) {
                    return;
                }
                if (errCode == 0) {
                    return;
                }
                int state = earDetectionSync.syncState;
                EarDetectionSync.procedureType.getTag();
                if (state != 514) {
                    return;
                }
                earDetectionSync.clearWaiting();
                break;
            }

            // For GamingModeController, opcode 45 or 46 failing in state 514 clears the wait. The
            // success path is indicator 21 in onDeviceInfoChanged, which checks the same state.
            case 2: {
                GamingModeController gamingModeController = (GamingModeController) target;
                super.onOperationComplete(requestOpCode, errCode);
                if (requestOpCode != 45 && requestOpCode != 46) {
                    return;
                }
                if (errCode == 0) {
                    return;
                }
                int state = gamingModeController.syncState;
                GamingModeController.procedureType.getTag();
                if (state != 514) {
                    return;
                }
                gamingModeController.clearWaiting();
                break;
            }
            // KeyMapManager pairs each opcode with one waiting state: 16 with 531, 18 with 532, 17
            // with 533, 19 with 534 and 60 with 535. A nonzero errCode in the paired state clears
            // the wait. A success is answered later by the report callbacks below, which check the
            // same states.
            case 3: {
                KeyMapManager keyMapManager = (KeyMapManager) this.target;
                super.onOperationComplete(requestOpCode, errCode);
                if (requestOpCode != 60) {
                    switch (requestOpCode) {
                        case 16:
                            if (keyMapManager.syncState == 531 && errCode != 0) {
                                keyMapManager.clearWaiting();
                                return;
                            }
                            return;
                        case 17:
                            if (keyMapManager.syncState == 533 && errCode != 0) {
                                keyMapManager.clearWaiting();
                                return;
                            }
                            return;
                        case 18:
                            if (keyMapManager.syncState == 532 && errCode != 0) {
                                keyMapManager.clearWaiting();
                                return;
                            }
                            return;
                        case 19:
                            if (keyMapManager.syncState == 534 && errCode != 0) {
                                keyMapManager.clearWaiting();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    // 535 is also the state that onRwsKeyMapSettingsReported releases on success,
                    // so opcode 60 and that report share one wait.
                    if (keyMapManager.syncState == 535 && errCode != 0) {
                        keyMapManager.clearWaiting();
                    }
                    return;
                }
            }
            case 6: {
                super.onOperationComplete(requestOpCode, errCode);
                // For opcodes 23, 29, 30, 31 and 34, notifyResponse() is called only on a nonzero errCode. A
                // success does nothing beyond the base handler.
                if (requestOpCode != 23 && requestOpCode != 34) {
                    switch (requestOpCode) {
                        case 29:
                            if (errCode != 0) {
                                ((BaseGarbeTraManager) target).notifyResponse();
                                return;
                            }
                            return;
                        case 30:
                            if (errCode != 0) {
                                ((BaseGarbeTraManager) target).notifyResponse();
                                return;
                            }
                            return;
                        case 31:
                            if (errCode != 0) {
                                ((BaseGarbeTraManager) target).notifyResponse();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    if (errCode != 0) {
                        ((BaseGarbeTraManager) target).notifyResponse();
                        return;
                    }
                    return;
                }
            }
            // Types 4 and 5, and any value outside 0 to 6, run only the base handler for operation
            // results.
            default:
                super.onOperationComplete(requestOpCode, errCode);
                break;
        }
    }

    /**
     * Handles a change report for one field of the device info, named by indicator. In types 0 to
     * 5 a null deviceInfo fails the Kotlin parameter check before the base handler runs; the
     * default branch has no such check.
     */
    @Override
    public final void onDeviceInfoChanged(int indicator, DeviceInfo deviceInfo) {
        switch (type) {
            // For DurianSync, preferenceStore and stateStore must already be set and a current
            // device must exist, because the checkNotNull calls below throw otherwise. This holds
            // for every indicator, since these lookups run before the indicator is examined.
            case 0: {
                Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
                super.onDeviceInfoChanged(indicator, deviceInfo);
                DurianSync durianSync = (DurianSync) target;
                DurianDeviceRepository durianDeviceRepository = durianSync.preferenceStore;
                Intrinsics.checkNotNull(durianDeviceRepository);
                BluetoothDevice curDevice = ((DurianSync) target).getGarbeTraManager().getCurDevice();
                Intrinsics.checkNotNullExpressionValue(curDevice, "getCurDevice(...)");
                // Each report reloads sessionState and connection from the repositories for the
                // device that is current at this moment. The branches below then work on those
                // freshly loaded rows rather than on values left from an earlier device.
                durianSync.sessionState = durianDeviceRepository.findOrCreateDevice(curDevice);
                DurianSync durianSync2 = (DurianSync) target;
                DeviceInfoSyncManager deviceInfoSyncManager = durianSync2.stateStore;
                Intrinsics.checkNotNull(deviceInfoSyncManager);
                BluetoothDevice curDevice2 = ((DurianSync) target).getGarbeTraManager().getCurDevice();
                Intrinsics.checkNotNullExpressionValue(curDevice2, "getCurDevice(...)");
                durianSync2.connection = deviceInfoSyncManager.getDeviceInfoEntity(curDevice2);
                // Four indicators are handled: 55 updates the ear-detection flag, 60 the device
                // id, 61 the left single-device id and 62 the right one. Any other indicator
                // returns after the two lookups above without touching the wait.
                if (indicator != 55) {

                    if (indicator != 60) {
                        if (indicator != 61) {
                            if (indicator != 62) {
                                return;
                            }
                            // The log shows syncState as four hex digits and the indicator as two.
                            // For example, state 528 and indicator 62 give "mState=0x0210,
                            // indicator=0x3E".
                            String format = String.format("mState=0x%04X, indicator=0x%02X", Arrays.copyOf(new Object[]{Integer.valueOf(((DurianSync) target).syncState), Integer.valueOf(indicator)}, 2));
                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            ZLogger.v(format);
                            DurianSync durianSync5 = (DurianSync) target;
                            DeviceInfoSyncManager manager = durianSync5.stateStore;
                            // Only the right id comes from this report. The left id is copied from
                            // the stored connection row, so updateSingleDeviceIds receives a full
                            // pair. With stateStore null the update is skipped. Inside this block
                            // connection must be non-null or checkNotNull throws.
                            if (manager != null) {
                                DeviceInfoEntity connection1 = durianSync5.connection;
                                Intrinsics.checkNotNull(connection1);
                                String lchDeviceId = connection1.singleDeviceIdLch;
                                String rchSingleDeviceId = deviceInfo.getRchSingleDeviceId();
                                Intrinsics.checkNotNullExpressionValue(rchSingleDeviceId, "getRchSingleDeviceId(...)");
                                manager.updateSingleDeviceIds(connection1, lchDeviceId, rchSingleDeviceId);
                            }
                            SyncBase syncBase = (DurianSync) target;
                            synchronized (syncBase.stateLock) {
                                // The mask test holds when every bit of 0x210 is set in syncState.
                                // 0x210 is 528, so state 528 passes, as does any state that also
                                // carries other bits, such as 0x211.
                                if ((syncBase.syncState & 0x210) == 528) {
                                    syncBase.clearWaiting();
                                }
                            }
                        } else {
                            // Indicator 61 mirrors 62: the new left id from the report is paired
                            // with the right id kept in the stored connection row. The right id is
                            // read after checkNotNull on connection, so a null row throws here.
                            String format = String.format("mState=0x%04X, indicator=0x%02X", Arrays.copyOf(new Object[]{Integer.valueOf(((DurianSync) target).syncState), Integer.valueOf(indicator)}, 2));
                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            ZLogger.v(format);
                            DeviceInfoSyncManager manager2 = ((DurianSync) target).stateStore;
                            Intrinsics.checkNotNull(manager2);
                            DeviceInfoEntity connection2 = ((DurianSync) target).connection;
                            String lchSingleDeviceId = deviceInfo.getLchSingleDeviceId();
                            Intrinsics.checkNotNullExpressionValue(lchSingleDeviceId, "getLchSingleDeviceId(...)");
                            DeviceInfoEntity connection3 = ((DurianSync) target).connection;
                            Intrinsics.checkNotNull(connection3);
                            manager2.updateSingleDeviceIds(connection2, lchSingleDeviceId, connection3.singleDeviceIdRch);
                            SyncBase syncBase = (DurianSync) target;
                            synchronized (syncBase.stateLock) {
                                // 0x20F is 527. All four low bits and 0x200 must be set, so state
                                // 527 passes, as does 0x21F.
                                if ((syncBase.syncState & 0x20f) == 527) {
                                    syncBase.clearWaiting();
                                }
                            }
                        }
                    } else {
                        // Indicator 60 writes the reported device id into the connection row and
                        // saves it through the manager's deviceInfoDao. When connection is null
                        // the id is only read and logged nowhere, and nothing is stored, but the
                        // wait check still runs.
                        String format = String.format("mState=0x%04X, indicator=0x%02X", Arrays.copyOf(new Object[]{Integer.valueOf(((DurianSync) target).syncState), Integer.valueOf(indicator)}, 2));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        ZLogger.v(format);
                        DeviceInfoSyncManager manager3 = ((DurianSync) target).stateStore;
                        Intrinsics.checkNotNull(manager3);
                        DeviceInfoEntity connection4 = ((DurianSync) target).connection;
                        String deviceId = deviceInfo.getDeviceId();
                        Intrinsics.checkNotNullExpressionValue(deviceId, "getDeviceId(...)");
                        if (connection4 != null) {
                            ZLogger.v("updateDeviceId: ".concat(deviceId));
                            connection4.deviceId = deviceId;
                            manager3.deviceInfoDao.saveDeviceInfo(connection4);
                        }
                        SyncBase syncBase = (DurianSync) target;
                        synchronized (syncBase.stateLock) {
                            // 0x20E is 526. Because bit 0x1 is not tested, 527 also passes: 0x20F
                            // & 0x20E = 0x20E.
                            if ((syncBase.syncState & 0x20e) == 526) {
                                syncBase.clearWaiting();
                            }
                        }
                    }
                } else {
                    // Indicator 55 stores the ear-detection flag on the sessionState row loaded
                    // above and updates it through the DAO; its log line carries a "durian"
                    // prefix. A null repository or null row skips the write but not the wait
                    // check.
                    String format = String.format("durian mState=0x%04X, indicator=0x%02X", Arrays.copyOf(new Object[]{Integer.valueOf(((DurianSync) target).syncState), Integer.valueOf(indicator)}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    ZLogger.v(format);
                    DurianSync durianSync4 = (DurianSync) target;
                    DurianDeviceRepository durianDeviceRepository2 = durianSync4.preferenceStore;
                    if (durianDeviceRepository2 != null) {
                        DurianDeviceEntity sessionState = durianSync4.sessionState;
                        boolean isEarDetectionOn = deviceInfo.isEarDetectionOn();
                        if (sessionState != null) {
                            ZLogger.v("updateEarDetectionState: " + isEarDetectionOn);
                            sessionState.earDetectionEnabled = isEarDetectionOn;
                            durianDeviceRepository2.mDurianDeviceDao.update(sessionState);
                        }
                    }
                    SyncBase syncBase3 = (DurianSync) target;
                    synchronized (syncBase3.stateLock) {
                        // 0x206 is 518, and only bits 0x200, 0x4 and 0x2 are tested. States such
                        // as 526 (0x20E) and 527 (0x20F) therefore also pass.
                        if ((syncBase3.syncState & 0x206) == 518) {
                            syncBase3.clearWaiting();
                        }
                    }
                }
                break;
            }
            // EarDetectionSync waits in state 514 for indicator 55. Any other indicator or state
            // is ignored after the base handler.
            case 1: {
                Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
                super.onDeviceInfoChanged(indicator, deviceInfo);
                EarDetectionSync earDetectionSync = (EarDetectionSync) target;
                if (indicator != 55) {
                    return;
                }
                int state = earDetectionSync.syncState;
                EarDetectionSync.procedureType.getTag();
                if (state != 514) {
                    return;
                }
                earDetectionSync.clearWaiting();
                break;
            }
            // GamingModeController's success path: indicator 21 while the controller is in state
            // 514 clears the wait.
            case 2: {
                GamingModeController gamingModeController = (GamingModeController) target;
                Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
                super.onDeviceInfoChanged(indicator, deviceInfo);
                if (indicator != 21) {
                    return;
                }
                int state = gamingModeController.syncState;
                GamingModeController.procedureType.getTag();
                if (state != 514) {
                    return;
                }
                gamingModeController.clearWaiting();
                break;
            }
            // For KeyMapManager, indicators 35, 36 and 37 each compare one capability array
            // against the KeyMapStatus row for the current address. Indicator 38 clears the wait
            // with no state check. Any other indicator only logs.
            case 3: {
                Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
                super.onDeviceInfoChanged(indicator, deviceInfo);
                ZLogger.d("onDeviceInfoChanged indicator = " + indicator);
                final KeyMapManager keyMapManager = (KeyMapManager) target;
                if (indicator != 35) {
                    if (indicator != 36) {
                        if (indicator != 37) {
                            if (indicator == 38) {
                                keyMapManager.clearWaiting();
                                break;
                            }
                        } else {
                            // Indicator 37 handles the supported call-status array. The arrays
                            // here come from VendorClient.getDeviceInfo(), not from the deviceInfo
                            // argument. The vendor client must be non-null, or checkNotNull throws
                            // into the catch below.
                            final KeyMapStatusDao keyMapStatusDao = keyMapManager.keyMapDeviceDao;
                            try {
                                BluetoothDevice curDevice = keyMapManager.getGarbeTraManager().getCurDevice();
                                if (curDevice != null) {
                                    VendorClient vendorClient = keyMapManager.getVendorClient2();
                                    Intrinsics.checkNotNull(vendorClient);
                                    DeviceInfo deviceInfo2 = vendorClient.getDeviceInfo();
                                    deviceInfo2.getSupportedCallStatus();
                                    ZLogger.v("saveSupportedCallStatus device.address = " + BluetoothHelper.formatAddress(curDevice.getAddress(), true));
                                    String address = curDevice.getAddress();
                                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                                    // When no status row exists for this address, one is inserted
                                    // holding all three arrays at once: call status, click type
                                    // and MMI. A later indicator 35 or 36 then finds a row to
                                    // compare against.
                                    KeyMapStatus findByAddress = keyMapStatusDao.findByAddress(address);
                                    if (findByAddress == null) {
                                        ZLogger.v("saveSupportedCallStatus init keymap status database");
                                        String address2 = curDevice.getAddress();
                                        Intrinsics.checkNotNullExpressionValue(address2, "getAddress(...)");
                                        byte[] supportedCallStatus2 = deviceInfo2.getSupportedCallStatus();
                                        Intrinsics.checkNotNullExpressionValue(supportedCallStatus2, "getSupportedCallStatus(...)");
                                        byte[] supportedClickType = deviceInfo2.getSupportedClickType();
                                        Intrinsics.checkNotNullExpressionValue(supportedClickType, "getSupportedClickType(...)");
                                        byte[] supportedMmi = deviceInfo2.getSupportedMmi();
                                        Intrinsics.checkNotNullExpressionValue(supportedMmi, "getSupportedMmi(...)");
                                        keyMapStatusDao.insertStatus(new KeyMapStatus(address2, supportedCallStatus2, supportedClickType, supportedMmi));
                                    } else {
                                        String format = String.format("saveSupportedCallStatus keyMapStatus.supportedCallStatus=%s, deviceInfo.supportedCallStatus=%s", Arrays.copyOf(new Object[]{DataConverter.bytes2Hex(findByAddress.supportedCallStatus), DataConverter.bytes2Hex(deviceInfo2.getSupportedCallStatus())}, 2));
                                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                        ZLogger.v(format);
                                        // Arrays.equals compares contents, not references. When
                                        // the call statuses differ, every key map for this address
                                        // is deleted and the row stores the new array; the other
                                        // two arrays in the row stay as they were.
                                        // onKeyMapSettingsReported seeds rows only when none exist
                                        // for the address, so this deletion lets the next key-map
                                        // report seed them again from the new set.
                                        if (!Arrays.equals(findByAddress.supportedCallStatus, deviceInfo2.getSupportedCallStatus())) {
                                            KeyMapDao keyMapDao = keyMapManager.keyMapDao;
                                            String address3 = curDevice.getAddress();
                                            Intrinsics.checkNotNullExpressionValue(address3, "getAddress(...)");
                                            keyMapDao.deleteByAddress(address3);
                                            byte[] supportedCallStatus3 = deviceInfo2.getSupportedCallStatus();
                                            Intrinsics.checkNotNullExpressionValue(supportedCallStatus3, "getSupportedCallStatus(...)");
                                            findByAddress.supportedCallStatus = supportedCallStatus3;
                                            keyMapStatusDao.updateStatus(findByAddress);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception in the lookup or the database writes is only
                                // logged as a warning. The state check after it still runs, so a
                                // storage failure still ends in either clearWaiting() or
                                // notifyDataChanged().
                                ZLogger.w(e.toString());
                            }
                            // Indicator 37 pairs with state 532. Indicator 36 pairs with 533 and
                            // indicator 35 with 531, the same states that a failed opcode 18, 17
                            // or 16 clears. When the state does not match, the report is new data and
                            // notifyDataChanged() tells the listener instead.
                            if (keyMapManager.syncState != 532) {
                                keyMapManager.notifyDataChanged();
                                break;
                            } else {
                                keyMapManager.clearWaiting();
                                break;
                            }
                        }
                    } else {
                        // Indicator 36 repeats the same steps for the supported click-type array.
                        // On a mismatch it deletes the address's key maps and stores only the new
                        // click types in the status row.
                        final KeyMapStatusDao keyMapStatusDao2 = keyMapManager.keyMapDeviceDao;
                        try {
                            BluetoothDevice curDevice2 = keyMapManager.getGarbeTraManager().getCurDevice();
                            if (curDevice2 != null) {
                                VendorClient vendorClient2 = keyMapManager.getVendorClient2();
                                Intrinsics.checkNotNull(vendorClient2);
                                DeviceInfo deviceInfo3 = vendorClient2.getDeviceInfo();
                                deviceInfo3.getSupportedClickType();
                                ZLogger.v("saveSupportedClickType device.address = " + BluetoothHelper.formatAddress(curDevice2.getAddress(), true));
                                String address4 = curDevice2.getAddress();
                                Intrinsics.checkNotNullExpressionValue(address4, "getAddress(...)");
                                KeyMapStatus findByAddress2 = keyMapStatusDao2.findByAddress(address4);
                                if (findByAddress2 == null) {
                                    ZLogger.v("saveSupportedClickType init keymap status database");
                                    String address5 = curDevice2.getAddress();
                                    Intrinsics.checkNotNullExpressionValue(address5, "getAddress(...)");
                                    byte[] supportedCallStatus3 = deviceInfo3.getSupportedCallStatus();
                                    Intrinsics.checkNotNullExpressionValue(supportedCallStatus3, "getSupportedCallStatus(...)");
                                    byte[] supportedClickType3 = deviceInfo3.getSupportedClickType();
                                    Intrinsics.checkNotNullExpressionValue(supportedClickType3, "getSupportedClickType(...)");
                                    byte[] supportedMmi3 = deviceInfo3.getSupportedMmi();
                                    Intrinsics.checkNotNullExpressionValue(supportedMmi3, "getSupportedMmi(...)");
                                    keyMapStatusDao2.insertStatus(new KeyMapStatus(address5, supportedCallStatus3, supportedClickType3, supportedMmi3));
                                } else {
                                    String format2 = String.format("saveSupportedClickType keyMapStatus.supportedClickType=%s, deviceInfo.supportedClickType=%s", Arrays.copyOf(new Object[]{DataConverter.bytes2Hex(findByAddress2.supportedClickType), DataConverter.bytes2Hex(deviceInfo3.getSupportedClickType())}, 2));
                                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                                    ZLogger.v(format2);
                                    if (!Arrays.equals(findByAddress2.supportedClickType, deviceInfo3.getSupportedClickType())) {
                                        KeyMapDao keyMapDao2 = keyMapManager.keyMapDao;
                                        String address6 = curDevice2.getAddress();
                                        Intrinsics.checkNotNullExpressionValue(address6, "getAddress(...)");
                                        keyMapDao2.deleteByAddress(address6);
                                        byte[] supportedClickType4 = deviceInfo3.getSupportedClickType();
                                        Intrinsics.checkNotNullExpressionValue(supportedClickType4, "getSupportedClickType(...)");
                                        findByAddress2.supportedClickType = supportedClickType4;
                                        keyMapStatusDao2.updateStatus(findByAddress2);
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            ZLogger.w(e2.toString());
                        }
                        // 533 is the state paired with indicator 36, the same state that a failed
                        // opcode 17 clears.
                        if (keyMapManager.syncState != 533) {
                            keyMapManager.notifyDataChanged();
                            break;
                        } else {
                            keyMapManager.clearWaiting();
                            break;
                        }
                    }
                } else {
                    // Indicator 35 repeats the steps for the supported MMI array. On a mismatch it
                    // deletes the key maps and replaces only supportedMmi in the status row.
                    final KeyMapStatusDao keyMapStatusDao3 = keyMapManager.keyMapDeviceDao;
                    try {
                        BluetoothDevice curDevice3 = keyMapManager.getGarbeTraManager().getCurDevice();
                        if (curDevice3 != null) {
                            VendorClient vendorClient3 = keyMapManager.getVendorClient2();
                            Intrinsics.checkNotNull(vendorClient3);
                            DeviceInfo deviceInfo4 = vendorClient3.getDeviceInfo();
                            deviceInfo4.getSupportedMmi();
                            ZLogger.v("saveSupportedMmis device.address = " + BluetoothHelper.formatAddress(curDevice3.getAddress(), true));
                            String address7 = curDevice3.getAddress();
                            Intrinsics.checkNotNullExpressionValue(address7, "getAddress(...)");
                            KeyMapStatus findByAddress3 = keyMapStatusDao3.findByAddress(address7);
                            if (findByAddress3 == null) {
                                ZLogger.v("saveSupportedMmis init keymap status database");
                                String address8 = curDevice3.getAddress();
                                Intrinsics.checkNotNullExpressionValue(address8, "getAddress(...)");
                                byte[] supportedCallStatus4 = deviceInfo4.getSupportedCallStatus();
                                Intrinsics.checkNotNullExpressionValue(supportedCallStatus4, "getSupportedCallStatus(...)");
                                byte[] supportedClickType5 = deviceInfo4.getSupportedClickType();
                                Intrinsics.checkNotNullExpressionValue(supportedClickType5, "getSupportedClickType(...)");
                                byte[] supportedMmi5 = deviceInfo4.getSupportedMmi();
                                Intrinsics.checkNotNullExpressionValue(supportedMmi5, "getSupportedMmi(...)");
                                keyMapStatusDao3.insertStatus(new KeyMapStatus(address8, supportedCallStatus4, supportedClickType5, supportedMmi5));
                            } else {
                                String format3 = String.format("saveSupportedMmis keyMapStatus.supportedMmi=%s, deviceInfo.supportedMmi=%s", Arrays.copyOf(new Object[]{DataConverter.bytes2Hex(findByAddress3.supportedMmi), DataConverter.bytes2Hex(deviceInfo4.getSupportedMmi())}, 2));
                                Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                                ZLogger.v(format3);
                                if (!Arrays.equals(findByAddress3.supportedMmi, deviceInfo4.getSupportedMmi())) {
                                    KeyMapDao keyMapDao3 = keyMapManager.keyMapDao;
                                    String address9 = curDevice3.getAddress();
                                    Intrinsics.checkNotNullExpressionValue(address9, "getAddress(...)");
                                    keyMapDao3.deleteByAddress(address9);
                                    byte[] supportedMmi6 = deviceInfo4.getSupportedMmi();
                                    Intrinsics.checkNotNullExpressionValue(supportedMmi6, "getSupportedMmi(...)");
                                    findByAddress3.supportedMmi = supportedMmi6;
                                    keyMapStatusDao3.updateStatus(findByAddress3);
                                }
                            }
                        }
                    } catch (Exception e3) {
                        ZLogger.w(e3.toString());
                    }
                    // 531 is the state paired with indicator 35, the same state that a failed
                    // opcode 16 clears.
                    if (keyMapManager.syncState != 531) {
                        keyMapManager.notifyDataChanged();
                        break;
                    } else {
                        keyMapManager.clearWaiting();
                        break;
                    }
                }
                break;
            }
            // For HearingSyncManager, each indicator answers one waiting state: 32 answers 519, 33
            // answers 516 or 517, 34 answers 518, 40 answers 515 and 41 answers 514. Indicator 51
            // answers 520, 53 answers 521 and 57 answers 522. A report in any other state, or an
            // unlisted indicator, changes nothing after the base handler.
            case 4: {
                Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
                super.onDeviceInfoChanged(indicator, deviceInfo);
                HearingSyncManager hearingSyncManager = (HearingSyncManager) target;
                if (indicator != 32) {
                    if (indicator != 33) {
                        if (indicator != 34) {
                            if (indicator != 40) {
                                if (indicator != 41) {
                                    if (indicator != 51) {
                                        if (indicator != 53) {
                                            if (indicator != 57) {
                                                return;
                                            }
                                            // Indicator 57 carries the ANC scenario choice. It
                                            // first persists the chosen scenario group for the
                                            // current address, then clears the wait. A null
                                            // scenario info or no current device skips the storage
                                            // but still clears.
                                            int state2 = hearingSyncManager.syncState;
                                            if (state2 != 522) {
                                                return;
                                            }
                                            AncScenarioGroupInfo ancScenarioChooseInfo = deviceInfo.getAncScenarioChooseInfo();
                                            if (ancScenarioChooseInfo != null) {
                                                BluetoothDevice curDevice4 = hearingSyncManager.getGarbeTraManager().getCurDevice();
                                                if (curDevice4 != null) {
                                                    String address10 = curDevice4.getAddress();
                                                    Intrinsics.checkNotNullExpressionValue(address10, "getAddress(...)");
                                                    AncInfoDao ancInfoStore = hearingSyncManager.ancInfoStore;
                                                    AncInfoEntity ancInfo = ancInfoStore.findByAddress(address10);
                                                    Object ancDatabase = ancInfoStore.database;
                                                    // The scenario bytes are stored as a hex string from
                                                    // bytes2Hex, and groupNum is stored as is.
                                                    byte[] ancScenarios = ancScenarioChooseInfo.groupScenario;
                                                    if (ancInfo == null) {
                                                        String address12 = curDevice4.getAddress();
                                                        Intrinsics.checkNotNullExpressionValue(address12, "getAddress(...)");
                                                        int groupIndex = ancScenarioChooseInfo.groupNum;
                                                        String scenarioHex = DataConverter.bytes2Hex(ancScenarios);
                                                        Intrinsics.checkNotNullExpressionValue(scenarioHex, "bytes2Hex(...)");
                                                        // A new row starts with zeros and an empty string in
                                                        // its last three fields. The update branch below
                                                        // changes only scenarioGroupNum and scenarioGroupInfo and keeps
                                                        // the rest.
                                                        AncInfoEntity newAncInfo = new AncInfoEntity(address12, groupIndex, scenarioHex, 0, 0, "");
                                                        // The insert runs inside a Room transaction. If the
                                                        // adapter call throws, endTransaction in finally
                                                        // runs without setTransactionSuccessful, so Room
                                                        // rolls the insert back. The exception then leaves
                                                        // this callback uncaught and clearWaiting() below is
                                                        // not reached.
                                                        RoomDatabase roomDatabase = (RoomDatabase) ancDatabase;
                                                        roomDatabase.assertNotSuspendingTransaction();
                                                        roomDatabase.beginTransaction();
                                                        try {
                                                            ((EntityInsertionAdapter) ancInfoStore.insertAdapter).insert(newAncInfo);
                                                            ((RoomDatabase) ancDatabase).setTransactionSuccessful();
                                                        } finally {
                                                            roomDatabase.endTransaction();
                                                        }
                                                    } else {
                                                        // On an existing row only scenarioGroupNum and
                                                        // scenarioGroupInfo change. The update adapter
                                                        // writes the row under the same begin,
                                                        // mark-successful, end-in-finally pattern.
                                                        ancInfo.scenarioGroupNum = ancScenarioChooseInfo.groupNum;
                                                        String scenarioHex = DataConverter.bytes2Hex(ancScenarios);
                                                        Intrinsics.checkNotNullExpressionValue(scenarioHex, "bytes2Hex(...)");
                                                        ancInfo.scenarioGroupInfo = scenarioHex;
                                                        RoomDatabase roomDatabase = (RoomDatabase) ancDatabase;
                                                        roomDatabase.assertNotSuspendingTransaction();
                                                        roomDatabase.beginTransaction();
                                                        try {
                                                            ((EntityDeletionOrUpdateAdapter) ancInfoStore.updateAdapter).handle(ancInfo);
                                                            ((RoomDatabase) ancDatabase).setTransactionSuccessful();
                                                        } finally {
                                                            roomDatabase.endTransaction();
                                                        }
                                                    }
                                                }
                                            }
                                            hearingSyncManager.clearWaiting();
                                            return;
                                        }
                                        int state3 = hearingSyncManager.syncState;
                                        if (state3 != 521) {
                                            return;
                                        }
                                        // Indicator 53 does the same for the LLAPT scenario group
                                        // in the APT store, in state 521. aptInfoStore.database is
                                        // already typed RoomDatabase, so no cast is needed.
                                        LlAptScenarioGroupInfo llaptScenarioChooseInfo = deviceInfo.getLlaptScenarioChooseInfo();
                                        if (llaptScenarioChooseInfo != null) {
                                            BluetoothDevice curDevice5 = hearingSyncManager.getGarbeTraManager().getCurDevice();
                                            if (curDevice5 != null) {
                                                String address11 = curDevice5.getAddress();
                                                Intrinsics.checkNotNullExpressionValue(address11, "getAddress(...)");
                                                AptInfoDao aptInfoStore = hearingSyncManager.aptInfoStore;
                                                AptInfoEntity aptInfo = aptInfoStore.findByAddress(address11);
                                                RoomDatabase aptDatabase = aptInfoStore.database;
                                                byte[] aptScenarios = llaptScenarioChooseInfo.groupScenario;
                                                // New APT rows start like new ANC rows, with zeros
                                                // and an empty string in the last three fields.
                                                if (aptInfo == null) {
                                                    String address13 = curDevice5.getAddress();
                                                    Intrinsics.checkNotNullExpressionValue(address13, "getAddress(...)");
                                                    int groupIndex = llaptScenarioChooseInfo.groupNum;
                                                    String scenarioHex = DataConverter.bytes2Hex(aptScenarios);
                                                    Intrinsics.checkNotNullExpressionValue(scenarioHex, "bytes2Hex(...)");
                                                    AptInfoEntity newAptInfo = new AptInfoEntity(address13, groupIndex, scenarioHex, 0, 0, "");
                                                    aptDatabase.assertNotSuspendingTransaction();
                                                    aptDatabase.beginTransaction();
                                                    try {
                                                        aptInfoStore.insertAdapter.insert(newAptInfo);
                                                        aptDatabase.setTransactionSuccessful();
                                                    } finally {
                                                        aptDatabase.endTransaction();
                                                    }
                                                } else {
                                                    aptInfo.scenarioGroupNum = llaptScenarioChooseInfo.groupNum;
                                                    String scenarioHex = DataConverter.bytes2Hex(aptScenarios);
                                                    Intrinsics.checkNotNullExpressionValue(scenarioHex, "bytes2Hex(...)");
                                                    aptInfo.scenarioGroupInfo = scenarioHex;
                                                    aptDatabase.assertNotSuspendingTransaction();
                                                    aptDatabase.beginTransaction();
                                                    try {
                                                        aptInfoStore.updateAdapter.handle(aptInfo);
                                                        aptDatabase.setTransactionSuccessful();
                                                    } finally {
                                                        aptDatabase.endTransaction();
                                                    }
                                                }
                                            }
                                        }
                                        hearingSyncManager.clearWaiting();
                                        return;
                                    }
                                    // Indicator 51 only clears the wait in state 520 and stores
                                    // nothing.
                                    int state4 = hearingSyncManager.syncState;
                                    if (state4 != 520) {
                                        return;
                                    }
                                    hearingSyncManager.clearWaiting();
                                    return;
                                }
                                int state5 = hearingSyncManager.syncState;
                                if (state5 != 514) {
                                    return;
                                }
                                hearingSyncManager.clearWaiting();
                                return;
                            }
                            int state6 = hearingSyncManager.syncState;
                            if (state6 != 515) {
                                return;
                            }
                            hearingSyncManager.clearWaiting();
                            return;
                        }
                        int state7 = hearingSyncManager.syncState;
                        if (state7 != 518) {
                            return;
                        }
                        hearingSyncManager.clearWaiting();
                        return;
                    }
                    // Indicator 33 is the only one here that accepts either of two states, 516 or
                    // 517. Every other indicator maps to a single state.
                    int state8 = hearingSyncManager.syncState;
                    if (state8 == 516 || state8 == 517) {
                        hearingSyncManager.clearWaiting();
                    }
                    return;
                }
                // Indicator 32 clears only in state 519.
                int state9 = hearingSyncManager.syncState;
                if (state9 == 519) {
                    hearingSyncManager.clearWaiting();
                }
                return;
            }
            // VpToneTask: indicator 56 in state 514 clears the wait. The task's other state moves
            // come from onStateChanged above.
            case 5: {
                Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
                super.onDeviceInfoChanged(indicator, deviceInfo);
                if (indicator == 56) {
                    VpToneTask vpToneTask = (VpToneTask) target;
                    if (vpToneTask.syncState == 514) {
                        vpToneTask.clearWaiting();
                    }
                }
                return;
            }
            default:
                super.onDeviceInfoChanged(indicator, deviceInfo);
                BaseGarbeTraManager baseGarbeTraManager = (BaseGarbeTraManager) target;
                // The base handler runs first, then notifyResponse() for indicators 2, 11, 12, 13 and 58.
                // notifyDeviceInfoChanged runs last for every indicator, so listeners see the
                // change after d().
                switch (indicator) {
                    case 2: case 58:
                        baseGarbeTraManager.notifyResponse();
                        break;
                    case 11: case 12: case 13:
                        baseGarbeTraManager.notifyResponse();
                        break;
                    default:
                        break;
                }
                // notifyDeviceInfoChanged takes the device info first and the indicator second,
                // the reverse of this callback's parameter order.
                baseGarbeTraManager.notifyDeviceInfoChanged(deviceInfo, indicator);
        }
    }

    /**
     * Stores the device's key-map settings for the current address with the RWS flag false. The
     * rows come from the vendor client's DeviceInfo read at this point. The settings list passed
     * in reaches only the null check and the base handler.
     */
    @Override
    public final void onKeyMapSettingsReported(List<KeyMmiSettings> settings) {
        switch (type) {
            case 3: {
                KeyMapManager keyMapManager = (KeyMapManager) target;
                Intrinsics.checkNotNullParameter(settings, "settings");
                super.onKeyMapSettingsReported(settings);
                KeyMapDao keyMapDao = keyMapManager.keyMapDao;
                try {
                    BluetoothDevice curDevice = keyMapManager.getGarbeTraManager().getCurDevice();
                    if (curDevice != null) {
                        VendorClient vendorClient = keyMapManager.getVendorClient2();
                        Intrinsics.checkNotNull(vendorClient);
                        DeviceInfo deviceInfo = vendorClient.getDeviceInfo();
                        List<KeyMmiSettings> keyMmiSettings = deviceInfo.getKeyMmiSettings();
                        byte[] supportedCallStatus = deviceInfo.getSupportedCallStatus();
                        byte[] supportedClickType = deviceInfo.getSupportedClickType();
                        deviceInfo.getSupportedMmi();
                        String address = curDevice.getAddress();
                        Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                        // When no rows with the false flag exist for this address, the table is
                        // seeded. deleteByType first clears rows of that flag. Then, for every
                        // call status and every click type, three rows are inserted for buds 0, 1
                        // and 2, each with MMI 0 and an empty name. For example, 2 call statuses
                        // and 3 click types give 2 × 3 × 3 = 18 rows. A null or empty array on
                        // either side seeds nothing.
                        List<KeyMapEntity> keyMaps = keyMapDao.queryByAddress(address, false);
                        if (keyMaps.size() <= 0) {
                            ZLogger.v("init keymap database");
                            String address2 = curDevice.getAddress();
                            Intrinsics.checkNotNullExpressionValue(address2, "getAddress(...)");
                            keyMapDao.deleteByType(address2, false);
                            if (supportedCallStatus != null && supportedCallStatus.length != 0) {
                                for (byte b : supportedCallStatus) {
                                    if (supportedClickType != null && supportedClickType.length != 0) {
                                        for (byte b2 : supportedClickType) {
                                            String address3 = curDevice.getAddress();
                                            Intrinsics.checkNotNullExpressionValue(address3, "getAddress(...)");
                                            keyMapDao.insertKeyMap(new KeyMapEntity(address3, false, (byte) 0, b, b2, (byte) 0, ""));
                                            String address4 = curDevice.getAddress();
                                            Intrinsics.checkNotNullExpressionValue(address4, "getAddress(...)");
                                            keyMapDao.insertKeyMap(new KeyMapEntity(address4, false, (byte) 1, b, b2, (byte) 0, ""));
                                            String address5 = curDevice.getAddress();
                                            Intrinsics.checkNotNullExpressionValue(address5, "getAddress(...)");
                                            keyMapDao.insertKeyMap(new KeyMapEntity(address5, false, (byte) 2, b, b2, (byte) 0, ""));
                                        }
                                    }
                                }
                            }
                        }
                        // Each reported setting is then inserted as its own row, with its bud,
                        // scenario, click type and MMI index, whether or not seeding ran just
                        // before.
                        if (keyMmiSettings == null || keyMmiSettings.size() <= 0) {
                            ZLogger.v("no keyMmiSetings exist");
                        } else {
                            for (KeyMmiSettings keyMmiSettings2 : keyMmiSettings) {
                                ZLogger.v(keyMmiSettings2.toString());
                                String address6 = curDevice.getAddress();
                                Intrinsics.checkNotNullExpressionValue(address6, "getAddress(...)");
                                byte bud = keyMmiSettings2.getBud();
                                byte scenario = keyMmiSettings2.getScenario();
                                byte clickType = keyMmiSettings2.getClickType();
                                byte mmiIndex3 = keyMmiSettings2.getMmiIndex();
                                Context context = keyMapManager.context;
                                Intrinsics.checkNotNull(context);
                                Byte mmiIndex2 = keyMmiSettings2.getMmiIndex();
                                Resources resources = context.getResources();
                                String str = "dravoria_support_mmi_%02X";
                                // %02X prints the MMI index as two hex digits; a negative byte is
                                // printed unsigned, so 0x0A gives "dravoria_support_mmi_0A"
                                // and (byte) 0xF0 gives "..._F0".
                                String format = String.format(str, Arrays.copyOf(new Object[]{mmiIndex2}, 1));
                                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                // getIdentifier returns 0 when no string resource has that name,
                                // so an MMI index without a matching resource is stored with the
                                // name "--". context must be non-null, or checkNotNull throws into
                                // the catch below.
                                int identifier = resources.getIdentifier(format, "string", context.getPackageName());
                                String string;
                                if (identifier != 0) {
                                    string = context.getString(identifier);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                } else {
                                    string = "--";
                                }
                                keyMapDao.insertKeyMap(new KeyMapEntity(address6, false, bud, scenario, clickType, mmiIndex3, string));
                            }
                        }
                    }
                } catch (Exception e) {
                    // As in the indicator branches, any exception is only logged and the state
                    // check below still runs.
                    ZLogger.w(e.toString());
                }
                // onKeyMapSettingsReported pairs with state 534. When the state does not match,
                // the report is new data and notifyDataChanged() tells the listener instead.
                if (keyMapManager.syncState != 534) {
                    keyMapManager.notifyDataChanged();
                    break;
                } else {
                    keyMapManager.clearWaiting();
                    break;
                }
            }
            default:
                super.onKeyMapSettingsReported(settings);
                break;
        }
    }

    /**
     * Same steps as onKeyMapSettingsReported, but for the RWS settings. Rows carry true for the
     * RWS flag, the list comes from getRwsKeyMmiSettings(), and the paired state is 535, which a
     * failed opcode 60 also clears.
     */
    @Override
    public final void onRwsKeyMapSettingsReported(List<KeyMmiSettings> settings) {
        switch (type) {
            case 3: {
                KeyMapManager keyMapManager = (KeyMapManager) target;
                Intrinsics.checkNotNullParameter(settings, "settings");
                super.onRwsKeyMapSettingsReported(settings);
                KeyMapDao keyMapDao = keyMapManager.keyMapDao;
                try {
                    BluetoothDevice curDevice = keyMapManager.getGarbeTraManager().getCurDevice();
                    if (curDevice != null) {
                        VendorClient vendorClient = keyMapManager.getVendorClient2();
                        Intrinsics.checkNotNull(vendorClient);
                        DeviceInfo deviceInfo = vendorClient.getDeviceInfo();
                        List<KeyMmiSettings> rwsKeyMmiSettings = deviceInfo.getRwsKeyMmiSettings();
                        byte[] supportedCallStatus = deviceInfo.getSupportedCallStatus();
                        byte[] supportedClickType = deviceInfo.getSupportedClickType();
                        deviceInfo.getSupportedMmi();
                        String address = curDevice.getAddress();
                        Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                        List<KeyMapEntity> keyMaps = keyMapDao.queryByAddress(address, true);
                        // Seeding here passes true to queryByAddress and deleteByType, where the
                        // non-RWS path passes false. The grid of call statuses × click types ×
                        // buds 0 to 2 is built the same way.
                        if (keyMaps.size() <= 0) {
                            ZLogger.v("init rws keymap database");
                            String address2 = curDevice.getAddress();
                            Intrinsics.checkNotNullExpressionValue(address2, "getAddress(...)");
                            keyMapDao.deleteByType(address2, true);
                            if (supportedCallStatus != null && supportedCallStatus.length != 0) {
                                for (byte b : supportedCallStatus) {
                                    if (supportedClickType != null && supportedClickType.length != 0) {
                                        for (byte b2 : supportedClickType) {
                                            String address3 = curDevice.getAddress();
                                            Intrinsics.checkNotNullExpressionValue(address3, "getAddress(...)");
                                            keyMapDao.insertKeyMap(new KeyMapEntity(address3, true, (byte) 0, b, b2, (byte) 0, ""));
                                            String address4 = curDevice.getAddress();
                                            Intrinsics.checkNotNullExpressionValue(address4, "getAddress(...)");
                                            keyMapDao.insertKeyMap(new KeyMapEntity(address4, true, (byte) 1, b, b2, (byte) 0, ""));
                                            String address5 = curDevice.getAddress();
                                            Intrinsics.checkNotNullExpressionValue(address5, "getAddress(...)");
                                            keyMapDao.insertKeyMap(new KeyMapEntity(address5, true, (byte) 2, b, b2, (byte) 0, ""));
                                        }
                                    }
                                }
                            }
                        }
                        if (rwsKeyMmiSettings == null || rwsKeyMmiSettings.size() <= 0) {
                            ZLogger.v("no rws keyMmiSetings exist");
                        } else {
                            for (KeyMmiSettings keyMmiSettings : rwsKeyMmiSettings) {
                                ZLogger.v(keyMmiSettings.toString());
                                String address6 = curDevice.getAddress();
                                Intrinsics.checkNotNullExpressionValue(address6, "getAddress(...)");
                                byte bud = keyMmiSettings.getBud();
                                byte scenario = keyMmiSettings.getScenario();
                                byte clickType = keyMmiSettings.getClickType();
                                byte mmiIndex3 = keyMmiSettings.getMmiIndex();
                                Context context = keyMapManager.context;
                                Intrinsics.checkNotNull(context);
                                Byte mmiIndex2 = keyMmiSettings.getMmiIndex();
                                Resources resources = context.getResources();
                                String str = "dravoria_support_mmi_%02X";
                                String format = String.format(str, Arrays.copyOf(new Object[]{mmiIndex2}, 1));
                                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                int identifier = resources.getIdentifier(format, "string", context.getPackageName());
                                String string;
                                if (identifier != 0) {
                                    string = context.getString(identifier);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                } else {
                                    string = "--";
                                }
                                // Each RWS row's name comes from the same string resource lookup,
                                // with "--" when no resource exists.
                                keyMapDao.insertKeyMap(new KeyMapEntity(address6, true, bud, scenario, clickType, mmiIndex3, string));
                            }
                        }
                    }
                } catch (Exception e) {
                    ZLogger.w(e.toString());
                }
                // Outside state 535 the report counts as new data, and notifyDataChanged() tells
                // the listener instead of clearWaiting().
                if (keyMapManager.syncState != 535) {
                    keyMapManager.notifyDataChanged();
                    break;
                } else {
                    keyMapManager.clearWaiting();
                    break;
                }
            }
            // Types other than 3 run only the base handler for either key-map report.
            default:
                super.onRwsKeyMapSettingsReported(settings);
                break;
        }
    }
}
