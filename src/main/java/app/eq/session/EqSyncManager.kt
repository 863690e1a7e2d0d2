/*
 * Keeps a local Room copy of the connected device's equalizer layout and entries in step with what
 * the device reports, and sends stored EQ settings back to it. The per-device status row from
 * updateEqInfo or insertOrUpdateEqEntryIndex holds entry counts, slot bit maps and active indices.
 * saveEqIndex needs that row to turn an entry's index into a slot position before it writes the
 * entry row. Reads such as getCurrentEqIndexEntity and getEqEntryNumber look up the status row by
 * the current device address and pick fields by mode: 1 gaming, 2 ANC, 4 voice, and any other
 * value normal. applyEqParameter and the companion apply methods decode stored hex data and send
 * it back through an EqModelClient.
 */
package app.eq.session

import android.content.Context
import android.text.TextUtils
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.dravoria.entity.DeviceInfoDao
import app.eq.EqIndexDao
import app.eq.EqIndexDao2
import app.eq.EqIndexEntity
import app.eq.EqIndexStatusEntity
import app.sync.SyncBase
import util.ParcelableUtils
import app.util.EqGainCalculator
import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase
import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.equalizer.AudioEq
import com.realsil.sdk.bbpro.equalizer.EqEntryIndex
import com.realsil.sdk.bbpro.equalizer.EqIndex
import com.realsil.sdk.bbpro.equalizer.EqInfo
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.EqParameterInfo
import com.realsil.sdk.bbpro.equalizer.EqWrapper
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq
import com.realsil.sdk.bbpro.equalizer.SetEqIndexParameterReq
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter

/**
 * Each device lookup goes through the current BeeProManager device's address. Every status-row
 * read treats a null deviceEqDao the same as a missing row. eqType 0 selects the speaker fields
 * and any other value selects the mic fields.
 */
abstract class EqSyncManager(context: Context) : SyncBase() {
    @JvmField
    var eqEnabled = true

    /**
     * Set from the manager by refreshEqModelClient, which applyEqParameter calls again before each
     * use, so this value can be out of date or null between calls.
     */
    @JvmField
    var eqModelClient: EqModelClient? = null

    /**
     * Provides the sharedDao and indexDao that saveEqIndex reads and writes, and is the target
     * passed to EqIndexUpdater.updateIndex when entries are saved.
     */
    @JvmField
    val cache: EqIndexUpdater
    @JvmField
    val eqIndexDao: EqIndexDao
    /**
     * Nullable: reads fall back to null (no status row), and the insert and update calls are
     * skipped through ?. when it is null.
     */
    @JvmField
    val deviceEqDao: EqIndexDao2?
    @JvmField
    val dravoRiaDao: DeviceInfoDao

    /**
     * The application context is stored first because both the manager getter and the three
     * database lookups below read it. The manager is touched before refreshEqModelClient, which
     * asks it for the client.
     */
    init {
        this.context = context.applicationContext
        garbeTraManager
        cache = EqIndexUpdater(this.context!!)
        eqIndexDao = EqRoomDatabase.databaseHelper.getDatabase(this.context).eqIndexDao()
        deviceEqDao = EqRoomDatabase.databaseHelper.getDatabase(this.context).eqIndexStatusDao()
        dravoRiaDao = AudioConnectRoomDatabase.databaseHelper.getDatabase(this.context).deviceInfoDao()
        refreshEqModelClient()
    }

    val garbeTraManager: BeeProManager
        get() {
            // SyncBase's field holds the manager; the property only creates it on first use.
            val base: SyncBase = this
            // base is typed as SyncBase, so base.garbeTraManager refers to the inherited member
            // and not to this getter.
            if (base.garbeTraManager == null) {
                base.garbeTraManager = BeeProManager.getInstance(context)
            }
            return base.garbeTraManager!!
        }

