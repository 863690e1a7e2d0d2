/*
 * Receives equalizer reports from the Realsil EQ model and hands each one to one of four sync
 * managers, chosen by the type number given to the constructor. Each branch casts the shared
 * manager reference to that manager's class without checking, so a type that does not match the
 * manager's class throws ClassCastException. Most handlers call the superclass handler first. On a
 * zero status byte they then store the reported data through the manager, its DAOs or
 * EqPreferences. Finally they call clearWaiting when the manager's syncState equals the state tied
 * to that request. Other reports instead launch a sync coroutine on Dispatchers.IO or notify an
 * EqEventCallback.
 */
package app.equalizer

import android.text.TextUtils
import app.eq.EqIndexEntity
import app.eq.EqIndexStatusEntity
import app.eq.session.EqSyncManager as BaseEqManager
import app.eq.session.EqEventCallback
import app.eq.sync.EqSyncAckCoroutine
import app.eq.sync.EqSyncManager
import app.eq.sync.EqPreferences
import app.equalizer2.EqSyncManager as EqSyncManager2
import app.equalizer2.SyncEqIndexCoroutine
import app.equalizer2.SyncEqStateCoroutine
import util.ParcelableUtils
import com.realsil.sdk.bbpro.equalizer.AudioEq
import com.realsil.sdk.bbpro.equalizer.EqEntryIndex
import com.realsil.sdk.bbpro.equalizer.EqIndex
import com.realsil.sdk.bbpro.equalizer.EqInfo
import com.realsil.sdk.bbpro.equalizer.EqModelCallback
import com.realsil.sdk.bbpro.equalizer.EqWrapper
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import eq.sync.EqSyncCoroutine
import eq.sync.SpkEqSync
import kotlinx.coroutines.launch

/**
 * Routes EQ model events to the EQ manager selected by [type]:
 * 0 = [AptEqManager], 1 = [EqSyncManager], 2 = [EqSyncManager2], 3 = [SpkEqSync].
 */
class EqReportCallback(val manager: BaseEqManager, val type: Int) : EqModelCallback() {

    /**
     * Works only for SpkEqSync, because the manager is cast unconditionally. The caller supplies
     * the index and whether the change was automatic. The method chooses which bud targets receive
     * the parameters from the device info and from the stored data state. Listeners are notified
     * exactly once on every path.
     */
    fun handleEqIndexChanged(eqIndex: EqIndexEntity, autoChange: Boolean) {
        val spkManager = manager as SpkEqSync
        // Nothing in this method sets eqEnabled back to true. The SpkEqSync branches of
        // onStateChanged and onGamingModeStatusChanged in this class do.
        spkManager.eqEnabled = false
        val deviceInfo = spkManager.garbeTraManager.deviceInfo
        // An index with eqType 4 is always pushed, without asking hasPendingEqData or hasValidEqData, and
        // applyEqIndexEntity is never called for it.
        if (eqIndex.eqType == 4) {
            ZLogger.v("voice EQ always sync to soc when music playing")
            val synced: Boolean
            // On separate-bud devices, targets 0 and 1 are written in that order. Only the second
            // call's result decides the failure log. Other devices use the single target 2.
            if (deviceInfo.isSpkEqSeparateBudSupported) {
                spkManager.applyEqParameter(0, eqIndex, false)
                synced = spkManager.applyEqParameter(1, eqIndex, false)
            } else {
                synced = spkManager.applyEqParameter(2, eqIndex, false)
            }
            if (!synced) {
                ZLogger.v("upSyncEqIndexParams failed")
            }
        } else if (deviceInfo.isSpkEqSeparateBudSupported) {
            // When neither bud 0 nor bud 1 has valid data for this index, nothing is pushed. An
            // automatic change only has the entity applied locally. The early return skips the
            // notify at the end, so listeners are not told twice.
            if (!BaseEqManager.hasValidEqData(0, eqIndex) && !BaseEqManager.hasValidEqData(1, eqIndex)) {
                if (autoChange) {
                    ZLogger.v("auto change eq index or mode changed")
                    BaseEqManager.applyEqIndexEntity(eqIndex)
                }
                spkManager.notifyEqIndexChanged()
                return
            }
            ZLogger.v("auto sync eq to soc after eq index or mode changed")
            spkManager.applyEqParameter(0, eqIndex, false)
            if (!spkManager.applyEqParameter(1, eqIndex, false)) {
                ZLogger.v("upSyncEqIndexParams failed")
            }
        } else {
            // Devices without separate buds push only when pending data exists. With no pending
            // data and autoChange false, the method just notifies.
            if (BaseEqManager.hasPendingEqData(eqIndex)) {
                ZLogger.v("auto sync eq to soc after eq index or mode changed")
                if (!spkManager.applyEqParameter(2, eqIndex, false)) {
                    ZLogger.v("upSyncEqIndexParams failed")
                }
            } else if (autoChange) {
                ZLogger.v("auto change eq index or mode changed")
                BaseEqManager.applyEqIndexEntity(eqIndex)
            }
        }
        spkManager.notifyEqIndexChanged()
    }

