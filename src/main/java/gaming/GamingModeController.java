/*
 * Runs the gaming-mode sync procedure on top of SyncBase. It binds to the BeeProManager singleton
 * lazily, registering its vendor callback when it first binds, then sends one vendor app request
 * and waits when that request is accepted. The inherited state, waiting and aborted fields record
 * how far the procedure got.
 */
package gaming;

import android.content.Context;

import factory.AptEqSyncManagerFactory;

import app.sync.SyncBase;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;

import app.callback.ProxyCallback;

import app.command.CommandRequest;

import app.fragment.util.MiscUtils;

import app.vendor.VendorClient;

import app.vendor.VendorResponse;

public final class GamingModeController extends SyncBase {

	public static volatile GamingModeController instance;

	public static final AptEqSyncManagerFactory procedureType = new AptEqSyncManagerFactory(29, 0);

	public final ProxyCallback vendorCallback = new ProxyCallback(2, this);

	public GamingModeController(Context context) {
		this.context = context.getApplicationContext();
		// Registration happens only while no manager is bound, so the callback is registered once
		// per binding.
		if (garbeTraManager == null) {
			BeeProManager mgr = BeeProManager.getInstance(this.context);
			this.garbeTraManager = mgr;
			mgr.registerVendorModelCallback(vendorCallback);
		}
	}

	@Override
	public final String getTag() { return "GamingMode"; }

	@Override
    public final boolean processSyncProcedure() {
		if (!isSyncAllowed()) {
			return false;
		}

		setState(514);
		waiting = true;

		// Repeats the constructor's lazy binding for the case where no manager was bound then.
		if (garbeTraManager == null) {
			BeeProManager mgr = BeeProManager.getInstance(context);
			this.garbeTraManager = mgr;
			mgr.registerVendorModelCallback(vendorCallback);
		}

		BaseGarbeTraManager manager = garbeTraManager;
		VendorClient c = manager.getVendorClient();
		c.getClass();
		VendorResponse resp = c.sendAppReq(new CommandRequest(3));

		// On status 0 it calls awaitSyncThread and reports true. Any other status marks the run
		// aborted, logs the response message and returns false.
		if (resp.status == 0) {
			awaitSyncThread();
			return true;
		}

		aborted = true;
		MiscUtils.logWarnString(new StringBuilder("query gamingModeState failed: "), resp.message);
		return false;
	}
}
