/*
 * Supplies Room with the schema and lifecycle hooks for the ANC database at version 1. Room calls
 * createAllTables for a new file, dropAllTables on a destructive migration, and onValidateSchema
 * to compare the stored table with the expected one. The lifecycle methods pass each event on to
 * the callbacks registered on the database object. Before those callbacks run, onOpen also
 * attaches the opened database and starts invalidation tracking.
 */
package app.anc.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.realsil.sample.audioconnect.hearing.anc.database.AncInfoRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AncInfoOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final AncInfoRoomDatabase_Impl database;

    public AncInfoOpenHelperDelegate(final AncInfoRoomDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase database) {
        // Every column is NOT NULL and address is the primary key, so each device address has at
        // most one row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `anc_info_table_001` (`address` TEXT NOT NULL, `scenarioGroupNum` INTEGER NOT NULL, `scenarioGroupInfo` TEXT NOT NULL, `activeScenarioGroupIndex` INTEGER NOT NULL, `activeScenarioGroupNum` INTEGER NOT NULL, `activeScenarioGroupInfo` TEXT NOT NULL, PRIMARY KEY(`address`))");
        // The master table holds a schema identity hash that Room checks on later opens to notice
        // a changed schema.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17ddcc4e7a79083244c5fc95a2b4129d')");
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `anc_info_table_001`");
        // Only the ANC table is dropped; the registered callbacks are then told, in list order,
        // that a destructive migration happened.
        if (AncInfoRoomDatabase_Impl.getCallbacks(this.database) != null) {
            final int size = AncInfoRoomDatabase_Impl.getCallbacks2(this.database).size();
            for (int i1 = 0; i1 < size; ++i1) {
                ((RoomDatabase.Callback) AncInfoRoomDatabase_Impl.getCallbacks4(this.database).get(i1)).onDestructiveMigration(database);
            }
        }
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase database) {
        if (AncInfoRoomDatabase_Impl.getCallbacks5(this.database) != null) {
            final int size = AncInfoRoomDatabase_Impl.getCallbacks6(this.database).size();
            for (int i1 = 0; i1 < size; ++i1) {
                ((RoomDatabase.Callback) AncInfoRoomDatabase_Impl.getCallbacks7(this.database).get(i1)).onCreate(database);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase database) {
        // The database is attached and invalidation tracking started first, so onOpen callbacks
        // already see a working database.
        AncInfoRoomDatabase_Impl.setDatabase(this.database, database);
        this.database.internalInitInvalidationTracker(database);
        if (AncInfoRoomDatabase_Impl.getCallbacks8(this.database) != null) {
            final int size = AncInfoRoomDatabase_Impl.getCallbacks9(this.database).size();
            for (int i1 = 0; i1 < size; ++i1) {
                ((RoomDatabase.Callback) AncInfoRoomDatabase_Impl.getCallbacks3(this.database).get(i1)).onOpen(database);
            }
        }
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase database) {
        // Room's standard step of removing full-text-search sync triggers before any migration
        // runs.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase database) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase database) {
        final HashMap<String, TableInfo.Column> hashMap = new HashMap<>(6);
        // Column arguments are name, SQL type, not-null flag, primary key position (1 for address,
        // 0 for the rest), default value, and where the definition came from.
        hashMap.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        hashMap.put("scenarioGroupNum", new TableInfo.Column("scenarioGroupNum", "INTEGER", true, 0, null, 1));
        hashMap.put("scenarioGroupInfo", new TableInfo.Column("scenarioGroupInfo", "TEXT", true, 0, null, 1));
        hashMap.put("activeScenarioGroupIndex", new TableInfo.Column("activeScenarioGroupIndex", "INTEGER", true, 0, null, 1));
        hashMap.put("activeScenarioGroupNum", new TableInfo.Column("activeScenarioGroupNum", "INTEGER", true, 0, null, 1));
        hashMap.put("activeScenarioGroupInfo", new TableInfo.Column("activeScenarioGroupInfo", "TEXT", true, 0, null, 1));
        final TableInfo tableInfo = new TableInfo("anc_info_table_001", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo read = TableInfo.read(database, "anc_info_table_001");
        // Any difference in columns, keys or indices fails validation. Room then refuses to open
        // the database and puts the expected and found layouts in the message.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "anc_info_table_001(com.realsil.sample.audioconnect.hearing.anc.database.AncInfoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
