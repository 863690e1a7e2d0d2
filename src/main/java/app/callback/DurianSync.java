/*
 * Drives one device sync over a BeeProManager connection by sending vendor requests in a fixed
 * order, picking each step from the capability flags the device reports. Every step records a
 * numbered state, raises waiting, sends its request and then blocks in awaitSyncThread, so
 * requests go out one at a time. The constructor binds the shared DurianStateManager and
 * DeviceInfoSyncManager and creates its own DurianDeviceRepository. Only then does it fetch the
 * manager, which registers the proxy and manager callbacks holding this object as owner. Steps
 * after the Durian version request take their conditions from the registry's device info.
 */
package app.callback;

import android.content.Context;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.logger.ZLogger;

import app.dravoria.entity.DeviceInfoEntity;
import app.vendor.VendorClient;
import app.durian.dao.DurianDeviceEntity;
import app.durian.dao.DurianDeviceRepository;
import app.sync.DeviceInfoSyncManager;
import app.sync.SyncBase;
import app.util.AppContext;
import durian.protocol.DurianCommandReq;
import durian.protocol.DurianDeviceInfo;
import durian.protocol.DurianStateManager;
import app.fragment.util.MiscUtils;
import app.vendor.VendorResponse;

public final class DurianSync extends SyncBase {


    public DurianDeviceEntity sessionState;

    /**
     * Process-wide DeviceInfoSyncManager shared by every DurianSync, taken from the lazily created
     * singleton in the constructor.
     */
    public final DeviceInfoSyncManager stateStore;

    /**
     * Created fresh for each DurianSync, unlike stateStore.
     */
    public final DurianDeviceRepository preferenceStore;

    /**
     * Bound to DurianStateManager.instance once that instance exists, and registryCallback is
     * registered at the same moment. It stays null while the instance is missing, and
     * processSyncProcedure retries the binding before it reads Durian device info.
     */
    public DurianStateManager registry;
    public DeviceInfoEntity connection;
    // 回调接收器，bbpro，接受设备厂商回复的响应。

    public final ProxyCallback vendorModelCallback = new ProxyCallback(0, this);

    /**
     * Added through addManagerCallback only when getGarbeTraManager first fetches the manager,
     * next to vendorModelCallback.
     */
    public final ManagerCallback managerCallback = new ManagerCallback(1, this);

    /**
     * Registered with the registry whenever registry gets bound, either in the constructor or in
     * processSyncProcedure.
     */
    public final DurianCallback registryCallback = new DurianCallback(this);

    /**
     * Volatile, so a reference written by one thread is seen by other threads.
     */
    public static volatile DurianSync instance;
    /**
     * Field initializers run before this body, so both callbacks already exist when
     * getGarbeTraManager registers them at its end.
     */
    public DurianSync(Context context) {
        this.context = context;

        // If setup has not created the state manager yet, only a warning is logged and registry
        // stays null. The sync procedure then binds it later or fails at that point.
        if (registry == null) {
            if (DurianStateManager.instance == null) {
                ZLogger.w("please call setup(Context, BeeProManager) first");
            } else {
                registry = DurianStateManager.instance;
                registry.registerCallback(registryCallback);
            }
        }
        // 懒加载单例，双重检查
        if (DeviceInfoSyncManager.instance == null) {
            synchronized (DeviceInfoSyncManager.class) {
                if (DeviceInfoSyncManager.instance == null) {
                    // Checked again under the class lock, so two threads constructing at once
                    // still end up sharing one manager.
                    DeviceInfoSyncManager.instance = new DeviceInfoSyncManager(this.context);
                }
            }
        }
        stateStore = DeviceInfoSyncManager.instance;

        preferenceStore =
                new DurianDeviceRepository(this.context);
        // registered last: a device report may come on another thread at once, and its callbacks
        // read stateStore and preferenceStore
        getGarbeTraManager();

    }

    /**
     * Allowed only when the base class allows it and syncState does not have every STATE_IDLE_MASK
     * bit set. The state is read while holding stateLock.
     */
    @Override
    public final boolean isSyncAllowed() {
        if(!super.isSyncAllowed()) return false;
        synchronized (stateLock){
            if ((syncState & STATE_IDLE_MASK) != STATE_IDLE_MASK)
                return true;
            else {
                ZLogger.v("durian sync already in idle state");
                return false;
            }
        }
    }

