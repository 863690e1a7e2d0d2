/*
 * Runs a fixed four-stage query of the connected device through the manager, on its own thread:
 * package id, command-set version, capability, then device name. Each stage checks the link, marks
 * the manager as waiting, and sends one request. It blocks in waitResponse only when that request
 * returned status 0. The first disconnect or non-zero status ends the run, and later stages are
 * never sent. Progress goes out through notifyStateChanged: 513 at the start, and 264 only after
 * all four stages pass.
 */
package app.garbetra.callbacks;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.core.logger.ZLogger;

import app.fragment.util.MiscUtils;
import app.vendor.VendorResponse;

public final class ChipInfoSyncThread extends Thread {
    public final BaseGarbeTraManager manager;

    public ChipInfoSyncThread(BaseGarbeTraManager manager) {
        this.manager = manager;
    }

    /**
     * On disconnect this reports 260 through notifyStateChanged without telling; the caller then clears syncing.
     */
    public final boolean ensureConnected() {
        BaseGarbeTraManager mgr = this.manager;
        // Checked before every stage, so a link lost mid-sequence stops the run before the next
        // request is sent.
        if (mgr.isConnected()) {
            return true;
        }
        mgr.notifyStateChanged(260, false);
        ZLogger.v("sync interrupted, because of connection disconnected");
        return false;
    }

    @Override
    public final void run() {
        BaseGarbeTraManager mgr = this.manager;
        // Reported before syncing is raised or any request is sent.
        mgr.notifyStateChanged(513, true);
        // syncing stays true for the whole sequence and is reset to false on every exit path.
        mgr.syncing = true;
        // step holds whether the last stage completed, and each stage below repeats the same
        // pattern. For example, if reqCmdSetVersion returns status 1, listeners see 513 then 265,
        // and capability and name are never requested.
        boolean step;

        if (!this.ensureConnected()) {
            mgr.syncing = false;
            step = false;
        } else {
            ZLogger.v(BaseGarbeTraManager.VERBOSE, ">> LOAD_CHIP_INFO");
            // Raised before the request goes out, in every stage, and left to the manager to
            // clear.
            mgr.waitingResponse = true;
            VendorResponse response = mgr.reqPackageId();
            if (response.status == 0) {
                // Blocks this thread until the manager's reply handling lets it go, so stages
                // never overlap.
                mgr.waitResponse();
                step = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("reqPackageId failed: "), response.message);
                mgr.syncing = false;
                // A rejected request reports 265 with true, unlike a disconnect, which reports 260
                // with false.
                mgr.notifyStateChanged(265, true);
                step = false;
            }
        }
        if (!step) {
            return;
        }
        if (!this.ensureConnected()) {
            mgr.syncing = false;
            step = false;
        } else {
            ZLogger.v(BaseGarbeTraManager.VERBOSE, ">> LOAD_CMD_SET_VERSION");
            mgr.waitingResponse = true;
            VendorResponse response = mgr.reqCmdSetVersion();
            if (response.status == 0) {
                mgr.waitResponse();
                step = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("loadCmdSetVersion failed: "), response.message);
                mgr.syncing = false;
                mgr.notifyStateChanged(265, true);
                step = false;
            }
        }
        if (!step) {
            return;
        }
        if (!this.ensureConnected()) {
            mgr.syncing = false;
            step = false;
        } else {
            ZLogger.v(BaseGarbeTraManager.VERBOSE, ">> LOAD_CAPABILITY");
            mgr.waitingResponse = true;
            VendorResponse response = mgr.reqCapability();
            if (response.status == 0) {
                mgr.waitResponse();
                step = true;
            } else {
                ZLogger.d("loadCapability failed: " + response.message);
                mgr.syncing = false;
                mgr.notifyStateChanged(265, true);
                step = false;
            }
        }
        if (!step) {
            return;
        }
        if (!this.ensureConnected()) {
            mgr.syncing = false;
            step = false;
        } else {
            ZLogger.v(BaseGarbeTraManager.VERBOSE, ">> LOAD_BREDR_NAME");
            mgr.waitingResponse = true;
            VendorResponse response = mgr.reqDeviceName((byte) 1);
            if (response.status == 0) {
                mgr.waitResponse();
                step = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("loadBredrName failed: "), response.message);
                mgr.syncing = false;
                mgr.notifyStateChanged(265, true);
                step = false;
            }
        }
        if (!step) {
            return;
        }
        ZLogger.v(BaseGarbeTraManager.VERBOSE, ">> no more data to sync");
        // syncing is cleared before 264 is sent, so listeners reacting to it already see the sync
        // as finished.
        mgr.syncing = false;
        mgr.notifyStateChanged(264, true);
        // The collected device info is only logged when DBG is set.
        if (BaseGarbeTraManager.DBG) {
            ZLogger.v(mgr.getDeviceInfo().toString());
        }
    }
}
