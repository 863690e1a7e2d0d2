/*
 * Brings the stored EQ data for the current Bluetooth device up to date with the device in a fixed
 * order. It first queries basic info, then reads the EQ entry count stored for the device's
 * address. Next it requests parameters for each EQ index not yet stored. Last, if eqEnabled is
 * set, it pushes the active EQ index. Each request sets waiting and calls awaitSyncThread only
 * after the request reports status 0. isSyncAllowed is checked again between steps, so a run can
 * stop early with false.
 */
package app.equalizer2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.garbetra.callbacks.DravoRiaProfile;
import app.eq.EqIndexEntity;
import app.eq.EqIndexStatusEntity;
import app.eq.base.EqSessionBase;
import app.equalizer.EqReportCallback;
import factory.AptEqSyncManagerFactory;
import app.fragment.util.MiscUtils;
import app.vendor.VendorResponse;

import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.GetEqIndexParameterReq;
import com.realsil.sdk.core.logger.ZLogger;

public final class EqSyncManager extends EqSessionBase {
    public static volatile EqSyncManager instance = null;
    public static final AptEqSyncManagerFactory version;

    static {
        version = new AptEqSyncManagerFactory(26, 0);
    }

    public EqSyncManager(Context context) {
        super(context);
        // The report callback is bound to this manager. It is registered only when eqModelClient
        // is present, so without a profile no reports arrive through it.
        EqReportCallback callback = new EqReportCallback(this, 2);
        DravoRiaProfile dravoRiaProfile = this.eqModelClient;
        if (dravoRiaProfile != null) {
            dravoRiaProfile.registerCallback(callback);
        }
    }

    /**
     * Returns true once every step has run. Returns false when isSyncAllowed refuses at any check
     * or when a request's status is non-zero; a failed request also sets aborted.
     */
    @Override // app.eq.base.EqSessionBase
    public final boolean processSyncProcedure() {
        int eqEntryNumber;
        if (!isSyncAllowed()) {
            return false;
        }
        AptEqSyncManagerFactory.getSpkEqSync(this.context).startSync();
        // States 514, 521 and 522 mark, in order, the start, the index fetch and the active-index
        // push.
        setState(514);
        this.waiting = true;
        EqModelClient client = refreshEqModelClient();
        VendorResponse basicInfo = client.queryBasicInfo(0);
        // A non-zero status means the request was not accepted, so the run sets aborted and
        // returns before waiting.
        if (basicInfo.status != 0) {
            this.aborted = true;
            MiscUtils.logWarnString(new StringBuilder("queryBasicInfo failed: "), basicInfo.message);
            return false;
        }
        awaitSyncThread();
        BluetoothDevice curDevice = getGarbeTraManager().getCurDevice();
        // With no device, no DAO or no stored status the count falls back to 0, which skips the
        // fetch loop entirely.
        if (curDevice == null || this.deviceEqDao == null) {
            eqEntryNumber = 0;
        } else {
            String address = curDevice.getAddress();
            EqIndexStatusEntity indexStatus = this.deviceEqDao.findByAddressInternal(address);
            eqEntryNumber = indexStatus != null ? indexStatus.eqEntryNumber : 0;
        }
        ZLogger.v("eqEntryNumber=" + eqEntryNumber);
        if (eqEntryNumber > 0) {
            setState(521);
            // Fetch the parameters of every EQ index that is not stored yet.
            for (int index = 0; index < eqEntryNumber; index++) {
                // The device is read again on every pass, so if it disconnects, findEqIndex is
                // skipped and the request is still sent. Example: with eqEntryNumber 3 and index 1
                // already stored, only indexes 0 and 2 are requested.
                BluetoothDevice curDevice2 = getGarbeTraManager().getCurDevice();
                EqIndexEntity eqIndex = curDevice2 == null ? null : findEqIndex(curDevice2, index);
                if (eqIndex != null) {
                    ZLogger.v(eqIndex + " already exist");
                } else {
                    // The check runs only before an actual request, so indexes that are already
                    // stored are passed over without it.
                    if (!isSyncAllowed()) {
                        return false;
                    }
                    ZLogger.d(">> GET_EQ_INDEX_PARAMETER:" + index);
                    this.waiting = true;
                    GetEqIndexParameterReq request = new GetEqIndexParameterReq.Builder(0, 0, index).build();
                    EqModelClient client2 = refreshEqModelClient();
                    VendorResponse eqIndexParameter = client2.getEqIndexParameter(request);
                    if (eqIndexParameter.status != 0) {
                        this.aborted = true;
                        MiscUtils.logWarnString(new StringBuilder("getEqIndexParameter failed: "), eqIndexParameter.message);
                        return false;
                    }
                    awaitSyncThread();
                }
            }
        }
        if (this.eqEnabled) {
            // eqEnabled is cleared before the check, so even when this run returns false here, a
            // later run will not push again unless the flag is set anew.
            this.eqEnabled = false;
            if (!isSyncAllowed()) {
                return false;
            }
            setState(522);
            // The push result is ignored; the method still returns true.
            syncActiveEqIndex();
        }
        return true;
    }

    /**
     * Looks up the stored entity for the active EQ mode and applies it. Returns applyEqParameter's
     * result, or false when no entity exists. Both sync coroutines call this method.
     */
    public final boolean syncActiveEqIndex() {
        EqIndexEntity currentEqIndexEntity = getCurrentEqIndexEntity(getActiveEqMode());
        if (currentEqIndexEntity != null) {
            return applyEqParameter(2, currentEqIndexEntity, true);
        }
        ZLogger.v("no active EqIndex exist");
        return false;
    }

    @Override // app.eq.base.EqSessionBase
    public final String getTag() {
        return "EQ1";
    }
}
