/*
 * Runs the EQ download and write-back procedure for one device session. processSyncProcedure first
 * checks that sync is allowed and that the device answers a basic-info query. It then picks one of
 * two download paths by whether the device supports EQ persistence: that path calls syncEqIndexes
 * once per supported mode, while the other syncs voice EQ and then fetches the active mode entry
 * by entry. Both paths need the current device, plus stored status and device-info rows for its
 * address, and skip every download if any of them is missing. Afterwards, the eqEnabled flag set
 * by the entry index report handler decides whether the selected normal and voice entries are
 * written back.
 */
package eq.sync;

import kotlin.jvm.internal.Intrinsics;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import app.eq.base.EqSessionBase;

import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.core.logger.ZLogger;

import app.dravoria.entity.DeviceInfoDao;
import app.dravoria.entity.DeviceInfoEntity;

import app.eq.EqIndexEntity;
import app.eq.EqIndexStatusEntity;

import app.equalizer.EqReportCallback;

import factory.AptEqSyncManagerFactory;

import app.vendor.VendorResponse;

import app.eq.session.EqSyncManager;

import app.fragment.util.MiscUtils;

/**
 * Downloads EQ entries per mode from the device, then writes the selected entries back if a report
 * left eqEnabled set.
 */
public final class SpkEqSync extends EqSessionBase {

    /**
     * Volatile, so a reference written by one thread is seen by others without locking.
     */
    public static volatile SpkEqSync instance;
    public static final AptEqSyncManagerFactory version;

    static {
        // getState on this object supplies the state set just before each write-back in
        // processSyncProcedure.
        version = new AptEqSyncManagerFactory(27, 0);
    }

    public SpkEqSync(Context context) {
        super(context);
        // The callback is registered only when eqModelClient exists; without it no entry index
        // reports reach this session.
        EqReportCallback eqEntryIndexCallback = new EqReportCallback(this, 3);
        if (this.eqModelClient != null) {
            this.eqModelClient.registerCallback(eqEntryIndexCallback);
        }
    }

    @Override
    public final String getTag() {
        return "EQ2";
    }