    @Override public final String getTag(){ return "Durian";}
    /**
     * 主体同步流程
     */
    @Override
    public final boolean processSyncProcedure(){
        // This one DeviceInfo object supplies every capability check below.
        DeviceInfo deviceInfo = getGarbeTraManager().getDeviceInfo();
        if (deviceInfo.isMultiLinkSupported()) {
            // Every step keeps one order: check isSyncAllowed, set the step state, raise waiting,
            // send, then awaitSyncThread. A non-zero response status logs, sets aborted, moves to
            // state 261 and returns false.
            if(!isSyncAllowed()) {return false;}
            setState(524);
            waiting = true;
            final DurianCommandReq cmd = new DurianCommandReq((byte) 0xa5, 4);
            final VendorResponse rsp = getGarbeTraManager().getVendorClient().sendAppReq(cmd);
            if(rsp.status != 0){
                MiscUtils.logWarnString(new StringBuilder("durian getMultiLinkState failed: "), rsp.message);
                aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;}
            // The next request is not sent until awaitSyncThread returns.
            awaitSyncThread();
        } else {
            ZLogger.v("multi link not supported");
        }

        // The later Durian steps depend on this version request, because the values read from the
        // registry afterwards decide which of them are sent.
        if (deviceInfo.isDurianSupported()) {
            ZLogger.v("sync durian info...");
            if(!isSyncAllowed()) {return false;}
            setState(523);
            waiting = true;
            final DurianCommandReq cmd = new DurianCommandReq((byte) 0xa4, 4);
            final VendorResponse rsp = getGarbeTraManager().getVendorClient().sendAppReq(cmd);
            if(rsp.status != 0){
                MiscUtils.logWarnString(new StringBuilder("loadDurianVersion failed: "), rsp.message);
                aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;}
            awaitSyncThread();
            // Binds the registry now if the constructor could not. Without a state manager the
            // sync fails here, since durianInfo below must come from it.
            if (registry == null) {
                if (DurianStateManager.instance == null) {
                    ZLogger.w("please call setup(Context, BeeProManager) first");
                    aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;
                }
                registry = DurianStateManager.instance;
                registry.registerCallback(registryCallback);
            }
            // durianInfo is fetched after the version step has been awaited. The same object is
            // read again for iosConnected after the 525 step.
            DurianDeviceInfo durianInfo = registry.getDeviceInfo2();
            ZLogger.v(durianInfo.toString());
            // Needs both multi-link support and a positive softwareVersion. For example,
            // softwareVersion 0 skips this whole block, and the 532 step below as well.
            if (deviceInfo.isMultiLinkSupported() && durianInfo.softwareVersion > 0) {
                if(!isSyncAllowed()) {return false;}
                setState(525);
                waiting = true;
                final DurianCommandReq cmd1 = new DurianCommandReq((byte) 0xa6, 4);
                final VendorResponse rsp1 = getGarbeTraManager().getVendorClient().sendAppReq(cmd1);
                if(rsp1.status != 0){
                    MiscUtils.logWarnString(new StringBuilder("getIosConnectionState failed: "), rsp1.message);
                    aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;}
                awaitSyncThread();
                if (durianInfo.iosConnected) {
                    ZLogger.v("iOS Connected");
                    // deviceVersion picks at most one of the next two requests: 2 sends the 529
                    // step, 3, 6, 7 or 8 send the 530 step, and any other value sends neither.
                    if (durianInfo.deviceVersion == 2) {
                        if(!isSyncAllowed()) {return false;}
                        setState(529);
                        waiting = true;
                        final DurianCommandReq cmd2 = new DurianCommandReq((byte) 0xa7, 4);
                        final VendorResponse rsp2 = getGarbeTraManager().getVendorClient().sendAppReq(cmd2);
                        if(rsp2.status != 0){MiscUtils.logWarnString(new StringBuilder("getDoubleClickMmi failed: "), rsp2.message);aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;}
                        awaitSyncThread();
                    }
                    if (durianInfo.deviceVersion == 3
                            || durianInfo.deviceVersion == 6
                            || durianInfo.deviceVersion == 7
                            || durianInfo.deviceVersion == 8) {
                        if(!isSyncAllowed()) {return false;}
                        setState(530);
                        waiting = true;
                        final DurianCommandReq cmd3 = new DurianCommandReq((byte) 0xa8, 4);
                        final VendorResponse rsp3 = getGarbeTraManager().getVendorClient().sendAppReq(cmd3);
                        if(rsp3.status != 0){MiscUtils.logWarnString(new StringBuilder("getLongPressMmi failed: "), rsp3.message);aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;}
                        awaitSyncThread();
                    }
                    // Sent only while iOS is connected. The 532 step further down has its own
                    // separate condition.
                    if (durianInfo.isNoiseControlSupported()) {
                        if(!isSyncAllowed()) {return false;}
                        setState(531);
                        waiting = true;
                        final DurianCommandReq cmd4 = new DurianCommandReq((byte) 0xa9, 4);
                        final VendorResponse rsp4 = getGarbeTraManager().getVendorClient().sendAppReq(cmd4);
                        if(rsp4.status != 0){MiscUtils.logWarnString(new StringBuilder("getAncAptCycle failed: "), rsp4.message);aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;}
                        awaitSyncThread();
                    }
                    // This 519 step runs for every iOS-connected device, whatever its
                    // deviceVersion.
                    if(!isSyncAllowed()) {return false;}
                    setState(519);
                    waiting = true;
                    final DurianCommandReq cmd5 = new DurianCommandReq((byte) 0xaa, 4);
                    final VendorResponse rsp5 = getGarbeTraManager().getVendorClient().sendAppReq(cmd5);
                    if(rsp5.status != 0){MiscUtils.logWarnString(new StringBuilder("getBudLocation failed: "), rsp5.message);aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;}
                    awaitSyncThread();
                } else {
                    ZLogger.v("iOS not Connected");
                }
            }
            // Unlike the iOS block, this step does not need multi-link support. A device with
            // softwareVersion 3 and noise control but no multi-link still gets the 532 request.
            if (durianInfo.softwareVersion > 0 && durianInfo.isNoiseControlSupported()) {
                if(!isSyncAllowed()) {return false;}
                setState(532);
                waiting = true;
                final DurianCommandReq cmd6 = new DurianCommandReq((byte) 0xab, 4);
                final VendorResponse rsp6 = getGarbeTraManager().getVendorClient().sendAppReq(cmd6);
                if(rsp6.status != 0){MiscUtils.logWarnString(new StringBuilder("getAncMode failed: "), rsp6.message);aborted = true;setState(STATE_DATA_SYNC_FAILED);return false;}
                awaitSyncThread();
            }
            if (deviceInfo.isEarDetectionSupported()) {
                // From here on, a refused isSyncAllowed also marks the sync aborted, though no
                // failure state is set.
                if(!isSyncAllowed()) {aborted = true;return false;}
                setState(518);
                waiting = true;
                // This step sends vendor data through the client instead of sendAppReq, so there
                // is no response status to check before waiting.
                final VendorClient client = getGarbeTraManager().getVendorClient();
                client.sendVendorData(
                    AppContext.buildVendorCommand((short) 3586, null));
                awaitSyncThread();
            }
        }
        // The device ID steps run whether or not Durian is supported. Their responses are not
        // checked.
        if (deviceInfo.isDeviceIdSupported()) {
            if(!isSyncAllowed()) {aborted = true;return false;}
            setState(526);
            waiting = true;
            // These requests pass 3 as the second constructor argument, where the Durian steps
            // pass 4.
            final DurianCommandReq cmd = new DurianCommandReq((byte) 0x04, 3);
            getGarbeTraManager().getVendorClient().sendAppReq(cmd);
            awaitSyncThread();

            if(!isSyncAllowed()) {aborted = true;return false;}
            setState(527);
            waiting = true;
            final DurianCommandReq cmd2 = new DurianCommandReq((byte) 0x05, 3);
            getGarbeTraManager().getVendorClient().sendAppReq(cmd2);
            awaitSyncThread();

            if(!isSyncAllowed()) {aborted = true;return false;}
            setState(528);
            waiting = true;
            final DurianCommandReq cmd3 = new DurianCommandReq((byte) 0x06, 3);
            getGarbeTraManager().getVendorClient().sendAppReq(cmd3);
            awaitSyncThread();
        } else {
            ZLogger.v("deviceid if not supported");
        }

        ZLogger.v(getGarbeTraManager().getDeviceInfo().toString());
        // Steps skipped for missing capabilities do not count as failure. False comes only from a
        // refused isSyncAllowed, a non-zero status or a missing state manager.
        return true;
    }
    /**
     * Fetches the BeeProManager singleton the first time it is called on this object and registers
     * both callbacks with it then. Later calls return the cached manager without registering them
     * again.
     */
    public final BeeProManager getGarbeTraManager() {
        if(garbeTraManager == null){
            garbeTraManager = BeeProManager.getInstance(context);
            garbeTraManager.addManagerCallback(managerCallback);
            garbeTraManager.registerVendorModelCallback(vendorModelCallback);
        }
        return garbeTraManager;
    }
}
