/*
 * Runs the ear-detection query as one sync step. The shared instance registers its ProxyCallback
 * with the BeeProManager once, in the constructor. processSyncProcedure then either gives up
 * before sending, fails on a rejected send, or sends and waits in awaitSyncThread until the
 * callback's report arrives.
 */
package ear;

import android.content.Context;

import com.realsil.sdk.bbpro.BeeProManager;

import app.callback.ProxyCallback;
import app.fragment.util.MiscUtils;
import app.sync.SyncBase;
import app.util.AppContext;
import app.vendor.VendorResponse;
import factory.AptEqSyncManagerFactory;

/**
 * Sync step that asks the device for its ear-detection state (vendor command 0x0E02) and waits for
 * the device-info report (indicator 55) or a failed ack (opcode 35), both taken by its ProxyCallback.
 */
public final class EarDetectionSync extends SyncBase {
    /**
     * Created by AptEqSyncManagerFactory.getEarDetectionSync with double-checked locking; volatile
     * so other threads see the instance only once it is fully built.
     */
    public static volatile EarDetectionSync instance;
    public static final AptEqSyncManagerFactory procedureType = new AptEqSyncManagerFactory(30, 0);

    /**
     * Field initialisers run before the constructor body, so this is already set when it is
     * registered below.
     */
    public final ProxyCallback vendorCallback = new ProxyCallback(1, this);

    public EarDetectionSync(Context context) {
        // The application context is kept, so the long-lived shared instance holds no activity.
        this.context = context.getApplicationContext();
        this.garbeTraManager = BeeProManager.getInstance(this.context);
        this.garbeTraManager.registerVendorModelCallback(vendorCallback);
    }

    @Override
    public String getTag() {
        return "EarDetection";
    }

    @Override
    public boolean processSyncProcedure() {
        if (!isSyncAllowed()) {
            return false;
        }
        // procedureType has id 30, and getTag returns 514 for every id.
        setState(procedureType.getTag());
        waiting = true;
        // 3586 is 0x0E02.
        VendorResponse response = garbeTraManager.getVendorClient().sendVendorData(AppContext.buildVendorCommand((short) 3586));
        if (response.status == 0) {
            awaitSyncThread();
            return true;
        }
        aborted = true;
        MiscUtils.logWarnString(new StringBuilder("getEarDetectionState failed: "), response.message);
        return false;
    }
}