    @Override
    public final boolean processSyncProcedure() {
        // Returns false without touching state when sync is not allowed; true is returned on every
        // path that gets past the basic-info query.
        if (!this.isSyncAllowed()) {
            return false;
        }

        // The state is set and waiting is raised before the device query, so the session counts as
        // busy while it runs.
        setState(514);
        this.waiting = true;

        EqModelClient client = this.refreshEqModelClient();
        // Throws if no model client can be obtained, so the query below always has a client.
        Intrinsics.checkNotNull(client);
        VendorResponse vendorResponse = client.queryBasicInfo(0);
        Intrinsics.checkNotNullExpressionValue(vendorResponse, "queryBasicInfo(...)");
        // A non-zero status marks the session aborted and ends the procedure with false before
        // anything is downloaded.
        if (vendorResponse.status != 0) {
            aborted = true;
            MiscUtils.logWarnString(new StringBuilder("queryBasicInfo failed: "), vendorResponse.message);
            return false;
        }
        // Waits for the sync thread before device info is read to choose the download path.
        awaitSyncThread();

        DeviceInfo info2 = getGarbeTraManager().getDeviceInfo();
        // A null DeviceInfo counts as no persistence support and selects the second download path.
        boolean eqPersistenceSupported = info2 != null && info2.isEqPersistenceSupported();


        DeviceInfoDao deviceInfoDao = this.dravoRiaDao;

        BluetoothDevice curDevice;

        if (eqPersistenceSupported) {
            curDevice = getGarbeTraManager().getCurDevice();
            if (curDevice != null && this.deviceEqDao != null) {
                String address = curDevice.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                EqIndexStatusEntity status = this.deviceEqDao.findByAddressInternal(address);
                // Status and device-info rows must both exist for this address; otherwise this
                // path downloads nothing but still reaches the write-back step.
                if (status != null && deviceInfoDao != null) {
                    address = curDevice.getAddress();
                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                    DeviceInfoEntity devInfoEntity = deviceInfoDao.findByAddress(address);
                    if (devInfoEntity != null) {
                        // When the stored data is not marked complete, every sync call below
                        // forces a download even of entries already saved.
                        boolean dataSyncCompleted = devInfoEntity.dataSyncCompleted;
                        ZLogger.d("downloadEqIndexParamsV2 dataSyncCompleted = " + dataSyncCompleted);

                        this.setState(515);

                        DeviceInfo deviceInfo = this.getGarbeTraManager().getDeviceInfo();
                        // Gaming EQ is synced only when the device supports both gaming mode and
                        // gaming mode EQ.
                        boolean isGamingModeEqSupport = deviceInfo != null && deviceInfo.isGamingModeEqSupported() && deviceInfo.isGamingModeSupported();
                        if (isGamingModeEqSupport) {
                            int gamingEqEntryNumber = status.gamingModeEqEntryNumber;
                            int spkEqSaveNumber = status.spkEqSaveNumber;
                            // Modes are synced in a fixed order: gaming as 1, ANC as 2, voice as
                            // 4, and normal as 0 last; each uses the same save number from the
                            // status row.
                            this.syncEqIndexes(1, gamingEqEntryNumber, spkEqSaveNumber, !dataSyncCompleted);
                        }

                        DeviceInfo ancDeviceInfo = this.getGarbeTraManager().getDeviceInfo();
                        if (ancDeviceInfo != null && ancDeviceInfo.isAncEqConfigureSupported()) {
                            int ancEqEntryNumber = status.spkAncEqEntryNumber;
                            int spkEqSaveNumber = status.spkEqSaveNumber;
                            this.syncEqIndexes(2, ancEqEntryNumber, spkEqSaveNumber, !dataSyncCompleted);
                        }

                        if (this.isVoiceEqSupported()) {
                            int voiceEqEntryNumber = status.spkVoiceEqEntryNumber;
                            int spkEqSaveNumber = status.spkEqSaveNumber;
                            this.syncEqIndexes(4, voiceEqEntryNumber, spkEqSaveNumber, !dataSyncCompleted);
                        }

                        // always sync normal EQ
                        int eqEntryNumber = status.eqEntryNumber;
                        int spkEqSaveNumber = status.spkEqSaveNumber;
                        this.syncEqIndexes(0, eqEntryNumber, spkEqSaveNumber, !dataSyncCompleted);
                    }
                }
            }
        } else {
            curDevice = getGarbeTraManager().getCurDevice();
            if (curDevice != null && this.deviceEqDao != null) {
                String address = curDevice.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                EqIndexStatusEntity status = this.deviceEqDao.findByAddressInternal(address);
                if (status != null && deviceInfoDao != null) {
                    address = curDevice.getAddress();
                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                    DeviceInfoEntity devInfoEntity = deviceInfoDao.findByAddress(address);
                    if (devInfoEntity != null) {
                        boolean dataSyncCompleted = devInfoEntity.dataSyncCompleted;
                        ZLogger.d("downloadEqIndexParamsV1 dataSyncCompleted = " + dataSyncCompleted);

                        // Voice EQ
                        if (this.isVoiceEqSupported()) {
                            int voiceEqEntryNumber = status.spkVoiceEqEntryNumber;
                            int spkEqSaveNumber = status.spkEqSaveNumber;
                            this.syncEqIndexes(4, voiceEqEntryNumber, spkEqSaveNumber, !dataSyncCompleted);
                        }

                        // active EQ mode, downloaded as a whole without per-bud split
                        int eqMode = this.getActiveEqMode();
                        // The entry count comes from the session for the active mode, not from the
                        // status row used by the other path.
                        int eqEntryNumber = this.getEqEntryNumber(eqMode);
                        ZLogger.v(MiscUtils.buildMessage("eqMode=", eqMode, ", eqEntryNumber=", eqEntryNumber, ", syncData =").append(status)
                                .append(".syncData").toString());
                        if (eqEntryNumber > 0) {
                            this.setState(515);
                            // Each entry is fetched with 2 as the first argument, the same value
                            // syncEqIndexes passes when the device has no separate-bud support.
                            for (int index = 0; index < eqEntryNumber; index++) {
                                EqIndexEntity eqIndex = this.findEqIndexEntity(0, eqMode, index);
                                if (eqIndex != null && !TextUtils.isEmpty(eqIndex.defaultEqData)) {
                                    ZLogger.v("eq index has already saved, " + eqIndex);
                                    // A saved entry is skipped only once data sync is complete;
                                    // for example, with 3 entries, completed data and entry 0
                                    // saved, entry 0 is skipped, entry 1 is fetched, and if that
                                    // fetch fails the loop stops before entry 2.
                                    if (dataSyncCompleted) {
                                        continue;
                                    }
                                }
                                if (!this.fetchEqIndexParameter(2, eqMode, index)) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }



        if (eqEnabled) {
            // Cleared before anything else, so a later run writes back only if a new report sets
            // the flag again.
            eqEnabled = false;
            if (!this.isSyncAllowed()) {
                // If sync stopped being allowed during the download, the procedure still reports
                // success but writes nothing.
                return true;
            }

            DeviceInfo deviceInfo = this.getGarbeTraManager().getDeviceInfo();
            EqIndexEntity selectedNormalMode = this.getCurrentEqIndexEntity(this.getActiveEqMode());

            // write selected eq
            if (selectedNormalMode != null) {
                // Devices with separate-bud EQ write each bud with 0 and 1; others write the entry
                // once with 2.
                boolean doSpkModel = deviceInfo != null && deviceInfo.isSpkEqSeparateBudSupported();
                if (doSpkModel) {
                    boolean pendding0 = EqSyncManager.hasValidEqData(0, selectedNormalMode);
                    boolean pendding1 = EqSyncManager.hasValidEqData(1, selectedNormalMode);

                    // When either bud has valid data, both buds are written, even if only one of
                    // them has changes.
                    if (pendding0 || pendding1) {
                        setState(version.getState());
                        applyEqParameter(0, selectedNormalMode, true);
                        applyEqParameter(1, selectedNormalMode, true);
                    } else {
                        ZLogger.v("spk eq parameter has no changes, no need to change index while sync");
                    }
                } else {
                    // The pending-data check decides whether the entry is written at all; an
                    // unchanged entry only produces a log line.
                    boolean pendding2 = EqSyncManager.hasPendingEqData(selectedNormalMode);

                    if (pendding2) {
                        setState(version.getState());
                        applyEqParameter(2, selectedNormalMode, true);
                    } else {
                        ZLogger.v("spk eq parameter has no changes, no need to change index while sync");
                    }
                }
            }

            // write selected voice eq
            if (this.isVoiceEqSupported()) {
                // Voice EQ is written back by the same rules, using the current entry of mode 4.
                EqIndexEntity selectedVoiceMode = this.getCurrentEqIndexEntity(4);
                if (selectedVoiceMode != null) {
                    boolean doSpkModel = deviceInfo != null && deviceInfo.isSpkEqSeparateBudSupported();
                    if (doSpkModel) {
                        boolean pendding0 = EqSyncManager.hasValidEqData(0, selectedVoiceMode);
                        boolean pendding1 = EqSyncManager.hasValidEqData(1, selectedVoiceMode);

                        if (pendding0 || pendding1) {
                            setState(version.getState());
                            applyEqParameter(0, selectedVoiceMode, true);
                            applyEqParameter(1, selectedVoiceMode, true);
                        } else {
                            ZLogger.v("spk eq parameter has no changes, no need to change index while sync");
                        }
                    } else {
                        boolean pendding2 = EqSyncManager.hasPendingEqData(selectedVoiceMode);

                        if (pendding2) {
                            setState(version.getState());
                            applyEqParameter(2, selectedVoiceMode, true);
                        } else {
                            ZLogger.v("voice eq parameter has no changes, no need to change index while sync");
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Downloads up to eqEntryNumber entries of one mode and does nothing when the count is zero or
     * negative. Entries below saveNumber are always fetched. A higher entry is skipped when it is
     * already saved with non-empty default data, unless useForce is set. For example, with 4
     * entries, saveNumber 2 and useForce false, entries 0 and 1 are fetched, entry 2 is skipped if
     * saved, and entry 3 is fetched if not. Any failed fetch ends the whole loop.
     */
    public final void syncEqIndexes(int eqMode, int eqEntryNumber, int saveNumber, boolean useForce) {
        if (eqEntryNumber > 0) {
            for (int j = 0; j < eqEntryNumber; j++) {
                // entries below the save number are always downloaded again
                boolean dataExist = true;
                if (j < saveNumber) {
                    dataExist = false;
                }

                if (dataExist) {
                    EqIndexEntity devEnt = this.findEqIndexEntity(0, eqMode, j);
                    if (devEnt != null) {
                        String defaultEqData = devEnt.defaultEqData;
                        if (!TextUtils.isEmpty(defaultEqData)) {
                            ZLogger.v("eq index has already saved, " + devEnt);
                            if (!useForce) {
                                continue;
                            }
                        }
                    }
                }

                DeviceInfo deviceInfo;
                // Device info is read again for each entry, so a bud that connects or drops during
                // the loop is seen at the next entry.
                boolean isSpkModel = (deviceInfo = this.getGarbeTraManager().getDeviceInfo()) != null && deviceInfo.isSpkEqSeparateBudSupported();
                if (isSpkModel) {
                    boolean budConnected = false;
                    DeviceInfo lef;
                    if ((lef = this.getGarbeTraManager().getDeviceInfo()) != null) {
                        RwsInfo lef2 = lef.wrapperRwsInfo();
                        // In an RWS pair, the left bud is fetched only if it is connected; a
                        // device that is not RWS counts as connected, and missing device info
                        // leaves the flag false.
                        if (lef2.isRws) {
                            budConnected = lef2.leftConnected;
                        } else {
                            budConnected = true;
                        }
                    }

                    // A failed left fetch ends the loop, so the right bud of that entry and all
                    // later entries are not fetched.
                    if (budConnected && !this.fetchEqIndexParameter(0, eqMode, j)) {
                        break;
                    }

                    DeviceInfo rig;
                    if ((rig = this.getGarbeTraManager().getDeviceInfo()) != null) {
                        RwsInfo rig2 = rig.wrapperRwsInfo();
                        // The right bud follows the same rule as the left and is fetched with 1,
                        // while the left uses 0.
                        if (rig2.isRws) {
                            budConnected = rig2.rightConnected;
                        } else {
                            budConnected = true;
                        }
                    } else {
                        budConnected = false;
                    }

                    if (budConnected && !this.fetchEqIndexParameter(1, eqMode, j)) {
                        break;
                    }
                } else if (!this.fetchEqIndexParameter(2, eqMode, j)) {
                    break;
                }
            }
        }
    }

}
