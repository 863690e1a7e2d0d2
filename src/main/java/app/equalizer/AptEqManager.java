/*
 * Fetches the device's APT-mode EQ entries into local storage and sends the active entry's
 * parameters back to the device. processSyncProcedure first queries basic info. It then reads the
 * status row stored for the current device address to learn how many entries exist and how many
 * are saved. Each entry is fetched through syncEqParameter, per bud when the device reports
 * separate bud settings. Each device request sets waiting, then calls awaitSyncThread on success
 * or sets aborted on failure. AptEqSyncJob drives getActiveEqIndex and applyEqIndexChange from
 * index-change events, and uses eqEnabled to defer applying the active entry until
 * processSyncProcedure runs.
 */
package app.equalizer;

import kotlin.jvm.internal.Intrinsics;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.GetEqIndexParameterReq;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.core.logger.ZLogger;

import app.garbetra.callbacks.DravoRiaProfile;
import app.eq.EqIndexDao2;
import app.eq.EqIndexEntity;
import app.eq.EqIndexStatusEntity;
import app.eq.session.EqEventCallback;
import app.eq.session.EqSyncManager;
import app.fragment.util.MiscUtils;
import factory.AptEqSyncManagerFactory;
import app.sync.SyncCallback;

import java.util.Arrays;

public final class AptEqManager extends EqSyncManager {
    public static volatile AptEqManager instance;
    public static final AptEqSyncManagerFactory defaultParams;

    public AptEqManager(Context context) {
        super(context);
        // The report callback is attached only when the base class already holds an eqModelClient;
        // with a null client, registration is skipped without error.
        EqReportCallback modelCallback = new EqReportCallback(this, 0);
        DravoRiaProfile eqModelClient = this.eqModelClient;
        if (eqModelClient != null) {
            eqModelClient.registerCallback(modelCallback);
        }

    }

    /**
     * Sends an EQ entry's parameters to the device, or records only the index when the entry has
     * no parameter data. With bud settings supported, data for bud 0 or bud 1 sends the entry to
     * both buds; otherwise pending data sends it as bud 2. The enabled flag decides whether an
     * entry without parameter data is written back through applyEqIndexEntity.
     */
    public static final void applyEqIndexChange(AptEqManager manager, EqIndexEntity entity, boolean enabled) {
        DeviceInfo activeInfo = manager.getGarbeTraManager().getDeviceInfo();
        if (activeInfo != null && activeInfo.isAptEqBudSettingsSupported()) {
            if (EqSyncManager.hasValidEqData(0, entity) || EqSyncManager.hasValidEqData(1, entity)) {
                // The bud 0 result is not checked; only a true result from bud 1 ends the method
                // before the callback step.
                manager.applyEqParameter(0, entity, false);
                if (manager.applyEqParameter(1, entity, false)) {
                    return;
                }
            } else {
                ZLogger.v("eq index changed, with no parameter changed");
                if (enabled) {
                    EqSyncManager.applyEqIndexEntity(entity);
                }
            }
        } else if (EqSyncManager.hasPendingEqData(entity)) {
            // Without bud settings, the whole entry goes out as bud 2 in a single call.
            if (manager.applyEqParameter(2, entity, false)) {
                return;
            }
        } else {
            ZLogger.v("eq index changed, with no parameter changed");
            if (enabled) {
                EqSyncManager.applyEqIndexEntity(entity);
            }
        }

        // Reached when nothing was sent or a send returned false, so an EqEventCallback still
        // hears that the entry index changed; other callback types are not notified.
        SyncCallback callback = manager.callback;
        if (callback == null) {
            return;
        }

        if (callback instanceof EqEventCallback) {
            ((EqEventCallback)callback).onEqEntryIndexChanged();
        }

    }

    @Override
    public final String getTag() {
        return "AptEq";
    }

