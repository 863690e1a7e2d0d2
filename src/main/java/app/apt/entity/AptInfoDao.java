/*
 * Looks up one stored row of apt_info_table_001 by its address and maps it into an AptInfoEntity,
 * returning null when no row matches. The constructor keeps the Room database for queries. It also
 * builds the insert adapter, the update adapter and the clear statement against that same
 * database, handing each this DAO and the database. findByAddress runs synchronously on the
 * calling thread and gives back its cursor and pooled query before returning.
 */
package app.apt.entity;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.durian.dao.MultiEntityInsertAdapter;
import app.eq.ClearEqTablesStatement;
import app.eq.EqEntityUpdateAdapter;

import com.realsil.sample.dravoria.hearing.apt.database.AptInfoRoomDatabase;

public final class AptInfoDao {
    public final RoomDatabase database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final EqEntityUpdateAdapter updateAdapter;

    public AptInfoDao(AptInfoRoomDatabase aptInfoRoomDatabase) {
        database = aptInfoRoomDatabase;
        insertAdapter = new MultiEntityInsertAdapter(this, aptInfoRoomDatabase, 4);
        updateAdapter = new EqEntityUpdateAdapter(this, aptInfoRoomDatabase, 3);
        new ClearEqTablesStatement(this, aptInfoRoomDatabase, 2);
    }

    public final AptInfoEntity findByAddress(String address) {
        // Takes a pooled query sized for one bind argument, and LIMIT 1 caps the result at a
        // single row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apt_info_table_001 WHERE address=? LIMIT 1", 1);
        query.bindString(1, address);
        RoomDatabase db = database;
        // Room throws here if the call happens inside a suspending transaction, so this blocking
        // read cannot run in that context.
        db.assertNotSuspendingTransaction();
        AptInfoEntity entity = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Column positions are looked up by name, so the order of columns in SELECT * does not
            // matter, and a missing column throws instead of reading the wrong field.
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int scenarioGroupNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scenarioGroupNum");
            int scenarioGroupInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scenarioGroupInfo");
            int activeScenarioGroupIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeScenarioGroupIndex");
            int activeScenarioGroupNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeScenarioGroupNum");
            int activeScenarioGroupInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeScenarioGroupInfo");
            // When the result is empty, entity stays null, which is what callers get for an
            // unknown address.
            if (cursor.moveToFirst()) {
                String addressValue = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                int scenarioGroupNum = cursor.getInt(scenarioGroupNumIndex);
                String scenarioGroupInfo = cursor.isNull(scenarioGroupInfoIndex) ? null : cursor.getString(scenarioGroupInfoIndex);
                int activeScenarioGroupIndex = cursor.getInt(activeScenarioGroupIndexIndex);
                int activeScenarioGroupNum = cursor.getInt(activeScenarioGroupNumIndex);
                String activeScenarioGroupInfo = cursor.isNull(activeScenarioGroupInfoIndex) ? null : cursor.getString(activeScenarioGroupInfoIndex);
                entity = new AptInfoEntity(addressValue, scenarioGroupNum, scenarioGroupInfo, activeScenarioGroupIndex, activeScenarioGroupNum, activeScenarioGroupInfo);
            }
        } finally {
            // This runs on success and on exception alike. It closes the cursor and returns the
            // query to Room's pool, so neither is leaked when mapping throws.
            cursor.close();
            query.release();
        }
        return entity;
    }
}