    /**
     * Types 2 and 3 store the reported EqInfo, type 2 only on a zero status and type 3 whatever
     * the status. Each then clears the wait only if its syncState equals its version's fetchEqInfo
     * value; otherwise the wait is left untouched. Other types only run the superclass handler.
     */
    override fun onAudioEqBasicInfoReport(status: Byte, value: Int, info: EqInfo) {
        when (type) {
            2 -> {
                super.onAudioEqBasicInfoReport(status, value, info)
                val eqManager = manager as EqSyncManager2
                if (status == 0.toByte()) {
                    eqManager.updateEqInfo(info)
                }
                eqManager.apply {
                    if (syncState == EqSyncManager2.version.fetchEqInfo()) {
                        clearWaiting()
                    }
                }
            }
            3 -> {
                super.onAudioEqBasicInfoReport(status, value, info)
                (manager as SpkEqSync).apply {
                    updateEqInfo(info)
                    if (syncState == SpkEqSync.version.fetchEqInfo()) {
                        clearWaiting()
                    }
                }
            }
            else -> super.onAudioEqBasicInfoReport(status, value, info)
        }
    }

    /**
     * Each branch filters by entry kind: type 0 handles only mic EQ entries, while types 2 and 3
     * handle only speaker EQ entries. Other entries return right after the superclass call.
     * Accepted entries are stored on a zero status, and then a coroutine continues the sync in a
     * new CoroutineScope on Dispatchers.IO that is not tied to this callback.
     */
    override fun onAudioEqEntryIndexReport(status: Byte, index: EqEntryIndex) {
        when (type) {
            0 -> {
                super.onAudioEqEntryIndexReport(status, index)
                if (!index.isMicEq) {
                    return
                }
                val aptManager = manager as AptEqManager
                if (status == 0.toByte()) {
                    aptManager.insertOrUpdateEqEntryIndex(index)
                }
                // The entry is stored before the support check, so it is kept even when the sync
                // job is skipped.
                if (!aptManager.isAptEqSupported()) {
                    ZLogger.d("APT EQ not supported, ignore unexpected event")
                } else {
                    CoroutineScope(Dispatchers.IO).launch(block = AptEqSyncJob(aptManager, index, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            2 -> {
                super.onAudioEqEntryIndexReport(status, index)
                if (!index.isSpkEq) {
                    return
                }
                val eqManager = manager as EqSyncManager2
                if (status == 0.toByte()) {
                    eqManager.insertOrUpdateEqEntryIndex(index)
                }
                // A report that arrives while EqSyncManager2 is busy is not queued. It is logged
                // with the state in hex and dropped; for example, state 258 prints as 0x0102.
                if (!eqManager.isBusy()) {
                    CoroutineScope(Dispatchers.IO).launch(block = SyncEqIndexCoroutine(eqManager, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    ZLogger.v(String.format("ignore state=0x%04X", eqManager.syncState))
                }
            }
            3 -> {
                super.onAudioEqEntryIndexReport(status, index)
                if (!index.isSpkEq) {
                    return
                }
                val spkManager = manager as SpkEqSync
                if (status == 0.toByte()) {
                    spkManager.insertOrUpdateEqEntryIndex(index)
                }
                // Unlike type 2, type 3 starts EqSyncCoroutine for every speaker entry report
                // without a busy check. It passes the entry, the manager and this callback to the
                // coroutine.
                CoroutineScope(Dispatchers.IO).launch(block = EqSyncCoroutine(index, spkManager, this, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> super.onAudioEqEntryIndexReport(status, index)
        }
    }

    /**
     * eqIndex may be null. Types 0 and 3 hand it to saveEqIndex on a zero status even when it is
     * null. For those types the when below is exclusive: a report that matches the
     * fetchEqIndexParams state only clears the wait and is not forwarded. Only non-null reports
     * arriving in other states reach onAudioEqIndexParamsChanged.
     */
    override fun onAudioEqIndexParamsReport(status: Byte, eqIndex: EqIndex?) {
        when (type) {
            0 -> {
                super.onAudioEqIndexParamsReport(status, eqIndex)
                val aptManager = manager as AptEqManager
                if (status == 0.toByte()) {
                    aptManager.saveEqIndex(eqIndex)
                }

                when {
                    aptManager.syncState == AptEqManager.defaultParams.fetchEqIndexParams() -> {
                        aptManager.clearWaiting()
                    }
                    eqIndex != null -> {
                        aptManager.callback?.let {
                            if (it is EqEventCallback) {
                                it.onAudioEqIndexParamsChanged(eqIndex)
                            }
                        }
                    }
                }
            }
            2 -> {
                super.onAudioEqIndexParamsReport(status, eqIndex)
                val eqManager = manager as EqSyncManager2
                // Type 2 stores data only with a zero status, a non-null index and a current
                // device. The device must also already have a status row in deviceEqDao; otherwise
                // the method only logs.
                if (status == 0.toByte() && eqIndex != null) {
                    val curDevice = eqManager.garbeTraManager.curDevice
                    if (curDevice != null) {
                        val device = eqManager.garbeTraManager.curDevice
                        val dao = eqManager.deviceEqDao
                        val entity = if (device != null && dao != null) dao.findByAddressInternal(device.address) else null
                        if (entity == null) {
                            ZLogger.v("eqIndexEntity == null")
                        } else {
                            val defaultEqData = DataConverter.bytes2Hex(eqIndex.eqData)
                            try {
                                // isDefault is 1 only when the reported index equals the device's
                                // gamingModeEqEntryIndex. For example, with gaming-mode entry 3,
                                // index 3 gives 1 and index 2 gives 0.
                                val isDefault = if (entity.gamingModeEqEntryIndex != eqIndex.index) 0 else 1
                                // Both the raw eqData and the parcelled AudioEq are kept as hex
                                // strings. A new row receives these two strings repeated across
                                // all its data and AudioEq fields, with the reported index in both
                                // index positions.
                                val defaultAudioEq = DataConverter.bytes2Hex(ParcelableUtils.toBytes(eqIndex.audioEq))
                                val savedEqIndex = eqManager.findEqIndex(curDevice, eqIndex.index)
                                if (savedEqIndex == null) {
                                    val newEqIndex = EqIndexEntity(curDevice.address, 2, 0, isDefault,
                                        eqIndex.index, eqIndex.index, eqIndex.nickName, eqIndex.sampleRate,
                                        defaultEqData, defaultAudioEq, defaultEqData, defaultAudioEq,
                                        defaultAudioEq, defaultEqData, defaultAudioEq, defaultAudioEq)
                                    eqManager.eqIndexDao.insertEqIndex(newEqIndex)
                                } else {
                                    // An existing row has only its two default fields replaced, so
                                    // any other values stored for that index are kept.
                                    savedEqIndex.defaultEqData = defaultEqData
                                    savedEqIndex.defaultAudioEq = defaultAudioEq
                                    eqManager.eqIndexDao.updateEqIndex(savedEqIndex)
                                }
                            } catch (e: Exception) {
                                ZLogger.w(e.toString())
                            }
                        }
                    }
                }
                eqManager.apply {
                    if (syncState == EqSyncManager2.version.fetchEqIndexParams()) {
                        clearWaiting()
                    }
                }
            }
            3 -> {
                super.onAudioEqIndexParamsReport(status, eqIndex)
                val spkManager = manager as SpkEqSync
                if (status == 0.toByte()) {
                    spkManager.saveEqIndex(eqIndex)
                }

                when {
                    spkManager.syncState == SpkEqSync.version.fetchEqIndexParams() -> {
                        spkManager.clearWaiting()
                    }
                    eqIndex != null -> {
                        spkManager.callback?.let {
                            if (it is EqEventCallback) {
                                it.onAudioEqIndexParamsChanged(eqIndex)
                            }
                        }
                    }
                }
            }
            else -> super.onAudioEqIndexParamsReport(status, eqIndex)
        }
    }

    /**
     * Only type 1 acts here; other types just run the superclass handler.
     */
    override fun onAudioEqIndexReport(status: Byte, currentIndex: Int, supportedIndex: Int) {
        when (type) {
            1 -> {
                super.onAudioEqIndexReport(status, currentIndex, supportedIndex)
                ZLogger.v(String.format("onAudioEqIndexReport: 0x%02X, currentIndex=0x%04X, supportedIndex=0x%04X",
                        status, currentIndex, supportedIndex))
                if (status == 0.toByte()) {
                    // These keys are read back by onDspAudioEqReport to decide which index the DSP
                    // data is filed under. They are written only on a zero status.
                    EqPreferences.preferenceStore.set("current_eq_index", currentIndex)
                    EqPreferences.preferenceStore.set("supported_eq_index", supportedIndex)
                }

                (manager as EqSyncManager).apply {
                    // When syncState is 515, this report completes the wait. In any other state no
                    // wait is cleared; instead an EqSyncAckCoroutine is launched and listeners are
                    // told that the index changed.
                    if (syncState == 515) {
                        clearWaiting()
                    } else {
                        CoroutineScope(Dispatchers.IO).launch(block = EqSyncAckCoroutine(null) as suspend CoroutineScope.() -> Unit)
                        notifyEqIndexChanged()
                    }
                }
            }
            else -> super.onAudioEqIndexReport(status, currentIndex, supportedIndex)
        }
    }

    /**
     * Type 2 records the reported state per device. With no current device nothing is stored, but
     * the enable and notify steps below still run.
     */
    override fun onAudioEqStateReport(status: Byte, state: Byte) {
        when (type) {
            2 -> {
                super.onAudioEqStateReport(status, state)
                val eqManager = manager as EqSyncManager2
                val curDevice = eqManager.garbeTraManager.curDevice
                if (curDevice != null) {
                    val dao = eqManager.deviceEqDao
                    // When deviceEqDao is null, entity is null and the safe-call insert does
                    // nothing.
                    val entity = if (dao != null) dao.findByAddressInternal(curDevice.address) else null
                    if (entity == null) {
                        // The first report for a device creates a status row that holds this state
                        // plus the fixed values shown. Later reports update only eqState.
                        val newEntity = EqIndexStatusEntity(curDevice.address, state, 8,
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, -1)
                        dao?.insertIndexStatus(newEntity)
                    } else {
                        entity.eqState = state
                        dao?.updateIndexStatus(entity)
                    }
                }
                // A state whose value equals fetchEqInfo changes nothing further. Any other state
                // sets eqEnabled and notifies onEqStateChanged. State 1 also starts
                // SyncEqStateCoroutine first.
                if (state != EqSyncManager2.version.fetchEqInfo().toByte()) {
                    eqManager.eqEnabled = true
                    if (state == 1.toByte()) {
                        CoroutineScope(Dispatchers.IO).launch(block = SyncEqStateCoroutine(eqManager, null) as suspend CoroutineScope.() -> Unit)
                    }
                    eqManager.callback?.let {
                        if (it is EqEventCallback) {
                            it.onEqStateChanged()
                        }
                    }
                }
            }
            else -> super.onAudioEqStateReport(status, state)
        }
    }

    /**
     * Only type 1 handles DSP EQ data. The data is filed under the index last stored by
     * onAudioEqIndexReport.
     */
    override fun onDspAudioEqReport(status: Byte, sampleRate: Byte, eqData: ByteArray) {
        when (type) {
            1 -> {
                super.onDspAudioEqReport(status, sampleRate, eqData)
                ZLogger.v(String.format("onDspAudioEqReport: 0x%02X: %s", sampleRate, DataConverter.bytes2Hex(eqData)))
                val eqManager = manager as EqSyncManager
                if (status == 0.toByte()) {
                    val preferenceStore = EqPreferences.preferenceStore
                    val currentIndex: Int
                    // When the key is missing, this report is filed under index -1 and the key is
                    // seeded with 1. The next DSP report therefore uses index 1, unless an index
                    // report overwrites the key first.
                    if (!preferenceStore.contains("current_eq_index")) {
                        preferenceStore.set("current_eq_index", 1)
                        currentIndex = -1
                    } else {
                        currentIndex = preferenceStore.getInt("current_eq_index", 1)
                    }
                    val curDevice = eqManager.garbeTraManager.curDevice
                    if (curDevice != null) {
                        var eqSampleRate = sampleRate
                        var eqBytes = eqData
                        // eqModelClient is asserted non-null. If decoding fails or yields zero
                        // stages, the rate and bytes are replaced by the first wrapper computed
                        // for an empty AudioEq. If that wrapper list is empty, the reported values
                        // are kept.
                        val eq: AudioEq? = eqManager.eqModelClient!!.decodeAudioEq(sampleRate, eqData)
                        if (eq == null || eq.stageNum == 0) {
                            ZLogger.v(eq.toString())
                            // fall back to the data of an empty EQ
                            val wrappers = eqManager.eqModelClient!!.calculateEqWrapper(AudioEq()) as List<EqWrapper>
                            if (wrappers.size > 0) {
                                eqSampleRate = wrappers[0].sampleRate
                                eqBytes = wrappers[0].eqData
                            }
                        }
                        val eqHex = DataConverter.bytes2Hex(eqBytes)
                        val savedEqIndex = eqManager.findEqIndex(curDevice, currentIndex)
                        if (savedEqIndex == null) {
                            // A new row stores the hex data in its data fields and empty strings
                            // for the nickname and AudioEq fields. The current index goes in both
                            // index positions.
                            val newEqIndex = EqIndexEntity(curDevice.address, 2, 0, 0, currentIndex, currentIndex,
                                "", eqSampleRate, eqHex, "", eqHex, "", "", eqHex, "", "")
                            eqManager.eqIndexDao.insertEqIndex(newEqIndex)
                        } else {
                            savedEqIndex.defaultEqData = eqHex
                            savedEqIndex.defaultAudioEq = ""
                            // The left and right customize fields are filled only when
                            // customizeEqData is empty, so existing customize data is never
                            // overwritten. The default fields are always replaced.
                            if (TextUtils.isEmpty(savedEqIndex.customizeEqData)) {
                                savedEqIndex.customizeEqData = eqHex
                                savedEqIndex.customizeAudioEq = ""
                                savedEqIndex.rightCustomizeEqData = eqHex
                                savedEqIndex.rightCustomizeAudioEq = ""
                            }
                            eqManager.eqIndexDao.updateEqIndex(savedEqIndex)
                        }
                    }
                }
                eqManager.apply {
                    // Stored or not, the wait is cleared only when syncState is 516.
                    if (syncState == 516) {
                        clearWaiting()
                    }
                }
            }
            else -> super.onDspAudioEqReport(status, sampleRate, eqData)
        }
    }

    /**
     * The enabled argument is used only by the superclass handler. Type 1 always sets eqEnabled,
     * then either clears the wait at syncState 514 or notifies onGamingModeStateChanged. Types 2
     * and 3 skip both enabling and notifying while syncState equals their fetchEqInfo value.
     */
    override fun onGamingModeStatusChanged(enabled: Boolean) {
        when (type) {
            1 -> {
                super.onGamingModeStatusChanged(enabled)
                (manager as EqSyncManager).apply {
                    eqEnabled = true
                    if (syncState == 514) {
                        clearWaiting()
                    } else {
                        callback?.let {
                            if (it is EqEventCallback) {
                                it.onGamingModeStateChanged()
                            }
                        }
                    }
                }
            }
            2 -> {
                super.onGamingModeStatusChanged(enabled)
                (manager as EqSyncManager2).apply {
                    if (syncState != EqSyncManager2.version.fetchEqInfo()) {
                        eqEnabled = true
                        callback?.let {
                            if (it is EqEventCallback) {
                                it.onGamingModeStateChanged()
                            }
                        }
                    }
                }
            }
            3 -> {
                super.onGamingModeStatusChanged(enabled)
                (manager as SpkEqSync).apply {
                    if (syncState != SpkEqSync.version.fetchEqInfo()) {
                        eqEnabled = true
                        callback?.let {
                            if (it is EqEventCallback) {
                                it.onGamingModeStateChanged()
                            }
                        }
                    }
                }
            }
            else -> super.onGamingModeStatusChanged(enabled)
        }
    }

    /**
     * Type 0 updates the mic EQ info whatever the status. It clears the wait only at the
     * AptEqManager fetchEqInfo state.
     */
    override fun onMicAudioEqBasicInfoReport(status: Byte, value: Int, info: EqInfo) {
        when (type) {
            0 -> {
                super.onMicAudioEqBasicInfoReport(status, value, info)
                (manager as AptEqManager).apply {
                    updateEqInfo(info)
                    if (syncState == AptEqManager.defaultParams.fetchEqInfo()) {
                        clearWaiting()
                    }
                }
            }
            else -> super.onMicAudioEqBasicInfoReport(status, value, info)
        }
    }

    /**
     * The superclass runs first for every type. Each manager clears its wait only when syncState
     * equals its own getAttempEqIndex value; the rst result code is not examined. The else branch
     * covers type 3 and any other value by casting to SpkEqSync.
     */
    override fun onSetAudioEqIndexParamsResponse(
        status: Byte,
        eqMode: Int,
        eqIndex: Int,
        rst: Int
    ) {
        super.onSetAudioEqIndexParamsResponse(status, eqMode, eqIndex, rst)
        when (type) {
            0 -> {
                val aptManager = manager as AptEqManager
                if (aptManager.syncState == AptEqManager.defaultParams.getAttempEqIndex()) {
                    aptManager.clearWaiting()
                }
            }
            1 -> {
                val eqManager = manager as EqSyncManager
                if (eqManager.syncState == EqSyncManager.factory.getAttempEqIndex()) {
                    eqManager.clearWaiting()
                }
            }
            2 -> {
                val eqManager = manager as EqSyncManager2
                if (eqManager.syncState == EqSyncManager2.version.getAttempEqIndex()) {
                    eqManager.clearWaiting()
                }
            }
            else -> {
                val spkManager = manager as SpkEqSync
                if (spkManager.syncState == SpkEqSync.version.getAttempEqIndex()) {
                    spkManager.clearWaiting()
                }
            }
        }
    }

    /**
     * All four branches apply the same mapping to their manager. Incoming 260 sets state 258 and
     * re-enables EQ, 263 sets 259, and 264 sets 260. Every other state leaves the manager
     * unchanged. The else branch casts any type other than 0, 1 and 2 to SpkEqSync.
     */
    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        when (type) {
            0 -> {
                val aptManager = manager as AptEqManager
                when (state) {
                    260 -> {
                        // stopSync is skipped when aborted is already set, but the state reset and
                        // eqEnabled still apply.
                        if (!aptManager.aborted) {
                            ZLogger.v("auto stop eq sync ...")
                            aptManager.stopSync()
                        }
                        aptManager.setState(258)
                        aptManager.eqEnabled = true
                    }
                    263 -> aptManager.setState(259)
                    264 -> aptManager.setState(260)
                }
            }
            1 -> {
                val eqManager = manager as EqSyncManager
                when (state) {
                    260 -> {
                        if (!eqManager.aborted) {
                            ZLogger.v("auto stop eq sync ...")
                            eqManager.stopSync()
                        }
                        eqManager.setState(258)
                        eqManager.eqEnabled = true
                    }
                    263 -> eqManager.setState(259)
                    264 -> eqManager.setState(260)
                }
            }
            2 -> {
                val eqManager = manager as EqSyncManager2
                when (state) {
                    260 -> {
                        if (!eqManager.aborted) {
                            ZLogger.v("auto stop eq sync ...")
                            eqManager.stopSync()
                        }
                        eqManager.setState(258)
                        eqManager.eqEnabled = true
                    }
                    263 -> eqManager.setState(259)
                    264 -> eqManager.setState(260)
                }
            }
            else -> {
                val spkManager = manager as SpkEqSync
                when (state) {
                    260 -> {
                        if (!spkManager.aborted) {
                            ZLogger.v("auto stop eq sync ...")
                            spkManager.stopSync()
                        }
                        spkManager.setState(258)
                        spkManager.eqEnabled = true
                    }
                    263 -> spkManager.setState(259)
                    264 -> spkManager.setState(260)
                }
            }
        }
    }

}