    @Override
    public final boolean processSyncProcedure() {
        // isSyncAllowed is checked again before each request, so a sync stopped midway returns
        // false without fetching further entries.
        if (!this.isSyncAllowed()) {
            return false;
        } else {
            // State 514 covers the basic-info query. awaitSyncThread is called only after the
            // reply status is 0.
            this.setState(514);
            this.waiting = true;
            EqModelClient client = this.refreshEqModelClient();
            // checkNotNull throws if refreshEqModelClient returns null, so a model client must
            // exist by this point.
            Intrinsics.checkNotNull(client);
            app.vendor.VendorResponse response = client.queryBasicInfo(1);
            Intrinsics.checkNotNullExpressionValue(response, "queryBasicInfo(...)");
            if (response.status == 0) {
                this.awaitSyncThread();
                BluetoothDevice device = this.getGarbeTraManager().getCurDevice();
                if (device == null) {
                    return false;
                } else {
                    EqIndexDao2 deviceEqDao = this.deviceEqDao;
                    if (deviceEqDao != null) {
                        String address = device.getAddress();
                        Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                        // Entry counts come from the status row stored for the current device
                        // address; a missing device, DAO or row makes the sync return false.
                        EqIndexStatusEntity eqIndexStatusEntity = deviceEqDao.findByAddressInternal(address);
                        if (eqIndexStatusEntity != null) {
                            int eqSaveNumber = eqIndexStatusEntity.micEqSaveNumber;
                            int eqEntryNumber = eqIndexStatusEntity.micAptModeEqEntryNumber;
                            ZLogger.v("eqMode=0, eqEntryNumber=" + eqEntryNumber + ", eqSaveNumber=" + eqSaveNumber);
                            // With zero entries the loop is skipped, state 515 is never set, and
                            // only the eqEnabled step below runs.
                            if (eqEntryNumber > 0) {
                                this.setState(515);

                                // Example with eqEntryNumber=3 and eqSaveNumber=1 on a device with
                                // bud settings: index 0 is fetched for bud 0 and bud 1. Indexes 1
                                // and 2 are fetched as bud 2 unless a cached entry with
                                // defaultEqData exists. Any failed fetch returns false at once.
                                for(int index = 0; index < eqEntryNumber; ++index) {
                                    if (!this.isSyncAllowed()) {
                                        return false;
                                    }

                                    // Saved entries are read per bud when the device keeps separate bud settings.
                                    if (index < eqSaveNumber) {
                                        DeviceInfo deviceInfo = this.getGarbeTraManager().getDeviceInfo();
                                        if (deviceInfo == null ? false : deviceInfo.isAptEqBudSettingsSupported()) {
                                            DeviceInfo firstBudInfo = this.getGarbeTraManager().getDeviceInfo();
                                            boolean connected;
                                            // A null DeviceInfo counts as not connected, so that
                                            // bud is skipped and the loop goes on.
                                            if (firstBudInfo == null) {
                                                connected = false;
                                            } else {
                                                RwsInfo info = firstBudInfo.wrapperRwsInfo();
                                                // When isRws is false the bud counts as connected
                                                // whatever the left flag says; bud 1 below follows
                                                // the same rule with rightConnected.
                                                connected = info.isRws ? info.leftConnected : true;
                                            }
                                            if (connected && !this.syncEqParameter(0, index)) {
                                                return false;
                                            }

                                            DeviceInfo secondBudInfo = this.getGarbeTraManager().getDeviceInfo();
                                            boolean secondConnected;
                                            if (secondBudInfo == null) {
                                                secondConnected = false;
                                            } else {
                                                RwsInfo info = secondBudInfo.wrapperRwsInfo();
                                                secondConnected = info.isRws ? info.rightConnected : true;
                                            }
                                            if (secondConnected && !this.syncEqParameter(1, index)) {
                                                return false;
                                            }
                                            continue;
                                        }
                                    }

                                    // Unsaved entries, or all entries without bud settings, are
                                    // fetched as bud 2 only when no cached copy with defaultEqData
                                    // exists, so entries already stored are not requested again.
                                    EqIndexEntity eqIndexEntity = this.findEqIndexEntity(1, 0, index);
                                    if (eqIndexEntity != null && !TextUtils.isEmpty(eqIndexEntity.defaultEqData)) {
                                        ZLogger.v("eq index has already save, " + eqIndexEntity);
                                    } else if (!this.syncEqParameter(2, index)) {
                                        return false;
                                    }
                                }
                            }

                            // eqEnabled is cleared before applying, so one raised flag sends the
                            // active entry at most once. The apply calls pass true, and their
                            // results do not change the return value.
                            if (this.eqEnabled) {
                                this.eqEnabled = false;
                                EqIndexEntity eqIndexEntity = this.getActiveEqIndex();
                                if (eqIndexEntity == null) {
                                    ZLogger.v("no active apt EqIndex exist");
                                } else if (this.isSyncAllowed()) {
                                    DeviceInfo activeInfo = this.getGarbeTraManager().getDeviceInfo();
                                    if (activeInfo != null && activeInfo.isAptEqBudSettingsSupported()) {
                                        if (!EqSyncManager.hasValidEqData(0, eqIndexEntity) && !EqSyncManager.hasValidEqData(1, eqIndexEntity)) {
                                            ZLogger.v("parameter has no changes, no need to change index while sync");
                                        } else {
                                            this.setState(516);
                                            this.applyEqParameter(0, eqIndexEntity, true);
                                            this.applyEqParameter(1, eqIndexEntity, true);
                                        }
                                    } else if (EqSyncManager.hasPendingEqData(eqIndexEntity)) {
                                        this.setState(516);
                                        this.applyEqParameter(2, eqIndexEntity, true);
                                    } else {
                                        ZLogger.v("parameter has no changes, no need to change index while sync");
                                    }
                                }
                            }

                            // True means the fetch loop finished, even if no active entry existed
                            // or nothing was sent.
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                this.aborted = true;
                MiscUtils.logWarnString(new StringBuilder("queryBasicInfo(MIC_SW_EQ) failed: "), response.message);
                return false;
            }
        }
    }

    /**
     * Requests one entry's parameters with eqType 1 and eqMode 0 for the given bud: callers pass 0
     * or 1 per bud and 2 without bud settings. Returns true only when the request status is 0 and
     * awaitSyncThread has returned.
     */
    public final boolean syncEqParameter(int bud, int eqEntryIndex) {
        if (!this.isSyncAllowed()) {
            return false;
        } else {
            ZLogger.d(">> getEqIndexParameter:bud=" + bud + ", eqType=1, eqMode=0, index=" + eqEntryIndex);
            this.waiting = true;
            GetEqIndexParameterReq getEqIndexParameterReq = (new GetEqIndexParameterReq.Builder(1, 0, eqEntryIndex)).eqBud(bud).build();
            Intrinsics.checkNotNullExpressionValue(getEqIndexParameterReq, "build(...)");
            EqModelClient client = this.refreshEqModelClient();
            Intrinsics.checkNotNull(client);
            app.vendor.VendorResponse response = client.getEqIndexParameter(getEqIndexParameterReq);
            if (response.status == 0) {
                this.awaitSyncThread();
                return true;
            } else {
                // A rejected request sets aborted, and the false result stops the caller's fetch
                // loop.
                this.aborted = true;
                MiscUtils.logWarnString(new StringBuilder("getEqIndexParameter failed: "), response.message);
                return false;
            }
        }
    }

    /**
     * Returns the stored entry the device marks as active in APT mode, looked up by
     * micAptModeEqEntryIndex with type 1 and mode 0, the same keys syncEqParameter uses. Returns
     * null when there is no device, DAO or status row, or when APT EQ is unsupported or disabled.
     */
    public final EqIndexEntity getActiveEqIndex() {
        BluetoothDevice device = this.getGarbeTraManager().getCurDevice();
        if (device == null) {
            return null;
        } else {
            EqIndexDao2 deviceEqDao = this.deviceEqDao;
            if (deviceEqDao != null) {
                String address = device.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                EqIndexStatusEntity eqIndexStatusEntity = deviceEqDao.findByAddressInternal(address);
                if (eqIndexStatusEntity != null) {
                    // The status is logged before the support checks, so a null result can be
                    // traced in the log.
                    Object[] args = new Object[]{Boolean.valueOf(this.isAptEqSupported()), Boolean.valueOf(this.isAptEnabled()), eqIndexStatusEntity.toString()};
                    String message = String.format("isAptEqSupported=%b, isAptEnabled=%b, eqIndexStatusEntity=%s", Arrays.copyOf(args, args.length));
                    Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                    ZLogger.v(message);
                    if (this.isAptEqSupported() && this.isAptEnabled()) {
                        String activeAddress = device.getAddress();
                        Intrinsics.checkNotNullExpressionValue(activeAddress, "getAddress(...)");
                        int eqIndex = eqIndexStatusEntity.micAptModeEqEntryIndex;
                        return this.eqIndexDao.findEqIndex(activeAddress, 1, 0, eqIndex);
                    }
                }
            }

            return null;
        }
    }

    static {
        // defaultParams is built once, when the class loads.
        defaultParams = new AptEqSyncManagerFactory(24, 0);
    }
}