    companion object {
        /**
         * Sends the request through the EqModelClient singleton instead of the eqModelClient
         * field. The returned result is kept in a local only and is not checked, so callers get no
         * success signal.
         */
        @JvmStatic
        fun applyEqEntryIndex(eqIndex: EqEntryIndex) {
            val setEqEntryIndexReq = SetEqEntryIndexReq.Builder(
                eqIndex.eqType,
                eqIndex.eqMode, eqIndex.eqIndex
            ).build()
            ZLogger.v(setEqEntryIndexReq.toString())
            val ret = EqModelClient.getInstance().setEqEntryIndex(setEqEntryIndexReq)
        }

        /**
         * Same as applyEqEntryIndex, but for a stored entity, whose eqModeIndex is used as the
         * entry index.
         */
        @JvmStatic
        fun applyEqIndexEntity(eqIndex: EqIndexEntity) {
            val setEqEntryIndexReq =
                SetEqEntryIndexReq.Builder(eqIndex.eqType, eqIndex.eqMode, eqIndex.eqModeIndex)
                    .build()
            ZLogger.v(setEqEntryIndexReq.toString())
            val ret = EqModelClient.getInstance().setEqEntryIndex(setEqEntryIndexReq)
        }

        /**
         * bud 0 checks the primary customize fields, and any other bud value, including 2, checks
         * the right-side fields. Both sides compare against the single shared defaultAudioEq. For
         * example, a right-side customization equal to the default gives false.
         */
        @JvmStatic
        fun hasValidEqData(bud: Int, eqIndex: EqIndexEntity): Boolean {
            if (bud == 0) {
                if (TextUtils.isEmpty(eqIndex.customizeEqData)) {
                    return false
                }
                if (eqIndex.customizeAudioEq == eqIndex.defaultAudioEq) {
                    return false
                }
            } else {
                if (TextUtils.isEmpty(eqIndex.rightCustomizeEqData)) {
                    return false
                }
                if (eqIndex.rightCustomizeAudioEq == eqIndex.defaultAudioEq) {
                    return false
                }
            }
            return true
        }

        /**
         * Only the primary customize fields are checked. The result is true only when
         * socSaveEnabled is false and the customized data is non-empty and differs from the
         * default.
         */
        @JvmStatic
        fun hasPendingEqData(eqIndex: EqIndexEntity): Boolean {
            if (eqIndex.socSaveEnabled) {
                return false
            }
            if (TextUtils.isEmpty(eqIndex.customizeEqData)) {
                return false
            }
            // 如果是默认数据，不需要保存
            return eqIndex.customizeAudioEq != eqIndex.defaultAudioEq
        }
    }

    /**
     * Like the two checks below, this returns false while the manager has no device info, so
     * callers can't tell a missing device from an unsupported feature.
     */
    fun isAptEnabled(): Boolean {
        val deviceInfo = garbeTraManager.deviceInfo
        if (null == deviceInfo) return false
        return deviceInfo.isAptEnabled
    }

    fun isAptEqSupported(): Boolean {
        val deviceInfo = garbeTraManager.deviceInfo
        if (null == deviceInfo) return false
        return deviceInfo.isAptEqSupported
    }

    fun isVoiceEqSupported(): Boolean {
        val deviceInfo = garbeTraManager.deviceInfo
        if (null == deviceInfo) return false
        return deviceInfo.isVoiceEqSupported
    }

