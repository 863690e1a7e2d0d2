/*
 * Reads and writes rows of table_eq_index through Room. Each row is keyed by device address,
 * eqType, eqMode and eqModeIndex. Reads acquire a RoomSQLiteQuery, bind the key, run it with
 * DBUtil.query and map columns by name into an EqIndexEntity. The cursor is closed and the query
 * released in a finally block. queryEqIndexList first collects the eqModeIndex values and then
 * loads each row through findEqIndex. Inserts and updates each run inside their own transaction,
 * through adapters built once in the constructor that share the same database.
 */
package app.eq;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.durian.dao.MultiEntityInsertAdapter;

import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase;

import converter.StringConverter;

import java.util.ArrayList;
import java.util.List;

public final class EqIndexDao {

    /**
     * Built with this DAO, the database and variant 1; insertEqIndex hands entities to it.
     */
    public final MultiEntityInsertAdapter insertAdapter;

    /**
     * Variant 0 selects the table_eq_index UPDATE keyed by address, eqType, eqMode and
     * eqModeIndex.
     */
    public final EqEntityUpdateAdapter updateAdapter;

    public final RoomDatabase database;

    /**
     * Variant 1 selects `DELETE FROM table_eq_index WHERE address=?`.
     */
    public final EqIndexDeleteStatement deleteByAddressStatement;

    public EqIndexDao(EqRoomDatabase eqRoomDatabase) {
        this.database = eqRoomDatabase;
        this.insertAdapter = new MultiEntityInsertAdapter(this, eqRoomDatabase, 1);
        this.updateAdapter = new EqEntityUpdateAdapter(this, eqRoomDatabase, 0);
        new EqIndexDeleteStatement(eqRoomDatabase, 0);
        this.deleteByAddressStatement = new EqIndexDeleteStatement(eqRoomDatabase, 1);
    }

