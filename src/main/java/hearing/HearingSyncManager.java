/*
 * Reads a connected hearing device's listening-mode, APT and ANC settings through a BeeProManager,
 * one request at a time, and keeps DAOs for stored APT and ANC records. The constructor registers
 * two callbacks with the manager and opens both Room databases. processSyncProcedure walks a fixed
 * chain of steps, most gated by a DeviceInfo feature flag. Each step sets a state code, sets
 * waiting, sends a vendor request and calls awaitSyncThread on a zero status. A disallowed or
 * failed step makes the whole procedure return false at once. The two scenario-group steps skip
 * the request when the current device's stored record already has scenarioGroupInfo.
 */
package hearing;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import app.anc.database.AncInfoDao;
import app.anc.database.AncInfoEntity;
import app.apt.entity.AptInfoDao;
import app.apt.entity.AptInfoDatabaseHelper;
import app.apt.entity.AptInfoEntity;
import app.garbetra.callbacks.DravoRiaProfile;
import app.vendor.VendorClient;
import app.callback.ProxyCallback;
import app.callback.ManagerCallback;
import kotlin.jvm.internal.Intrinsics;
import app.command.CommandRequest;
import app.fragment.util.MiscUtils;
import app.log.LogUtil;
import app.command.RegisterModelCommand;
import app.vendor.VendorResponse;
import app.sync.SyncBase;

import jaldetix.command.GetJaldeTixInfoReq;

import com.realsil.sample.audioconnect.hearing.anc.database.AncInfoRoomDatabase;
import com.realsil.sample.dravoria.hearing.apt.database.AptInfoRoomDatabase;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.logger.ZLogger;

import durian.protocol.DurianCommandReq;

public final class HearingSyncManager extends SyncBase {

    public static volatile HearingSyncManager instance;

    /**
     * Field initializers run before the constructor body, so both callbacks exist when the
     * constructor calls getGarbeTraManager and registers them.
     */
    public final ProxyCallback vendorCallback = new ProxyCallback(4, this);
    public final ManagerCallback managerCallback = new ManagerCallback(3, this);
    public final AptInfoDao aptInfoStore;
    public final AncInfoDao ancInfoStore;

    public HearingSyncManager(Context context) {
        // Stores the application context rather than the caller's, so the manager and the
        // databases it opens are not bound to a shorter-lived context.
        this.context = context.getApplicationContext();
        // Called here so the manager is created and both callbacks are registered during
        // construction, before any sync runs.
        getGarbeTraManager();
        AptInfoDatabaseHelper aptInfoDbHelper = AptInfoRoomDatabase.databaseHelper;
        Context context2 = this.context;
        // Double-checked locking: a cheap unsynchronized read first, then a second read under the
        // helper's lock. Two threads that both see null cannot each build a database; the later
        // one reuses the instance stored by the first.
        AptInfoRoomDatabase instance_ = AptInfoRoomDatabase.instance;
        if (instance_ == null) {
            synchronized (aptInfoDbHelper) {
                instance_ = AptInfoRoomDatabase.instance;
                if (instance_ == null) {
                    Intrinsics.checkNotNull(context2);
                    Context applicationContext = context2.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    instance_ = (AptInfoRoomDatabase) Room.databaseBuilder(applicationContext, AptInfoRoomDatabase.class, "dravoria_apt_database_2").build();
                    // Published before the lock is released, so later constructors take the fast
                    // path at the first read.
                    AptInfoRoomDatabase.instance = instance_;
                }
            }
        }
        this.aptInfoStore = instance_.aptInfoDao();
        // The ANC database is obtained through its helper's getDatabase instead of the inline
        // locking used for APT above.
        this.ancInfoStore = AncInfoRoomDatabase.databaseHelper.getDatabase(this.context).ancInfoDao();
    }

