/*
 * Offers two operations on top of the sync base: a device request for one EQ index's parameters,
 * and a blocking Room read of one stored EQ index row. fetchEqIndexParameter follows the base's
 * request pattern: check isSyncAllowed, raise waiting, send through the client from
 * refreshEqModelClient, then either awaitSyncThread or mark aborted. findEqIndex binds a
 * hand-written query, maps the first matching row of table_eq_index column by column into an
 * EqIndexEntity, and closes the cursor and releases the query however the read ends.
 * notifyEqIndexChanged forwards to the callback only when it is an EqEventCallback.
 */
package app.eq.base

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryCursor
import converter.StringConverter
import app.eq.EqIndexEntity
import app.eq.session.EqEventCallback
import app.eq.session.EqSyncManager
import app.vendor.VendorResponse
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.GetEqIndexParameterReq
import com.realsil.sdk.core.logger.ZLogger

/**
 * Passing a null context throws NullPointerException at the !! before the base class is
 * constructed, even though the parameter type allows null.
 */
abstract class EqSessionBase protected constructor(context: Context?) : EqSyncManager(context!!) {

    // synchronization
    fun notifyEqIndexChanged() {
        // Reading the property once into a local lets the is-check smart cast it, and the object
        // checked is the same one called even if the field is replaced meanwhile.
        val callback = this.callback
        if (callback != null && callback is EqEventCallback) {
            callback.onEqEntryIndexChanged()
        }
    }
    /**
     * Returns false when isSyncAllowed refuses or the device answers with a nonzero status;
     * returns true only after awaitSyncThread comes back. The EQ type is fixed at 0 and only bud,
     * mode and index vary.
     */
    fun fetchEqIndexParameter(bud: Int, mode: Int, index: Int): Boolean {
        // precondition
        if (!isSyncAllowed()) return false
        // The eqType in the log is the literal 0, matching the 0 given to the Builder below.
        ZLogger.v( java.lang.StringBuilder().append(">> getEqIndexParameter:bud=").append(bud).append(", eqType=").append(0).append(", eqMode=").append(mode).append(", index=").append(index).toString())
        // waiting is set before the request goes out, so it is already raised whenever the
        // response path runs.
        waiting = true
        val req: GetEqIndexParameterReq = GetEqIndexParameterReq.Builder(0, mode, index).eqBud(bud).build()
        // The !! throws NullPointerException if refreshEqModelClient returns null, and nothing
        // here catches it.
        val eqModelClient: EqModelClient = refreshEqModelClient()!!
        val response: VendorResponse = eqModelClient.getEqIndexParameter(req)
        return if (response.status == 0) {
            awaitSyncThread()
            true
        } else {
            // On failure aborted is set instead of waiting on the sync thread, and false lets the
            // caller stop its sequence.
            aborted = true
            ZLogger.w("getEqIndexParameter failed: " + response.message)
            false
        }
    }

