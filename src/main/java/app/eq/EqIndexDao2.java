/*
 * Plays two roles through the same three fields, chosen by which constructor ran. Built from an
 * EqRoomDatabase, it is the data access for table_eq_index_status: findByAddressInternal maps the
 * first row for an address into an EqIndexStatusEntity, and the insert and update methods each run
 * one adapter call inside its own transaction. Built from a Class and a Type, it is a Gson
 * ObjectConstructor that allocates instances without running their constructors. Each method casts
 * the fields to its own role's types, so an instance works only in the role it was built for.
 */
package app.eq;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.durian.dao.MultiEntityInsertAdapter;

import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

public final class EqIndexDao2 implements ObjectConstructor {
    // Shared by the DAO role (database, adapters) and the Gson object-constructor role (allocator, class, type).
    public final Object database;
    public final Object insertionAdapter;
    public final Object updateAdapter;

    /**
     * DAO role: wires insertion and update adapters to the given database, and both write methods
     * below go through them.
     */
    public EqIndexDao2(EqRoomDatabase eqRoomDatabase) {
        this.database = eqRoomDatabase;
        this.insertionAdapter = new MultiEntityInsertAdapter(this, eqRoomDatabase, 2);
        this.updateAdapter = new EqEntityUpdateAdapter(this, eqRoomDatabase, 1);
        new ClearEqTablesStatement(this, eqRoomDatabase, 0);
    }

    /**
     * Returns the row whose address equals the argument, or null when none does; LIMIT 1 keeps at
     * most one row even if several match.
     */
    public final EqIndexStatusEntity findByAddressInternal(String address) {
        // One bind slot; the pooled query is handed back with release() in the finally block, so
        // it must not be used after this method returns.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM table_eq_index_status WHERE address=? LIMIT 1", 1);
        roomSQLiteQueryAcquire.bindString(1, address);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null means the query has no cancellation
        // signal.
        Cursor cursorQuery = DBUtil.query((RoomDatabase) this.database, roomSQLiteQueryAcquire, false, null);
        EqIndexStatusEntity eqIndexStatusEntity;
        try {
            // Columns are found by name, so the table's column order does not matter; a missing
            // column makes getColumnIndexOrThrow throw before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "address");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eqState");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "supportedSampleRate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkEqSaveNumber");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eqEntryNumber");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkNormalIndexMap");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eqEntryIndex");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gamingModeEqEntryNumber");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkGamingIndexMap");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gamingModeEqEntryIndex");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkAncEqEntryNumber");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkAncIndexMap");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkAncEqEntryIndex");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkVoiceEqEntryNumber");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkVoiceIndexMap");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "spkVoiceEqEntryIndex");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "micEqSaveNumber");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "micAptModeEqEntryNumber");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "micAptIndexMap");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "micAptModeEqEntryIndex");
            if (cursorQuery.moveToFirst()) {
                // A NULL address column yields null here, which the entity constructor then
                // rejects with its not-null check.
                String rowAddress = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                // Stored as a short and narrowed to byte, so values outside -128..127 wrap: 200
                // becomes -56, and 255 becomes -1.
                byte eqState = (byte) cursorQuery.getShort(columnIndexOrThrow2);
                int supportedSampleRate = cursorQuery.getInt(columnIndexOrThrow3);
                int spkEqSaveNumber = cursorQuery.getInt(columnIndexOrThrow4);
                int eqEntryNumber = cursorQuery.getInt(columnIndexOrThrow5);
                int spkNormalIndexMap = cursorQuery.getInt(columnIndexOrThrow6);
                int eqEntryIndex = cursorQuery.getInt(columnIndexOrThrow7);
                int gamingModeEqEntryNumber = cursorQuery.getInt(columnIndexOrThrow8);
                int spkGamingIndexMap = cursorQuery.getInt(columnIndexOrThrow9);
                int gamingModeEqEntryIndex = cursorQuery.getInt(columnIndexOrThrow10);
                int spkAncEqEntryNumber = cursorQuery.getInt(columnIndexOrThrow11);
                int spkAncIndexMap = cursorQuery.getInt(columnIndexOrThrow12);
                int spkAncEqEntryIndex = cursorQuery.getInt(columnIndexOrThrow13);
                int spkVoiceEqEntryNumber = cursorQuery.getInt(columnIndexOrThrow14);
                int spkVoiceIndexMap = cursorQuery.getInt(columnIndexOrThrow15);
                int spkVoiceEqEntryIndex = cursorQuery.getInt(columnIndexOrThrow16);
                int micEqSaveNumber = cursorQuery.getInt(columnIndexOrThrow17);
                int micAptModeEqEntryNumber = cursorQuery.getInt(columnIndexOrThrow18);
                int micAptIndexMap = cursorQuery.getInt(columnIndexOrThrow19);
                int micAptModeEqEntryIndex = cursorQuery.getInt(columnIndexOrThrow20);
                eqIndexStatusEntity = new EqIndexStatusEntity(rowAddress, eqState, supportedSampleRate, spkEqSaveNumber, eqEntryNumber, spkNormalIndexMap, eqEntryIndex, gamingModeEqEntryNumber, spkGamingIndexMap, gamingModeEqEntryIndex, spkAncEqEntryNumber, spkAncIndexMap, spkAncEqEntryIndex, spkVoiceEqEntryNumber, spkVoiceIndexMap, spkVoiceEqEntryIndex, micEqSaveNumber, micAptModeEqEntryNumber, micAptIndexMap, micAptModeEqEntryIndex);
            } else {
                eqIndexStatusEntity = null;
            }
        } finally {
            // Runs even when mapping throws, closing the cursor and releasing the query.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
        return eqIndexStatusEntity;
    }

    /**
     * Inserts one entity inside a transaction; setTransactionSuccessful runs only after insert
     * returns, so if insert throws, endTransaction rolls the write back.
     */
    public final void insertIndexStatus(EqIndexStatusEntity eqIndexStatusEntity) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.insertionAdapter).insert(eqIndexStatusEntity);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    /**
     * Same transaction pattern as insertIndexStatus, with the update adapter's handle() doing the
     * write.
     */
    public final void updateIndexStatus(EqIndexStatusEntity eqIndexStatusEntity) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((EntityDeletionOrUpdateAdapter) this.updateAdapter).handle(eqIndexStatusEntity);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    /**
     * Allocator role: returns a new instance of the stored class without running any of its
     * constructors, so its fields hold default values (0, false, null) until Gson fills them.
     */
    @Override
    public final Object construct() {
        try {
            return ((UnsafeAllocator) this.database).newInstance((Class) this.insertionAdapter);
        } catch (Exception e6) {
            // Any failure, including a failed cast, is wrapped in a RuntimeException naming the
            // stored Type, and the original exception stays as the cause.
            throw new RuntimeException("Unable to invoke no-args constructor for " + ((Type) this.updateAdapter) + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e6);
        }
    }

    /**
     * Allocator role: keeps gson's allocator, which picks the first of Unsafe.allocateInstance,
     * ObjectStreamClass.newInstance and ObjectInputStream.newInstance that can be set up (none of
     * them runs a constructor of the target class), else one that throws on use.
     */
    public EqIndexDao2(Class cls, Type type) {
        // Reuses the DAO role's fields: the class to allocate goes where the insertion adapter
        // would sit, and the type, used only in the error message, goes where the update adapter
        // would.
        this.insertionAdapter = cls;
        this.updateAdapter = type;
        this.database = UnsafeAllocator.INSTANCE;
    }
}