    /**
     * Returns the single row matching all four key values, or null when none matches.
     */
    public final EqIndexEntity findEqIndex(String address, int eqType, int eqMode, int eqModeIndex) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_eq_index WHERE address=? and eqType=? and eqMode=? and eqModeIndex=? LIMIT 1", 4);
        query.bindString(1, address);
        query.bindLong(2, eqType);
        query.bindLong(3, eqMode);
        query.bindLong(4, eqModeIndex);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Room's check above runs before the query.
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        EqIndexEntity eqIndexEntity;
        try {
            // Columns are looked up by name instead of position, so the mapping does not depend on
            // the column order of SELECT *. A missing column throws IllegalArgumentException
            // before any row is read.
            int addressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int eqBudColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eqBud");
            int eqTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eqType");
            int eqModeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eqMode");
            int eqGlobalIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eqGlobalIndex");
            int eqModeIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eqModeIndex");
            int indexShareEnabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "indexShareEnabled");
            int socSaveEnabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "socSaveEnabled");
            int nickNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nickName");
            int sampleRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sampleRate");
            int defaultEqDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultEqData");
            int defaultAudioEqColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAudioEq");
            int customizeEqDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customizeEqData");
            int customizeAudioEqColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customizeAudioEq");
            int primaryUiAudioEqColumn = CursorUtil.getColumnIndexOrThrow(cursor, "primaryUiAudioEq");
            int primaryCompensationEnabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "primaryCompensationEnabled");
            int primaryCompensationGainsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "primaryCompensationGains");
            int rightCustomizeEqDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rightCustomizeEqData");
            int rightCustomizeAudioEqColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rightCustomizeAudioEq");
            int secondaryUiAudioEqColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryUiAudioEq");
            int secondaryCompensationEnabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryCompensationEnabled");
            int secondaryCompensationGainsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryCompensationGains");
            // LIMIT 1 leaves at most one row; an empty result skips to the null branch.
            if (cursor.moveToFirst()) {
                String rowAddress = cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn);
                int eqBud = cursor.getInt(eqBudColumn);
                int rowEqType = cursor.getInt(eqTypeColumn);
                int rowEqMode = cursor.getInt(eqModeColumn);
                int eqGlobalIndex = cursor.getInt(eqGlobalIndexColumn);
                int rowEqModeIndex = cursor.getInt(eqModeIndexColumn);
                boolean indexShareEnabled = cursor.getInt(indexShareEnabledColumn) != 0;
                boolean socSaveEnabled = cursor.getInt(socSaveEnabledColumn) != 0;
                String nickName = cursor.isNull(nickNameColumn) ? null : cursor.getString(nickNameColumn);
                // The column is read as a short and then narrowed to a byte, which keeps only the
                // low 8 bits. A stored -56 comes back as -56, but a stored 200 would also come
                // back as -56.
                byte sampleRate = (byte) cursor.getShort(sampleRateColumn);
                String defaultEqData = cursor.isNull(defaultEqDataColumn) ? null : cursor.getString(defaultEqDataColumn);
                String defaultAudioEq = cursor.isNull(defaultAudioEqColumn) ? null : cursor.getString(defaultAudioEqColumn);
                String customizeEqData = cursor.isNull(customizeEqDataColumn) ? null : cursor.getString(customizeEqDataColumn);
                String customizeAudioEq = cursor.isNull(customizeAudioEqColumn) ? null : cursor.getString(customizeAudioEqColumn);
                String primaryUiAudioEq = cursor.isNull(primaryUiAudioEqColumn) ? null : cursor.getString(primaryUiAudioEqColumn);
                boolean primaryCompensationEnabled = cursor.getInt(primaryCompensationEnabledColumn) != 0;
                double[] primaryCompensationGains = StringConverter.toDoubleArray(cursor.isNull(primaryCompensationGainsColumn) ? null
                        : cursor.getString(primaryCompensationGainsColumn));
                String rightCustomizeEqData = cursor.isNull(rightCustomizeEqDataColumn) ? null : cursor.getString(rightCustomizeEqDataColumn);
                String rightCustomizeAudioEq = cursor.isNull(rightCustomizeAudioEqColumn) ? null : cursor.getString(rightCustomizeAudioEqColumn);
                String secondaryUiAudioEq = cursor.isNull(secondaryUiAudioEqColumn) ? null : cursor.getString(secondaryUiAudioEqColumn);
                boolean secondaryCompensationEnabled = cursor.getInt(secondaryCompensationEnabledColumn) != 0;
                double[] secondaryCompensationGains = StringConverter.toDoubleArray(cursor.isNull(secondaryCompensationGainsColumn) ? null
                        : cursor.getString(secondaryCompensationGainsColumn));
                // The argument order must match the EqIndexEntity constructor, which is also the
                // column order of the table's UPDATE SQL.
                eqIndexEntity = new EqIndexEntity(rowAddress, eqBud, rowEqType, rowEqMode, eqGlobalIndex, rowEqModeIndex, indexShareEnabled, socSaveEnabled, nickName, sampleRate, defaultEqData, defaultAudioEq, customizeEqData, customizeAudioEq, primaryUiAudioEq, primaryCompensationEnabled, primaryCompensationGains, rightCustomizeEqData, rightCustomizeAudioEq, secondaryUiAudioEq, secondaryCompensationEnabled, secondaryCompensationGains);
            } else {
                eqIndexEntity = null;
            }
        } finally {
            // This runs even when reading a column throws, so the cursor never stays open. The
            // acquired query is returned to Room here and must not be used afterwards.
            cursor.close();
            query.release();
        }
        return eqIndexEntity;
    }

    /**
     * Returns every row of one EQ type and mode of the device, ordered by eqModeIndex; each row is
     * read through findEqIndex with its key.
     */
    public final List<EqIndexEntity> queryEqIndexList(String address, int eqType, int eqMode) {
        // Only eqModeIndex is selected, sorted ascending. The full rows are then loaded one query
        // at a time in the loop below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT eqModeIndex FROM table_eq_index WHERE address=? and eqType=? and eqMode=? ORDER BY eqModeIndex", 3);
        query.bindString(1, address);
        query.bindLong(2, eqType);
        query.bindLong(3, eqMode);
        database.assertNotSuspendingTransaction();
        List<Integer> modeIndexes = new ArrayList<>();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                // Column 0 is eqModeIndex, the only column selected.
                modeIndexes.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        List<EqIndexEntity> entities = new ArrayList<>();
        // Each index adds one more query, so three matching rows cost four queries. An empty first
        // result gives an empty list. If findEqIndex finds no row, it returns null and that null
        // is added to the list as is.
        for (int eqModeIndex : modeIndexes) {
            entities.add(findEqIndex(address, eqType, eqMode, eqModeIndex));
        }
        return entities;
    }

    public final void insertEqIndex(EqIndexEntity eqIndexEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(eqIndexEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public final void updateEqIndex(EqIndexEntity eqIndexEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // handle binds the entity through variant 0 and runs the UPDATE. If no row has the
            // entity's four key values, nothing changes and no error is raised.
            this.updateAdapter.handle(eqIndexEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