    /**
     * Reads the active entry index for the given mode from the status row, then fetches that entry
     * for bud 0 only. It returns null when there is no current device, no DAO, no status row or no
     * matching entry. For example, mode 3 falls to the else branch and uses the normal-mode
     * eqEntryIndex.
     */
    fun getCurrentEqIndexEntity(eqMode: Int): EqIndexEntity? {
        val device = garbeTraManager.curDevice ?: return null
        val status = if (deviceEqDao != null) deviceEqDao.findByAddressInternal(device.address) else null
        if (status != null) {
            return when (eqMode) {
                1 -> eqIndexDao.findEqIndex(
                    device.address, 0,
                    1, status.gamingModeEqEntryIndex
                )

                2 -> eqIndexDao.findEqIndex(
                    device.address, 0,
                    2, status.spkAncEqEntryIndex
                )

                4 -> eqIndexDao.findEqIndex(
                    device.address, 0,
                    4, status.spkVoiceEqEntryIndex
                )

                else -> eqIndexDao.findEqIndex(
                    device.address, 0,
                    0, status.eqEntryIndex
                )
            }
        }
        return null
    }


    /**
     * Uses the same mode-to-field mapping as getCurrentEqIndexEntity, but returns the entry count.
     * The result is 0 when there is no device or no status row, as well as when the stored count
     * is zero.
     */
    fun getEqEntryNumber(eqMode: Int): Int {
        val device = garbeTraManager.curDevice ?: return 0
        val status = if (deviceEqDao != null) deviceEqDao.findByAddressInternal(device.address) else null
        if (status != null) {
            return when (eqMode) {
                1 -> status.gamingModeEqEntryNumber
                2 -> status.spkAncEqEntryNumber
                4 -> status.spkVoiceEqEntryNumber
                else -> status.eqEntryNumber
            }
        }
        return 0
    }

    /**
     * Looks up by the stored mode index, not by the computed slot position. The result is null
     * when no device is connected.
     */
    fun findEqIndexEntity(bud: Int, eqMode: Int, eqModeIndex: Int): EqIndexEntity? {
        val device = garbeTraManager.curDevice ?: return null
        return eqIndexDao.findEqIndex(device.address, bud, eqMode, eqModeIndex)
    }

    /**
     * Reads the client from the manager again on each call, so a client that becomes available
     * after construction is picked up. The result may be null.
     */
    fun refreshEqModelClient(): EqModelClient? {
        eqModelClient = garbeTraManager.eqModelClient
        return eqModelClient
    }