    /**
     * Fetches the manager lazily. The callbacks are registered only on the call that finds
     * garbeTraManager null, so repeated calls do not register them again.
     */
    public final BeeProManager getGarbeTraManager() {
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(context);
            Intrinsics.checkNotNull(garbeTraManager);
            garbeTraManager.addManagerCallback(managerCallback);
            Intrinsics.checkNotNull(garbeTraManager);
            garbeTraManager.registerVendorModelCallback(vendorCallback);
        }
        // Intrinsics.checkNotNull throws NullPointerException on null, so callers never receive a
        // null manager.
        Intrinsics.checkNotNull(garbeTraManager);
        return garbeTraManager;
    }

    @Override
    public final String getTag() {
        return "Hearing";
    }

    @Override
    public final boolean processSyncProcedure() {
        VendorResponse decoded;
        boolean isOk;
        ZLogger.v(getGarbeTraManager().getDeviceInfo().toString());
        // Read once and reused for every feature check below. Only the JaldeTix version is re-read
        // from the manager later.
        DeviceInfo deviceInfo = getGarbeTraManager().getDeviceInfo();
        // Unsupported devices skip this step entirely and continue to the next one; supported
        // devices must complete it.
        if (deviceInfo.isListeningModeCycleSupported()) {
            isOk = false;
            if (isSyncAllowed()) {
                ZLogger.v("pending to queryListeningModeCycle ...");
                // Shared step pattern: set the state code, mark waiting, then send. A zero status
                // calls awaitSyncThread and sets isOk. A nonzero status sets aborted, logs the
                // message and leaves isOk false, so the method returns false.
                setState(514);
                waiting = true;
                VendorResponse queryListeningModeCycle = getGarbeTraManager().getVendorClient().getListeningModeCycle();
                if (queryListeningModeCycle.status != 0) {
                    aborted = true;
                    MiscUtils.logWarnString(new StringBuilder("getListeningModeCycle failed: "), queryListeningModeCycle.message);
                } else {
                    awaitSyncThread();
                    isOk = true;
                }
            }
            if (!isOk) {
                return false;
            }
        }
        // The listening-mode info step has no feature flag; it runs for every device and fails the
        // procedure only when sync is not allowed or the request fails.
        boolean isOk2 = isSyncAllowed();
        if (isOk2) {
            isOk = false;
            ZLogger.v(false, "pending to queryListeningModeInfo ...");
            setState(515);
            waiting = true;
            VendorClient vendorClient = getGarbeTraManager().getVendorClient();
            // With no vendor device info, nothing is sent; a response is built locally from 16,
            // and the status check below decides the outcome.
            if (vendorClient.getVendorDeviceInfo() == null) {
                decoded = new VendorResponse(16);
            } else {
                decoded = vendorClient.execute(new RegisterModelCommand(vendorClient, DravoRiaProfile.UUID_QUERY_LISTENING_MODE_INFO, 0));
            }
            VendorResponse queryAncInfoAsync = decoded;
            if (queryAncInfoAsync.status != 0) {
                aborted = true;
                MiscUtils.logWarnString(new StringBuilder("queryAnc failed: "), queryAncInfoAsync.message);
            } else {
                awaitSyncThread();
                isOk = true;
            }
        } else {
            // Reached only when isOk2 is false, so the check below returns false.
            isOk = isOk2;
        }
        if (!isOk) {
            return false;
        }
        // The JaldeTix info step and the nested sync-info step both run only for devices that
        // report this capability.
        if (deviceInfo.isAptSupported()) {
            isOk = false;
            if (isSyncAllowed()) {
                ZLogger.v("pending to queryJaldeTixInfo ...");
                setState(516);
                waiting = true;
                int jaldeTixVersion = getGarbeTraManager().getDeviceInfo().getJaldeTixVersion();
                GetJaldeTixInfoReq appReq = new GetJaldeTixInfoReq(jaldeTixVersion);
                VendorResponse getStatus = getGarbeTraManager().getVendorClient().sendAppReq(appReq);
                if (getStatus.status != 0) {
                    aborted = true;
                    MiscUtils.logWarnString(new StringBuilder("send GetJaldeTixInfoReq failed: "), getStatus.message);
                } else {
                    awaitSyncThread();
                    isOk = true;
                }
            }
            if (!isOk) {
                return false;
            }
            // Version gate inside the APT branch: a command-set version of 261 skips this step,
            // while 262 or higher sends it.
            if (deviceInfo.getCmdSetVersion() >= 262) {
                isOk = false;
                if (isSyncAllowed()) {
                    ZLogger.v("pending to queryJaldeTixSyncInfo ...");
                    setState(517);
                    waiting = true;
                    DurianCommandReq gaiaLinkStatusReq = new DurianCommandReq((byte) 14, 4);
                    VendorResponse sendAppReq = getGarbeTraManager().getVendorClient().sendAppReq(gaiaLinkStatusReq);
                    if (sendAppReq.status != 0) {
                        aborted = true;
                        MiscUtils.logWarnString(new StringBuilder("send GetStatusReq failed: "), sendAppReq.message);
                    } else {
                        awaitSyncThread();
                        isOk = true;
                    }
                }
                if (!isOk) {
                    return false;
                }
            }
        }
        // Each remaining feature block is independent. An unsupported feature is skipped, but a
        // supported one that fails stops the procedure.
        if (deviceInfo.isAptNrSupported()) {
            isOk = false;
            if (isSyncAllowed()) {
                setState(519);
                waiting = true;
                CommandRequest getAptOnSilence = new CommandRequest((Object) null);
                VendorResponse reqAptNrOnOff = getGarbeTraManager().getVendorClient().sendAppReq(getAptOnSilence);
                if (reqAptNrOnOff.status != 0) {
                    aborted = true;
                    MiscUtils.logWarnString(new StringBuilder("send GetAptNrOnOffReq failed: "), reqAptNrOnOff.message);
                } else {
                    awaitSyncThread();
                    isOk = true;
                }
            }
            if (!isOk) {
                return false;
            }
        }
        // This step reports state 518 although it runs after the 519 step, so state codes do not
        // follow execution order.
        if (deviceInfo.isAptPowerOnDelayTimeSupported()) {
            isOk = false;
            if (isSyncAllowed()) {
                setState(518);
                waiting = true;
                CommandRequest getActivityTimeout = new CommandRequest((LogUtil) null);
                VendorResponse reqAptPowerOnDelayTime = getGarbeTraManager().getVendorClient().sendAppReq(getActivityTimeout);
                if (reqAptPowerOnDelayTime.status != 0) {
                    aborted = true;
                    MiscUtils.logWarnString(new StringBuilder("send GetAptPowerOnDelayTimeReq failed: "), reqAptPowerOnDelayTime.message);
                } else {
                    awaitSyncThread();
                    isOk = true;
                }
            }
            if (!isOk) {
                return false;
            }
        }
        if (deviceInfo.isLlJaldeTixHeSupported()) {
            isOk = false;
            if (isSyncAllowed()) {
                ZLogger.v("pending to getLlAptBrightnessInfo ...");
                setState(520);
                waiting = true;
                CommandRequest getLlAptBrightnessInfo = new CommandRequest(4);
                VendorResponse reqLlAptBrightnessInfo = getGarbeTraManager().getVendorClient().sendAppReq(getLlAptBrightnessInfo);
                if (reqLlAptBrightnessInfo.status != 0) {
                    aborted = true;
                    MiscUtils.logWarnString(new StringBuilder("send GetLlAptBrightnessInfoReq failed: "), reqLlAptBrightnessInfo.message);
                } else {
                    awaitSyncThread();
                    isOk = true;
                }
            }
            if (!isOk) {
                return false;
            }
        }
        if (deviceInfo.isLlaptScenarioGroupSettingsSupported()) {
            isOk = false;
            // If no current device is known, isOk stays false and the procedure returns false,
            // even though the feature is supported.
            BluetoothDevice curDevice = getGarbeTraManager().getCurDevice();
            if (curDevice != null) {
                String address = curDevice.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                AptInfoEntity storedEntity = this.aptInfoStore.findByAddress(address);
                // The stored record is checked before isSyncAllowed, so a device with saved
                // scenarioGroupInfo passes this step without any request, even when sync is
                // disallowed.
                if (storedEntity != null && !TextUtils.isEmpty(storedEntity.scenarioGroupInfo)) {
                    ZLogger.v("apt scenario choose info has already been stored:\n" + storedEntity);
                    isOk = true;
                } else if (!isSyncAllowed()) {
                    isOk = false;
                } else {
                    ZLogger.v("pending to getLlAptScenarioChooseInfo ...");
                    setState(521);
                    waiting = true;
                    CommandRequest getLlAptScenarioChooseInfo = new CommandRequest(5);
                    VendorResponse reqLlAptScenarioChooseInfo = getGarbeTraManager().getVendorClient().sendAppReq(getLlAptScenarioChooseInfo);
                    if (reqLlAptScenarioChooseInfo.status != 0) {
                        aborted = true;
                        MiscUtils.logWarnString(new StringBuilder("send GetLlAptScenarioChooseInfoReq failed: "), reqLlAptScenarioChooseInfo.message);
                    } else {
                        awaitSyncThread();
                        isOk = true;
                    }
                }
            }
            if (!isOk) {
                return false;
            }
        }
        if (deviceInfo.isAncScenarioGroupSettingsSupported()) {
            isOk = false;
            // Same flow as the APT scenario step above, but it looks up the ANC store for the
            // current device's address.
            BluetoothDevice curDevice = getGarbeTraManager().getCurDevice();
            if (curDevice != null) {
                String address = curDevice.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                AncInfoEntity storedEntity = this.ancInfoStore.findByAddress(address);
                if (storedEntity != null && !TextUtils.isEmpty(storedEntity.scenarioGroupInfo)) {
                    ZLogger.v("anc scenario choose info has already been stored:\n" + storedEntity);
                    isOk = true;
                } else if (!isSyncAllowed()) {
                    isOk = false;
                } else {
                    ZLogger.v("pending to reqAncScenarioChooseInfo ...");
                    setState(522);
                    waiting = true;
                    CommandRequest getAncScenarioChooseInfo = new CommandRequest();
                    VendorResponse reqAncScenarioChooseInfo = getGarbeTraManager().getVendorClient().sendAppReq(getAncScenarioChooseInfo);
                    if (reqAncScenarioChooseInfo.status != 0) {
                        aborted = true;
                        MiscUtils.logWarnString(new StringBuilder("send GetAncScenarioChooseInfoReq failed: "), reqAncScenarioChooseInfo.message);
                    } else {
                        awaitSyncThread();
                        isOk = true;
                    }
                }
            }
            if (!isOk) {
                return false;
            }
        }
        // Reached only after every applicable step either succeeded or was skipped as unsupported
        // or already stored.
        return true;
    }
}
