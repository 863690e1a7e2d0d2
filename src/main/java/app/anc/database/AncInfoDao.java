/*
 * Looks up stored ANC info rows in a Room database by device address. The constructor binds three
 * helpers (an insert adapter, an update adapter and a clear statement) to this DAO and the
 * database, and keeps them in untyped fields. findByAddress runs a one-row query, copies the six
 * columns into an AncInfoEntity, and returns null when no row has that address.
 */
package app.anc.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.durian.dao.MultiEntityInsertAdapter;

import com.realsil.sample.audioconnect.hearing.anc.database.AncInfoRoomDatabase;

import app.eq.ClearEqTablesStatement;
import app.eq.EqEntityUpdateAdapter;

import apteq.AptEqSyncManagerFactory;

// Room DAO for the anc_info_table_001 table
public final class AncInfoDao {
    // The Home screen's shared permission requester and its cached debuggable flag.
    public static AptEqSyncManagerFactory syncManagerFactory;
    public static Boolean cachedFlag;
    public final Object database;
    public Object insertAdapter;
    public Object updateAdapter;
    public Object clearStatement;

    /**
     * Each helper gets both this DAO and the database, so all three are built once per DAO and
     * share the same database.
     */
    public AncInfoDao(final AncInfoRoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(this, database, 3);
        this.updateAdapter = new EqEntityUpdateAdapter(this, database, 2);
        this.clearStatement = new ClearEqTablesStatement(this, database, 1);
    }

    public final AncInfoEntity findByAddress(final String address) {
        // LIMIT 1 is enough because address is the table's primary key; the second argument gives
        // the pooled query one bind slot.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM anc_info_table_001 WHERE address=? LIMIT 1", 1);
        query.bindString(1, address);
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        // Room's guard against running this blocking read inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        AncInfoEntity entity = null;
        final Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // Column positions are resolved before any row is read, so a missing column throws
            // IllegalArgumentException even when the table is empty.
            final int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int scenarioGroupNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scenarioGroupNum");
            final int scenarioGroupInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scenarioGroupInfo");
            final int activeScenarioGroupIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeScenarioGroupIndex");
            final int activeScenarioGroupNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeScenarioGroupNum");
            final int activeScenarioGroupInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeScenarioGroupInfo");
            if (cursor.moveToFirst()) {
                // Text columns go through isNull and map to null, while integer columns are read
                // with getInt directly.
                final String entityAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                final int scenarioGroupNum = cursor.getInt(scenarioGroupNumIndex);
                final String scenarioGroupInfo = cursor.isNull(scenarioGroupInfoIndex) ? null : cursor.getString(scenarioGroupInfoIndex);
                final int activeScenarioGroupIndex = cursor.getInt(activeScenarioGroupIndexIndex);
                final int activeScenarioGroupNum = cursor.getInt(activeScenarioGroupNumIndex);
                final String activeScenarioGroupInfo = cursor.isNull(activeScenarioGroupInfoIndex) ? null : cursor.getString(activeScenarioGroupInfoIndex);
                entity = new AncInfoEntity(entityAddress, scenarioGroupNum, scenarioGroupInfo,
                        activeScenarioGroupIndex, activeScenarioGroupNum, activeScenarioGroupInfo);
            }
        } finally {
            // Runs even when a column lookup throws. The cursor is closed and the query goes back
            // to Room's pool, so neither may be used after this.
            cursor.close();
            query.release();
        }
        return entity;
    }
}