    /**
     * The first report for a device inserts a full status row. Later reports always refresh the
     * active indices and rewrite the layout fields only when one of them changed.
     * supportedSampleRate is not compared or refreshed for an existing row.
     */
    fun updateEqInfo(eqInfo: EqInfo) {
        val device = garbeTraManager.curDevice ?: return
        val status = if (deviceEqDao != null) deviceEqDao.findByAddressInternal(device.address) else null
        ZLogger.v(false, eqInfo.toString())
        if (status == null) {
            val eqIndexStatusEntity = EqIndexStatusEntity(
                device.address,
                1.toByte(),
                eqInfo.supportedSampleRate,
                eqInfo.spkEqSaveNum,
                eqInfo.normalModeEntryNumber,
                eqInfo.spkNormalIndexMap,
                eqInfo.normalModeActiveIndex,
                eqInfo.gamingModeEntryNumber,
                eqInfo.spkGamingIndexMap,
                eqInfo.gamingModeActiveIndex,
                eqInfo.spkAncEqEntryNumber,
                eqInfo.spkAncIndexMap,
                eqInfo.spkAncEqActiveIndex,
                eqInfo.spkVoiceEqEntryNumber,
                eqInfo.spkVoiceIndexMap,
                eqInfo.spkVoiceActiveIndex,
                eqInfo.micEqSaveNum,
                eqInfo.micAptEqEntryNumber,
                eqInfo.micAptIndexMap,
                eqInfo.micAptEqActiveIndex
            )
            deviceEqDao?.insertIndexStatus(eqIndexStatusEntity)
        } else {
            ZLogger.v(status.toString())
            // Saved entries take their slot positions from these counts and bit maps, so any
            // layout change makes the stored entries for this address stale. Those entries are
            // deleted before the new layout is copied.
            if (status.spkEqSaveNumber != eqInfo.spkEqSaveNum
                || status.eqEntryNumber != eqInfo.normalModeEntryNumber
                || status.spkNormalIndexMap != eqInfo.spkNormalIndexMap
                || status.gamingModeEqEntryNumber != eqInfo.gamingModeEntryNumber
                || status.spkGamingIndexMap != eqInfo.spkGamingIndexMap
                || status.spkAncEqEntryNumber != eqInfo.spkAncEqEntryNumber
                || status.spkAncIndexMap != eqInfo.spkAncIndexMap
                || status.spkVoiceEqEntryNumber != eqInfo.spkVoiceEqEntryNumber
                || status.spkVoiceIndexMap != eqInfo.spkVoiceIndexMap
                || status.micEqSaveNumber != eqInfo.micEqSaveNum
                || status.micAptModeEqEntryNumber != eqInfo.micAptEqEntryNumber
                || status.micAptIndexMap != eqInfo.micAptIndexMap
            ) {
                ZLogger.v("eq configure changed, clean eq params")
                // 清除该设备已保存的 EQ 参数
                val database: RoomDatabase = eqIndexDao.database
                // Room's guard that fails if this blocking write runs inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction()
                val deleteStatement: SharedSQLiteStatement = eqIndexDao.deleteByAddressStatement
                // The shared statement is borrowed and must be released in the finally block,
                // after the transaction ends, so the DAO can hand it out again even if
                // executeUpdateDelete throws.
                val statement: SupportSQLiteStatement = deleteStatement.acquire()
                statement.bindString(1, device.address)
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteStatement.release(statement)
                }
                status.spkEqSaveNumber = eqInfo.spkEqSaveNum
                status.eqEntryNumber = eqInfo.normalModeEntryNumber
                status.spkNormalIndexMap = eqInfo.spkNormalIndexMap
                status.gamingModeEqEntryNumber = eqInfo.gamingModeEntryNumber
                status.spkGamingIndexMap = eqInfo.spkGamingIndexMap
                status.spkAncEqEntryNumber = eqInfo.spkAncEqEntryNumber
                status.spkAncIndexMap = eqInfo.spkAncIndexMap
                status.spkVoiceEqEntryNumber = eqInfo.spkVoiceEqEntryNumber
                status.spkVoiceIndexMap = eqInfo.spkVoiceIndexMap
                status.micEqSaveNumber = eqInfo.micEqSaveNum
                status.micAptModeEqEntryNumber = eqInfo.micAptEqEntryNumber
                status.micAptIndexMap = eqInfo.micAptIndexMap
            }
            // Active indices are copied on every report, whether or not the layout changed, and
            // the row is then written back once.
            status.eqEntryIndex = eqInfo.normalModeActiveIndex
            status.gamingModeEqEntryIndex = eqInfo.gamingModeActiveIndex
            status.spkAncEqEntryIndex = eqInfo.spkAncEqActiveIndex
            status.spkVoiceEqEntryIndex = eqInfo.spkVoiceActiveIndex
            status.micAptModeEqEntryIndex = eqInfo.micAptEqActiveIndex
            deviceEqDao?.updateIndexStatus(status)
        }
    }

    /**
     * 获取当前活跃的EQ模式
     * @return 当前EQ模式：EQ_MODE_NORMAL=0, EQ_MODE_GAMING=1, EQ_MODE_ANC=2, EQ_MODE_VOICE=4
     * 判断逻辑：
     * - 如果设备是游戏模式EQ功能并且游戏模式开启，返回 EQ_MODE_GAMING=1
     * - 否则，如果ANC EQ配置支持并且ANC模式开启，如果ANC模式的EQ条目数为0，则返回0，否则返回 EQ_MODE_ANC=2
     * - 其他情况返回 EQ_MODE_NORMAL=0
     */
    fun getActiveEqMode(): Int {
        // 1. 先判断游戏模式EQ是否支持并开启
        val deviceInfo = garbeTraManager.deviceInfo
        // Gaming is checked first, so when gaming and ANC are both enabled the result is 1. A null
        // deviceInfo at any step falls through to the next step instead of returning early.
        if (deviceInfo != null && deviceInfo.isGamingModeEqSupported && deviceInfo.isGamingModeSupported) {
            val deviceInfo = garbeTraManager.deviceInfo
            if (deviceInfo != null && deviceInfo.isGamingModeEnabled) {
                return 1
            }
        }
        // 2. 再判断ANC EQ
        val deviceInfo2 = garbeTraManager.deviceInfo
        if (deviceInfo2 != null && deviceInfo2.isAncEqConfigureSupported) {
            val deviceInfo2 = garbeTraManager.deviceInfo
            if (deviceInfo2 != null && deviceInfo2.isAncEnabled) {
                // This count comes from the status row, so it is also 0 when no row exists yet. In
                // that case ANC being on still yields normal mode 0.
                val eqEntryNumber = getEqEntryNumber(2)
                ZLogger.d("eqEntryNumber = $eqEntryNumber")
                if (eqEntryNumber == 0) {
                    return 0
                } else {
                    return 2
                }
            }
        }
        // 3. 默认返回 EQ_MODE_NORMAL
        return 0
    }

    /**
     * Nothing is stored for a null entry or when no device is connected. When persistence is
     * supported and the status row is missing, the method also returns without saving. Slot
     * position and the free flag are computed from the row before the entry row is inserted or
     * updated.
     */
    fun saveEqIndex(eqIndex: EqIndex?) {
        if (eqIndex == null) return
        val device = garbeTraManager.curDevice ?: return
        val deviceInfo = garbeTraManager.deviceInfo
        val isAnc: Boolean
        val free: Boolean
        val position: Int
        val useMap: Int
        val total: Int
        if (deviceInfo != null && deviceInfo.isEqPersistenceSupported) {
            val status = cache.sharedDao.findByAddressInternal(device.address)
            if (status == null) {
                return
            }

            // isAnc is true for every speaker mode except 4 (voice) and for all mic entries. It is
            // false on the path where persistence is not supported.
            if (eqIndex.eqType == 0) {
                total = status.spkEqSaveNumber
                when (eqIndex.mode) {
                    1 -> {
                        useMap = status.spkGamingIndexMap
                        isAnc = true
                    }

                    2 -> {
                        useMap = status.spkAncIndexMap
                        isAnc = true
                    }

                    4 -> {
                        useMap = status.spkVoiceIndexMap
                        isAnc = false
                    }

                    else -> {
                        useMap = status.spkNormalIndexMap
                        isAnc = true
                    }
                }
            } else {
                total = status.micEqSaveNumber
                useMap = status.micAptIndexMap
                isAnc = true
            }

            // 在索引映射中查找第 index 个已使用条目所在的位，未找到时取最后一位
            var bitPosition = 0
            var count = 0
            // Worked case: useMap 0b1011 with index 2 skips bit 0 (count 0) and bit 1 (count 1),
            // ignores the clear bit 2, and stops at bit 3, so position is 3. If no match is found,
            // the loop ends with bitPosition 15.
            for (bit in 0 until 16) {
                bitPosition = bit
                if ((useMap shr bit) and 0x1 == 1) {
                    if (count == eqIndex.index) {
                        break
                    }
                    count++
                }
            }
            position = bitPosition
            // An entry counts as free only when its slot lies below the device's save count. For
            // example, position 3 with total 4 is free, and position 15 is free only if total is
            // above 15.
            free = position < total

        } else {
            isAnc = false
            free = false
            // Without persistence support the index is used directly as the position, and the
            // entry is never treated as free.
            position = eqIndex.index
        }
        // The existing row is found by the reported index, not by the computed position.
        val entity = cache.indexDao.findEqIndex(
            device.address,
            eqIndex.eqType,
            eqIndex.mode,
            eqIndex.index
        )
        // The primary, right-bud and combined EQ data all start from the same hex string. The
        // AudioEq is parcelled to bytes and then hex-encoded so it fits in a string column.
        val eqData = DataConverter.bytes2Hex(eqIndex.eqData)
        val rightBudEqData = eqData
        val comboEqData = eqData
        val audioEq =
            DataConverter.bytes2Hex(ParcelableUtils.toBytes(eqIndex.audioEq))
        if (entity == null) {
            val eqIndexEntity = EqIndexEntity(
                device.address,
                eqIndex.eqBud,
                eqIndex.eqType,
                eqIndex.mode,
                position,
                eqIndex.index,
                isAnc,
                free,
                eqIndex.nickName,
                eqIndex.sampleRate,
                eqData,
                audioEq,
                comboEqData,
                audioEq,
                audioEq,
                false,
                (EqGainCalculator.calculateGains(
                    0,
                    eqIndex.mode,
                    eqIndex.audioEq
                )),
                rightBudEqData,
                audioEq,
                audioEq,
                false,
                EqGainCalculator.calculateGains(
                    1,
                    eqIndex.mode,
                    eqIndex.audioEq
                )
            )
            // A new row stores both position and index, with gains computed separately for side 0
            // and side 1 from the same AudioEq.
            cache.indexDao.insertEqIndex(eqIndexEntity)
            ZLogger.v("createNewEqIndexEntity: $eqIndexEntity")
        } else {
            // For an existing row, only the data fields below can change. The stored position and
            // the isAnc and free flags keep their original values.
            val currentEqData = DataConverter.bytes2Hex(eqIndex.eqData)
            val currentAudioEq = DataConverter.bytes2Hex(
                ParcelableUtils.toBytes(eqIndex.audioEq)
            )
            // For a free slot, the first reported data becomes the default and is never replaced
            // here. Later reports update the side named by eqBud: 0 primary, 1 right, 2 both. A
            // side with compensation enabled keeps its customized data and only gets the UI copy.
            // Any other eqBud value changes nothing but is still written back.
            if (free) {
                if (TextUtils.isEmpty(entity.defaultEqData)) {
                    entity.defaultEqData = currentEqData
                    entity.defaultAudioEq = currentAudioEq
                }
                when (eqIndex.eqBud) {
                    0 -> {
                        if (!entity.primaryCompensationEnabled) {
                            entity.customizeEqData = currentEqData
                            entity.customizeAudioEq = currentAudioEq
                        }
                        entity.primaryUiAudioEq = currentAudioEq
                    }

                    1 -> {
                        if (!entity.secondaryCompensationEnabled) {
                            entity.rightCustomizeEqData = currentEqData
                            entity.rightCustomizeAudioEq = currentAudioEq
                        }
                        entity.secondaryUiAudioEq = currentAudioEq
                    }

                    2 -> {
                        if (!entity.primaryCompensationEnabled) {
                            entity.customizeEqData = currentEqData
                            entity.customizeAudioEq = currentAudioEq
                        }
                        entity.primaryUiAudioEq = currentAudioEq
                        if (!entity.secondaryCompensationEnabled) {
                            entity.rightCustomizeEqData = currentEqData
                            entity.rightCustomizeAudioEq = currentAudioEq
                        }
                        entity.secondaryUiAudioEq = currentAudioEq
                    }
                }
                EqIndexUpdater.updateIndex(cache, entity)
            } else {
                // For a slot that is not free, the device's data is treated as the default, and
                // every copy is overwritten with it. Nothing is written when the data is
                // unchanged.
                if (entity.defaultEqData != currentEqData || entity.defaultAudioEq != currentAudioEq) {
                    entity.defaultEqData = currentEqData
                    entity.defaultAudioEq = currentAudioEq
                    entity.customizeEqData = currentEqData
                    entity.customizeAudioEq = currentAudioEq
                    entity.primaryUiAudioEq = currentAudioEq
                    entity.rightCustomizeEqData = currentEqData
                    entity.rightCustomizeAudioEq = currentAudioEq
                    entity.secondaryUiAudioEq = currentAudioEq
                    EqIndexUpdater.updateIndex(cache, entity)
                }
            }
            ZLogger.v("updateExistEqIndexEntity: $entity")
        }
    }

    /**
     * bud 0 or 2 sends the primary customized data, and any other bud sends the right-side data.
     * It returns true once the device accepts the request, after waiting for the sync thread if
     * waitResponse is set.
     */
    fun applyEqParameter(bud: Int, eqIndex: EqIndexEntity, waitResponse: Boolean): Boolean {
        var eqData: ByteArray?
        val audioEq: AudioEq?
        if (bud == 0 || bud == 2) {
            eqData = DataConverter.hex2Bytes(eqIndex.customizeEqData)
            audioEq = (ParcelableUtils.fromBytes(
                DataConverter.hex2Bytes(eqIndex.customizeAudioEq)
            ) as AudioEq?)
        } else {
            eqData = DataConverter.hex2Bytes(eqIndex.rightCustomizeEqData)
            audioEq = (ParcelableUtils.fromBytes(
                DataConverter.hex2Bytes(eqIndex.rightCustomizeAudioEq)
            ) as AudioEq?)
        }


        // When no raw EQ bytes are stored, they are computed from the decoded parameters. No stored
        // parameters, an empty result or any exception, including a missing client, ends with
        // false before any request is sent.
        if (eqData == null || eqData.isEmpty()) {
            if (audioEq == null) return false
            val gains = audioEq.gains
            try {
                // The log text is built by joining lines and passing them through trimIndent,
                // which strips the shared leading spaces.
                val response = (
                    "\n" +
                            "    gains: " + java.util.Arrays.toString(gains) + "\n" +
                            "    freq: " + java.util.Arrays.toString(audioEq.freq) + "\n" +
                            "    q: " + java.util.Arrays.toString(audioEq.q) + "\n" +
                            "    "
                ).trimIndent()
                ZLogger.v(response)
                val client = refreshEqModelClient()!!
                val result = client.calculateEqWrapper(
                    byteArrayOf(audioEq.sampleRate),
                    audioEq.globalGain,
                    audioEq.stageNum,
                    gains,
                    audioEq.freq,
                    audioEq.q,
                    audioEq.biquadType
                ) as List<EqWrapper>
                // Only the first computed wrapper's bytes are used.
                if (!result.isEmpty()) {
                    eqData = result[0].eqData
                } else {
                    eqData = null
                }
            } catch (e: Exception) {
                ZLogger.w(e.toString())
                eqData = null
            }
        }
        if (eqData == null) {
            ZLogger.w("customizeEqData == null")
            return false
        }

        // waiting is set before the request goes out so that the inherited awaitSyncThread call
        // below has a pending request to wait on.
        waiting = true
        val requestBuilder = SetEqIndexParameterReq.Builder(
            eqIndex.eqType,
            eqIndex.eqModeIndex, eqIndex.sampleRate
        )
            .mode(eqIndex.eqMode)
            .eqData(eqData)
            .bud(bud)
            .parameterInfo(EqParameterInfo.parse(audioEq))

        val req = requestBuilder.build()

        val client = refreshEqModelClient()!!
        val ret = client.setEqIndexParameter(req)
        // Status 0 is treated as accepted. Any other status sets the inherited aborted flag and
        // returns false without waiting.
        if (ret.status == 0) {
            if (waitResponse) {
                awaitSyncThread()
            }
            return true
        } else {
            aborted = true
            ZLogger.w("setEqIndexParameter failed: " + ret.message)
            return false
        }
    }

    /**
     * Records the active entry reported for one type and mode. With no current device, nothing is
     * stored.
     */
    fun insertOrUpdateEqEntryIndex(eqIndex: EqEntryIndex) {
        val eqType = eqIndex.eqType
        val eqMode = eqIndex.eqMode
        val eqModeIndex = eqIndex.index

        val device = garbeTraManager.curDevice
        if (null != device) {
            val eqIndexStatusEntity = if (deviceEqDao != null) deviceEqDao.findByAddressInternal(device.address) else null
            // With no status row yet, a placeholder row is created with zero counts and maps,
            // except the voice count and map, which start at 1. Only the reported index is set. A
            // later updateEqInfo with real counts will see a layout change and clear this device's
            // stored entries.
            if (eqIndexStatusEntity == null) {
                var eqEntryIndex = 0
                var gamingModeEqEntryIndex = 0
                var spkAncEqEntryIndex = 0
                var spkVoiceEqEntryIndex = 0
                var micAptModeEqEntryIndex = 0
                ZLogger.v("insertEqEntryIndex:eqType=" + eqType + ", eqMode=" + eqMode + ", eqIndex=" + eqModeIndex)
                // eqType 0 sets the field for modes 0, 1, 2 or 4, and eqType 1 sets the mic APT
                // index. Any other combination, such as mode 3, leaves every index at 0.
                when (eqType) {
                    0 -> {
                        when (eqMode) {
                            0 -> eqEntryIndex = eqModeIndex
                            1 -> gamingModeEqEntryIndex = eqModeIndex
                            2 -> spkAncEqEntryIndex = eqModeIndex
                            4 -> spkVoiceEqEntryIndex = eqModeIndex
                        }
                    }

                    1 -> {
                        micAptModeEqEntryIndex = eqModeIndex
                    }
                }
                val eqIndexStatusEntity = EqIndexStatusEntity(
                    device.address,
                    1.toByte(),
                    8,  // default sample rate
                    0,  // spkEqSaveNumber
                    0,  // eqEntryNumber
                    0,  // spkNormalIndexMap
                    eqEntryIndex,  // eqEntryIndex (normal)
                    0,  // gamingModeEqEntryNumber
                    0,  // spkGamingIndexMap
                    gamingModeEqEntryIndex,  // gamingModeEqEntryIndex
                    0,  // spkAncEqEntryNumber
                    0,  // spkAncIndexMap
                    spkAncEqEntryIndex,  // spkAncEqEntryIndex
                    1,  // spkVoiceEqEntryNumber
                    1,  // spkVoiceIndexMap
                    spkVoiceEqEntryIndex,  // spkVoiceEqEntryIndex
                    0,  // micEqSaveNumber
                    0,  // micAptModeEqEntryNumber
                    0,  // micAptIndexMap
                    micAptModeEqEntryIndex // micAptModeEqEntryIndex
                )
                deviceEqDao?.insertIndexStatus(eqIndexStatusEntity)
            } else {
                ZLogger.v("updateEqEntryIndex:eqType=" + eqType + ", eqMode=" + eqMode + ", eqIndex=" + eqModeIndex)
                // Only the field matching the reported type and mode changes. An unmatched
                // combination still writes the row back unchanged.
                when (eqType) {
                    0 -> {
                        when (eqMode) {
                            0 -> eqIndexStatusEntity.eqEntryIndex = eqModeIndex
                            1 -> eqIndexStatusEntity.gamingModeEqEntryIndex = eqModeIndex
                            2 -> eqIndexStatusEntity.spkAncEqEntryIndex = eqModeIndex
                            4 -> eqIndexStatusEntity.spkVoiceEqEntryIndex = eqModeIndex
                        }
                    }
                    1 -> {
                        eqIndexStatusEntity.micAptModeEqEntryIndex = eqModeIndex
                    }
                }
                deviceEqDao?.updateIndexStatus(eqIndexStatusEntity)
            }
        }
    }
}
