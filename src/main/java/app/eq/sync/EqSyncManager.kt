/*
 * Runs the EQ synchronization sequence for the current device and fills in missing per-index EQ
 * records. processSyncProcedure moves through states 514, 515 and 516 in order: an optional app
 * request when the device reports gaming mode support, a request for the active EQ setting index,
 * then a pass over the supported indexes. In that pass each index's row is read through
 * findEqIndex, or built from a default AudioEq and inserted, and the active row with empty default
 * data triggers a DSP audio EQ request. Each device request raises waiting, awaits the sync thread
 * on status 0, and otherwise sets aborted and returns false.
 */
package app.eq.sync

import android.content.Context
import android.text.TextUtils
import app.vendor.VendorClient
import app.command.CommandRequest
import app.eq.EqIndexEntity
import app.eq.base.EqSessionBase
import app.equalizer.EqReportCallback
import factory.AptEqSyncManagerFactory
import app.vendor.VendorResponse
import util.ParcelableUtils
import com.realsil.sdk.bbpro.equalizer.AudioEq
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.EqUtils
import com.realsil.sdk.bbpro.equalizer.EqWrapper
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter

class EqSyncManager constructor(context: Context?) : EqSessionBase(context) {

    override fun getTag(): String {
        return "EQ0"
    }

    /**
     * Returns false as soon as a request fails or an isSyncAllowed check refuses; returns true
     * once every supported index has been visited.
     */
    override fun processSyncProcedure(): Boolean {

        // check gaming mode is supported
        if (garbeTraManager.deviceInfo?.isGamingModeSupported() == true) {
            // 1. get current gaming mode state
            if (!isSyncAllowed()) return false
            setState(514)
            waiting = true
            val vendorClient: VendorClient =
                garbeTraManager.vendorClient
            val response = vendorClient.sendAppReq(CommandRequest(3))
            if (response.status != 0) {
                aborted = true
                ZLogger.w("gamingModeState failed: " + response.message)
                return false
            }
            awaitSyncThread()
        }

        // 2. get current active eq index
        if (!isSyncAllowed()) return false
        setState(515)
        waiting = true
        val eqModelClient: EqModelClient = refreshEqModelClient()!!
        val response: VendorResponse = eqModelClient.audioEqSettingIndex
        return if (response.status == 0) {
            awaitSyncThread()
            val supportedIndex =
                EqUtils.getSupportedIndexs(EqPreferences.preferenceStore.getInt("supported_eq_index", 1))
            for (idx in supportedIndex) {

                // 3. get user eq from local database
                var localEqIndex: EqIndexEntity? = null
                // With no current device localEqIndex stays null, and step 4 is skipped for this
                // index.
                val originDev = garbeTraManager.curDevice
                if (originDev != null) {
                    localEqIndex = findEqIndex(originDev, idx.index)
                    if (localEqIndex != null) {
                        ZLogger.v("find eqIndex=$localEqIndex")
                    } else {
                        // default != customize
                        val audioEq = AudioEq()
                        val eqModelClient: EqModelClient = refreshEqModelClient()!!
                        // The result is cast to List<EqWrapper> without a check; a different
                        // element type would only fail when an element is used.
                        val customizeEqList = eqModelClient.calculateEqWrapper(audioEq) as List<EqWrapper>
                        if (customizeEqList.size > 0) {
                            // Only the first wrapper is used; its sampleRate and hex-encoded
                            // eqData seed the new row.
                            val defaultEq = customizeEqList[0]
                            val sampleRate: Byte = defaultEq.sampleRate
                            val defaultEqHexData: String = DataConverter.bytes2Hex(defaultEq.eqData)
                            val customizeEqHexData: String = DataConverter.bytes2Hex(ParcelableUtils.toBytes(audioEq))
                            // idx.index fills both index arguments, and the default and customize
                            // hex strings repeat through the remaining EQ arguments.
                            localEqIndex = EqIndexEntity(originDev.getAddress(),
                                idx.eqBud,
                                idx.eqType,
                                idx.mode,
                                idx.index,
                                idx.index,
                                idx.nickName,
                                sampleRate,
                                defaultEqHexData,
                                customizeEqHexData,
                                defaultEqHexData,
                                customizeEqHexData,
                                customizeEqHexData,
                                defaultEqHexData,
                                customizeEqHexData,
                                customizeEqHexData)
                            // Once inserted, the row is found by findEqIndex on later syncs
                            // instead of being rebuilt.
                            eqIndexDao.insertEqIndex(localEqIndex)
                            ZLogger.v("create eqIndex=$localEqIndex")
                        } else {
                            ZLogger.d("calculateEqWrapper failed")
                        }
                    }
                }

                // 4. check default eq of active index needed to load
                if (localEqIndex != null) {
                    val activeIdx: Int =
                        localEqIndex.eqModeIndex
                    var curActiveIdx: Int
                    // On the first run the key is absent: curActiveIdx becomes -1 while 1 is
                    // stored, so this index matches only an eqModeIndex of -1, and later indexes
                    // in the same loop compare against the stored 1.
                    if (!EqPreferences.preferenceStore.contains("current_eq_index")) {
                        curActiveIdx = -1
                        EqPreferences.preferenceStore.set("current_eq_index", 1)
                    } else {
                        curActiveIdx = EqPreferences.preferenceStore.getInt("current_eq_index", 1)
                    }
                    if (activeIdx == curActiveIdx) {
                        // TextUtils.isEmpty is true for both null and an empty string, so either
                        // one triggers the DSP request.
                        if (TextUtils.isEmpty(localEqIndex.defaultEqData)) {
                            setState(516)
                            waiting = true
                            val eqModelClient: EqModelClient = refreshEqModelClient()!!
                            val response: VendorResponse = eqModelClient.dspAudioEQ
                            if (response.status == 0) {
                                awaitSyncThread()
                            } else {
                                aborted = true
                                ZLogger.w("loadDefaultEqOfActiveIndex failed, " + response.message)
                                return false
                            }
                            continue
                        } else {
                            ZLogger.v("default eq of active idnex $localEqIndex is already exist:")
                        }
                    }
                }
            }
            true
        } else {
            aborted = true
            ZLogger.w("getAudioEqSettingIndex failed: " + response.message)
            false
        }
    }

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads that read it.
         */
        @Volatile
        @JvmField
        var instance: EqSyncManager? = null

        @JvmField
        val factory = AptEqSyncManagerFactory(25, 0)
    }

    init {
        // The listener is created with this manager and the value 1, then registered on the model
        // client just below.
        val listener = EqReportCallback(this, 1)
        // With a null eqModelClient, no listener is registered and callbacks never reach
        // this manager.
        eqModelClient?.registerCallback(listener)
    }
}
