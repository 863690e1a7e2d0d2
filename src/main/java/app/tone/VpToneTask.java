/*
 * Runs one synchronous exchange with the device through the BeeProManager vendor client. A
 * ProxyCallback is registered at construction. processSyncProcedure then sends a CommandRequest of
 * type 7 and waits in awaitSyncThread until the exchange ends.
 */
package app.tone;

import android.content.Context;

import app.callback.ProxyCallback;
import kotlin.jvm.internal.Intrinsics;
import app.command.CommandRequest;
import app.fragment.util.MiscUtils;
import app.vendor.VendorClient;
import app.vendor.VendorResponse;
import app.sync.SyncBase;

import com.realsil.sdk.bbpro.BeeProManager;

public final class VpToneTask extends SyncBase {

    public static volatile VpToneTask instance;

    /**
     * Keeps the application context rather than ctx itself; the manager is fetched lazily and the
     * callback is registered once per instance.
     */
    public VpToneTask(Context ctx) {
        ProxyCallback callback = new ProxyCallback(5, this);
        this.context = ctx.getApplicationContext();
        if (this.garbeTraManager == null) {
            this.garbeTraManager = BeeProManager.getInstance(this.context);
        }
        Intrinsics.checkNotNull(this.garbeTraManager);
        if (this.garbeTraManager != null) {
            this.garbeTraManager.registerVendorModelCallback(callback);
        }
    }

    @Override
    public final boolean processSyncProcedure() {
        if (!isSyncAllowed()) {
            return false;
        }
        setState(514);
        this.waiting = true;
        CommandRequest request = new CommandRequest(7);
        if (this.garbeTraManager == null) {
            this.garbeTraManager = BeeProManager.getInstance(this.context);
        }
        Intrinsics.checkNotNull(this.garbeTraManager);
        VendorClient vendorClient = this.garbeTraManager.getVendorClient();
        Intrinsics.checkNotNull(vendorClient);
        VendorResponse response = vendorClient.sendAppReq(request);
        Intrinsics.checkNotNullExpressionValue(response, "sendAppReq(...)");
        // Status 0 means the request went out; only then does the task wait. Otherwise it marks
        // itself aborted, logs the message and returns false without waiting.
        if (response.status == 0) {
            awaitSyncThread();
            return true;
        }
        this.aborted = true;
        MiscUtils.logWarnString(new StringBuilder("send GetVpToneVolumeLevelReq failed: "), response.message);
        return false;
    }

    @Override
    public final String getTag() {
        return "VP/Tone";
    }
}
