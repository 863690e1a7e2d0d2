package app.garbetra.callbacks;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.core.logger.ZLogger;

import app.fragment.util.MiscUtils;
import app.vendor.VendorResponse;

/**
 * Runs four requests in fixed order; each checks the connection first, and the first failure or
 * disconnect ends the thread.
 */
public final class ChipInfoSyncThread extends Thread {
    public final BaseGarbeTraManager manager;

    public ChipInfoSyncThread(BaseGarbeTraManager manager) {
        this.manager = manager;
    }

    /**
     * On disconnect this reports 260 through mgr.a with false; the caller then clears w.
     */
    public final boolean ensureConnected() {
        BaseGarbeTraManager mgr = this.manager;
        if (mgr.isConnected()) {
            return true;
        }
        mgr.a(260, false);
        ZLogger.v("sync interrupted, because of connection disconnected");
        return false;
    }

    @Override
    public final void run() {
        BaseGarbeTraManager mgr = this.manager;
        mgr.a(513, true);
        // w stays true for the whole sequence and is reset to false on every exit path.
        mgr.w = true;
        boolean step;

        if (!this.ensureConnected()) {
            mgr.w = false;
            step = false;
        } else {
            ZLogger.v(BaseGarbeTraManager.E, ">> LOAD_CHIP_INFO");
            mgr.o = true;
            VendorResponse response = mgr.reqPackageId();
            // Code 0 is success; any other code logs the message, reports 265 and stops the
            // remaining steps.
            if (response.status == 0) {
                mgr.h();
                step = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("reqPackageId failed: "), response.message);
                mgr.w = false;
                mgr.a(265, true);
                step = false;
            }
        }
        if (!step) {
            return;
        }
        if (!this.ensureConnected()) {
            mgr.w = false;
            step = false;
        } else {
            ZLogger.v(BaseGarbeTraManager.E, ">> LOAD_CMD_SET_VERSION");
            mgr.o = true;
            VendorResponse response = mgr.reqCmdSetVersion();
            if (response.status == 0) {
                mgr.h();
                step = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("loadCmdSetVersion failed: "), response.message);
                mgr.w = false;
                mgr.a(265, true);
                step = false;
            }
        }
        if (!step) {
            return;
        }
        if (!this.ensureConnected()) {
            mgr.w = false;
            step = false;
        } else {
            ZLogger.v(BaseGarbeTraManager.E, ">> LOAD_CAPABILITY");
            mgr.o = true;
            VendorResponse response = mgr.reqCapability();
            if (response.status == 0) {
                mgr.h();
                step = true;
            } else {
                ZLogger.d("loadCapability failed: " + response.message);
                mgr.w = false;
                mgr.a(265, true);
                step = false;
            }
        }
        if (!step) {
            return;
        }
        if (!this.ensureConnected()) {
            mgr.w = false;
            step = false;
        } else {
            ZLogger.v(BaseGarbeTraManager.E, ">> LOAD_BREDR_NAME");
            mgr.o = true;
            // Argument 1 is the value sent for the step logged as LOAD_BREDR_NAME.
            VendorResponse response = mgr.reqDeviceName((byte) 1);
            if (response.status == 0) {
                mgr.h();
                step = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("loadBredrName failed: "), response.message);
                mgr.w = false;
                mgr.a(265, true);
                step = false;
            }
        }
        if (!step) {
            return;
        }
        // Reached only when all four requests succeed; reports 264 instead of 265.
        ZLogger.v(BaseGarbeTraManager.E, ">> no more data to sync");
        mgr.w = false;
        mgr.a(264, true);
        // The device info dump is logged only when D is set.
        if (BaseGarbeTraManager.D) {
            ZLogger.v(mgr.getDeviceInfo().toString());
        }
    }
}