    // reads the stored eq index of this device for eqType 0 and the given mode index
    fun findEqIndex(originDev: BluetoothDevice, index: Int): EqIndexEntity? {
        val address = originDev.address
        // The 3 is the number of ? placeholders bound below; the acquired query is handed back
        // with release in the finally block.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM table_eq_index WHERE address=? and eqType=? and eqModeIndex=? LIMIT 1",
            3
        )
        query.bindString(1, address)
        // eqType is always bound to 0, so rows of any other type never match.
        query.bindLong(2, 0)
        query.bindLong(3, index.toLong())
        val database = eqIndexDao.database
        // Room throws here if the thread is inside a suspending transaction, since this read
        // blocks.
        database.assertNotSuspendingTransaction()
        // With maybeCopy false the live cursor is returned, so it must be closed by this method.
        val cursor = queryCursor(database, query, false, null)
        val entity: EqIndexEntity? = try {
            // Any missing column throws IllegalArgumentException before a row is read; the finally
            // block still closes the cursor and releases the query.
            val addressColumn = getColumnIndexOrThrow(cursor, "address")
            val eqBudColumn = getColumnIndexOrThrow(cursor, "eqBud")
            val eqTypeColumn = getColumnIndexOrThrow(cursor, "eqType")
            val eqModeColumn = getColumnIndexOrThrow(cursor, "eqMode")
            val eqGlobalIndexColumn = getColumnIndexOrThrow(cursor, "eqGlobalIndex")
            val eqModeIndexColumn = getColumnIndexOrThrow(cursor, "eqModeIndex")
            val indexShareEnabledColumn = getColumnIndexOrThrow(cursor, "indexShareEnabled")
            val socSaveEnabledColumn = getColumnIndexOrThrow(cursor, "socSaveEnabled")
            val nickNameColumn = getColumnIndexOrThrow(cursor, "nickName")
            val sampleRateColumn = getColumnIndexOrThrow(cursor, "sampleRate")
            val defaultEqDataColumn = getColumnIndexOrThrow(cursor, "defaultEqData")
            val defaultAudioEqColumn = getColumnIndexOrThrow(cursor, "defaultAudioEq")
            val customizeEqDataColumn = getColumnIndexOrThrow(cursor, "customizeEqData")
            val customizeAudioEqColumn = getColumnIndexOrThrow(cursor, "customizeAudioEq")
            val primaryUiAudioEqColumn = getColumnIndexOrThrow(cursor, "primaryUiAudioEq")
            val primaryCompensationEnabledColumn = getColumnIndexOrThrow(cursor, "primaryCompensationEnabled")
            val primaryCompensationGainsColumn = getColumnIndexOrThrow(cursor, "primaryCompensationGains")
            val rightCustomizeEqDataColumn = getColumnIndexOrThrow(cursor, "rightCustomizeEqData")
            val rightCustomizeAudioEqColumn = getColumnIndexOrThrow(cursor, "rightCustomizeAudioEq")
            val secondaryUiAudioEqColumn = getColumnIndexOrThrow(cursor, "secondaryUiAudioEq")
            val secondaryCompensationEnabledColumn = getColumnIndexOrThrow(cursor, "secondaryCompensationEnabled")
            val secondaryCompensationGainsColumn = getColumnIndexOrThrow(cursor, "secondaryCompensationGains")
            // With LIMIT 1 at most one row exists; an empty result skips this branch and the
            // method returns null.
            if (cursor.moveToFirst()) {
                val entryAddress = if (cursor.isNull(addressColumn)) null else cursor.getString(addressColumn)
                val eqBud = cursor.getInt(eqBudColumn)
                val eqType = cursor.getInt(eqTypeColumn)
                val eqMode = cursor.getInt(eqModeColumn)
                val eqGlobalIndex = cursor.getInt(eqGlobalIndexColumn)
                val eqModeIndex = cursor.getInt(eqModeIndexColumn)
                // Integer flags become booleans by any nonzero value, so a stored 2 reads as true
                // and only 0 reads as false.
                val indexShareEnabled = cursor.getInt(indexShareEnabledColumn) != 0
                val socSaveEnabled = cursor.getInt(socSaveEnabledColumn) != 0
                val nickName = if (cursor.isNull(nickNameColumn)) null else cursor.getString(nickNameColumn)
                // The short is narrowed to a byte, keeping its low 8 bits: a stored 300 becomes
                // 44, while values from -128 to 127 are kept as they are.
                val sampleRate = cursor.getShort(sampleRateColumn).toByte()
                val defaultEqData = if (cursor.isNull(defaultEqDataColumn)) null else cursor.getString(defaultEqDataColumn)
                val defaultAudioEq = if (cursor.isNull(defaultAudioEqColumn)) null else cursor.getString(defaultAudioEqColumn)
                val customizeEqData = if (cursor.isNull(customizeEqDataColumn)) null else cursor.getString(customizeEqDataColumn)
                val customizeAudioEq = if (cursor.isNull(customizeAudioEqColumn)) null else cursor.getString(customizeAudioEqColumn)
                val primaryUiAudioEq = if (cursor.isNull(primaryUiAudioEqColumn)) null else cursor.getString(primaryUiAudioEqColumn)
                val primaryCompensationEnabled = cursor.getInt(primaryCompensationEnabledColumn) != 0
                val primaryCompensationGains = StringConverter.toDoubleArray(
                    if (cursor.isNull(primaryCompensationGainsColumn)) null else cursor.getString(primaryCompensationGainsColumn)
                )
                val rightCustomizeEqData = if (cursor.isNull(rightCustomizeEqDataColumn)) null else cursor.getString(rightCustomizeEqDataColumn)
                val rightCustomizeAudioEq = if (cursor.isNull(rightCustomizeAudioEqColumn)) null else cursor.getString(rightCustomizeAudioEqColumn)
                val secondaryUiAudioEq = if (cursor.isNull(secondaryUiAudioEqColumn)) null else cursor.getString(secondaryUiAudioEqColumn)
                val secondaryCompensationEnabled = cursor.getInt(secondaryCompensationEnabledColumn) != 0
                val secondaryCompensationGains = StringConverter.toDoubleArray(
                    if (cursor.isNull(secondaryCompensationGainsColumn)) null else cursor.getString(secondaryCompensationGainsColumn)
                )
                // Arguments are positional and many share the String type, so their order must
                // match the EqIndexEntity constructor exactly or values land in the wrong fields
                // without any error.
                EqIndexEntity(
                    entryAddress,
                    eqBud,
                    eqType,
                    eqMode,
                    eqGlobalIndex,
                    eqModeIndex,
                    indexShareEnabled,
                    socSaveEnabled,
                    nickName,
                    sampleRate,
                    defaultEqData,
                    defaultAudioEq,
                    customizeEqData,
                    customizeAudioEq,
                    primaryUiAudioEq,
                    primaryCompensationEnabled,
                    primaryCompensationGains,
                    rightCustomizeEqData,
                    rightCustomizeAudioEq,
                    secondaryUiAudioEq,
                    secondaryCompensationEnabled,
                    secondaryCompensationGains
                )
            } else {
                null
            }
        } finally {
            // Both cleanups run on success, on an empty result and when a column lookup throws.
            cursor.close()
            query.release()
        }
        return entity
    }

}
